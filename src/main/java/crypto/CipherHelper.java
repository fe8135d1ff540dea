package crypto;

import codec.StringDecoder;

/** The WindMill adapters' name for {@link StringDecoder}, held by adapter.windmill.StringDecryptor. */
public final class CipherHelper {

    /**
     * Only forwards to StringDecoder; the instance holds no state.
     */
    public String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
