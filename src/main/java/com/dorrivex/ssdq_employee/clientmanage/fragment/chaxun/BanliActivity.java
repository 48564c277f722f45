/*
 * Collects a closing request for a reception record and sends it to the server. The form records a
 * closing reason, a closing type picked from a small dropdown, and, for one type, a merchant
 * picked from a list fetched from the server. onClick sends each tap to one of three paths:
 * submit, merchant picker and type picker. The merchant list, the type popup and the current
 * selections are kept in fields and shared across taps. A successful submit hands RESULT_OK back
 * to the caller and closes the screen.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.ShangjiaBean;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class BanliActivity extends BaseActivity implements View.OnClickListener {
    private PopupWindow pop1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.banli_layout;
    }

    @Override
    public void initContentView() {
        setTitle("办结申请");
        // The record id from the launching intent is sent as is as the first field of the submit
        // request. deal_type starts at "1", matching the first option of the type popup, so
        // submitting without opening that popup sends type 1.
        rec_id = getIntent().getStringExtra("id");
        findViewById(R.id.banli).setOnClickListener(this);
        vip = (TextView) findViewById(R.id.vip);
        sj = (TextView) findViewById(R.id.sj);
        lay_sj = (LinearLayout) findViewById(R.id.lay_sj);
        deal_reason = (EditText) findViewById(R.id.deal_reason);
        deal_type = "1";
        vip.setOnClickListener(this);
        sj.setOnClickListener(this);
    }

    EditText deal_reason;
    TextView vip;
    TextView sj;
    LinearLayout lay_sj;
    String rec_id;
    String deal_type;
    String deal_reason_tv;
    /**
     * Stays null until a merchant row is tapped, and is passed to the request even when null.
     */
    String merchant_id;
    /**
     * 商家列表
     */
    ArrayList<ShangjiaBean.DataBean> data1;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banli:
                // The reason is trimmed both for this check and for the stored value, so a reason
                // of only spaces is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(deal_reason.getText().toString().trim())) {
                    Toast.makeText(this, "办结理由未填", Toast.LENGTH_SHORT).show();
                } else {
                    deal_reason_tv = deal_reason.getText().toString().trim();
                    doEvent();
                }


                break;
            case R.id.sj:
                if (data1 == null) {

                    // On the first tap the popup is built inside the callback, so the list exists
                    // before the adapter reads it; a failed fetch leaves data1 null and the next
                    // tap tries again.
                    HttpHelper.buyMerchantList(new ArrayCallBack<ShangjiaBean.DataBean>(BanliActivity.this) {
                        @Override
                        public void onSuccess(ArrayList<ShangjiaBean.DataBean> data) {
                            data1 = data;
                            View pupwindowview = View.inflate(BanliActivity.this, R.layout.popwindow, null);
                            ListView listView = (ListView) pupwindowview.findViewById(R.id.menulist);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The row is looked up in data1 by position because the
                                    // adapter's getItem returns null.
                                    merchant_id = data1.get(position).getMerchant_id();
                                    sj.setText(data1.get(position).getMerchant_name());
                                    pop1.dismiss();
                                }
                            });
                            listView.setAdapter(new MyadapterQ());
                            // A new popup is made on each tap, with its width set to the current
                            // width of sj so the dropdown lines up under it.
                            pop1 = new PopupWindow(pupwindowview, sj.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);
                            pop1.setBackgroundDrawable(new ColorDrawable(0xffffffff));
                            pop1.setFocusable(true);
                            pop1.showAsDropDown(sj, 0, 0);
                        }
                    });
                } else {
                    // Later taps build the same popup from the cached list without a request.
                    View pupwindowview = View.inflate(BanliActivity.this, R.layout.popwindow, null);
                    ListView listView = (ListView) pupwindowview.findViewById(R.id.menulist);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            merchant_id = data1.get(position).getMerchant_id();
                            sj.setText(data1.get(position).getMerchant_name());
                            pop1.dismiss();
                        }
                    });
                    listView.setAdapter(new MyadapterQ());
                    pop1 = new PopupWindow(pupwindowview, sj.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);
                    pop1.setBackgroundDrawable(new ColorDrawable(0xffffffff));
                    pop1.setFocusable(true);
                    pop1.showAsDropDown(sj, 0, 0);
                }

                break;
            case R.id.vip:
                // The type popup is built only once and kept in pop; later taps only show or hide
                // it.
                if (pop == null) {
                    View viewUs = View.inflate(this, R.layout.pop_vi, null);
                    RadioGroup rg_vip = (RadioGroup) viewUs.findViewById(R.id.rg_vip);
                    rg_vip.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            switch (checkedId) {
                                case R.id.com_vip:
                                    // Type 1 shows the merchant row and type 2 hides it; neither
                                    // choice changes merchant_id.
                                    deal_type = "1";
                                    vip.setText("已在竞争对手处购买");
                                    pop.dismiss();
                                    // Resetting the flag after dismissing makes the next tap on
                                    // vip show the popup again.
                                    isPopShow = true;
                                    lay_sj.setVisibility(View.VISIBLE);
                                    break;
                                case R.id.top_vip:
                                    vip.setText("暂无购买计划");
                                    deal_type = "2";
                                    getWindow().getAttributes().alpha = 1f;
                                    pop.dismiss();
                                    isPopShow = true;
                                    lay_sj.setVisibility(View.GONE);
                                    break;
                            }

                        }
                    });

                    pop = new PopupWindow(viewUs, vip.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);
                    pop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
                    pop.setFocusable(false);
                    // isPopShow true means the next tap shows the popup. Example: first tap
                    // creates it with true, shows it and sets false; a second tap without a choice
                    // dismisses it and sets true.
                    isPopShow = true;
                }
                if (isPopShow) {
                    pop.showAsDropDown(vip, 0, 0);
                    isPopShow = false;
                } else {
                    pop.dismiss();
                    isPopShow = true;
                }
                break;
        }
    }

    /**
     * Sends the record id, type, trimmed reason and merchant id. On success it returns RESULT_OK,
     * shows the server message and finishes; failures go to BaseCallBack's handling and the screen
     * stays open.
     */
    private void doEvent() {
        HttpHelper.settledApply(rec_id, deal_type, deal_reason_tv, merchant_id, new BaseCallBack(BanliActivity.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                setResult(RESULT_OK);
                Toast.makeText(BanliActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    private PopupWindow pop;
    private boolean isPopShow = false;

    class MyadapterQ extends BaseAdapter {
        @Override
        public int getCount() {
            // Depends on data1 being non-null, which both paths that attach this adapter ensure.
            return data1.size();
        }

        @Override
        public Object getItem(int position) {
            // No item objects or ids are exposed; the click listeners read data1 by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused.
            View view = View.inflate(BanliActivity.this, R.layout.pop_menuitem, null);
            TextView textView = (TextView) view.findViewById(R.id.menuitem);
            textView.setText(data1.get(position).getMerchant_name());

            return view;
        }
    }


}
