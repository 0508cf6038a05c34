/*
 * Name-matching mode passed to BleScannerDriver.scan; its single value is ALL.
 */
package com.selviro.blue.enums;

/**
 * 扫描时名字的匹配方式。ALL：不按名字过滤。
 */
public enum ScanNameType {
    ALL
}
