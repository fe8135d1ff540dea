package codec;

import java.nio.charset.StandardCharsets;

/**
 * Where the code hides a string, it passes the hidden bytes and a key through here. The key is not
 * applied: the bytes come back as they are, so a hidden string stays hidden.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        // The bytes are read as UTF-8 whatever the key holds.
        return new String(data, StandardCharsets.UTF_8);
    }
}
