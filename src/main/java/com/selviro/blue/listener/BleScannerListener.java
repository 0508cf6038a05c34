/*
 * Callbacks from BleScannerDriver: state changes from scan and stop, and each result received
 * while scanning.
 */
package com.selviro.blue.listener;

import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.BleScannerState;

/**
 * 扫描回调，都在主线程；scanState 之前 isScanner 已更新。
 */
public interface BleScannerListener {
    void scanState(BleScannerState bleScannerState);

    /** 同一设备会报多次 */
    void scan(BlueDevice scanDevice);
}
