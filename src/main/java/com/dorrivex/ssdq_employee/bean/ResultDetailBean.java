/*
 * Holds the parsed detail of one result: data is a single DataBean with an image path, a goods
 * description, a date and three amount strings. Callers reach the fields through getData(), which
 * is null until data is set. Keeping the amounts as text preserves the decimal scale exactly as
 * the reply sent it.
 */
package com.dorrivex.ssdq_employee.bean;

/**
 * Response of resultDetail (/App/EmpUserResult/resultDetail).
 * Same status, info, data and time envelope as the other response beans.
 */
public class ResultDetailBean {

    private int status;
    private String info;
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
     * saqty and gsale_price are decimal text; images is a relative image path.
     */
    public static class DataBean {

        private String images;
        private String gdesc;
        /**
         * sacshdate is stored unparsed, so its format is whatever the reply sends.
         */
        private String sacshdate;
        /**
         * For exact arithmetic, parse saqty and gsale_price with new BigDecimal. For example, "2"
         * times "199.50" gives 399.00, while an empty string throws NumberFormatException and null
         * throws NullPointerException.
         */
        private String saqty;
        private String gsale_price;
        /**
         * sfmoney is also text and is not derived from saqty and gsale_price here; the bean keeps
         * whatever value the reply holds.
         */
        private String sfmoney;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getGdesc() {
            return gdesc;
        }

        public void setGdesc(String gdesc) {
            this.gdesc = gdesc;
        }

        public String getSacshdate() {
            return sacshdate;
        }

        public void setSacshdate(String sacshdate) {
            this.sacshdate = sacshdate;
        }

        public String getSaqty() {
            return saqty;
        }

        public void setSaqty(String saqty) {
            this.saqty = saqty;
        }

        public String getGsale_price() {
            return gsale_price;
        }

        public void setGsale_price(String gsale_price) {
            this.gsale_price = gsale_price;
        }

        public String getSfmoney() {
            return sfmoney;
        }

        public void setSfmoney(String sfmoney) {
            this.sfmoney = sfmoney;
        }
    }
}
