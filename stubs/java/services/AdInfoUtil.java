// Stand-in for one of the measurement SDK's internal services (the SDK is not on Maven Central):
// it is started with the application, and holds it.
package services;

import android.content.Context;

public final class AdInfoUtil {
    private static final AdInfoUtil INSTANCE = new AdInfoUtil();

    private Context context;

    public static AdInfoUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }
}
