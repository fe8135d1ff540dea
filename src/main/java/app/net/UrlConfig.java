package app.net;

import adconfig.AdConfig;
import internal.ClientSettings;

/** The ad server's paths, under the base URL the app started the ad facade with. */
public final class UrlConfig {

    public static final String AD_LIST_PATH = "/ad/list";
    public static final String AD_TRACE_PATH = "/ad/trace";
    public static final String APP_INFO_PATH = "/ad/app-info";
    public static final String AD_INFO_PATH = "/ad/info";
    public static final String BID_REPORT_PATH = "/ad/bid-report";

    private UrlConfig() {
    }

    public static String getBaseUrl() {
        AdConfig config = ClientSettings.getConfig();
        // Before the facade is configured the base is empty, so every URL is only its path, e.g.
        // "/ad/list".
        return config == null ? "" : config.getBaseUrl();
    }

    /** The ad list of a slot. */
    public static String getAdListUrl() {
        // Plain concatenation: a base that ends with a slash yields two slashes before "ad".
        return getBaseUrl() + AD_LIST_PATH;
    }

    /** One ad event (AdTrace). */
    public static String getAdTraceUrl() {
        return getBaseUrl() + AD_TRACE_PATH;
    }

    /** The app that a clicked download ad promotes (AdAppInfo). */
    public static String getAppInfoUrl() {
        return getBaseUrl() + APP_INFO_PATH;
    }

    /** The creative of a clicked ad (AdCreativeInfo). */
    public static String getAdInfoUrl() {
        return getBaseUrl() + AD_INFO_PATH;
    }

    /** The ids of a shown bidding ad (AdIds). */
    public static String getBidReportUrl() {
        return getBaseUrl() + BID_REPORT_PATH;
    }
}
