/*
 * Resets a password using an email or phone account plus a verification code. Send checks the
 * account text, then requests a code; only a successful reply starts a one-minute countdown that
 * locks the send button. Reset requires all four fields filled and both passwords equal. It then
 * submits the account, the code and the Md5AES-processed password. On success it returns to
 * LoginActivity carrying the entered account and the plain password.
 */
package com.selviro.wyboem.ui.login;

import android.os.CountDownTimer;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.bean.SelfInfoBean;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.ui.login.param.SeekPasswordParam;
import com.selviro.wyboem.ui.login.param.VcodeParam;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.util.Md5AES;
import com.selviro.yscocomodule.util.StringUtil;

import java.util.HashMap;

public class ForgetPwdActivity extends BaseActivity {

	@BindView(R.id.title)
	TitleBar title;
	@BindView(R.id.et_email)
	EditText etEmail;
	@BindView(R.id.et_verification)
	EditText etVerification;
	@BindView(R.id.send_ver)
	Button sendVer;
	@BindView(R.id.pwd)
	EditText pwd;
	@BindView(R.id.pwd_sure)
	EditText pwdSure;
	@BindView(R.id.ll)
	LinearLayout ll;
	@BindView(R.id.reset)
	MaterialButton reset;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_forget_pwd;
	}

	@Override
	protected void init() {
		setConnectListener(false);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		title.setTitle(R.string.forget_pwd);
	}


	/**
	 * One minute counted in one-second ticks, shared by every successful code request.
	 */
	final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

	@OnClick({R.id.reset, R.id.send_ver})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.reset:
				resetPWD();
				break;
			case R.id.send_ver:
				sendSMS();
				break;
			default:
				break;
		}
	}

	/**
	 * The typed texts are the keys and the messages are the values, so fields with equal text
	 * collapse into one entry and the later put wins. With all four fields empty, only the email
	 * message remains in the map.
	 */
	private boolean isNull() {
		HashMap<String, String> map = new HashMap<>();
		map.put(pwdSure.getText().toString(), getMyString(R.string.password_not_null));
		map.put(pwd.getText().toString(), getMyString(R.string.password_not_null));
		map.put(etVerification.getText().toString(), getMyString(R.string.ver_not_null));
		map.put(etEmail.getText().toString(), getMyString(R.string.email_not_null));
		return StringUtil.isEmpty(this, map);
	}

	private void resetPWD() {
		if (isNull()) { //判断是否填写数据
			return;
		}
		// Compares the raw texts, so spaces count. The comparison runs only after every field is
		// non-empty.
		if (!pwd.getText().toString().equals(pwdSure.getText().toString())) {
			showToast(getMyString(R.string.pwd_not_same));
			return;
		}
		SeekPasswordParam param = new SeekPasswordParam();
		param.account = etEmail.getText().toString();
		param.verifyCode = etVerification.getText().toString();
		// Only the password is processed; the account and the code are sent as typed.
		param.password = Md5AES.encryption(pwd.getText().toString());
		getHttp().seekPassword(param, new RequestListener<DataMessageDTO>() {
			@Override
			public void onSuccess(DataMessageDTO dto) {
				showToast(R.string.change_success);
				// The jump to login runs one second later from the email view's queue. It hands on
				// the plain password, not the processed one that was sent.
				etEmail.postDelayed(() -> {
					showActivity(LoginActivity.class, new SelfInfoBean(etEmail.getText().toString(), pwd.getText().toString()));
					finish();
				}, 1000);
			}
		});
	}

	public void sendSMS() {
		if (StringUtil.isEmpty(etEmail.getText().toString())) {
			showToast(getMyString(R.string.email_please));
		} else if (!StringUtil.isEmail(etEmail.getText().toString()) && !StringUtil.isPhone(etEmail.getText().toString())) {
			showToast(R.string.right_email);
		} else {
			VcodeParam param = new VcodeParam();
			param.email = etEmail.getText().toString();
			param.type = "2";
			getHttp().sendSmsCode(param, new RequestListener<DataMessageDTO>() {
				@Override
				public void onSuccess(DataMessageDTO dto) {
					// Starting the timer only here leaves the button enabled for another try when
					// a request fails.
					myCountDownTimer.start();
				}
			});
		}
	}

	class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			sendVer.setClickable(false);
			// Integer division truncates, so 45300 ms left shows 45s followed by the after-send
			// text.
			sendVer.setText(millisUntilFinished / 1000 + "s" + getString(R.string.after_send));
			sendVer.setBackgroundResource(R.drawable.shape_sending);
		}

		@Override
		public void onFinish() {
			// Restores the text, clickability and background so a new code can be requested.
			sendVer.setText(R.string.send_ver);
			sendVer.setClickable(true);
			sendVer.setBackgroundResource(R.drawable.shape_send_sms);

		}
	}
}
