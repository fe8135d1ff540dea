// Stand-in for the ad server's protocol envelope (com.obj.ppbb.XProtocl, a protobuf message whose
// schema is not known here): each request and each response carries one JSON payload, "data".
package com.obj.ppbb;

import com.google.gson.JsonElement;

public final class XProtocl {

    public final Object data;

    public XProtocl(Object data) {
        this.data = data;
    }

    public static final class XResponse {
        public JsonElement data;
    }
}
