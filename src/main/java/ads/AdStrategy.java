package ads;

/** The ad strategy (remote config "ad_strategy"): whether the second splash ad is shown. */
public class AdStrategy {

    /**
     * There is no setter, so only reflective parsing sets this. It is false until then.
     */
    private boolean adEnabled;

    public boolean isAdEnabled() {
        return adEnabled;
    }
}
