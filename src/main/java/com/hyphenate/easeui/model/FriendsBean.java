/*
 * Response bean for the contact list: a status, info, data and time envelope whose data holds a
 * list of FriendBean entries. FriendBean mixes private server fields, reached through getters and
 * setters, with public fields that are read and written directly.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response of friends (/App/EmpChat/friends): the contact list.
 * Same status, info, data and time envelope as the other response beans.
 */
public class FriendsBean {

    private int status;
    private String info;
    /**
     * This is null until set, so a caller reading getData().getFriend() must guard both levels.
     */
    private DataBean data;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBean {

        /**
         * This is null unless set, so check it before iterating.
         */
        private List<FriendBean> friend;

        public List<FriendBean> getFriend() {
            return friend;
        }

        public void setFriend(List<FriendBean> friend) {
            this.friend = friend;
        }

        /**
         * Serializable: passed as the "friendBean", "username" and "userId" extras. ischecked and the
         * f* fields are client-side only.
         */
        public static class FriendBean implements Serializable {

            /**
             * Static nesting leaves FriendBean with no hidden outer reference, and every field is
             * a String or a boolean. Its Serializable form therefore covers the whole object,
             * including the client-side fields. Ids are Strings too, so compare m_id with equals,
             * not ==.
             */
            private String m_id;
            private String m_name;
            private String head;
            private String o_type;
            private String username;
            private String remark_name;
            /**
             * Starts false for each new entry and has no accessor.
             */
            public boolean ischecked = false;
            /**
             * fid, fname, fpic and ftype mirror the four public fields of UserInfo. No setter here
             * fills them, so they stay null until assigned.
             */
            public String fid;
            public String fname;
            public String fpic;
            public String ftype;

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

            public String getRemark_name() {
                return remark_name;
            }

            public void setRemark_name(String remark_name) {
                this.remark_name = remark_name;
            }
        }
    }
}
