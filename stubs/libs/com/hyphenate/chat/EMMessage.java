// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage: a text message from one user to another.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMMessage {
    final String to;
    String from;        // 发送时填入发送方的当前用户
    EMCallBack callback;
    private final EMMessageBody body;

    private EMMessage(String to, EMMessageBody body) {
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, new EMTextMessageBody(content));
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    /** The status is reported later on the main looper, so a callback set after sending is heard. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }
}
