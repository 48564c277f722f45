/*
 * Holds the parsed followinHistory reply: a list of follow-up records, each with the employee
 * name, the operation time and the follow-up text, all as strings.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of followinHistory (/App/EmpClient/followinHistory), newest first.
 * Same status, info, data and time envelope as the other response beans.
 */
public class FollowHistoryList {

    private int status;
    private String info;
    /**
     * The list keeps the order it was given; nothing here sorts it.
     */
    private List<DataBean> data;
    /**
     * An int, unlike op_time, which is text.
     */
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

    public static class DataBean {

        private String ename;
        /**
         * A String, so it is shown or compared as text; any date arithmetic needs parsing first.
         */
        private String op_time;
        private String followin;

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getOp_time() {
            return op_time;
        }

        public void setOp_time(String op_time) {
            this.op_time = op_time;
        }

        public String getFollowin() {
            return followin;
        }

        public void setFollowin(String followin) {
            this.followin = followin;
        }
    }
}
