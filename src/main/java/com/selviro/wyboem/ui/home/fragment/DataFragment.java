/*
 * Shows up to four meter slots, each tied to one Bluetooth device through a LitePal MyTable row
 * whose local field is the slot index 0 to 3. getDataFromDB rebuilds the slot-to-MAC map and bound
 * flags, and setIsBindView switches each slot between its reading and an "add device" placeholder.
 * Readings arrive through mainNum, are matched to a slot by MAC and drawn by updateUI, which may
 * beep through TextToSpeech when the value leaves the saved call range. Each reading also queues a
 * custom-expression calculation on a HandlerThread, which posts its text back to the UI thread.
 * init must run before any callback, because it fills the slot arrays and registers the listeners
 * that onDestroy removes.
 */
package com.selviro.wyboem.ui.home.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.wyboem.MultimeterApp;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseFragment;
import com.selviro.wyboem.bean.CallSettingBean;
import com.selviro.wyboem.bean.CustomBean;
import com.selviro.wyboem.bean.EventBusBean;
import com.selviro.wyboem.bean.MessageBean;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.ble.Util.BleComputeUtil;
import com.selviro.wyboem.ble.Util.DataListenter;
import com.selviro.wyboem.ble.Util.DataListenterUtil;
import com.selviro.wyboem.constant.UsualCode;
import com.selviro.wyboem.db.MyTable;
import com.selviro.wyboem.dialog.UsualDialog;
import com.selviro.wyboem.helper.DialogHelper;
import com.selviro.wyboem.myenum.DeviceType;
import com.selviro.wyboem.sharedpreference.SharePreferenceDevice;
import com.selviro.wyboem.ui.home.CustomActivity;
import com.selviro.wyboem.ui.home.HistoryRecordActivity;
import com.selviro.wyboem.ui.main.MainActivity;
import com.selviro.wyboem.ui.main.MainWithoutBleActivity;
import com.selviro.wyboem.ui.main.NewEquipmentActivity;
import com.selviro.wyboem.ui.menu.MenuActivity;
import com.selviro.wyboem.util.CustomUtil;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.log.LogUtils;
import com.selviro.yscocomodule.util.StringUtil;
import com.selviro.yscocomodule.util.UsualTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class DataFragment extends BaseFragment implements DataListenter, BleStateListener {

    /**
     * Message code that makes mIOHandler run showCustomData on the worker thread.
     */
    private static final int CUSTOM = 111;
    /**
     * Views for slots 1 to 4; initArray copies each group into an array indexed 0 to 3 so the rest
     * of the class can address a slot by number.
     */
    @BindView(R.id.del1)
    ImageView del1;
    @BindView(R.id.del2)
    ImageView del2;
    @BindView(R.id.del3)
    ImageView del3;
    @BindView(R.id.del4)
    ImageView del4;
    @BindView(R.id.edit1)
    ImageView edit1;
    @BindView(R.id.edit2)
    ImageView edit2;
    @BindView(R.id.edit3)
    ImageView edit3;
    @BindView(R.id.edit4)
    ImageView edit4;
    @BindView(R.id.table1)
    TextView table1;
    @BindView(R.id.table2)
    TextView table2;
    @BindView(R.id.table3)
    TextView table3;
    @BindView(R.id.table4)
    TextView table4;

    @BindView(R.id.not_bind1)
    ImageView notBind1;
    @BindView(R.id.not_bind2)
    ImageView notBind2;
    @BindView(R.id.not_bind3)
    ImageView notBind3;
    @BindView(R.id.not_bind4)
    ImageView notBind4;

    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.name4)
    TextView name4;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.custom)
    TextView custom;
    @BindView(R.id.no_device)
    TextView noDevice;
    @BindView(R.id.out_side)
    View outSide;
    @BindView(R.id.top1)
    ImageView top1;
    @BindView(R.id.top2)
    ImageView top2;
    @BindView(R.id.top3)
    ImageView top3;
    @BindView(R.id.top4)
    ImageView top4;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ImageView[] mDels = new ImageView[4];
    private ImageView[] mEdits = new ImageView[4];
    private TextView[] mTables = new TextView[4];
    private ImageView[] mNotBind = new ImageView[4];
    private TextView[] mName = new TextView[4];
    private ImageView[] mTops = new ImageView[4];
    private int mTitleHeight;
    /**
     * Slot index to device MAC, with null for an unbound slot; it is replaced by a fresh array on
     * every getDataFromDB call.
     */
    String[] mMacs;
    /**
     * getDataFromDB only sets entries to true for rows it finds; deleteData is where a slot is set
     * back to false.
     */
    private boolean[] isBind;
    /**
     * Reused list holding the MyTable rows from the last database load; the delete and edit click
     * handlers search it by local.
     */
    List<MyTable> tables;
    protected TextToSpeech tts;
    /**
     * Custom expression returned by CustomActivity; it stays null until that result arrives, and
     * showCustomData returns early while it is null.
     */
    CustomBean bean;
    /**
     * Alarm limits read in onResume; updateUI treats null or a closed setting as no alarm.
     */
    protected CallSettingBean callSettingBean;
    /**
     * Reconnect set fetched from the BLE driver, checked in getDataFromDB so each stored MAC is
     * added only when not already present.
     */
    private Set<String> reconnect;

    /**
     * Up to three decimals with trailing zeros dropped, so 4.0 formats as "4" and 3.14159 as
     * "3.142".
     */
    DecimalFormat df = new DecimalFormat("0.###");
    /**
     * Last end unit per slot, all 0 at start, compared in mainNum to spot a unit change.
     */
    int[] units = new int[4];
    /**
     * Operands for the custom expression, one per position of bean.getLocals(); positions marked 5
     * keep their previous value.
     */
    private float[] floats = new float[5];
    Handler mIOHandler;
    HandlerThread mHandlerThread;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_data;
    }


    @Override
    protected void init() {
        // initArray must come before getDataFromDB, which writes isBind and the name views by slot
        // index. The reconnect set must be fetched before getDataFromDB too, because that method
        // reads it.
        Log.e("1231", "" + mDels.length);
        mMacs = new String[4];
        initArray();
        reconnect = MultimeterApp.getBleDriver().getReconnect();
        getDataFromDB();
        setIsBindView();
        DataListenterUtil.addListenters(this);
        MultimeterApp.getBleDriver().addBleStateListener(this);
        EventBus.getDefault().register(this);

        mHandlerThread = new HandlerThread("getCustomData");
        mHandlerThread.start();
        // Handler bound to the worker looper, so showCustomData's list reads and calculation stay
        // off the UI thread.
        mIOHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == CUSTOM) {
                    showCustomData();
                }
            }
        };
        // Any touch on the background leaves both delete and rename modes; returning false lets
        // the touch go on to other handlers.
        outSide.setOnTouchListener((v, event) -> {
            showDel(false, 1);
            showDel(false, 2);
            return false;
        });
        // Pull-to-refresh reloads rows and slot visibility, then closes the refresh indicator
        // after a 700 ms delay.
        refreshLayout.setOnRefreshListener(layout -> {
            getDataFromDB();
            setIsBindView();
            layout.finishRefresh(700);
        });

        // The language is set only after the engine reports SUCCESS; any result other than the two
        // "available" codes shows a toast.
        tts = new TextToSpeech(mActivity, status -> {
            if (status == TextToSpeech.SUCCESS) {
                int result = tts.setLanguage(Locale.CHINA);
                if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                    Toast.makeText(mActivity, "TTS不支持", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tts.setPitch(1.5f);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows may have changed in NewEquipmentActivity or elsewhere, so slots are rebuilt, both
        // edit modes are closed and the alarm limits are read again.
        getDataFromDB();
        setIsBindView();
        showDel(false, 1);
        showDel(false, 2);
        callSettingBean = SharePreferenceDevice.readCallSetting(getContext());
    }

    @Override
    public void deviceStateChange(String mac, DeviceState deviceState) {
        // The map is rebuilt first so the MAC comparison below uses current slots. For any state
        // other than CONNECT, the matching slot shows "?" and its top icon is cleared.
        getDataFromDB();
        setIsBindView();
        for (int i = 0; i < mMacs.length; i++) {
            if (mMacs[i] != null) {
                if (mMacs[i].equals(mac)) {
                    if (deviceState != DeviceState.CONNECT) {
                        mTables[i].setText("?");
                        mTops[i].setImageResource(R.color.translate);
                    }
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each slot's layout space while the reading and name are
     * swapped for the placeholder.
     */
    private void setIsBindView() {
        for (int i = 0; i < isBind.length; i++) {
            if (isBind[i]) {
                mNotBind[i].setVisibility(View.INVISIBLE);
                mTables[i].setVisibility(View.VISIBLE);
                mName[i].setVisibility(View.VISIBLE);
            } else {
                mNotBind[i].setVisibility(View.VISIBLE);
                mTables[i].setVisibility(View.INVISIBLE);
                mName[i].setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected void setStatusBar() {
        title.setRightText(R.string.manager);
        title.setLeftImg(R.drawable.ic_menu);
        // operationType 0 means no edit mode, so the right button opens the manage popup; in
        // delete or rename mode the same button cancels the mode.
        title.setmRightCallback(view -> {
            if (operationType == 0) {
                showPopuwindow();
            } else {
                showDel(false, 1);
                showDel(false, 2);
            }
        });
        title.setmLeftCallback(view -> showActivity(MenuActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean eventBusBean) {
        // Only "eventbus_update_db" acts, and it reloads rows without refreshing visibility. That
        // waits for the next setIsBindView call.
        if (eventBusBean.getTag().equals("event_bus_update")) {
        } else if (eventBusBean.getTag().equals("eventbus_update_db")) {
            getDataFromDB();
        }
    }

    /**
     * Each row's local is used directly as an index into the four-slot arrays, so it must be 0 to
     * 3. For example, a row with local 2 and MAC X sets isBind[2] true, mMacs[2] to X and name3's
     * text to the row name. Because mMacs is replaced, a slot whose row is gone reads null
     * afterwards.
     */
    private void getDataFromDB() {
        if (tables == null) {
            tables = new ArrayList<>();
        }
        mMacs = new String[4];
        if (tables.size() != 0) {
            tables.clear();
        }
        tables.addAll(LitePal.findAll(MyTable.class));
        if (tables != null && tables.size() != 0) {
            for (MyTable table : tables) {
                LogUtils.e("table:::" + table.toString());
                isBind[table.getLocal()] = true;
                mMacs[table.getLocal()] = table.getMac();
                mName[table.getLocal()].setText(table.getName());
                if (!reconnect.contains(table.getMac())) {
                    MultimeterApp.getBleDriver().addReconnect(table.getMac());
                }

            }
        }
    }

    private void initArray() {
        isBind = new boolean[4];
        mDels[0] = del1;
        mDels[1] = del2;
        mDels[2] = del3;
        mDels[3] = del4;
        mEdits[0] = edit1;
        mEdits[1] = edit2;
        mEdits[2] = edit3;
        mEdits[3] = edit4;
        mTables[0] = table1;
        mTables[1] = table2;
        mTables[2] = table3;
        mTables[3] = table4;
        mNotBind[0] = notBind1;
        mNotBind[1] = notBind2;
        mNotBind[2] = notBind3;
        mNotBind[3] = notBind4;
        mName[0] = name1;
        mName[1] = name2;
        mName[2] = name3;
        mName[3] = name4;
        mTops[0] = top1;
        mTops[1] = top2;
        mTops[2] = top3;
        mTops[3] = top4;
    }


    private void showPopuwindow() {
        // The title's measured height sets the popup offset: with a height of 150 px the popup
        // sits 30 px from the right edge and 150 px from the top.
        mTitleHeight = title.getMeasuredHeight();
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popu_home, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        View rootview = LayoutInflater.from(mActivity).inflate(R.layout.activity_home, null);
        popupWindow.setAnimationStyle(R.style.PopupWindowTitleRightAnimation);

        //设置点击屏幕其他位置管理器会消失
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the popup can be dismissed by touching outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //点击事件
        contentView.findViewById(R.id.history_record).setOnClickListener(v -> {
            showActivity(HistoryRecordActivity.class);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.delete).setOnClickListener(v -> {
            showDel(true, 1);
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.rename).setOnClickListener(v -> {
            showDel(true, 2);
            popupWindow.dismiss();
        });
        popupWindow.showAtLocation(rootview, Gravity.TOP | Gravity.END, mTitleHeight / 5, mTitleHeight);
    }

    @Override
    public void onDestroy() {
        // Undoes each registration made in init. quitSafely lets already queued CUSTOM messages
        // finish before the worker thread stops.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MultimeterApp.getBleDriver().removeBleStateListener(this);
        DataListenterUtil.removelisteners(this);
        tts.shutdown();
        mHandlerThread.quitSafely();
    }

    /**
     * Start and end units of the latest reading from any slot, overwritten in mainNum.
     */
    int unit1;

    int unit2;

    @OnClick({R.id.custom, R.id.no_device, R.id.del1, R.id.del2, R.id.del3, R.id.del4, R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.not_bind1, R.id.not_bind2, R.id.not_bind3, R.id.not_bind4, R.id.table1, R.id.table2, R.id.table3, R.id.table4})
    public void onViewClicked(View view) {
        // Slot clicks set mFloatDataFrom before trying to open the live view. Placeholder clicks
        // open NewEquipmentActivity with the slot index. Delete and edit clicks find the row whose
        // local matches the icon's slot and open a dialog for it.
        switch (view.getId()) {
            case R.id.custom:

                showActivityForResult(CustomActivity.class, UsualCode.CUSTOM_CODE);
                break;
            case R.id.no_device:
                showActivity(MainWithoutBleActivity.class, "aaaaaaaaaaaaa");
                break;
            case R.id.table1:
                mFloatDataFrom = 0;
                //判断是否连接了设备
                goToMain(mMacs[0], 0, 0);
                break;
            case R.id.table2:
                mFloatDataFrom = 1;
                //判断是否连接了设备
                goToMain(mMacs[1], 1, 0);
                break;
            case R.id.table3:
                mFloatDataFrom = 2;
                //判断是否连接了设备
                goToMain(mMacs[2], 2, 0);
                break;
            case R.id.table4:
                mFloatDataFrom = 3;
                //判断是否连接了设备
                goToMain(mMacs[3], 3, 0);
                break;

            case R.id.not_bind1:
                showActivity(NewEquipmentActivity.class, 0);
                break;
            case R.id.not_bind2:
                showActivity(NewEquipmentActivity.class, 1);
                break;
            case R.id.not_bind3:
                showActivity(NewEquipmentActivity.class, 2);
                break;
            case R.id.not_bind4:
                showActivity(NewEquipmentActivity.class, 3);
                break;
            case R.id.del1:
                for (int i = 0; i < tables.size(); i++) {
                    if (tables.get(i).getLocal() == 0) {
                        deleteTable(tables.get(i).getName(), 0);
                    }
                }
                break;
            case R.id.del2:
                for (int i = 0; i < tables.size(); i++) {
                    if (tables.get(i).getLocal() == 1) {
                        deleteTable(tables.get(i).getName(), 1);
                    }
                }
                break;
            case R.id.del3:
                for (int i = 0; i < tables.size(); i++) {
                    if (tables.get(i).getLocal() == 2) {
                        deleteTable(tables.get(i).getName(), 2);
                    }
                }
                break;
            case R.id.del4:
                for (int i = 0; i < tables.size(); i++) {
                    if (tables.get(i).getLocal() == 3) {
                        deleteTable(tables.get(i).getName(), 3);
                    }
                }
                break;
            case R.id.edit1:
                for (int i = 0; i < tables.size(); i++) {
                    if (tables.get(i).getLocal() == 0) {
                        changTableName(tables.get(i).getName(), 0);
                    }
                }
                break;
            case R.id.edit2:
                for (int i = 0; i < tables.size(); i++) {
                    if (tables.get(i).getLocal() == 1) {
                        changTableName(tables.get(i).getName(), 1);
                    }
                }
                break;
            case R.id.edit3:
                for (int i = 0; i < tables.size(); i++) {
                    if (tables.get(i).getLocal() == 2) {
                        changTableName(tables.get(i).getName(), 2);
                    }
                }
                break;
            case R.id.edit4:
                for (int i = 0; i < tables.size(); i++) {
                    if (tables.get(i).getLocal() == 3) {
                        changTableName(tables.get(i).getName(), 3);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * from is the slot index, carried to MainActivity in the MessageBean together with the MAC.
     */
    private void goToMain(String mac, int from, int type) {
        // MainActivity opens only for a connected device. Otherwise a toast shows the current
        // state text. Every caller passes 0 for type.
        if (MultimeterApp.getBleDriver().getDeviceState(mac) == DeviceState.CONNECT) {
            showActivity(MainActivity.class, new MessageBean(from, mac, type));
        } else {
            mActivity.showToast(DeviceState.getDeviceState(mActivity, MultimeterApp.getBleDriver().getDeviceState(mac)));
        }
    }

    /**
     * 0 when no edit mode is active, 1 in delete mode, 2 in rename mode; set only by showDel.
     */
    private int operationType = 0;

    /**
     * type == 1 picks the delete icons; any other value picks the edit icons. Data is reloaded first
     * so isBind is current. Showing reveals icons only for bound slots, while hiding hides all
     * four.
     */
    public void showDel(boolean isShow, int type) {
        getDataFromDB();
        ImageView[] mDelOrEdits;
        if (type == 1) {
            mDelOrEdits = mDels;
        } else {
            mDelOrEdits = mEdits;
        }
        if (isShow) {
            title.setRightText(R.string.cancel);
            // Storing the mode lets the title's right button know it should cancel instead of
            // opening the popup.
            operationType = type;
            for (int j = 0; j < mDelOrEdits.length; j++) {
                if (isBind[j]) {
                    mDelOrEdits[j].setVisibility(View.VISIBLE);
                }
            }
        } else {
            title.setRightText(R.string.manager);
            operationType = 0;
            for (int j = 0; j < mDelOrEdits.length; j++) {
                mDelOrEdits[j].setVisibility(View.GONE);
            }
        }
    }

    public void deleteTable(String name, int local) {
        // The left button confirms deletion and the right one cancels. Either way delete mode is
        // shown again so more slots can be removed.
        DialogHelper.showDelete(mActivity, name, new UsualDialog.IUsualDialog() {
            @Override
            public void leftClick(View v, Dialog d) {
                deleteData(local);
                showToast("删除成功");

                showDel(true, 1);
                d.dismiss();
            }

            @Override
            public void rightClick(View v, Dialog d) {
                d.dismiss();
                showDel(true, 1);
            }
        });

    }


    private void deleteData(int local) {

        // mMacs[local] is read before any reload, because getDataFromDB would replace the array.
        // The row is deleted by slot index, the MAC leaves the reconnect list and is disconnected,
        // and then the slot is redrawn as unbound.
        LitePal.deleteAll(MyTable.class, "local = ?", local + "");
        MultimeterApp.getBleDriver().removeReconnect(mMacs[local]);
        MultimeterApp.getBleDriver().disConnect(mMacs[local], false);
        isBind[local] = false;
        setIsBindView();
    }

    /**
     * Slot whose displayed text updateUI copies into BleConstans.name. It is 0 until a slot is
     * clicked.
     */
    int mFloatDataFrom;

    @Override
    public void mainNum(DeviceType deviceType, String mac, double mainNum, String valueText, boolean[] flags, byte[] data, boolean[] tagVisibility) {
        // mac.equals tolerates null entries for unbound slots. Only the first slot with a matching
        // MAC is updated.
        for (int i = 0; i < mMacs.length; i++) {
            if (mac.equals(mMacs[i])) {
                unit2 = BleComputeUtil.getEndUnit(deviceType, flags);
                unit1 = BleComputeUtil.getStartUnit(deviceType, flags);
                updateUI(i, mainNum, valueText, BleComputeUtil.getUnit(deviceType, flags), BleComputeUtil.getTag(deviceType, flags));
                // A changed end unit clears that slot's list through changeUnit. For example, if
                // units[1] was 3 and the new end unit is 5, list 1 is cleared and units[1] becomes
                // 5. Since units starts at 0, the first reading with a nonzero end unit also
                // clears.
                if (units[i] != BleComputeUtil.getEndUnit(deviceType, flags)) {
                    changeUnit(i);
                }
                units[i] = BleComputeUtil.getEndUnit(deviceType, flags);
                break;
            }
        }
        // Sent for every reading, even one from an unmatched MAC, so the custom value follows all
        // incoming data.
        mIOHandler.sendEmptyMessage(CUSTOM);
    }

    /**
     * Runs on the worker thread. Codes in getLocals() choose each operand: 0 uses the bean
     * constant, 1 to 4 use the last value of listOne to listFour divided by times[0] to times[3],
     * and 5 skips the position. For example, a last value of 2500 with a divisor of 1000 gives
     * 2.5.
     */
    private void showCustomData() {
        if (bean == null) {
            LogUtils.e("执行回调方法+bean wei kong" + bean);
            return;
        }
        for (int i = 0; i < bean.getLocals().length; i++) {
            if (bean.getLocals()[i] == 5) {
                continue;
            }
            switch (bean.getLocals()[i]) {
                case 0:
                    floats[i] = bean.getConstant();
                    break;
                case 1:
                    floats[i] = CustomUtil.getListLastValue(BleConstans.listOne) / BleConstans.times[0];
                    break;
                case 2:
                    floats[i] = CustomUtil.getListLastValue(BleConstans.listTwo) / BleConstans.times[1];
                    break;
                case 3:
                    floats[i] = CustomUtil.getListLastValue(BleConstans.listThree) / BleConstans.times[2];
                    break;
                case 4:
                    floats[i] = CustomUtil.getListLastValue(BleConstans.listFour) / BleConstans.times[3];
                    break;
                default:
                    break;
            }
        }
        String text = df.format(CustomUtil.calculate(floats, bean.getCalculates(), bean.getBrackets()));
        // The result is computed off the UI thread, so the TextView update is posted back to it.
        mActivity.runOnUiThread(() -> {
            custom.setText(text);
        });
    }

    private void changeUnit(int index) {
        // index is the slot number, so only that slot's list in BleConstans.lists is emptied.
        BleConstans.lists[index].clear();
    }

    private void updateUI(int slot, double mainNum, String valueText, String unit, int tag) {
        boolean isOpen;
        // Marker values never alarm. Otherwise a limit of 0 counts as unset: with max 10 and min
        // 0, a reading of 12 alarms but -5 does not.
        if (judgeNowCount(mainNum)) {
            isOpen = false;
        } else {
            if (callSettingBean == null || !callSettingBean.isOpen()) {
                isOpen = false;
            } else {
                isOpen = callSettingBean.getMax() != 0 && mainNum > callSettingBean.getMax()
                        || callSettingBean.getMin() != 0 && mainNum < callSettingBean.getMin();
            }
        }
        if (isOpen) {
            // QUEUE_FLUSH drops any speech still pending, so fast readings replace the beep
            // instead of queuing more of them.
            tts.speak("滴", TextToSpeech.QUEUE_FLUSH, null);
            mTables[slot].setTextColor(getResources().getColor(R.color.red));
        } else {
            mTables[slot].setTextColor(getResources().getColor(R.color.white));
        }
        mTables[slot].setText(valueText + unit);

        // The tag picks the icon above the value: 0 clears it and removes the text's image, 1 and
        // 2 set the AC and DC icons, 3 and 4 set the arrow icons, 34 sets two_value, and any other
        // tag leaves the icon unchanged.
        switch (tag) {
            case 0:
                UsualTool.removeImage(mTables[slot]);
                mTops[slot].setImageResource(R.color.translate);
                break;
            case 1:
                mTops[slot].setImageResource(R.drawable.ic_ac);
                break;
            case 2:
                mTops[slot].setImageResource(R.drawable.ic_dc);
                break;
            case 3:
                mTops[slot].setImageResource(R.drawable.ic_two_right);
                break;
            case 4:
                mTops[slot].setImageResource(R.drawable.ic_two_left);
                break;
            case 34:
                valueText.equals("OL");
                mTops[slot].setImageResource(R.drawable.two_value);
                break;
        }

        //更新全局变量。这个值会永久储存在内存
        BleConstans.name = StringUtil.nullTanst(mTables[this.mFloatDataFrom].getText().toString());
    }

    public void changTableName(String name, int local) {
        // Confirming updates the label at once, saves it and returns to rename mode; cancelling
        // only returns to rename mode.
        DialogHelper.showChangeName(mActivity, name + getMyString(R.string.will_change_to), s -> {
            mName[local].setText(s);
            saveTableName(s, local);
            showDel(true, 2);
        }, () -> showDel(true, 2));
    }

    public void saveTableName(String name, int local) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Updates the name column of every row whose local matches, then reloads so the name views
        // match the database.
        LitePal.updateAll(MyTable.class, values, "local = ?", local + "");
        getDataFromDB();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is matched on resultCode 100 alone, with requestCode ignored. A missing
        // Intent is skipped, and a new bean triggers a recalculation on the worker thread.
        if (resultCode == 100) {
            if (data == null) {
                return;
            }
            bean = (CustomBean) data.getSerializableExtra("value");
            Log.e("dATAfRAGMENT", "执行回调方法 -- onActivityResult+" + data);
            mIOHandler.sendEmptyMessage(CUSTOM);
        }
    }

    /**
     * Returns true only when the reading exactly equals one of seven fixed markers, compared as
     * the doubles the decoder gives. A true result makes updateUI skip the alarm.
     */
    public boolean judgeNowCount(double value) {
        // Comparison is exact, so 999.9990001 does not count as a marker.
        return value == Double.valueOf("999.999") ||
                value == Double.valueOf("999.998") ||
                value == Double.valueOf("999.997") ||
                value == Double.valueOf("999.996") ||
                value == Double.valueOf("999.995") ||
                value == Double.valueOf("999.994") || value == Double.valueOf("999.993");
    }

    /**
     * No action on notify success or reconnect. Slot updates come only through mainNum and
     * deviceStateChange.
     */
    @Override
    public void onNotifySuccess(String mac) {

    }

    @Override
    public void reConnected(String mac) {

    }


}
