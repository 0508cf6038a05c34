// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient: a client of an in-process chat service.
// getInstance() is the app's client; new EMClient() makes another one in the same process (a peer).
// The service: a user name's first login fixes its password; logging in a user who is on another
// client drops that client (USER_LOGIN_ANOTHER_DEVICE); a text message reaches every client logged
// in as its receiver, or waits for the receiver's next login. Every callback runs on the main looper.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    // 服务端状态，进程内所有客户端共用
    private static final Map<String, String> passwords = new HashMap<>();
    private static final List<EMClient> online = new ArrayList<>();
    private static final Map<String, List<EMMessage>> waiting = new HashMap<>();
    private static final EMClient instance = new EMClient();
    // A failed send is reported after a while, as over a network.
    private static final long FAIL_DELAY_MS = 1000;

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** Nothing to set up: the service is in the process, and the app turns auto login off. */
    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(String userName, String password, EMCallBack callback) {
        post(() -> {
            if (TextUtils.isEmpty(userName)) {
                callback.onError(EMError.USER_NOT_FOUND, "User not found");
                return;
            }
            if (!TextUtils.isEmpty(password)) {
                passwords.putIfAbsent(userName, password);
            }
            if (TextUtils.isEmpty(password) || !password.equals(passwords.get(userName))) {
                callback.onError(EMError.USER_AUTHENTICATION_FAILED, "Invalid password");
                return;
            }
            logout(true);
            for (EMClient other : new ArrayList<>(online)) {
                if (userName.equals(other.currentUser)) {
                    other.logout(true);
                    for (EMConnectionListener l : other.connectionListeners) {
                        l.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
                    }
                }
            }
            currentUser = userName;
            online.add(this);
            for (EMConnectionListener l : connectionListeners) {
                l.onConnected();
            }
            callback.onSuccess();
            List<EMMessage> messages = waiting.remove(userName);
            if (messages != null) {
                chatManager.received(messages);
            }
        });
    }

    public int logout(boolean unbindToken) {
        online.remove(this);
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        post(callback::onSuccess);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    // The sender is the user logged in now; status and delivery follow on the main looper.
    void send(EMMessage message) {
        message.from = currentUser;
        if (currentUser == null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (message.callback != null) {
                    message.callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
                }
            }, FAIL_DELAY_MS);
            return;
        }
        post(() -> {
            if (message.callback != null) {
                message.callback.onSuccess();
            }
            boolean delivered = false;
            for (EMClient client : new ArrayList<>(online)) {
                if (client.currentUser.equals(message.to)) {
                    client.chatManager.received(Collections.singletonList(message));
                    delivered = true;
                }
            }
            if (!delivered) {
                List<EMMessage> list = waiting.get(message.to);
                if (list == null) {
                    waiting.put(message.to, list = new ArrayList<>());
                }
                list.add(message);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
