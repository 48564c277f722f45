/*
 * Holds the parsed cardstyleOption reply: a list of TypeBean pairs, each a c_style code with its
 * c_name label, both as text.
 */
package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of cardstyleOption (/App/EmpClient/cardstyleOption). The element class is TypeBean,
 * not DataBean. Same status, info, data and time envelope as the other response beans.
 */
public class CustomerTypeBean {

    private int status;
    private String info;
    /**
     * Null until set; getData returns this same list, so changes made through it alter this
     * object.
     */
    private List<TypeBean> data;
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

    public List<TypeBean> getData() {
        return data;
    }

    public void setData(List<TypeBean> data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class TypeBean {
        /**
         * Each pair stands alone: nothing here ties codes to labels or rejects duplicate codes.
         */
        private String c_style;
        private String c_name;

        public String getC_style() {
            return c_style;
        }

        public void setC_style(String c_style) {
            this.c_style = c_style;
        }

        public String getC_name() {
            return c_name;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }
    }
}
