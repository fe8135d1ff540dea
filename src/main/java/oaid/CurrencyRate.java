package oaid;

import java.math.BigDecimal;

/** Prices of ad level 2 are in US dollars; this brings them to yuan to compare with level 1. */
public final class CurrencyRate {

    /**
     * A fixed ratio of 1 dollar to 7 yuan, so 0.5 becomes 3.5.
     */
    public static final BigDecimal RATIO_FACTOR = BigDecimal.valueOf(7);

    private CurrencyRate() {
    }
}
