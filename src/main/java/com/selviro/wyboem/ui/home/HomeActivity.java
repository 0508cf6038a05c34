/*
 * Hosts the three main pages and turns incoming meter readings into chart samples. init loads the
 * MyTable rows and registers for BLE data, parsed readings and EventBus messages. It then links
 * the bottom navigation and the ViewPager in both directions. Each reading whose MAC matches a
 * table row is appended to the shared BleConstans sample list at that row's local slot, unless
 * that slot is paused or past its size cap. A P_66 device gets a time-setting command on its first
 * reading and again whenever the system time changes. A disconnect removes the device from the
 * type map, so the command is sent again after it reconnects.
 */
package com.selviro.wyboem.ui.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleDataListener;
import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.wyboem.MultimeterApp;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseReconnectBlueActivity;
import com.selviro.wyboem.bean.CallSettingBean;
import com.selviro.wyboem.bean.EventBusBean;
import com.selviro.wyboem.ble.BleConstans;
import com.selviro.wyboem.ble.IssuedData;
import com.selviro.wyboem.ble.NotifyOrWriteUtil;
import com.selviro.wyboem.ble.Util.BleComputeUtil;
import com.selviro.wyboem.ble.Util.DataListenter;
import com.selviro.wyboem.ble.Util.DataListenterUtil;
import com.selviro.wyboem.db.MyTable;
import com.selviro.wyboem.myenum.DeviceType;
import com.selviro.wyboem.receiver.TimeChangeReceiver;
import com.selviro.wyboem.sharedpreference.SharePreferenceDevice;
import com.selviro.wyboem.ui.home.fragment.DataFragment;
import com.selviro.wyboem.ui.home.fragment.FindFragment;
import com.selviro.wyboem.ui.home.fragment.MessageFragment;
import com.selviro.wyboem.util.AutoUpdate;
import com.selviro.wyboem.util.ChartUtil;
import com.selviro.wyboem.util.EncryptionUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class HomeActivity extends BaseReconnectBlueActivity implements BleDataListener, BottomNavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener, DataListenter {
    @BindView(R.id.container)
    ViewPager viewPager;
    @BindView(R.id.navigation_view)
    BottomNavigationView bottomNavigationView;
    /**
     * Last menu item checked by onPageSelected.
     */
    private MenuItem menuItem;
    /**
     * Pause flag per slot, indexed both by an EventBus message's int and by a table row's local
     * value; with four entries, those indices must be 0 to 3.
     */
    private boolean[] isPause;
    ViewPagerAdapter viewPagerAdapter;
    private CallSettingBean callSettingBean;
    /**
     * Rows read from the database; mainNum matches the MAC of each reading against them.
     */
    List<MyTable> tables;
    /**
     * Used only to format values written to the log file.
     */
    private DecimalFormat df = new DecimalFormat("0.###");//格式化小数
    /**
     * Locale.US forces '.' as the decimal separator, so Float.valueOf can parse the result in any
     * device locale; for example, 1.234567 becomes "1.2346".
     */
    private DecimalFormat dfFive = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {
        super.init();
        callSettingBean = SharePreferenceDevice.readCallSetting(this);
        isPause = new boolean[4];
        // Settings and rows are loaded before the data listeners are added, so mainNum has tables
        // and the record cap to work with from the first reading.
        getDataFromDB();
        MultimeterApp.getBleDriver().addBleDataListener(this);
        DataListenterUtil.addListenters(this);
        EventBus.getDefault().register(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        viewPager.addOnPageChangeListener(this);
        // Selecting tab_two fires onNavigationItemSelected, which moves the pager to page 0.
        bottomNavigationView.setSelectedItemId(R.id.tab_two);
        bottomNavigationView.setItemIconTintList(null);
        // Page positions 0, 1 and 2 must match the order of the items in the navigation menu,
        // because onPageSelected checks the menu item at the page's position.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        //添加时间修改广播
        initTime();

        //实例化自动更新
        new AutoUpdate(this, false);
    }

    //修改时间
    private void initTime() {
        // On each system time change, sends the encrypted time-setting command again to every P_66
        // in the type map that the BLE driver reports as connected; entries of other types are
        // skipped.
        TimeChangeReceiver.getInstance().register(this, new TimeChangeReceiver.OnTimeChangeCallback() {
            @Override
            public void onTimeChange() {
                Set<Map.Entry<String, DeviceType>> entries = BleConstans.deviceTypeMap.entrySet();
                for (Map.Entry<String, DeviceType> entry : entries) {
                    switch (entry.getValue()) {
                        case P_66:
                            if (MultimeterApp.getBleDriver().getDeviceState(entry.getKey()) == DeviceState.CONNECT) {
                                NotifyOrWriteUtil.writeData(entry.getKey(), EncryptionUtil.enc_code(IssuedData.timeSetting()));

                            }

                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }


    @Override
    public void reConnected(String result) {
        super.reConnected(result);

    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }



    /**
     * Keeps the same list instance and replaces its contents with all MyTable rows. It runs at
     * startup and on the eventbus_update_db message.
     */
    private void getDataFromDB() {
        if (tables == null) {
            tables = new ArrayList<>();
        }
        if (tables.size() != 0) {
            tables.clear();
        }
        tables.addAll(LitePal.findAll(MyTable.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Signs the EMClient session out when this activity is destroyed.
        EMClient.getInstance().logout(true);
        EventBus.getDefault().unregister(this);
        MultimeterApp.getBleDriver().removeBleDataListener(this);
        DataListenterUtil.removelisteners(this);
        viewPager.removeOnPageChangeListener(this);
        EventBus.getDefault().unregister(this);
        TimeChangeReceiver.getInstance().unRegister(this);

    }


    @Override
    public void notify(String key, String uuid, byte[] data) {

          // Raw notification bytes go to NotifyOrWriteUtil, keyed by device; the uuid is not used.
          NotifyOrWriteUtil.notify(key, data);

    }

    public void read(String key, String uuid, byte[] data) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 处理eventbus消息
     *
     * @param eventBusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean eventBusBean) {
        // eventbus_update_db reloads the rows, eventbus_pause sets the pause flag at the message's
        // int index to its boolean, and eventbus_update_setting rereads the call settings; other
        // tags are ignored.
        if (eventBusBean.getTag().equals("eventbus_update_db")) {
            getDataFromDB();
        } else if (eventBusBean.getTag().equals("eventbus_pause")) {
            isPause[eventBusBean.getAnInt()] = eventBusBean.isaBoolean();
        } else if (eventBusBean.getTag().equals("eventbus_update_setting")) {
            callSettingBean = SharePreferenceDevice.readCallSetting(this);
        }
    }

    @Override
    public void onNotifySuccess(String deviceId) {
        super.onNotifySuccess(deviceId);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On page 1 the key event goes only to FindFragment, so the exit check and the default key
        // handling do not run there. The cast relies on getItem(1) returning that same
        // FindFragment instance.
        if (viewPager.getCurrentItem() == 1) {
            return ((FindFragment) viewPagerAdapter.getItem(1)).onKeyDown(keyCode, event);
        } else {
            return isExit(keyCode) || super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.tab_two:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_three:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_four:
                viewPager.setCurrentItem(2);
                break;
        }
        // Returning false leaves the item unchecked here. The check mark is set in onPageSelected
        // once the pager moves, so tapping a tab and swiping mark the menu in the same way.
        return false;
    }


    @Override
    public void onPageSelected(int position) {
        // Keeps the menu in step when the user swipes between pages.
        menuItem = bottomNavigationView.getMenu().getItem(position);
        menuItem.setChecked(true);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void deviceStateChange(String key, DeviceState deviceState) {
        super.deviceStateChange(key, deviceState);
        // Dropping the device from the type map makes mainNum treat its next reading as the first
        // one, so a reconnected P_66 gets the time command again.
        if (deviceState == DeviceState.DISCONNECT) {
            BleConstans.deviceTypeMap.remove(key);
        }

    }

    @Override
    public void mainNum(DeviceType deviceType, String mac, double data, String main_status, boolean[] main_unit, byte[] all, boolean[] sub_unit) {
        // Only the first reading from a P_66 adds it to the type map and sends the encrypted
        // time-setting command; later readings find the key already present and skip this.
        if (deviceType == DeviceType.P_66) {
            if (!BleConstans.deviceTypeMap.containsKey(mac)) {
                BleConstans.deviceTypeMap.put(mac, deviceType);
                NotifyOrWriteUtil.writeData(mac, EncryptionUtil.enc_code(IssuedData.timeSetting()));


            }

        }
        if (tables!=null&&tables.size() != 0) {
            for (int j = 0; j < tables.size(); j++) {
                if (mac.equals(tables.get(j).getMac())) {
                    // True unless data lies in the closed band 999.993 to 999.999, so readings in
                    // that band are not recorded. For example, 999.995 is dropped and 12.5 goes
                    // on.
                    if(!(data>=999.993)||!(data<=999.999)){
                        if (!isPause[tables.get(j).getLocal()]) {
                            if (callSettingBean != null) {
                                // A recordMin of 0 or missing settings means no cap. Otherwise,
                                // once the slot holds more than recordMin*180 samples (more than
                                // 360 for a recordMin of 2), the method returns. This skips the
                                // sample and also every later matching row.
                                if (callSettingBean.getRecordMin() != 0)
                                    if (BleConstans.lists[tables.get(j).getLocal()].size() > callSettingBean.getRecordMin() * 3 * 60) {
                                        return;
                                    }
                            }
                            // P_66 values are rounded to four decimals through dfFive before
                            // ChartUtil.doChange converts units; other devices pass the raw value
                            // cast to float.
                            if (BleConstans.deviceTypeMap.get(mac) == DeviceType.P_66) {
                                BleConstans.lists[tables.get(j).getLocal()].
                                        add(ChartUtil.doChange(BleConstans.deviceTypeMap.get(mac), BleComputeUtil.getStartUnit(deviceType, main_unit), BleComputeUtil.getEndUnit(deviceType, main_unit), Float.valueOf(dfFive.format(data))));
                            } else {
                                FileWriteUtils.initWrite("data:::::::::::::::::::"+data);
                                FileWriteUtils.initWrite("df.format(data):::::::::::::::::::"+df.format(data));
                                BleConstans.lists[tables.get(j).getLocal()].
                                        add(ChartUtil.doChange(BleConstans.deviceTypeMap.get(mac),BleComputeUtil.getStartUnit(deviceType,main_unit),BleComputeUtil.getEndUnit(deviceType,main_unit),(float) data));
                            }
                            // The slot's time value is recomputed from the current start and end
                            // units on every recorded sample.
                            BleConstans.times[tables.get(j).getLocal()] = ChartUtil.getTimes(BleComputeUtil.getStartUnit(deviceType, main_unit), BleComputeUtil.getEndUnit(deviceType, main_unit));

                        }

                    }


                }
            }
        }



    }


    /**
     * Creates the three fragments once and returns the same instances from getItem, which
     * onKeyDown depends on when it casts page 1 to FindFragment.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] mFragments = new Fragment[]{
                new DataFragment(),
                new FindFragment(),
                new MessageFragment()
        };

        ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
