// Stand-in for the measurement SDK's internal JSON helpers (the SDK is not on Maven Central): view
// rectangles in dp, and comparison of two JSON states.
package common;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewJsonUtils {
    private static float density = 1f;

    public static void setup(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static JSONObject createRect(int x, int y, int width, int height) {
        JSONObject rect = new JSONObject();
        try {
            rect.put("x", x / density);
            rect.put("y", y / density);
            rect.put("width", width / density);
            rect.put("height", height / density);
        } catch (JSONException ignored) {
        }
        return rect;
    }

    public static void putInfo(JSONObject target, JSONObject info) {
        try {
            target.put("info", info);
        } catch (JSONException ignored) {
        }
    }

    public static boolean isSameJson(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().equals(b.toString());
    }
}
