package app.api;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String DEVICE_PACKAGE = "com.example.device";
    public static final String BUILD_TYPE = "release";
}
