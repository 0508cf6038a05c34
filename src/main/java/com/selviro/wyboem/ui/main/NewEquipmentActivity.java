/*
 * Lists Bluetooth devices for connecting. The list is seeded with already connected devices and
 * grown by scan results. bleSet holds the addresses already shown and is shared by refrshData and
 * scan to keep entries unique. init stops any scan, disables the reconnect flag, and registers
 * scanner and state listeners. A full scan starts one second later, and the title button toggles
 * scanning. onDestroy undoes each step, stops scanning, broadcasts a state change and sets the
 * reconnect flag back on.
 */
package com.selviro.wyboem.ui.main;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.selviro.blue.BleManage;
import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.BleScannerState;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.enums.ScanNameType;
import com.selviro.blue.listener.BleScannerListener;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.wyboem.MultimeterApp;
import com.selviro.wyboem.R;
import com.selviro.wyboem.adapter.AddEquipmentAdapter;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.log.LogUtils;
import com.selviro.yscocomodule.util.ToastTool;

import java.util.HashSet;
import java.util.Set;

public class NewEquipmentActivity extends BaseActivity implements BleScannerListener, BleStateListener {


    RecyclerView recyclerNewEquipment;
    TextView titleName;
    TitleBar title;

    private int from;

    private AddEquipmentAdapter adapter;
    Set<String> bleSet = new HashSet<>();
    Handler handler = new Handler();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_equipment;
    }

    @Override
    protected void init() {
        // from is handed to the adapter. Its meaning is not used in this class.
        from = getIntent().getIntExtra("value", 0);

        titleName.setText(getString(R.string.new_device));

        initAdapter();
        BleConstans.isOpenReconnectScanner = false;
        BleManage.getInstance().getMyBleScannerDriver().stop();

        refrshData();
        if (BleManage.getInstance().getMyBleScannerDriver().isScanner()) {
            title.setRightText(R.string.scanning_text);
        } else {
            title.setRightText(R.string.start_scan_text);
        }

        // The pending scan is cancelled in onDestroy by removeCallbacksAndMessages, so closing
        // within the first second prevents it.
        handler.postDelayed( () -> {
            BleManage.getInstance().getMyBleScannerDriver().scan(null, ScanNameType.ALL);
        }, 1000);

        // Before a new scan the list and bleSet are reset, so devices seen in an earlier scan can
        // be listed again.
        title.setmRightCallback( view -> {
            if (BleManage.getInstance().getMyBleScannerDriver().isScanner()) {
                BleManage.getInstance().getMyBleScannerDriver().stop();
            } else {
                refrshData();
                BleManage.getInstance().getMyBleScannerDriver().scan(null, ScanNameType.ALL);
            }
        });

        // These listeners are removed in onDestroy. Leaving them would keep calling into a
        // destroyed activity.
        BleManage.getInstance().getMyBleScannerDriver().addBleScannerLister(this);
        MultimeterApp.getBleDriver().addBleStateListener(this);
    }

    private void initAdapter() {
        // The adapter starts with no data; rows come from refrshData and scan.
        adapter = new AddEquipmentAdapter(this, null, from);

        recyclerNewEquipment.setLayoutManager(new LinearLayoutManager(this));
        recyclerNewEquipment.setAdapter(adapter);

        adapter.setOnItemClickListener((parent, view, position, data) -> {
            BlueDevice blueDevice = (BlueDevice) data;
            DeviceState state = MultimeterApp.getBleDriver().getDeviceState(blueDevice.getDevice().getAddress());

            // A tap on a connected device disconnects it. While connecting or disconnecting it
            // only shows a wait toast. In any other state it starts a connect, all with false as
            // the last argument.
            if (DeviceState.CONNECT == state) {
                // 连接正常
                if (blueDevice.getDevice().getAddress().equals(blueDevice.getDevice().getAddress())) {
                    MultimeterApp.getBleDriver().disConnect(blueDevice.getDevice().getAddress(), false);
                } else {
                    // 切换设备
                    MultimeterApp.getBleDriver().connect(blueDevice.getDevice().getAddress(), blueDevice.getDevice(), false);
                }
            } else if (DeviceState.CONNECTING == state) {
                ToastTool.showNormalShort(NewEquipmentActivity.this, R.string.wait_connect_finish_text);
                return;

            } else if (DeviceState.DISCONNECTING == state) {
                ToastTool.showNormalShort(NewEquipmentActivity.this, R.string.wait_disconnect_finish_text);
                return;
            } else {
                MultimeterApp.getBleDriver().connect(blueDevice.getDevice().getAddress(), blueDevice.getDevice(), false);

            }

        });
    }

    private void refrshData() {
        bleSet.clear();
        adapter.clear();
        // A null or empty connected list leaves the list empty. Each connected device is wrapped
        // with -60 and null and has its address recorded, so a later scan result for it is
        // skipped.
        if (MultimeterApp.getBleDriver().getConnectDevice() != null && MultimeterApp.getBleDriver().getConnectDevice().size() != 0)
            for (BluetoothDevice device : MultimeterApp.getBleDriver().getConnectDevice()) {
                adapter.addItem(new BlueDevice(device, -60, null));
                bleSet.add(device.getAddress());
            }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including the delayed first scan.
        handler.removeCallbacksAndMessages(null);
        BleManage.getInstance().getMyBleScannerDriver().removeBleScannerLister(this);
        MultimeterApp.getBleDriver().removeBleStateListener(this);

        BleManage.getInstance().getMyBleScannerDriver().stop();

        sendBroadcast(new Intent("com.selviro.ble.RECONNECT_SCANNER_STATE_CHANGLE"));
        BleConstans.isOpenReconnectScanner = true;
    }

    @Override
    public void onNotifySuccess(String address) {

    }

    @Override
    public void scanState(BleScannerState bleScannerState) {
        LogUtils.e("扫描的状态：" + bleScannerState.toString());
        if (BleManage.getInstance().getMyBleScannerDriver().isScanner()) {
            title.setRightText(R.string.scanning_text);
        } else {
            title.setRightText(R.string.start_scan_text);
        }
    }

    @Override
    public void scan(BlueDevice scanDevice) {
        // A result is added only if its name is exactly "ZY" or "Bluetooth DMM" and its address is
        // new. For example, a "ZY" device reported three times appears once, and a "zy" device
        // never appears.
        if (!TextUtils.isEmpty(scanDevice.getDevice().getName())
                && ("ZY".equals(scanDevice.getDevice().getName()) || "Bluetooth DMM".equals(scanDevice.getDevice().getName()))
                && !bleSet.contains(scanDevice.getDevice().getAddress())) {
            bleSet.add(scanDevice.getDevice().getAddress());
            adapter.addItem(scanDevice);
        }
    }

    @Override
    public void deviceStateChange(String mac, DeviceState deviceState) {
        // Any state change on any address refreshes the whole list, so each row can redraw its
        // connection state.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void reConnected(String address) {

    }
}
