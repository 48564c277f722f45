/*
 * Holds a parsed clientList reply whose data is a list of customer summaries, each carrying an id,
 * name, mobile number and head photo as text.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of clientList (/App/EmpUserResult/clientList).
 * Same status, info, data and time envelope as the other response beans.
 */
public class ClientList {

    private int status;
    private String info;
    /**
     * Null until set; a missing list and an empty one are different, so callers check for null
     * before iterating.
     */
    private List<DataBean> data;
    /**
     * As an int, keeps its default 0 when never set.
     */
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

    public static class DataBean {

        /**
         * cus_id is text, so comparing ids needs equals rather than ==.
         */
        private String cus_id;
        private String cus_name;
        /**
         * As a String it keeps leading zeros and symbols that a numeric field would lose.
         */
        private String cus_mobile;
        private String head_photo;

        public String getCus_id() {
            return cus_id;
        }

        public void setCus_id(String cus_id) {
            this.cus_id = cus_id;
        }

        public String getCus_name() {
            return cus_name;
        }

        public void setCus_name(String cus_name) {
            this.cus_name = cus_name;
        }

        public String getCus_mobile() {
            return cus_mobile;
        }

        public void setCus_mobile(String cus_mobile) {
            this.cus_mobile = cus_mobile;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }
    }
}
