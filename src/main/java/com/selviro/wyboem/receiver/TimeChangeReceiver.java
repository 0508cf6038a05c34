/*
 * Listens for system time, date and time-zone change broadcasts through one shared receiver and
 * relays each to a single callback. register first unregisters from any earlier context, then
 * stores the new context and callback before registering, so at most one registration and one
 * callback exist at a time. unRegister acts only on that stored context and clears both fields.
 */
package com.selviro.wyboem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 系统时间, 日期, 时区修改的广播. 单例, 同时只注册在一个 Context 上, 回调在主线程.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
    private static final TimeChangeReceiver INSTANCE = new TimeChangeReceiver();

    private Context mContext;
    private OnTimeChangeCallback mCallback;

    public static TimeChangeReceiver getInstance() {
        return INSTANCE;
    }

    public void register(Context context, OnTimeChangeCallback callback) {
        // Drops the earlier registration; with none, mContext is null and nothing happens.
        unRegister(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mContext = context;
        mCallback = callback;
        context.registerReceiver(this, filter);
    }

    /**
     * 未在该 Context 上注册时什么也不做
     */
    public void unRegister(Context context) {
        // unregisterReceiver throws IllegalArgumentException for a receiver not registered on that
        // context, so only the stored context is unregistered.
        if (context != null && context == mContext) {
            context.unregisterReceiver(this);
            mContext = null;
            mCallback = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving after unRegister cleared the callback are ignored.
        if (mCallback != null) {
            mCallback.onTimeChange();
        }
    }

    public interface OnTimeChangeCallback {
        void onTimeChange();
    }
}
