/*
 * Wraps an RSA Cipher around a public key parsed from X.509-encoded bytes. Both encrypt and
 * decrypt initialise the cipher with that same public key before doFinal, and the static helpers
 * parse the key again on every call.
 */
package app.crypto2;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 基于 RSA 公钥的加解密实现。
 */
public class RsaCipher {
    public static final String ALGORITHM = "RSA";

    public final Cipher cipher;
    public final PublicKey publicKey;

    public RsaCipher(byte[] publicKey) throws Exception {
        KeyFactory factory = KeyFactory.getInstance(ALGORITHM);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);

        // Naming only "RSA" leaves the mode and padding to the provider's defaults.
        cipher = Cipher.getInstance(ALGORITHM);
        // generatePublic throws if the bytes are not a valid X.509-encoded RSA public key.
        this.publicKey = factory.generatePublic(keySpec);
    }

    /**
     * RSA 解密
     */
    public static byte[] decryptWithKey(byte[] key, byte[] data) throws Exception {
        RsaCipher rsaCipher = new RsaCipher(key);
        return rsaCipher.decrypt(data);
    }

    /**
     * RSA 加密
     */
    public static byte[] encryptWithKey(byte[] key, byte[] data) throws Exception {
        RsaCipher rsaCipher = new RsaCipher(key);
        return rsaCipher.encrypt(data);
    }

    /**
     * RSA 解密
     */
    public byte[] decrypt(byte[] data) throws Exception {
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /**
     * RSA 加密
     */
    public byte[] encrypt(byte[] data) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // doFinal works on one block, so input longer than the key and padding allow fails.
        return cipher.doFinal(data);
    }
}
