/*
 * Tracks whether the whole process is in the foreground and, on each return to it, opens the
 * splash screen over the current top activity. register() feeds process lifecycle events into
 * onLifecycleEvent. ON_START clears inBackground and calls launchSplash, and ON_STOP sets
 * inBackground again. Before launching, launchSplash asks shouldShowSplash, which consumes the
 * one-shot flag set by suppressNextSplash.
 */
package app.ads.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.prisavia.nav.module.splash.SplashActivity;

import java.util.Arrays;
import java.util.List;

import app.util.ActivityTracker;
import central.AppContext;

public class AppForegroundTracker {
    public static final String TAG = "\u084b";

    public static final int SPLASH_REQUEST_CODE = 2843;

    /**
     * Starts true, so isInBackground reports background until the first ON_START arrives.
     */
    public static boolean inBackground = true;
    /**
     * The first shouldShowSplash call that sees it set clears it, so one suppression skips exactly
     * one splash.
     */
    public static volatile boolean suppressSplash = false;

    public static final List<Class<? extends Activity>> EXCLUDED_ACTIVITIES =
            Arrays.asList(SplashActivity.class);

    public static void onLifecycleEvent(LifecycleOwner lifecycleOwner,
                                        Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            inBackground = false;
            launchSplash();
        } else if (event == Lifecycle.Event.ON_STOP) {
            inBackground = true;
        } else if (event == Lifecycle.Event.ON_DESTROY) {

        }
    }

    public static void register() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            onLifecycleEvent(owner, event);
        });
    }

    public static boolean isInBackground() {
        return inBackground;
    }

    /**
     * A suppressed call returns false even for a class that is not excluded.
     */
    public static boolean shouldShowSplash(Class<? extends Activity> cls) {
        if (suppressSplash) {
            suppressSplash = false;
            return false;
        }
        return !isExcluded(cls);
    }

    public static boolean isExcluded(Class<? extends Activity> cls) {
        return EXCLUDED_ACTIVITIES.contains(cls);
    }

    /**
     * The null-activity path skips shouldShowSplash, so a pending suppression stays set. It needs
     * FLAG_ACTIVITY_NEW_TASK because the application context is not an activity.
     */
    public static void launchSplash() {
        Activity activity = ActivityTracker.getTopActivity();
        if (activity == null) {
            Context context = AppContext.getContext();
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        if (!shouldShowSplash(activity.getClass())) {
            return;
        }

        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivityForResult(intent, SPLASH_REQUEST_CODE);
    }

    public static void suppressNextSplash() {
        suppressSplash = true;
    }

}
