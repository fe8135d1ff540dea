package adconfig;

/** Local parameters of the mediation SDKs: Taku's (platform 9). */
public interface NetworkSection {
    /**
     * A non-null NetworkSection on AdConfig turns the remote config off.
     */
    Object getNetworkType();

    Object getCarrier();

    Object getIpAddress();
}
