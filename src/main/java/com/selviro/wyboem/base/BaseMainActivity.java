/*
 * Abstract base activity for the multimeter main screen. It takes decoded readings through
 * DataListenter.mainNum, updates the value text, unit labels, range seek bar and bottom mode
 * buttons for each device type, and feeds throttled samples into a line chart. It also relays
 * readings to a peer over the Hyphenate chat client. A two-character prefix on each text message
 * (id, ac, re, ca, di, da) drives a request/accept/disconnect handshake tracked in isConnect, and
 * each received da payload is fed back through NotifyOrWriteUtil under the pseudo address
 * "aaaaaaaaaaaaa", which mainNum accepts alongside mMac. init registers with EventBus, the chat
 * connection listener and DataListenterUtil, and onDestroy undoes each of these; subclasses must
 * supply the views, mHandler, entries, dataSet and callSettingBean before readings arrive, since
 * all of them are dereferenced.
 */
package com.selviro.wyboem.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.NetUtils;
import com.selviro.blue.utils.BleUtils;
import com.selviro.wyboem.R;
import com.selviro.wyboem.bean.CallSettingBean;
import com.selviro.wyboem.bean.EventBusBean;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.ble.NotifyOrWriteUtil;
import com.selviro.wyboem.ble.Util.BleComputeUtil;
import com.selviro.wyboem.ble.Util.DataListenter;
import com.selviro.wyboem.ble.Util.DataListenterUtil;
import com.selviro.wyboem.constant.Constans;
import com.selviro.wyboem.dialog.UsualDialog;
import com.selviro.wyboem.dialog.WarnDialog;
import com.selviro.wyboem.helper.DialogHelper;
import com.selviro.wyboem.myenum.DeviceType;
import com.selviro.wyboem.sharedpreference.SharePreferenceDevice;
import com.selviro.wyboem.ui.login.LoginActivity;
import com.selviro.wyboem.ui.login.RegisterActivity;
import com.selviro.wyboem.util.ChartUtil;
import com.selviro.wyboem.util.EncryptionUtil;
import com.selviro.wyboem.util.MyEMCallback;
import com.selviro.wyboem.widget.MySeekBar;
import com.selviro.wyboem.widget.SelectorImageView;
import com.selviro.yscocomodule.log.LogUtils;
import com.selviro.yscocomodule.util.ImageUtil;
import com.selviro.yscocomodule.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面基类
 */
public abstract class BaseMainActivity extends BaseActivity implements OnChartGestureListener, DataListenter {
    /**
     * Temperature icon state kept by setImageViewCAndF: 0 plain, 1 Celsius icon, 2 Fahrenheit
     * icon.
     */
    protected int mCF;
    protected TextToSpeech tts;
    /**
     * Number of readings skipped since the last chart point; addNewData records a point only once
     * this reaches mSetMaxTime, then resets it to 0.
     */
    protected int mCoolDownTime;
    protected UsualDialog isAcceptDialog;
    protected UsualDialog dialog;
    protected String mId;
    protected String mMac;
    /**
     * Remote-link state: 0 none, 1 after the peer answered our request with "ac", 2 after we
     * accepted a peer's request. Only state 1 sends local readings in primaryNum, and the remote
     * button shows checked for 1 or 2.
     */
    protected int isConnect = 0;
    protected TextView mUnitV;
    /**
     * Skip threshold for chart sampling, derived in getMaxTime; -1 means not yet configured and is
     * replaced by 2.
     */
    protected int mSetMaxTime = -1;
    protected DecimalFormat df = new DecimalFormat("0.###");
    protected SelectorImageView p_set, ncv, hz, capa, holder, remote, auto, bluetooth, hold;
    protected ImageView v_set, mvhz_set, temp;
    protected MySeekBar seekBar;
    protected LineChart mLineChar;
    protected LineData lineData;
    protected TextView count, avg, min, max, chartV;
    TextView tv_min, tv_max;
    TextView tvInrush, tvPeak, tvAuto, tvRel;
    /**
     * Chart unit label as it was before setVText rewrote it, used to detect a change of measured
     * quantity.
     */
    protected String tempCharV = "";
    protected LineDataSet dataSet;
    protected List<Entry> entries;
    protected List<Float> list;
    /**
     * Converted values of every point plotted since the last clear, in the order they were added.
     */
    protected List<Float> showData = new ArrayList<>();
    /**
     * Unit prefix from BleComputeUtil.getStartUnitString; it is combined with tag to build the
     * unit labels and passed to ChartUtil.doChange.
     */
    protected String unit1;
    /**
     * tag is the measured-quantity code read by setVText (1 V, 2 A, 3 capacitance, 4 resistance, 5
     * Hz, 6 Fahrenheit, 7 Celsius, 0 none). from indexes BleConstans.lists in clearData, where 9
     * skips that list.
     */
    protected int tag, from;
    /**
     * X position of the next chart point, advanced by addTime and reset to 0 by clearData.
     */
    protected int mTime;
    protected ImageView current, zero, diode, conserve, share, exit, empty, max_min, tips, explain, icDc;
    protected WarnDialog warnDialog;
    TextView info;
    protected float mNowCount;
    protected boolean isPause;
    protected Handler mHandler;
    protected CallSettingBean callSettingBean;
    protected LinearLayout llFirstTable;
    ImageView icTwo;
    /**
     * Code chosen in mainInfo from the AC/DC/diode type: 2 AC, 1 DC, 5 and 4 the two diode
     * directions, 3 both, 0 none.
     */
    protected int mDcDrawableType;
    /**
     * Current-range selection shown for P_66: 1 AC A, 2 DC A, 3 AC mA, 4 DC mA, 0 not measuring
     * current.
     */
    public int curretType = 0;
    private MyConnectionListener connectionListener;

    /**
     * Captures the whole window by enabling the decor view's drawing cache and returning the
     * cached bitmap; the cache stays enabled after the call.
     */
    public Bitmap getScreen() {
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        return dView.getDrawingCache();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Registration order here pairs with onDestroy, which unregisters EventBus, the chat
        // listener and DataListenterUtil and shuts down the speech engine.
        setConnectListener(false);
        EventBus.getDefault().register(this);
        // Loads the sampling threshold before any reading can be plotted; it is reloaded when the
        // "event_bus_maxtime" event arrives.
        getMaxTime();
        connectionListener = new MyConnectionListener();
        EMClient.getInstance().addConnectionListener(connectionListener);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From here on this activity receives mainNum callbacks for decoded device data.
        DataListenterUtil.addListenters(this);

        //语音播报
        tts = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                // The engine is initialised asynchronously, so the language is set inside the
                // status callback; a toast appears if Chinese is neither country- nor
                // language-available.
                int result = tts.setLanguage(Locale.CHINA);
                if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                    Toast.makeText(BaseMainActivity.this, "TTS不支持", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tts.setPitch(1.5f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean eventBusBean) {
        // Only the max-time event is handled; any other tag is ignored.
        if (eventBusBean.getTag().equals("event_bus_maxtime")) {
            getMaxTime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 分享图片
     */
    public void shareBp() {
        // The screenshot is saved through ImageUtil and the returned value is passed as
        // EXTRA_STREAM to an image chooser.
        Bitmap bitmap = getScreen();
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("image/*");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_STREAM, ImageUtil.saveBitmap(this, bitmap, "img"));
        share_intent = Intent.createChooser(share_intent, "万用表");//目标应用选择对话框的标题
        startActivity(share_intent);
    }

    @Override
    public void mainNum(DeviceType deviceType, String mac, double num, String valueText, boolean[] params, byte[] bytes, boolean[] extraFlags) {
        // Handles the bound device and also the pseudo address under which remote readings are
        // re-injected, so relayed data draws the same UI.
        if (mac.equals(mMac) || mac.equals("aaaaaaaaaaaaa")) {
            mNowCount = (float) num;
            // mainInfo must run before the chart step because it sets unit1 and tag, which
            // addNewData passes to ChartUtil.doChange.
            mainInfo(deviceType, mac, num, params, valueText, extraFlags);
            primaryNum(mac, bytes);
            count.setText(valueText);

            setSeekBar(num);
            // The sentinel values checked by judgeNowCount move the seek bar to zero and add no
            // chart point.
            if (judgeNowCount(mNowCount)) {
                noData();
            } else {
                if (!isPause) {
                    // Values are truncated toward zero before plotting: S_5G, QB_5G and AB_300
                    // keep three decimals, for example 1.23456 gives 1234 and then 1.234; P_66
                    // keeps four. Other device types add no chart points.
                    switch (deviceType) {
                        case S_5G:
                        case QB_5G:
                        case AB_300:
                            addNewData((int) (num * 1000) / 1000.0f);//添加数据
                            break;
                        case P_66:
                            addNewData((int) (num * 10000) / 10000.0f);//添加数据
                            break;
                    }
                }
            }
        }
    }

    /**
     * Picks a seven-tick scale for the reading's magnitude and maps the value onto a 0 to 60 bar
     * position. For example, 45 falls in the 6 to 60 band, so 45 / 60 * 60 = 45; and 300 uses the
     * 0 to 600 scale, so 300 / 600 * 60 = 30.
     */
    private void setSeekBar(double progress) {
        // Zero falls in this first band and is placed at position 0; the band edges above are
        // half-open, so exactly 6 stays on the 0 to 6 scale.
        if (progress >= 0 && progress <= 6) {
            seekBar.setmDegree("0,1,2,3,4,5,6");
            seekBar.moveTo((float) (progress / 6 * 60));

            LogUtils.e(progress / 6 * 60 + "");
        } else if (progress > 6 && progress < 60) {
            seekBar.setmDegree("0,10,20,30,40,50,60");
            seekBar.moveTo((float) (progress / 60 * 60));

            LogUtils.e(progress + "");
        } else if (progress >= 60 && progress < 600) {
            seekBar.setmDegree("0,100,200,300,400,500,600");
            seekBar.moveTo((float) (progress / 600 * 60));

            LogUtils.e(progress + "");
        } else if (progress >= 600 && progress < 1200) {
            seekBar.setmDegree("0,200,400,600,800,1000,1200");
            seekBar.moveTo((float) (progress / 1200 * 60));

            LogUtils.e(progress + "");
        }

        // Negative readings use mirrored scales and are divided by a negative span so the position
        // stays positive, for example -3 / -6 * 60 = 30.
        if (progress < 0 && progress >= -6) {
            seekBar.setmDegree("0,-1,-2,-3,-4,-5,-6");
            seekBar.moveTo((float) (progress / -6 * 60));

            LogUtils.e(progress / -6 * 60 + "");
        } else if (progress < -6 && progress > -60) {
            seekBar.setmDegree("0,-10,-20,-30,-40,-50,-60");
            seekBar.moveTo((float) (progress / -60 * 60));

            LogUtils.e(progress + "");
        } else if (progress <= -60 && progress > -600) {
            seekBar.setmDegree("0,-100,-200,-300,-400,-500,-600");
            seekBar.moveTo((float) (progress / -600 * 60));

            LogUtils.e(progress + "");
        } else if (progress <= -600 && progress > -1200) {
            seekBar.setmDegree("0,-200,-400,-600,-800,-1000,-1200");
            seekBar.moveTo((float) (progress / -1200 * 60));

            LogUtils.e(progress + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a final unpaused state for this from value, presumably for other subscribers,
        // before this activity stops listening.
        EventBus.getDefault().post(new EventBusBean("eventbus_pause", false, from));
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().removeConnectionListener(connectionListener);

        DataListenterUtil.removelisteners(this);
        tts.shutdown();
    }

    /**
     * Sampling threshold is the configured interval times three minus one. For example, 2 seconds
     * gives 5, so addNewData plots every sixth reading. A stored interval of 0 gives -1, which
     * becomes the default 2, that is, every third reading.
     */
    private void getMaxTime() {
        // Reads into a local variable; the callSettingBean field used elsewhere is left as it is.
        CallSettingBean callSettingBean = SharePreferenceDevice.readCallSetting(mActivity);
        if (callSettingBean != null) {
            mSetMaxTime = callSettingBean.getSecond() * 3 - 1;
        }
        if (mSetMaxTime == -1) {
            mSetMaxTime = 2;
        }
    }

    /**
     * 添加新数据
     */
    protected void addNewData(float value) {
        // Because mCoolDownTime starts at 0, the first point appears only after mSetMaxTime
        // readings have been skipped; with the default 2, readings 1 and 2 are skipped and reading
        // 3 is plotted.
        if (mCoolDownTime >= mSetMaxTime) {
            // Stops plotting once mTime passes the configured record length in minutes times 60; a
            // record length of 0 means no limit. The early return leaves mCoolDownTime at its
            // threshold, so this limit is re-checked on every later reading.
            if (callSettingBean != null && callSettingBean.getRecordMin() != 0 && (mTime > callSettingBean.getRecordMin() * 60))
                return;

            float v = 0;
            v = ChartUtil.doChange(unit1, tag, value);
            // The point is placed at the current mTime and the converted value is also kept in
            // showData; addTime then moves mTime on for the next point.
            dataSet.addEntry(new Entry(mTime, v));
            showData.add(v);
            addTime();
            LogUtils.e(entries.size() + "");
            // Two handler messages, 0 and 1, are sent after each plotted point; the subclass
            // handler decides what they do.
            mHandler.sendEmptyMessage(0);
            mHandler.sendEmptyMessage(1);
            mCoolDownTime = 0;
        } else {
            mCoolDownTime++;
        }
    }

    /**
     * Description: 同步设置时间
     */
    protected synchronized void addTime() {
        // With no settings or a 0-second interval, each point advances the x axis by 1; otherwise
        // it advances by the configured seconds, so 3 seconds gives x values 0, 3, 6 and so on.
        if (callSettingBean == null || callSettingBean.getSecond() == 0) {
            mTime++;
        } else {
            mTime += callSettingBean.getSecond();
        }
    }

    public void mainInfo(DeviceType deviceType, String mac, double num, boolean[] params, String valueText, boolean[] extraFlags) {
        if (mac.equals(mMac) || mac.equals("aaaaaaaaaaaaa")) {

            int type = BleComputeUtil.getTag(deviceType, params);

            // Colours the value and unit red only for a real reading that lies outside an enabled
            // limit; a limit of 0 counts as unset. For example, max 10 and min 0 turns 12 red and
            // leaves -5 white.
            if (!judgeNowCount(mNowCount)) {
                if (callSettingBean != null && callSettingBean.isOpen()) {
                    if ((callSettingBean.getMax() != 0
                            && mNowCount > callSettingBean.getMax())
                            || (callSettingBean.getMin() != 0
                            && mNowCount < callSettingBean.getMin())) {
                        count.setTextColor(getResources().getColor(R.color.red));
                        mUnitV.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        count.setTextColor(getResources().getColor(R.color.white));
                        mUnitV.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    count.setTextColor(getResources().getColor(R.color.white));
                    mUnitV.setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                count.setTextColor(getResources().getColor(R.color.white));
                mUnitV.setTextColor(getResources().getColor(R.color.white));
            }

            // type is the AC/DC/diode code from BleComputeUtil.getTag; 34 is the combined diode
            // case, and any other value clears the icon to a transparent colour.
            switch (type) {
                case 1:
                    mDcDrawableType = 2;
                    icDc.setImageResource(R.drawable.ic_ac);
                    break;
                case 2:
                    mDcDrawableType = 1;
                    icDc.setImageResource(R.drawable.ic_dc);
                    break;
                case 3:
                    mDcDrawableType = 5;
                    icDc.setImageResource(R.drawable.ic_two_right);
                    break;
                case 4:
                    mDcDrawableType = 4;
                    icDc.setImageResource(R.drawable.ic_two_left);
                    break;
                case 34:
                    mDcDrawableType = 3;
                    icDc.setImageResource(R.drawable.two_value);
                    break;
                default:
                    mDcDrawableType = 0;
                    icDc.setImageResource(R.color.translate);
                    break;
            }
            // The flag layout differs by device family: S_5G, QB_5G and AB_300 use extraFlags for
            // inrush, peak and auto, while P_66 reads peak, auto, rel, max and min from params
            // indexes 9, 1, 7, 10 and 11.
            switch (deviceType) {
                case S_5G:
                case QB_5G:
                case AB_300:
                    tvInrush.setVisibility(extraFlags[1] ? View.VISIBLE : View.GONE);
                    tvPeak.setVisibility(extraFlags[0] ? View.VISIBLE : View.GONE);
                    tvAuto.setVisibility(extraFlags[2] ? View.VISIBLE : View.GONE);

                    // The rel label shows only on QB_5G; on AB_300 the same params[23] flag
                    // selects the quality icon instead.
                    tvRel.setVisibility(params[23] && deviceType == DeviceType.QB_5G ? View.VISIBLE : View.GONE);
                    LogUtils.e(params[23] + "-----1111111" + deviceType);
                    if (params[1] && deviceType == DeviceType.AB_300) {
                        icTwo.setImageResource(R.drawable.ic_delta);
                    } else if (params[23] && deviceType == DeviceType.AB_300) {
                        icTwo.setImageResource(R.drawable.ic_quality);
                    } else {
                        icTwo.setImageResource(R.color.translate);
                    }
                    break;
                case P_66:
                    tvInrush.setVisibility(View.GONE);
                    tvPeak.setVisibility(params[9] ? View.VISIBLE : View.GONE);
                    tvAuto.setVisibility(params[1] ? View.VISIBLE : View.GONE);
                    tvRel.setVisibility(params[7] ? View.VISIBLE : View.GONE);

                    icTwo.setImageResource(R.color.translate);
                    tv_max.setVisibility(params[10] ? View.VISIBLE : View.GONE);
                    tv_min.setVisibility(params[11] ? View.VISIBLE : View.GONE);

                    break;
            }
            // unit1 and tag are updated before setButtonInBottom and setVText because both read
            // them.
            unit1 = BleComputeUtil.getStartUnitString(deviceType, params);
            tag = BleComputeUtil.getEndUnit(deviceType, params);
            setButtonInBottom(deviceType, mac, num, params, extraFlags);
            setVText();
        }
    }

    /**
     * 设置底部按钮
     */
    private void setButtonInBottom(DeviceType deviceType, String mac, double num, boolean[] params, boolean[] extraFlags) {
        // The remote button mirrors isConnect on every reading, so it also corrects itself after a
        // connection change.
        remote.setChecked(isConnect == 1 || isConnect == 2);
        LogUtils.e(((isConnect == 1 || isConnect == 2) + "-------------"));
        switch (deviceType) {
            case S_5G:
            case QB_5G:
            case AB_300:
                // AB_300 disables capacitance, NCV, Hz and hold, forces auto on and returns early,
                // so none of the mode updates below apply to it.
                if (deviceType == DeviceType.AB_300) {
                    setCantClickAndCheckAble(capa, ncv, hz, hold);
                    auto.setChecked(true);
                    auto.setClickable(false);
                    temp.setImageResource(R.drawable.ic_temperature_nor);
                    return;
                }

                // Auto follows params[14] only for resistance (4) and voltage (1); every other
                // quantity shows auto as on.
                if (tag == 4 || tag == 1) {
                    if (params[14]) auto.setChecked(true);
                    else auto.setChecked(false);
                } else auto.setChecked(true);
                if (params[20]) {
                    setImageViewCAndF(mac, 1);
                } else if (params[21]) {
                    setImageViewCAndF(mac, 2);
                } else {
                    setImageViewCAndF(mac, 0);
                }
                if (tag == 3) capa.setChecked(true);
                else capa.setChecked(false);

                int type = BleComputeUtil.getTag(deviceType, params);
                if (type == 3 || type == 4 || type == 34)
                    diode.setImageResource(R.drawable.ic_diode_sel_hov);
                else diode.setImageResource(R.drawable.ic_diode_nor);

                boolean isNcv = false;
                // Readings equal to one of these five sentinel values mark NCV mode, except when
                // the inrush label is showing.
                if (num == 999.997 || num == 999.996 || num == 999.995 || num == 999.994 || num == 999.993) {
                    isNcv = true;
                }
                ncv.setChecked(isNcv && tvInrush.getVisibility() != View.VISIBLE);
                hz.setChecked(params[22]);
                // Zeroing is allowed only while measuring capacitance.
                if (this.tag == 3) zero.setClickable(true);
                else zero.setClickable(false);
                if (params[13]) current.setImageResource(R.drawable.ic_current_sel_hov);
                else current.setImageResource(R.drawable.ic_current_nor);
                hold.setChecked(params[2]);
                break;
            case P_66:
                showBottomP66(deviceType, params, num);
                break;
        }
    }

    /**
     * Sets the P_66 bottom bar from three codes (type, start unit, end unit). Voltage, mV and
     * current buttons each light only for one exact combination: type 1 or 2 gives AC or DC, start
     * unit 0 or 4 gives base or milli, and end unit 2 gives current while 1 gives voltage.
     */
    private void showBottomP66(DeviceType deviceType, boolean[] params, double num) {
        int type = BleComputeUtil.getTag(deviceType, params);
        int startUnit = BleComputeUtil.getStartUnit(deviceType, params);
        int endUnit = BleComputeUtil.getEndUnit(deviceType, params);

        auto.setChecked(true);
        temp.setImageResource(R.drawable.ic_temperature_nor);
        // Uses the tag field, which mainInfo has already set from these same params.
        capa.setChecked(this.tag == 3);

        switch (type) {
            case 3:
                diode.setImageResource(R.drawable.ic_diode_3);
                break;
            case 4:
                diode.setImageResource(R.drawable.ic_diode_4);
                break;
            default:
                diode.setImageResource(R.drawable.ic_diode_nor);
        }

        boolean isNcv = false;
        if (num == 999.997 || num == 999.996 || num == 999.995 || num == 999.994 || num == 999.993) {
            isNcv = true;
        }

        ncv.setChecked(isNcv && tvInrush.getVisibility() != View.VISIBLE);
        hz.setChecked(false);
        zero.setSelected(false);
        zero.setClickable(true);

        // 电流
        if (type == 1 && startUnit == 0 && endUnit == 2) {
            curretType = 1;
            current.setImageResource(R.drawable.ico_ac_a_select);
        } else if (type == 2 && startUnit == 0 && endUnit == 2) {
            curretType = 2;
            current.setImageResource(R.drawable.ico_dc_a_select);
        } else if (type == 1 && startUnit == 4 && endUnit == 2) {
            curretType = 3;
            current.setImageResource(R.drawable.ico_ac_ma_select);
        } else if (type == 2 && startUnit == 4 && endUnit == 2) {
            curretType = 4;
            current.setImageResource(R.drawable.ico_dc_ma_select);
        } else {
            curretType = 0;
            current.setImageResource(R.drawable.ic_current_nor);
        }
        // 电流结束

        //Hold
        hold.setChecked(params[8]);
        //切换最大值，最小值按钮
        if (params[10]) {
            max_min.setImageResource(R.drawable.ico_max);
        } else if (params[11]) {
            max_min.setImageResource(R.drawable.ico_min);
        } else {
            max_min.setImageResource(R.drawable.ico_max_min);
        }

        if (type == 2 && startUnit == 0 && endUnit == 1) {
            v_set.setImageResource(R.drawable.ico_v_dc_select);
        } else if (type == 1 && startUnit == 0 && endUnit == 1) {
            v_set.setImageResource(R.drawable.ico_v_ac_select);
        } else {
            v_set.setImageResource(R.drawable.ico_dc_v_unselect);
        }

        if (type == 1 && startUnit == 4 && endUnit == 1) {
            mvhz_set.setImageResource(R.drawable.ico_mv_ac_select);
        } else if (type == 2 && startUnit == 4 && endUnit == 1) {
            mvhz_set.setImageResource(R.drawable.ico_mv_dc_select);
        } else if (params[24]) {
            mvhz_set.setImageResource(R.drawable.ic_hz_sel_hov);
        } else {
            mvhz_set.setImageResource(R.drawable.ico_mvhz_unselect);
        }
        // Pressure button is checked when the end unit code is 4.
        p_set.setChecked(endUnit == 4);
    }

    //无数据
    public void noData() {
        seekBar.moveTo(0.0);
    }

    /**
     * Description: 改变图表表名的V
     */
    private void setVText() {
        // Saves the old chart label first, because the comparison below needs it after the switch
        // has overwritten it.
        tempCharV = chartV.getText().toString();
        switch (tag) {
            case 0:// 无
                mUnitV.setText("");
                chartV.setText("");
                break;
            case 1:// V
                mUnitV.setText(unit1 + "V");
                chartV.setText(unit1 + "V");
                break;
            case 2:// A
                mUnitV.setText(unit1 + "A");
                // Current, capacitance and resistance use a fixed chart unit whatever unit1 is, so
                // a change of prefix within these quantities does not alter the label and does not
                // clear the chart; voltage includes unit1, so going from V to mV does.
                chartV.setText("mA");
                break;
            case 3:// 电容
                mUnitV.setText(unit1 + "F");
                chartV.setText("nF");
                break;
            case 4:// 电阻
                mUnitV.setText(unit1 + "\u03a9");
                chartV.setText("k\u03a9");
                break;
            case 5:// 频率
                mUnitV.setText(unit1 + "Hz");
                chartV.setText("Hz");
                break;
            case 6:// 华氏度
                mUnitV.setText("℉");
                chartV.setText("℉");
                break;
            case 7:// 摄氏度
                mUnitV.setText("℃");
                chartV.setText("℃");
                break;
        }

        // When the label changes, entering current ("mA") raises the warning dialog and any other
        // change closes it. The chart is cleared only if an old label existed, so the first
        // reading after start never clears.
        if (!tempCharV.equals(chartV.getText().toString())) {

            if (chartV.getText().toString().equals("mA")) {
                showWarnDialog();
                LogUtils.e("切换到电流挡位，发起提示");
            } else {
                dismissWarnDialog();
            }

            // The repeated inequality check is always true here; the empty-label check is what
            // stops the first reading from clearing.
            if (!tempCharV.equals(chartV.getText().toString()) && !StringUtil.isEmpty(tempCharV)) {
                clearData(from);
            }
        }
    }

    /**
     * Asks for confirmation; the left button clears the chart and recorded list, and the right
     * button only closes the dialog.
     */
    public void showClearData() {
        DialogHelper.showClearData(this, new UsualDialog.IUsualDialog() {
            @Override
            public void leftClick(View view, Dialog dialog) {
                clearData(from);
                dialog.dismiss();
            }

            @Override
            public void rightClick(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });

    }

    //清空数据
    public void clearData(int from) {
        // A from value of 9 has no slot in BleConstans.lists and is skipped; any other value must
        // be a valid index into that array.
        if (from != 9) {
            BleConstans.lists[from].clear();
        }
        if (list != null) {
            list.clear();
        }
        showData.clear();
        entries.clear();
        dataSet.clear();
        mTime = 0;
        mLineChar.invalidate();
    }

    /**
     * Forwards raw local frames to the peer. Data that came from the peer under the pseudo address
     * is never sent back, and sending happens only in state 1, after our request was accepted.
     */
    public void primaryNum(String mac, byte[] bytes) {
        if (null == mId) {
            return;
        }

        if (mac.equals(mMac) && !mac.equals("aaaaaaaaaaaaa")) {
            LogUtils.e("开始发送数据，发送对象= " + mId + "  isConnect=" + isConnect);
            if (isConnect != 1) {
                return;
            }
            // Payload is "da" followed by the hex form of the encoded frame; the receiving side
            // strips the two-character key and hex-decodes the rest.
            sendMessage(mId, "da" + BleUtils.toHexString(EncryptionUtil.enc_code(bytes)), new MyEMCallback(this) {
                @Override
                public void onSuccess() {
                    LogUtils.e("发送数据成功，发送对象= " + mId + "  isConnect=" + isConnect);
                }
            });
        }
    }

    /**
     * 弹出等待对方回应的dialog
     *
     */
    public void showWaitingForResponse(String userId) {
        // Keeps at most one waiting dialog at a time.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new UsualDialog.Builder(this)
                .setContentText(getString(R.string.send_for_response))
                .setTitleContent(getString(R.string.sending) + userId)
                .setTitleShow(true)
                .setCenterShow(true)
                .setCenterContent(getString(R.string.cancel))
                .setCenterCallback((view, usualDialog) -> {
                    // "cancel" reaches the peer as key "ca", which closes its accept dialog.
                    sendMessage(userId, "cancel", new MyEMCallback(this) {
                        @Override
                        public void onSuccess() {
                            showToast(R.string.cancel_success);
                        }
                    });
                    usualDialog.dismiss();
                }).build();
        dialog.show();
    }

    /**
     * Stores the icon state; values above 2 fold back to 0, and negative values match no case, so
     * the icon keeps its previous image.
     */
    public void setImageViewCAndF(String mac, int mCF) {
        if (mac.equals(mMac) || mac.equals("aaaaaaaaaaaaa")) {
            this.mCF = mCF;
            if (this.mCF > 2) this.mCF = 0;
            switch (this.mCF) {
                case 0:
                    temp.setImageResource(R.drawable.ic_temperature_nor);
                    break;
                case 1:
                    temp.setImageResource(R.drawable.ic_c_vis);
                    break;
                case 2:
                    temp.setImageResource(R.drawable.ic_f_vis);
                    break;
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty://清空
                showClearData();
                break;
            case R.id.holder://暂停
                // changeState returns the new paused state; while paused mainNum still updates the
                // text but adds no chart points.
                isPause = holder.changeState();
                EventBus.getDefault().post(new EventBusBean("eventbus_pause", isPause, from));
                break;
            case R.id.remote://远程
                // Visitors are sent to registration; logged-in users request a link when idle or
                // are offered a disconnect when a link exists.
                if (Constans.isLogin) {
                    if (isConnect == 0) {
                        sendRequest();
                    } else {
                        showDisConnect();
                    }
                } else {
                    showToRegister();
                }
                break;
            case R.id.share://分享
                shareBp();
                break;
            case R.id.tips:
                tips.setVisibility(View.GONE);
                break;
            case R.id.explain:
                tips.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showDisConnect() {
        DialogHelper.showDisconnect(this, new UsualDialog.IUsualDialog() {
            @Override
            public void leftClick(View view, Dialog dialog) {
                disconnectDistance(true);
                dialog.dismiss();
            }

            @Override
            public void rightClick(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 断开远程连接
     */
    public void disconnectDistance(boolean isNeedTips) {
        LogUtils.e("断开ID" + mId);
        // Sends nothing when no link exists. Only when isNeedTips is true does the success
        // callback reset isConnect and the remote button; with false, isConnect stays as it was.
        if (isConnect == 0) return;
        // "disconnect" reaches the peer as key "di", which resets its link state.
        sendMessage(mId, "disconnect", new MyEMCallback() {
            @Override
            public void onSuccess() {
                if (isNeedTips)
                    runOnUiThread(() -> {
                        isConnect = 0;
                        remote.setChecked(false);
                        showToast(R.string.disconnect_distance);
                    });
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if (isNeedTips)
                    showToast(R.string.disconnect_fail);
            }
        });
    }

    private void showToRegister() {
        DialogHelper.showVisitorCantConnect(this, new UsualDialog.IUsualDialog() {
            @Override
            public void leftClick(View view, Dialog dialog) {
                showActivity(RegisterActivity.class);
                remote.setChecked(false);
                dialog.dismiss();
            }

            @Override
            public void rightClick(View view, Dialog dialog) {
                dialog.dismiss();
                remote.setChecked(false);
            }
        });
    }

    private void sendRequest() {
        // The dialog supplies the target user ID; the request text is "id" plus our chat user
        // name. mId is set only after a successful send, and the second callback unchecks the
        // remote button when the dialog is dismissed.
        DialogHelper.showSendRequest(this, userId ->
                sendMessage(userId, "id" + EMClient.getInstance().getCurrentUser(), new MyEMCallback(this) {
                    @Override
                    public void onSuccess() {
                        LogUtils.e("发送请求消息成功");
                        LogUtils.e("wode ID===" + EMClient.getInstance().getCurrentUser());
                        runOnUiThread(() -> showWaitingForResponse(userId));
                        mId = userId;
                    }
                }), () -> remote.setChecked(false));
    }

    /**
     * Shown when a peer's "id" request arrives and mId already holds the sender. Accept sends
     * "accept" (key "ac") and on success sets isConnect to 2; refuse sends "refuse" (key "re") and
     * leaves the state unchanged.
     */
    public void showISAccpt() {
        isAcceptDialog = new UsualDialog.Builder(this)
                .setContentText(getString(R.string.send_for))
                .setTitleContent(mId + getString(R.string.sending_from))
                .setTitleShow(true)
                .setLeft(getString(R.string.accept))
                .setRight(getString(R.string.refuse))
                .setIUsualDialog(new UsualDialog.IUsualDialog() {
                    @Override
                    public void leftClick(View view, Dialog dialog) {
                        sendMessage(mId, "accept", new MyEMCallback(BaseMainActivity.this) {
                            @Override
                            public void onSuccess() {
                                showToast("您接受了" + mId + "的请求，开始发数据");
                                isConnect = 2;
                            }
                        });
                        dialog.dismiss();
                    }

                    @Override
                    public void rightClick(View view, Dialog dialog) {
                        sendMessage(mId, "refuse", new MyEMCallback(BaseMainActivity.this) {
                            @Override
                            public void onSuccess() {
                                showToast("您拒绝了" + mId + "的请求");
                            }
                        });
                        dialog.dismiss();
                    }
                }).build();
        isAcceptDialog.show();
    }

    public void showWarnDialog() {
        // The warning dialog is created lazily once and reused, and show is skipped while it is
        // already visible, so repeated calls do not stack it.
        if (warnDialog == null) {
            warnDialog = new WarnDialog(this);
        }
        if (warnDialog.isShowing()) return;
        warnDialog.show();
    }

    public void dismissWarnDialog() {
        if (warnDialog == null || !warnDialog.isShowing()) {
            return;
        }
        warnDialog.dismiss();
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    /**
     * Each received message is decoded on its own; the other message callbacks in this class are
     * left empty.
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        for (EMMessage emMessage : list) {
            analysisMessage(emMessage);
        }
    }

    private void analysisMessage(EMMessage message) {
        // Assumes a text body with at least two characters: the first two are the command key, and
        // the rest is the payload, used only by "da".
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String content = txtBody.getMessage();
        String from = message.getFrom();
        String key = content.substring(0, 2);
        String value = content.substring(2);

        LogUtils.e(tag + "----------------------");
        // Chat callbacks are switched to the UI thread because each branch touches dialogs or
        // views.
        runOnUiThread(() -> {
            switch (key) {
                case "re":
                    showToast(getMyString(R.string.he_refuse));
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                case "ac":
                    showToast(getMyString(R.string.he_accept));
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Our request was accepted, so primaryNum starts sending local readings.
                    isConnect = 1;
                    break;
                case "id":
                    // A request is ignored while any link exists. Otherwise the sender, not the
                    // payload, becomes mId.
                    if (isConnect != 0) {
                        return;
                    }
                    mId = from;
                    showISAccpt();
                    LogUtils.e("显示是否接受dialog");
                    break;
                case "da":
                    // Relayed data is accepted only from the linked peer, and is decoded from hex
                    // and passed to NotifyOrWriteUtil under the pseudo address, so it comes back
                    // through mainNum.
                    if (isConnect == 0 || mId == null || !mId.equals(from)) {
                        return;
                    }
                    NotifyOrWriteUtil.notify("aaaaaaaaaaaaa", BleUtils.hexStringToByte(value));
                    break;
                case "ca":
                    showToast(getMyString(R.string.he_cancel));
                    if (null != isAcceptDialog && isAcceptDialog.isShowing()) {
                        isAcceptDialog.dismiss();
                    }
                    break;
                case "di":
                    showToast(R.string.other_disconnect);
                    isConnect = 0;
                    remote.setChecked(isConnect == 1 || isConnect == 2);
                    break;
                default:
                    LogUtils.e(key);
                    break;
            }
        });
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object change) {

    }

    /**
     * Shows or hides the info banner as the chat connection changes; each callback posts its view
     * work to the UI thread.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
            runOnUiThread(() -> info.setVisibility(View.INVISIBLE));
        }

        @Override
        public void onDisconnected(final int error) {
            runOnUiThread(() -> {
                info.setVisibility(View.VISIBLE);
                // A removed account only shows the banner. Login on another device offers a dialog
                // that opens LoginActivity; any other error text depends on whether a network is
                // available.
                if (error == EMError.USER_REMOVED) {
                    // 账号被移除时不提示
                } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    showToast(R.string.account_login_other);
                    info.setText(R.string.account_login_other);
                    DialogHelper.showExitByOther(BaseMainActivity.this, (view, dialog) -> {// 点击确定按钮，跳到登录界面
                        Intent intent = new Intent(BaseMainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    });
                } else if (NetUtils.hasNetwork(mActivity)) {
                    info.setText(R.string.connect_chat_fail);
                } else {
                    info.setText(R.string.internet_fail);
                }
            });
        }
    }

    /**
     * 设置按钮能否响应点击
     */
    public void setCantClick(boolean isCan) {
        View[] views = new View[]{auto, temp, capa, diode, ncv, hz, hold};
        for (View view : views) {
            view.setClickable(isCan);
        }
    }

    /**
     * Both disables and unchecks each given button, so they show off and cannot be toggled.
     */
    public void setCantClickAndCheckAble(SelectorImageView... views) {
        for (SelectorImageView view : views) {
            view.setClickable(false);
            view.setChecked(false);
        }
    }

    /**
     * Exact float matches against seven sentinel readings that mark no usable value; mNowCount is
     * the float form of the reading, so the float literals compare correctly.
     */
    public boolean judgeNowCount(float num) {
        return num == 999.999f || num == 999.998f || num == 999.997f || num == 999.996f || num == 999.995f || num == 999.994f || num == 999.993f;
    }

    /**
     * The chart gesture callbacks do nothing in this class; subclasses may override them.
     */
    @Override
    public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent motionEvent) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent motionEvent) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent motionEvent, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent motionEvent, float dX, float dY) {

    }

}
