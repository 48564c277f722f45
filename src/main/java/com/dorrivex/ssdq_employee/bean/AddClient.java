package com.dorrivex.ssdq_employee.bean;

/**
 * Response of addCustomer (/App/EmpClient/addCustomer): the new reception's rec_id.
 * Same status, info, data and time envelope as the other response beans.
 */
public class AddClient {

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

    public static class DataBean {

        private String rec_id;

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }
    }
}
