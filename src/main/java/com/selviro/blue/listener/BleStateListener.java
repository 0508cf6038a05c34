/*
 * Callbacks from MoreBleDriver; for one connection deviceStateChange(CONNECT) comes before
 * reConnected.
 */
package com.selviro.blue.listener;

import com.selviro.blue.enums.DeviceState;

/**
 * 连接状态回调，都在主线程。
 */
public interface BleStateListener {
    void deviceStateChange(String mac, DeviceState deviceState);

    /** 通知打开成功 */
    void onNotifySuccess(String mac);

    /** 自动重连成功 */
    void reConnected(String mac);
}
