/*
 * Keeps the devices in the driver's reconnect set connected while this activity lives, by scanning
 * and connecting to them when seen. checkReconnect runs at init, every 3 seconds, on every device
 * state change and on the broadcast; it starts the shared scanner if any saved address is
 * DISCONNECT and stops it once none is. A result for a saved, disconnected address is connected
 * with isReconnect true. All of this is skipped while BleConstans.isOpenReconnectScanner is false.
 */
package com.selviro.wyboem.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.selviro.blue.BleManage;
import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.BleScannerState;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.enums.ScanNameType;
import com.selviro.blue.imp.BleScannerDriver;
import com.selviro.blue.imp.MoreBleDriver;
import com.selviro.blue.listener.BleScannerListener;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.wyboem.MultimeterApp;
import com.selviro.wyboem.ble.BleConstans;

/**
 * 重连扫描：BleConstans.isOpenReconnectScanner 为 true 时，重连集合里（已绑定）有未连接的表就扫描，
 * 扫到就连；都连上了就停。每 3 秒、状态变化、以及收到 RECONNECT_SCANNER_STATE_CHANGLE 广播时检查一次。
 */
public abstract class BaseReconnectBlueActivity extends BaseActivity implements BleStateListener, BleScannerListener {
    private static final String ACTION_RECONNECT = "com.selviro.ble.RECONNECT_SCANNER_STATE_CHANGLE";
    private static final long CHECK_INTERVAL = 3000;

    /**
     * Created with the activity on the main thread, so check runs there, alongside the driver's
     * callbacks.
     */
    private final Handler handler = new Handler();
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkReconnect();
            // Reposts itself after each run; only removeCallbacks in onDestroy ends the loop.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };
    private final BroadcastReceiver reconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkReconnect();
        }
    };

    @Override
    protected void init() {
        MultimeterApp.getBleDriver().addBleStateListener(this);
        scanner().addBleScannerLister(this);
        registerReceiver(reconnectReceiver, new IntentFilter(ACTION_RECONNECT));
        // Posted rather than called, so the first check runs after init returns.
        handler.post(check);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(check);
        unregisterReceiver(reconnectReceiver);
        MultimeterApp.getBleDriver().removeBleStateListener(this);
        scanner().removeBleScannerLister(this);
        // Stopped only while reconnect scanning is on; when it is off the scan may belong to the
        // add-device screen and is left running.
        if (BleConstans.isOpenReconnectScanner) scanner().stop();
    }

    private BleScannerDriver scanner() {
        return BleManage.getInstance().getMyBleScannerDriver();
    }

    /** 有没连上的绑定表就扫，没有就停；暂停时不动扫描（可能是添加设备界面在扫） */
    private void checkReconnect() {
        if (!BleConstans.isOpenReconnectScanner) return;
        MoreBleDriver driver = MultimeterApp.getBleDriver();
        boolean missing = false;
        // The set is a synchronized set, so iterating it must hold its lock.
        synchronized (driver.getReconnect()) {
            for (String mac : driver.getReconnect()) {
                // CONNECTING or DISCONNECTING addresses do not count as missing, so no scan starts
                // for a device already being handled.
                if (driver.getDeviceState(mac) == DeviceState.DISCONNECT) missing = true;
            }
        }
        // E.g. two saved addresses, one CONNECT and one DISCONNECT: missing is true and a scan
        // starts if none runs; once both are CONNECT a running scan is stopped.
        if (missing && !scanner().isScanner()) {
            scanner().scan(null, ScanNameType.ALL);
        } else if (!missing && scanner().isScanner()) {
            scanner().stop();
        }
    }

    @Override
    public void scan(BlueDevice scanDevice) {
        String mac = scanDevice.getDevice().getAddress();
        MoreBleDriver driver = MultimeterApp.getBleDriver();
        // The DISCONNECT check avoids a second connect while one is in progress; connect also
        // ignores an address that already has a link.
        if (BleConstans.isOpenReconnectScanner && driver.getReconnect().contains(mac)
                && driver.getDeviceState(mac) == DeviceState.DISCONNECT) {
            driver.connect(mac, scanDevice.getDevice(), true);
        }
    }

    @Override
    public void scanState(BleScannerState bleScannerState) {
    }

    @Override
    public void deviceStateChange(String mac, DeviceState deviceState) {
        // Every state change rechecks, so scanning stops as soon as the last saved device connects
        // and restarts when one drops.
        checkReconnect();
    }

    @Override
    public void onNotifySuccess(String mac) {
    }

    @Override
    public void reConnected(String mac) {
    }
}
