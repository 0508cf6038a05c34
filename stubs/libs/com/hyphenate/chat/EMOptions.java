// Stand-in for the Hyphenate (Easemob) chat SDK's EMOptions: the settings the app passes to init.
package com.hyphenate.chat;

public class EMOptions {
    boolean autoLogin = true;
    boolean acceptInvitationAlways;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAcceptInvitationAlways(boolean accept) {
        this.acceptInvitationAlways = accept;
    }
}
