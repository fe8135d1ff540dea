/*
 * Declares an empty final class with no fields or methods.
 */
package central;

public final class Placeholder {
}
