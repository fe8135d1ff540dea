package adconfig;

/** Local parameters of the mediation SDKs: Taku's (platform 26). */
public interface AppSection {
    Object getAppId();

    Object getAppName();
}
