package com.selviro.wyboem.ble.Util;

import com.selviro.wyboem.ble.BleDTO;
import com.selviro.wyboem.ble.IssuedUtil;
import com.selviro.wyboem.myenum.DeviceType;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * 万用表读数帧的解码，以及从标志位算出图标、单位前缀和单位。
 *
 * <p>帧格式（明文；空中和远程传的是 EncryptionUtil.enc_code 之后的字节）沿用 IssuedUtil 的
 * {@code AB CD type payload sumHi sumLo}，读数帧共 16 字节：
 * <pre>
 * [0]  0xAB  [1] 0xCD
 * [2]  type：型号，1 = QB_5G，2 = S_5G，3 = AB_300，4 = P_66
 * [3..6]  LCD 上的数字去掉小数点，有符号 32 位整数，高字节在前
 * [7]  小数位数 0..9；值 = 整数 / 10^小数位数，显示文字按这个位数（1234、3 位 -> 1.234 "1.234"）
 * [8]  标记：0 = 数字；1..7 = "OL" 999.999，"AUTO" 999.998，"EF" 999.997，"----" 999.996，
 *      "---" 999.995，"--" 999.994，"-" 999.993（此时值为这个标记数，文字为标记文字，[3..7] 不用）
 * [9..12] LCD 标志字，32 位高字节在前，第 i 位（最低位为第 0 位）= flags[i]
 * [13] 附加标志：bit0 PEAK，bit1 INRUSH，bit2 AUTO 字样（只有 QB_5G、S_5G、AB_300 用）
 * [14] [15] 校验：[0..13] 各字节无符号相加，高字节在前（同 IssuedUtil.getSendByte）
 * </pre>
 * 标志位（flags[i]），各型号共用的：
 * 0 AC，3 电量低，4 DC，5 二极管，6 蜂鸣（通断），12 V，15 A，16 F，17 Ω，18 Hz，20 ℃，21 ℉，
 * 19 n，25 u，26 m，27 k，28 M。
 * QB_5G / S_5G / AB_300：1 Δ（AB_300），2 HOLD，13 电流挡，14 自动量程，22 频率挡，
 * 23 REL（QB_5G）/ 品质（AB_300）。
 * P_66：1 AUTO，7 REL，8 HOLD，9 PEAK，10 MAX，11 MIN，24 频率挡。29..31 不用。
 * 校验不对、长度或型号不对的帧不是读数帧。
 */
public class BleComputeUtil {
    private static final int FRAME_LENGTH = 16;

    private static final double[] MARK_VALUES = {999.999, 999.998, 999.997, 999.996, 999.995, 999.994, 999.993};
    private static final String[] MARK_TEXTS = {"OL", "AUTO", "EF", "----", "---", "--", "-"};
    private static final String[] START_UNITS = {"", "n", "u", "M", "m", "k"};
    private static final String[] END_UNITS = {"", "V", "A", "F", "\u03a9", "Hz", "\u2109", "\u2103"};

    /** 解出读数（mac、值、显示文字、flags、明文帧）；frame 已经 getDeviceType 认过，小数位或标记不对时返回 null */
    public static BleDTO decode(String mac, byte[] frame) {
        int count = readInt(frame, 3);
        int decimals = frame[7] & 0xff;
        int mark = frame[8] & 0xff;
        if (decimals > 9 || mark > MARK_VALUES.length) return null;
        int word = readInt(frame, 9);
        boolean[] flags = new boolean[32];
        for (int i = 0; i < flags.length; i++) flags[i] = (word >>> i & 1) == 1;
        if (mark > 0) {
            return new BleDTO(mac, MARK_VALUES[mark - 1], MARK_TEXTS[mark - 1], flags, frame);
        }
        return new BleDTO(mac, count / Math.pow(10, decimals),
                BigDecimal.valueOf(count, decimals).toPlainString(), flags, frame);
    }

    /** 帧的型号；不是合法读数帧时为 null */
    public static DeviceType getDeviceType(byte[] frame) {
        if (frame == null || frame.length != FRAME_LENGTH) return null;
        int type = frame[2];
        if (type < 1 || type > DeviceType.values().length) return null;
        byte[] check = IssuedUtil.getSendByte(frame[2], Arrays.copyOfRange(frame, 3, FRAME_LENGTH - 2));
        return Arrays.equals(check, frame) ? DeviceType.values()[type - 1] : null;
    }

    /** 附加标志：[0] PEAK，[1] INRUSH，[2] AUTO */
    public static boolean[] getExtraFlags(byte[] frame) {
        int b = frame[13];
        return new boolean[]{(b & 1) != 0, (b & 2) != 0, (b & 4) != 0};
    }

    /** 图标：1 AC，2 DC，3 二极管，4 蜂鸣，34 二极管加蜂鸣，0 无 */
    public static int getTag(DeviceType type, boolean[] flags) {
        if (flags[5] && flags[6]) return 34;
        if (flags[5]) return 3;
        if (flags[6]) return 4;
        if (flags[0]) return 1;
        if (flags[4]) return 2;
        return 0;
    }

    /** 前缀：0 无，1 n，2 u，3 M，4 m，5 k */
    public static int getStartUnit(DeviceType type, boolean[] flags) {
        return first(flags, 19, 25, 28, 26, 27);
    }

    /** 单位：0 无，1 V，2 A，3 F，4 Ω，5 Hz，6 ℉，7 ℃ */
    public static int getEndUnit(DeviceType type, boolean[] flags) {
        return first(flags, 12, 15, 16, 17, 18, 21, 20);
    }

    public static String getStartUnitString(DeviceType type, boolean[] flags) {
        return START_UNITS[getStartUnit(type, flags)];
    }

    public static String getEndUnitString(DeviceType type, boolean[] flags) {
        return END_UNITS[getEndUnit(type, flags)];
    }

    /** 前缀加单位，如 "mV" */
    public static String getUnit(DeviceType type, boolean[] flags) {
        return getStartUnitString(type, flags) + getEndUnitString(type, flags);
    }

    /** bits 中第一个亮着的标志是第几个（从 1 起），都不亮为 0 */
    private static int first(boolean[] flags, int... bits) {
        for (int i = 0; i < bits.length; i++) {
            if (flags[bits[i]]) return i + 1;
        }
        return 0;
    }

    private static int readInt(byte[] b, int i) {
        return (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
    }
}
