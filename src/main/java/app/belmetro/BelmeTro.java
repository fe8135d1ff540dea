/*
 * Starts a fixed set of service singletons with one Context, guarded by a per-instance flag so the
 * work runs only once. requireContext is checked before the flag, then the flag is set before any
 * service starts. shutdown releases PlatformSection and clears ConfigLoader.
 */
package app.belmetro;

import android.content.Context;

import common.AppUtils;
import common.DeviceInfo;
import common.PlatformSection;
import common.ViewJsonUtils;

import services.AdInfoUtil;
import services.AnalyticsManager;
import services.ConfigLoader;
import services.PlatformManager;
import services.ServiceManager;

public class BelmeTro {
    public boolean initialized;

    public boolean isInitialized() {
        return this.initialized;
    }

    public void init(Context context) {
        requireContext(context);
        if (isInitialized()) {
            return;
        }
        // The flag is set before the service calls, so a second call returns early whether or not
        // the first call finished.
        setInitialized(true);
        AdInfoUtil.getInstance().init(context);
        AnalyticsManager.getInstance().init(context);
        AppUtils.init(context);
        ViewJsonUtils.setup(context);
        DeviceInfo.collect(context);
        PlatformManager.getInstance().init(context);
        ConfigLoader.getInstance().init(context);
        ServiceManager.getInstance().init(context);
    }

    public final void requireContext(Context context) {
        PlatformSection.checkNotNull(context, "Application Context cannot be null");
    }

    public void setInitialized(boolean pInitialized) {
        this.initialized = pInitialized;
    }

    /**
     * initialized is not cleared here, so a later init on the same instance still returns early.
     */
    public void shutdown() {
        PlatformSection.release();
        ConfigLoader.getInstance().clear();
    }

    public String getVersion() {
        return "1.4.13-Belmetro";
    }
}
