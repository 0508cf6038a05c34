/*
 * Startup screen that chooses between the login screen and the home screen from the stored member
 * record. With no record or an empty token, it opens LoginActivity after a short delay. Otherwise
 * it shows a loading indicator and logs into the Hyphenate chat server with the stored user name
 * and password. Success opens HomeActivity and sets the global Constans.isLogin flag, while
 * failure trims the stored member to its login account and opens LoginActivity. Each path calls
 * finish on the splash so it does not stay on the back stack.
 */
package com.selviro.wyboem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.bean.SelfInfoBean;
import com.selviro.wyboem.constant.Constans;
import com.selviro.wyboem.sharedpreference.SharePreferenceUser;
import com.selviro.wyboem.ui.home.HomeActivity;
import com.selviro.wyboem.ui.login.LoginActivity;
import com.selviro.yscocomodule.log.LogUtils;
import com.selviro.yscocomodule.util.StringUtil;

public class SplashActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConnectListener(false);
        SelfInfoBean bean = SharePreferenceUser.readShareMember(SplashActivity.this);

        if (bean == null || StringUtil.isEmpty(bean.getToken())) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent mainIntent = new Intent(
                            SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();
                }
            }, 10);
        } else {
            showLoading(true);
            loginByIM(bean.getUserName(), bean.getPassword());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading indicator whenever the screen leaves the foreground, including when
        // HomeActivity or LoginActivity takes over.
        showLoading(false);
    }

    /**
     * 登录IM
     */
    private void loginByIM(String userName, String password) {
        showLoading(true);
        LogUtils.e("环信信息：环信服务器登录,账号：" + userName);
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                showLoading(false);
                LogUtils.e("环信信息：登录聊天服务器成功！");
                showActivity(HomeActivity.class);
                Constans.isLogin = true;
                finish();
            }

            @Override
            public void onError(int code, String message) {
                showLoading(false);
                LogUtils.e("环信信息：登录聊天服务器失败！" + code);
                // The reset of the stored member and the navigation are posted to the UI thread
                // through runOnUiThread, before the activity is started and finished.
                SplashActivity.this.runOnUiThread(() -> {
                    // Trims the stored member to its login account before returning to the login
                    // screen.
                    SharePreferenceUser.clearAll(SplashActivity.this);
                    Intent mainIntent = new Intent(
                            SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

}
