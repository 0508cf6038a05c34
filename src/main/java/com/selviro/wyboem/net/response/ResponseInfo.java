/*
 * Maps each non-success ReturnCodeType from OktCallback to user feedback. Most codes show a fixed
 * string resource as a short toast. RESIGNIN and codes without a case show the server's own
 * message from the MessageDTO, and DIMISSION and FINSH show nothing.
 */
package com.selviro.wyboem.net.response;

import android.content.Context;
import android.widget.Toast;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.dto.MessageDTO;
import com.selviro.wyboem.sharedpreference.SharePreferenceUser;
import com.selviro.wyboem.ui.login.LoginActivity;
import com.selviro.yscocomodule.util.ToastTool;

public class ResponseInfo extends OktCallback {

    public ResponseInfo(Context context, RequestListener callBack, Class<?>... classes) {
        super(context, callBack, classes);
    }

    /**
     * Called on the main thread from OktCallback's handler, and only after the listener's onError
     * returned true.
     */
    @Override
    public void responseInfo(ReturnCodeType type, MessageDTO dto) {
        //根据code码显示信息
        switch (type) {
            case FAIL:   //操作失败
                Toast.makeText(mContext, R.string.return_fail_text, Toast.LENGTH_SHORT).show();
                break;
            case RECOIDERROR:   //验证码错误
                Toast.makeText(mContext, R.string.return_code_text, Toast.LENGTH_SHORT).show();
                break;
            case EXIST:   //手机号已注册
                Toast.makeText(mContext, R.string.return_exist_text, Toast.LENGTH_SHORT).show();
                break;
            case EMAILEXIST:   //邮箱重复
                Toast.makeText(mContext, R.string.email_has_register, Toast.LENGTH_SHORT).show();
                break;
            case NOTEXIST:   //手机未注册
            // Both codes share one message.
            case NOTREGISTER:   //手机未注册
                Toast.makeText(mContext, R.string.return_not_exist_text, Toast.LENGTH_SHORT).show();
                break;
            case PSWDERROR:   //密码错误
                Toast.makeText(mContext, R.string.return_pswd_error_error, Toast.LENGTH_SHORT).show();
                break;
            case TOKEN:   //token失效
                // 清除用户数据并返回登录界面
                Toast.makeText(mContext, R.string.pwd_timeout, Toast.LENGTH_SHORT).show();
                // Clearing stored user data and opening LoginActivity needs a BaseActivity; with
                // any other Context only the toast appears.
                if (mContext instanceof BaseActivity) {
                    SharePreferenceUser.clearAll(mContext);
                    ((BaseActivity) mContext).showActivity(LoginActivity.class);
                }
                break;
            case RESIGNIN:
                ToastTool.showNormalShort(mContext, dto.getMsg());
                break;
            // These two codes produce no feedback here, so any reaction comes from the listener's
            // onError.
            case DIMISSION:
            case FINSH:
                break;
            default:
                // Codes without a case fall back to the text the server sent in dto.
                ToastTool.showNormalShort(mContext, dto.getMsg());
                break;
        }
    }


}
