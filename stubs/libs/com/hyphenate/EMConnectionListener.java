// Stand-in for the Hyphenate (Easemob) chat SDK's EMConnectionListener: a client's connection state.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
