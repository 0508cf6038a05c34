/*
 * Converts between hex text and byte arrays for Bluetooth data, with two hex digits per byte.
 * hexStringToByte parses the text, and the toHexString overloads build upper-case text, with or
 * without a separator between bytes.
 */
package com.selviro.blue.utils;

public class BleUtils {

    /**
     * 将16进制字符串转换成byte数组

     * @return byte数组
     */
    public static byte[] hexStringToByte(String hex) {
        // An odd-length string loses its last character. For example, "ABC" gives len 1 and the
        // single byte 0xAB.
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toUpperCase().toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // The first digit becomes the high four bits. For example, "4F" gives 4 << 4 | 15,
            // which is 0x4F.
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    private static int toByte(char c) {
        // The result is the digit's position in the table. The input was upper-cased before this
        // call, so lower-case digits are found too.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 将指定byte数组转换成16进制字符串
     */
    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            buffer.append(toHexString(b[i]));
        }
        return buffer.toString().toUpperCase();
    }

    /**
     * 将指定byte数组转换成16进制字符串，以split分隔
     */
    public static String toHexString(byte[] b, String split) {
        StringBuffer buffer = new StringBuffer();
        // Returning early stops the code after the loop from reading b[-1].
        if (b.length == 0) return "";
        // The loop stops before the last byte, so the separator only goes between bytes. For
        // example, {0x01, 0xAB} with ":" gives "01:AB".
        for (int i = 0; i < b.length-1; ++i) {
            buffer.append(toHexString(b[i])+split);
        }
        buffer.append(toHexString(b[b.length-1]));
        return buffer.toString().toUpperCase();
    }


    public static String toHexString(byte b) {
        // Masking with 0xFF keeps negative bytes positive. Example: (byte) -1 becomes 255, which
        // gives "FF".
        String s = Integer.toHexString(b & 0xFF);
        // A single digit is padded. For example, 0x0A gives "a", which becomes "0A".
        if (s.length() == 1) {
            return ("0" + s).toUpperCase();
        } else {
            return s.toUpperCase();
        }
    }
}
