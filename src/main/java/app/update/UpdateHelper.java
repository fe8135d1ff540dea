/*
 * Empty final class with no members or behavior.
 */
package app.update;

public final class UpdateHelper {
}
