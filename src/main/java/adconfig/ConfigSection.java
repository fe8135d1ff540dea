package adconfig;

/** Local parameters of the mediation SDKs: platform 25's, and data shared by all. */
public interface ConfigSection {
    /**
     * Setting any non-null ConfigSection on AdConfig turns the remote config off.
     */
    Object getData();
}
