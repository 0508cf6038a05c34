/*
 * Holds account, password and verification code as public fields; getAES yields null.
 */
package com.selviro.wyboem.ui.login.param;

import com.selviro.wyboem.base.BaseParam;

public class SeekPasswordParam extends BaseParam {
    public String account;
    public String password;
    public String verifyCode;

    @Override
    public String getAES() {
        return null;
    }
}
