/*
 * Feeds a list of ServiceCertreList.DataBean orders to a list view, one item_dingdan row per order
 * showing booking_from, id, a status label, customer name and phone. Rows are reused through a
 * Holder stored as the view's tag, so a row is inflated and its views looked up only when no
 * recycled view is passed in.
 */
package com.dorrivex.ssdq_employee.index_ser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.ServiceCertreList;

import java.util.ArrayList;

public class DingdanAdapter extends BaseAdapter {

    Context activity;

    public DingdanAdapter(ArrayList<ServiceCertreList.DataBean> data, Context activity) {
        this.data = data;

        this.activity = activity;
    }

    ArrayList<ServiceCertreList.DataBean> data;

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return data == null ? 0 : data.size();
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
    public View getView(int i, View v, ViewGroup viewGroup) {
        Holder h = null;
        // With no recycled view, the row is inflated with the application context and no parent,
        // and its five TextViews are cached in a Holder.
        if (v == null) {
            h = new Holder();
            v = View.inflate(SSDQemployee.getContext(), R.layout.item_dingdan, null);
            h.data = ((TextView) v.findViewById(R.id.data));
            h.ser_num = ((TextView) v.findViewById(R.id.ser_num));
            h.stutas = ((TextView) v.findViewById(R.id.stutas));
            h.gukename = ((TextView) v.findViewById(R.id.gukename));
            h.ser_phone = ((TextView) v.findViewById(R.id.ser_phone));

            v.setTag(h);
        } else {
            // A recycled view's Holder already points at its TextViews, so only the text is
            // replaced below.
            h = (Holder) v.getTag();
        }
        ServiceCertreList.DataBean ds = data.get(i);
        h.data.setText(ds.getBooking_from());
        h.ser_num.setText(ds.getId());
        // status_type is a string here: "0" shows 已接单, "1" shows 服务中, and any other value, such as
        // "2", shows 已完成.
        if (ds.getStatus_type().equals("0")){
            h.stutas.setText("已接单");
        }else if (ds.getStatus_type().equals("1")){
            h.stutas.setText("服务中");
        }else {
            h.stutas.setText("已完成");
        }

        h.gukename.setText(ds.getCust_name());
        h.ser_phone.setText(ds.getPhone());
        return v;
    }


    class Holder {
        public TextView data;
        public TextView ser_num;
        public TextView stutas;
        public TextView gukename;
        public TextView ser_phone;
    }
}
