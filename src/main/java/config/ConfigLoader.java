package config;

import codec.StringDecoder;

/** The iQiyi adapters' names for {@link StringDecoder}. */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    /**
     * All three methods return the same text for the same data and key; only the names differ.
     */
    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }

    public static String getString(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }

    public static String getValue(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
