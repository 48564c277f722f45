/*
 * Builds ListView rows from a list of HuashuBaodianBean.DataBean, one row per bean. getView
 * inflates item_chanpin only when no row is recycled, and keeps the row's child views in a ViewH
 * tag. It then fills in the title, summary, time and a read label, and has Glide load an image
 * from HttpHelper.HOST plus the bean's path.
 */
package com.dorrivex.ssdq_employee.index.huashubaodian.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.HuashuBaodianBean;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.utils.TimeUtils;

import java.util.ArrayList;

public class BaseZSAdapter extends BaseAdapter {
    ArrayList<HuashuBaodianBean.DataBean> data;
    Activity activity;

    public BaseZSAdapter(ArrayList<HuashuBaodianBean.DataBean> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than a NullPointerException.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewH viewH;
        // ListView passes null only when it has no row to recycle; the child views are then looked
        // up once and kept as the tag.
        if (view == null) {
            viewH = new ViewH();
            view = View.inflate(SSDQemployee.getContext(), R.layout.item_chanpin, null);
            viewH.img = (ImageView) view.findViewById(R.id.img);
            viewH.title = (TextView) view.findViewById(R.id.title);
            viewH.time = (TextView) view.findViewById(R.id.time);
            viewH.neirong = (TextView) view.findViewById(R.id.neirong);
            viewH.status = (TextView) view.findViewById(R.id.status);
            view.setTag(viewH);
        } else {
            viewH = (ViewH) view.getTag();
        }
        HuashuBaodianBean.DataBean bean = data.get(i);
        viewH.title.setText(bean.getTitle());
        viewH.neirong.setText(bean.getSummary());
        // Appending "000" turns the seconds value into milliseconds before parsing, e.g.
        // 1234567890 becomes 1234567890000.
        viewH.time.setText(TimeUtils.getTime(Long.valueOf(bean.getAdd_time() + "000")));
        // A read_id of 0 shows the unread label and any other value the read label; both branches
        // set text and color so a recycled row drops the previous item's state.
        if (bean.getRead_id() == 0) {
            viewH.status.setText("未读");
            viewH.status.setTextColor(0xffed5490);
        } else {
            viewH.status.setText("已读");
            viewH.status.setTextColor(0xff34aced);
        }

        Glide.with(activity).load(HttpHelper.HOST + bean.getImage()).centerCrop()//填充ImageView
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.logo3).crossFade().into(viewH.img);//过度动画

        return view;
    }

    class ViewH {
        public ImageView img;
        public TextView title;
        public TextView time;
        public TextView neirong;
        public TextView status;
    }
}
