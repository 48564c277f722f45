/*
 * Wraps a list of YixiangCP.DataBean entries as Serializable; the field is public, so the
 * accessors and direct writes reach the same reference.
 */
package com.dorrivex.ssdq_employee.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ListBean implements Serializable {
    public ArrayList<YixiangCP.DataBean> data;

    public ArrayList<YixiangCP.DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<YixiangCP.DataBean> data) {
        this.data = data;
    }


}
