/*
 * Sets or clears compound drawables on a TextView; the right-side icon is given its intrinsic size
 * before being attached.
 */
package com.selviro.yscocomodule.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class UsualTool {

    /** 在TextView右边显示图片 */
    public static void setImageRight(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic size
        // is set here first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /** 去掉TextView四周的图片 */
    public static void removeImage(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }
}
