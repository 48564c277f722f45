/*
 * Holds the parsed list of shops as DataBean entries, each a merchant_id and merchant_name pair
 * stored as Strings. A picker can show the names and keep the id of the chosen entry.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of buyMerchantList (/App/EmpClient/buyMerchantList): competitor shops.
 * Same status, info, data and time envelope as the other response beans.
 */
public class ShangjiaBean {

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
     * merchant_id stays text, so two entries match only by string equality. data is null, not
     * empty, when no list has been set.
     */
    public static class DataBean {

        private String merchant_id;
        private String merchant_name;

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }
    }
}
