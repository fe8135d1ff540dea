package app.config6;

/**
 * Getters only; nothing here lets a caller change these values.
 */
public interface DeviceInfo {
    String getPackageName();

    String getVersionName();

    int getVersionCode();

    String getBuildType();

    // current flavor
    String getFlavor();

    // app display name
    String getAppName();

    // app install time
    long getInstallTime();

    long getBuildTime();
}
