/*
 * Wraps a list of DataBean rows with status, info and time. Each row holds eleven String fields
 * plus a public boolean ischeck. Besides fields also found in CustomerBean's rows, each row
 * carries deal_reason and merchant_name and has no cus_id. Nothing here implements Serializable.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

public class DealAplyList {

    private int status;
    private String info;
    private int time;
    /**
     * Null until setData runs. getData returns this same list, so edits made through it change
     * what every holder sees.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Every String field has a getter and setter; ischeck has none and is read and written
     * directly.
     */
    public static class DataBean {

        private String deal_type;
        private String deal_status;
        private String rec_id;
        private String reception_status;
        private String ename;
        private String cus_shoppe;
        private String cus_source;
        private String cus_name;
        /**
         * A free String with no length or content check.
         */
        private String deal_reason;
        private String QR_code_op_time;
        private String merchant_name;
        /**
         * Public and mutable, starting false for every new row. No setter touches it, so code that
         * reuses rows must reset it itself, or a row keeps the value it was last given.
         */
        public boolean ischeck=false;

        public String getDeal_reason() {
            return deal_reason;
        }

        public void setDeal_reason(String deal_reason) {
            this.deal_reason = deal_reason;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public String getCus_name() {
            return cus_name;
        }

        public void setCus_name(String cus_name) {
            this.cus_name = cus_name;
        }

        /**
         * Returned as raw text, so sorting rows by it uses character order unless the caller
         * parses it.
         */
        public String getQR_code_op_time() {
            return QR_code_op_time;
        }

        public void setQR_code_op_time(String QR_code_op_time) {
            this.QR_code_op_time = QR_code_op_time;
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

        public String getCus_source() {
            return cus_source;
        }

        public void setCus_source(String cus_source) {
            this.cus_source = cus_source;
        }

        public String getReception_status() {
            return reception_status;
        }

        public void setReception_status(String reception_status) {
            this.reception_status = reception_status;
        }

        public String getDeal_status() {
            return deal_status;
        }

        public void setDeal_status(String deal_status) {
            this.deal_status = deal_status;
        }

        public String getDeal_type() {
            return deal_type;
        }

        public void setDeal_type(String deal_type) {
            this.deal_type = deal_type;
        }
    }
}
