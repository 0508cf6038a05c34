/*
 * Makes the status bar see-through with a black tint of the given alpha and lays the activity's
 * content out beneath it; before Lollipop it falls back to the translucent-status flag.
 */
package com.selviro.yscocomodule.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏透明，内容延伸到状态栏下
 */
public class StatusBarUtil {

    /**
     * @param statusBarAlpha  状态栏黑色遮罩的透明度 0-255，0为全透明
     * @param needOffsetView  未使用（调用处传null）
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, so both flags are set up first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Example: alpha 0 gives a fully clear bar, 255 an opaque black one.
            window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
            // LAYOUT_FULLSCREEN draws content under the bar; LAYOUT_STABLE keeps the insets steady
            // when system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
