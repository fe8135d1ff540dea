/*
 * Build constants for the library: debug flag, package name and build type.
 */
package oaid.core;

public final class OaidBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.example.oaid";
  public static final String BUILD_TYPE = "release";
}
