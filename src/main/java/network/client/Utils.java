/*
 * Declares an empty final utility class with no members.
 */
package network.client;

public final class Utils {
}
