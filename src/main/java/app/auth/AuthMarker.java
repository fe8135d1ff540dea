/*
 * Empty final class with no members beyond its name.
 */
package app.auth;

public final class AuthMarker {
}
