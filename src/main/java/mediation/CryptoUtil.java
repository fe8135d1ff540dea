package mediation;

import codec.StringDecoder;

/** The ad mediation code's name for {@link StringDecoder}. */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    /**
     * Both arrays are passed on unchanged; the result is whatever StringDecoder.decode returns.
     */
    public static String process(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
