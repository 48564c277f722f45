/*
 * Shows the detail of a customer with a closed deal, identified by the "rid" intent extra, and
 * lets the user edit the address and remark or open a reception screen. initdata sends two
 * independent requests. The survey reply sets isp, which decides what the jiedai button opens. The
 * deal-detail reply fills data1, which the text views, Myadapter and the address button all read.
 * A successful return from WanshanAddress (request 1012) repeats both requests, so the screen
 * reloads from the server.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.CustomerDealDetailBean;
import com.dorrivex.ssdq_employee.bean.WenjuanInfo;
import com.dorrivex.ssdq_employee.clientmanage.fragment.JieDaiActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.JieDaiLookActivity;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.weight.BeizhuAlertDialog;

import org.json.JSONObject;

public class KehuchengjiaoActivity extends BaseActivity implements View.OnClickListener {

    TextView name;
    TextView phonr;
    TextView type;
    TextView dizhi;
    TextView danhao;
    ListView lv_;
    /**
     * Latest deal detail from the server. It is null until the first successful reply, so onClick
     * and the remark callback check it before use.
     */
    CustomerDealDetailBean.DataBean data1;
    /**
     * Points to the most recently created instance of this screen. It is assigned in
     * initContentView.
     */
    public static KehuchengjiaoActivity instance;
    String rid;
    String PSaid;
    /**
     * Stays -1 until the survey reply arrives. Only 0 and 1 make the jiedai button do anything, so
     * a failed or slow survey request leaves that button inert.
     */
    public int isp = -1;


    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.kehuchengjiao_layout;
    }

    @Override
    public void initContentView() {
        instance = this;
        setTitle("已成交客户详情");
        // Read before initdata runs, because both requests and the remark update are keyed by it.
        rid = getIntent().getStringExtra("rid");
        setRightTxtClicklistener(this);
        name = (TextView) findViewById(R.id.editText);
        phonr = (TextView) findViewById(R.id.phonr);
        type = (TextView) findViewById(R.id.type);
        dizhi = (TextView) findViewById(R.id.dizhi);
        danhao = (TextView) findViewById(R.id.danhao);
        lv_ = (ListView) findViewById(R.id.lv_);
        findViewById(R.id.wanshandizhi).setOnClickListener(this);
        findViewById(R.id.repairRemark).setOnClickListener(this);
        findViewById(R.id.jiedai).setOnClickListener(this);
        initdata();
    }

    private void initdata() {

        // Only isPost is kept from this reply. The replies to this request and the detail request
        // can arrive in either order.
        HttpHelper.surveyInfo(rid, "1", "", new ObjectCallBack<WenjuanInfo.DataBean>(this) {
            @Override
            public void onSuccess(String message, WenjuanInfo.DataBean data) {

                isp = data.getIsPost();

            }
        });

        HttpHelper.customerDealDetail(rid, new ObjectCallBack<CustomerDealDetailBean.DataBean>(KehuchengjiaoActivity.this) {
            @Override
            public void onSuccess(String message, CustomerDealDetailBean.DataBean data) {
                data1 = data;
                // Shows the name of the card style whose c_style equals card_style. If several
                // match, the last one wins. If none match, or the reply has no data or no card
                // styles, the type text is left as it was.
                for (int i = 0; data1 != null && data1.getCardstyleList() != null && i < data1.getCardstyleList().size(); i++) {
                    if (data1.getCardstyleList().get(i).getC_style().equals(data.getCard_style())) {
                        type.setText(data1.getCardstyleList().get(i).getC_name());
                    }
                }

                // The loop above already stops on a null reply. This guard keeps the views and the
                // adapter from being touched in that case.
                if (data != null) {
                    if (data.getCus_comment() == null) {
                        name.setText(data.getCus_name());
                    } else {
                        name.setText(data.getCus_name() + "(" + data.getCus_comment() + ")");
                    }
                    phonr.setText(data.getCus_tel());
                    danhao.setText(data.getPSaid());
                    // A null address is shown as an empty string rather than the text "null".
                    dizhi.setText(data.getCus_addr_address() == null ? "" : data.getCus_addr_address());
                    // A fresh adapter is attached only once data1 is non-null, which Myadapter
                    // relies on. After a reload, the rows come from the new data1.
                    lv_.setAdapter(new Myadapter());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wanshandizhi:
                // Ignored until the detail has been loaded.
                if (data1 == null) break;
                Intent intent = new Intent(this, WanshanAddress.class);
                intent.putExtra("rec_id",data1.getCus_id());
                // Joins province, city, district and community with no separator, and replaces
                // each null part with one space. For example, if only province and city are set,
                // the text is the two names followed by two spaces.
                intent.putExtra("diqu",(data1.getProvince_name() == null ? " " : data1.getProvince_name()) + (data1.getCity_name() == null ? " " : data1.getCity_name()) + (data1.getDistrict_name()==null?" ":data1.getDistrict_name()) + (data1.getCus_addr_community() == null ? " " : data1.getCus_addr_community()));
                intent.putExtra("adddetail",data1.getCus_addr_address());
                intent.putExtra("cus_addr_postcode",data1.getCus_addr_postcode());

                intent.putExtra("cus_addr_province",data1.getCus_addr_province());
                intent.putExtra("cus_addr_city",data1.getCus_addr_city());
                intent.putExtra("cus_addr_district",data1.getCus_addr_district());
                intent.putExtra("cus_addr_community",data1.getCus_addr_community());
                // The code 1012 is what onActivityResult matches before reloading.
                startActivityForResult(intent,1012);
                break;
            case R.id.repairRemark:
                // The remark typed into the dialog is sent as s to setCommentName for this rid.
                BeizhuAlertDialog beizhuAlertDialog = new BeizhuAlertDialog(this);
                beizhuAlertDialog.setCallBack(new BeizhuAlertDialog.Callback() {
                    @Override
                    public void serCallBack(String s) {
                        HttpHelper.setCommentName(rid, s, new BaseCallBack(){

                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                // The displayed remark changes only after the server accepts it,
                                // and only once the detail has been loaded.
                                if (data1 != null)
                                    name.setText(data1.getCus_name()+"("+s+")");
                            }
                        });
                    }
                });
                break;
            case R.id.jiedai:
                // Reads the isPost value from the survey reply. 0 opens JieDaiActivity, 1 opens
                // JieDaiLookActivity, and any other value, including the initial -1, opens
                // nothing.
                if (isp == 0) {
                    Intent intent1 = new Intent(this, JieDaiActivity.class);
                    // Takes rid straight from the intent extra, which holds the same value as the
                    // rid field.
                    intent1.putExtra("rid", getIntent().getStringExtra("rid"));
                    startActivity(intent1);
                } else if (isp == 1) {
                    Intent intent1 = new Intent(this, JieDaiLookActivity.class);
                    intent1.putExtra("rid", rid);
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled address edit, or any other request code, leaves the screen unchanged.
        if(resultCode == RESULT_OK&&1012==requestCode){
            initdata();
        }
    }

    /**
     * Rows are read from data1 at draw time, so the list always reflects the detail currently
     * stored.
     */
    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null goods list gives an empty list instead of an exception.
            return data1.getGoods() == null ? 0 : data1.getGoods().size();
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
            // Inflates a new row on every call and does not reuse convertView.
            View view = View.inflate(KehuchengjiaoActivity.this, R.layout.item_chengjiaoqingdan, null);
            CheckBox ktcb = (CheckBox) view.findViewById(R.id.ktcb);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView yanse = (TextView) view.findViewById(R.id.yanse);
            TextView ps = (TextView) view.findViewById(R.id.ps);
            TextView genjinren = (TextView) view.findViewById(R.id.genjinren);
            TextView sj = (TextView) view.findViewById(R.id.sj);
            TextView sl = (TextView) view.findViewById(R.id.sl);
            name.setText(data1.getGoods().get(position).getSaGdesc());
            // Each value is turned into text by concatenating an empty string. A numeric value
            // shows its digits, and a null object shows as "null".
            yanse.setText(data1.getGoods().get(position).getSaSalePrice() + "");
            ps.setText(data1.getGoods().get(position).getRetail_price() + "");
            genjinren.setText(data1.getGoods().get(position).getSaMakeMan() + "");
            sj.setText(data1.getGoods().get(position).getSaMakeDate() + "");
            sl.setText(data1.getGoods().get(position).getSaQty() + "");
            return view;
        }
    }
}
