/*
 * Drives a live chart screen for a device whose address comes in through the launching intent,
 * with saving turned off. init builds an empty chart data set and value list, reads the address
 * before checking the device state, and installs a Handler. On that Handler, message 0 redraws the
 * chart and message 1 refreshes the MAX/MIN/AVG labels from the list. Each unpaused reading is
 * passed to the base class and also converted into the list. Back and exit both disconnect, and
 * mainInfo copies the shown reading text into BleConstans.name.
 */
package com.selviro.wyboem.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hyphenate.chat.EMClient;
import com.selviro.blue.enums.DeviceState;
import com.selviro.wyboem.MultimeterApp;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseMainActivity;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.dialog.UsualDialog;
import com.selviro.wyboem.helper.DialogHelper;
import com.selviro.wyboem.myenum.DeviceType;
import com.selviro.wyboem.sharedpreference.SharePreferenceDevice;
import com.selviro.wyboem.util.CalculateUtil;
import com.selviro.wyboem.util.ChartUtil;
import com.selviro.wyboem.util.OnDoubleClickListener;
import com.selviro.yscocomodule.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

public class MainWithoutBleActivity extends BaseMainActivity {

    @Override
    protected void init() {
        super.init();

        // The meaning of 9 is not shown here; the value is left as it stands.
        from = 9;

        // Must run before the Handler is used, because message 1 reads list and message 0 reads
        // the chart's line data, and both are created here.
        initChartData();

        callSettingBean = SharePreferenceDevice.readCallSetting(this);

        // Runs before isBleOpen because that method looks up the device state by the mMac read
        // here.
        getMac();
        isBleOpen();

        mLineChar.setOnChartGestureListener(this);

        mHandler = new Handler(message -> {
            switch (message.what) {
                case 0:
                    mLineChar.notifyDataSetChanged();

                    mLineChar.getLineData().notifyDataChanged();

                    mLineChar.invalidate();

                    break;

                case 1:

                    // Collections.max and min throw on an empty collection, so a null or empty
                    // list leaves the labels unchanged.
                    if (MainWithoutBleActivity.this.list == null)
                        return false;

                    if (MainWithoutBleActivity.this.list.size() == 0)
                        return false;

                    max.setText("MAX:"+String.valueOf(Collections.max(list)));
                    min.setText("MIN:"+String.valueOf(Collections.min(list)));
                    avg.setText("AVG:"+df.format(CalculateUtil.getAvg(list)));

                    break;
            }

            // Returning false tells Handler the callback did not fully handle the message, so
            // Handler's own handleMessage also runs.
            return false;
        });

        count.setOnLongClickListener(view -> {
            saveOneData();

            // Returning false leaves the long press unconsumed, so the view's later touch handling
            // still proceeds.
            return false;
        });

        OnDoubleClickListener.DoubleClickCallback callback = () -> {
            showToast(getMyString(R.string.distance_cant_see));
        };

        // The same callback is attached to both the reading text and the first table, so a double
        // tap on either shows the same toast.
        count.setOnTouchListener(new OnDoubleClickListener(callback));

        llFirstTable.setOnTouchListener(new OnDoubleClickListener(callback));
    }



    @Override
    protected void addNewData(float data) {
        // While paused, a reading is neither charted by the base class nor added to the statistics
        // list.
        if (isPause)
            return;

        super.addNewData(data);

        // The list holds the value after ChartUtil.doChange with unit1 and tag, so MAX/MIN/AVG
        // reflect the converted value rather than the raw float.
        list.add(ChartUtil.doChange(unit1, tag, data));
    }

    private void getMac() {
        Intent intent = getIntent();

        if (intent != null) {
            mMac = intent.getStringExtra("value");
            isConnect = intent.getIntExtra("isConnect", 0);

        } else {
            showToast("传值失败");
        }
    }

    private void initChartData() {
        showData.clear();

        entries = new ArrayList<>();
        list = new ArrayList<>();

        dataSet = new LineDataSet(entries, "uA");

        lineData = new LineData(dataSet);

        ChartUtil.setBaseChart(this, mLineChar, dataSet, lineData);
    }

    private void isBleOpen() {
        // The check only sets the switch on for CONNECT; every other state leaves it as the layout
        // set it.
        if (getIntent() != null) {
            DeviceState state = MultimeterApp.getBleDriver().getDeviceState(mMac);

            if (state == DeviceState.CONNECT)
                bluetooth.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches this activity from the chat manager so message callbacks stop reaching a
        // destroyed screen.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);

        // R.id.empty is also routed here but has no case, so only super.onViewClicked handles it.
        switch (view.getId()){
            case R.id.conserve:
                requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});

                save();

                break;

            case R.id.exit:
                // finish only schedules closing, so the disconnect on the next line still runs.
                finish();

                disconnectDistance(false);

                break;
        }
    }

    //保存
    private void save() {
        showToast(getMyString(R.string.cannot_save));
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        showToast(getMyString(R.string.distance_cant_see));
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes Back, so the screen stays open unless the dialog's left
            // button finishes it. Both buttons disconnect, but only the left one closes the
            // activity.
            case KeyEvent.KEYCODE_BACK:

                DialogHelper.showExitDisConnect(this, new UsualDialog.IUsualDialog() {
                    @Override
                    public void leftClick(View v, Dialog dialog) {
                        dialog.dismiss();

                        disconnectDistance(false);

                        finish();
                    }

                    @Override
                    public void rightClick(View v, Dialog dialog) {
                        disconnectDistance(false);

                        dialog.dismiss();
                    }
                });

                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void mainInfo(DeviceType deviceType, String mac, double value, boolean[] flags, String valueText, boolean[] extraFlags) {
        super.mainInfo(deviceType, mac, value, flags, valueText, extraFlags);

        // Reads the reading and unit texts as they stand after super.mainInfo has run, joined with
        // no separator.
        BleConstans.name = StringUtil.nullTanst(count.getText().toString() + mUnitV.getText().toString());
        Log.e(TAG, "当前name："+BleConstans.name);
    }

    public void saveOneData() {
        showToast(getMyString(R.string.cannot_save));
    }
}
