/*
 * Holds fixed build settings: a debug switch that is off, the package name and the build type.
 */
package adapter.windmill;

/**
 * 项目常量
 */
public final class AdConstants {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.example.mediation.tobid";
    public static final String BUILD_TYPE = "release";
}
