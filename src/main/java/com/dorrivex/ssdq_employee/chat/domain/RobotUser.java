/*
 * Chat user whose username is lowercased before the base class stores it.
 */
package com.dorrivex.ssdq_employee.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
