/*
 * Runs one LE scan through the adapter and hands each result to registered listeners on the main
 * thread. scan and stop change the volatile scanning flag before firing, so listeners already see
 * the new isScanner value in scanState. Results arrive on a binder thread and are posted to the
 * main thread, where any still queued after stop are dropped by the scanning check.
 */
package com.selviro.blue.imp;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.selviro.blue.BleManage;
import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.BleScannerState;
import com.selviro.blue.enums.ScanNameType;
import com.selviro.blue.listener.BleScannerListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BLE 扫描（BluetoothAdapter.startLeScan），一直扫到 stop。回调都在主线程。
 */
public class BleScannerDriver {
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write so a listener can add or remove itself while a callback loop is iterating.
     */
    private final CopyOnWriteArrayList<BleScannerListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean scanning;

    /** startLeScan (API 18), so scanning works at the app's minSdkVersion 19 too. */
    private final BluetoothAdapter.LeScanCallback callback = (bluetoothDevice, rssi, scanRecord) -> {
        // Built on the binder thread; scanRecord is not passed on because BlueDevice does not keep
        // it.
        BlueDevice device = new BlueDevice(bluetoothDevice, rssi, null);
        main.post(() -> {
            if (!scanning) return;
            BleManage.log(true, "scan " + bluetoothDevice.getAddress() + " " + bluetoothDevice.getName());
            for (BleScannerListener l : listeners) l.scan(device);
        });
    };

    public boolean isScanner() {
        return scanning;
    }

    /** ALL：报告所有设备，名字不过滤 */
    public void scan(String name, ScanNameType type) {
        // A scan request while one is running is ignored and fires no state.
        if (scanning) return;
        BluetoothAdapter adapter = BleManage.getInstance().getAdapter();
        // No adapter, Bluetooth off, or startLeScan returning false all fire FAIL and leave
        // scanning false.
        if (adapter == null || !adapter.isEnabled() || !adapter.startLeScan(callback)) {
            fire(BleScannerState.FAIL);
            return;
        }
        scanning = true;
        fire(BleScannerState.START);
    }

    public void stop() {
        if (!scanning) return;
        // Cleared before stopLeScan so results already posted are discarded by the main-thread
        // check; stop while idle fires no STOP.
        scanning = false;
        BluetoothAdapter adapter = BleManage.getInstance().getAdapter();
        if (adapter != null) adapter.stopLeScan(callback);
        fire(BleScannerState.STOP);
    }

    public void addBleScannerLister(BleScannerListener l) {
        // addIfAbsent keeps a single entry for a listener registered twice, so it is called once
        // per event.
        listeners.addIfAbsent(l);
    }

    public void removeBleScannerLister(BleScannerListener l) {
        listeners.remove(l);
    }

    /** 都在主线程调用 */
    private void fire(BleScannerState state) {
        BleManage.log(true, "scanState " + state);
        for (BleScannerListener l : listeners) l.scanState(state);
    }
}
