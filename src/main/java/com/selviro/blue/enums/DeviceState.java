/*
 * Connection states of one device, each carrying a Chinese and an English label for display.
 */
package com.selviro.blue.enums;

import android.content.Context;

/**
 * 设备连接状态，未知地址一律为 DISCONNECT。
 */
public enum DeviceState {
    CONNECT("已连接", "Connected"),
    CONNECTING("连接中", "Connecting"),
    DISCONNECTING("断开中", "Disconnecting"),
    DISCONNECT("未连接", "Disconnected");

    private final String zh;
    private final String en;

    DeviceState(String zh, String en) {
        this.zh = zh;
        this.en = en;
    }

    /** 状态的提示文字，随界面语言 */
    public static String getDeviceState(Context ctx, DeviceState state) {
        // Only a locale whose language code is exactly "zh" gets the Chinese label; every other
        // language gets the English one.
        boolean isZh = "zh".equals(ctx.getResources().getConfiguration().locale.getLanguage());
        return isZh ? state.zh : state.en;
    }
}
