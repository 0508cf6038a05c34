/*
 * Filters the device readings delivered to every registered DataListenter down to the device whose
 * MAC is in mMac. init registers the activity with DataListenterUtil and onDestroy removes it, and
 * mainNum passes matching readings to the primaryNum and mainInfo hooks after computing unit
 * strings.
 */
package com.selviro.wyboem.base;

import com.selviro.wyboem.ble.Util.BleComputeUtil;
import com.selviro.wyboem.ble.Util.DataListenter;
import com.selviro.wyboem.ble.Util.DataListenterUtil;
import com.selviro.wyboem.myenum.DeviceType;

import java.text.DecimalFormat;

//安卓广播说大包收到以后分发，对每个页面来说我只要关心我需要的设备
public abstract class BaseDataActivity extends BaseActivity implements DataListenter {
    protected String mMac;

    protected String unit1 = "";
    protected String unit2 = "";

    /**
     * "0.###" keeps at most three decimals and drops trailing zeros: 3.14159 becomes "3.142" and
     * 2.0 becomes "2".
     */
    protected DecimalFormat df;

    public BaseDataActivity() {
        df = new DecimalFormat("0.###");
    }

    /**
     * A subclass that overrides init must call super, or it never receives readings.
     */
    @Override
    protected void init() {
        DataListenterUtil.addListenters(this);
    }

    public void mainInfo(DeviceType type, String mac, boolean[] unit, String value, boolean[] tagFlag) {
    }

    public void primaryNum(String mac, byte[] data) {
    }

    @Override
    public void mainNum(DeviceType type, String mac, double value, String formatValue, boolean[] unit, byte[] dataByteSource, boolean[] tagFlag) {
        // mMac must be set before the first reading arrives, because equals is called on it.
        if(!mMac.equals(mac)) {
            return;
        }
        unit1 = BleComputeUtil.getStartUnitString(type, unit);
        unit2 = BleComputeUtil.getEndUnitString(type, unit);
        // primaryNum gets the raw bytes before mainInfo gets the formatted value, and unit1 and
        // unit2 are already updated for both.
        primaryNum(mac, dataByteSource);
        mainInfo(type, mac, unit, formatValue, tagFlag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataListenterUtil.removelisteners(this);
    }


}
