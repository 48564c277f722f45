/*
 * Holds a set of service bookings: data is a list of DataBean entries, with an int count beside
 * it. Each entry keeps its id, b_type, booking_from, customer name, phone and a status code, all
 * as Strings. Readers map each entry to a row and choose its status label from status_type.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Whole type parsed from the data of serviceList (/App/SerMain/serviceList), which is itself
 * an object holding data (and optionally count).
 * Same status, info, data and time envelope as the other response beans.
 */
public class ServiceCertreList {

    private int status;
    private String info;
    private List<DataBean> data;
    /**
     * count defaults to 0 when the key is absent, and the class comment marks the key as optional.
     * So a 0 can mean either that no total was sent or that the total is zero.
     */
    private int count;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * status_type is text: "0" accepted, "1" in service, any other value finished.
     */
    public static class DataBean {

        private String id;
        private String b_type;
        private String booking_from;
        private String cust_name;
        /**
         * phone is kept as text, so leading zeros and separators survive unchanged.
         */
        private String phone;
        /**
         * Because this is text, comparisons must use equals: "0".equals(s) means accepted and
         * "1".equals(s) means in service. A null, "2" or any other string falls through to
         * finished.
         */
        private String status_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getB_type() {
            return b_type;
        }

        public void setB_type(String b_type) {
            this.b_type = b_type;
        }

        public String getBooking_from() {
            return booking_from;
        }

        public void setBooking_from(String booking_from) {
            this.booking_from = booking_from;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStatus_type() {
            return status_type;
        }

        public void setStatus_type(String status_type) {
            this.status_type = status_type;
        }
    }
}
