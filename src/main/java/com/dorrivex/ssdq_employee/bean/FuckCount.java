package com.dorrivex.ssdq_employee.bean;

import java.util.List;

/**
 * Whole type parsed from the data of clientCount (/App/EmpClient/clientCount), which is itself
 * an object holding data: the four reception counts in tab order. Numbers arrive as text.
 * Same status, info, data and time envelope as the other response beans.
 */
public class FuckCount {

    private int status;
    private String info;
    private List<String> data;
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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
