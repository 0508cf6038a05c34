/*
 * Writes error logs under one tag only while setLog has turned logging on; volatile makes the
 * switch visible across threads.
 */
package com.selviro.yscocomodule.log;

import android.util.Log;

/**
 * 日志开关，关闭时不输出
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    private static volatile boolean isLog;

    public static void setLog(boolean log) {
        isLog = log;
    }

    public static void e(String msg) {
        if (isLog) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
