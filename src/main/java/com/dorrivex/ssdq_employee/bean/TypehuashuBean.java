/*
 * Holds handbook categories as DataBean entries, each a Gmaxid and Gmaxdesc pair plus an ischecked
 * flag. A filter list shows the descriptions and marks chosen entries through ischecked.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of handbookMaxIdList (/App/EmpMain/handbookMaxIdList): the category filter.
 * Same status, info, data and time envelope as the other response beans.
 */
public class TypehuashuBean {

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
     * ischecked is client-side only.
     */
    public static class DataBean {

        private String Gmaxid;
        private String Gmaxdesc;
        /**
         * ischecked is public and starts false on every new entry, so freshly parsed data carries
         * no earlier selection. Nothing here limits the choice to one entry, so several can be
         * true at once.
         */
        public boolean ischecked = false;

        public String getGmaxid() {
            return Gmaxid;
        }

        public void setGmaxid(String Gmaxid) {
            this.Gmaxid = Gmaxid;
        }

        public String getGmaxdesc() {
            return Gmaxdesc;
        }

        public void setGmaxdesc(String Gmaxdesc) {
            this.Gmaxdesc = Gmaxdesc;
        }
    }
}
