/*
 * Holds login account and password as public fields; getAES yields null.
 */
package com.selviro.wyboem.ui.login.param;

import com.selviro.wyboem.base.BaseParam;

public class LoginParam extends BaseParam {
    public String account;
    public String password;

    @Override
    public String getAES() {
        return null;
    }
}
