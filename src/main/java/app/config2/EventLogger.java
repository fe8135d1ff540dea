/*
 * Sends named analytics events, optionally with one key-value extra, to two trackers, and can show
 * a message with its extra as a toast. Every log method ends in trackEvent, which calls
 * GravityTracker and then HmPageTracker with the same name and map.
 */
package app.config2;

import android.os.Handler;

import com.prisavia.nav.utils.MapUtil;
import com.prisavia.nav.utils.ToastUtil;

import java.util.Map;

import org.json.JSONObject;

import app.gravity.GravityTracker;
import app.track.HmPageTracker;

public class EventLogger {

  public static final boolean debugEnabled = false;

  public static final int eventIdA = 1001;
  public static final int eventIdB = 1002;
  public static final int eventIdC = 1003;
  public static final int eventIdD = 1004;
  public static final int eventIdE = 1005;

  public static String defaultKey = "";

  public static Handler handler;

  public static <T> void logWithDefaultKey(String eventName, T extra) {
    // Reads defaultKey at call time, so an earlier assignment to it decides which key the extra is
    // filed under.
    Map<String, Object> map = MapUtil.singletonMap(defaultKey, extra);
    EventLogger.trackEvent(eventName, map);
  }

  public static <T> void logWithKey(String eventName, String extraKey, T extra) {
    Map<String, Object> map = MapUtil.singletonMap(extraKey, extra);
    EventLogger.trackEvent(eventName, map);
  }

  public static void log(String eventName) {
    // Passes a null map, so both trackers get the event name with no extra.
    EventLogger.trackEvent(eventName, null);
  }

  public static void logMessage(String message, Map extra) {
    StringBuilder sb = new StringBuilder();
    sb.append(message);
    if (extra != null) {
      // For message "Saved" and a map {id=7} the toast text is Saved {"id":7}; without a map it is
      // just the message.
      sb.append(" ").append(new JSONObject(extra));
    }
    ToastUtil.showToast(sb.toString(), 0);
  }

  public static void trackEvent(String eventName, Map<String, Object> extra) {
    // Nothing catches here, so if GravityTracker throws, HmPageTracker is not reached.
    GravityTracker.trackEvent(eventName, extra);
    HmPageTracker.getInstance().trackEvent(eventName, extra);
  }
}
