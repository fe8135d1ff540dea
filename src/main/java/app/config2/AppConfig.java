/*
 * Holds app-wide constants: API and page URLs, storage key names, list limits, a timeout and small
 * integer codes for modes, types and flags. The final fields set from literals are compile-time
 * constants, so other classes inline them and must be recompiled when one changes.
 */
package app.config2;

public class AppConfig {

  // base api url
  public static final String apiBaseUrl = "https://api.example";

  public static final String emptyValue = "";
  
  public static final String navBackVideoKey = "nav_back_video";

  public static final String addWayPoiNumKey = "key_add_way_poi_num";

  public static final int maxItems = 10;

  public static final int pageSize = 12;
  
  // icp url
  public static final String icpUrl = "https://beian.miit.gov.cn";

  /**
   * Not final, like extraInfo and extraText below, so any code may reassign it at runtime and
   * every later reader sees the new value.
   */
  public static String kidPrivacyUrl = "https://cdn.example/static/default-kid-privacy.html";

  public static final int modeOne = 1;

  public static String extraInfo = "";

  public static final int modeThree = 3;

  public static String extraText = "";
  
  public static final int codeZero = 0;

  public static final int codeOne = 1;

  public static final int flagZero = 0;
  
  public static final int codeThree = 3;

  public static final int codeFour = 4;

  public static final int timeoutMillis = 6000;

  public static final int typeTwo = 2;

  public static final int codeTwo = 2;

}
