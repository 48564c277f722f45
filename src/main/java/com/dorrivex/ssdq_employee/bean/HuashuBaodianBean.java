/*
 * Holds the parsed handbook list: the envelope's data is a list of DataBean entries. Each entry
 * carries an id, a title, a summary, an image path, an add time, a content link and a numeric read
 * marker. A reader takes one DataBean per row from getData(). Every entry field except read_id is
 * text, so ids and times compare and display as strings. data stays null until set, so a missing
 * list is told apart from an empty one only by a null check.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of handbookList (/App/EmpMain/handbookList).
 * Same status, info, data and time envelope as the other response beans.
 */
public class HuashuBaodianBean {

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
     * read_id is a JSON number: 0 means unread. image is relative, content_url absolute.
     */
    public static class DataBean {

        /**
         * id stays a String, so equal ids must be compared with equals rather than ==.
         */
        private String id;
        private String title;
        private String summary;
        private String image;
        private String add_time;
        private String content_url;
        /**
         * read_id is the only int among the entry fields, so an absent key leaves it at 0, which
         * reads the same as unread. For example, an entry sent without read_id shows as unread.
         */
        private int read_id;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public int getRead_id() {
            return read_id;
        }

        public void setRead_id(int read_id) {
            this.read_id = read_id;
        }
    }
}
