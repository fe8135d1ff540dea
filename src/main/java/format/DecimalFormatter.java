package format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number formatting for the distance and time texts. */
public final class DecimalFormatter {

    private DecimalFormatter() {
    }

    /**
     * The value rounded half up to at most {@code scale} decimals, without trailing zeros:
     * format(1.5f, 2) gives "1.5", format(12.345f, 2) gives "12.35".
     */
    public static String format(float value, int scale) {
        // Float.toString keeps 1.1f as 1.1, where new BigDecimal(1.1f) would be 1.10000002384...
        // toPlainString turns 10's stripped form "1E+1" back into "10".
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
