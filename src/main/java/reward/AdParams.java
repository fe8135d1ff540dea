package reward;

import app.ads.core.AdExtras;

/**
 * Reward video ad parameters.
 */
public class AdParams extends AdExtras {
}
