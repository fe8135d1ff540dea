package app.config4;

/**
 * Defines build configuration values such as version, type, and package name.
 */
public final class BuildConfig {

    /**
     * Indicates whether the build is for debugging purposes.
     */
    public static final boolean DEBUG = false;

    /**
     * Specifies the target package name of the library project.
     */
    public static final String LIBRARY_PACKAGE_NAME =
            "com.scwang.smartrefresh.header";

    /**
     * Specifies the build flavor.
     */
    public static final String FLAVOR = "";

    /**
     * Indicates the version code of the BuildConfig.
     */
    public static final int VERSION_CODE = 1;

    /**
     * Represents the version name of the current build in a constant format.
     */
    public static final String VERSION_NAME = "1.0";

    /** Indicates the current build type, such as release or debug. */
    public static final String BUILD_TYPE = "release";
}
