// Stand-in for the Hyphenate chat SDK's EMClient: keeps the signed-in user, contacts and
// conversations in memory; the real chat server can't be had here.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Any non-empty user name signs in; the callback runs on the calling thread. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            callback.onError(101, "invalid user name");
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        callback.onSuccess();
    }

    /** Signs out and forgets the session's contacts and conversations. */
    public void logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
        }
        chatManager.clear();
        contactManager.clear();
    }

    /** "" when nobody is signed in. */
    public synchronized String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    /** The nick only shows in push notifications, which this stand-in has none of. */
    public synchronized boolean updateCurrentUserNick(String nick) {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
