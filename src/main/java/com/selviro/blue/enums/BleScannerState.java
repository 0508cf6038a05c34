/*
 * Scan states sent to BleScannerListener.scanState; FAIL means scanning could not start.
 */
package com.selviro.blue.enums;

/**
 * 扫描状态：开始、停止、失败（无蓝牙或蓝牙未开）。
 */
public enum BleScannerState {
    START, STOP, FAIL
}
