/*
 * Signs a user in with account and password in two stages. A server login comes first, and its
 * reply carries chat credentials. A Hyphenate EMClient login with those credentials follows; on
 * success it opens HomeActivity and sets Constans.isLogin. On start the form is prefilled from a
 * passed SelfInfoBean or the stored member, a settings dialog is offered if notifications are off,
 * and runtime permissions are requested. Other buttons lead to password recovery, to registration
 * for a result, or to HomeActivity without signing in.
 */
package com.selviro.wyboem.ui.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.button.MaterialButton;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.bean.SelfInfoBean;
import com.selviro.wyboem.constant.Constans;
import com.selviro.wyboem.dialog.UsualDialog;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.helper.DialogHelper;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.sharedpreference.SharePreferenceUser;
import com.selviro.wyboem.ui.home.HomeActivity;
import com.selviro.wyboem.ui.login.param.LoginParam;
import com.selviro.wyboem.util.NotificationsUtils;
import com.selviro.yscocomodule.log.LogUtils;
import com.selviro.yscocomodule.util.Md5AES;
import com.selviro.yscocomodule.util.StringUtil;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

    private static final int FORGET = 0;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.login)
    MaterialButton login;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.no_login)
    TextView noLogin;
    Handler mHandler;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        setConnectListener(false);
        getInt();
        isOpenJPush();
        mHandler = new Handler(msg -> {
            switch (msg.what) {
            }
            return false;
        });
        requestPression();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A value handed over by the starting activity takes precedence, and the stored member is read
     * only when none was passed. If neither exists, both fields stay empty.
     */
    private void getInt() {
        Log.e(TAG, "从缓存中获取帐户密码");
        SelfInfoBean bean = (SelfInfoBean) getValue();
        if (bean == null) bean = SharePreferenceUser.readShareMember(mActivity);
        if (bean != null) {
            Log.e(TAG, "获取到帐户密码");
            account.setText(StringUtil.nullTanst(bean.getLoginAccount()));
            pwd.setText(StringUtil.nullTanst(bean.getPwdBefore()));
        }
    }

    /**
     * 申请权限
     */
    private void requestPression() {
        // Six permissions are requested together each time the screen is initialised.
        requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO});
    }

    @OnClick({R.id.register, R.id.no_login, R.id.forget_pwd, R.id.login})
    public void onViewClicked(View view) {
        // Rapid repeated taps on any of the four views are dropped before the switch.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.forget_pwd:
                showActivity(ForgetPwdActivity.class);
                break;
            case R.id.login:
                // The same check runs again inside loginTo, so loginTo also works on its own when
                // called directly.
                if (isNull()) {
                    return;
                }
                loginTo();
                break;
            case R.id.register:
                // Uses request code 1. onActivityResult only calls through to the superclass, so
                // the registration result is not read here.
                showActivityForResult(RegisterActivity.class, 1);
                break;
            case R.id.no_login:

                // Opens the home screen without setting Constans.isLogin and keeps this activity
                // open.
                showActivity(HomeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading state until EMClient reports back. On success it opens HomeActivity, sets
     * Constans.isLogin and closes this screen. On error it maps two known codes to local messages
     * and shows the SDK's own message for any other code.
     */
    private void loginByIM(final String userName, final String pwd) {
        showLoading(true);
        LogUtils.e("环信信息：环信服务器登录,账号：" + userName);
        EMClient.getInstance().login(
                userName, pwd, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        showLoading(false);
                        //登录成功才执行此方法
                        LogUtils.e("环信信息：登录聊天服务器成功！");
                        Log.d("main", "账号！" + account.getText().toString());
                        showActivity(HomeActivity.class);
                        Constans.isLogin = true;
                        finish();
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        showLoading(false);
                        LogUtils.e("环信信息：登录聊天服务器失败！" + code);
                        // Toasts are posted through runOnUiThread because this callback may arrive
                        // off the main thread.
                        runOnUiThread(() -> {
                            switch (code) {
                                case EMError.USER_NOT_FOUND:
                                    showToast(getMyString(R.string.account_not_exit));
                                    break;
                                case EMError.USER_AUTHENTICATION_FAILED:
                                    showToast(getMyString(R.string.pwd_error));
                                    break;
                                default:
                                    showToast(message);
                                    break;
                            }
                        });
                    }
                });
    }

    /**
     * Both texts are map keys, so an account and password with equal text leave one entry holding
     * the account message, which was put last.
     */
    private boolean isNull() {
        HashMap<String, String> map = new HashMap<>();
        map.put(pwd.getText().toString(), getMyString(R.string.password_not_null));
        map.put(account.getText().toString(), getMyString(R.string.account_not_null));
        return StringUtil.isEmpty(this, map);
    }


    public void loginTo() {
        HashMap<String, String> map = new HashMap<>();
        map.put(pwd.getText().toString(), getMyString(R.string.password_not_null));
        map.put(account.getText().toString(), getMyString(R.string.account_not_null));
        if (StringUtil.isEmpty(this, map)) {
            return;
        }
        LoginParam param = new LoginParam();
        // Account and password are trimmed before sending, so surrounding spaces never reach the
        // server.
        param.account = account.getText().toString().trim();
        param.password = Md5AES.encryption(pwd.getText().toString().trim());
        Log.e(TAG, "服务器登录");
        getHttp().login(param, new RequestListener<DataMessageDTO<SelfInfoBean>>() {
            @Override
            public void onSuccess(DataMessageDTO<SelfInfoBean> dto) {
                Log.e(TAG, "服务器登录成功");
                // The chat login uses the userName and password from the server reply, not the
                // typed ones. It starts before the bean is saved, so the bean is stored even if
                // the chat login later fails.
                loginByIM(dto.getData().getUserName(), dto.getData().getPassword());
                // The saved copy keeps the untrimmed typed password and the trimmed account, and
                // getInt later puts these back into the form.
                dto.getData().setPwdBefore(pwd.getText().toString());
                dto.getData().setLoginAccount(account.getText().toString().trim());
                SharePreferenceUser.saveShareMember(mActivity, dto.getData());
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Acts only when notifications are off. The dialog's left button opens the general system
     * settings screen; the right one just dismisses it.
     */
    public void isOpenJPush() {
        if (NotificationsUtils.isNotificationEnabled(this)) {
            // 通知权限 已开启
            Log.e("NotificationsUtils", "onCreate: 通知权限 已开启");
        } else {
            // 通知权限 未开启
            DialogHelper.showGoToNotification(mActivity, new UsualDialog.IUsualDialog() {
                @Override
                public void leftClick(View view, Dialog dialog) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                    dialog.dismiss();
                }

                @Override
                public void rightClick(View view, Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }
}
