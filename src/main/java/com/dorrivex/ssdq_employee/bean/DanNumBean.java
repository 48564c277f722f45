package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of preSaleIds (/App/EmpClient/preSaleIds): PSaid values not yet bound to a reception.
 * Same status, info, data and time envelope as the other response beans.
 */
public class DanNumBean {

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

        private List<String> ids;

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }
}
