/*
 * Wraps a javax.crypto Cipher for AES, built from a mode name, a padding name, raw key bytes and
 * an optional IV. The static encrypt and decrypt helpers build a fresh instance for each call,
 * while the instance methods reuse one Cipher and re-initialise it before every doFinal. Because
 * of that re-initialisation, one instance can switch between encrypting and decrypting, but the
 * calls share a single Cipher's state.
 */
package app.crypto2;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 基于 AES 加密算法的块加密实现。
 * 支持多种加密模式和填充方式。
 */
public class AesCipher {
    public static final String ALGORITHM_AES = "AES";

    public static final String MODE_NONE = "NONE";
    public static final String MODE_CBC = "CBC";
    public static final String MODE_PCBC = "PCBC";
    public static final String MODE_CTR = "CTR";
    public static final String MODE_CTS = "CTS";
    public static final String MODE_CFB = "CFB";
    public static final String MODE_OFB = "OFB";
    public static final String MODE_ECB = "ECB";
    public static final String MODE_CCM = "CCM";
    public static final String MODE_GCM = "GCM";

    public static final String PADDING_NO = "NoPadding";
    public static final String PADDING_PKCS1 = "PKCS1Padding";
    public static final String PADDING_PKCS5 = "PKCS5Padding";
    public static final String PADDING_PKCS7 = "PKCS7Padding";
    public static final String PADDING_OAEP = "OAEPPadding";
    public static final String PADDING_ISO10126 = "ISO10126Padding";
    public static final String PADDING_ANSI_X923 = "ANSIX923Padding";
    public static final String PADDING_ZERO_BYTE = "ZeroBytePadding";

    public final Cipher cipher;
    public final IvParameterSpec ivSpec;
    public final SecretKeySpec keySpec;

    public AesCipher(String mode, String padding, byte[] key, byte[] iv) throws Exception {
        // The parts are joined into a transformation string, for example mode "CBC" and padding
        // "PKCS5Padding" give "AES/CBC/PKCS5Padding", and getInstance throws if no provider
        // supports that combination.
        cipher = Cipher.getInstance(ALGORITHM_AES + "/" + mode + "/" + padding);
        // A null iv leaves ivSpec null, so init receives no parameters, which suits modes such as
        // ECB that take no IV.
        ivSpec = (iv == null) ? null : new IvParameterSpec(iv);
        // The key length is not checked here; an unsupported length only fails later, when init
        // runs.
        keySpec = new SecretKeySpec(key, ALGORITHM_AES);
    }

    /**
     * AES 解密
     */
    public static byte[] decrypt(String mode, String padding, byte[] key, byte[] iv, byte[] data) throws Exception {
        // Each static call repeats the transformation lookup and key setup, since it builds a new
        // AesCipher.
        AesCipher cipher = new AesCipher(mode, padding, key, iv);
        return cipher.decrypt(data);
    }

    /**
     * AES 加密
     */
    public static byte[] encrypt(String mode, String padding, byte[] key, byte[] iv, byte[] data) throws Exception {
        AesCipher cipher = new AesCipher(mode, padding, key, iv);
        return cipher.encrypt(data);
    }

    /**
     * AES 解密
     */
    public byte[] decrypt(byte[] data) throws Exception {
        // Calling init before every doFinal resets the cipher, so an earlier call or direction
        // cannot leak into this one, and the whole input is processed in a single step.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    /**
     * AES 加密
     */
    public byte[] encrypt(byte[] data) throws Exception {
        // The same reset applies here, with the same key and IV used for encryption.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }
}
