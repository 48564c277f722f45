package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of getRecommendGoods (/App/EmpClient/getRecommendGoods); also the element type of YixiangCP.data.
 * Same status, info, data and time envelope as the other response beans.
 */
public class RecommentGoodsLIST {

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

    /** No caller reads its fields. */
    public static class DataBean implements Serializable {
    }
}
