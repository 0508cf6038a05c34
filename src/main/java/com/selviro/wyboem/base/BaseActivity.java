/*
 * Gives the app's activities a shared base: onCreate inflates the subclass layout, binds views,
 * sets status bar flags, registers a receiver for the foreground open/close broadcasts and
 * attaches the activity to the EMClient chat client, and onDestroy undoes those registrations.
 * Subclasses supply setLayoutId and init, and may override the hooks that onCreate calls in a
 * fixed order. Navigation helpers pass at most one extra under the key "value", which getValue
 * reads back. Permission requests end in okPermissions or notPermissions, and a quick second back
 * press logs out of the server and then the chat client.
 */
package com.selviro.wyboem.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.finddreams.languagelib.MultiLanguageUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.selviro.blue.utils.BleUtils;
import com.selviro.wyboem.R;
import com.selviro.wyboem.ble.NotifyOrWriteUtil;
import com.selviro.wyboem.constant.Constans;
import com.selviro.wyboem.dialog.UsualDialog;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.helper.LoadingHelper;
import com.selviro.wyboem.net.OkHttp;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.net.response.ReturnCodeType;
import com.selviro.wyboem.service.FloatingButtonService;
import com.selviro.wyboem.sharedpreference.SharePreferenceUser;
import com.selviro.wyboem.ui.login.LoginActivity;
import com.selviro.wyboem.util.MyConnectionListener;
import com.selviro.wyboem.util.MyEMCallback;
import com.selviro.wyboem.util.SharedPreferencesUtils;
import com.selviro.yscocomodule.log.LogUtils;
import com.selviro.yscocomodule.util.ActivityCollectorUtils;
import com.selviro.yscocomodule.util.StatusBarUtil;
import com.selviro.yscocomodule.util.ToastTool;

import java.io.Serializable;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements EMMessageListener {
    private OkHttp mHttp;
    protected Activity mActivity;
    public final String TAG = getClass().getSimpleName();
    /**
     * Static, so the fast-click window is shared by all activities rather than tracked per screen.
     */
    private static long lastClickTime;
    /**
     * notifyPower calls methods on this field, so it must be assigned before that method runs;
     * nothing in this class assigns it.
     */
    protected NotificationManager manager;
    private LinearLayout layout;
    private View view;

    /**
     * Kept in a field so code outside showISAccpt can check isShowing and dismiss the last dialog
     * built.
     */
    protected UsualDialog isAcceptDialogMain;
    private EMConnectionListener myConnectionListener;
    /**
     * Read once in onCreate, so setConnectListener only has effect when called from a hook that
     * runs before that check, such as setLayoutId, doBeforBind, init or initTitle.
     */
    private boolean connectListener = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("Activity::"+this.toString());
        mActivity = this;
        ActivityCollectorUtils.addActivity(this);
        // setContentView must come before ButterKnife.bind, which looks the annotated views up in
        // the inflated layout; doBeforBind runs between them, when the views exist but fields are
        // not yet bound.
        setContentView(setLayoutId());
        doBeforBind();
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        initStatu();
        registerReceiver();
        // lbm is assigned before init, so subclass init and initTitle can use it; code in
        // doBeforBind would still see null.
        lbm =  LocalBroadcastManager.getInstance(this);
        init();
        initTitle();

        // The listener is kept in a field so onDestroy can remove the same instance from the
        // client.
        if(connectListener){
            myConnectionListener = new MyConnectionListener(this);
            EMClient.getInstance().addConnectionListener(myConnectionListener);
        }
        // Message listener registration is unconditional and paired with unRegisterIm in
        // onDestroy; without that removal the chat client would keep a reference to a destroyed
        // activity.
        registerIm();
    }

    private void registerIm() {
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    protected void initTitle() {
    }

    protected void doBeforBind() {
    }

    public int initAlph(){return 0;}

    protected abstract int setLayoutId();

    protected abstract void init();

    public void setConnectListener(boolean connect){
        this.connectListener = connect;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_UP:
                    return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private HomeWatcherReceiver mHomeWatcherReceiver = null;
    private boolean isNeedFinish = false;
    public LocalBroadcastManager lbm;


    /**
     * 注册Receiver
     */
    private void registerReceiver() {

        // Registered through Context.registerReceiver rather than lbm, so it receives broadcasts
        // sent with sendBroadcast, not local ones; every live BaseActivity holds its own instance,
        // so each one receives the same broadcast.
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction("com.selviro.wybOEM.FOREGROUND_OPEN");
        homeFilter.addAction("com.selviro.wybOEM.FOREGROUND_CLOSE");
        registerReceiver(mHomeWatcherReceiver, homeFilter);
    }

    /**
     * 子类可重写初始化状态信息
     */
    protected void initStatu() {
        View decorView = getWindow().getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the status bar while
        // insets stay fixed, which matches the translucent status bar set in onCreate.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
    }

    /**
     * @param target 只做跳转
     */
    public void showActivity(Class<?> target) {
        // The cast selects the String overload, which adds no extra when the value is null.
        showActivity(target, (String) null);
    }
    /**
     * @param target 只做跳转
     */
    public void showActivity(Class<?> target, int value) {
        // Unlike the String and Serializable overloads, the int value is always added, including
        // 0.
        Intent intent = new Intent(this, target);
        intent.putExtra("value", value);
        startActivity(intent);
    }

    /**
     * 携带字符串跳转
     */
    public void showActivity(Class<?> target, String value) {
        Intent intent = new Intent(this, target);
        if (value != null) {
            intent.putExtra("value", value);
        }
        startActivity(intent);
    }

    /**
     * 跳转到WebView页面
     */
    public void showActivityForWebView(String title, String url) {
        // WebViewActivity receives the title and url under their own keys instead of "value".
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private long mExitTime;

    /**
     * Returns true whenever the key is back, so a caller can return the result from onKeyDown to
     * consume the press. Two presses count as an exit only within 2000 ms: with mExitTime at
     * 10000, a press at 11500 (gap 1500) exits, while one at 12500 (gap 2500) shows the toast
     * again and restarts the window; the first press after start always sees a large gap because
     * mExitTime begins at 0.
     */
    protected boolean isExit(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastTool.showNormalShort(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                // Without a login there is no server or chat session to end, so the app goes
                // straight to LoginActivity.
                if(!Constans.isLogin){
                    showActivity(LoginActivity.class);
                    finish();
                    return true;
                }
                // The activity stays open until the request answers; finishing happens in the
                // callbacks, not here.
                getHttp().logout(new RequestListener<DataMessageDTO>() {
                    @Override
                    public void onSuccess(DataMessageDTO responses) {
                        // The chat logout runs only after the server logout succeeds, and the flag
                        // and the saved session are cleared only when the chat logout succeeds, so
                        // the next start opens the login screen.
                        EMClient.getInstance().logout(true, new MyEMCallback() {
                            @Override
                            public void onSuccess() {
                                Constans.isLogin = false;
                                SharePreferenceUser.clearAll(BaseActivity.this);
                                BaseActivity.this.finish();
                            }
                        });
                    }

                    // On a server error the flag is cleared and the activity finished, but neither
                    // the chat logout nor clearing the saved user data runs on this path.
                    @Override
                    public boolean onError(ReturnCodeType code, DataMessageDTO responses) {
                        Constans.isLogin = false;
                        BaseActivity.this.finish();
                        return super.onError(code, responses);
                    }
                });

            }
            return true;
        }
        return false;
    }


    public String getMyString(@StringRes int id) {
        return getResources().getString(id);
    }

    /**
     * Same "value" key as the other overloads; a null serializable leaves the extra out, so
     * getValue returns null on the target.
     */
    public void showActivity(Class<?> target, Serializable serializable) {
        Intent intent = new Intent(this, target);
        if (serializable != null) {
            intent.putExtra("value", serializable);
        }
        startActivity(intent);
    }

    public void showToast(String toast) {
        ToastTool.showNormalShort(this, toast);
    }

    public void showToast(@StringRes int text) {
        showToast(getMyString(text));
    }

    public void showActivityForResult(Class<?> target, int requestCode, String value) {
        Intent intent = new Intent(this, target);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    public void showActivityForResult(Class<?> target, int requestCode, Serializable value) {
        Intent intent = new Intent(this, target);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    /**
     * getValue reads with getSerializableExtra, so a value passed through this Parcelable overload
     * has to be read with getParcelableExtra instead.
     */
    public void showActivityForResult(Class<?> target, int requestCode, Parcelable value) {
        Intent intent = new Intent(this, target);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Covers values sent through both the String and the Serializable overloads, since String
     * implements Serializable; returns null when the extra is absent.
     */
    public Serializable getValue() {
        return getIntent().getSerializableExtra("value");
    }

    public void showActivityForResult(Class<?> target, int requestCode) {
        Intent intent = new Intent(this, target);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Result helpers put the value under "value" and then finish, so the caller reads it in
     * onActivityResult.
     */
    public void showActivitySetResult(int resultCode, String value) {
        Intent intent = new Intent();
        intent.putExtra("value", value);
        setResult(resultCode, intent);
        finish();
    }

    public void showActivitySetResult(int resultCode, boolean value) {
        Intent intent = new Intent();
        intent.putExtra("value", value);
        setResult(resultCode, intent);
        finish();
    }


    /**
     * Starts target for a result, adding the "value" extra only when serializable is non-null.
     */
    public void showActivitySetResult(Class<?> target, int requestCode, Serializable serializable) {
        Intent intent = new Intent(this, target);
        if (serializable != null) {
            intent.putExtra("value", serializable);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG + "....onDestroy");
        // Pairs with addActivity in onCreate, so the collector holds only activities that have not
        // been destroyed.
        ActivityCollectorUtils.removeActivity(this);
        if (mHomeWatcherReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the failure is caught and only logged.
            try {
                unregisterReceiver(mHomeWatcherReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when setConnectListener(false) turned the listener off before onCreate reached its
        // check.
        if(myConnectionListener != null)
            EMClient.getInstance().removeConnectionListener(myConnectionListener);
        unRegisterIm();
    }

    private void unRegisterIm() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any stopService call from an activity clears FloatingButtonService.isStarted, whichever
     * service the intent names, so the flag reads false before the service itself stops.
     */
    @Override
    public boolean stopService(Intent name) {
        FloatingButtonService.isStarted = false;
        return super.stopService(name);
    }



    /**
     * Requests the whole array at once as soon as one entry is missing, using request code 1,
     * which onRequestPermissionsResult matches; if every entry is already granted, or the array is
     * empty, okPermissions runs immediately with no dialog.
     */
    public void requestPermission(String[] permissions) {
        for (int i = 0; i < permissions.length; i++) {

            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                return;
            }
        }
        this.okPermissions();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result decides: a granted first permission calls okPermissions
                // unless the activity is finishing, and anything else, including the empty result
                // of a cancelled request, calls notPermissions.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!isFinishing()) {
                        this.okPermissions();
                    }
                } else {
                    this.notPermissions();
                }
                break;
            default:
        }
    }

    /**
     * Empty hooks for subclasses, reached from requestPermission or onRequestPermissionsResult.
     */
    public void notPermissions() {

    }

    public void okPermissions() {

    }

    /**
     * Created on first use and reused for the life of this activity; BaseFragment.getHttp
     * delegates here, so fragments share the host's instance.
     */
    public OkHttp getHttp() {
        if (mHttp == null) {
            mHttp = new OkHttp(this);
        }
        return mHttp;
    }

    /**
     * LoadingHelper is reached through getInstance, so dismiss closes whatever that shared helper
     * is currently showing.
     */
    public void showLoading(boolean show) {
        if (show) {
            LoadingHelper.getInstance().show(this);
        } else {
            LoadingHelper.getInstance().dismiss();
        }
    }


    /**
     * Posts the low power notification with the fixed id 18, so a later call replaces the earlier
     * notification instead of adding one; on API 26 and above the channel "channelid1" is created
     * first, which those versions need for the notification to appear.
     */
    public void notifyPower() {

        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //创建渠道
            String id = "channelid1";
            NotificationChannel channel = new NotificationChannel(id, "channelname", NotificationManager.IMPORTANCE_HIGH);
            //通知准备
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
            manager.createNotificationChannel(channel);
            builder.setSmallIcon(R.drawable.ic_icon)//通知设置图标
                    .setContentTitle(getMyString(R.string.app_name))//标题
                    .setContentText(getMyString(R.string.low_power))//文本
                    .setAutoCancel(true);
            Notification notification = builder.build();
            manager.notify(18, notification);
        } else {
            // Below API 26 notification channels do not exist, and the channel id given to the
            // builder is ignored.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channelid1");
            builder.setSmallIcon(R.drawable.ic_icon)//通知设置图标
                    .setContentTitle(getMyString(R.string.app_name))//标题
                    .setContentText(getMyString(R.string.low_power))//文本
                    .setAutoCancel(true);
            Notification notification = builder.build();
            manager.notify(18, notification);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so resources resolve in the language
        // chosen through MultiLanguageUtil.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * Returns true when this call comes less than 1000 ms after the previous call from any
     * activity, and updates the timestamp on every call, including rejected ones. For calls at
     * 5000, 5800 and 6900 ms with no earlier calls, the results are false, true (800 ms gap) and
     * false (1100 ms gap, measured from 5800).
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime < FAST_CLICK_DELAY_TIME;
        lastClickTime = time;
        return flag;
    }

    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔

    /**
     * 广播接收者
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.selviro.wybOEM.FOREGROUND_OPEN":
                    // On FOREGROUND_OPEN the floating button service is stopped only when the
                    // "selviro_is_float" setting is on and the service is marked started;
                    // stopService here is this activity's override, which also clears that flag.
                    if (SharedPreferencesUtils.getBoolean(mActivity, "selviro_is_float", false) && FloatingButtonService.isStarted) {
                        Log.e(TAG, "悬浮窗，悬浮窗关闭");
                        stopService(new Intent(BaseActivity.this, FloatingButtonService.class));
                    }
                    break;
                case "com.selviro.wybOEM.FOREGROUND_CLOSE":

                    // On FOREGROUND_CLOSE the service starts whenever the setting is on; API 26
                    // and above use startForegroundService, which allows the start while the app
                    // is in the background.
                    if (SharedPreferencesUtils.getBoolean(mActivity, "selviro_is_float", false)) {
                        if (Build.VERSION.SDK_INT >= 26) {
                            Log.e(TAG, "悬浮窗按下home键开启服务");
                            startForegroundService(new Intent(BaseActivity.this, FloatingButtonService.class));
                        } else {
                            startService(new Intent(BaseActivity.this, FloatingButtonService.class));
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the dialog asking whether to accept data from the chat user mId; either button sends
     * the reply text "accept" or "refuse" to mId and closes the dialog at once, while the toast
     * appears only after the send succeeds.
     */
    public void showISAccpt(String mId) {
        isAcceptDialogMain  = new UsualDialog.Builder(this)
                .setContentText(getString(R.string.send_for))
                .setTitleContent(mId+getString(R.string.sending_from))
                .setTitleShow(true)
                .setLeft(getString(R.string.accept))
                .setRight(getString(R.string.refuse))
                .setIUsualDialog(new UsualDialog.IUsualDialog() {
                    @Override
                    public void leftClick(View view, Dialog dialog) {
                        BaseActivity.this.sendMessage(mId,"accept",new MyEMCallback(BaseActivity.this){
                            @Override
                            public void onSuccess() {
                                BaseActivity.this.showToast("您接受了"+mId+"的请求，开始发数据");
                            }
                        });
                        dialog.dismiss();
                    }

                    @Override
                    public void rightClick(View view, Dialog dialog) {
                        BaseActivity.this.sendMessage(mId,"refuse",new MyEMCallback(BaseActivity.this){
                            @Override
                            public void onSuccess() {
                                BaseActivity.this.showToast("您拒绝了"+mId+"的请求");
                            }
                        });

                        dialog.dismiss();
                    }
                }).build();
        // The field now points at this dialog, replacing any earlier reference, so a later dismiss
        // acts on the newest one.
        isAcceptDialogMain.show();
    }

    /**
     * These callbacks stay empty here; since onCreate registers every instance with the chat
     * manager, a subclass overrides the ones it needs.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        //收到消息
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        //收到透传消息

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        //收到已读回执
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        //收到已送达回执
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        //消息被撤回
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        //消息状态变动
    }

    private void analysisMessage(EMMessage message) {
        String messageContent = ((EMTextMessageBody) message.getBody()).getMessage();
        String from = message.getFrom();
        String command = messageContent.substring(0,2);
        String payload = messageContent.substring(2);
        runOnUiThread(()->{

            switch (command){
                case "id"://是否开始发数据
                    showISAccpt(from);
                    LogUtils.e("显示是否接受dialog");
                    break;
                case "da":// 开始传数据
                    NotifyOrWriteUtil.notify("aaaaaaaaaaaaa",BleUtils.hexStringToByte(payload));
                    break;
                case "ca":// 取消发数据
                    showToast(getMyString(R.string.he_cancel));
                    if(isAcceptDialogMain!=null&&isAcceptDialogMain.isShowing()){
                        isAcceptDialogMain.dismiss();
                    }
                    break;
            }

        });
    }

    // 通过环信向指定id发送文本消息
    public void sendMessage(String id,String content,EMCallBack back){
        // createTxtSendMessage takes the content first and the recipient id second; the callback
        // is attached before sending so it receives the message's status changes.
        EMMessage message = EMMessage.createTxtSendMessage(content, id);
        message.setMessageStatusCallback(back);
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
