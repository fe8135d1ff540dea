package app.crypto2;

import java.nio.charset.StandardCharsets;

/**
 * Provides functionality for handling hexadecimal string encoding.
 */
public class HexStringCodec {

    /**
     * Converts a hexadecimal string back to its readable form.
     *
     * @param hexString The hexadecimal string to decode.
     * @return The decoded readable string.
     */
    public static String decodeHexString(String hexString) {
        // Convert the input string to a byte array using UTF-8 encoding.
        byte[] bytes = hexString.getBytes(StandardCharsets.UTF_8);

        // Initialize an array to hold the decoded bytes.
        byte[] decodedBytes = new byte[bytes.length / 2];

        // Iterate over the byte array in pairs.
        for (int i = 0; i < bytes.length; i += 2) {
            // Extract two bytes as a string.
            String part = new String(bytes, i, 2);

            // Convert the string to an integer and apply bitwise NOT, then cast to byte.
            decodedBytes[i / 2] = (byte) ~Integer.parseInt(part, 16);
        }

        // Convert the byte array back to a string using UTF-8 encoding.
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }
}
