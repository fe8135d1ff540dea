/*
 * Declares an empty final class with no members or behavior.
 */
package app.api;

public final class ApiStub {}
