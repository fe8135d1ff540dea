/*
 * Decrypts strings through one shared CipherHelper, created once when the class loads.
 */
package adapter.windmill;

public final class StringDecryptor {

    public static final crypto.CipherHelper cipher = new crypto.CipherHelper();

    public static String decrypt(byte[] key, byte[] data) {
        return cipher.decrypt(key, data);
    }
}
