// Stand-in for one of the measurement SDK's internal services (the SDK is not on Maven Central):
// it is started with the application, and holds it.
package services;

import android.content.Context;

public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    private Context context;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
