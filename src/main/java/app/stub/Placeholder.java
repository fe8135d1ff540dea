/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package app.stub;

public final class Placeholder {
}
