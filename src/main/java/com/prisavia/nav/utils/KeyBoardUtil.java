/*
 * Hides the soft keyboard and reports its appearance by watching the window's visible height.
 * attachKeyboardListener builds a watcher that registers itself with both the lifecycle and the
 * decor view's global layout callbacks; each layout pass compares the visible frame height with
 * the last recorded one and calls the listener when it shrinks or grows by more than 200 pixels.
 * On ON_DESTROY the watcher unregisters from both and drops its view and listener references.
 */
package com.prisavia.nav.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class KeyBoardUtil {

    public interface KeyboardStateListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token names the activity window as a whole, so no focused view has
            // to be found.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void attachKeyboardListener(
            @NonNull LifecycleOwner lifecycleOwner,
            @NonNull Activity activity,
            @NonNull KeyboardStateListener listener) {
        // The result need not be kept: the lifecycle and the view tree observer hold the watcher
        // until ON_DESTROY.
        new KeyboardStateWatcher(lifecycleOwner, activity, listener);
    }


    public static class KeyboardStateWatcher implements LifecycleEventObserver, ViewTreeObserver.OnGlobalLayoutListener {
        public KeyboardStateListener listener;
        public View decorView;
        public final Lifecycle lifecycle;
        public final Rect visibleFrame = new Rect();
        public int previousHeight = 0;

        public KeyboardStateWatcher(@NonNull LifecycleOwner lifecycleOwner, @NonNull Activity activity, @NonNull KeyboardStateListener listener) {
            lifecycle = lifecycleOwner.getLifecycle();
            lifecycle.addObserver(this);

            decorView = activity.getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);

            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            checkKeyboardState(decorView);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                lifecycle.removeObserver(this);
                decorView = null;
                listener = null;
            }

        }

        public final void checkKeyboardState(View decorView) {
            decorView.getWindowVisibleDisplayFrame(visibleFrame);

            int currentHeight = visibleFrame.height();

            // The first layout pass only records a baseline; changes of 200 pixels or less leave
            // the baseline in place, so later heights are still compared against it.
            if (previousHeight == 0) {
                previousHeight = currentHeight;
            } else if (previousHeight != currentHeight) {
                // For a baseline of 2000 and a new height of 1200, the drop of 800 is reported as
                // the keyboard height and 1200 becomes the baseline, so returning to 2000 then
                // reports hidden.
                if (previousHeight - currentHeight > 200) { // Keyboard is shown
                    listener.onKeyboardShown(previousHeight - currentHeight);
                    previousHeight = currentHeight;
                } else if (currentHeight - previousHeight > 200) { // Keyboard is hidden
                    listener.onKeyboardHidden();
                    previousHeight = currentHeight;
                }
            }
        }
    }

}
