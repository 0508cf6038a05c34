/*
 * Shows a short toast from any thread: at once on the main thread, otherwise posted to a
 * main-looper handler created when the class loads.
 */
package com.selviro.yscocomodule.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短Toast，任意线程可调用（非主线程时抛到主线程）
 */
public class ToastTool {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showNormalShort(Context context, String text) {
        // The application context is used, so a toast posted later does not hold on to an
        // activity.
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showNormalShort(Context context, int resId) {
        showNormalShort(context, context.getString(resId));
    }
}
