/*
 * Serializes dialog display through shared static state. enqueue adds a dialog to a priority queue
 * and shows it only when no dialog is current. dismissCurrent drops the current dialog and shows
 * the queue head. Listeners get onShow on every enqueue and onEmpty when a dismissal leaves
 * nothing pending. Each shown dialog must end with a dismissCurrent call, or the dialogs waiting
 * behind it are never shown.
 */
package dialog;

import androidx.annotation.Nullable;

import com.prisavia.nav.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

/**
 * 一次性弹窗队列
 *
 */
public class DialogQueue {

    public static final String TAG = "\u0eb3";

    /**
     * With no comparator, PriorityQueue orders dialogs by BaseDialog's natural ordering, so peek
     * returns the smallest by compareTo, not the oldest.
     */
    public static final Queue<BaseDialog<?>> pending = new PriorityQueue<>();

    public static final List<DialogQueueListener> listeners = new ArrayList<>();

    /**
     * 当前展示中的弹窗；它留在队列里直到结束，但不一定是队首。
     */
    public static BaseDialog<?> current;

    public static boolean hasPending() {
        return !pending.isEmpty();
    }

    public static void removeListener(DialogQueueListener listener) {
        listeners.remove(listener);
    }

    // 添加监听器
    public static void addListener(@Nullable DialogQueueListener listener) {
        if (listener == null) return;
        listeners.add(listener);
    }

    /**
     * 添加弹窗到队列，并立即展示（如果是唯一一个）
     */
    public static void enqueue(BaseDialog<?> dlg) {
        pending.add(dlg);
        // Fires for every enqueued dialog, even one that only waits behind the current dialog.
        notifyShow();
        if (current == null) {  // 没有弹窗在展示时才立即展示
            current = dlg;
            dlg.showWindow();
        }
    }

    /**
     * 展示完毕后调用
     */
    public static void dismissCurrent() {
        // 移除当前展示中的弹窗，再展示优先级最高的等待者；队列为空时仍会通知 onEmpty。
        pending.remove(current);
        // If nothing was current, remove(null) finds nothing and the head is shown, so a stray
        // call can start the queue.
        current = pending.peek();
        if (current != null) {
            current.showWindow();
        } else {
            // 队列为空，通知所有监听器
            notifyEmpty();
        }
    }

    // 通知所有监听器，跳过空值
    public static void notifyEmpty() {
        // 遍历副本，监听器在回调中增删自身不影响本次通知。
        for (DialogQueueListener listener : new ArrayList<>(listeners)) {
            if (listener != null) listener.onEmpty();
        }
    }

    public static void notifyShow() {
        for (DialogQueueListener listener : new ArrayList<>(listeners)) {
            if (listener != null) listener.onShow();
        }
    }

    public interface DialogQueueListener {
        void onShow();
        void onEmpty();
    }
}
