package policy;

import bridge.Compliance.Region;

/**
 * The rule table behind Compliance.Region. DEFAULT asks for no consent and allows everything.
 * Every other region waits for consent and never hands out the hardware identifiers that can't be
 * reset (IMEI, device id, MAC, serial number); the resettable ones (Android id, advertising ids)
 * and the rest stay allowed once consent is given.
 */
public final class PolicyRules {

    private PolicyRules() {
    }

    public static boolean isOverseas(Region region) {
        return region != Region.DEFAULT;
    }

    private static boolean allowsHardwareId(Region region) {
        return region == Region.DEFAULT;
    }

    public static boolean allowsSerialNumber(Region region) {
        return allowsHardwareId(region);
    }

    public static boolean allowsMac(Region region) {
        return allowsHardwareId(region);
    }

    public static boolean allowsMacValue(Region region) {
        return allowsHardwareId(region);
    }

    public static boolean allowsImeiValue(Region region) {
        return allowsHardwareId(region);
    }

    public static boolean allowsDeviceId(Region region) {
        return allowsHardwareId(region);
    }

    public static boolean allowsAndroidId(Region region) {
        return true;
    }

    public static boolean allowsAndroidIdValue(Region region) {
        return true;
    }

    public static boolean allowsLastLocation(Region region) {
        return true;
    }

    public static boolean allowsStorageSize(Region region) {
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

    public static boolean allowsIpAddress(Region region) {
        return true;
    }

    public static boolean allowsBrand(Region region) {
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
}
