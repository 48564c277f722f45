package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Response of cardstyleOption (/App/EmpClient/cardstyleOption). The element class is TypeBean,
 * not DataBean. Same status, info, data and time envelope as the other response beans.
 */
public class CustomerTypeBean {

    private int status;
    private String info;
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

    /**
     * One card style option; the same fields as ClientDetailBean.DataBean.CardstyleListBean.
     */
    public static class TypeBean {

        private String ROW_NUMBER;
        private String c_below;
        private String c_coversion;
        private String c_membermonth;
        private String c_name;
        private String c_status;
        private String c_style;
        private String c_up;

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public String getC_below() {
            return c_below;
        }

        public void setC_below(String c_below) {
            this.c_below = c_below;
        }

        public String getC_coversion() {
            return c_coversion;
        }

        public void setC_coversion(String c_coversion) {
            this.c_coversion = c_coversion;
        }

        public String getC_membermonth() {
            return c_membermonth;
        }

        public void setC_membermonth(String c_membermonth) {
            this.c_membermonth = c_membermonth;
        }

        public String getC_name() {
            return c_name;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }

        public String getC_status() {
            return c_status;
        }

        public void setC_status(String c_status) {
            this.c_status = c_status;
        }

        public String getC_style() {
            return c_style;
        }

        public void setC_style(String c_style) {
            this.c_style = c_style;
        }

        public String getC_up() {
            return c_up;
        }

        public void setC_up(String c_up) {
            this.c_up = c_up;
        }
    }
}
