package app.belmetro;

/**
 * Thin pass-through so callers need not reference DeviceSection directly.
 */
public final class StringHelper {
    public static String combine(String pPrefix, String pSuffix) {
        return DeviceSection.concat(pPrefix, pSuffix);
    }
}
