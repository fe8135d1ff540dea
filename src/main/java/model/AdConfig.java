package model;

/** The idle-time ad config (remote config "timer_ads_conf"): 1 splash, 2 interstitial, 3 both. */
public class AdConfig {

    /**
     * Read as stored; values outside 1 to 3 are not rejected here.
     */
    private int type;

    public int getType() {
        return type;
    }
}
