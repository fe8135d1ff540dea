/*
 * Loads with a context and parameter map, reporting the outcome to the given AdLoadCallback.
 */
package app.loader;

import android.content.Context;

import java.util.Map;

public interface AdLoader {
  void load(Context context, Map<String, Object> params, AdLoadCallback listener);
}
