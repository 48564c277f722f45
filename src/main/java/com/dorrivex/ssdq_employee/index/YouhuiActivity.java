/*
 * Shows the vouchers available for the ids passed in the "SaGid" and "SaShid" extras, lets the
 * user tick any number of them, and returns the picks to the calling screen. initContentView reads
 * the extras, wires the confirm button and then starts the network load; the load callback stores
 * the list in data1 and installs the adapter. data1 is shared: the adapter's checkbox clicks write
 * each row's ischecked flag into it, and the confirm handler reads those flags back to build the
 * result.
 */
package com.dorrivex.ssdq_employee.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.YouhuiDanBean;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import java.util.ArrayList;

public class YouhuiActivity extends BaseActivity {

    ListView voucherListView;
    /**
     * Null until the voucher request succeeds; each element's ischecked flag holds the user's
     * selection.
     */
    ArrayList<YouhuiDanBean.DataBean> data1;
    String SaGid;
    String SaShid;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.youhui_layout;
    }

    @Override
    public void initContentView() {
        setTitle("使用优惠单");
        SaGid = getIntent().getStringExtra("SaGid");
        SaShid = getIntent().getStringExtra("SaShid");
        voucherListView = (ListView) findViewById(R.id.lv);
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sums the prices and joins the ids of the checked vouchers, e.g. checked ids 12
                // (price "10") and 15 (price "20.5") give vid "12,15," with a trailing comma and
                // price 30.5.
                String vid = "";
                float price = 0;

                // the list may not have loaded yet
                if (data1 != null) {
                    for (int i = 0; i < data1.size(); i++) {
                        if (data1.get(i).ischecked) {
                            // Each checked voucher_price must parse as a float; otherwise
                            // parseFloat throws and setResult is never reached.
                            price += Float.parseFloat(data1.get(i).getVoucher_price());
                            vid += (data1.get(i).getVoucher_id() + ",");
                        }
                    }
                }
                // With nothing checked, or before the list loads, the result still comes back as
                // RESULT_OK with an empty vid and price "0.0".
                Intent intent = new Intent();
                intent.putExtra("vid", vid);
                intent.putExtra("price", price + "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Runs after the button is wired, so a tap before the reply arrives returns the empty
        // result.
        initdata();

    }

    private void initdata() {
        HttpHelper.voucherList(SaGid, SaShid, new ArrayCallBack<YouhuiDanBean.DataBean>() {
            @Override
            public void onSuccess(ArrayList<YouhuiDanBean.DataBean> data) {
                // The adapter reads data1 directly, so it must be assigned before setAdapter
                // triggers the first getCount.
                data1 = data;
                voucherListView.setAdapter(new VoucherAdapter());
            }
        });
    }


    class VoucherAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on each call, so the listener set below always belongs to
            // this position's bean.
            final YouhuiDanBean.DataBean bean = data1.get(position);
            View view = View.inflate(YouhuiActivity.this,R.layout.youhui_item,null);
            TextView danhao = (TextView) view.findViewById(R.id.danhao);
            final CheckBox sycb = (CheckBox) view.findViewById(R.id.sycb);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView cd  = (TextView)  view.findViewById(R.id.cd);
            TextView t_price = (TextView)  view.findViewById(R.id.t_price);
            TextView o_price = (TextView)  view.findViewById(R.id.o_price);
            TextView count = (TextView)  view.findViewById(R.id.count);
            TextView start_tm = (TextView)  view.findViewById(R.id.start_tm);
            TextView end_tm = (TextView)  view.findViewById(R.id.end_tm);
            TextView fanwei = (TextView)  view.findViewById(R.id.fanwei);
            TextView fanwei1 = (TextView)  view.findViewById(R.id.fanwei1);
            TextView fanwei2 = (TextView)  view.findViewById(R.id.fanwei2);

            danhao.setText(bean.getVoucher_id());
            cd.setText(bean.getVoucher_mode());
            title.setText(bean.getRemark());

            // The checkbox state is taken from the bean's flag, so each redraw shows the stored
            // selection.
            if(bean.ischecked){
                sycb.setChecked(true);
            }else{
                sycb.setChecked(false);
            }
            t_price.setText("￥" + bean.getFinal_band_price());
            o_price.setText("￥" + bean.getVoucher_price());
            count.setText("X" + bean.getQm_qty());
            end_tm.setText("" + bean.getEnd_time());
            start_tm.setText("" + bean.getBegin_time());
            // voucher_area "1" shows the company-wide label and any other non-empty value the
            // single-store label; empty or null leaves the field as inflated.
            if (!TextUtils.isEmpty(bean.getVoucher_area())) {
                if (bean.getVoucher_area().equals("1")) {
                    fanwei.setText("全公司");

                } else {
                    fanwei.setText("单店");

                }
            }
            fanwei1.setText("" + bean.getShid());
            fanwei2.setText("" + bean.getDiid());

            sycb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is the same object as data1.get(position), so both writes set one flag;
                    // notifyDataSetChanged then rebuilds the rows so each checkbox matches its
                    // flag.
                    if(bean.ischecked){
                        bean.ischecked = false;
                        data1.get(position).ischecked = false;
                        notifyDataSetChanged();
                    }else{
                        bean.ischecked = true;
                        data1.get(position).ischecked = true;
                        notifyDataSetChanged();
                    }
                }
            });

            return view;
        }
    }
}
