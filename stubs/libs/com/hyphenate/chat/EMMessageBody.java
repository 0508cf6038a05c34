// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessageBody: the body of a chat message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
