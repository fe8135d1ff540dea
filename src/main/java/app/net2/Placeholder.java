/*
 * Declares an empty final class with no fields or methods.
 */
package app.net2;

public final class Placeholder {
}
