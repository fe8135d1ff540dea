/*
 * Runs a repeating check on the handler's thread. Each delayed message checks whether the view is
 * visible and the listener reports it attached, then calls visible or inVisible. It then posts the
 * next check interval milliseconds later. scheduleNext starts the loop, which continues while a
 * listener is set.
 */
package com.velrilio.sdk.config;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class VisibilityHandler extends Handler {
    public static final int MSG_CHECK_VISIBILITY = 87108;

    public VisibilityListener listener;
    public long interval;
    public View view;
    public boolean stopped = true;

    /**
     * Uses the no-argument Handler constructor, so it binds to the calling thread's Looper, and
     * that thread must have one.
     */
    public VisibilityHandler(View view, VisibilityListener visibilityListener, long mInterval) {
        this.view = view;
        this.listener = visibilityListener;
        this.interval = mInterval;
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void scheduleNext() {
        sendEmptyMessageDelayed(MSG_CHECK_VISIBILITY, interval);
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    public void handleMessage(Message msg) {
        if (MSG_CHECK_VISIBILITY == msg.what) {
            if (listener != null) {
                if (ViewUtil.isVisible(view) && listener.isViewAttached()) {
                    listener.visible();
                } else {
                    listener.inVisible();
                }

                // The next check is posted only inside the listener check, so setting the listener
                // to null ends the loop after the current message.
                scheduleNext();
            }
        }
    }

    public interface VisibilityListener {
        void visible();

        void inVisible();

        boolean isViewAttached();
    }
}
