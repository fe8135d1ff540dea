// Stand-in for one of the measurement SDK's internal services (the SDK is not on Maven Central):
// it is started with the application, and holds it.
package services;

import android.content.Context;

public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    private Context context;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
