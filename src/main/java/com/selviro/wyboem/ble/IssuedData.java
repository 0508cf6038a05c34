/*
 * Builds command frames to send to a meter, all through IssuedUtil.getSendByte with a type byte
 * and a payload.
 */
package com.selviro.wyboem.ble;

import java.util.Calendar;

/**
 * 下发给表的帧（IssuedUtil 格式 AB CD type payload sumHi sumLo）。
 */
public class IssuedData {
    /** 校时帧的 type；负载：年-2000、月、日、时、分、秒 */
    private static final byte TIME_SETTING = (byte) 0xA0;

    /** 按键：type 为键码，负载由调用方给（4 字节 0） */
    public static byte[] keystrokeOperation(byte keyCode, byte[] payload) {
        // The key code goes in as the frame type.
        return IssuedUtil.getSendByte(keyCode, payload);
    }

    /** P_66 校时，取手机当前时间 */
    public static byte[] timeSetting() {
        // Calendar.MONTH is 0-based, hence +1; the year is sent as year minus 2000, and each cast
        // keeps the low 8 bits.
        Calendar c = Calendar.getInstance();
        return IssuedUtil.getSendByte(TIME_SETTING, new byte[]{
                (byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)});
    }
}
