/*
 * Declares an empty final class with no members or behavior.
 */
package bridge;

public final class ComplianceStub {
}
