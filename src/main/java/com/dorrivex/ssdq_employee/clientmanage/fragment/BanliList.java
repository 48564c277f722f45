/*
 * Lists closing applications and lets the user tick several and approve them in one request. Each
 * onResume calls initData, which fetches page 1 with up to 999 rows, replaces data1 and redraws
 * through the MyBanli adapter. Row checkboxes and the select-all button set ischeck on the beans
 * in data1. Each such change calls doevent, which rebuilds the comma-separated re_ids and the
 * ticked count. The confirm button sends re_ids to dealCheck and closes the screen on success.
 * Tapping a row opens BanjieDetail in editable mode, while look_type opens it read-only.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.DealAplyList;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class BanliList extends BaseActivity implements View.OnClickListener {
	SwipeRefreshLayout swp;
	ListView lv;
	/**
	 * Records only the select-all button's last action and is reset on reload; ticking single rows
	 * does not change it.
	 */
	boolean isallcheck=false;
	TextView count;
	private int page=1;  
	/**
	 * All rows come in one request of up to 999, and page never changes from 1.
	 */
	private final int pagesize=999;
	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.banjielist_layout;
	}

	@Override
	public void initContentView() {
		setTitle("办结审核");
		swp=(SwipeRefreshLayout) findViewById(R.id.swp);
		lv=(ListView) findViewById(R.id.lv);
		count=(TextView) findViewById(R.id.count);
		findViewById(R.id.allcheck).setOnClickListener(this);
		findViewById(R.id.sure).setOnClickListener(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent= new Intent(BanliList.this, BanjieDetail.class);
				// The position indexes data1 directly, because the adapter's getItem returns null.
				intent.putExtra("rid", data1.get(position).getRec_id());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from a detail screen refreshes the list. data1 is
		// replaced with unticked rows, and the selection is reset with it.
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.allcheck:
			//全选
			if(isallcheck){
				for(int i=0;i<data1.size();i++){
					data1.get(i).ischeck=false;
				}
				isallcheck=false;
			}else{
				for(int i=0;i<data1.size();i++){
					data1.get(i).ischeck=true;
				}
				isallcheck=true;
			}
			myBanli.notifyDataSetChanged();
			doevent();
			break;
		case R.id.sure:
			// re_ids is empty exactly when no row is ticked.
			if(TextUtils.isEmpty(re_ids)){
				Toast.makeText(BanliList.this, "请先选择", Toast.LENGTH_SHORT).show();
			}else{
				shenhe();
			}
			break;
		}
	}
/**
 * Comma-separated rec ids of the ticked rows, rebuilt by doevent; an empty string means nothing is
 * selected.
 */
String re_ids="";
	private void shenhe() {
		// Sends every ticked id in one request and shows the message returned with the response.
		HttpHelper.dealCheck(re_ids, new BaseCallBack(this) {
			
			@Override
			public void onSuccess(String message, JSONObject result) {
				Toast.makeText(BanliList.this, message, Toast.LENGTH_SHORT).show();
				BanliList.this.finish();
			}
		});
	}

	MyBanli myBanli;
	ArrayList<DealAplyList.DataBean> data1=new ArrayList<DealAplyList.DataBean>();
	private void initData() {
		HttpHelper.dealApplyList(page, pagesize, new ArrayCallBack<DealAplyList.DataBean>(this) {

			@Override
			public void onSuccess(ArrayList<DealAplyList.DataBean> data) {
				// Clears the swipe refresh indicator once data arrives.
				swp.setRefreshing(false);
				data1=data;
				isallcheck=false;
				// Recounts from the new list so the count label and re_ids match what is now
				// shown.
				doevent();
				// The adapter is created on the first load only; later loads just notify it, and
				// it reads the replaced data1.
				if(myBanli==null){
					myBanli=new MyBanli();
					lv.setAdapter(myBanli);
				}else{
					myBanli.notifyDataSetChanged();
				}
			}
		});
	}
	/**
	 * Example: if the rows with ids "12" and "15" are ticked, re_ids becomes "12,15" and the count
	 * label shows 2.
	 */
	private void doevent() {
		int sum = 0;
		// rebuild the id list from the currently checked items
		re_ids="";
		for(int i=0;i<data1.size();i++){
			if(data1.get(i).ischeck){
				sum++;
				if (TextUtils.isEmpty(re_ids)) {
					re_ids=data1.get(i).getRec_id();
				}else{
					re_ids+=","+data1.get(i).getRec_id();
				}
			}
		}
		count.setText(sum+"");

	}
	class MyBanli extends BaseAdapter{

		@Override
		public int getCount() {
			return data1.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHode v;
			// A fresh row is inflated only when there is no view to recycle; the holder stored in
			// the tag saves repeated lookups.
			if(convertView==null){
				v=new ViewHode();
				convertView=View.inflate(BanliList.this,R.layout.item_banlilist, null);
				v.ktcb=(CheckBox) convertView.findViewById(R.id.ktcb1);
				v.dan_num=(TextView) convertView.findViewById(R.id.dan_num1);
				v.dan_status=(TextView) convertView.findViewById(R.id.dan_status1);
				v.c_name=(TextView) convertView.findViewById(R.id.c_name1);
				v.genjin=(TextView) convertView.findViewById(R.id.genjin1);
				v.detail=(TextView) convertView.findViewById(R.id.detail1);
				v.soure=(TextView) convertView.findViewById(R.id.soure1);
				v.tiem=(TextView) convertView.findViewById(R.id.tiem1);
				v.banjietype=(TextView) convertView.findViewById(R.id.banjietype1);
				v.look_type=(TextView) convertView.findViewById(R.id.look_type1);
				convertView.setTag(v);
			}else{
				v=(ViewHode) convertView.getTag();
			}
			final DealAplyList.DataBean dataBean = data1.get(position);
			v.dan_num.setText(dataBean.getRec_id());
			v.c_name.setText(dataBean.getCus_name());
			v.genjin.setText(dataBean.getEname());
			v.detail.setText(dataBean.getCus_shoppe());
			v.tiem.setText(dataBean.getQR_code_op_time());;
			// Status codes "1" and "3" map to labels.
			if (dataBean.getDeal_status().equals("1")) {
				v.dan_status.setText("办结申请 ");
			}else if (dataBean.getDeal_status().equals("3")) {
				v.dan_status.setText("办结审核");
			}
			// Source codes "1", "2" and "3" map to labels.
			if (dataBean.getCus_source().equals("1")) {
				v.soure.setText("微信扫码");
			}else if (dataBean.getCus_source().equals("2")) {
				v.soure.setText("APP扫码");
			}else if (dataBean.getCus_source().equals("3")) {
				v.soure.setText("手工录入");
			}
			// The box state is set from the bean on every bind, because a recycled view still
			// shows the previous row's tick.
			if(dataBean.ischeck){
				v.ktcb.setChecked(true);
			}else{
				v.ktcb.setChecked(false);
			}
			if (dataBean.getDeal_type().equals("1")) {
				v.banjietype.setText("已在竞争对手购买");
			}else if (dataBean.getDeal_type().equals("2")) {
				v.banjietype.setText("暂未购买");
			}
			v.dan_num.setText(dataBean.getRec_id());
			v.dan_num.setText(dataBean.getRec_id());
			v.look_type.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(BanliList.this, BanjieDetail.class);
					// false opens the detail read-only, where its banli button approves this
					// single record.
					intent.putExtra("isEdit", false);
					intent.putExtra("rid", data1.get(position).getRec_id());
					startActivity(intent);
				}
			});
			final CheckBox finack=v.ktcb;
			v.ktcb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Flips the bean and the box together, then recounts so re_ids and the count
					// follow the tick.
					if(dataBean.ischeck){
						finack.setChecked(false);
						data1.get(position).ischeck=false;
					}else{
						finack.setChecked(true);
						data1.get(position).ischeck=true;
					}
					doevent();
				}
			});
			return convertView;
		}
		/**
		 * Holds one row's views and is cached in the row's tag.
		 */
		class ViewHode {
			public CheckBox ktcb;
			public TextView dan_num;
			public TextView dan_status;
			public TextView soure;
			public TextView c_name;
			public TextView genjin;
			public TextView tiem;
			public TextView detail;
			public TextView banjietype;
			public TextView look_type;
		}
	}
}
