/*
 * Bean with the usual envelope whose DataBean carries the three strings that SharedUtil1.saveUser
 * writes to preferences: id, user_id and token.
 */
package com.hyphenate.easeui.model;

/**
 * The login ids kept by SharedUtil1 for the chat module.
 * Same status, info, data and time envelope as the other response beans.
 */
public class RegisterSusseccBean1 {

    private int status;
    private String info;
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
         * Each of the three is saved under its own ease_ key. SharedUtil1 reads back only user_id
         * and token and has no getter for id.
         */
        private String id;
        private String user_id;
        private String token;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
