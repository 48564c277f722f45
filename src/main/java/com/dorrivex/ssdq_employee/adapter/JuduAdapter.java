/*
 * Feeds a list widget with ServiceDetail process entries, one item_jindu row per entry showing its
 * time, info and operator text. getView reuses recycled rows by keeping their three TextViews in a
 * Holder stored as the view tag.
 */
package com.dorrivex.ssdq_employee.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.ServiceDetail;

import java.util.List;

/**
 * 服务进度：每行一步处理记录（时间、内容、处理人）
 */
public class JuduAdapter extends BaseAdapter {

    List<ServiceDetail.DataBean.ProcessList> data;
    Context context;

    public JuduAdapter(List<ServiceDetail.DataBean.ProcessList> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so an AdapterView asks for no items and the
        // unguarded data.get calls below are not reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        Holder h;
        if (v == null) {
            h = new Holder();
            v = View.inflate(context, R.layout.item_jindu, null);
            h.time = (TextView) v.findViewById(R.id.jd_time);
            h.info = (TextView) v.findViewById(R.id.jd_info);
            h.operator = (TextView) v.findViewById(R.id.jd_operator);
            // The else branch reads this tag back, so any recycled view passed in must have been
            // made by this adapter.
            v.setTag(h);
        } else {
            h = (Holder) v.getTag();
        }
        ServiceDetail.DataBean.ProcessList p = data.get(i);
        h.time.setText(p.getProcess_time());
        h.info.setText(p.getProcess_info());
        h.operator.setText(p.getOperator());
        return v;
    }

    class Holder {
        TextView time, info, operator;
    }
}
