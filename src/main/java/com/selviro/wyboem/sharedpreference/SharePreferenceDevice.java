/*
 * Persists three app settings objects in private SharedPreferences as Gson JSON strings, one key
 * per object, and returns null when nothing is stored. Each read and save pair must use the same
 * file name and key. The device entry shares the "selviro_small_shar" file with the user record
 * kept by SharePreferenceUser, under a different key. clearAll empties all three entries by saving
 * null through the same save methods.
 */
package com.selviro.wyboem.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selviro.wyboem.bean.CallSettingBean;
import com.selviro.wyboem.bean.DataChoseBean;
import com.selviro.wyboem.bean.DeviceBean;
import com.selviro.yscocomodule.util.StringUtil;

public class SharePreferenceDevice {
    public static DeviceBean readShareDevice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        // An absent key yields the "" default, which the emptiness check turns into a null result
        // instead of passing it to Gson.
        String result = preferences.getString("deviceWleding", "");
        if (StringUtil.isEmpty(result))
            return null;
        return new Gson().fromJson(result, DeviceBean.class);
    }

    public static void saveShareDevice(Context context, DeviceBean user) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deviceWleding", gson.toJson(user));
        // commit writes to storage synchronously before returning, and its success flag is ignored
        // here.
        editor.commit();
    }

    /**
     * 通话设置
     */
    public static CallSettingBean readCallSetting(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_call_setting", Context.MODE_PRIVATE);
        String result = preferences.getString("callsetting", "");
        if (StringUtil.isEmpty(result))
            return null;
        return new Gson().fromJson(result, CallSettingBean.class);
    }
    /**
     * 通话设置
     */
    public static void saveCallSetting(Context context, CallSettingBean data) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_call_setting", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("callsetting", gson.toJson(data));
        editor.commit();
    }
    /**
     * 数据选择
     */
    public static DataChoseBean readDataChose(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_data_chose", Context.MODE_PRIVATE);
        // This reuses the key "callsetting", but in the separate "selviro_data_chose" file, so it
        // does not overwrite the call setting entry.
        String result = preferences.getString("callsetting", "");
        if (StringUtil.isEmpty(result))
            return null;
        return new Gson().fromJson(result, DataChoseBean.class);
    }
    /**
     * 数据选择
     */
    public static void saveDataChose(Context context, DataChoseBean data) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_data_chose", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("callsetting", gson.toJson(data));
        editor.commit();
    }


    public static void clearAll(Context context) {
        // Gson serialises null as the JSON text "null" and parses that text back to null, so each
        // read method returns null after clearing.
        saveShareDevice(context, null);
        saveCallSetting(context,null);
        saveDataChose(context,null);
    }
}
