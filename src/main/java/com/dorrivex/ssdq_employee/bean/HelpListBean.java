/*
 * Holds the parsed helpList reply as a list of article entries with text fields only; the entries
 * can be put in an Intent on their own, but the outer reply class does not implement Serializable.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of helpList (/App/EmpUser/helpList): the help articles.
 * Same status, info, data and time envelope as the other response beans.
 */
public class HelpListBean {

    private int status;
    private String info;
    /**
     * Null until set, so a reply without data yields null rather than an empty list.
     */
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
     * Serializable: passed to MessageDetail as the "i" extra.
     */
    public static class DataBean implements Serializable {

        /**
         * All fields are String, which is Serializable, so an entry serializes without extra work;
         * adding a field of a non-serializable type would make writing the extra fail with
         * NotSerializableException.
         */
        private String id;
        private String title;
        private String summary;
        private String content;
        /**
         * Text, shown as given; it is not parsed here.
         */
        private String add_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
