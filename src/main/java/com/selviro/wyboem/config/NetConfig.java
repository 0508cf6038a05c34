/*
 * Server root address and shared network timeouts; URL_ROOT is not final, so it can be reassigned
 * at runtime.
 */
package com.selviro.wyboem.config;

/**
 * 网络相关设置
 *
 */
public class NetConfig {
    public static String URL_ROOT = "https://multimeter.vendor.example:8080";

    /**
     * Evaluates to 180000; the read and write timeouts use the same value.
     */
    public static final int CONNECT_TIMEOUT = 3 * 60 * 1000;
    public static final int READ_TIMEOUT = 3 * 60 * 1000;
    public static final int WRITE_TIMEOUT = 3 * 60 * 1000;
    private static boolean isLocation = true;
}
