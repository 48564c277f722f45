/*
 * Gives the chat screens one shared helper, created lazily under a lock. The helper owns a single
 * settings model and profile manager. Contacts come from the chat server on each request, and the
 * current nickname is copied from the saved login name.
 */
package com.dorrivex.ssdq_employee.chat;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天助手：提供联系人、当前用户资料和提醒设置
 */
public class DemoHelper {

    private static DemoHelper instance;
    private final DemoModel model = new DemoModel();
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public DemoModel getModel() {
        return model;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /** 聊天服务器上的联系人，按用户名 */
    public Map<String, EaseUser> getContactList() {
        // Rebuilt on each call from the server list; a name listed twice ends up as one entry.
        Map<String, EaseUser> contacts = new HashMap<>();
        for (String name : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
            contacts.put(name, new EaseUser(name));
        }
        return contacts;
    }

    public static class UserProfileManager {

        /** 当前用户的聊天昵称取登录时存下的姓名 */
        public void asyncGetCurrentUserInfo() {
            // Runs on the caller's thread. The static nick is assigned before the server update,
            // so it already holds the new name even if that update throws.
            SSDQemployee.currentUserNick = SharedUtil.getName();
            EMClient.getInstance().updateCurrentUserNick(SSDQemployee.currentUserNick);
        }
    }
}
