/*
 * Stores the chat login ids in the app's shared preferences under ease_ keys and reads user_id and
 * token back.
 */
package com.hyphenate.easeui.utils;

import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.hyphenate.easeui.model.RegisterSusseccBean1;

/**
 * 聊天模块保存的登录用户（id、user_id、token）
 */
public class SharedUtil1 {

    public static void saveUser(RegisterSusseccBean1.DataBean user) {
        // commit writes synchronously before returning, and a null user throws on the first
        // getter.
        SharedUtil.getSharedPreferences().edit()
                .putString("ease_id", user.getId())
                .putString("ease_user_id", user.getUser_id())
                .putString("ease_token", user.getToken())
                .commit();
    }

    public static String getUserId() {
        // Returns an empty string, not null, until saveUser has run.
        return SharedUtil.getSharedPreferences().getString("ease_user_id", "");
    }

    public static String getToken() {
        return SharedUtil.getSharedPreferences().getString("ease_token", "");
    }
}
