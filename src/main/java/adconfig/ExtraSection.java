package adconfig;

/** Local parameters of the mediation SDKs: GroMore's (platform 11). */
public interface ExtraSection {
    /**
     * A non-null ExtraSection on AdConfig turns the remote config off.
     */
    Object getExtra1();

    Object getExtra2();

    Object getExtra3();

    Object getExtra4();

    Object getExtra5();

    Object getExtra6();
}
