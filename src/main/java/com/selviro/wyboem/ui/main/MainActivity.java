/*
 * Drives the live meter screen for one device. init reads the device address and table index from
 * the launching intent, and rebuilds the chart from the stored readings list when the saved choice
 * says to keep it. It also registers for Bluetooth state changes. Button taps and the back key go
 * to onViewClicked and showNeedSave, which either write a one-byte command to the device or record
 * whether this table's data is kept before closing. A main-thread handler refreshes the chart and
 * the MAX/MIN/AVG labels, while a separate IO thread, alive from init until onDestroy, writes
 * saved charts and single values to files.
 */
package com.selviro.wyboem.ui.main;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.blue.utils.BleUtils;
import com.selviro.wyboem.MultimeterApp;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseMainActivity;
import com.selviro.wyboem.bean.DataChoseBean;
import com.selviro.wyboem.bean.MessageBean;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.ble.IssuedData;
import com.selviro.wyboem.ble.NotifyOrWriteUtil;
import com.selviro.wyboem.db.Comment;
import com.selviro.wyboem.dialog.UsualDialog;
import com.selviro.wyboem.helper.DialogHelper;
import com.selviro.wyboem.myenum.DeviceType;
import com.selviro.wyboem.sharedpreference.SharePreferenceDevice;
import com.selviro.wyboem.util.CalculateUtil;
import com.selviro.wyboem.util.ChartUtil;
import com.selviro.wyboem.util.EncryptionUtil;
import com.selviro.wyboem.util.OnDoubleClickListener;
import com.selviro.yscocomodule.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends BaseMainActivity implements BleStateListener {

    /**
     * Reconnect prompt, kept in a field so a later connect event, or another disconnect, can
     * dismiss the one already showing.
     */
    public UsualDialog bleDialog;
    /**
     * Background looper for file writes; it is started in init and quit in onDestroy, so
     * mIOHandler is only usable between those two calls.
     */
    private HandlerThread mHandlerThread;
    private Handler mIOHandler;

    /**
     * 保存到本地文件
     */
    private static final int SAVE_TO_FILE = 22;
    /**
     * Message codes for mIOHandler. SAVE_TO_FILE writes the whole readings list and
     * SAVE_TO_FILE_ONE writes the single displayed value; both carry the file name as msg.obj.
     */
    private static final int SAVE_TO_FILE_ONE = 23;

    /**
     * Whether notifyPower has already run on this screen, so the notice is not repeated on every
     * reading.
     */
    private boolean isNotify;

    @Override
    protected void init() {
        super.init();

        isNotify = false;

        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        callSettingBean = SharePreferenceDevice.readCallSetting(MainActivity.this);
        // The listener added here is removed in onDestroy.
        MultimeterApp.getBleDriver().addBleStateListener(this);
        // getMac must run before isBleOpen and initChartData, because both use mMac and from.
        getMac();
        isBleOpen();
        mLineChar.setOnChartGestureListener(this);

        LogUtils.e("ChartUtil::数据刷新");
        initChartData();

        // Main-thread handler. Code 0x00 redraws the chart after its entries change. Code 0x01
        // recomputes MAX, MIN and AVG from the whole stored list for this table. It returns early
        // on a null or empty list, because Collections.max and min throw NoSuchElementException on
        // an empty collection.
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case 0x00:
                    LogUtils.e("ChartUtil::数据刷新");
                    mLineChar.notifyDataSetChanged();
                    mLineChar.getLineData().notifyDataChanged();
                    mLineChar.invalidate();
                    break;
                case 0x01:
                    if (BleConstans.lists[from] == null || BleConstans.lists[from].size() == 0) {
                        return false;
                    }
                    max.setText("MAX:" + String.valueOf(Collections.max(BleConstans.lists[from])));
                    min.setText("MIN:" + String.valueOf(Collections.min(BleConstans.lists[from])));
                    avg.setText("AVG:" + df.format(CalculateUtil.getAvg(BleConstans.lists[from])));
                    break;
                default:
                    break;
            }
            return false;
        });
        // Fills the statistics labels once at startup from whatever readings are already stored.
        mHandler.sendEmptyMessage(0x01);

        mHandlerThread = new HandlerThread("IO");
        mHandlerThread.start();
        mIOHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String fileName = (String) msg.obj;
                switch (msg.what) {
                    case SAVE_TO_FILE:
                        // Copies the list first, so the writer works on a snapshot taken when the
                        // message runs rather than on the shared list.
                        List<Float> l = new ArrayList<>();
                        l.addAll(BleConstans.lists[from]);
                        ChartUtil.saveChartToFile(l, chartV.getText().toString(), fileName);
                        break;
                    case SAVE_TO_FILE_ONE:
                        // Reads the reading and unit text at the time the message is handled, not
                        // at the time the save was requested.
                        ChartUtil.saveOneToFile(count.getText().toString() + mUnitV.getText().toString(), fileName);
                        break;
                    default:
                        break;
                }
            }
        };

        // A long press saves the displayed value; returning false leaves the long click
        // unconsumed.
        count.setOnLongClickListener(v -> {
            saveOneData();
            return false;
        });

        // A double tap on the reading or on the first table opens LargeSeekActivity for the same
        // device.
        count.setOnTouchListener(new OnDoubleClickListener(() -> {
            gotoLargeSeekbar();
        }));
        llFirstTable.setOnTouchListener(new OnDoubleClickListener(() -> {
            gotoLargeSeekbar();
        }));
    }

    private void gotoLargeSeekbar() {
        showActivity(LargeSeekActivity.class, mMac);
    }

    /**
     * Takes the device address and table index from the MessageBean stored under the "value"
     * extra. Every later lookup in BleConstans.lists uses that index.
     */
    private void getMac() {
        Intent intent = getIntent();
        if (intent != null) {
            MessageBean messageBean = (MessageBean) intent.getSerializableExtra("value");
            mMac = messageBean.getMac();
            from = messageBean.getFrom();
        } else {
            showToast("传值失败");
        }
    }

    /**
     * Replays the stored list only when readData says this table was kept; otherwise it starts
     * with an empty set and clears the stored data for this table. A stored value becomes a point
     * only when mCoolDownTime has reached mSetMaxTime, and the counter then resets to 0. For
     * example, with mSetMaxTime 2 and the counter at 2, items 0, 3 and 6 become points, while
     * items 1, 2, 4 and 5 only advance the counter.
     */
    private void initChartData() {
        entries = new ArrayList<>();

        // showData must hold only the points replayed here, because save() writes showData.
        showData.clear();

        if (readData()) {
            Log.e(TAG, "需要读取之前数据");
            // Only indexes below 4 are replayed, matching the four slots that saveData creates.
            if (from < 4) {
                Log.e(TAG, "读取之前数据，list的大小为：" + BleConstans.lists[from].size());
                for (int i = 0; i < BleConstans.lists[from].size(); i++) {
                    if (mCoolDownTime >= mSetMaxTime) {
                        entries.add(new Entry(mTime, BleConstans.lists[from].get(i)));
                        showData.add(BleConstans.lists[from].get(i));
                        addTime();
                        Log.e(TAG, "正在读取之前数据，数据为" + BleConstans.lists[from].get(i) + "    mTime=" + mTime);
                        mCoolDownTime = 0;
                    } else {
                        mCoolDownTime++;
                    }
                }
            }
            dataSet = new LineDataSet(entries, "uA");

        } else {
            dataSet = new LineDataSet(entries, "uA");
            clearData(from);
        }

        LogUtils.e("ChartUtil::重绘");
        // LineData wraps the single data set, and setBaseChart attaches both to mLineChar.
        lineData = new LineData(dataSet);
        ChartUtil.setBaseChart(this, mLineChar, dataSet, lineData);
    }

    /**
     * 初始化时，如果通过意图传过来了mac地址，预测可能是连接成功的，连接成功中蓝牙是勾选的，未连接成功勾选与否未知
     */
    private void isBleOpen() {
        // This only ever checks the switch; when the device is not connected, the switch keeps its
        // layout state.
        if (getIntent() != null && MultimeterApp.getBleDriver().getDeviceState(mMac) == DeviceState.CONNECT) {
            bluetooth.setChecked(true);
        }
    }

    @Override
    public void deviceStateChange(String mac, DeviceState deviceState) {
        Log.e(TAG, "状态变化");
        // Reacts only to events for this screen's device. A disconnect unchecks the switch and
        // shows the reconnect prompt; a connect checks it and closes any prompt still open. Other
        // states and other addresses are ignored.
        if (mac.equals(mMac) && deviceState == DeviceState.DISCONNECT) {
            bluetooth.setChecked(false);
            showBleDisconnect();
        } else if ((mac.equals(mMac) && deviceState == DeviceState.CONNECT)) {
            bluetooth.setChecked(true);
            if (bleDialog != null && bleDialog.isShowing()) {
                bleDialog.dismiss();
            }
        }
    }

    @Override
    public void onNotifySuccess(String address) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in init. quitSafely lets file writes already due on the
        // IO thread finish before its looper stops.
        super.onDestroy();
        MultimeterApp.getBleDriver().removeBleStateListener(this);
        mHandlerThread.quitSafely();
    }

    @Override
    public void reConnected(String mac) {

    }

    @Override
    public void onViewClicked(View view) {
        // The base class handles the click first. Each command button then sends one command byte
        // to the device through sendOrder. The temperature button sends one byte when mCF is 0 or
        // 2, another when it is 1, and nothing otherwise. The zero button acts only when tag is 3.
        // The current button picks its byte from curretType, and unknown values fall back to the
        // byte used for case 0.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.conserve:
                requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                save();
                break;
            case R.id.exit:
                showNeedSave();
                break;
            case R.id.auto:
                sendOrder((byte) -72);
                break;
            case R.id.temp:
                if (mCF == 2) {
                    sendOrder((byte) -74);
                } else if (mCF == 0) {
                    sendOrder((byte) -74);
                } else if (mCF == 1) {
                    sendOrder((byte) -73);
                }
                break;
            case R.id.capa:
                sendOrder((byte) -80);
                break;
            case R.id.diode:
                sendOrder((byte) -79);
                break;
            case R.id.ncv:
                sendOrder((byte) -78);
                break;
            case R.id.hz:
                sendOrder((byte) -77);
                break;
            case R.id.zero:
                if (tag == 3) {
                    sendOrder((byte) -75);
                }
                break;
            case R.id.current:
                switch (curretType) {
                    case 0:
                        sendOrder((byte) -55);
                        break;
                    case 1:
                        sendOrder((byte) -53);
                        break;
                    case 2:
                        sendOrder((byte) -56);
                        break;
                    case 3:
                        sendOrder((byte) -55);
                        break;
                    case 4:
                        sendOrder((byte) -54);
                        break;
                    default:
                        sendOrder((byte) -55);
                        break;
                }
                break;
            case R.id.hold:
                sendOrder((byte) -76);
                break;
            case R.id.max_min:
                sendOrder((byte) -47);
                break;
            case R.id.v_set:
                sendOrder((byte) -60);
                break;
            case R.id.mvhz_set:
                sendOrder((byte) -58);
                break;
            case R.id.p_set:
                sendOrder((byte) -66);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for a file name, then refuses with a toast when no points are shown. Otherwise it
     * stores a Comment with the displayed points, the chart label and the interval in seconds, and
     * queues the file write on the IO thread. The interval defaults to 1 when there is no setting
     * or it is 0. The success toast appears once the write is queued, before it has run.
     */
    private void save() {

        DialogHelper.showRemote(this, getMyString(R.string.photo_save), fileName -> {
            if (showData == null || showData.size()==0) {
                showToast(getMyString(R.string.no_data));
            } else {
                int second = 1;
                if (callSettingBean != null && callSettingBean.getSecond() != 0) {
                    second = callSettingBean.getSecond();
                }
                new Comment(fileName, from, 1, (ArrayList<Float>) showData, chartV.getText().toString(), second, "").save();
                toIOHandler(SAVE_TO_FILE, fileName);
                showToast(getMyString(R.string.save_success));
            }
        });
    }

    /**
     * 到IO线程操作
     */
    private void toIOHandler(int what, Object obj) {
        // obtainMessage fills what and obj, and sendToTarget queues the message on the IO looper,
        // so the caller returns at once.
        mIOHandler.obtainMessage(what, obj).sendToTarget();
    }

    /**
     * 直接发送命令，注意命令类型，命令代表不同操作
     *
     * @param data cmd
     */
    public void sendOrder(byte data) {
        // Wraps the command byte with IssuedData.keystrokeOperation and a fresh four-byte array,
        // passes the frame through EncryptionUtil.enc_code, and writes it to this screen's device.
        // The two log lines build the same frame again only to print it in hex before and after
        // enc_code.
        Log.e("发送加密前数据", BleUtils.toHexString(IssuedData.keystrokeOperation(data, new byte[4])));
        Log.e("发送加密后数据", BleUtils.toHexString(EncryptionUtil.enc_code(IssuedData.keystrokeOperation(data, new byte[4]))));
        NotifyOrWriteUtil.writeData(mMac, EncryptionUtil.enc_code(IssuedData.keystrokeOperation(data, new byte[4])));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key opens the save prompt; the screen closes from the prompt.
            showNeedSave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showNeedSave() {

        // Both buttons close the screen after the same steps and differ only in the choice passed
        // to saveData: left keeps this table's data for the next visit, right drops it. readData
        // checks that stored choice in initChartData.
        DialogHelper.showNeedSave(this, new UsualDialog.IUsualDialog() {
            @Override
            public void leftClick(View mView, Dialog mDialog) {
                saveData(from, true);
                mDialog.dismiss();

                disconnectDistance(false);
                finish();
            }

            @Override
            public void rightClick(View mView, Dialog mDialog) {
                saveData(from, false);
                mDialog.dismiss();

                disconnectDistance(false);
                finish();
            }
        });
    }

    @Override
    public void mainInfo(DeviceType deviceType, String mac, double value, boolean[] flags, String valueText, boolean[] extraFlags) {
        super.mainInfo(deviceType, mac, value, flags, valueText, extraFlags);
        // Latches true the first time flags[3] is set, and shows the notice then. Only init resets it.
        if (!isNotify) {
            if (flags[3]) {
                isNotify = true;
                notifyPower();
            }
        }
    }

    /**
     * 保存数据表征
     */
    private void saveData(int index, boolean isSave) {
        Log.e(TAG, "第" + index + "张表，是否保存数据：" + isSave);
        // Only the slot for index changes, and the other slots keep their stored values. When
        // nothing is stored yet, a new four-slot array is made, so index must be 0 to 3 in that
        // case.
        DataChoseBean choseBean = SharePreferenceDevice.readDataChose(MainActivity.this);
        if (choseBean != null) {
            boolean[] booleans = choseBean.getBooleans();
            booleans[index] = isSave;
            choseBean.setBooleans(booleans);
        } else {
            boolean[] booleans = new boolean[4];
            booleans[index] = isSave;
            choseBean = new DataChoseBean(booleans);
        }
        SharePreferenceDevice.saveDataChose(MainActivity.this, choseBean);
    }

    /**
     * 读取状态值，对应上面的方法
     */
    private boolean readData() {
        // No stored bean means nothing was kept, so the chart starts empty.
        DataChoseBean choseBean = SharePreferenceDevice.readDataChose(MainActivity.this);
        if (choseBean != null) {
            Log.e(TAG, "第" + from + "张表，是否读取数据：" + choseBean.getBooleans()[from]);
            return choseBean.getBooleans()[from];
        } else {
            Log.e(TAG, "第" + from + "张表，不需要读取数据：");
            return false;
        }
    }

    /**
     * 保存一个数字
     */
    public void saveOneData() {
        // Unlike save, this stores no point list and an interval of 0, and puts the reading text
        // plus its unit in the last field. There is no empty check, so whatever text is shown gets
        // saved.
        DialogHelper.showRemote(this, getMyString(R.string.remote_by_this), fileName -> {
            new Comment(fileName, from, 0, null, "", 0, count.getText().toString()+mUnitV.getText().toString()).save();
            toIOHandler(SAVE_TO_FILE_ONE, fileName);
            showToast(getMyString(R.string.save_success));
        });
    }

    /**
     * 双击大图显示
     */
    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        // Passes the same MessageBean shape that getMac reads, plus the pause state, to
        // LargeChartActivity.
        Intent intent = new Intent(this, LargeChartActivity.class);
        intent.putExtra("value", new MessageBean(from, mMac));
        intent.putExtra("pause", isPause);
        startActivity(intent);
    }

    /**
     * 显示断开蓝牙的Dialog
     */
    public void showBleDisconnect() {
        // Any prompt already open is dismissed and replaced, so repeated disconnects leave one
        // dialog on screen. The left button calls reConnected with this device's address and then
        // closes the dialog; the right button only closes it.
        if (bleDialog != null && bleDialog.isShowing()) {
            bleDialog.dismiss();
        }
        if (bleDialog != null) {
            bleDialog = null;
        }
        bleDialog = new UsualDialog.Builder(MainActivity.this)
                .setContentText(getString(R.string.is_reconnect))
                .setTitleContent(getString(R.string.ble_diaconnect))
                .setTitleShow(true)
                .setLeft(getString(R.string.reconnect))
                .setRightImage(R.drawable.ic_bluetoothout)
                .setIUsualDialog(new UsualDialog.IUsualDialog() {
                    @Override
                    public void leftClick(View mView, Dialog mDialog) {
                        reConnected(mMac);
                        mDialog.dismiss();
                    }

                    @Override
                    public void rightClick(View mView, Dialog mDialog) {
                        mDialog.dismiss();
                    }
                })
                .build();
        bleDialog.show();
    }

}
