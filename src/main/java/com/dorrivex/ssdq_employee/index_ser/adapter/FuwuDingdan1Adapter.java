/*
 * Feeds a list of PeijianBean.DataBean parts to a list view, one item_fuwudan row each, and reuses
 * rows through a ViewHolder kept as the view's tag. Only three values are written per row:
 * sale_price into ps, part_name into name and p_shelf into line2.
 */
package com.dorrivex.ssdq_employee.index_ser.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.PeijianBean;

import java.util.ArrayList;

public class FuwuDingdan1Adapter extends BaseAdapter {

    Activity activity;

    public FuwuDingdan1Adapter(ArrayList<PeijianBean.DataBean> data, Activity activity) {
        this.dataS = data;

        this.activity = activity;
    }

    ArrayList<PeijianBean.DataBean> dataS;

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return dataS == null ? 0 : dataS.size();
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
        ViewHolder h = null;
        if (v == null) {
            // A new row is inflated with the application context and no parent, and the views
            // whose ids end in 12 are looked up once and cached.
            h = new ViewHolder();
            v = View.inflate(SSDQemployee.getContext(), R.layout.item_fuwudan, null);
            h.name = ((TextView) v.findViewById(R.id.name12));
            h.count = ((TextView) v.findViewById(R.id.count12));
            h.line1 = ((TextView) v.findViewById(R.id.line112));
            h.line2 = ((TextView) v.findViewById(R.id.line212));
            h.ps = ((TextView) v.findViewById(R.id.ps12));
            h.ktcb = ((CheckBox) v.findViewById(R.id.ktcb12));

            v.setTag(h);
        } else {
            h = (ViewHolder) v.getTag();
        }

        // count, line1 and ktcb are looked up but not written here, so they keep what the layout
        // or an earlier use of the recycled row left in them.
        PeijianBean.DataBean bean = dataS.get(i);
        h.ps.setText(bean.getSale_price());
        h.name.setText(bean.getPart_name());
        h.line2.setText(bean.getP_shelf());
        return v;
    }


    /**
     * Cached per row through setTag, and getView fills six of its fields.
     */
    class ViewHolder {
        public ImageView edite;
        public TextView name;
        public TextView count;

        public TextView line2;
        public CheckBox ktcb;
        public TextView cailiao;
        public TextView line1;
        public TextView ps;
    }
}
