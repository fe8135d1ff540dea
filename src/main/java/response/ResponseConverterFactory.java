package response;

import java.lang.reflect.Type;

import app.convert.Converter;
import okhttp3.ResponseBody;

/**
 * Built-in decoder: a String result gets the response body's text as it is.
 */
public class ResponseConverterFactory extends Converter.ConverterFactory {

    public static Converter.ConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> createDecoder(Type type) {
        // Only exactly String.class is handled; anything else returns null.
        if (type == String.class) {
            // string() reads the whole body into memory once, and the body cannot be read again
            // afterward.
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        return null;
    }
}
