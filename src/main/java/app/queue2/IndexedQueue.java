/*
 * Queue extension with int kind constants from zero to four and a slotOf lookup taking an int.
 */
package app.queue2;

public interface IndexedQueue<T> extends BaseQueue<T> {
    public static final int KIND_FIRST = 1;
    public static final int KIND_FOUR = 4;
    public static final int KIND_NONE = 0;
    public static final int KIND_SECOND = 2;
    public static final int KIND_THIRD = 3;

    int slotOf(int i);
}
