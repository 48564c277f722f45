/*
 * Holds a response envelope whose data is a list of DataBean records rather than a single object,
 * alongside an int status, an info string and an int time. Each DataBean is a flat set of string
 * fields with one getter and one setter apiece, with no checks and no derived values. Unset
 * strings read as null and the list reads as null until setData is called, so callers must check
 * before iterating.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

public class KehuBean {

    /**
     * Starts at 0, so a status that was never assigned cannot be told apart from one set to 0.
     */
    private int status;
    private String info;
    private int time;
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
     * Returns the stored list itself, so sorting or filtering it in place reorders or removes this
     * bean's records too.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference as is; null is accepted and getData later hands it back
     * unchanged.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field, including ones whose values look like flags, levels or times, is a String, so
     * comparisons need equals rather than == and any numeric or time use needs parsing by the
     * caller.
     */
    public static class DataBean {

        private String read_sign;
        private String rec_id;
        private String cus_id;
        private String cus_shoppe;
        private String reception_shid;
        private String reception_status;
        private String cus_name;
        /**
         * Kept as text, so leading zeros or symbols in the value are preserved exactly as given.
         */
        private String cus_mobile;
        private String address;
        private String member_level;
        private String QR_code_op_time;
        private String cus_source;
        private String deal_status;
        private String ename;
        private String cus_comment;

        /**
         * Declared last among the fields but its accessors come first; member order has no effect
         * on behaviour.
         */
        public String getCus_comment() {
            return cus_comment;
        }

        public void setCus_comment(String cus_comment) {
            this.cus_comment = cus_comment;
        }

        public String getRead_sign() {
            return read_sign;
        }

        public void setRead_sign(String read_sign) {
            this.read_sign = read_sign;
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

        public String getReception_shid() {
            return reception_shid;
        }

        public void setReception_shid(String reception_shid) {
            this.reception_shid = reception_shid;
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

        public String getCus_mobile() {
            return cus_mobile;
        }

        public void setCus_mobile(String cus_mobile) {
            this.cus_mobile = cus_mobile;
        }

        public String getMember_level() {
            return member_level;
        }

        public void setMember_level(String member_level) {
            this.member_level = member_level;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDeal_status() {
            return deal_status;
        }

        public void setDeal_status(String deal_status) {
            this.deal_status = deal_status;
        }
    }
}
