package adconfig;

/** Local parameters of the mediation SDKs: platform 16's. */
public interface DeviceSection {
    /**
     * A non-null DeviceSection on AdConfig turns the remote config off.
     */
    Object getDeviceId();
}
