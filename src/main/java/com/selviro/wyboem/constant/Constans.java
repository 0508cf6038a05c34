/*
 * App-wide constants: Bluetooth LE service and characteristic UUIDs, intent action strings,
 * SharedPreferences file and key names, event tags for an event bus, display strings and a mutable
 * login flag.
 */
package com.selviro.wyboem.constant;

public class Constans {
    //蓝牙协议UUID
    public static final String BLE_SERVICE_UUID1 = "0000FFF0-0000-1000-8000-00805F9B34FB";
    /**
     * All four UUIDs are 16-bit short UUIDs (FFF0 to FFF3) expanded on the standard Bluetooth base
     * UUID 0000xxxx-0000-1000-8000-00805F9B34FB.
     */
    public static final String BLE_CHA_WRITE = "0000FFF2-0000-1000-8000-00805F9B34FB";
    public static final String BLE_CHA_NOTIFY = "0000FFF3-0000-1000-8000-00805F9B34FB";
    public static final String BLE_CHAR_UUID2 = "0000FFF1-0000-1000-8000-00805F9B34FB";
    public static final String TRANSLATE_MAC = "aaaaaaaaaaaaa";

    public static final String FIND_MASTER = "http://www.vendor.example/";

    /**
     * Namespaced action strings; a sender and a receiver must use exactly these values for the
     * action to match.
     */
    public static final String FOREGROUND_OPEN = "com.selviro.wybOEM.FOREGROUND_OPEN";
    public static final String FOREGROUND_CLOSE = "com.selviro.wybOEM.FOREGROUND_CLOSE";

    //SDK 鉴权参数
    public static final int sdkAppId = 0;//应用 ID

    public static final String userSig = "YOUR_USER_SIG";//鉴权签名

    public static final String VISION = "正式版 1.0.5";

    /**
     * Changing this file name or any key below makes values already stored under the old string
     * unreachable.
     */
    public static final String SHAREDPREFERENCES_FILENAME = "selviro_small_shar";
    public static final String SHAREDPREFERENCES_DATACHOSE = "selviro_data_chose";
    public static final String SHAREDPREFERENCES_CUSTOMDATA = "selviro_data_custom";
    public static final String SHAREDPREFERENCES_CALSETTING = "selviro_call_setting";
    public static final String SP_LANGUAGE = "selviro_sp_language";
    public static final String SP_ISFLOAT = "selviro_is_float";

    /**
     * Tag strings matched by event subscribers; each value must stay distinct so a handler does
     * not react to another event.
     */
    public static final String EVENTBUS_UPDATE = "event_bus_update";
    public static final String EVENTBUS_PAUSE = "eventbus_pause";
    public static final String EVENTBUS_UPDATE_DB = "eventbus_update_db";
    public static final String EVENTBUS_UPDATE_SETTING = "eventbus_update_setting";
    public static final String EVENTBUS_MAXTIME = "event_bus_maxtime";


    public static final String ACCOUNT_CONFLICT = "login_conflict";




    public static final String IM = "环信信息：";
    public static final String CHAT_INFO = "chatInfo";


    /**
     * Mutable static flag shared across the process and defaulting to false; it is not persisted,
     * so it resets when the process restarts.
     */
    public static boolean isLogin = false;//是否登陆

    public static final String NORMAL_QUESTION = "https://www.bilibili.com/video/av74740677";
}
