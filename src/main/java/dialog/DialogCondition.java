/*
 * Declares one check that reports whether a condition currently holds.
 */
package dialog;

public interface DialogCondition {
    boolean isSatisfied(); // 条件是否满足
}
