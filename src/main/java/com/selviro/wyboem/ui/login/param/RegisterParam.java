/*
 * Holds registration user name, password, email and verification code as public fields; getAES
 * yields null.
 */
package com.selviro.wyboem.ui.login.param;

import com.selviro.wyboem.base.BaseParam;

public class RegisterParam extends BaseParam {
    public String userName;
    public String password;
    public String email;
    public String verifyCode;

    @Override
    public String getAES() {
        return null;
    }
}
