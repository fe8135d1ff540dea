/*
 * Checks two pieces that handle request and reply bodies. The shared Gson from GsonProvider
 * serializes a config request and parses a generic reply list. The factory from
 * StreamBodyConverterFactory offers no decoder for String but encodes input streams into request
 * bodies.
 */
package app.json3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config3.ConfCodes;
import app.config3.ItemList;
import app.convert.Converter;
import net.cytalix.StreamBodyConverterFactory;
import okhttp3.RequestBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class JsonTest {

    @Test
    public void configRequestAndReplyGoThroughTheSharedGson() {
        assertEquals("{\"confCodes\":[\"ad_strategy\"]}",
                GsonProvider.getGson().toJson(new ConfCodes(new String[]{"ad_strategy"})));
        ItemList<Map<String, Object>> list = GsonProvider.getGson().fromJson(
                "{\"list\":[{\"confCode\":\"ad_strategy\",\"value\":{\"adEnabled\":true}}]}",
                new TypeToken<ItemList<Map<String, Object>>>() {}.getType());
        assertEquals("ad_strategy", list.getItems().get(0).getConfCode());
        assertEquals(true, list.getItems().get(0).getValue().get("adEnabled"));
        // The expected text puts a before b, so the map from mapOf2 must iterate in the order its
        // pairs were given.
        assertEquals("{\"a\":1,\"b\":\"x\"}", GsonProvider.getGson().toJson(MapUtils.mapOf2("a", 1, "b", "x")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void converterFactoryEncodesStreams() throws Exception {
        Converter.ConverterFactory factory = StreamBodyConverterFactory.create();
        // Null means the factory declines to build a decoder for String replies.
        assertNull(factory.createDecoder(String.class));
        Converter<InputStream, RequestBody> encoder =
                (Converter<InputStream, RequestBody>) factory.createEncoder(ByteArrayInputStream.class);
        Buffer sink = new Buffer();
        encoder.convert(new ByteArrayInputStream(new byte[]{1, 2, 3})).writeTo(sink);
        // Three input bytes give a three-byte body.
        assertEquals(3, sink.size());
        // available() gives only the first part's bytes; the body holds both parts
        sink.clear();
        encoder.convert(new SequenceInputStream(new ByteArrayInputStream(new byte[]{1, 2}),
                new ByteArrayInputStream(new byte[]{3}))).writeTo(sink);
        assertEquals(3, sink.size());
    }
}
