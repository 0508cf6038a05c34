/*
 * Detects a double tap by comparing the time of each ACTION_DOWN with the previous one; two downs
 * within the system double-tap timeout fire the callback once, and all other actions are ignored.
 */
package com.selviro.wyboem.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 双击监听. onTouch 返回 false, 不消费事件, 长按等监听照常工作.
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    private static final int DOUBLE_TAP_TIME = ViewConfiguration.getDoubleTapTimeout();

    private final DoubleClickCallback callback;
    // 上一次按下的时间, 初值保证第一次按下不算双击
    private long lastDownTime = -DOUBLE_TAP_TIME;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long time = event.getEventTime();
            // Example with a timeout of 300 ms: downs at 1000 and 1200 give 200 < 300, so the
            // callback fires; a down at 1400 then compares with the reset value, giving at least
            // 300, and only starts a new pair.
            if (time - lastDownTime < DOUBLE_TAP_TIME) {
                // 第三次按下重新计
                lastDownTime = -DOUBLE_TAP_TIME;
                callback.onDoubleClick();
            } else {
                lastDownTime = time;
            }
        }
        return false;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
