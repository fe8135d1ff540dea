/*
 * Tries several DNS resolvers in the given order and returns the first non-empty result. It throws
 * UnknownHostException only after each resolver has failed, returned nothing or been null.
 */
package net.zalrorix;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import app.core.Logger2;

/**
 * @description:当主DNS解析器不可用时，系统会使用其他DNS解析器进行域名解析
 */
public class FallbackDns implements Dns {

    public final Dns[] resolvers;

    /**
     * 构造函数，接受可变数量的 Dns 实例参数，并将其存储在 resolvers 数组中。
     */
    public FallbackDns(Dns... resolvers){
        // The varargs array is stored as is, so an array passed in directly stays shared with the
        // caller.
        this.resolvers = resolvers;
    }

    /**
     * 静态方法 of 创建一个 FallbackDns 实例，使用可变数量的 Dns 实例参数。
     */
    public static FallbackDns of(Dns... resolvers) {
        return new FallbackDns(resolvers);
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        Logger2.debugFormatted("FallbackDns", "lookup: %s, thread: %s", host, Thread.currentThread().getName());
        // Any Exception from a resolver, not only UnknownHostException, is logged and the next one
        // is tried; an empty list also moves on.
        for (Dns resolver : resolvers) {
            if (resolver == null) {
                continue;
            }
            try {
                List<InetAddress> addresses = resolver.lookup(host);
                if (!addresses.isEmpty()) {
                    return addresses;
                }
            } catch (Exception e) {
                Logger2.log("FallbackDns", "lookup failed: " + e.getMessage());
            }
        }
        // Also reached at once when resolvers is empty, as with of() called with no arguments.
        throw new UnknownHostException("All Dns failed to resolve " + host);
    }
}
