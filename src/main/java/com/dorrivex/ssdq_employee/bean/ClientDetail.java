/*
 * Holds a parsed clientDetail reply: the envelope plus one DataBean of customer profile fields,
 * read and written through plain accessors with no checks or conversion.
 */
package com.dorrivex.ssdq_employee.bean;

/**
 * Response of clientDetail (/App/EmpUserResult/clientDetail).
 * Same status, info, data and time envelope as the other response beans.
 */
public class ClientDetail {

    /**
     * Keeps the int default 0 until set, so a reply lacking status cannot be told from one with
     * status 0.
     */
    private int status;
    private String info;
    /**
     * Null until set; getData().getCus_name() and the like throw NullPointerException when the
     * reply has no data object.
     */
    private DataBean data;
    /**
     * The only whole-number field besides status; it is not converted to a date here.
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
     * cus_sex "1" means male.
     */
    public static class DataBean {

        /**
         * Every profile field is a String and null until set, so cus_sex is compared as text, with
         * equals rather than ==.
         */
        private String head_photo;
        private String cus_name;
        private String cus_sex;
        /**
         * Kept as text, so leading zeros and a plus sign in the number survive.
         */
        private String cus_tel;
        private String cus_job;
        private String address;
        private String cus_ele_brand;
        private String cus_describe;

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }

        public String getCus_name() {
            return cus_name;
        }

        public void setCus_name(String cus_name) {
            this.cus_name = cus_name;
        }

        public String getCus_sex() {
            return cus_sex;
        }

        public void setCus_sex(String cus_sex) {
            this.cus_sex = cus_sex;
        }

        public String getCus_tel() {
            return cus_tel;
        }

        public void setCus_tel(String cus_tel) {
            this.cus_tel = cus_tel;
        }

        public String getCus_job() {
            return cus_job;
        }

        public void setCus_job(String cus_job) {
            this.cus_job = cus_job;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCus_ele_brand() {
            return cus_ele_brand;
        }

        public void setCus_ele_brand(String cus_ele_brand) {
            this.cus_ele_brand = cus_ele_brand;
        }

        public String getCus_describe() {
            return cus_describe;
        }

        public void setCus_describe(String cus_describe) {
            this.cus_describe = cus_describe;
        }
    }
}
