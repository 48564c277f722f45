/*
 * Models a list of messages, each with a title, content and add time stored as strings, inside the
 * usual reply envelope. Only the inner DataBean is Serializable; the outer class is not. So a
 * single entry can be handed between screens, while the whole list cannot.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of messages. No HttpHelper endpoint returns it.
 * Same status, info, data and time envelope as the other response beans.
 */
public class MessageListBean {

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
     * Serializable: MessageDetail reads it from the "bea" extra.
     */
    public static class DataBean implements Serializable {

        /**
         * All three fields are Strings, which are themselves Serializable, so an entry serializes
         * without extra work. Adding a field of a non-Serializable type would make serialization
         * fail at runtime with NotSerializableException.
         */
        private String title;
        private String content;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
