package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of partList (/App/SerMain/partList).
 * Same status, info, data and time envelope as the other response beans.
 */
public class PeijianBean {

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
     * Serializable: held in PartListP. sale_price is decimal text. ischecked and p_num are
     * client-side; p_num starts at "1" because it feeds new BigDecimal(p_num) before any edit.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String part_name;
        private String p_shelf;
        private String sale_price;
        public boolean ischecked = false;
        public String p_num = "1";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPart_name() {
            return part_name;
        }

        public void setPart_name(String part_name) {
            this.part_name = part_name;
        }

        public String getP_shelf() {
            return p_shelf;
        }

        public void setP_shelf(String p_shelf) {
            this.p_shelf = p_shelf;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }
    }
}
