/*
 * Shows one device's reading as a full-screen gauge; the device's MAC arrives as the intent string
 * "value". Numeric readings from mainNum go to setNum, which either shows a status label for fixed
 * sentinel values or sets the number text and moves the seek-bar needle on an automatically chosen
 * scale. mainInfo updates the mode icon, the inrush, peak, auto and rel indicators, and the unit
 * text, reading flag positions that differ by device type. A double tap on the first table closes
 * the screen, and both exit paths force portrait orientation.
 */
package com.selviro.wyboem.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseDataActivity;
import com.selviro.wyboem.ble.Util.BleComputeUtil;
import com.selviro.wyboem.myenum.DeviceType;
import com.selviro.wyboem.util.OnDoubleClickListener;
import com.selviro.wyboem.widget.MySeekBar;
import com.selviro.yscocomodule.log.LogUtils;

import java.text.DecimalFormat;

import me.jessyan.autosize.internal.CancelAdapt;

public class LargeSeekActivity extends BaseDataActivity implements CancelAdapt {
    MySeekBar seekBar;
    TextView count;
    ImageView icDc;
    ImageView icTwo;
    TextView v;
    TextView tvInrush;
    TextView tvPeak;
    TextView tvAuto;
    TextView tvRel;
    LinearLayout llFirstTable;
    /**
     * Formats with at most three decimal places.
     */
    protected DecimalFormat df = new DecimalFormat("0.###");
    @Override
    protected int setLayoutId() {
        return R.layout.activity_large_seek;
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        if (intent!=null){
            // The MAC comes as a plain string here, unlike the chart screen's MessageBean.
            mMac = intent.getStringExtra("value");
        }
        llFirstTable.setOnTouchListener(new OnDoubleClickListener(() -> {
            finish();
        }));
    }


    @Override
    public void mainNum(DeviceType devicesType, String mac, double num, String numStr, boolean[] flags, byte[] oriData, boolean[] extraFlag) {
        // Base handling runs for every device; only this device's readings update the view.
        super.mainNum(devicesType, mac, num, numStr, flags, oriData, extraFlag);
        if (mac.equals(mMac)){
            setNum(num,numStr);
        }
    }



    @Override
    public void mainInfo(DeviceType devicesType, String mac, boolean[] flags, String name, boolean[] extraFlags) {
        // Unlike mainNum, base handling here runs only for the matching device.
        if (mac.equals(mMac)){
            super.mainInfo(devicesType, mac, flags, name, extraFlags);
            // Tag 34 maps to a combined icon; any unlisted tag clears the icon with a transparent
            // color.
            int tag = BleComputeUtil.getTag(devicesType, flags);
            switch (tag) {
                case 1:
                    icDc.setImageResource(R.drawable.ic_ac);
                    break;
                case 2:
                    icDc.setImageResource(R.drawable.ic_dc);
                    break;
                case 3:
                    icDc.setImageResource(R.drawable.ic_two_right);
                    break;
                case 4:
                    icDc.setImageResource(R.drawable.ic_two_left);
                    break;
                case 34:
                    icDc.setImageResource(R.drawable.two_value);
                    break;
                default:
                    icDc.setImageResource(R.color.translate);
                    break;

            }
            switch (devicesType) {
                //设置浪涌显示
                case QB_5G:
                case S_5G:
                case AB_300:

                    // For these types, peak, inrush and auto come from extraFlags positions 0, 1
                    // and 2.
                    tvInrush.setVisibility(extraFlags[1] ? View.VISIBLE : View.GONE);
                    tvPeak.setVisibility(extraFlags[0] ? View.VISIBLE : View.GONE);
                    tvAuto.setVisibility(extraFlags[2] ? View.VISIBLE : View.GONE);
                    int state = View.GONE;
                    // The rel indicator shows only on QB_5G with flags[23]; S_5G and AB_300 always
                    // hide it.
                    if (flags[23]&&devicesType==DeviceType.QB_5G){
                        state = View.VISIBLE;
                    }
                    tvRel.setVisibility(state);
                    LogUtils.e(flags[23]+"-----1111111"+devicesType);
                    // On AB_300, flags[1] takes precedence over flags[23]; the other types in this
                    // group get a blank icon.
                    if (flags[1] && devicesType == DeviceType.AB_300) {
                        icTwo.setImageResource(R.drawable.ic_delta);
                    }else {
                        if (flags[23] && devicesType == DeviceType.AB_300) {
                            icTwo.setImageResource(R.drawable.ic_quality);
                        }else {
                            icTwo.setImageResource(R.color.translate);
                        }
                    }

                    break;
                // P_66 reads its indicators from flags positions 9, 1 and 7 and never shows
                // inrush.
                case P_66:
                    tvInrush.setVisibility(View.GONE);

                    tvPeak.setVisibility(flags[9] ? View.VISIBLE : View.GONE);
                    tvAuto.setVisibility(flags[1] ? View.VISIBLE : View.GONE);
                    int state1 = View.GONE;
                    if (flags[7]){
                        state1 = View.VISIBLE;
                    }
                    tvRel.setVisibility(state1);
                    icTwo.setImageResource(R.color.translate);
                    break;
                // Other device types leave the indicators as last set.
                default:
                    break;


            }

            // Unit text is the unit1 prefix followed by unit2.
            v.setText(unit1 + unit2);
        }

    }



    private void setNum(double num,String numStr) {
        Log.e(TAG,num+"");
        // Exact double comparison against fixed readings; each one maps to its own label and drops
        // the needle to zero.
        if (num==999.999){
            setSpecialState("OL");
        }else  if (num==999.998){
            setSpecialState("AUTO");
        }else  if (num==999.997){
            setSpecialState("EF");
        }else if (num==999.996){
            setSpecialState("----");
        }else if (num==999.995){
            setSpecialState("---");
        }else if (num==999.994){
            setSpecialState("--");
        }else if (num==999.993){
            setSpecialState("-");
        }else {

            // Any other value moves the needle and shows numStr as given rather than num.
            setSeekBar(num);
            count.setText(numStr);
        }
    }

    /**
     * Picks the smallest of the 6, 60, 600 or 1200 spans that covers the value and maps it onto a
     * needle range of 0 to 60. Example: 45 uses the 0-60 scale at 45, and 250 uses 0-600 at
     * 250/600*60 = 25. Exactly 6 stays on the 0-6 scale at full deflection, while exactly 60 moves
     * to 0-600 at 6.
     */
    private void setSeekBar(double num) {
        if (num>=0&&num<=6){
            seekBar.setmDegree("0,1,2,3,4,5,6");
            seekBar.moveTo((float) ((num/6)*60));
            Log.e("mainNum",((num/6)*60)+"");

        }else if (num>6&&num<60){
            seekBar.setmDegree("0,10,20,30,40,50,60");
            seekBar.moveTo((float) ((num/60)*60));
            Log.e("mainNum",num+"");
        }else if (num>=60&&num<600){
            seekBar.setmDegree("0,100,200,300,400,500,600");
            seekBar.moveTo((float) ((num/600)*60));
            Log.e("mainNum",num+"");
        }else if (num>=600&&num<1200){
            seekBar.setmDegree("0,200,400,600,800,1000,1200");
            seekBar.moveTo((float) ((num/1200)*60));
            Log.e("mainNum",num+"");
        }


        // Negative values mirror the positive scales with negative labels and divide by a negative
        // span, so the needle position stays positive: -3 gives (-3/-6)*60 = 30. Values at or
        // beyond ±1200 match neither chain and leave the scale and needle unchanged.
        if (num<0&&num>=-6){
            seekBar.setmDegree("0,-1,-2,-3,-4,-5,-6");
            seekBar.moveTo((float) ((num/-6)*60));
            Log.e("mainNum",((num/-6)*60)+"");

        }else if (num<-6&&num>-60){
            seekBar.setmDegree("0,-10,-20,-30,-40,-50,-60");
            seekBar.moveTo((float) ((num/-60)*60));
            Log.e("mainNum",num+"");
        }else if (num<=-60&&num>-600){
            seekBar.setmDegree("0,-100,-200,-300,-400,-500,-600");
            seekBar.moveTo((float) ((num / -600) * 60));
            Log.e("mainNum",num+"");
        }else if (num<=-600&&num>-1200){
            seekBar.setmDegree("0,-200,-400,-600,-800,-1000,-1200");
            seekBar.moveTo((float) ((num / -1200) * 60));
            Log.e("mainNum",num+"");
        }

    }
    /**
     * Shows the label in place of the number, then clears the unit text and needle.
     */
    private void setSpecialState(String s) {
        count.setText(s);
        noData();
    }

    public void noData() {
        // The unit text returns with this device's next mainInfo call.
        v.setText("");
        seekBar.moveTo(0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Orientation is forced back to portrait on both exit paths.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
