/*
 * Tracks the application's activities through one set of lifecycle callbacks. It keeps a stack of
 * live activities, a weak reference to the resumed one, and counts of started and resumed
 * activities. The callbacks update this shared static state, then pass each event to snapshots of
 * the registered listener lists. App-level events come from the counts: onFirstStart and
 * onFirstResume fire on the 0-to-1 moves when their flags allow. onAppPaused and onLastStop fire
 * only after resumed has stayed at zero for STOP_DELAY_MS. Nothing moves until
 * registerActivityCallbacks has run.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import central.AppContext;

public class ActivityTracker {
  /**
   * Per-activity hooks, each called from the matching platform callback after the tracker has
   * updated its own counters or stack.
   */
  public interface ActivityLifecycleListener {
    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);
  }

  /**
   * App-wide transitions worked out from the counters; the callbacks in registerActivityCallbacks
   * and runStateCheck decide when each one fires.
   */
  public interface AppStateListener {
    void onFirstStart();

    void onAppPaused();

    void onFirstResume();

    void onLastStop();
  }

  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Pushed on create and removed on destroy, so it holds each created but not yet destroyed
   * activity, oldest at the bottom; iteration runs from oldest to newest.
   */
  public static final Stack<Activity> activityStack = new Stack<>();
  /**
   * Synchronized so listeners can be added from any thread; dispatchers iterate over a copy, so a
   * listener may add or remove listeners inside its own callback.
   */
  public static final List<ActivityLifecycleListener> lifecycleListeners =
      Collections.synchronizedList(new ArrayList<>());
  public static final List<AppStateListener> appStateListeners =
      Collections.synchronizedList(new ArrayList<>());

  /**
   * Milliseconds between the last pause and runStateCheck; a resume within this window cancels the
   * check, so switching between the app's own activities raises no onAppPaused.
   */
  public static final int STOP_DELAY_MS = 700;
  // Posted when the last resumed activity pauses; cancelled if another one resumes in time.
  public static final Runnable stateCheckRunnable = () -> runStateCheck();

  /**
   * Number of started, not yet stopped activities; the first start and the last stop are read from
   * its 0-to-1 and 1-to-0 moves.
   */
  public static int startedCount = 0;
  // Number of currently resumed activities.
  public static int resumedCount = 0;
  /**
   * True when the next 0-to-1 resume must report onFirstResume; starts true, is cleared on that
   * resume, and is set again by checkAppPaused; checkLastStop fires only while it is true.
   */
  public static boolean needsForegroundNotify = true;
  /**
   * True when the next 0-to-1 start must report onFirstStart; starts true, is cleared after
   * reporting, and is set again only by checkLastStop after onLastStop.
   */
  public static boolean startNotifyPending = true;
  /**
   * Set on each resume and cleared on each pause, so it names an activity only while one is
   * resumed; weak so the tracker does not keep that activity alive.
   */
  public static WeakReference<Activity> activityRef;

  /**
   * Prefers the resumed activity, then falls back to the most recently created activity still on
   * the stack, or null when the stack is empty.
   */
  public static Activity getTopActivity() {
    Activity activity = activityRef != null ? activityRef.get() : null;
    if (activity != null) {
      return activity;
    }
    return activityStack.isEmpty() ? null : activityStack.peek();
  }

  public static int getActivityCount() {
    return activityStack.size();
  }

  /**
   * Matches the exact runtime class with equals, so instances of a subclass do not count.
   */
  public static boolean hasActivity(Class<? extends Activity> activityClass) {
    if (activityClass == null) {
      return false;
    }
    for (Activity activity : activityStack) {
      if (activity.getClass().equals(activityClass)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isInStack(Activity activity) {
    if (activity == null) {
      return false;
    }
    return activityStack.contains(activity);
  }

  public static int countActivities(Class<? extends Activity> activityClass) {
    if (activityClass == null) {
      return 0;
    }
    int count = 0;
    for (Activity activity : activityStack) {
      if (activity.getClass().equals(activityClass)) {
        count++;
      }
    }
    return count;
  }

  /**
   * Read-only view backed by the live stack, so it reflects later pushes and removals.
   */
  public static List<Activity> getActivities() {
    return Collections.unmodifiableList(activityStack);
  }

  /**
   * Iteration starts at the bottom of the stack, so the oldest matching instance is returned.
   */
  public static Activity getActivity(Class<? extends Activity> activityClass) {
    if (activityClass == null) {
      return null;
    }

    for (Activity activity : activityStack) {
      if (activity.getClass().equals(activityClass)) {
        return activity;
      }
    }
    return null;
  }

  /**
   * finish only asks the activity to close; it leaves the stack later, in the destroy callback.
   */
  public static void finishActivities(Class<? extends Activity> activityClass) {
    if (activityClass == null) {
      return;
    }

    for (Activity activity : activityStack) {
      if (activity.getClass().equals(activityClass)) {
        activity.finish();
      }
    }
  }

  public static void finishActivitiesExcept(Class<? extends Activity> activityClass) {
    if (activityClass == null) {
      return;
    }

    for (Activity activity : activityStack) {
      if (!activity.getClass().equals(activityClass)) {
        activity.finish();
      }
    }
  }

  /**
   * Compares by identity, so only that exact instance is left running.
   */
  public static void finishOtherActivities(Activity excludeActivity) {
    if (excludeActivity == null) {
      return;
    }

    for (Activity activity : activityStack) {
      if (activity != excludeActivity) {
        activity.finish();
      }
    }
  }

  public static void finishAll() {
    for (Activity activity : activityStack) {
      activity.finish();
    }
  }

  public static void addLifecycleListener(ActivityLifecycleListener listener) {
    if (listener == null) {
      return;
    }

    lifecycleListeners.add(listener);
  }

  public static void removeLifecycleListener(ActivityLifecycleListener listener) {
    if (listener == null) {
      return;
    }

    lifecycleListeners.remove(listener);
  }

  public static void addAppStateListener(AppStateListener listener) {
    if (listener == null) {
      return;
    }

    appStateListeners.add(listener);
  }

  public static void removeAppStateListener(AppStateListener listener) {
    if (listener == null) {
      return;
    }

    appStateListeners.remove(listener);
  }

  /**
   * Each call registers another callback object.
   */
  public static void registerActivityCallbacks() {
    AppContext.getApplication().registerActivityLifecycleCallbacks(
        new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityStack.push(activity);
          }

          @Override
          public void onActivityResumed(Activity activity) {
            activityRef = new WeakReference<>(activity);
            resumedCount++;
            // On the 0-to-1 move, report onFirstResume at launch or after a state check has run.
            // Otherwise the last pause is still inside STOP_DELAY_MS, so cancel the pending check.
            // Example: A pauses (1 to 0, check posted), B resumes 200 ms later (0 to 1), the check
            // is removed, and no app event fires.
            if (resumedCount == 1) {
              if (needsForegroundNotify()) {
                notifyFirstResume();
                setNeedsForegroundNotify(false);
              } else {
                mainHandler.removeCallbacks(stateCheckRunnable);
              }
            }
            notifyActivityResumed(activity);
          }

          @Override
          public void onActivityPaused(Activity activity) {
            // Cleared without comparing, so any pause drops the reference even if a different
            // activity was recorded.
            activityRef = null;
            resumedCount--;
            if (resumedCount == 0) {
              // Delayed rather than run at once, so the next activity's resume can cancel it.
              mainHandler.postDelayed(stateCheckRunnable, STOP_DELAY_MS);
            }
            notifyActivityPaused(activity);
          }

          @Override
          public void onActivityStarted(Activity activity) {
            startedCount++;
            // The flag is set at launch and after each onLastStop, so the first start after either
            // reports onFirstStart once.
            if (startedCount == 1 && isStartNotifyPending()) {
              notifyFirstStart();
              setStartNotifyPending(false);
            }
            notifyActivityStarted(activity);
          }

          @Override
          public void onActivityStopped(Activity activity) {
            startedCount--;
            // Handles a stop that arrives after the delayed check has run: needsForegroundNotify
            // is then true, and the 1-to-0 move reports onLastStop at once. A stop before the
            // check reports nothing here; the check reports it later.
            recheckLastStop();
            notifyActivityStopped(activity);
          }

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            notifySaveInstanceState(activity, outState);
          }

          @Override
          public void onActivityDestroyed(Activity activity) {
            // Listeners are told only after the activity has left the stack.
            activityStack.remove(activity);
            notifyActivityDestroyed(activity);
          }
        });
  }

  /**
   * Runs STOP_DELAY_MS after the last pause with no resume in between. The order matters:
   * checkAppPaused sets needsForegroundNotify, which checkLastStop then requires.
   */
  public static void runStateCheck() {
    checkAppPaused();
    checkLastStop();
  }

  /**
   * Re-reads resumedCount when the check runs; if it is still zero, the next resume is marked as a
   * first resume and onAppPaused is reported.
   */
  public static void checkAppPaused() {
    if (resumedCount == 0) {
      needsForegroundNotify = true;
      dispatchAppPaused();
    }
  }

  /**
   * Example: started 0 but needsForegroundNotify false (a resume came within the delay) reports
   * nothing; started 0 with the flag true reports onLastStop and re-arms onFirstStart.
   */
  public static void checkLastStop() {
    if (startedCount == 0 && needsForegroundNotify) {
      dispatchLastStop();
      setStartNotifyPending(true);
    }
  }

  public static void dispatchAppPaused() {
    for (AppStateListener listener : new ArrayList<>(appStateListeners)) {
      listener.onAppPaused();
    }
  }

  public static void dispatchFirstStart() {
    for (AppStateListener listener : new ArrayList<>(appStateListeners)) {
      listener.onFirstStart();
    }
  }

  public static void dispatchLastStop() {
    for (AppStateListener listener : new ArrayList<>(appStateListeners)) {
      listener.onLastStop();
    }
  }

  public static void dispatchFirstResume() {
    for (AppStateListener listener : new ArrayList<>(appStateListeners)) {
      listener.onFirstResume();
    }
  }

  public static void dispatchActivityStarted(Activity activity) {
    for (ActivityLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
      listener.onActivityStarted(activity);
    }
  }

  public static void dispatchActivityResumed(Activity activity) {
    for (ActivityLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
      listener.onActivityResumed(activity);
    }
  }

  public static void dispatchActivityPaused(Activity activity) {
    for (ActivityLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
      listener.onActivityPaused(activity);
    }
  }

  public static void dispatchActivityStopped(Activity activity) {
    for (ActivityLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
      listener.onActivityStopped(activity);
    }
  }

  public static void dispatchActivityDestroyed(Activity activity) {
    for (ActivityLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
      listener.onActivityDestroyed(activity);
    }
  }

  public static void notifyActivityResumed(Activity resumedActivity) {
    dispatchActivityResumed(resumedActivity);
  }

  public static void recheckLastStop() {
    checkLastStop();
  }

  public static void dispatchSaveInstanceState(Activity activity, Bundle outState) {
    for (ActivityLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
      listener.onActivitySaveInstanceState(activity, outState);
    }
  }

  public static Handler getMainHandler() {
    return mainHandler;
  }

  /**
   * Returns the live stack itself, so changes made through it affect every lookup above.
   */
  public static Stack getActivityStack() {
    return activityStack;
  }

  public static int getStartedCount() {
    return startedCount;
  }

  /**
   * Overwrites the counter directly; the callbacks' 0-to-1 and 1-to-0 checks then work from the
   * new value.
   */
  public static void setStartedCount(int value) {
    startedCount = value;
  }

  public static int getResumedCount() {
    return resumedCount;
  }

  public static void setResumedCount(int value) {
    resumedCount = value;
  }

  public static boolean needsForegroundNotify() {
    return needsForegroundNotify;
  }

  public static void setNeedsForegroundNotify(boolean value) {
    needsForegroundNotify = value;
  }

  public static boolean isStartNotifyPending() {
    return startNotifyPending;
  }

  public static void setStartNotifyPending(boolean value) {
    startNotifyPending = value;
  }

  /**
   * Replaces the reference that getTopActivity prefers; the next resume or pause overwrites it.
   */
  public static void setActivityRef(WeakReference<Activity> ref) {
    activityRef = ref;
  }

  public static void notifyFirstStart() {
    dispatchFirstStart();
  }

  public static void notifyActivityStarted(Activity activity) {
    dispatchActivityStarted(activity);
  }

  public static void notifyFirstResume() {
    dispatchFirstResume();
  }

  public static void notifyActivityPaused(Activity activity) {
    dispatchActivityPaused(activity);
  }

  public static void notifyActivityStopped(Activity activity) {
    dispatchActivityStopped(activity);
  }

  public static void notifySaveInstanceState(Activity activity, Bundle outState) {
    dispatchSaveInstanceState(activity, outState);
  }

  public static void notifyActivityDestroyed(Activity activity) {
    dispatchActivityDestroyed(activity);
  }

  public static Runnable getStateCheckRunnable() {
    return stateCheckRunnable;
  }
}
