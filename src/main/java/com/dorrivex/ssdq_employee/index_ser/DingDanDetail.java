/*
 * Shows one service charge order fetched by the "id" and "b_type" extras and lets staff change or
 * delete its charge items, settle it and check its progress. initdata asks the server for the
 * order, keeps the result in data1 and its part list in datalist, fills the views and sets buttons
 * by status and pay state. doevent then totals datalist into the sum view and mCount. Item edits,
 * deletions and successful returns from the add or pay screens all call initdata or doevent again,
 * so the screen always reflects the latest server response.
 */
package com.dorrivex.ssdq_employee.index_ser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.IntenetAlertDialog;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.ServiceDetail;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.ListViewHeightUtil;
import com.dorrivex.ssdq_employee.utils.ParseUtil;
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;
import com.dorrivex.ssdq_employee.weight.BeizhuAlertDialog;
import com.dorrivex.ssdq_employee.weight.PhoneVIEW;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DingDanDetail extends BaseActivity implements View.OnClickListener {
    String b_type;
    private TextView fuwu_id, xiaoshou_id, orderAddress, buytime, c_name, c_phone, stua, vipType, sum;
    private ListView lv;
    private ScrollView scrollView;
    FuwuDingdanAdapter fuwuDingdanAdapter;
    TextView jiesuan, zengjia, guzhang, repairRemark, pipai, installRemark, miaoshu, w_num, vip_num, a_num, c_address;
    LinearLayout add_layout, p_layout, repairLayout, installLayout;
    /**
     * The server's part list replaces this field on every load, and the adapter reads the field
     * directly, so the adapter always shows the newest list; it may be null, which getCount and
     * doevent treat as empty.
     */
    List<ServiceDetail.DataBean.PartListBean> datalist = new ArrayList<>();
    /**
     * This stays null until the first successful response, which is why onClick checks it before
     * using it.
     */
    ServiceDetail.DataBean data1;
    /**
     * This is the total item quantity as text, written only by doevent and passed to PayActivity
     * as "count".
     */
    private String mCount = "0";
    String id, id1;
    /**
     * The value is -1 when the extra is absent; only 2 changes the layout, by hiding the two add
     * sections.
     */
    int mLayoutType;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.dingdandetail_layout;
    }

    @Override
    public void initContentView() {
        setTitle("上门服务收费单");
        id = getIntent().getStringExtra("id");
        id1 = getIntent().getStringExtra("id");
        b_type = getIntent().getStringExtra("b_type");
        mLayoutType = getIntent().getIntExtra("mLayoutType", -1);
        fuwu_id = (TextView) findViewById(R.id.fuwu_id);
        zengjia = (TextView) findViewById(R.id.zengjia1);
        stua = (TextView) findViewById(R.id.stua);
        c_address = (TextView) findViewById(R.id.c_address);
        xiaoshou_id = (TextView) findViewById(R.id.xiaoshou_id);
        buytime = (TextView) findViewById(R.id.buytime1);
        c_name = (TextView) findViewById(R.id.c_name123);
        c_phone = (TextView) findViewById(R.id.c_phone);
        sum = (TextView) findViewById(R.id.sum12);
        add_layout = (LinearLayout) findViewById(R.id.add_layout);//加一页
        p_layout = (LinearLayout) findViewById(R.id.p_layout);//加一页
        vipType = (TextView) findViewById(R.id.vip_type);
        orderAddress = (TextView) findViewById(R.id.orderAddress);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        repairLayout = (LinearLayout) findViewById(R.id.repairLayout);
        guzhang = (TextView) findViewById(R.id.guzhang);
        repairRemark = (TextView) findViewById(R.id.repairRemark);
        pipai = (TextView) findViewById(R.id.pipai);
        w_num = (TextView) findViewById(R.id.w_num);
        installLayout = (LinearLayout) findViewById(R.id.installLayout);
        miaoshu = (TextView) findViewById(R.id.miaoshu);
        vip_num = (TextView) findViewById(R.id.vip_num);
        installRemark = (TextView) findViewById(R.id.installRemark);
        a_num = (TextView) findViewById(R.id.a_num);
        findViewById(R.id.chaxun).setOnClickListener(this);//单据进度查询
        jiesuan = (TextView) findViewById(R.id.jiesuandd);
        jiesuan.setOnClickListener(this);
        c_phone.setOnClickListener(this);
        zengjia.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv123);
        // The views and listeners must be set up before this call, because the response handler
        // writes into them.
        initdata();
    }

    /**
     * Registered while the order is unpaid, see initdata; it refuses once the order is paid.
     */
    private void setListLongClickEvent() {
        //条目长按点击事件
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                boolean isCall;
                // Status 3 or a paid order returns false, so the long press is not consumed and no
                // delete dialog opens.
                if (data1.getStatus_type()
                        == 3 || data1.getIs_pay() == 1) {
                    isCall = false;
                } else {
                    // The position and data1 are read when the dialog is confirmed, so the delete
                    // uses the row that was long-pressed and the current order id.
                    AlertDialogCancel alertDialogCancel = new AlertDialogCancel(DingDanDetail.this);
                    alertDialogCancel.setMessage("真的要删除？");
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                            HttpHelper.partDel(id1, datalist.get(position).getPart_id(), new BaseCallBack(DingDanDetail.this) {
                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    Toast.makeText(DingDanDetail.this, "删除成功", Toast.LENGTH_SHORT).show();
                                    // The row is removed locally only after the server reports
                                    // success; the list height helper and doevent then run again
                                    // so the list size and total match the shorter list.
                                    datalist.remove(position);
                                    fuwuDingdanAdapter.notifyDataSetChanged();
                                    ListViewHeightUtil.getTotalHeightofListView(lv);
                                    doevent();
                                }
                            });
                        }
                    });//回调
                    // Returning true tells the ListView the long press was consumed.
                    isCall = true;
                }
                return isCall;
            }

        });
    }

    private void initdata() {
        // Each call replaces data1 and datalist with fresh server data and builds a new adapter.
        // That is why reloading after an amount change or a returned activity refreshes the whole
        // screen.
        HttpHelper.serviceDetail(b_type, id, new ObjectCallBack<ServiceDetail.DataBean>(this) {
            @Override
            public void onSuccess(String message, ServiceDetail.DataBean data) {
                data1 = data;
                if (data1 != null) {
                    // The long-press listener is registered only for unpaid orders. Calling
                    // setOnItemLongClickListener again replaces the earlier listener instead of
                    // adding another one.
                    if (data1.getIs_pay() != 1) {
                        setListLongClickEvent();
                    }
                    fuwu_id.setText(data.getId());
                    xiaoshou_id.setText(data.getInvoice_no());
                    buytime.setText(data.getAdd_time());
                    c_name.setText(data.getCust_name());
                    c_phone.setText(data.getPhone());
                    c_address.setText(data.getCust_address());
                    vipType.setText(data.getCard_style_name());
                    orderAddress.setText(data.getSource_site_name());
                    datalist = data.getPartList();

                    // "0" selects the repair section; any other value shows the install section.
                    // Both branches write a fault or description text into guzhang.
                    if (b_type.equals("0")) {//维修
                        repairLayout.setVisibility(View.VISIBLE);
                        guzhang.setText(data.getRep_fault());
                        repairRemark.setText(data.getRemark());
                        pipai.setText(data.getClass_name());
                        w_num.setText(data.getModel());
                    } else {//安装
                        installLayout.setVisibility(View.VISIBLE);
                        guzhang.setText(data.getDescribe());
                        vip_num.setText(data.getCard_num());
                        installRemark.setText(data.getRemark());
                        a_num.setText(data.getOption_num());
                        miaoshu.setText(data.getDescribe());
                    }

                    if (mLayoutType == 2) {
//隐藏加一页
                        p_layout.setVisibility(View.GONE);
                        add_layout.setVisibility(View.GONE);
                    }

                    // When the order is paid (is_pay 1), the status label becomes 已收银 whatever the
                    // status is. Status 2 hides the settle and add buttons and disables the phone
                    // view. Other status values, such as 3, leave the label as the layout set it.
                    // Nothing here makes a hidden view visible again, so views hidden on one load
                    // stay hidden after later reloads.
                    switch (data.getStatus_type()) {
                        //状态type
                        case 0:
                            //已接单
                            stua.setText("已接单");
                            if (data1.getIs_pay() == 1) {
                                zengjia.setVisibility(View.GONE);
                                stua.setText("已收银");
                            }
                            break;
                        case 1:
                            //服务中
                            stua.setText("服务中");
                            if (data1.getIs_pay() == 1) {
                                stua.setText("已收银");
                                zengjia.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            //已完成
                            stua.setText("已完成");
                            jiesuan.setVisibility(View.GONE);
                            zengjia.setVisibility(View.GONE);
                            c_phone.setEnabled(false);
                            if (data1.getIs_pay() == 1) {
                                stua.setText("已收银");
                            }
                            break;
                    }
                    // The total is computed before the adapter is attached, so the sum view is
                    // filled even when the list is empty.
                    doevent();
                    fuwuDingdanAdapter = new FuwuDingdanAdapter();
                    lv.setAdapter(fuwuDingdanAdapter);
                    ListViewHeightUtil.getTotalHeightofListView(lv);
                    // The scroll is posted with a 100 ms delay so it runs after the list has been
                    // attached and sized inside the ScrollView.
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
//            获取scrollview里的listview到顶部
                            scrollView.scrollTo(0, 0);
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * This totals the items' sale money into the sum view and their amounts into mCount. For
     * example, items with sale money "12.50" and "3.5" and amounts "2" and "1" show ￥16.00, and
     * mCount becomes "3.0".
     */
    private void doevent() {
        // A null or empty list totals ￥0 and counts 0.
        if (datalist == null || datalist.size() == 0) {
            mCount = "0";
            sum.setText("￥0");
        } else {
            String sum_ = "0";
            Float count = 0F;
            for (int i = 0; i < datalist.size(); i++) {
                // new BigDecimal(String) throws NumberFormatException for text that is not a
                // number, so each sale_money value must be a numeric string.
                BigDecimal o = new BigDecimal(datalist.get(i).getSale_money());
                // Adding with BigDecimal keeps decimal amounts exact. The running total is stored
                // as text and parsed again on each pass, and it keeps the larger scale of the two
                // numbers, so 0 + 12.50 gives 12.50.
                sum_ = o.add(new BigDecimal(sum_)) + "";
                count += ParseUtil.parseFloat(datalist.get(i).getAmount());
            }
            // Float's string form always has a decimal part, so a total of 3 is passed on as
            // "3.0".
            mCount = count + "";
            sum.setText("￥" + sum_);
        }
    }

    /**
     * This holds one row's views, stored as the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    public class ViewHolder {
        public TextView name, count, ps, cailiao, line1, line2;
        public ImageView edite;
        public CheckBox ktcb;
    }

    /**
     * Rows come straight from the outer datalist by position, so after datalist changes a
     * notifyDataSetChanged call is enough to refresh them.
     */
    public class FuwuDingdanAdapter extends BaseAdapter {
        @Override
        public int getCount() {

            return datalist == null ? 0 : datalist.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder v;
            // Android passes a previously inflated row in view when it can reuse one; only a null
            // view is inflated and given a new holder.
            if (view == null) {
                v = new ViewHolder();
                view = View.inflate(DingDanDetail.this, R.layout.item_fuwudan, null);
                v.name = (TextView) view.findViewById(R.id.name12);
                v.count = (TextView) view.findViewById(R.id.count12);
                v.ps = (TextView) view.findViewById(R.id.ps12);
                v.line1 = (TextView) view.findViewById(R.id.line112);
                v.line2 = (TextView) view.findViewById(R.id.line212);
                v.cailiao = (TextView) view.findViewById(R.id.cailiao12);
                v.edite = (ImageView) view.findViewById(R.id.edite12);
                v.ktcb = (CheckBox) view.findViewById(R.id.ktcb12);
                view.setTag(v);
            } else {
                v = (ViewHolder) view.getTag();
            }
            final ServiceDetail.DataBean.PartListBean p = datalist.get(position);
            v.name.setText(p.getPart_name());
            v.ps.setText(p.getSale_price());
            v.line1.setText(p.getPart_id());
            v.line2.setText(p.getLocation());
            v.cailiao.setText("" + new BigDecimal(p.getSale_money()));
            // The checkbox is set as checked and then hidden, so it never shows on this screen.
            v.ktcb.setChecked(true);
            v.ktcb.setVisibility(View.GONE);
            v.count.setText("X" + p.getAmount());
            // For paid orders the edit icon is hidden. The click handler below checks the pay
            // state again and refuses the change.
            if (data1.getIs_pay() == 1) {
                v.edite.setVisibility(View.GONE);
            }
            v.edite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹窗
                    if (data1.getIs_pay() == 1) {
                        new IntenetAlertDialog(DingDanDetail.this).setTitle("已经收银，不能更改数量");
                    } else {
                        // This opens an input dialog for the new quantity; its callback receives
                        // the typed text as s.
                        final BeizhuAlertDialog beizhuAlertDialog = new BeizhuAlertDialog(DingDanDetail.this);
                        beizhuAlertDialog.sethint("输入数量");
                        beizhuAlertDialog.setInputType();
                        beizhuAlertDialog.setCallBack(new BeizhuAlertDialog.Callback() {
                            @Override
                            public void serCallBack(String s) {
                                // The amount is updated locally only once the server confirms it.
                                // buys is "part_id,amount", e.g. part 17 set to 3 gives "17,3".
                                String buys = "";
                                buys += datalist.get(position).getPart_id() + "," + s;
                                doevent();
                                // The request sends the order id together with the part and amount
                                // string. On success the row's amount is set locally and initdata
                                // reloads the whole order from the server.
                                HttpHelper.partNumChange(id, buys, new BaseCallBack(DingDanDetail.this) {
                                    @Override
                                    public void onSuccess(String message, JSONObject result) {
                                        Toast.makeText(DingDanDetail.this, "修改成功", Toast.LENGTH_SHORT).show();
                                        datalist.get(position).setAmount(s);
                                        FuwuDingdanAdapter.this.notifyDataSetChanged();
                                        initdata();
                                        doevent();

                                    }
                                });
                            }
                        });
                    }

                }
            });
            return view;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_phone:
                // No phone dialog opens before the order has loaded or when its status is 3.
                if (data1 == null || data1.getStatus_type() == 3) {
                } else {
                    PhoneVIEW alertDialog = new PhoneVIEW(this);
                    alertDialog.setMessage(data1.getPhone());
                    alertDialog.setPositiveButton(data1.getPhone());//拨打电话

                }
                break;
            case R.id.zengjia1:
                if (data1 != null) {
                    // The add screen gets the order id and type. Request code 1010 has no special
                    // handling; any RESULT_OK return reloads the order.
                    Intent intent = new Intent(this, FuwuDingdan1.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", data1.getB_type());

                    startActivityForResult(intent, 1010);
                }
                break;
            case R.id.jiesuandd:
                if (data1 != null) {
                    // Settling is refused when the order has no charge items or is already paid.
                    if (data1.getPartList().size() == 0) {
                        new IntenetAlertDialog(this).setTitle("请先添加收费项目");
                    } else if (data1.getIs_pay() == 1) {
                        new IntenetAlertDialog(this).setTitle("已经支付");
                    } else {
                        Intent intent1 = new Intent(this, PayActivity.class);

                        intent1.putExtra("bean", data1.getId());

//  主账号
                        intent1.putExtra("mid", data1.getM_id());
//   单号
                        intent1.putExtra("code", data1.getCode());
//    服务ID
                        intent1.putExtra("sid", data1.getId());
                        intent1.putExtra("type", data1.getB_type());

                        // The sum is passed as the displayed text, including the ￥ sign, so
                        // PayActivity receives a value like "￥16.00".
                        intent1.putExtra("sum", sum.getText().toString().trim());
                        intent1.putExtra("count", mCount);
                        // Request code 12 marks this launch as the pay screen, which
                        // onActivityResult checks for.
                        startActivityForResult(intent1, 12);
                    }
                }
                break;
            case R.id.chaxun:
                if (data1 != null) {
                    // Type "1" opens FuwuJindu and any other type opens FazFuwuJindu. Both receive
                    // the whole order bean plus the account, order code and sum.
                    if (data1.getB_type().equals("1")) {
                        Intent intent2 = new Intent(this, FuwuJindu.class);
                        intent2.putExtra("bean", data1);
//  主账号
                        intent2.putExtra("mid", data1.getM_id());
//   单号
                        intent2.putExtra("code", data1.getCode());
                        intent2.putExtra("sum", sum.getText().toString().trim());
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent(this, FazFuwuJindu.class);
                        intent2.putExtra("bean", data1);
//  主账号
                        intent2.putExtra("mid", data1.getM_id());
//   单号
                        intent2.putExtra("code", data1.getCode());
                        intent2.putExtra("sum", sum.getText().toString().trim());
                        startActivity(intent2);

                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调刷新数据
        if (resultCode == RESULT_OK) {
            initdata();
            if (requestCode == 12) {
                // A successful return from the pay screen (code 12) also marks the current bean as
                // paid, so pay checks made before the reload's response arrives already see it as
                // paid.
                data1.setIs_pay(1);
            }
        }
    }
}
