/*
 * Holds one employee's profile: data is a single DataBean with name, nickname, mobile, email, sex
 * code and two image paths, all stored as text. The inner DataBean is Serializable but the outer
 * class is not, so only the profile itself can travel in an Intent extra.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;

/**
 * Response of userInfo (/App/EmpUser/userInfo).
 * Same status, info, data and time envelope as the other response beans.
 */
public class UserInfor {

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

    /**
     * Serializable: passed to GeRenZhongXin as the "be" extra. head and head_photo are relative
     * image paths; esex "02" means female.
     */
    public static class DataBean implements Serializable {

        /**
         * All seven fields are Strings, which keeps DataBean Serializable without further work. A
         * field of a non-Serializable type would break passing it as an extra.
         */
        private String ename;
        private String nickname;
        private String emobile;
        private String email_address;
        /**
         * esex is compared as text: "02" means female per the class comment. "2" does not equal
         * "02", and null or any other value needs its own handling by the reader.
         */
        private String esex;
        /**
         * head and head_photo are two separate relative paths; nothing here says which one a
         * screen should prefer.
         */
        private String head;
        private String head_photo;

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getEmobile() {
            return emobile;
        }

        public void setEmobile(String emobile) {
            this.emobile = emobile;
        }

        public String getEmail_address() {
            return email_address;
        }

        public void setEmail_address(String email_address) {
            this.email_address = email_address;
        }

        public String getEsex() {
            return esex;
        }

        public void setEsex(String esex) {
            this.esex = esex;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }
    }
}
