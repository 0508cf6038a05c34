/*
 * Keeps a static list of activities added and removed by callers; adding one twice stores it
 * twice, and remove drops one entry.
 */
package com.selviro.yscocomodule.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存活的Activity
 */
public class ActivityCollectorUtils {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
