/*
 * Shows one device's readings as a full-screen line chart, choosing the device by the MAC and list
 * index carried in the launching intent. init loads the call settings and derives the thinning
 * interval. It then replays the readings already stored in BleConstans.lists[from] into the chart
 * and wires a main-thread Handler that redraws (what 0) and refreshes the MAX/MIN/AVG labels from
 * the stored list (what 1). Live readings arrive through mainNum, pass the same counter-based
 * thinning in addNewData, and advance mTime along the x axis, while mainInfo relabels the unit and
 * clears the plot when the unit changes. A double tap on the chart closes the screen once a 500 ms
 * guard has passed.
 */
package com.selviro.wyboem.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseDataActivity;
import com.selviro.wyboem.bean.CallSettingBean;
import com.selviro.wyboem.bean.MessageBean;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.dialog.WarnDialog;
import com.selviro.wyboem.myenum.DeviceType;
import com.selviro.wyboem.sharedpreference.SharePreferenceDevice;
import com.selviro.wyboem.util.CalculateUtil;
import com.selviro.wyboem.util.ChartUtil;
import com.selviro.wyboem.util.FloatUtil;
import com.selviro.yscocomodule.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class LargeChartActivity extends BaseDataActivity implements OnChartGestureListener, CancelAdapt {

    LineChart mLineChar;
    TextView avg;
    TextView min;
    TextView max;
    TextView chartV;

    LineDataSet dataSet;
    LineData lineData;
    Handler mHandler;
    String mUnitTemp;
    /**
     * Created on the first switch to the mA label and reused afterwards.
     */
    private WarnDialog warnDialog;
    List<Entry> entries;
    /**
     * Readings skipped since the last plotted point; the replay in initChartData and live data in
     * addNewData share it, so thinning carries on from history into live data.
     */
    private int mCoolDownTime;
    /**
     * 两个记录点之间需要跳过的读数个数
     */
    private int mSetMaxTime = -1;
    /**
     * X value of the next point, advanced by addTime after each plotted point and reset to 0 by
     * clearData.
     */
    private int mTime;
    /**
     * Read once from the intent; when true, live readings are not plotted, though the stored
     * history is still shown.
     */
    private boolean isPause;
    int from;
    private CallSettingBean callSettingBean;
    /**
     * Guards the double-tap exit: false for the first 500 ms after init and again after one finish
     * call.
     */
    boolean isFinish = false;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_large_chart;
    }

    @Override
    protected void init() {
        super.init();
        LogUtils.e("LargeChartActivity:onInit:"+this.toString());
        // Settings must be read before getMaxTime and addTime use them; a null result leaves the
        // defaults in place.
        callSettingBean = SharePreferenceDevice.readCallSetting(this);
        getMaxTime();
        Intent intent = getIntent();
        if (intent!=null){
            // The "value" extra carries a MessageBean, which supplies both the stored list index
            // and the device MAC.
            MessageBean value = (MessageBean) intent.getSerializableExtra("value");
            isPause = intent.getBooleanExtra("pause", false);
            from = value.getFrom();
            mMac = value.getMac();
        }

        // Must run after from is set, since it replays BleConstans.lists[from].
        initChartData();
        mLineChar.setOnChartGestureListener(this);
        mHandler = new Handler(message -> {
            switch (message.what) {
                case 0:
                    mLineChar.notifyDataSetChanged();
                    mLineChar.getLineData().notifyDataChanged();// 刷新图表
                    mLineChar.invalidate();
                    break;
                case 1:
                    // Collections.max and min throw on an empty list, so the labels stay unset
                    // until at least one reading is stored.
                    if (BleConstans.lists[from] == null ||BleConstans.lists[from].size() == 0){
                        return false;
                    }
                    // Statistics cover every stored reading, not only the thinned points on the
                    // chart.
                    max.setText("MAX:"+ Collections.max(BleConstans.lists[from]));
                    min.setText("MIN:"+ Collections.min(BleConstans.lists[from]));
                    avg.setText("AVG:"+ df.format(CalculateUtil.getAvg( BleConstans.lists[from])));
                    break;

            }
            return false;
        });
        // Shows the statistics for the replayed history right away.
        mHandler.sendEmptyMessage(1);
        LogUtils.e("isFinish::"+isFinish);
        // A double tap within 500 ms of opening is ignored because isFinish is still false.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("isFinish::"+isFinish);
                isFinish = true;
            }
        },500);


    }

    /**
     * Example: second = 2 gives 2*3-1 = 5, so 5 readings are skipped and every 6th is plotted.
     * With no settings, or with second = 0 (which yields -1), the value falls back to 2, so every
     * third reading is plotted.
     */
    private void getMaxTime() {
        if (callSettingBean != null) {
            mSetMaxTime = callSettingBean.getSecond() * 3 - 1;
        }
        if (mSetMaxTime == -1) {
            mSetMaxTime = 2;
        }
    }

    /**
     * 初始化图表，载入之前保存的数据
     */
    private void initChartData() {

        entries = new ArrayList<>();
        Log.e(TAG, "需要读取之前数据");
        // Only indices 0 to 3 are replayed; any other from starts with an empty chart.
        if (from<4){
            Log.e(TAG, "删除数据-读取第几章表数据 ----"+from+"   大小为"+ BleConstans.lists[from].size());
            for (int i=0;i<BleConstans.lists[from].size();i++){
                // With mSetMaxTime = 2 and a fresh counter, readings 0 and 1 only raise the
                // counter, and reading 2 becomes the first point at mTime 0.
                if (mCoolDownTime >= mSetMaxTime) {// 判断是否是设置的需要保存的时间间隔，是就赋值保存
                    entries.add(new Entry(mTime, BleConstans.lists[from].get(i).floatValue()));
                    addTime();
                    Log.e(TAG, "删除数据-正在读取之前数据，数据为"+BleConstans.lists[from].get(i)+"    mTime="+mTime);
                    mCoolDownTime = 0;
                }else {
                    mCoolDownTime++;
                }
            }

        }

        // The data set wraps the replayed entries; later live points are added to the data set
        // directly.
        dataSet = new LineDataSet(entries, "uA");// 代表这一行的标签

        lineData = new LineData(dataSet);

        ChartUtil.setBaseChart(this, mLineChar, dataSet, lineData);

    }

    @Override
    public void mainNum(DeviceType devicesType, String mac, double num, String numStr, boolean[] flags, byte[] oriData, boolean[] extraFlag) {
        // Readings from other devices are ignored entirely, including the base class handling.
        if (mMac.equals(mac)) {
            super.mainNum(devicesType, mac, num, numStr, flags, oriData, extraFlag);
            // These fixed readings are kept off the chart; LargeSeekActivity shows the same values
            // as text labels instead.
            if (num!=999.999 && num!=999.998&& num!=999.997 && num!=999.996&& num!=999.995 && num!=999.994&&num!=999.993){
                // The base state above is still updated while paused; only plotting stops.
                if (isPause)return;
                // Rounded to at most three decimals before unit conversion.
                addNewData(FloatUtil.specificDecimalPlaces((float)num,"0.###"));
            }
        }

    }

    @Override
    public void mainInfo(DeviceType devicesType, String mac, boolean[] flags, String name, boolean[] extraFlags) {
        if (mMac.equals(mac)) {
            super.mainInfo(devicesType, mac, flags, name, extraFlags);
            setVText();
        }
    }

    /**
     * Maps the base class unit2, plus unit1 for volts, to the axis label: farads plot as nF, ohms
     * as kΩ, amps as mA, and volts as mV or V. An unmatched unit2 leaves the label as it was.
     */
    private void setVText() {
        mUnitTemp = chartV.getText().toString();
        switch (unit2) {
            case "\u2109":
                chartV.setText("℉");
                break;
            case "":
                chartV.setText("");
                break;
            case "℃":
                chartV.setText("℃");
                break;
            case "F":
                chartV.setText("nF");
                break;
            case "Ω":
                chartV.setText("kΩ");
                break;
            case "Hz":
                chartV.setText("Hz");
                break;
            case "A":
                chartV.setText("mA");
                break;
            case "V":
                if (!TextUtils.isEmpty(unit1) && unit1.equals("m")) {
                    chartV.setText("mV");
                } else {
                    chartV.setText("V");
                }
                break;
        }

        // Any change away from a non-empty previous label resets the plot, since the old points
        // are in another unit; setting the first label on an empty view does not. Example: V to mA
        // raises the warning dialog and clears the plot, and mA to V dismisses the dialog and
        // clears it.
        if (mUnitTemp != null && !mUnitTemp.equals(chartV.getText().toString()) && !mUnitTemp.equals("")) {
            if (chartV.getText().toString().equals("mA")) {
                showWarnDialog();
                Log.e(TAG, "切换到电流挡位，发起提示");
            } else {
                dismissWarnDialog();
            }
            clearData();

        }
    }

    /**
     * 添加新数据
     *
     * @param num 测量出的值
     */
    protected void addNewData(float num) {
        // Same thinning as the replay: with mSetMaxTime = 5 the counter climbs from 0 to 5 over
        // five skipped readings, and the sixth reading is plotted.
        if (mCoolDownTime >= mSetMaxTime) {// 判断是否是设置的需要保存的时间间隔，是就赋值保存
            // When mTime is in seconds, recordMin = 5 stops plotting once mTime passes 300. A recordMin of
            // 0 means no limit.
            if (callSettingBean != null && callSettingBean.getRecordMin() != 0 && mTime > callSettingBean.getRecordMin() * 60) {// 无需继续添加数据
                return;
            }
            // Converts the reading with unit1 and unit2 so it matches the axis label chosen in
            // setVText.
            float v = ChartUtil.doChange(unit1, unit2, num);
            dataSet.addEntry(new Entry(mTime, v));
            addTime();
            Log.e("MainActivity", "" + entries.size());
            // Redraw and statistics go through the Handler queue in that order.
            mHandler.sendEmptyMessage(0);
            mHandler.sendEmptyMessage(1);
            mCoolDownTime = 0;
        } else {
            mCoolDownTime++;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Orientation is forced back to portrait on both exit paths.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Drops pending redraws and the delayed isFinish runnable so none of them touch views
        // after destruction.
        mHandler.removeCallbacksAndMessages(null);
        LogUtils.e("LargeChartActivity:onDestroy:"+this.toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * Example: second = 2 gives x values 0, 2, 4, and so on; a missing or zero setting steps by 1.
     */
    protected void addTime() {
        //数据保存的时间间隔，不是直接仪表发送数据的时间间隔
        if (callSettingBean != null && callSettingBean.getSecond() != 0) {
            mTime += callSettingBean.getSecond();
        } else {
            mTime++;
        }
    }

    /**
     * 清除图表数据
     */
    public void clearData() {
        // Only the plotted points and mTime reset; mCoolDownTime and the stored BleConstans list
        // are kept, so MAX/MIN/AVG still include earlier readings.
        dataSet.clear();
        mTime = 0;
        mLineChar.invalidate();

        Log.e(TAG, "清除表二数据");
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        LogUtils.e("onChartGestureStart");
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        LogUtils.e("onChartGestureEnd");
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        LogUtils.e("onChartLongPressed");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        LogUtils.e("onChartDoubleTapped");
        // Consumes the guard so repeated double taps call finish only once.
        if (isFinish){
            isFinish = false;
            finish();
        }
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }


    public void showWarnDialog() {
        if (warnDialog == null) {
            warnDialog = new WarnDialog(this);
        }
        // Showing an already visible dialog is skipped.
        if (warnDialog.isShowing()) {
            return;
        }
        warnDialog.show();
    }

    public void dismissWarnDialog() {
        if (warnDialog != null && warnDialog.isShowing()) {
            warnDialog.dismiss();
        }
    }
}
