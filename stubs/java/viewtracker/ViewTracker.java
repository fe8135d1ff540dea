// Stand-in for the measurement SDK's internal registry of tracked views (the SDK is not on Maven
// Central): holds the views that app.network.task and ueaf report to (the SDK adds them).
package viewtracker;

import java.util.ArrayList;
import java.util.Collection;

import views.TrackedView;

public final class ViewTracker {
    private static final ViewTracker INSTANCE = new ViewTracker();

    private final ArrayList<TrackedView> views = new ArrayList<>();

    public static ViewTracker getInstance() {
        return INSTANCE;
    }

    public Collection<TrackedView> getViews() {
        return views;
    }
}
