/*
 * Models a response envelope with an int status, a String info, an int time and a list of DataBean
 * entries. Each entry holds its values as text plus a public ischecked flag. Values pass in and
 * out through plain accessors with no checks; unset Strings and the list stay null, and ints stay
 * 0. Unlike YixiangCP, neither class implements Serializable, so handing instances to Java
 * serialization throws NotSerializableException.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

public class YouhuiDanBean {

    private int status;
    private String info;
    private int time;
    /**
     * Null until setData is called. getData returns this same reference, so callers must check for
     * null before iterating, and any change they make to the list is shared with this bean.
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
     * Every value is a String, including the prices sale_price, final_band_price and voucher_price
     * and the quantity qm_qty, so numeric use needs parsing. new BigDecimal("12.50") works, while
     * null or empty text makes it throw.
     */
    public static class DataBean {

        private String diid;
        private String shid;
        private String gid;
        private String begin_time;
        private String end_time;
        private String remark;
        private String sale_price;
        private String final_band_price;
        private String qm_qty;
        private String voucher_id;
        private String voucher_mode;
        private String voucher_style;
        private String voucher_area;
        private String voucher_price;
        /**
         * Public and without accessors, so it is set and read directly; each new entry starts as
         * false whatever data it holds.
         */
        public boolean ischecked = false;

        public String getVoucher_price() {
            return voucher_price;
        }

        public void setVoucher_price(String voucher_price) {
            this.voucher_price = voucher_price;
        }

        public String getVoucher_id() {
            return voucher_id;
        }

        public void setVoucher_id(String voucher_id) {
            this.voucher_id = voucher_id;
        }

        public String getVoucher_mode() {
            return voucher_mode;
        }

        public void setVoucher_mode(String voucher_mode) {
            this.voucher_mode = voucher_mode;
        }

        public String getVoucher_style() {
            return voucher_style;
        }

        public void setVoucher_style(String voucher_style) {
            this.voucher_style = voucher_style;
        }

        public String getVoucher_area() {
            return voucher_area;
        }

        public void setVoucher_area(String voucher_area) {
            this.voucher_area = voucher_area;
        }

        public String getDiid() {
            return diid;
        }

        public void setDiid(String diid) {
            this.diid = diid;
        }

        public String getShid() {
            return shid;
        }

        public void setShid(String shid) {
            this.shid = shid;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public Object getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getFinal_band_price() {
            return final_band_price;
        }

        public void setFinal_band_price(String final_band_price) {
            this.final_band_price = final_band_price;
        }

        public String getQm_qty() {
            return qm_qty;
        }

        public void setQm_qty(String qm_qty) {
            this.qm_qty = qm_qty;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
