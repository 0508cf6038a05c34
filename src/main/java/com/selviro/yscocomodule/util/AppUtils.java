/*
 * Reads the app's own versionName from the package manager, returning an empty string if the
 * package lookup fails.
 */
package com.selviro.yscocomodule.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** 版本名 versionName */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
