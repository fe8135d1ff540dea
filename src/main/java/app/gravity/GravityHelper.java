/*
 * Empty final class with no members or behavior.
 */
package app.gravity;

public final class GravityHelper {
}
