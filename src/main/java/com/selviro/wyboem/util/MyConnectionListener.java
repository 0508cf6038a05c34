/*
 * Reacts to chat-server disconnects on the UI thread of the activity it was built with. A login
 * from another device shows an exit dialog whose button reopens LoginActivity, while removal of
 * the user does nothing here.
 */
package com.selviro.wyboem.util;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.NetUtils;
import com.selviro.wyboem.helper.DialogHelper;
import com.selviro.wyboem.ui.login.LoginActivity;

public class MyConnectionListener implements EMConnectionListener {

    Activity activity;

    public MyConnectionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected(final int error) {
        // Dialog and activity work must run on the UI thread, so all handling is posted through
        // runOnUiThread.
        activity.runOnUiThread(() -> {
            if (error == EMError.USER_REMOVED) {
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                // 其他设备登录
                DialogHelper.showExitByOther(activity, (view, dialog) -> {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    // The login screen starts in a fresh task that replaces the logged-out screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    dialog.dismiss();
                });
            } else {
                NetUtils.hasNetwork(activity);
            }

        });
    }
}
