/*
 * Converts between density-independent, scaled and pixel units using the current resource metrics.
 * It also reads the full display size and the system bar heights from the platform.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import central.AppContext;

public class DisplayUtils {
  /**
   * Shared buffer that each size call fills, overwriting what the previous call left there.
   */
  public static final DisplayMetrics sharedMetrics = new DisplayMetrics();

  public static int getScreenWidth() {
    WindowManager windowManager =
        (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    // Real metrics cover the whole display, including the areas under the system bars.
    display.getRealMetrics(sharedMetrics);
    return sharedMetrics.widthPixels;
  }

  public static int getScreenHeight() {
    WindowManager windowManager =
        (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    display.getRealMetrics(sharedMetrics);
    return sharedMetrics.heightPixels;
  }

  public static float dipToPx(float dip) {
    // Multiplies by density; for example, 16 dp at density 2.75 gives 44.0 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dip,
        AppContext.getContext().getResources().getDisplayMetrics());
  }

  public static float spToPx(float sp) {
    // Uses scaledDensity, which also includes the user's font size setting, so it can differ from
    // dipToPx for the same number.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        AppContext.getContext().getResources().getDisplayMetrics());
  }

  public static float pxToDp(float px) {
    final float scale =
        AppContext.getContext().getResources().getDisplayMetrics().density;
    // Inverse of dipToPx: 44 px at density 2.75 gives 16 dp.
    return px / scale;
  }

  public static float pxToSp(float px) {
    return px / AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
  }

  public static int getStatusBarHeight() {
    int result = 0;
    Context context = AppContext.getContext();
    int resourceId =
        context
            .getResources()
            .getIdentifier("status_bar_height", "dimen", "android");
    // getIdentifier returns 0 when the framework dimension is not found, which leaves the result
    // at 0.
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  public static int getNavigationBarHeight() {
    int result = 0;
    Context context = AppContext.getContext();
    int resourceId =
        context
            .getResources()
            .getIdentifier("navigation_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }
}
