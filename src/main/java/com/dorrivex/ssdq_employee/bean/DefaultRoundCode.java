/*
 * Holds the parsed defaultRoadlineCode reply, whose only payload is one route_code string inside a
 * DataBean.
 */
package com.dorrivex.ssdq_employee.bean;

/**
 * Response of defaultRoadlineCode (/App/EmpMain/defaultRoadlineCode).
 * Same status, info, data and time envelope as the other response beans.
 */
public class DefaultRoundCode {

    private int status;
    private String info;
    /**
     * Reading the code takes getData().getRoute_code(); with no data object set, the first call
     * returns null and the second throws NullPointerException.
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

    public static class DataBean {

        /**
         * Kept as text, so any leading zeros in the code survive.
         */
        private String route_code;

        public String getRoute_code() {
            return route_code;
        }

        public void setRoute_code(String route_code) {
            this.route_code = route_code;
        }
    }
}
