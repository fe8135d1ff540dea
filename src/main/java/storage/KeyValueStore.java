package storage;

/**
 * Typed key-value storage, served by MMKV or SharedPreferences (see PrefsFacade).
 */
public interface KeyValueStore {
    /**
     * Each getter takes the value to return when the key is missing.
     */
    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    /**
     * Byte arrays go through the same store as the typed values.
     */
    byte[] getBytes(String key, byte[] defaultValue);

    void putBytes(String key, byte[] value);
}
