/*
 * Converts between bytes, hex text and four-byte little-endian ints. bytesToHexString looks up
 * each nibble in a 16-character table, and encodeHexStr joins that output. hexStr2Str parses digit
 * pairs back into UTF-8 text. bytesToInt and intToBytes2 undo each other.
 */
package top.melsalor.serverlibrary.server;

import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 字节与十六进制工具（多字节整数低位在前，与帧里的长度、CRC 顺序一致）
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 每个字节转成两位大写十六进制字符串，如 {(byte)0xFE} -> {"FE"}
     */
    public static String[] bytesToHexString(byte[] data) {
        String[] hex = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            // The 0x0F mask after the shift removes sign extension; e.g. (byte)0xFE, which is -2,
            // gives indexes 15 and 14.
            hex[i] = "" + DIGITS[(data[i] >> 4) & 0x0F] + DIGITS[data[i] & 0x0F];
        }
        return hex;
    }

    /**
     * 整个数组转成连续的大写十六进制字符串
     */
    public static String encodeHexStr(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (String s : bytesToHexString(data)) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转成字符串，如 "2B312E3235" -> "+1.25"
     */
    public static String hexStr2Str(String hexStr) {
        // Integer division drops the last character of an odd-length input, and a pair that is not
        // hex throws NumberFormatException.
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, Charset.forName("UTF-8"));
    }

    /**
     * 从 offset 起的4个字节（低位在前）转成int
     */
    public static int bytesToInt(byte[] src, int offset) {
        // Masking each byte with 0xFF keeps its sign from filling higher bits; e.g. {0x10, 0x27,
        // 0, 0} gives 10000. Needs at least offset + 4 bytes.
        return (src[offset] & 0xFF)
                | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24);
    }

    /**
     * int转成4个字节（低位在前），与 bytesToInt 配套
     */
    public static byte[] intToBytes2(int value) {
        // Each cast keeps the low 8 bits of its shift; e.g. 10000 gives {0x10, 0x27, 0, 0}.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * IoBuffer 剩余内容转成 byte[]
     */
    public static byte[] ioBufferToByte(IoBuffer buffer) {
        byte[] b = new byte[buffer.remaining()];
        // Reading moves the position to the limit, so these bytes cannot be read again from the
        // buffer without rewinding it.
        buffer.get(b);
        return b;
    }
}
