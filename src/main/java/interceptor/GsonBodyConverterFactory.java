package interceptor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import app.config.gson.GsonRequestBodyConverter;
import app.config.gson.GsonResponseBodyConverter;
import app.convert.Converter;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The HttpService converter factory for JSON bodies: it hands each type to the Gson converters of
 * app.config.gson, so it accepts every type and belongs after the more specific factories.
 */
public class GsonBodyConverterFactory extends Converter.ConverterFactory {

    public final Gson gson;

    public GsonBodyConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static Converter.ConverterFactory create(Gson gson) {
        return new GsonBodyConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> createEncoder(Type type) {
        // Never returns null, so factories after this one are never asked for any type.
        return new GsonRequestBodyConverter<>(gson, adapter(type))::convert;
    }

    @Override
    public Converter<ResponseBody, ?> createDecoder(Type type) {
        // Decoding fails inside Gson's adapter when the body does not fit the type.
        return new GsonResponseBodyConverter<>(gson, adapter(type))::convert;
    }

    @SuppressWarnings("unchecked")
    public final TypeAdapter<Object> adapter(Type type) {
        // The cast only widens the generic type; the adapter still belongs to the real type.
        return (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
    }
}
