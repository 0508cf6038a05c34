/*
 * Wraps a BluetoothDevice reported by a scan for listeners; only the device itself is kept.
 */
package com.selviro.blue.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到或已连接的一个设备。
 */
public class BlueDevice {
    private final BluetoothDevice device;

    /** rssi、scanRecord 没有人读，不保存 */
    public BlueDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
