/*
 * Binds a list of HostryBean.DataBean.ListBean records into ListView rows. Each row shows the
 * record's goods count, id, date and total, and under them one item_item sub-view for each entry
 * in that record's goods list. Each sub-view's thumbnail is loaded with Glide from HttpHelper.HOST
 * plus the thumb path. Rows are recycled through a ViewHodler kept in the view tag, and the nested
 * goods container is emptied and refilled on every bind.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.HostryBean;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import java.util.ArrayList;

public class AlltypekehuAdapter extends BaseAdapter {
    Context context;

    ArrayList<HostryBean.DataBean.ListBean> data1;

    public AlltypekehuAdapter(Context context, ArrayList<HostryBean.DataBean.ListBean> data1) {
        this.context = context;
        this.data1 = data1;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be built before data arrives; getView
        // reads data1 only for positions below this count.
        return data1 == null ? 0 : data1.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler viewHodler;
        if (view == null){
            viewHodler = new ViewHodler();
            // The row is inflated from the application context, but the goods sub-views below use
            // the context passed to the constructor; both use a null parent.
            view = View.inflate(SSDQemployee.getContext(), R.layout.item_hstr, null);
            viewHodler.order_id = view.findViewById(R.id.order_id);
            viewHodler.status = view.findViewById(R.id.status);
            viewHodler.order_time = view.findViewById(R.id.order_time);
            viewHodler.order_sum = view.findViewById(R.id.order_sum);
            viewHodler.nopay = view.findViewById(R.id.nolay);
            viewHodler.count = view.findViewById(R.id.count);

            view.setTag(viewHodler);
        }else {
            viewHodler = (ViewHodler) view.getTag();
        }
        HostryBean.DataBean.ListBean b = data1.get(i);
        // Concatenating with an empty string turns any value type into a String for setText; a
        // null value shows as the text "null".
        viewHodler.count.setText(b.getGoodsCount() + "");
        viewHodler.order_id.setText(b.getPSaid() + "");
        viewHodler.order_time.setText(b.getSaMakeDate() + "");
        viewHodler.order_sum.setText(b.getTotal_price() + "");
        // A recycled row still holds the previous record's goods views, so clearing the container
        // first keeps goods from piling up as the list scrolls.
        viewHodler.nopay.removeAllViews();
        // One sub-view is inflated for each goods entry, in list order; a record with 3 goods adds
        // 3 item_item views on each bind.
        for (int o = 0; o < b.getGoodsList().size(); o++) {
            View view1 = View.inflate(context, R.layout.item_item, null);
            ImageView order_img = view1.findViewById(R.id.order_img);
            TextView order_count = view1.findViewById(R.id.order_count);
            TextView order_gdname = view1.findViewById(R.id.order_gdname);
            TextView order_price = view1.findViewById(R.id.order_price);
            // The URL is HttpHelper.HOST followed by the thumb path; logo3 shows until the load
            // ends, and DiskCacheStrategy.ALL keeps both the source and the transformed image on
            // disk.
            Glide.with(context).load(HttpHelper.HOST + b.getGoodsList().get(o).getThumb())
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.logo3).crossFade().into(order_img);
            order_price.setText(b.getGoodsList().get(o).getSaSalePrice());
            order_gdname.setText(b.getGoodsList().get(o).getSaGdesc());
            order_count.setText("X" + b.getGoodsList().get(o).getSaQty());
            viewHodler.nopay.addView(view1);
        }
        return view;


    }



    /**
     * Holds the views found once at inflation, so rebinding a recycled row skips findViewById.
     */
    class ViewHodler{
        public TextView order_id;
        public TextView status;
        public TextView order_time;
        public TextView order_sum;
        public LinearLayout nopay;
        public ImageView order_img;
        public TextView order_count;
        public TextView order_gdname;
        public TextView order_price;
        public TextView count;

    }
}
