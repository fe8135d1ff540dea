package app.queue;

import java.util.Objects;

import app.ad2.AdConfig;
import codec.StringDecoder;

public final class TagKeyedQueue extends KeyedRequestQueue {
    public TagKeyedQueue() {

    }

    @Override
    public String getTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public long computeHash(AdConfig config) {
        return Objects.hash(config.getPositionId());
    }

    public static class InstanceHolder {
        public static final TagKeyedQueue INSTANCE = new TagKeyedQueue();

        public static TagKeyedQueue getInstance() {
            return INSTANCE;
        }
    }

    public static TagKeyedQueue getInstance() {
        return TagKeyedQueue.InstanceHolder.getInstance();
    }
}
