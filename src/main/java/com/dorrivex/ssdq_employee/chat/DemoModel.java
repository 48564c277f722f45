/*
 * Stores the three chat alert switches as booleans under fixed preference keys. Each setter uses
 * commit, which writes synchronously, so the value is saved by the time it returns.
 */
package com.dorrivex.ssdq_employee.chat;

import com.dorrivex.ssdq_employee.utils.SharedUtil;

/**
 * 聊天提醒设置（新消息通知、声音、振动），存在偏好里
 */
public class DemoModel {

    public void setSettingMsgNotification(boolean on) {
        SharedUtil.getSharedPreferences().edit().putBoolean("msg_notification", on).commit();
    }

    public void setSettingMsgSound(boolean on) {
        SharedUtil.getSharedPreferences().edit().putBoolean("msg_sound", on).commit();
    }

    public void setSettingMsgVibrate(boolean on) {
        SharedUtil.getSharedPreferences().edit().putBoolean("msg_vibrate", on).commit();
    }
}
