package logging;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

/**
 * Prints what LoggingInterceptor saw: the request and response lines, their headers from level
 * HEADERS on and their text bodies at level BODY, to the builder's logger (Logs when none is set).
 */
public final class HttpLogPrinter {

    /**
     * Adds the body only at level BODY; at lower levels this logs the same as logRequest. A body
     * that fails to write is logged as empty.
     */
    public static void logRequestWithBody(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder msg = requestLines(builder, request);
        if (builder.getLevel() == LogLevel.BODY) {
            msg.append('\n').append(formatBody(bodyText(request)));
        }
        print(builder, true, builder.getType(), msg.toString());
    }

    public static void logRequest(LoggingInterceptor.Builder builder, Request request) {
        print(builder, true, builder.getType(), requestLines(builder, request).toString());
    }

    /** Indents a JSON object or array; any other text is returned as it is. */
    public static String formatBody(String body) {
        // Only the trimmed text decides the format, and toString(2) indents by two spaces. JSON
        // that fails to parse falls through, and the untrimmed body comes back.
        String text = body.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(2);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(2);
            }
        } catch (JSONException ignored) {
        }
        return body;
    }

    /**
     * A failed response always logs at Log.WARN, whatever type the builder sets. At BODY the body
     * is appended as given and is not reformatted.
     */
    public static void logResponseWithBody(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful,
                                           int code, String url, String body, List<String> segments) {
        StringBuilder msg = responseLine(tookMs, code, url, segments);
        if (builder.getLevel() == LogLevel.BODY) {
            msg.append('\n').append(body);
        }
        print(builder, false, isSuccessful ? builder.getType() : Log.WARN, msg.toString());
    }

    public static void logResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful,
                                   int code, String url, List<String> segments) {
        print(builder, false, isSuccessful ? builder.getType() : Log.WARN,
                responseLine(tookMs, code, url, segments).toString());
    }

    private static StringBuilder requestLines(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder msg = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        // BASIC keeps just the method and URL line; every other level adds the headers.
        if (builder.getLevel() != LogLevel.BASIC) {
            msg.append('\n').append(request.headers());
        }
        return msg;
    }

    /**
     * Example: code 200, url u, segments [a, b] and 35 ms give "<-- 200 u /a/b (35 ms)". Empty
     * segments leave a lone "/".
     */
    private static StringBuilder responseLine(long tookMs, int code, String url, List<String> segments) {
        return new StringBuilder("<-- ").append(code).append(' ').append(url)
                .append(" /").append(String.join("/", segments)).append(" (").append(tookMs).append(" ms)");
    }

    private static String bodyText(Request request) {
        // The body is copied into a fresh buffer and read back as UTF-8.
        Buffer buffer = new Buffer();
        try {
            request.body().writeTo(buffer);
        } catch (IOException e) {
            return "";
        }
        return buffer.readUtf8();
    }

    /**
     * isRequest picks the request or the response tag. Logs is used only when the builder has no
     * logger.
     */
    private static void print(LoggingInterceptor.Builder builder, boolean isRequest, int priority, String msg) {
        HttpLogger logger = builder.getLogger();
        if (logger == null) {
            Logs.log(priority, builder.getTag(isRequest), msg);
        } else {
            logger.log(priority, builder.getTag(isRequest), msg);
        }
    }
}
