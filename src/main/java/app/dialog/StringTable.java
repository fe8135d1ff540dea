package app.dialog;

import codec.StringDecoder;

/** The overlay code's name for {@link StringDecoder}. */
public final class StringTable {

    private StringTable() {
    }

    /**
     * Same arguments and result as StringDecoder.decode; it adds nothing.
     */
    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
