package app.convert;

import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Define a base, generic data converter
 *
 * @param <L> input type
 * @param <Z> output type
 */
public interface Converter<L, Z> {

    Z convert(L input) throws Exception;

    /**
     * Create a converter instance based on type argument
     */
    abstract class ConverterFactory {

        public Converter<?, RequestBody> createEncoder(Type type) {
            return null;
        }

        public Converter<ResponseBody, ?> createDecoder(Type type) {
            return null;
        }
    }
}
