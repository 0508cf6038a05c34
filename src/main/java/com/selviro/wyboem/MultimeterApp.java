/*
 * Sets up the application at startup: logging, language, push, crash reporting, the chat client,
 * the local database and the Bluetooth driver. Setup after the process check runs only in the main
 * process. Later code reaches the single app object through getInstance and the shared Bluetooth
 * driver through getBleDriver. A lifecycle callback counts started activities and broadcasts when
 * the app enters or leaves the foreground.
 */
package com.selviro.wyboem;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.finddreams.languagelib.MultiLanguageUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.selviro.blue.BleConfig;
import com.selviro.blue.BleManage;
import com.selviro.blue.app.BaseBlueApplication;
import com.selviro.blue.bean.NotifyUUIDBean;
import com.selviro.blue.imp.MoreBleDriver;
import com.selviro.yscocomodule.log.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class MultimeterApp extends BaseBlueApplication {
    /**
     * The constructor sets this, so it normally points at the application object Android creates.
     */
    private static MultimeterApp instance = null;

    public MultimeterApp() {
        MultimeterApp.instance = this;
    }

    /**
     * Switches the log settings for LogUtils and the Bluetooth log and scan log. The file info
     * setting gets the opposite value.
     */
    public static boolean isDebug = false;
    /**
     * Counts activities that have started and not yet stopped. Zero means no activity is visible.
     */
    private int activityAount = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.setLog(isDebug);

        MultiLanguageUtil.init(this);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //bug上报，参数：1.上下文，2.你上传的key，3，true是在测试，false是上线
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // In any other process of this app, the name differs from the package name. That process
        // returns here and skips chat, database, Bluetooth and lifecycle setup.
        String processAppName = getAppName(android.os.Process.myPid());
        if (processAppName == null || !processAppName.equalsIgnoreCase(getPackageName())) {
            Log.e(TAG, "enter the service process!");
            return;
        }

        EMOptions options = new EMOptions();
        // With auto login off, the chat client does not log in by itself.
        options.setAutoLogin(false);
        // 自动接受好友邀请
        options.setAcceptInvitationAlways(true);

        EMClient.getInstance().init(this, options);

        //在做打包混淆时，关闭debug模式，避免消耗不必要的资源
        EMClient.getInstance().setDebugMode(true);

        LitePal.initialize(this);

        //log
        Logger.addLogAdapter(new AndroidLogAdapter());
        // LitePal.initialize must come first. The first getDatabase call creates the database.
        LitePal.getDatabase();//在首次调用getDatabase()方法时会创建数据库


        instance = this;
        initBle();
        // The callbacks are registered last, so activity counting happens only in the main
        // process.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * If this runs before Android has built the application, the object made here is not the
     * running app and has not run onCreate.
     */
    public static MultimeterApp getInstance() {
        if (instance == null) {
            synchronized (MultimeterApp.class) {
                if (instance == null) {
                    instance = new MultimeterApp();
                }
            }
        }
        return instance;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initBle() {
        BleConfig config = new BleConfig();
        config.SERVICE_UUID1 = "0000FFF0-0000-1000-8000-00805F9B34FB";
        config.CHA_NOTIFY = "0000FFF4-0000-1000-8000-00805F9B34FB";
        // Notify and write both use characteristic FFF4 under service FFF0, the same pair added to
        // the notify list below.
        config.CHA_WRITE = "0000FFF4-0000-1000-8000-00805F9B34FB";
        List<NotifyUUIDBean> list = new ArrayList<>();
        list.add(new NotifyUUIDBean("0000FFF0-0000-1000-8000-00805F9B34FB", "0000FFF4-0000-1000-8000-00805F9B34FB"));

        config.setNotifyList(list);

        // setFileInfo gets true when isDebug is false.
        boolean isRelease = !isDebug;
        config.setFileInfo(isRelease, "selviro_wyb");

        config.setBleLog(isDebug, "selviro_wyb");

        config.setScanBleLog(isDebug);

        // getBleDriver reads the driver set up by this call, so it depends on onCreate having
        // reached here.
        BleManage.getInstance().init(this, config);
    }

    public static MoreBleDriver getBleDriver() {
        return BleManage.getInstance().getMyMoreDriver();
    }

    private static final String TAG = "MultimeterApp";

    /**
     * Scans the running processes for one whose pid matches. It returns that process's name, or
     * null if none matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator i = am.getRunningAppProcesses().iterator();
        getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity activity) {
            // When the count drops to zero, the last visible activity has stopped, so the
            // background broadcast is sent.
            activityAount--;
            if (activityAount == 0) {
                //应用在后台
                sendBroadcast(new Intent("com.selviro.wybOEM.FOREGROUND_CLOSE"));
            }

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The check comes before the increment, so only the change from 0 to 1 sends the
            // foreground broadcast. For example, starting A broadcasts (0 to 1), and starting B
            // then does not (1 to 2).
            if (activityAount == 0) {
                //应用在前台
                sendBroadcast(new Intent("com.selviro.wybOEM.FOREGROUND_OPEN"));
            }
            activityAount++;

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }
    };

}
