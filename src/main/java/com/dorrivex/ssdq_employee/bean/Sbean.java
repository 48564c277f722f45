package com.dorrivex.ssdq_employee.bean;

/**
 * Response of searchMemberByPhone (/App/EmpMain/searchMember). No caller reads it.
 * Same status, info, data and time envelope as the other response beans.
 */
public class Sbean {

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

    /** No caller reads its fields. */
    public static class DataBean {
    }
}
