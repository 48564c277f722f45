/*
 * Holds the parsed memberList reply. It carries the shared status, info and time fields plus a
 * list of members, each stored as four strings: id, name, phone and head photo. Every member is a
 * plain getter and setter pair with no checks or conversion, so data or any string stays null when
 * the reply leaves it out.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of memberList (/App/EmpClient/memberList): members matching a phone number.
 * Same status, info, data and time envelope as the other response beans.
 */
public class Vipsearch {

    private int status;
    private String info;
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
     * One member of the list. Even the id is a string, so compare ids with equals rather than as
     * numbers, and expect any of the four fields to be null.
     */
    public static class DataBean {

        private String m_id;
        private String m_name;
        private String phone;
        private String head_photo;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }
    }
}
