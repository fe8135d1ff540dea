package util;

/**
 * Plain-text string constants, read as they are written.
 */
public final class Strings {
    /**
     * Returns its argument unchanged, so a null value stays null.
     */
    public static String get(String value) {
        return value;
    }
}
