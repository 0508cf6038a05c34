/*
 * Carries the e-mail and purpose type of a verification-code request; getAES returns null.
 */
package com.selviro.wyboem.ui.login.param;

import com.selviro.wyboem.base.BaseParam;

public class VcodeParam extends BaseParam {
    public String email;
    /**
     * "1" 注册, "2" 忘记密码
     */
    public String type;

    @Override
    public String getAES() {
        return null;
    }
}
