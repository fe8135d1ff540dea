package app.belmetro;

/**
 * String joining for the measurement bridge (StringHelper hands on to it).
 */
final class StringConcat {
    /**
     * A null part becomes the text "null", as with Java's + operator.
     */
    static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }
}
