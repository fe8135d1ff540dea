/*
 * Declares an empty final class with no members.
 */
package oaid.core;

public final class OaidHelper {}
