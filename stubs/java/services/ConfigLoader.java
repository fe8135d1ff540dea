// Stand-in for one of the measurement SDK's internal services (the SDK is not on Maven Central):
// it is started with the application, and holds it.
package services;

import android.content.Context;

public final class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    private Context context;

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void clear() {
        context = null;
    }
}
