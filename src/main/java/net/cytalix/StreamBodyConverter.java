/*
 * Turns an InputStream into an OkHttp request body by reading the whole stream into memory and
 * wrapping those bytes as application/octet-stream.
 */
package net.cytalix;

import java.io.InputStream;

import app.convert.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * @description:用于将 InputStream 转换为 RequestBody
 */
public class StreamBodyConverter<T extends InputStream> implements Converter<T, RequestBody> {

    @Override
    public RequestBody convert(T body) throws Exception {
        byte[] bytes = Okio.buffer(Okio.source(body)).readByteArray();
        // The range from offset 0 to bytes.length covers the full array, including an empty
        // stream.
        return RequestBody.create(bytes, MediaType.parse("application/octet-stream"), 0, bytes.length);
    }

}
