package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of getRecommendGoods (/App/EmpClient/getRecommendGoods); also the element type of YixiangCP.data.
 * Same status, info, data and time envelope as the other response beans.
 */
public class RecommentGoodsLIST {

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
     * Serializable because YixiangCP is. The same fields as YixiangCP.DataBean.
     */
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

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getGsale_price() {
            return gsale_price;
        }

        public void setGsale_price(String gsale_price) {
            this.gsale_price = gsale_price;
        }

        public String getGdesc() {
            return Gdesc;
        }

        public void setGdesc(String Gdesc) {
            this.Gdesc = Gdesc;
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

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getCus_id() {
            return cus_id;
        }

        public void setCus_id(String cus_id) {
            this.cus_id = cus_id;
        }
    }
}
