// Stand-in for the MultiLanguage library's com.finddreams.languagelib.MultiLanguageUtil: keeps the chosen language
// (0 follow the system, 1 English, 2 simplified Chinese) in SharedPreferences and applies it as the locale of a
// Configuration, to the application's resources and to each activity's base context.
package com.finddreams.languagelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class MultiLanguageUtil {

    private static final String PREFS = "multi_language";
    private static final String KEY_TYPE = "language_type";
    private static MultiLanguageUtil sInstance;
    private final Context mContext;

    private MultiLanguageUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    /** 在 Application.onCreate 里调用；绑定到这次的 Application */
    public static void init(Context context) {
        sInstance = new MultiLanguageUtil(context);
        sInstance.applyToApp();
    }

    public static MultiLanguageUtil getInstance() {
        return sInstance;
    }

    /** 给 Activity.attachBaseContext：带着所选语言的 Context */
    public static Context attachBaseContext(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(localeOf(prefs(context).getInt(KEY_TYPE, 0)));
        return context.createConfigurationContext(config);
    }

    public int getLanguageType() {
        return prefs(mContext).getInt(KEY_TYPE, 0);
    }

    /** 保存并应用；已打开的界面要重新创建才换语言 */
    public void updateLanguage(int type) {
        prefs(mContext).edit().putInt(KEY_TYPE, type).commit();
        applyToApp();
    }

    private void applyToApp() {
        Resources res = mContext.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(localeOf(getLanguageType()));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    private static Locale localeOf(int type) {
        switch (type) {
            case 1:
                return Locale.ENGLISH;
            case 2:
                return Locale.SIMPLIFIED_CHINESE;
            default:
                return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
