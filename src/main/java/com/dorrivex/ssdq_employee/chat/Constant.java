/*
 * String keys for chat events, account states and list entries, extending EaseConstant so both
 * sets of constants are reachable through this class.
 */
package com.dorrivex.ssdq_employee.chat;

import com.hyphenate.easeui.EaseConstant;

/**
 * 常量定义
 */
public class Constant extends EaseConstant{

    /**
     * 账号在别处登录
     */
    public static final String ACCOUNT_CONFLICT = "conflict";
    
    /**
     * 账号被移除
     */
    public static final String ACCOUNT_REMOVED = "account_removed";

    /**
     * 账号被封禁
     */
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    
    /**
     * 通讯录变化
     */
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    
    /**
     * 群组变化
     */
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    
    /**
     * Item keys for the new-friends, groups, chat-room and robot entries.
     */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    /**
     * Key of a message attribute, unlike the item keys above.
     */
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
}
