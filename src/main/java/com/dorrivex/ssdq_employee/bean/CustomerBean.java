/*
 * Wraps a list of rows with the status/info/time trio. The outer class stores the list reference
 * as given, and each DataBean row is a set of ten String fields with plain accessors. Only
 * DataBean implements Serializable, so a single row can go through Java serialization on its own
 * while the wrapper cannot.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：首页我的客户Bean
 */

public class CustomerBean {

    private int status;
    private String info;
    private int time;
    /**
     * Null until setData runs. An empty list and a never-set field differ here (size 0 versus
     * null), so callers must check for both.
     */
    private List<DataBean> data;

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

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Returns the live list, so changes made through it are seen by every holder of this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The field set matches ClientDetailBean's RecList1Bean except that cus_id replaces PSaid, so
     * code moving values between the two types must map those fields separately.
     */
    public static class DataBean implements Serializable{

        private String deal_type;
        private String deal_status;
        private String rec_id;
        private String cus_id;
        private String ename;
        private String cus_shoppe;
        private String reception_status;
        private String cus_name;
        /**
         * Stored as a String, so ordering rows by it uses character order unless the value is
         * parsed.
         */
        private String QR_code_op_time;
        private String cus_source;

        public String getDeal_type() {
            return deal_type;
        }

        public void setDeal_type(String deal_type) {
            this.deal_type = deal_type;
        }

        public String getDeal_status() {
            return deal_status;
        }

        public void setDeal_status(String deal_status) {
            this.deal_status = deal_status;
        }

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public String getCus_id() {
            return cus_id;
        }

        public void setCus_id(String cus_id) {
            this.cus_id = cus_id;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getCus_shoppe() {
            return cus_shoppe;
        }

        public void setCus_shoppe(String cus_shoppe) {
            this.cus_shoppe = cus_shoppe;
        }

        public String getReception_status() {
            return reception_status;
        }

        public void setReception_status(String reception_status) {
            this.reception_status = reception_status;
        }

        public String getCus_name() {
            return cus_name;
        }

        public void setCus_name(String cus_name) {
            this.cus_name = cus_name;
        }

        public String getQR_code_op_time() {
            return QR_code_op_time;
        }

        public void setQR_code_op_time(String QR_code_op_time) {
            this.QR_code_op_time = QR_code_op_time;
        }

        public String getCus_source() {
            return cus_source;
        }

        public void setCus_source(String cus_source) {
            this.cus_source = cus_source;
        }
    }
}
