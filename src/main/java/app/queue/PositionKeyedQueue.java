/*
 * Queue singleton that buckets cached ads by position id, so offers and polls for the same
 * position share one sorted set.
 */
package app.queue;

import java.util.Objects;

import app.ad2.AdConfig;
import codec.StringDecoder;

public final class PositionKeyedQueue extends KeyedRequestQueue {
    public PositionKeyedQueue() {

    }

    @Override
    public String getTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public long computeHash(AdConfig config) {
        return Objects.hash(config.getPositionId());
    }

    /**
     * The nested holder creates the instance on first access, and the JVM's class initialization
     * guards against a second instance.
     */
    public static class InstanceHolder {
        public static final PositionKeyedQueue INSTANCE = new PositionKeyedQueue();

        public static PositionKeyedQueue getInstance() {
            return INSTANCE;
        }
    }

    public static PositionKeyedQueue getInstance() {
        return PositionKeyedQueue.InstanceHolder.getInstance();
    }
}
