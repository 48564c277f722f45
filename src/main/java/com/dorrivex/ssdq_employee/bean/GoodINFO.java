/*
 * Holds the parsed reply for a single goods lookup, whether by id or by barcode: one DataBean with
 * the goods id, description and two prices.
 */
package com.dorrivex.ssdq_employee.bean;

/**
 * Response of goodsInfo and goodsInfoByBarcode (/App/EmpMain/...).
 * Same status, info, data and time envelope as the other response beans.
 */
public class GoodINFO {

    private int status;
    private String info;
    /**
     * Null until set; getData().getGid() throws NullPointerException on a reply without data.
     */
    private DataBean data;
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
     * Prices are decimal text.
     */
    public static class DataBean {

        private String gid;
        private String gdesc;
        /**
         * Being strings, the prices need parsing before gsale_price and lowest_price are compared;
         * comparing the strings orders them as text, e.g. "9.5" sorts after "10.0".
         */
        private String gsale_price;
        /**
         * Nothing here checks that lowest_price is below gsale_price.
         */
        private String lowest_price;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGdesc() {
            return gdesc;
        }

        public void setGdesc(String gdesc) {
            this.gdesc = gdesc;
        }

        public String getGsale_price() {
            return gsale_price;
        }

        public void setGsale_price(String gsale_price) {
            this.gsale_price = gsale_price;
        }

        public String getLowest_price() {
            return lowest_price;
        }

        public void setLowest_price(String lowest_price) {
            this.lowest_price = lowest_price;
        }
    }
}
