package policy;

/**
 * A region's data policy: whether consent must be given first (requiresConsent) and which device data
 * may be read at all.
 */
public interface CompliancePolicy {

    /**
     * When true, data collection waits for consent. The allows methods then say which kinds of
     * data may be read once consent is given.
     */
    boolean requiresConsent();

    boolean allowsAndroidId();

    boolean allowsLastLocation();

    boolean allowsSerialNumber();

    boolean allowsAndroidIdValue();

    boolean allowsStorageSize();

    boolean allowsMac();

    boolean allowsGeo();

    boolean allowsImei();

    boolean allowsCountryIsoValue();

    boolean allowsDeviceId();

    boolean allowsIpAddress();

    boolean allowsBrand();

    boolean allowsImeiValue();

    boolean allowsUptime();

    boolean allowsBuildId();

    boolean allowsOaid();

    boolean allowsSsid();

    boolean allowsModel();

    boolean allowsLocation();

    boolean allowsManufacturer();

    boolean allowsCpuCount();

    boolean allowsMacValue();
}
