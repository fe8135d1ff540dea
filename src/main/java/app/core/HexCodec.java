package app.core;

import java.nio.charset.StandardCharsets;

import app.crypto2.HexStringCodec;

/** Text stored as the hex of its bitwise-NOTed UTF-8 bytes (the form {@link HexStringCodec} reads). */
public final class HexCodec {

    private HexCodec() {
    }

    /**
     * Each UTF-8 byte is inverted and written as two lowercase hex digits, so empty text gives an
     * empty string.
     */
    public static String stringToHex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // The mask drops the sign bits that ~ leaves on a byte, e.g. 'A' (0x41) becomes "be".
            sb.append(String.format("%02x", ~b & 0xFF));
        }
        return sb.toString();
    }

    public static String hexToString(String hex) {
        return HexStringCodec.decodeHexString(hex);
    }
}
