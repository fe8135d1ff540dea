package app.core;

import com.google.gson.reflect.TypeToken;
import com.obj.ppbb.XProtocl;

import app.json3.GsonProvider;

/** Puts a request body into the ad server's envelope, and reads a typed answer out of one. */
public final class ProtocolConverter {

    private ProtocolConverter() {
    }

    public static XProtocl toRequest(Object body) {
        return new XProtocl(body);
    }

    /** The answer, or null when the envelope holds none or not of that type. */
    public static <T> T fromResponse(XProtocl.XResponse response, TypeToken<T> type) {
        // A missing envelope or empty data gives null without touching Gson.
        if (response == null || response.data == null) {
            return null;
        }
        try {
            // Bad JSON or a type mismatch throws from Gson and becomes null, so callers can't tell
            // it from an empty envelope.
            return GsonProvider.getGson().fromJson(response.data, type.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
