/*
 * Base class for chat SDK callbacks that leaves onSuccess to subclasses, reports errors by toast
 * and log, and logs progress.
 */
package com.selviro.wyboem.util;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.selviro.wyboem.base.BaseActivity;

public abstract class MyEMCallback implements EMCallBack{

    BaseActivity activity;

    public MyEMCallback(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Without an activity, onError only logs.
     */
    public MyEMCallback() {
    }

    @Override
    public void onError(int code, String error) {
        if (activity != null) {
            activity.showToast(error);
        }
        Log.e("MyEMCallback", "消息发送失败”“"+ error);
    }

    @Override
    public void onProgress(int progress, String status) {
        Log.e("MyEMCallback", "消息发送中：："+ status);
    }

}
