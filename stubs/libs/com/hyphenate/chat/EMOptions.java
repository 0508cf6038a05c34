// Stand-in for the Hyphenate (Easemob) chat SDK's EMOptions: the settings the app passes to init. The
// in-process service has no auto login or invitations, so they change nothing.
package com.hyphenate.chat;

public class EMOptions {

    public void setAutoLogin(boolean autoLogin) {
    }

    public void setAcceptInvitationAlways(boolean accept) {
    }
}
