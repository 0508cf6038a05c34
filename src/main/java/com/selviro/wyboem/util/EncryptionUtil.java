package com.selviro.wyboem.util;

/**
 * 帧编码：第 i 字节异或 (0x5A + 0x3B * i) 的低 8 位。dec_code 还原 enc_code。
 */
public class EncryptionUtil {

    public static byte[] enc_code(byte[] plain) {
        byte[] out = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) out[i] = (byte) (plain[i] ^ (0x5A + 0x3B * i));
        return out;
    }

    public static byte[] dec_code(byte[] coded) {
        return enc_code(coded);
    }
}
