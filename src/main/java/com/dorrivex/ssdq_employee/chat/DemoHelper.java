package com.dorrivex.ssdq_employee.chat;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.bean.UserInfor;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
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
        Map<String, EaseUser> contacts = new HashMap<>();
        for (String name : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
            contacts.put(name, new EaseUser(name));
        }
        return contacts;
    }

    public static class UserProfileManager {

        /** 取当前用户资料，把昵称设为聊天昵称 */
        public void asyncGetCurrentUserInfo() {
            HttpHelper.userInfo(new ObjectCallBack<UserInfor.DataBean>() {
                @Override
                public void onSuccess(String message, UserInfor.DataBean data) {
                    SSDQemployee.currentUserNick = data.getNickname() == null ? "" : data.getNickname();
                    EMClient.getInstance().updateCurrentUserNick(SSDQemployee.currentUserNick);
                }
            });
        }
    }
}
