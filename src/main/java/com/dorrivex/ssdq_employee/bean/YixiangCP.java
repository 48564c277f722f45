/*
 * Carries a response envelope whose data is a list of RecommentGoodsLIST.DataBean, plus its own
 * nested DataBean. The nested class has private, accessor-backed fields along with a public
 * boolean ischecked and four public out_ strings. Both classes implement Serializable and only
 * hold state; every method reads or writes a single field.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field changes that value, and bytes written before the change then fail to deserialize with
 * InvalidClassException.
 */
public class YixiangCP implements Serializable {

    private int status;
    private String info;
    private int time;
    /**
     * Declared to hold RecommentGoodsLIST.DataBean, not the nested DataBean below, so getData does
     * not yield YixiangCP.DataBean instances. Serializing this object also writes the list and its
     * elements, and it throws NotSerializableException if the list class or any element is not
     * serializable.
     */
    private List<RecommentGoodsLIST.DataBean> data;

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

    public List<RecommentGoodsLIST.DataBean> getData() {
        return data;
    }

    public void setData(List<RecommentGoodsLIST.DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String rec_id;
        private String ename;
        private String gsale_price;
        private String Gdesc;
        private String gexpect_price;
        private String discount;
        private String op_time;
        private String qty;
        private String cg_pirce;
        private String receptionist;
        private String gid;
        private String cus_id;

        public String getCus_id() {
            return cus_id;
        }

        public void setCus_id(String cus_id) {
            this.cus_id = cus_id;
        }

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public String getGdesc() {
            return Gdesc;
        }

        public void setGdesc(String gdesc) {
            Gdesc = gdesc;
        }

        public String getGexpect_price() {
            return gexpect_price;
        }

        public void setGexpect_price(String gexpect_price) {
            this.gexpect_price = gexpect_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getOp_time() {
            return op_time;
        }

        public void setOp_time(String op_time) {
            this.op_time = op_time;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getCg_pirce() {
            return cg_pirce;
        }

        public void setCg_pirce(String cg_pirce) {
            this.cg_pirce = cg_pirce;
        }

        public String getReceptionist() {
            return receptionist;
        }

        public void setReceptionist(String receptionist) {
            this.receptionist = receptionist;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGsale_price() {
            return gsale_price;
        }

        public void setGsale_price(String gsale_price) {
            this.gsale_price = gsale_price;
        }
        /**
         * These five public fields have no accessors and are read and written directly. ischecked
         * starts false in each new instance and the out_ strings start null. All five take part in
         * Java serialization because none is transient.
         */
        public boolean ischecked = false;
        public String out_shid;
        public String out_stid;
        public String out_shidDES;
        public String out_stidDES;
    }
}
