/*
 * Appends prefix then suffix to the given builder and returns the builder's whole text.
 */
package app.adinfo;

public final class TextBuilder {
    public static String appendPair(StringBuilder builder, String prefix, String suffix) {
        builder.append(prefix);
        builder.append(suffix);
        return builder.toString();
    }
}
