/*
 * Lists orders, each row showing id, date, total, goods count and a paid or unpaid label, plus one
 * nested row per good with its thumbnail, price, name and quantity. getView reuses recycled rows
 * through a ViewHodler kept in the view tag, then rebinds every field and rebuilds the nested
 * goods rows from scratch. The row's cancel_bt opens an edit screen for that order, picking
 * YuLuDanActivity when APP_show_type is "ZT" and YuLuSendGoodActivity otherwise.
 */
package com.dorrivex.ssdq_employee.index.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.bean.HostryBean;
import com.dorrivex.ssdq_employee.index.yuluxiaoshoudan.YuLuDanActivity;
import com.dorrivex.ssdq_employee.index.yuluxiaoshoudan.YuLuSendGoodActivity;

import java.util.ArrayList;

public class AlltypeAdapter extends BaseAdapter {
    /**
     * Held as passed in; getCount returns 0 while it is null.
     */
    ArrayList<HostryBean.DataBean.ListBean> data1;
    Context  context;
    public AlltypeAdapter(Context context,ArrayList<HostryBean.DataBean.ListBean> data) {
        this.context = context;
        this.data1=data;
    }

    @Override
    public int getCount() {
        return data1 == null ? 0 : data1.size();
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

        ViewHodler viewHodler;
        if(view==null){
            viewHodler=new ViewHodler();
            // The row is inflated with the application context from SSDQemployee, while the goods
            // rows below use the adapter's context.
            view=View.inflate(SSDQemployee.getContext(),R.layout.item_history,null);
            viewHodler.order_id = (TextView) view.findViewById(R.id.order_id);
            viewHodler.status = (TextView) view.findViewById(R.id.status);
            viewHodler.order_time = (TextView) view.findViewById(R.id.order_time);
            viewHodler.order_sum = (TextView) view.findViewById(R.id.order_sum);
            viewHodler.nopay = (LinearLayout) view.findViewById(R.id.nolay);
            viewHodler.count= (TextView) view.findViewById(R.id.count);
            viewHodler.cancel_bt= (TextView) view.findViewById(R.id.cancel_bt);

            // Storing the holder in the tag lets a recycled row skip the findViewById lookups on
            // the next call.
            view.setTag(viewHodler);
        }else{
            viewHodler= (ViewHodler) view.getTag();
        }

        final HostryBean.DataBean.ListBean b = data1.get(i);
        viewHodler.count.setText("" + b.getGoodsCount());
        viewHodler.order_id.setText(""+b.getPSaid());
        viewHodler.order_time.setText(""+b.getSaMakeDate());
        viewHodler.order_sum.setText(""+b.getTotal_price());
        // Only curstatus "3" counts as unpaid; every other value, including an empty one, shows
        // the paid label, and a null status throws.
        if (b.getCurstatus().equals("3")) {
            viewHodler.status.setText("未付款");
        } else {
            viewHodler.status.setText("已付款");
        }

        // A new listener replaces the old one on every bind, so a recycled row always opens the
        // order now bound to it.
        viewHodler.cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if("ZT".equals(b.getAPP_show_type())){
                    //自提
                    Intent intent = new Intent(context, YuLuDanActivity.class);
                    intent.putExtra("pid",b.getPSaid());
                    // Both branches pass the order id under "pid" and edit 1; the flag key
                    // differs, isEdit for YuLuDanActivity and isUpdate for YuLuSendGoodActivity.
                    intent.putExtra("isEdit",true);
                    intent.putExtra("edit",1);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, YuLuSendGoodActivity.class);
                    intent.putExtra("pid",b.getPSaid());
                    intent.putExtra("isUpdate",true);
                    intent.putExtra("edit",1);
                    context.startActivity(intent);
                }
            }
        });

        // A recycled row still holds the previous order's goods rows, so they are cleared before
        // this order's goods are added; otherwise rows would pile up.
        viewHodler.nopay.removeAllViews();
        for (int o = 0; o < b.getGoodsList().size(); o++) {
            View view1 = View.inflate(context, R.layout.item_item, null);
            ImageView order_img = (ImageView) view1.findViewById(R.id.order_img);
            TextView order_count = (TextView) view1.findViewById(R.id.order_count);
            TextView order_gdname = (TextView) view1.findViewById(R.id.order_gdname);
            TextView order_price = (TextView) view1.findViewById(R.id.order_price);
            // The image URL is HttpHelper.HOST plus the good's thumb path; logo3 shows until Glide
            // loads it, and DiskCacheStrategy.ALL keeps both source and resized copies on disk.
            Glide.with(context).load(HttpHelper.HOST + b.getGoodsList().get(o).getThumb()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.logo3).crossFade().into(order_img);
            order_price.setText(b.getGoodsList().get(o).getSaSalePrice());
            order_gdname.setText(b.getGoodsList().get(o).getSaGdesc());
            order_count.setText("X" + b.getGoodsList().get(o).getSaQty());
            viewHodler.nopay.addView(view1);
        }

        return view;
    }

    /**
     * Holds the row-level views found once per inflated row; the per-good views are found inside
     * getView for each nested row.
     */
    class  ViewHodler{
        public TextView order_id;
        public TextView status;
        public TextView order_time,order_sum,cancel_bt;
        public LinearLayout nopay;
        public TextView order_gdname,order_price,order_count,count;
        public TextView zhifu_bt;
        public ImageView order_img;
    }
}
