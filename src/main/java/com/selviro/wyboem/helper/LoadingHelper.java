/*
 * Keeps one app-wide loading dialog: show and dismiss each post a task to the main looper, so
 * calls from any thread run there in the order made, and the dialog and its owning activity are
 * only touched on that thread.
 */
package com.selviro.wyboem.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selviro.wyboem.net.LoadingDialog;

/**
 * 全局加载框, 同时只有一个. show/dismiss 可在任意线程调用, 按调用顺序在主线程执行.
 */
public class LoadingHelper {
    private static final LoadingHelper INSTANCE = new LoadingHelper();

    private LoadingDialog dialog;
    private Activity owner;

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Asking again for the same activity while its dialog is up keeps that dialog instead
            // of stacking a second one.
            if (dialog != null && owner == activity && dialog.isShowing()) {
                return;
            }
            // A dialog of another activity, or one no longer showing, is closed and forgotten
            // first.
            close();
            owner = activity;
            dialog = new LoadingDialog(activity);
            dialog.show(null);
        });
    }

    public void dismiss() {
        new Handler(Looper.getMainLooper()).post(this::close);
    }

    private void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}
