package app.belmetro;

/**
 * Thin pass-through so callers need not reference StringConcat directly.
 */
public final class StringHelper {
    public static String combine(String pPrefix, String pSuffix) {
        return StringConcat.concat(pPrefix, pSuffix);
    }
}
