/*
 * Lists help articles fetched with HttpHelper.helpList and opens MessageDetail for a tapped one.
 * initdata runs once from initContentView; its success callback stores the list in helpList and
 * sets a new HelpAdapter over that same list. A tap sends the item as the "i" extra and 111 as
 * "i1", the flag MessageDetail checks to read a help item rather than a message.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.HelpListBean;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.weight.SwipeLayout;

import java.util.ArrayList;

public class Help extends BaseActivity {
    ListView mllv;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.messege_layout;
    }

    @Override
    public void initContentView() {
        setTitle("使用帮助");
        mllv =(ListView) findViewById(R.id.mllv);
        mllv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Help.this,MessageDetail.class);
                // The data comes from helpList, not the adapter, because getItem returns null.
                // helpList is assigned just before the adapter is set, so any row that can be tapped
                // has an entry there.
                i.putExtra("i",helpList.get(position));
                i.putExtra("i1",111);
                startActivity(i);
            }
        });
        initdata();
    }

    /**
     * Null until helpList succeeds.
     */
    ArrayList<HelpListBean.DataBean> helpList;
    private void initdata() {
        HttpHelper.helpList(new ArrayCallBack<HelpListBean.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<HelpListBean.DataBean> data) {
                helpList = data;
                // A new adapter is set on each success, and it holds the same list object as
                // helpList.
                mllv.setAdapter(new HelpAdapter(Help.this,data));
            }
        });
    }

    public class HelpAdapter extends BaseAdapter {
        /**
         * Holds swipe layouts registered through addSwipeLayout; closeSwipeLayout closes each one
         * and then empties the list.
         */
        private ArrayList<SwipeLayout> mOpenSwipeLayout = new ArrayList<SwipeLayout>();
        Activity activity;
        ArrayList<HelpListBean.DataBean> data;
        public HelpAdapter(Activity activity,ArrayList<HelpListBean.DataBean> data){
        this.activity = activity;
        this.data = data;
        }
        @Override
        public int getCount() {
            // A null list counts as zero rows, so a missing response leaves the list blank.
            return data==null?0:data.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data; getView reads rows from data by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SCviewHolder viewHolder = null;
            // Rows are always inflated anew; recycled views are not reused
            if (true) {
                viewHolder = new SCviewHolder();
                // Rows are inflated with the context from SSDQemployee.getContext() rather than
                // the adapter's activity, and with no parent.
                convertView = View.inflate(SSDQemployee.getContext(),
                        R.layout.item_help, null);
                viewHolder.title =  (TextView) convertView.findViewById(R.id.title);
                viewHolder.time  =  (TextView) convertView.findViewById(R.id.tm);
                viewHolder.summary  = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SCviewHolder) convertView.getTag();
            }
            HelpListBean.DataBean item = data.get(position);
            viewHolder.title.setText(item.getTitle());
            viewHolder.summary.setText(item.getSummary());
            viewHolder.time.setText(item.getAdd_time());

            return convertView;
        }
        public void addSwipeLayout(SwipeLayout layout){
            mOpenSwipeLayout.add(layout);
        }

        public void removeSwipeLayout(SwipeLayout layout){
            mOpenSwipeLayout.remove(layout);
        }

        public void closeSwipeLayout(){
            for(SwipeLayout layout : mOpenSwipeLayout){
                layout.close();
            }
            mOpenSwipeLayout.clear();
        }
        /**
         * getView binds only title, time and summary; the other fields stay null.
         */
        class SCviewHolder {
            public LinearLayout ite;
            public TextView title;
            public TextView time;
            public TextView summary;
            public TextView text_delete;
            public ImageView sc_img;
        }
    }

}
