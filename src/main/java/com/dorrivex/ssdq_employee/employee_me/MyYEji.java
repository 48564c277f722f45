/*
 * Shows a paged list of sales commission records and opens YeJiDetail for a tapped one.
 * SwipeLoadViewHelper ties the SwipeRefreshLayout to the ListView: pull-to-refresh resets page to
 * 1, load-more derives the next page from how many rows are held, and both call initdata. initdata
 * fetches one page with resultList and merges it into dataBeanList, the list MyAdapter also holds.
 * It then ends both the refresh and the load-more indicators.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.YejiTC;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import java.util.ArrayList;

public class MyYEji extends BaseActivity {
    ListView mylv;
    SwipeRefreshLayout swp;
    /**
     * Rows requested per page, and the size below which a page is treated as the last.
     */
    private final int pagesize = 10;
    /**
     * 1-based page number that initdata sends; the refresh and load handlers set it before each
     * call.
     */
    private int page = 1;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.my_kehu;
    }

    @Override
    public void initContentView() {
        setTitle("销售提成列表");
        mylv = (ListView)findViewById(R.id.mylv);
        swp = (SwipeRefreshLayout)findViewById(R.id.swp);
        loadViewHelper = new SwipeLoadViewHelper<>(swp, mylv);
        mylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap at a position equal to the row count starts nothing; lower positions pass
                // the item's said as "sid" and its gid as "gid".
                if(dataBeanList.size()!=position){
                Intent i = new Intent(MyYEji.this,YeJiDetail.class);
                i.putExtra("sid",dataBeanList.get(position).getSaid());
                    i.putExtra("gid",dataBeanList.get(position).getGid());
                startActivity(i);
            }}
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initdata();
            }

            @Override
            public void onLoad() {
                // Next page from the row count: 20 rows divide evenly, giving 20/10+1 = 3, while
                // 25 rows give 25/10+2 = 4.
                if (dataBeanList.size() % pagesize == 0) {
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                initdata();
            }
        });
        initdata();
    }
    /**
     * Last page received, kept as delivered; dataBeanList holds the merged rows.
     */
    ArrayList<YejiTC.DataBean> data1;
    /**
     * Created once and never replaced, so the adapter built in initdata sees every clear and
     * addAll.
     */
    ArrayList<YejiTC.DataBean> dataBeanList = new ArrayList<YejiTC.DataBean>();
    MyAdapter adapter;
    private void initdata() {
        HttpHelper.resultList(page,pagesize,new ArrayCallBack<YejiTC.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<YejiTC.DataBean> data) {
            data1 = data;
            // A first-page result replaces the earlier rows instead of adding to them.
            if (page == 1) {
                dataBeanList.clear();
            }
            // An empty or null page turns off load-more.
            if (data != null && data.size() > 0) {
                dataBeanList.addAll(data);
            } else {
                loadViewHelper.setHasMoreData(false);
            }
                // The adapter is created only on the first success and registered with the helper;
                // later pages just notify it.
                if (adapter == null) {
                    adapter = new MyAdapter(dataBeanList,MyYEji.this);
                    loadViewHelper.setAdapter(adapter);
                }
                // A short page also marks the end of data, for example 7 rows when pagesize is 10.
                if (data != null && data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                adapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();//SwipeRefreshLayout返回数据成功/失败
                loadViewHelper.completeLoadmore();//ListView返回数据成功/失败
            }
        });
    }

    class MyAdapter extends BaseAdapter{
        ArrayList<YejiTC.DataBean> dataBeanList;
        Activity activity;

        public MyAdapter(ArrayList<YejiTC.DataBean> dataBeanList, Activity activity) {
            this.dataBeanList = dataBeanList;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return dataBeanList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewH viewh;
            // Recycled rows reuse their ViewH from the tag, so only new rows inflate item_myyeji.
            if(convertView==null){
                viewh = new ViewH();
                convertView =  View.inflate(MyYEji.this, R.layout.item_myyeji, null);
                viewh.goodname =  (TextView) convertView.findViewById(R.id.goodname);
                viewh.monney =  (TextView) convertView.findViewById(R.id.monney);
                viewh.data =  (TextView) convertView.findViewById(R.id.data);
                viewh.type =  (TextView) convertView.findViewById(R.id.type);
                convertView.setTag(viewh);
            }else {
                viewh = (ViewH)convertView.getTag();
            }
             YejiTC.DataBean item = dataBeanList.get(position);
            viewh.data.setText(item.getSacshdate());
            viewh.goodname.setText(item.getJldesc());

                viewh.monney.setText(item.getSfmoney());

            // An fftype of "1" shows 即售即奖; other values show 工资卡.
            if(item.getFftype().equals("1")){
                viewh.type.setText("即售即奖");
            }else{
                viewh.type.setText("工资卡");
            }
            return convertView;
        }

        class ViewH{
            TextView goodname;
            TextView monney;
            TextView data;
            TextView type;
        }
    }

}
