/*
 * Process-wide entry point holding the application context, the current BleConfig and one
 * connection driver and one scan driver. init stores the context and config and swaps in fresh
 * drivers; the driver getters create one on first use if init has not run. getAdapter and
 * getLogFile both work from the stored context, so they return null before init. log reads the
 * current config on every call to decide whether to write.
 */
package com.selviro.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.selviro.blue.imp.BleScannerDriver;
import com.selviro.blue.imp.MoreBleDriver;

import java.io.File;

/**
 * 库入口：保存配置和蓝牙适配器，提供连接驱动和扫描驱动。每次 init 换新的驱动。
 */
public class BleManage {
    private static final BleManage INSTANCE = new BleManage();

    private Context context;
    private BleConfig config = new BleConfig();
    private MoreBleDriver moreDriver;
    private BleScannerDriver scannerDriver;

    public static BleManage getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces both drivers with new, empty ones, so links, listeners and the reconnect set held
     * by the previous drivers are not carried over; anyone still holding an old driver keeps using
     * that one.
     */
    public synchronized void init(Context context, BleConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        moreDriver = new MoreBleDriver();
        scannerDriver = new BleScannerDriver();
    }

    public synchronized MoreBleDriver getMyMoreDriver() {
        if (moreDriver == null) moreDriver = new MoreBleDriver();
        return moreDriver;
    }

    public synchronized BleScannerDriver getMyBleScannerDriver() {
        if (scannerDriver == null) scannerDriver = new BleScannerDriver();
        return scannerDriver;
    }

    public Context getContext() {
        return context;
    }

    public BleConfig getConfig() {
        return config;
    }

    /** 没有蓝牙时为 null */
    public BluetoothAdapter getAdapter() {
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /** 调试日志文件，关闭时为 null */
    public File getLogFile() {
        // No file before init, in release mode (the default) or without a name; e.g. name "ble"
        // gives ble.txt in the external files dir, or in the internal files dir when
        // getExternalFilesDir returns null.
        if (context == null || config.fileRelease || config.fileName == null) return null;
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), config.fileName + ".txt");
    }

    /**
     * scan picks the switch: scanLog for scanner messages, bleLog for connection messages; both go
     * to Log.i with the configured tag, and both are off with the default config.
     */
    public static void log(boolean scan, String msg) {
        BleConfig c = INSTANCE.config;
        if (scan ? c.scanLog : c.bleLog) Log.i(c.logTag, msg);
    }
}
