package app.convert;

import java.lang.reflect.Type;

import payload.EncodedPayload;
import payload.ReceivedPayload;

/**
 * Define a base, generic data converter
 *
 * @param <L> input type
 * @param <Z> output type
 */
public interface Converter<L, Z> {

    Z convert(L l) throws Exception;

    /**
     * Create a converter instance based on type argument
     */
    abstract class ConverterFactory {

        public Converter<?, EncodedPayload> createEncoder(Type type) {
            return null;
        }

        public Converter<ReceivedPayload, ?> createDecoder(Type type) {
            return null;
        }
    }
}
