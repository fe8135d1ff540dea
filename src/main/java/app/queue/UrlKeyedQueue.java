package app.queue;

import java.util.Objects;

import app.ad2.AdConfig;
import codec.StringDecoder;

public final class UrlKeyedQueue extends KeyedRequestQueue {
    public UrlKeyedQueue() {

    }

    @Override
    public String getTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public long computeHash(AdConfig config) {
        return Objects.hash(config.getAdType());
    }

    public static class InstanceHolder {
        public static final UrlKeyedQueue INSTANCE = new UrlKeyedQueue();

        public static UrlKeyedQueue getInstance() {
            return INSTANCE;
        }
    }

    public static UrlKeyedQueue getInstance() {
        return InstanceHolder.getInstance();
    }
}
