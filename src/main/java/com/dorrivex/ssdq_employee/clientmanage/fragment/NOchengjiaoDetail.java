/*
 * Displays one no-deal record, identified by the rid intent extra, by fetching it once through
 * HttpHelper.noDealInfo when the content view is set up. The success callback copies the record's
 * fields into text views and radio buttons and stores the record in data1. Only then does it
 * attach NodealAdapter, which lists the record's goods by reading data1 on every call.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.NodealINfo;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;

public class NOchengjiaoDetail extends BaseActivity {
    ListView yxlv;
    TextView c_type;
    TextView time;
    RadioButton xy;
    RadioButton bxy;
    TextView xuqiu;
    TextView nodealreason;
    TextView rea1;
    TextView rea2;
    /**
     * Request key, read from the launching intent before initdata runs.
     */
    String rid;
    /**
     * Set in the success callback and read by NodealAdapter; the adapter is attached only after
     * this assignment, so its methods never run before data1 is set.
     */
    NodealINfo.DataBean data1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.nochengjiaodetail_layout;
    }

    @Override
    public void initContentView() {
        setTitle("未成交信息");
        rid = getIntent().getStringExtra("rid");
        yxlv = (ListView) findViewById(R.id.yxlv);
        c_type = (TextView) findViewById(R.id.c_type);
        nodealreason = (TextView) findViewById(R.id.rea);
        rea1 = (TextView) findViewById(R.id.rea1);
        rea2 = (TextView) findViewById(R.id.rea2);
        rea2 = (TextView) findViewById(R.id.rea2);
        time = (TextView) findViewById(R.id.time);
        xy = (RadioButton) findViewById(R.id.xy);
        bxy = (RadioButton) findViewById(R.id.bxy);
        xuqiu = (TextView) findViewById(R.id.xuqiu);
        initdata();
    }

    private void initdata() {
        HttpHelper.noDealInfo(rid, new ObjectCallBack<NodealINfo.DataBean>(NOchengjiaoDetail.this) {
            @Override
            public void onSuccess(String message, NodealINfo.DataBean data) {
                data1 = data;
                c_type.setText(data.getNodeal_type_desc());
                // Start and end of the expected purchase window are joined by 至 into one line.
                time.setText(data.getPredict_buy_time() + "至" + data.getPredict_buy_time_end());
                xuqiu.setText(data.getCus_other_needs());
                // Exactly one radio is checked here: xy when the reply flag equals "1", bxy for
                // any other value.
                if (data.getIs_porder_reply().equals("1")) {
                    xy.setChecked(true);
                } else {
                    bxy.setChecked(true);
                }
                nodealreason.setText(data.getNodeal_desc1());
                rea1.setText(data.getNodeal_desc2());
                rea2.setText(data.getNodeal_desc3());
                yxlv.setAdapter(new NodealAdapter());
            }
        });

    }


    /**
     * One row per entry of data1.getGoods(); getItem and getItemId return fixed placeholders, so
     * callers must index the goods list themselves.
     */
    class NodealAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data1.getGoods().size();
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
            // A new row is inflated on each call and convertView is ignored, so every bind builds
            // fresh views.
            View view = View.inflate(NOchengjiaoDetail.this, R.layout.item_yixiang, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView yj = (TextView) view.findViewById(R.id.yj);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.hfjg);
            TextView ZDJ = (TextView) view.findViewById(R.id.ZDJ);
            TextView qwj = (TextView) view.findViewById(R.id.qwj);
            TextView sl = (TextView) view.findViewById(R.id.sl);
            LinearLayout ii = (LinearLayout) view.findViewById(R.id.ii);
            TextView hfzdj = (TextView) view.findViewById(R.id.hfzdj);
            TextView genjinr = (TextView) view.findViewById(R.id.genjinr);
            TextView otime = (TextView) view.findViewById(R.id.otime);
            // The ii section of the item_yixiang row layout is hidden on this screen.
            ii.setVisibility(View.GONE);
            name.setText(data1.getGoods().get(position).getGdesc());
            sl.setText(data1.getGoods().get(position).getQty());
            // Prices are shown as the record's raw string after a ￥ prefix.
            yj.setText("￥" + data1.getGoods().get(position).getGsale_price());
            ZDJ.setText("￥" + data1.getGoods().get(position).getDiscount());
            qwj.setText("￥" + data1.getGoods().get(position).getGexpect_price());
            // A null cg_price is shown as ￥0 rather than the text null that string concatenation
            // would produce.
            hfzdj.setText("￥" + (data1.getGoods().get(position).getCg_price() == null ? "0" : data1.getGoods().get(position).getCg_price()));
            genjinr.setText(data1.getGoods().get(position).getEname());
            otime.setText(data1.getGoods().get(position).getOp_time());
            return view;
        }
    }

}
