/*
 * Detail screen for one client reception, keyed by the rid string from the launching intent.
 * initContentView binds the views and, depending on the bl and rid extras, starts two independent
 * requests. initdata fills in the latest follow-up entry, and initdata1 fills in the no-deal
 * section. Each section stays hidden until its own answer arrives. The buttons open the reception,
 * handling, full follow-up history and no-deal detail screens, and each screen is passed the same
 * rid.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.easeui.widget.IntenetAlertDialog;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.FollowHistoryList;
import com.dorrivex.ssdq_employee.bean.NodealINfo;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.BanliActivity;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.AndroidBugsSolution;

import java.util.ArrayList;

public class DZBanjieDetail extends BaseActivity implements View.OnClickListener {
LinearLayout hos;
    TextView ename;
    TextView time;
    TextView inf;
    String rid;

    LinearLayout henjin;
    TextView deal_reason;
    TextView ctype;
    RadioButton  rd1;
    RadioButton  rd2;
    TextView rea;
    TextView tiem;


    TextView banli;
    /**
     * Holds the last follow-up history answer received by initdata.
     */
    ArrayList<FollowHistoryList.DataBean> data1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.azbanjie_layout;
    }

    @Override
    public void initContentView() {
        AndroidBugsSolution.assistActivity(this,null);
        setTitle("跟进信息");
        rid = getIntent().getStringExtra("rid");
        deal_reason = (TextView) findViewById(R.id.deal_reason);
        hos = (LinearLayout) findViewById(R.id.hos);
        henjin = (LinearLayout) findViewById(R.id.henjin);
        ename = (TextView) findViewById(R.id.ename);
        time = (TextView) findViewById(R.id.time);
        inf = (TextView) findViewById(R.id.inf);
        ctype = (TextView) findViewById(R.id.ctype);
        rd2 = (RadioButton) findViewById(R.id.rd2);
        findViewById(R.id.jiedai).setOnClickListener(this);
        banli = (TextView) findViewById(R.id.banli);
        rea = (TextView) findViewById(R.id.rea);
        tiem = (TextView) findViewById(R.id.tiem);
        rd1 = (RadioButton) findViewById(R.id.rd1);
        banli.setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        findViewById(R.id.btn_more1).setOnClickListener(this);
        // When a bl extra is present, the handling button is shown and both loads run only if rid
        // equals "4"; without bl they run every time.
        if(getIntent().getIntExtra("bl",-1)!=-1){
            banli.setVisibility(View.VISIBLE);
            if(getIntent().getStringExtra("rid").equals("4")){
                initdata();
                initdata1();
            }
        }else{
            initdata();
            initdata1();
        }
    }

    private void initdata1() {
        HttpHelper.noDealInfo(rid, new ObjectCallBack<NodealINfo.DataBean>(this) {
            @Override
            public void onSuccess(String message, NodealINfo.DataBean data) {
                // The no-deal section becomes visible only once this answer arrives.
                henjin.setVisibility(View.VISIBLE);
ctype.setText(data.getNodeal_type_desc());
                // The three reason parts are joined with single spaces, each followed by one, so
                // an empty part still leaves its spaces in the text.
                rea.setText(data.getNodeal_desc1()+" "+data.getNodeal_desc2()+" "+data.getNodeal_desc3()+" ");
                tiem.setText(data.getPredict_buy_time());
                // An is_porder_reply of "0" checks rd2; any other value checks rd1.
                if(data.getIs_porder_reply().equals("0")){
                    rd2.setChecked(true);
                }else{
                    rd1.setChecked(true);
                }



            }

        });
    }

    private void initdata() {
        HttpHelper.followinHistory(rid, new ArrayCallBack<FollowHistoryList.DataBean>(DZBanjieDetail.this) {
            @Override
            public void onSuccess(ArrayList<FollowHistoryList.DataBean> data) {
             data1 = data;

                // The history section is shown only when at least one entry came back, and only
                // the entry at index 0 is displayed here; the whole list is shown by GenjinHistory
                // through btn_more.
                if(data.size() != 0) {
                    hos.setVisibility(View.VISIBLE);
                }
                if(data.size() != 0){
                    ename.setText(data.get(0).getEname());
                    time.setText(data.get(0).getOp_time());
                    inf.setText(data.get(0).getFollowin());
                }




            }

            @Override
            public void onStatusError(String title, String message, int statusCode) {
                // After the base error handling, an IntenetAlertDialog is built and given the
                // error title.
                super.onStatusError(title, message, statusCode);
                IntenetAlertDialog intenetAlertDialog = new IntenetAlertDialog(DZBanjieDetail.this);
                intenetAlertDialog.setTitle(title);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.jiedai:
                Intent i = new Intent(this, JieDaiLookActivity.class);
                i.putExtra("rid",rid);
                startActivity(i);
                break;
            case R.id.banli:
                Intent i1 = new Intent(this, BanliActivity.class);
                // The handling screen receives rid under the key "id", not "rid" as the other
                // screens do.
                i1.putExtra("id",rid);
                startActivity(i1);
                break;
            case R.id.btn_more:
                Intent i2 = new Intent(this, GenjinHistory.class);
                i2.putExtra("rid",rid);
                startActivity(i2);
                break;
            case R.id.btn_more1:
                Intent i22 = new Intent(this, NOchengjiaoDetail.class);
                i22.putExtra("rid",rid);
                startActivity(i22);
                break;
        }
    }




}
