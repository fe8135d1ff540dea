package app.crypto2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void hashesTextAndFiles() throws Exception {
        // This is the well-known MD5 digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72",
                HashUtils.hashString(HashUtils.MD5_ALGORITHM, "abc", StandardCharsets.UTF_8));
        File file = File.createTempFile("hash", ".bin");
        Files.write(file.toPath(), new byte[]{(byte) 0xAB, 0x00, 0x7F});
        // Hashing the file must give the same digest as hashing its bytes in memory, the high byte
        // 0xAB included.
        assertEquals(HashUtils.digestHex(HashUtils.SHA256_ALGORITHM, new byte[]{(byte) 0xAB, 0x00, 0x7F}),
                HashUtils.hashFileHex(HashUtils.SHA256_ALGORITHM, file));
    }

    @Test
    public void aesDecryptReversesEncrypt() throws Exception {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] iv = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);
        byte[] data = "route plan".getBytes(StandardCharsets.UTF_8);
        // The 16-byte key selects AES-128, and the IV must equal the 16-byte AES block size for
        // CBC.
        byte[] sealed = AesCipher.encrypt(AesCipher.MODE_CBC, AesCipher.PADDING_PKCS5, key, iv, data);
        assertArrayEquals(data, AesCipher.decrypt(AesCipher.MODE_CBC, AesCipher.PADDING_PKCS5, key, iv, sealed));
    }

    @Test
    public void rsaOpensWhatThePrivateKeySealed() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // With a 1024-bit key, PKCS#1 padding leaves room for up to 117 bytes, so "token" fits in
        // one block.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Cipher server = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Sealed with the private key, so only the public key can open it.
        server.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        byte[] sealed = server.doFinal("token".getBytes(StandardCharsets.UTF_8));
        // getEncoded gives the X.509 form of the public key, which decryptWithKey is handed.
        assertEquals("token", new String(RsaCipher.decryptWithKey(pair.getPublic().getEncoded(), sealed),
                StandardCharsets.UTF_8));
    }

    @Test
    public void hexCodecInvertsEachByte() {
        // Each byte is the bitwise complement: 0x9e flips to 0x61, which is "a".
        assertEquals("abc", HexStringCodec.decodeHexString("9e9d9c"));
    }
}
