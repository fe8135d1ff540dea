/*
 * Declares an empty final class with no members or behavior.
 */
package app.crypto2;

public final class CryptoPlaceholder {
}
