package com.selviro.blue.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到或已连接的一个设备。
 */
public class BlueDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public BlueDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
