/*
 * Lets the user change the account password. The binding class fills the views, init sets the
 * title, and a tap on the reset button runs reset. reset stops at the first failed check: empty
 * fields first, then a new password that differs from its confirmation. Otherwise it passes the
 * old and new passwords through Md5AES.encryption and sends them with getHttp().updatePassword. On
 * success it shows a toast and, one second later, opens the login screen.
 */
package com.selviro.wyboem.ui.menu;

import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.ui.login.LoginActivity;
import com.selviro.wyboem.ui.login.param.UpdatePasswordParam;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.util.Md5AES;
import com.selviro.yscocomodule.util.StringUtil;

import java.util.HashMap;

public class RevisePwdActivity extends BaseActivity {

    TitleBar title;
    EditText oldPwd;
    EditText pwd;
    EditText pwdSure;
    LinearLayout ll;
    MaterialButton resetPwd;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_revise_pwd;
    }

    @Override
    protected void init() {
        title.setTitle(R.string.reset_pwd);
    }

    /**
     * The binding class wires both the confirmation field and the reset button here, but only the
     * button's id leads to reset, so taps on the field do nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.reset_pwd) {
            reset();
        }
    }


    /**
     * The comparison in pwdSame runs only after isNull reports no empty field, so at most one of
     * the two checks shows its message per tap.
     */
    public void reset() {
        if (isNull()) {
            return;
        }
        if (!pwdSame()) {
            return;
        }
        UpdatePasswordParam param = new UpdatePasswordParam();
        param.passwordOld = Md5AES.encryption(oldPwd.getText().toString());
        param.password = Md5AES.encryption(pwd.getText().toString());
        getHttp().updatePassword(param, new RequestListener<DataMessageDTO>() {
            @Override
            public void onSuccess(DataMessageDTO mDataMessageDTO) {
                showToast(R.string.change_success);
                // postDelayed on the pwd view runs the screen switch 1000 ms later on the UI
                // thread, so the success toast appears before the login screen opens.
                pwd.postDelayed(() -> showActivity(LoginActivity.class), 1000);
            }
        });
    }

    /**
     * Returns whatever StringUtil.isEmpty reports for the map. The keys are the field texts, so
     * two fields with the same text collapse into one entry; all three share the password_not_null
     * message.
     */
    private boolean isNull() {
        // Each field's text is mapped to the message shown when it is empty
        HashMap map = new HashMap<String, String>();
        map.put(pwdSure.getText().toString(), getMyString(R.string.password_not_null));
        map.put(pwd.getText().toString(), getMyString(R.string.password_not_null));
        map.put(oldPwd.getText().toString(), getMyString(R.string.password_not_null));
        return StringUtil.isEmpty(RevisePwdActivity.this, map);
    }


    /**
     * The texts are compared exactly, without trimming, so "abc " and "abc" differ and show the
     * pwd_not_same toast.
     */
    private boolean pwdSame() {
        if (pwd.getText().toString().equals(pwdSure.getText().toString())) {
            return true;
        }
        showToast(getMyString(R.string.pwd_not_same));
        return false;
    }
}
