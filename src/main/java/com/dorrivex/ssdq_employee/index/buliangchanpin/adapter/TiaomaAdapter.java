/*
 * Supplies a fixed five rows to a list, each showing the item_tiaoma layout with no per-position
 * data.
 */
package com.dorrivex.ssdq_employee.index.buliangchanpin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrivex.ssdq_employee.R;

/**
 * 退换货商品条码的行（界面样式，行内容在布局里）
 */
public class TiaomaAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has no view to recycle. Because rows never differ,
        // a recycled view is returned unchanged.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_tiaoma, null);
        }
        return convertView;
    }
}
