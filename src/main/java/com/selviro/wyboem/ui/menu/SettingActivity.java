/*
 * Edits the call settings kept by SharePreferenceDevice: an enable checkbox, max and min decimal
 * values, and minute and second whole numbers. init loads the stored CallSettingBean into the
 * fields. onDestroy builds a new bean from the fields, writes it back and posts EventBus events.
 * The settings are therefore saved whenever the screen is destroyed, with no save button. The
 * checkbox's click handler does nothing; its state is read only when saving.
 */
package com.selviro.wyboem.ui.menu;

import android.widget.CheckBox;
import android.widget.EditText;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.bean.CallSettingBean;
import com.selviro.wyboem.bean.EventBusBean;
import com.selviro.wyboem.sharedpreference.SharePreferenceDevice;
import com.selviro.wyboem.util.FloatUtil;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    TitleBar title;
    CheckBox settingOpen;
    EditText max;
    EditText min;
    EditText minute;
    EditText second;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        initSetting();
    }

    /**
     * If no bean is stored, every field keeps its layout default. A stored zero shows as an empty
     * field, so zero and unset look the same. For example, a max of 0.0 leaves max blank, and the
     * next save then skips setMax.
     */
    private void initSetting() {
        CallSettingBean mBean = SharePreferenceDevice.readCallSetting(SettingActivity.this);
        if (mBean != null) {
            settingOpen.setChecked(mBean.isOpen());
            if (mBean.getMax() != 0f)
                max.setText("" + mBean.getMax());
            if (mBean.getMin() != 0f)
                min.setText("" + mBean.getMin());
            if (mBean.getRecordMin() != 0)
                minute.setText("" + mBean.getRecordMin());
            if (mBean.getSecond() != 0)
                second.setText("" + mBean.getSecond());
        }
    }

    /**
     * This is the checkbox's bound click target and has an empty body; the checkbox still toggles
     * by itself.
     */
    public void onViewClicked() {

    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.setting);
    }

    /**
     * saveCallSetting stores the bean and posts eventbus_update_setting before event_bus_maxtime
     * is posted, so subscribers receive the update event first.
     */
    @Override
    protected void onDestroy() {
        saveCallSetting();
        EventBus.getDefault().post(new EventBusBean("event_bus_maxtime"));
        super.onDestroy();
    }

    /**
     * Every save starts from a new bean, so an empty field is not copied from the stored settings;
     * it stays at the bean's default.
     */
    private void saveCallSetting() {
        CallSettingBean mBean = new CallSettingBean();
        mBean.setOpen(settingOpen.isChecked());
        if (!StringUtil.isEmpty(max.getText().toString())) {
            // The trimmed text goes through FloatUtil.specificDecimalPlaces with the "0.###"
            // pattern.
            mBean.setMax(FloatUtil.specificDecimalPlaces(max.getText().toString().trim(), "0.###"));
        }
        if (!StringUtil.isEmpty(min.getText().toString())) {
            mBean.setMin(FloatUtil.specificDecimalPlaces(min.getText().toString().trim(), "0.###"));
        }
        if (!StringUtil.isEmpty(minute.getText().toString())) {
            // The minute and second fields are trimmed like max and min; text that is no int
            // leaves the bean's default, like an empty field.
            try {
                mBean.setRecordMin(Integer.parseInt(minute.getText().toString().trim()));
            } catch (NumberFormatException e) {
            }
        }
        if (!StringUtil.isEmpty(second.getText().toString())) {
            try {
                mBean.setSecond(Integer.parseInt(second.getText().toString().trim()));
            } catch (NumberFormatException e) {
            }
        }
        // The update event is posted only after the bean has been handed to SharePreferenceDevice.
        SharePreferenceDevice.saveCallSetting(SettingActivity.this, mBean);

        EventBus.getDefault().post(new EventBusBean("eventbus_update_setting"));
    }
}
