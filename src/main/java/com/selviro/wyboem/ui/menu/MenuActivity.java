/*
 * Hosts the settings menu. It restores and saves the floating-window switch, shows the current
 * language label, and routes each menu row through onViewClicked to another screen, to a URL, or
 * to the exit flow. The switch state is kept in shared preferences under selviro_is_float. The
 * overlay permission is checked whenever the switch is turned on and when the screen starts with
 * it on. On exit while logged in, the code logs out from the server first and from the chat client
 * second. It clears the login state only in the success path of both calls.
 */
package com.selviro.wyboem.ui.menu;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.finddreams.languagelib.MultiLanguageUtil;
import com.hyphenate.chat.EMClient;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.constant.Constans;
import com.selviro.wyboem.dialog.UsualDialog;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.helper.DialogHelper;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.sharedpreference.SharePreferenceUser;
import com.selviro.wyboem.ui.login.LoginActivity;
import com.selviro.wyboem.ui.menu.param.GetUrlParam;
import com.selviro.wyboem.util.MyEMCallback;
import com.selviro.wyboem.util.SharedPreferencesUtils;
import com.selviro.wyboem.widget.TitleBar;

public class MenuActivity extends BaseActivity {

    TitleBar title;
    TextView explain;
    TextView useTip;
    TextView language;
    TextView about;
    TextView setting;
    TextView exit;
    CheckBox floatOpen;
    TextView resetPwd;
    TextView nowLanguage;
    TextView normalQuestion;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    protected void init() {
        // The default is false, so with no saved value the switch starts off and no permission
        // check runs.
        boolean isFloatOpen = SharedPreferencesUtils.getBoolean(mActivity, "selviro_is_float", false);
        // setChecked runs before the listener is attached, so restoring the saved value neither
        // writes it back nor starts a second permission check.
        floatOpen.setChecked(isFloatOpen);
        if (isFloatOpen)
            checkFloatPermission();

        floatOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferencesUtils.setBoolean(mActivity, "selviro_is_float", isChecked);
            if (isChecked) {
                checkFloatPermission();
            }
        });
        getSelectLanguage();
    }


    private void checkFloatPermission() {
        // The overlay permission is only checked from API 23, the first level that has
        // Settings.canDrawOverlays; on older versions nothing is asked.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                DialogHelper.showGotoSetting(this, new UsualDialog.IUsualDialog() {
                    @Override
                    public void leftClick(View v, Dialog d) {
                        // Opens the system screen that grants overlay permission to this package.
                        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 0);
                        d.dismiss();
                    }

                    @Override
                    public void rightClick(View v, Dialog d) {
                        // Declining unchecks the switch, which fires the change listener and
                        // stores false; because isChecked is false, no new check starts.
                        floatOpen.setChecked(false);
                        d.dismiss();
                    }
                });
            }
        }
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.menu);
    }

    public void onViewClicked(View view) {

        // When the base class's isFastClick returns true, the click is dropped before any branch
        // runs.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.about:
                showActivity(AboutActivity.class);
                break;
            case R.id.exit:
                DialogHelper.showExit(this, new UsualDialog.IUsualDialog() {
                    @Override
                    public void leftClick(View v, Dialog d) {
                        d.dismiss();

                        // When not logged in, no remote logout is made and the user goes straight
                        // to LoginActivity.
                        if (!Constans.isLogin) {
                            showActivity(LoginActivity.class);
                            finish();
                            return;
                        }
                        getHttp().logout(new RequestListener<DataMessageDTO>() {
                            @Override
                            public void onSuccess(DataMessageDTO dataMessageDTO) {
                                // The chat client logout starts only inside the server logout's
                                // success callback.
                                EMClient.getInstance().logout(true, new MyEMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Login state and saved user data are cleared only after
                                        // both logouts report success.
                                        Constans.isLogin = false;
                                        SharePreferenceUser.clearAll(MenuActivity.this);
                                        showActivity(LoginActivity.class);
                                        finish();
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void rightClick(View v, Dialog d) {
                        d.dismiss();
                    }
                });
                break;
            case R.id.explain:
                // The explain and use_tip rows do not hold a URL. They ask the server for one by
                // content name and open it when the reply arrives.
                gotoChrome("说明书");
                break;
            case R.id.language:
                showActivity(LanguageActivity.class);
                break;
            case R.id.normal_question:
                // The normal_question row opens a fixed URL directly, without a server request.
                loadUrl("https://www.bilibili.com/video/av74740677");
                break;
            case R.id.reset_pwd:
                showActivity(RevisePwdActivity.class);
                break;
            case R.id.setting:
                showActivity(SettingActivity.class);
                break;
            case R.id.use_tip:
                gotoChrome("使用指南");
                break;
        }
    }

    // language type: 0 = follow system, 1 = English, 2 = simplified Chinese
    private void getSelectLanguage() {
        // Uses the same type codes as LanguageActivity; a value outside 0 to 2 leaves the label
        // unchanged.
        int selectLanguage = MultiLanguageUtil.getInstance().getLanguageType();
        switch (selectLanguage) {
            case 0:
                nowLanguage.setText(R.string.language_auto);
                break;
            case 1:
                nowLanguage.setText(R.string.english);
                break;
            case 2:
                nowLanguage.setText(R.string.chinese);
                break;
        }
    }

    /**
     * Delegates to getUrl; the page opens later through loadUrl's ACTION_VIEW intent, in whatever
     * app handles the URL.
     */
    private void gotoChrome(String contentName) {
        getUrl(contentName);
    }

    private void getUrl(String contentName) {
        GetUrlParam param = new GetUrlParam();
        param.contentName = contentName;
        // The response data is cast to String and used as the page address.
        getHttp().getUrl(param, new RequestListener<DataMessageDTO>() {
            @Override
            public void onSuccess(DataMessageDTO dataMessageDTO) {
                // Opening the page is posted with runOnUiThread, so the activity starts on the
                // main thread whatever thread delivers the callback.
                runOnUiThread(() -> loadUrl((String) dataMessageDTO.getData()));
            }
        });
    }


    private void loadUrl(String url) {
        // ACTION_VIEW hands the URI to the system, which picks the app for its scheme.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
