/*
 * Notification bytes for one characteristic UUID of one device; key is the device address.
 */
package com.selviro.blue.listener;

/**
 * 特征通知数据，在主线程。
 */
public interface BleDataListener {
    void notify(String key, String uuid, byte[] data);
}
