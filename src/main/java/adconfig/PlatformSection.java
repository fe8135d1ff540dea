package adconfig;

/** Local parameters of the mediation SDKs: ToBid's (platform 28). */
public interface PlatformSection {
    Object getPlatformId();
}
