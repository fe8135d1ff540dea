package network.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.network";
  public static final String BUILD_TYPE = "release";
}
