package app.context;

/** The app's own name and version, as the package manager knows them. */
public interface ContextHolder {

    /**
     * These describe this app, not the app an ad promotes (that is AdResponse).
     */
    String getAppName();

    String getPackageName();

    int getVersionCode();

    String getVersionName();
}
