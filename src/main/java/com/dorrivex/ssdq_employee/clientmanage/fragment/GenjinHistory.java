/*
 * Lists the full follow-up history of one client reception, identified by the rid intent extra.
 * initContentView binds the list and calls initdata. That request's answer is stored in data1 and
 * shown by a new GenjinAdapter, which reads that field directly rather than holding its own copy.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.FollowHistoryList;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import java.util.ArrayList;

public class GenjinHistory extends BaseActivity {
String rid;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.genjin_layout;
    }
ListView lv;
    @Override
    public void initContentView() {
        setTitle("历史跟进记录");
        rid = getIntent().getStringExtra("rid");
        lv = (ListView) findViewById(R.id.lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        initdata();
    }
    ArrayList<FollowHistoryList.DataBean> data1;
    private void initdata() {
        HttpHelper.followinHistory(rid, new ArrayCallBack<FollowHistoryList.DataBean>(GenjinHistory.this) {
            @Override
            public void onSuccess(ArrayList<FollowHistoryList.DataBean> data) {
                data1 = data;
                // A fresh adapter is set on each answer, so the list redraws from the new data1.
                lv.setAdapter(new GenjinAdapter());
            }
        });
    }

    class GenjinAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Reports zero rows until the first answer has set data1.
            return data1==null?0:data1.size();
        }

        @Override
        public Object getItem(int position) {
            // Item data is not exposed through the adapter; rows are filled directly from data1 in
            // getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated for every position, and convertView is not reused.
            View view = View.inflate(GenjinHistory.this, R.layout.item_genjinlishi, null);
            TextView info = view.findViewById(R.id.info);
            TextView shijian = view.findViewById(R.id.shijian);
            TextView genjinren = view.findViewById(R.id.genjinren);
            // Each row shows the follow-in text, op_time and ename of the entry at the same
            // position in data1.
            info.setText(data1.get(position).getFollowin());
            shijian.setText(data1.get(position).getOp_time());
            genjinren.setText(data1.get(position).getEname());
            return view;
        }
    }

}
