/*
 * Holds the parsed searchFriends reply: a list of matching users, each described by text fields
 * and one numeric is_friend flag.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of searchFriends (/App/EmpChat/searchFriends).
 * Same status, info, data and time envelope as the other response beans.
 */
public class FriendBean {

    /**
     * Keeps the int default 0 until set.
     */
    private int status;
    private String info;
    /**
     * Null until set; an empty search result and a missing data list are not told apart here.
     */
    private List<DataBean> data;
    private int time;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * is_friend is a JSON number: 0 means the user can still be added.
     */
    public static class DataBean {

        /**
         * Every field but is_friend is a String and null until set.
         */
        private String m_id;
        private String m_name;
        private String head;
        private String o_type;
        private String username;
        /**
         * Being a primitive int, it reads 0 when never set, which is the same value that means the
         * user can still be added.
         */
        private int is_friend;

        public String getM_id() {
            return m_id;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }

        public String getM_name() {
            return m_name;
        }

        public void setM_name(String m_name) {
            this.m_name = m_name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getO_type() {
            return o_type;
        }

        public void setO_type(String o_type) {
            this.o_type = o_type;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }
    }
}
