/*
 * Extends the ad extras with chainable setters that store retry settings as request parameters.
 */
package ad;

import app.ads.core.AdExtras;
import codec.StringDecoder;

public class AdRequestBuilder extends AdExtras {

    /**
     * Stores the value under a key produced by StringDecoder.decode and returns this so calls can
     * be chained.
     */
    public AdRequestBuilder setMaxRetry(int value) {
        putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        return this;
    }

    public AdRequestBuilder setRetryInterval(int value) {
        putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        return this;
    }
}
