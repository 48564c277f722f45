/*
 * Reports zero rows, so a list using it stays empty and never asks for a row view. getView just
 * returns the view it was given.
 */
package com.dorrivex.ssdq_employee.index_ser.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 服务单列表（调用处不给数据，列表为空）
 */
public class MyFuwudanAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return view;
    }
}
