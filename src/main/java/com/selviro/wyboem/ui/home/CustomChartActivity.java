/*
 * Plots a live line chart of a user-defined formula over values held in BleConstans, adding one
 * point per second, and saves the plotted values on a long press. init reads earlier points and a
 * CustomBean from the intent, seeds the chart, then starts a Timer whose ticks post GET_DATA to a
 * background HandlerThread. On that thread showCustomData turns each operand source into a number
 * and CustomUtil.calculate combines them. The UI thread then appends the entry and asks
 * mMainHandler to redraw. mFloatList mirrors every plotted Y value for saving.
 */
package com.selviro.wyboem.ui.home;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.bean.CustomBean;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.db.Comment;
import com.selviro.wyboem.helper.DialogHelper;
import com.selviro.wyboem.util.ChartUtil;
import com.selviro.wyboem.util.CustomUtil;
import com.selviro.yscocomodule.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CancelAdapt;

public class CustomChartActivity extends BaseActivity implements OnChartGestureListener, CancelAdapt {

    /**
     * The message code the timer posts to the background handler, and the one code that handler
     * acts on.
     */
    private static final int GET_DATA = 100;
    @BindView(R.id.chart)
    LineChart chart;

    List<Entry> list;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_large_chart;
    }

    LineDataSet dataSet;
    LineData lineData;
    Handler mHandler;//消息监听
    HandlerThread mHandlerThread;
    Handler mMainHandler;//主线程监听
    Timer mTimer;//定时器
    /**
     * X of the next point. It starts at the last loaded entry's X, or 0 when none were loaded, and
     * grows by 1 for each added point.
     */
    private float mIX;//X坐标下的值

    /**
     * Y values in plotting order, loaded ones first. save writes out this list, not the chart's
     * data.
     */
    ArrayList<Float> mFloatList;//保存数据

    CustomBean bean;

    @Override
    protected void init() {
        list = getIntent().getParcelableArrayListExtra("list");
        if (list == null) list = new ArrayList<>();
        mFloatList = new ArrayList<>();
        bean = (CustomBean) getIntent().getSerializableExtra("value");

        initChartData();

        //定时器
        mTimer = new Timer();
        // The first tick comes after one second, then one per second, on the Timer's own thread.
        // Each tick only posts a message, which moves the work onto the HandlerThread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(GET_DATA);
            }
        }, 1000, 1000);
        //消息监听
        mHandlerThread = new HandlerThread("chart");
        mHandlerThread.start();
        // Bound to the HandlerThread's looper, so showCustomData runs off the UI thread and reads
        // BleConstans there.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                if (msg.what == GET_DATA){
                    showCustomData();
                }
            }
        };

        // Created on the thread that runs init, the UI thread, so its redraw runs there. Message 0
        // refreshes the chart and its line data and then invalidates. Returning false lets the
        // handler's own handleMessage run as well.
        mMainHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 0) {
                    chart.notifyDataSetChanged();
                    chart.getLineData().notifyDataChanged();
                    chart.invalidate();
                }
                return false;
            }
        });

        //chart监听
        chart.setOnChartGestureListener(this);

        //当前Line保存
        chart.setOnLongClickListener(v -> {
            save();
            return false;
        });
    }


    /**
     * 初始化chart数据
     */
    private void initChartData() {
        Log.e(TAG, "需要读取之前数据");
        // With no earlier points mIX keeps its default of 0, so the first live point is plotted at
        // x = 0.
        if (list != null && list.size() != 0) {
            mIX = list.get(list.size() - 1).getX();
        }

        //保存Y
        for (Entry entry : list) {
            mFloatList.add(entry.getY());
        }

        dataSet = new LineDataSet(list, "uA");
        lineData = new LineData(dataSet);
        ChartUtil.setBaseChart(this, chart, dataSet, lineData);
    }


    /**
     * 显示当前自定义表数据
     */
    private void showCustomData() {
        // One slot per operand. A locals value of 0 takes the constant, and 1 to 4 take the last
        // value of listOne to listFour divided by its times entry.
        float[] tempClu = new float[5];

        // Without a bean there is no formula, so each tick does nothing.
        if (null == bean) {
            return;
        }
        // Fills one slot per entry of locals, so locals is expected to have at most five entries,
        // the length of tempClu.
        for (int i = 0; i < bean.getLocals().length; i++) {
            // A locals value of 9 ends the tick before calculating, so no point is added even if
            // earlier slots were filled.
            if (bean.getLocals()[i] == 9) {
                return;
            }

            // Any value not listed leaves its slot at 0. Example: locals {0, 2}, constant 3,
            // getListLastValue returning 50 for listTwo and times[1] of 10 give tempClu {3, 5, 0,
            // 0, 0}.
            switch (bean.getLocals()[i]) {
                case 0:
                    tempClu[i] = bean.getConstant();// 常量
                    break;
                case 1:
                    if (BleConstans.listOne == null) {
                        Log.e("DataFragment", "获取数组最后一个值  但数组为空！");
                    }
                    if (BleConstans.listOne.size() == 0) {
                        Log.e("DataFragment", "获取数组最后一个值  但数组没有数据");
                    }
                    tempClu[i] = CustomUtil.getListLastValue(BleConstans.listOne) / BleConstans.times[0];
                    break;
                case 2:
                    tempClu[i] = CustomUtil.getListLastValue(BleConstans.listTwo) / BleConstans.times[1];
                    break;
                case 3:
                    tempClu[i] = CustomUtil.getListLastValue(BleConstans.listThree) / BleConstans.times[2];
                    break;
                case 4:
                    tempClu[i] = CustomUtil.getListLastValue(BleConstans.listFour) / BleConstans.times[3];
                    break;
            }
        }
        // calculate gets the slots plus the operator and bracket settings from bean. The result is
        // posted to the UI thread because addNewData changes the chart's data set.
        float result = CustomUtil.calculate(tempClu, bean.getCalculates(), bean.getBrackets());
        runOnUiThread(() -> addNewData(result));
    }

    /**
     * 添加点
     * @param resultOne 计算结果
     */
    private void addNewData(float resultOne) {
        LogUtils.e("添加数据");
        //添加新值
        dataSet.addEntry(new Entry(mIX, resultOne));
        mIX += 1;

        //保存数据并刷新图表
        mFloatList.add(resultOne);
        // The redraw is posted instead of done here, so it runs after the current UI task
        // finishes.
        mMainHandler.sendEmptyMessage(0);
        mMainHandler.sendEmptyMessage(1);
    }


    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        // A double tap on the chart closes the screen, and onDestroy then stops the timer and
        // thread.
        finish();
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

    /**
     * 长按 保存当前数据
     */
    private void save() {
        // The empty-data check runs only after the user enters a name in the dialog, so the dialog
        // appears even when there is nothing to save.
        DialogHelper.showRemote(this, getMyString(R.string.photo_save), name -> {
            if (mFloatList == null || mFloatList.size() == 0) {
                showToast(getMyString(R.string.no_data));
                return;
            }
            // Stored under source 5, the number HistoryDetailActivity reads for the custom table.
            // The same values are also written to a file under the entered name.
            Comment comment = new Comment(name, 5, 1, mFloatList, "", 0, "");
            comment.save();
            ChartUtil.saveChartToFile(mFloatList, "custom图形", name);
            showToast(getMyString(R.string.save_success));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and the background thread so that no more ticks post work for a finished
        // activity.
        mTimer.cancel();
        mHandlerThread.quit();
    }
}
