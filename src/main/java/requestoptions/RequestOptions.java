package requestoptions;

import app.ads.core.AdExtras;

/** Interstitial ad parameters. */
public class RequestOptions extends AdExtras {
}
