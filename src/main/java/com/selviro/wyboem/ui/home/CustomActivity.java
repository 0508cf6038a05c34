/*
 * Builds a live line chart and a five-slot arithmetic formula from the readings kept in the
 * BleConstans lists. A one-second Timer samples the chosen X and Y sources through getCount. It
 * hands each point to the main thread for drawing and refreshes the value shown under every named
 * slot. The main-thread handler redraws or clears the chart, and a HandlerThread writes saved
 * charts to file. getMyIntent encodes the formula slots into a CustomBean, stores it in shared
 * preferences and returns it with result code 100 when the screen is left; getCustomData decodes
 * it back onto the views at start.
 */
package com.selviro.wyboem.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.support.design.button.MaterialButton;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.bean.CustomBean;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.db.Comment;
import com.selviro.wyboem.db.MyTable;
import com.selviro.wyboem.dialog.UsualDialog;
import com.selviro.wyboem.helper.DialogHelper;
import com.selviro.wyboem.sharedpreference.SharePreferenceUser;
import com.selviro.wyboem.util.ChartUtil;
import com.selviro.wyboem.util.CustomUtil;
import com.selviro.wyboem.util.PopuUtil;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 自定义 图像
 */
public class CustomActivity extends BaseActivity implements OnChartGestureListener, OnChartValueSelectedListener {
    /**
     * Message code for mIOHandler; the message object is the Comment whose values and name are
     * written to file.
     */
    private static final int SAVE_TO_FILE = 0x16;
    /**
     * Message code for mHandler that empties the chart, the saved value list and the formula
     * slots, and restarts the X counter.
     */
    private static final int CLEAR_CHART = 112;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.chose_num_x)
    TextView choseNumX;
    @BindView(R.id.chose_num_y)
    TextView choseNumY;
    @BindView(R.id.m_line_char)
    LineChart mLineChar;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.calculate1)
    CheckBox calculate1;
    @BindView(R.id.edit1)
    TextView edit1;

    CheckBox brackets12;

    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.calculate2)
    CheckBox calculate2;
    @BindView(R.id.edit2)
    TextView edit2;

    CheckBox brackets23;


    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.calculate3)
    CheckBox calculate3;
    @BindView(R.id.edit3)
    TextView edit3;

    CheckBox brackets34;

    @BindView(R.id.name4)
    TextView name4;
    @BindView(R.id.calculate4)
    CheckBox calculate4;
    @BindView(R.id.edit4)
    TextView edit4;
    @BindView(R.id.name5)
    TextView name5;
    @BindView(R.id.edit5)
    TextView edit5;
    @BindView(R.id.result)
    MaterialButton result;

    CheckBox brackets45;

    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.reduce)
    TextView reduce;
    @BindView(R.id.multi)
    TextView multi;
    @BindView(R.id.divide)
    TextView divide;
    @BindView(R.id.constant)
    EditText constant;
    @BindView(R.id.result_count)
    TextView resultCount;
    /**
     * Slot arrays filled by initArray in on-screen order: five operand name and value views, and
     * four operator and four bracket boxes.
     */
    private TextView[] mNames = new TextView[5];
    private CheckBox[] mCalculate = new CheckBox[4];
    private TextView[] mEdits = new TextView[5];
    private CheckBox[] mBrackets = new CheckBox[4];

    LineDataSet dataSet;
    List<Entry> entries;
    LineData lineData;
    /**
     * MyTable rows loaded once in init. Each row ties a name to an index (getLocal) used to label
     * the popup and to decode slot names. Rows added later are not seen while this screen stays
     * open.
     */
    List<MyTable> list;
    private Handler mHandler;
    /**
     * Axis source codes as read by getCount: 0 none, 1 the formula result, 2 to 5 the newest value
     * of listOne to listFour, 6 the tick counter. No point is plotted while either is 0; init
     * fixes X at 6, so plotting starts once a Y source is picked.
     */
    private int mLocalY = 0;
    private int mLocalX = 0;
    /**
     * X value for code 6. getCount post-increments it, so points get x = 0, 1, 2 and so on, and
     * CLEAR_CHART sets it back to 0.
     */
    private int mTime = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom;
    }


    private Handler mIOHandler;
    private HandlerThread mIOHandlerThread;
    /**
     * Y values in plotting order, appended beside each chart entry; save copies this list into the
     * stored record.
     */
    private ArrayList<Float> mFloatList;
    private Timer mTimer;

    @Override
    protected void init() {
        // Order matters: the chart data must exist before the timer adds entries, and the slot
        // arrays and table list must be ready before getCustomData fills the slots. mLocalY is
        // still 0 here, so an early tick plots nothing even though the timer starts before mLocalX
        // and mHandler are set.
        initChartData();
        initArray();
        initList();
        getCustomData();
        initTimer();
        mLocalX = 6;
        // Main-thread handler. Message 0 refreshes the chart after the timer adds a point, and
        // CLEAR_CHART empties the data and the slots.
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case 0:
                    mLineChar.notifyDataSetChanged();
                    mLineChar.getLineData().notifyDataChanged();
                    mLineChar.invalidate();
                    break;
                case CLEAR_CHART:
                    entries.clear();
                    dataSet.clear();
                    mFloatList.clear();
                    mLineChar.invalidate();
                    clearCaculate();
                    mTime = 0;
                    break;
            }
            return false;
        });
        // Saving a chart to file runs on this background looper rather than the UI thread;
        // onDestroy stops it with quitSafely.
        mIOHandlerThread = new HandlerThread("custom_io");
        mIOHandlerThread.start();
        mIOHandler = new Handler(mIOHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SAVE_TO_FILE:
                        Comment comment = (Comment) msg.obj;
                        ChartUtil.saveChartToFile(comment.getNum(), "custom图形", comment.getName());
                        break;
                }
            }
        };
        // Title back button: getMyIntent stores the formula and returns it with result code 100
        // before the screen closes.
        title.setmLeftCallback(v -> {
            setResult(100, getMyIntent());
            finish();
        });
        // Only the long-press and double-tap gestures act: long press saves, double tap opens
        // CustomChartActivity.
        mLineChar.setOnChartGestureListener(this);
    }


    /**
     * Restores the formula saved by getMyIntent. Saved slot codes index locals: 0 the constant
     * label, 1 to 4 the default labels, 5 an empty slot. Each MyTable row replaces the label at
     * its local + 1, the offset getCalculateType adds, so a row with local 2 named A is stored as
     * 3 and comes back as A. The saved arrays must be no longer than mNames (5) and mCalculate and
     * mBrackets (4).
     */
    private void getCustomData() {
        CustomBean bean = SharePreferenceUser.readCustomData(this);
        if (bean == null) return;
        String[] locals = new String[]{"常数", "万用表1", "万用表2", "万用表3", "万用表4", ""};
        for (MyTable t : list) {
            locals[t.getLocal() + 1] = t.getName();
        }
        for (int i = 0; i < bean.getLocals().length; i++) {
            mNames[i].setText(locals[bean.getLocals()[i]]);
        }
        // Operator codes go back to symbols through calculate(int), the inverse of
        // calculate(CheckBox).
        for (int i = 0; i < bean.getCalculates().length; i++) {
            mCalculate[i].setText(calculate(bean.getCalculates()[i]));
        }
        for (int i = 0; i < bean.getBrackets().length; i++) {
            mBrackets[i].setChecked(bean.getBrackets()[i]);
        }
        // The constant comes back from the saved float, so an empty constant, saved as 0 by
        // getConstant, returns as the text 0.0.
        constant.setText("" + bean.getConstant());
    }


    private void initList() {
        list = LitePal.findAll(MyTable.class);
    }

    /**
     * Ticks every 1000 ms on a Timer thread with no initial delay. Each tick first adds one point
     * when both axes have a source, then refreshes the value text of every named slot. Views and
     * chart data are only changed inside runOnUiThread.
     */
    private void initTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mLocalY != 0 && mLocalX != 0) {
                    // getCount(mLocalY) is evaluated once per tick; the point goes to the chart and
                    // the saved list on the main thread, where the chart draws and is cleared.
                    Entry entry = new Entry(getCount(mLocalX), getCount(mLocalY));
                    runOnUiThread(() -> {
                        dataSet.addEntry(entry);
                        mFloatList.add(entry.getY());
                        mHandler.sendEmptyMessage(0);
                    });
                }
                // Only slots with a name are refreshed; slots emptied by clearCaculate keep their
                // cleared text.
                for (int i = 0; i < 5; i++) {
                    if (!StringUtil.isEmpty(mNames[i].getText().toString())) {
                        int finalI = i;
                        runOnUiThread(() -> {
                            mEdits[finalI].setText(getCalculateNum(finalI) + "");
                        });

                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * Maps an axis source code to a number. Codes 2 to 5 take the newest value of that list
     * divided by its times factor: a last value of 250 with factor 10 gives 25. An absent or empty
     * list gives 0. Code 6 returns the counter before incrementing it, so it advances once per
     * call; unknown codes give 0.
     */
    private float getCount(int local) {
        switch (local) {
            case 0:
                return 0;
            case 1:
                // Code 1 evaluates the formula, which also updates the result text and gives 0
                // while the constant box is empty.
                return calculate();
            case 2:
                if (BleConstans.listOne == null || BleConstans.listOne.size() == 0) return 0f;
                return BleConstans.listOne.get(BleConstans.listOne.size() - 1) / BleConstans.times[0];
            case 3:
                if (BleConstans.listTwo == null || BleConstans.listTwo.size() == 0) return 0f;
                return BleConstans.listTwo.get(BleConstans.listTwo.size() - 1) / BleConstans.times[1];
            case 4:
                if (BleConstans.listThree == null || BleConstans.listThree.size() == 0) return 0f;
                return BleConstans.listThree.get(BleConstans.listThree.size() - 1) / BleConstans.times[2];
            case 5:
                if (BleConstans.listFour == null || BleConstans.listFour.size() == 0) return 0f;
                return BleConstans.listFour.get(BleConstans.listFour.size() - 1) / BleConstans.times[3];
            case 6:
                return mTime++;
        }
        return 0;
    }

    /**
     * Must run before any code indexes the slot arrays, including getCustomData and the timer.
     */
    private void initArray() {
        mNames[0] = name1;
        mNames[1] = name2;
        mNames[2] = name3;
        mNames[3] = name4;
        mNames[4] = name5;
        mCalculate[0] = calculate1;
        mCalculate[1] = calculate2;
        mCalculate[2] = calculate3;
        mCalculate[3] = calculate4;
        mEdits[0] = edit1;
        mEdits[1] = edit2;
        mEdits[2] = edit3;
        mEdits[3] = edit4;
        mEdits[4] = edit5;
        mBrackets[0] = brackets12;
        mBrackets[1] = brackets23;
        mBrackets[2] = brackets34;
        mBrackets[3] = brackets45;
    }

    /**
     * Creates the empty data set labelled uA and hands it to ChartUtil with the chart and line
     * data; mFloatList starts empty beside it.
     */
    private void initChartData() {
        entries = new ArrayList<>();
        mFloatList = new ArrayList<>();
        //Entry 构造函数 第一参数 是x轴的值 第二个参数是y轴的值
        dataSet = new LineDataSet(entries, "uA");
        lineData = new LineData(dataSet);
        ChartUtil.setBaseChart(CustomActivity.this, mLineChar, dataSet, lineData);


    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.custom);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    /**
     * Long press asks for a name and saves the plotted Y values.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
        save();
    }

    /**
     * Double tap opens CustomChartActivity with the formula bean from getMyIntent, which also
     * stores it, and the entries list under the key list.
     */
    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Intent intent = getMyIntent();
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) entries);
        intent.setClass(CustomActivity.this, CustomChartActivity.class);
        startActivity(intent);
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

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @OnClick({R.id.chose_num_y, R.id.calculate1, R.id.calculate2,
            R.id.calculate3, R.id.calculate4, R.id.edit1, R.id.edit2,
            R.id.edit3, R.id.edit4, R.id.edit5, R.id.result, R.id.add,
            R.id.reduce, R.id.multi, R.id.divide, R.id.empty})
    public void onViewClicked(View v) {

        // choseNumX has no case here, so X stays on the tick counter set in init.
        switch (v.getId()) {
            case R.id.empty://清空所有定制项
                showClearData();
                break;
            case R.id.chose_num_y:
                showPopuwindowChoseNum(CustomActivity.this, choseNumY);
                break;
            // Operator boxes act as a single choice: the tapped one becomes the only checked box.
            case R.id.calculate1:
                check(calculate1);
                break;
            case R.id.calculate2:
                check(calculate2);
                break;
            case R.id.calculate3:
                check(calculate3);
                break;
            case R.id.calculate4:
                check(calculate4);
                break;
            // Each value box opens the table picker with its slot's name and value views, passing
            // the current constant as text.
            case R.id.edit1:
                PopuUtil.showPopuwindowChoseTable(CustomActivity.this, name1, edit1, getConstant() + "");
                break;
            case R.id.edit2:
                PopuUtil.showPopuwindowChoseTable(CustomActivity.this, name2, edit2, getConstant() + "");
                break;
            case R.id.edit3:
                PopuUtil.showPopuwindowChoseTable(CustomActivity.this, name3, edit3, getConstant() + "");
                break;
            case R.id.edit4:
                PopuUtil.showPopuwindowChoseTable(CustomActivity.this, name4, edit4, getConstant() + "");
                break;
            case R.id.edit5:
                PopuUtil.showPopuwindowChoseTable(CustomActivity.this, name5, edit5, getConstant() + "");
                break;
            // Evaluates the formula once; the result appears in resultCount.
            case R.id.result:
                calculate();
                break;
            // Sign buttons write their symbol onto the checked operator box.
            case R.id.add:
                turnSign(add);
                break;
            case R.id.reduce:
                turnSign(reduce);
                break;
            case R.id.multi:
                turnSign(multi);
                break;
            case R.id.divide:
                turnSign(divide);
                break;
        }
    }


    //选中不同的按钮
    public void check(CheckBox v) {
        // Unchecks all four operator boxes before checking v, so at most one stays checked, which
        // turnSign relies on.
        CheckBox[] checkBoxes = new CheckBox[]{calculate1, calculate2, calculate3, calculate4};
        for (CheckBox c : checkBoxes) {
            c.setChecked(false);
        }
        v.setChecked(true);
    }

    //按钮+-x÷
    public void turnSign(TextView view) {
        // Writes the tapped sign's text onto the first checked operator box and stops; with none
        // checked nothing changes. Only -, × and ÷ read back as their own codes in
        // calculate(CheckBox); any other text counts as +.
        CheckBox[] checkBoxes = new CheckBox[]{calculate1, calculate2, calculate3, calculate4};
        for (CheckBox c : checkBoxes) {
            if (c.isChecked()) {
                c.setText(view.getText());
                break;
            }
        }
    }

    //计算公式
    public float calculate() {
        // The formula needs constant text even when no slot uses the constant; without it a prompt
        // is shown and 0 is returned.
        if (StringUtil.isEmpty(constant.getText().toString())) {
            showToast(getMyString(R.string.set_constant_please));
            return 0f;
        }
        // Operands are read from the slot names at call time, so an empty or unknown name counts
        // as 0.
        float[] floats = new float[]{getCalculateNum(0), getCalculateNum(1), getCalculateNum(2), getCalculateNum(3), getCalculateNum(4)};
        boolean[] brackets = new boolean[]{brackets12.isChecked(), brackets23.isChecked(), brackets34.isChecked(), brackets45.isChecked()};
        float result = CustomUtil.calculate(floats,
                new int[]{calculate(calculate1), calculate(calculate2), calculate(calculate3), calculate(calculate4)},
                brackets);
        // The result view is set through runOnUiThread because getCount also calls this method
        // from the Timer thread.
        runOnUiThread(() -> {
            resultCount.setText(result + "");
        });

        return result;
    }

    //求常数项
    public float getConstant() {
        if (StringUtil.isEmpty(constant.getText().toString())) return 0;
        // Text that does not parse as a float, such as a lone ".", counts as 0 like empty text.
        try {
            return Float.valueOf(constant.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //求已选择的计算项
    public float getCalculateNum(int i) {
        // Resolves slot i to a number. An empty name gives 0 and the constant label gives
        // getConstant. A name matching a MyTable row gives the newest value of BleConstans.lists
        // at that row's local divided by times at the same index, or 0 while that list is empty.
        // Default labels with no matching row also give 0.
        if (mNames[i].getText().toString().equals("")) return 0;
        if (mNames[i].getText().toString().equals("常数")) return getConstant();
        if (list == null || list.size() == 0) return 0;
        for (int j = 0; j < list.size(); j++) {
            if (mNames[i].getText().toString().equals(list.get(j).getName())) {
                if (BleConstans.lists[list.get(j).getLocal()] == null || BleConstans.lists[list.get(j).getLocal()].size() == 0) {
                    return 0;
                }
                // The first matching row wins if two rows share a name.
                return CustomUtil.getListLastValue(BleConstans.lists[list.get(j).getLocal()]) / BleConstans.times[list.get(j).getLocal()];
            }
        }
        return 0;
    }

    /**
     * Encodes slot i for CustomBean, the inverse of the locals table in getCustomData. Empty gives
     * 5, the constant label 0, a table name its local + 1, and the default labels 1 to 4. Any
     * other non-empty name falls through to 0, the constant's code.
     */
    public int getCalculateType(int i) {
        if (StringUtil.isEmpty(mNames[i].getText().toString())) {
            return 5;
        }
        if (mNames[i].getText().toString().equals("常数")) return 0;
        if (list != null && list.size() != 0) {
            for (int j = 0; j < list.size(); j++) {
                if (mNames[i].getText().toString().equals(list.get(j).getName())) {
                    return list.get(j).getLocal() + 1;
                }
            }
        }
        int local = 0;
        if (mNames[i].getText().toString().equals("万用表1")) {
            local = 1;
        } else if (mNames[i].getText().toString().equals("万用表2")) {
            local = 2;
        } else if (mNames[i].getText().toString().equals("万用表3")) {
            local = 3;
        } else if (mNames[i].getText().toString().equals("万用表4")) {
            local = 4;
        }
        return local;
    }

    //计算符号 加减乘除
    public int calculate(CheckBox c) {
        // Maps an operator box's text to the code passed to CustomUtil.calculate: - is 1, × is 2,
        // ÷ is 3, and + or any other text is 0.
        switch (c.getText().toString()) {
            case "-":
                return 1;
            case "×":
                return 2;
            case "÷":
                return 3;
            default:
                return 0;

        }
    }

    //选择坐标数据项
    public void showPopuwindowChoseNum(Activity context, TextView view) {
        // Shows the source picker above the given view. Each item passes a code to setChoseXY:
        // first is the formula result (1), second to fifth the four lists (2 to 5), sixth the tick
        // counter (6), matching getCount.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = layoutInflater.inflate(R.layout.popu_chose_num, null, false);
        //宽和高
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        View rootview = LayoutInflater.from(context).inflate(R.layout.activity_custom, null);

//点击弹窗外侧时，窗口消失
        popupWindow.setOutsideTouchable(true);
        // measure(0, 0) passes unspecified specs, giving the popup's natural height for placing it
        // above the view.
        popView.measure(0, 0);

        int y_height = popView.getMeasuredHeight();
        // 获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        // 获取在整个屏幕内的绝对坐标
        view.getLocationOnScreen(location);

        //准备布局和控件工作
        TextView first = popView.findViewById(R.id.first);
        first.setText(context.getString(R.string.calcu_num));
        TextView second = popView.findViewById(R.id.second);
        TextView third = popView.findViewById(R.id.third);
        TextView forth = popView.findViewById(R.id.forth);
        TextView fifth = popView.findViewById(R.id.fifth);
        TextView six = popView.findViewById(R.id.sixth);
        TextView[] edits = new TextView[]{second, third, forth, fifth};
        // Table rows rename items by their local index, so getLocal must be 0 to 3 here; with no
        // rows the layout's own labels stay.
        if (list == null || list.size() == 0) {

        } else {
            for (int i = 0; i < list.size(); i++) {
                edits[list.get(i).getLocal()].setText(list.get(i).getName());
            }
        }

//点击时间的监听器
        View.OnClickListener itemsOnClick1 = v -> {
            switch (v.getId()) {

                case R.id.first:

                    setChoseXY(view, first, 1);
                    break;
                case R.id.second:
                    setChoseXY(view, second, 2);
                    break;
                case R.id.third:
                    setChoseXY(view, third, 3);
                    break;
                case R.id.forth:
                    setChoseXY(view, forth, 4);
                    break;
                case R.id.fifth:
                    setChoseXY(view, fifth, 5);
                    break;

                case R.id.sixth:
                    setChoseXY(view, six, 6);
                    break;
                default:
                    break;
            }
            // Every tap on a wired item closes the popup after the choice is stored.
            popupWindow.dismiss();
        };
//设置监听器
        first.setOnClickListener(itemsOnClick1);
        second.setOnClickListener(itemsOnClick1);
        third.setOnClickListener(itemsOnClick1);
        forth.setOnClickListener(itemsOnClick1);
        fifth.setOnClickListener(itemsOnClick1);
        six.setOnClickListener(itemsOnClick1);
//         设置动画风格
        popupWindow.setAnimationStyle(R.style.PopupWindowChoseNumAnimation);

//显示PopupWindow

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The y position is the view's screen top minus the popup height, so the popup's bottom
        // edge meets the view's top.
        popupWindow.showAtLocation(rootview, Gravity.NO_GRAVITY, location[0], location[1] - y_height);

    }

    //选中X或Y
    private void setChoseXY(TextView view, TextView item, int local) {
        // The picked label is copied onto the axis view, and the code goes to mLocalX or mLocalY
        // by which view was passed; any other view only gets the label.
        view.setText(item.getText());
        if (view.equals(choseNumX)) {
            mLocalX = local;
        } else if (view.equals(choseNumY)) {
            mLocalY = local;
        }
    }

    /**
     * Inverse of calculate(CheckBox): codes 1 to 3 give -, × and ÷, and any other code gives +.
     */
    public String calculate(int local) {
        switch (local) {
            case 1:
                return "-";
            case 2:
                return "×";
            case 3:
                return "÷";
            default:
                return "+";
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stores the formula and returns it with result code 100 as the screen closes.
        setResult(100, getMyIntent());
        Log.e(TAG, "onBackPressed");
        finish();
    }

    /**
     * 监听返回事件回调方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true, after the formula is stored and
        // returned with code 100; other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Log.e("dATAfRAGMENT", "执行回调方法 -- onKeyDown+");
                setResult(100, getMyIntent());
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancelling the timer stops further ticks from posting to this screen. quitSafely lets
        // save messages already due finish before the IO thread ends.
        mTimer.cancel();
        mIOHandlerThread.quitSafely();
    }


    //设置intent
    private Intent getMyIntent() {

        Log.e("dATAfRAGMENT", "执行回调方法 -- getMyIntent+");

        // Builds the result intent and also stores the same CustomBean in shared preferences, so
        // every caller (title back, back key, double tap) saves the formula.
        Intent intent = new Intent();
        boolean[] brackets = new boolean[]{brackets12.isChecked(), brackets23.isChecked(), brackets34.isChecked(), brackets45.isChecked()};
        int[] calculates = new int[]{calculate(calculate1), calculate(calculate2), calculate(calculate3), calculate(calculate4)};
        // Slot codes come from getCalculateType and operator codes from calculate(CheckBox), the
        // forms getCustomData decodes.
        int[] locals = new int[]{getCalculateType(0), getCalculateType(1), getCalculateType(2), getCalculateType(3), getCalculateType(4)};
        Log.e(TAG, Arrays.toString(locals));
        CustomBean customBean = new CustomBean(locals,
                calculates,
                brackets,
                getConstant());
        intent.putExtra("value", customBean);
        SharePreferenceUser.saveCustomData(this, customBean);
        return intent;
    }

    /**
     * 显示清除数据弹窗
     */
    public void showClearData() {
        // The left button queues CLEAR_CHART on the main-thread handler; the right button only
        // closes the dialog.
        DialogHelper.showClearData(this, new UsualDialog.IUsualDialog() {
            @Override
            public void leftClick(View v, Dialog dialog) {
                mHandler.sendEmptyMessage(CLEAR_CHART);
                dialog.dismiss();
            }

            @Override
            public void rightClick(View v, Dialog dialog) {

                dialog.dismiss();

            }
        });
    }

    /**
     * Asks for a name, then stores a copy of mFloatList so later ticks do not change the saved
     * values; with no points yet it only shows a notice.
     */
    private void save() {
        DialogHelper.showRemote(this, getMyString(R.string.photo_save), name -> {
            if (mFloatList == null || mFloatList.size() == 0) {
                showToast(getMyString(R.string.no_data));
                return;
            } else {
                Comment comment = new Comment(name, 5, 1,
                        new ArrayList<>(mFloatList),
                        "", 0,"");
                comment.save();
                // The name typed in the dialog names the record and its file; the write happens on
                // the IO thread, from the record's copy of the values.
                mIOHandler.obtainMessage(SAVE_TO_FILE, comment).sendToTarget();
                showToast(getMyString(R.string.save_success));
            }
        });
    }


    /**
     * Empties every slot name and value, unchecks the operators and sets mLocalY to 0, which stops
     * plotting until a new Y source is chosen. The constant, the bracket boxes and the axis labels
     * are left as they are.
     */
    private void clearCaculate() {
        for (TextView t : mNames) {
            t.setText("");
        }
        for (TextView t : mEdits) {
            t.setText("");
        }
        mLocalY = 0;
        for (CheckBox c : mCalculate) {
            c.setChecked(false);
        }
    }
}
