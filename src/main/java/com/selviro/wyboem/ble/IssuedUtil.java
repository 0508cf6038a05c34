package com.selviro.wyboem.ble;

public class IssuedUtil {

    public static final byte HEAD_INDEX = (byte) 0xab;
    public static final byte HEAD_INDEX_TWO = (byte) 0xcd;

    /**
     * Frame layout: 0xab, 0xcd, type, content, then a two-byte checksum with the high byte first.
     * Null content gives a 5-byte frame with no payload.
     */
    public static byte[] getSendByte(byte type, byte[] content) {
        byte[] bytes;
        if (content == null) {
            bytes = new byte[5];
        } else {
            bytes = new byte[content.length + 5];
        }
        bytes[0] = HEAD_INDEX;
        bytes[1] = HEAD_INDEX_TWO;
        bytes[2] = type;
        if (content != null){
            System.arraycopy(content, 0, bytes, 3, content.length);
        }
        // checksum over header and content, stored in the last two bytes
        int sum = 0;
        // Sums the unsigned value of every byte before the checksum. Example: type 0x01 with no
        // content gives 171 + 205 + 1 = 377 = 0x0179, sent as 0x01, 0x79.
        for (int i = 0; i < bytes.length - 2; i++) {
            sum += bytes[i] & 0xff;
        }

        // Above 65535 the high byte keeps only the low 8 bits of sum/256.
        bytes[bytes.length - 2] = (byte) (sum / 256);
        bytes[bytes.length - 1] = (byte) (sum & 0xff);

        return bytes;
    }

}
