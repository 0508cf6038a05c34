/*
 * Stores the signed-in member profile and a custom data object as Gson JSON in private
 * SharedPreferences, and reads back null when a key is empty. The member lives under "user" in the
 * same "selviro_small_shar" file that SharePreferenceDevice uses for its device key. clearAll is a
 * partial logout: it replaces the stored member instead of deleting it, and leaves the custom data
 * untouched.
 */
package com.selviro.wyboem.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selviro.wyboem.bean.CustomBean;
import com.selviro.wyboem.bean.SelfInfoBean;
import com.selviro.yscocomodule.util.StringUtil;

public class SharePreferenceUser {
    public static SelfInfoBean readShareMember(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        // SplashActivity reads this record at startup and sends the user to login when it is
        // missing or has an empty token.
        String result = preferences.getString("user", "");
        if (StringUtil.isEmpty(result))
            return null;
        return new Gson().fromJson(result, SelfInfoBean.class);
    }

    public static void saveShareMember(Context context, SelfInfoBean user) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user", gson.toJson(user));
        editor.commit();
    }

    /**
     * 自定义数据
     */
    public static void saveCustomData(Context context, CustomBean customBean) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_data_custom", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("custom", gson.toJson(customBean));
        editor.commit();
    }

    /**
     * 自定义数据
     */
    public static CustomBean readCustomData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_data_custom", Context.MODE_PRIVATE);
        String result = preferences.getString("custom", "");
        if (StringUtil.isEmpty(result))
            return null;
        return new Gson().fromJson(result, CustomBean.class);
    }

    public static void clearAll(Context context) {
        // If no member is stored, nothing is written.
        SelfInfoBean userBean  = readShareMember(context);
        if (userBean!=null){
            // The fresh bean carries over only the login account, so that value survives a logout
            // while every other stored member field reverts to a new bean's defaults.
            SelfInfoBean baseData = new SelfInfoBean();
            baseData.setLoginAccount(userBean.getLoginAccount());
            saveShareMember(context,baseData);
        }
    }
}
