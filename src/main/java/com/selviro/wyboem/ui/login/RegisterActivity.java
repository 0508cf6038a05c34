/*
 * Runs the sign-up screen: it reads account, email or phone, verification code and the password
 * typed twice, checks them here, then sends a register request. On success it saves the account
 * and opens LoginActivity. Clicks reach onViewClicked, which either starts registration, asks for
 * a code through sendSMS, or opens AgreementActivity, whose result can tick the agree box. A
 * successful code request starts the shared countdown timer, which keeps the send button disabled
 * until it finishes.
 */
package com.selviro.wyboem.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.button.MaterialButton;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.bean.SelfInfoBean;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.dto.UserInfoDTO;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.sharedpreference.SharePreferenceUser;
import com.selviro.wyboem.ui.login.param.RegisterParam;
import com.selviro.wyboem.ui.login.param.VcodeParam;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.util.Md5AES;
import com.selviro.yscocomodule.util.StringUtil;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    /**
     * RegisterActivity_ViewBinding assigns these view fields and nulls them again in its unbind.
     */
    TitleBar title;
    EditText account;
    EditText pwd;
    MaterialButton register;
    CheckBox agree;
    TextView agreement;


    EditText etVerification;
    Button sendVer;


    /**
     * Counts 6000 ms in 1000 ms steps, so the send button stays locked for about six seconds after
     * each successful code request; the same instance is restarted every time.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(6000, 1000);
    EditText etEmail;
    EditText pwdSure;
    LinearLayout ll;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        setConnectListener(false);

    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.register);
    }


    /**
     * R.id.agree is also bound to this handler but has no case here, so clicking it does nothing
     * beyond the checkbox's own toggle.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.agreement:
                // Request code 111 is not checked when the result comes back; onActivityResult
                // looks only at the result code.
                showActivityForResult(AgreementActivity.class, 111);

                break;

            case R.id.register:
                register();
                break;

            case R.id.send_ver:
                sendSMS();

                break;
        }
    }


    /**
     * Compares the raw texts exactly, so a trailing space in only one field counts as a mismatch.
     */
    private boolean pwdSame() {
        if (pwd.getText().toString().equals(pwdSure.getText().toString())) {
            return true;
        } else {
            showToast(getMyString(R.string.pwd_not_same));
            return false;
        }
    }

    /**
     * The map's keys are the field texts and its values the messages, so fields with the same text
     * fall into one entry holding the message put last; when every field is empty only the account
     * message is left.
     */
    private boolean isNull() {
        HashMap<String, String> map = new HashMap<>();
        map.put(pwdSure.getText().toString(), getMyString(R.string.password_not_null));
        map.put(pwd.getText().toString(), getMyString(R.string.password_not_null));
        map.put(etVerification.getText().toString(), getMyString(R.string.ver_not_null));
        map.put(etEmail.getText().toString(), getMyString(R.string.email_not_null));
        map.put(account.getText().toString(), getMyString(R.string.account_not_null));
        return StringUtil.isEmpty(RegisterActivity.this, map);

    }

    /**
     * Checks run in order: empty fields, matching passwords, agreement ticked, name length, name
     * format, then email or phone; each failure shows a toast and returns before anything is sent.
     */
    public void register() {
        if (isNull()) {
            return;
        }
        if (!this.pwdSame()) {
            return;
        }

        if (!agree.isChecked()) {
            showToast(getMyString(R.string.agree_first));
            return;
        }


        RegisterParam registerParam = new RegisterParam();
        registerParam.userName = account.getText().toString();
        registerParam.email = etEmail.getText().toString();
        registerParam.verifyCode = etVerification.getText().toString();
        // The password is sent in the form Md5AES.encryption returns, not as typed.
        registerParam.password = Md5AES.encryption(pwd.getText().toString());
        // Allowed lengths are 5 to 11 inclusive: "abcde" passes, while a 4- or 12-character name
        // is rejected.
        if (registerParam.userName.length() > 11 || registerParam.userName.length() < 5) {
            showToast(R.string.right_username_lenght);
            return;
        }
        if (!(StringUtil.isRightUserName(registerParam.userName))) {
            showToast(R.string.right_username);
            return;
        }

        // The email field also takes a phone number; it is rejected only when both checks fail.
        if (!(StringUtil.isEmail(registerParam.email) || StringUtil.isPhone(registerParam.email))) {

                showToast(R.string.right_email);
                return;

        }


        // Only onSuccess is overridden here, so failures are left to RequestListener's own
        // behaviour.
        getHttp().register(registerParam, new RequestListener<DataMessageDTO<UserInfoDTO>>() {
            @Override
            public void onSuccess(DataMessageDTO<UserInfoDTO> dto) {
                showToast(getMyString(R.string.register_success));
                // After the 1000 ms delay the account is saved under its user name and login
                // account along with the password as typed, LoginActivity opens, and finish
                // removes this screen so back does not return to it.
                account.postDelayed(() -> {
                    SelfInfoBean selfInfoBean = new SelfInfoBean(registerParam.userName, pwd.getText().toString());
                    selfInfoBean.setLoginAccount(registerParam.userName);
                    SharePreferenceUser.saveShareMember(mActivity, selfInfoBean);
                    showActivity(LoginActivity.class);
                    finish();
                }, 1000);


                Log.e(TAG, "注册成功");
            }
        });
    }

    public void sendSMS() {
        // An empty field only gets a prompt; a filled one must pass the email or phone check
        // before a code is requested.
        if (StringUtil.isEmpty(etEmail.getText().toString())) {

            showToast(getMyString(R.string.email_please));
        } else {
            if (!StringUtil.isEmail(etEmail.getText().toString())&&!StringUtil.isPhone(etEmail.getText().toString())) {
                showToast(R.string.right_email);
                return;
            }
            VcodeParam param = new VcodeParam();
            param.email = etEmail.getText().toString();


            param.type = "1";
            // The countdown starts only on success, so the button stays usable if the request
            // fails.
            getHttp().sendSmsCode(param, new RequestListener<DataMessageDTO>() {
                @Override
                public void onSuccess(DataMessageDTO dto) {
                    myCountDownTimer.start();
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is handled, and data must be non-null then; the box takes the
        // "value" extra and is unticked if it is absent.
        if (resultCode == 100) {
            agree.setChecked(data.getBooleanExtra("value", false));
        }

    }

    /**
     * Declared as an inner class so its callbacks can reach sendVer; onTick locks the button and
     * shows the seconds left, and onFinish restores its text, clickability and background.
     */
    class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //            计时过程
        @Override
        public void onTick(long millisUntilFinished) {
            //防止计时过程中重复点击
            sendVer.setClickable(false);
            // Integer division truncates, so 5400 ms left shows as 5s.
            sendVer.setText(millisUntilFinished / 1000 + "s" + getString(R.string.after_send));
            sendVer.setBackgroundResource(R.drawable.shape_sending);
        }

        //            计时完毕的方法
        @Override
        public void onFinish() {
            //重新给Button设置文字
            sendVer.setText(R.string.send_ver);
            //设置可点击
            sendVer.setClickable(true);
            sendVer.setBackgroundResource(R.drawable.shape_send_sms);

        }
    }
}
