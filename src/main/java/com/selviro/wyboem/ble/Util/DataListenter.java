/*
 * Declares the one callback through which a decoded meter reading, with its text, frame and flag
 * arrays, reaches listeners.
 */
package com.selviro.wyboem.ble.Util;

import com.selviro.wyboem.myenum.DeviceType;

/**
 * 一个解出的读数：型号、地址、值、显示文字、LCD 标志、明文帧、附加标志（见 BleComputeUtil）。
 */
public interface DataListenter {
    void mainNum(DeviceType deviceType, String mac, double value, String valueText,
                 boolean[] flags, byte[] frame, boolean[] extraFlags);
}
