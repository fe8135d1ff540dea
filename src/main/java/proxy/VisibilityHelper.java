package proxy;

import android.view.View;

/** Tells the overlay that a host view was shown or hidden; with no overlay there is nothing to do. */
public final class VisibilityHelper {

    private VisibilityHelper() {
    }

    /**
     * Does nothing for any view, including null.
     */
    public static void show(View view) {
    }

    public static void hide(View view) {
    }
}
