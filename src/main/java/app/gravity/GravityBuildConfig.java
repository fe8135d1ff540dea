/*
 * Build-time constants: release build type, debug off, and the library package name.
 */
package app.gravity;

public final class GravityBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.prisavia.sdk.gravity_engine";
}
