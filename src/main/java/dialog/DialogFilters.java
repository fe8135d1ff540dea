/*
 * Offers a static gate that never calls the condition it is given.
 */
package dialog;

public final class DialogFilters {

    // 当前对任何条件一律放行
    public static boolean isAllowed(DialogCondition condition) {
        return true;
    }
}
