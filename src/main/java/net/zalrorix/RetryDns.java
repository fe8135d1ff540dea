/*
 * Wraps one resolver and calls it up to a fixed number of times, three by default. It returns the
 * first non-empty result and throws UnknownHostException once every attempt has failed or come
 * back empty.
 */
package net.zalrorix;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import app.core.Logger2;

/**
 * @description:DNS解析失败时自动重试的解析器
 */
public class RetryDns implements Dns {

    public final Dns resolver;
    public final int attempts;

    public static RetryDns of(Dns resolver) {
        return new RetryDns(resolver);
    }

    public static RetryDns withAttempts(Dns resolver, int attempts) {
        return new RetryDns(resolver, attempts);
    }

    public RetryDns(Dns resolver) {
        this(resolver, 3);
    }

    public RetryDns(Dns resolver, int attempts) {
        this.resolver = resolver;
        this.attempts = attempts;
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        // Attempts run back to back with no delay; if attempts is 0 or below, the loop is skipped
        // and the exception is thrown at once.
        for (int i = 0; i < attempts; i++) {
            try {
                List<InetAddress> addresses = resolver.lookup(host);
                if (!addresses.isEmpty()) {
                    return addresses;
                }
                Logger2.log("RetryDns", "Empty result for " + host + ", retrying");
            } catch (UnknownHostException e) {
                Logger2.log("RetryDns", "Failed to resolve " + host + ", retrying");
            }
        }
        // 截至最大尝试次数仍然解析失败，抛出异常
        Logger2.log("RetryDns", "Could not resolve " + host + " after " + attempts + " attempts");
        throw new UnknownHostException("Could not resolve " + host + " after " + attempts + " attempts");
    }
}
