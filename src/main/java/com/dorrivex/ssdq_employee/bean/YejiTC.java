/*
 * Holds the parsed resultList reply: the shared status, info and time fields and a list of result
 * rows, each kept as six strings. Only getters and setters live here, so amounts and dates arrive
 * unparsed.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of resultList (/App/EmpUserResult/resultList).
 * Same status, info, data and time envelope as the other response beans.
 */
public class YejiTC {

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
     * fftype "1" means paid on sale; any other value means paid with the salary.
     */
    public static class DataBean {

        /**
         * said and gid are ids kept as text; neither is checked for presence.
         */
        private String said;
        private String gid;
        private String sacshdate;
        private String jldesc;
        /**
         * sfmoney is text, so convert it before summing rows or comparing sizes; as strings, "9"
         * sorts after "10".
         */
        private String sfmoney;
        /**
         * Compared as text against "1", so a null fftype falls into the other case.
         */
        private String fftype;

        public String getSaid() {
            return said;
        }

        public void setSaid(String said) {
            this.said = said;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getSacshdate() {
            return sacshdate;
        }

        public void setSacshdate(String sacshdate) {
            this.sacshdate = sacshdate;
        }

        public String getJldesc() {
            return jldesc;
        }

        public void setJldesc(String jldesc) {
            this.jldesc = jldesc;
        }

        public String getSfmoney() {
            return sfmoney;
        }

        public void setSfmoney(String sfmoney) {
            this.sfmoney = sfmoney;
        }

        public String getFftype() {
            return fftype;
        }

        public void setFftype(String fftype) {
            this.fftype = fftype;
        }
    }
}
