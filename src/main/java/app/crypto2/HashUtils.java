/*
 * Computes message digests of strings, byte arrays, files and streams with any algorithm name that
 * MessageDigest accepts, such as the MD5, SHA-1 and SHA-256 constants, and renders the digests as
 * lowercase hex. Strings and byte arrays go through digest, while files go through hashStream.
 * Each hex variant wraps the matching byte result with toHex.
 */
package app.crypto2;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.MessageDigest;

public class HashUtils {
    public static final String MD5_ALGORITHM = "MD5";
    public static final String SHA1_ALGORITHM = "SHA-1";
    public static final String SHA256_ALGORITHM = "SHA-256";

    public static final String[] HEX_DIGITS = {
            "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "a", "b", "c", "d", "e", "f"
    };

    public static String hashString(String algorithm, String input, Charset charset) throws Exception {
        return toHex(digestString(algorithm, input, charset));
    }

    public static byte[] hashFile(String algorithm, File file) throws Exception {
        // Files.newInputStream from java.nio.file is used only from API level O up, with
        // FileInputStream as the fallback on older levels; try-with-resources closes the stream in
        // both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try (InputStream inputStream = Files.newInputStream(file.toPath())) {
                return hashStream(algorithm, inputStream);
            }
        } else {
            try (InputStream inputStream = new FileInputStream(file)) {
                return hashStream(algorithm, inputStream);
            }
        }
    }

    public static String hashFileHex(String algorithm, File file) throws Exception {
        return toHex(hashFile(algorithm, file));
    }

    public static String hashStreamHex(String algorithm, InputStream inputStream) throws Exception {
        return toHex(hashStream(algorithm, inputStream));
    }

    /**
     * The stream is read to its end but never closed here, so the caller keeps ownership of it.
     */
    public static byte[] hashStream(String algorithm, InputStream inputStream) throws Exception {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        byte[] buffer = new byte[1024];
        int length;

        // Only the first length bytes of each 1024-byte read are fed to the digest, so a short
        // final chunk adds no stale bytes.
        while ((length = inputStream.read(buffer)) != -1) {
            messageDigest.update(buffer, 0, length);
        }

        return messageDigest.digest();
    }

    /**
     * 使用字节数组编码
     *
     * @param algorithm 算法名称
     * @param input     字节数组
     * @return 哈希字节数组
     */
    public static byte[] digest(String algorithm, byte[] input) throws Exception {
        // 获取指定算法的 MessageDigest 实例
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        // 计算输入字节数组的哈希值
        return messageDigest.digest(input);
    }

    /**
     * 使用字节数组编码并转换为十六进制字符串
     *
     * @param algorithm 算法名称
     * @param input     字节数组
     * @return 十六进制字符串
     */
    public static String digestHex(String algorithm, byte[] input) throws Exception {
        return toHex(digest(algorithm, input));
    }

    /**
     * Each byte becomes exactly two characters, so an empty array yields "".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking before the shift keeps the index between 0 and 15 despite sign extension,
            // for example byte -1 (0xFF) gives a high nibble of 15, so "f", and with the low
            // nibble the result is "ff".
            sb.append(HEX_DIGITS[(b & 0xF0) >>> 4]);
            sb.append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    public static byte[] digestString(String algorithm, String input, Charset charset) throws Exception {
        // The charset decides which bytes are hashed, so the same text in UTF-8 and in UTF-16
        // gives different digests.
        return digest(algorithm, input.getBytes(charset));
    }
}
