/*
 * Shows a list of customers, each row with name, mobile number and head photo, reusing row views
 * through a holder stored in each view's tag.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.ClientList;
import com.dorrivex.ssdq_employee.utils.GlideUtils;

import java.util.ArrayList;

public class MykehuAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<ClientList.DataBean> data;

	public MykehuAdapter(Activity activity, ArrayList<ClientList.DataBean> data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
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
	public View getView(int i, View convertView, ViewGroup parent) {
		ViewHoler viewHoler;
		// Views are looked up only once per inflated row; a recycled row gets its holder back from
		// the tag set below.
		if (convertView == null) {
			viewHoler = new ViewHoler();
			convertView = View.inflate(SSDQemployee.getContext(), R.layout.item_myclient, null);

			viewHoler.img = (ImageView) convertView.findViewById(R.id.img);
			viewHoler.name = (TextView) convertView.findViewById(R.id.name);
			viewHoler.phone = (TextView) convertView.findViewById(R.id.phone);

			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}

        ClientList.DataBean dataBean = data.get(i);

        // All three views are written for every position, so a recycled row never keeps the
        // previous customer's name, phone or photo.
        viewHoler.name.setText(dataBean.getCus_name());
        viewHoler.phone.setText(dataBean.getCus_mobile());

        GlideUtils.setimg(activity, dataBean.getHead_photo(), viewHoler.img);
		return convertView;
	}


	/**
	 * Caches the three child views of one row, so findViewById runs only when the row is first
	 * inflated.
	 */
	class ViewHoler {
		public ImageView img;
		public TextView name, phone;
	}


}
