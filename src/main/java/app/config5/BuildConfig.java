package app.config5;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.prisavia.config";
    public static final String BUILD_TYPE = "release";
}
