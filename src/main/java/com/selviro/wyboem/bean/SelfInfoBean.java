/*
 * Serializable login session holding the request token, the chat account and password from the
 * server, and the account and password typed at login for prefilling.
 */
package com.selviro.wyboem.bean;

import java.io.Serializable;

/**
 * 登录返回的用户信息, 也是保存的会话.
 * token: 请求凭证; userName/password: 服务器给的聊天账号和密码;
 * loginAccount/pwdBefore: 用户输入的账号和明文密码, 用于登录界面预填.
 */
public class SelfInfoBean implements Serializable {
    private String token;
    private String userName;
    private String password;
    private String loginAccount;
    private String pwdBefore;

    public SelfInfoBean() {
    }

    /**
     * 只带登录界面预填用的账号和密码
     */
    public SelfInfoBean(String account, String password) {
        // token, userName and password stay null in this prefill-only instance.
        this.loginAccount = account;
        this.pwdBefore = password;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getPwdBefore() {
        return pwdBefore;
    }

    public void setPwdBefore(String pwdBefore) {
        this.pwdBefore = pwdBefore;
    }
}
