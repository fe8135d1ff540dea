// Stand-in for the WindMill (ToBid) ad SDK's config internals, com.velrilio.sdk.config: only the members the app calls.
package com.velrilio.sdk.config;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;

/** Fetches the SDK config (JSON) from the config server with a GET of the given address. */
public class ConfigRequest extends Request<SdkConfigResponse> {

    public interface ConfigRequestListener extends Response.ErrorListener {
        void onResponse(SdkConfigResponse response);
    }

    /** The endpoints are a protobuf message: built through its own builder. */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(CommonEndpointsConfig.class, (JsonDeserializer<CommonEndpointsConfig>) (json, type, context) -> {
                JsonObject o = json.getAsJsonObject();
                CommonEndpointsConfig.CommonEndpointsConfigBuilder builder = new CommonEndpointsConfig.CommonEndpointsConfigBuilder();
                if (o.has("log")) builder.setLog(o.get("log").getAsString());
                if (o.has("strategy")) builder.setStrategy(o.get("strategy").getAsString());
                if (o.has("biddingUrl")) builder.setBiddingUrl(o.get("biddingUrl").getAsString());
                if (o.has("config")) builder.setConfig(o.get("config").getAsString());
                return builder.buildCommonEndpointsConfig();
            })
            .create();

    private final ConfigRequestListener listener;

    public ConfigRequest(String url, ConfigRequestListener listener) {
        super(Method.GET, url, listener);
        this.listener = listener;
        setShouldCache(false);
    }

    @Override
    protected Response<SdkConfigResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            return Response.success(GSON.fromJson(text, SdkConfigResponse.class), null);
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(SdkConfigResponse response) {
        listener.onResponse(response);
    }
}
