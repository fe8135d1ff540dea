package adconfig;

/** Local parameters of the mediation SDKs: platform 24's, and a value shared by all. */
public interface AdCallback {
    /**
     * Setting any non-null AdCallback on AdConfig turns the remote config off.
     */
    Object getCallbackValue();

    Object getCallbackStatus();
}
