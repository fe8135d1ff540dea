package request;

import java.lang.reflect.Type;

import app.convert.Converter;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Built-in encoder: a String body is sent as UTF-8 text as it is.
 */
public class RequestConverterFactory extends Converter.ConverterFactory {

    /**
     * String bodies are sent as UTF-8 under this content type.
     */
    public static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static Converter.ConverterFactory create() {
        return new RequestConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> createEncoder(Type type) {
        // Only exactly String.class is handled. Any other type returns null, meaning this factory
        // has no encoder for it.
        if (type == String.class) {
            return (Converter<String, RequestBody>) body -> RequestBody.create(body, TEXT);
        }
        return null;
    }
}
