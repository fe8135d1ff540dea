/*
 * Queue singleton that buckets cached ads by ad type, so configs of the same type draw from one
 * shared pool.
 */
package app.queue;

import java.util.Objects;

import app.ad2.AdConfig;
import codec.StringDecoder;

public final class AdTypeKeyedQueue extends KeyedRequestQueue {
    public AdTypeKeyedQueue() {

    }

    @Override
    public String getTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public long computeHash(AdConfig config) {
        // Objects.hash of a single value is 31 plus that value's hash code, or 31 for null,
        // widened to long.
        return Objects.hash(config.getAdType());
    }

    public static class InstanceHolder {
        public static final AdTypeKeyedQueue INSTANCE = new AdTypeKeyedQueue();

        public static AdTypeKeyedQueue getInstance() {
            return INSTANCE;
        }
    }

    public static AdTypeKeyedQueue getInstance() {
        return InstanceHolder.getInstance();
    }
}
