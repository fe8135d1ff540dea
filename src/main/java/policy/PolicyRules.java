package policy;

import bridge.Compliance.Region;

/**
 * The rule table behind Compliance.Region. Every region other than DEFAULT waits for consent; once
 * it is given, each kind of device data may be read.
 */
public final class PolicyRules {

    private PolicyRules() {
    }

    /**
     * Only DEFAULT skips consent. Any other region waits for consent, including regions added to
     * Region later, and a null region also returns true here.
     */
    public static boolean requiresConsent(Region region) {
        return region != Region.DEFAULT;
    }

    /**
     * Every allows rule ignores the region and returns true. A region that must withhold some kind
     * of data needs its own branch in that rule's method.
     */
    public static boolean allowsAndroidId(Region region) {
        return true;
    }

    public static boolean allowsLastLocation(Region region) {
        return true;
    }

    public static boolean allowsSerialNumber(Region region) {
        return true;
    }

    public static boolean allowsAndroidIdValue(Region region) {
        return true;
    }

    public static boolean allowsStorageSize(Region region) {
        return true;
    }

    public static boolean allowsMac(Region region) {
        return true;
    }

    public static boolean allowsGeo(Region region) {
        return true;
    }

    public static boolean allowsImei(Region region) {
        return true;
    }

    public static boolean allowsCountryIsoValue(Region region) {
        return true;
    }

    public static boolean allowsDeviceId(Region region) {
        return true;
    }

    public static boolean allowsIpAddress(Region region) {
        return true;
    }

    public static boolean allowsBrand(Region region) {
        return true;
    }

    public static boolean allowsImeiValue(Region region) {
        return true;
    }

    public static boolean allowsUptime(Region region) {
        return true;
    }

    public static boolean allowsBuildId(Region region) {
        return true;
    }

    public static boolean allowsOaid(Region region) {
        return true;
    }

    public static boolean allowsSsid(Region region) {
        return true;
    }

    public static boolean allowsModel(Region region) {
        return true;
    }

    public static boolean allowsLocation(Region region) {
        return true;
    }

    public static boolean allowsManufacturer(Region region) {
        return true;
    }

    public static boolean allowsCpuCount(Region region) {
        return true;
    }

    public static boolean allowsMacValue(Region region) {
        return true;
    }
}
