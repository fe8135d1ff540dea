package app.crypto2;

/**
 * CryptoBuildConfig defines build-time constants for encryption modules.
 */
public final class CryptoBuildConfig {

    /**
     * Indicates whether the build supports debugging.
     */
    public static final boolean DEBUG = false;

    /** Defines the base package name for the library components. */
    public static final String LIBRARY_PACKAGE_NAME = "com.example.crypto";

    /**
     * Indicates the type of build being used.
     */
    public static final String BUILD_TYPE = "release";
}
