/*
 * Finds a door-to-door service charge order and lets staff change its chargeable parts and take
 * payment. An order is looked up by a typed repair or install number, by a scanned id, or again
 * after parts are added. initdata fetches it with HttpHelper.serviceDetail, fills the header
 * views, then replaces datalist and the adapter. doevent recomputes the part count and the total
 * from datalist after every change. Part deletes and quantity or price edits reach the server
 * first and change local state only in their success callbacks, and adding parts or paying needs a
 * loaded order in detail.
 */
package com.dorrivex.ssdq_employee.index_ser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.IntenetAlertDialog;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.ServiceDetail;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.ListViewHeightUtil;
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;
import com.dorrivex.ssdq_employee.weight.BeizhuAlertDialog;
import com.dorrivex.ssdq_employee.weight.EditeSelectUtil;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Uses three request codes: 991 for a scan, 1010 for adding parts and 12 for payment.
 * onActivityResult acts on each only when the result is RESULT_OK.
 */
public class FuwuDingdan extends BaseActivity implements View.OnClickListener {
    ListView lv;
    LinearLayout list;
    TextView ser_num;
    TextView sale_num;
    TextView date;
    TextView client;
    EditText az_num;
    EditText weixiu_num;
    TextView tell;
    TextView stutas;
    TextView shuliang;
    TextView c_address;
    TextView sum;
    CheckBox quanxuan;
    /**
     * Holds the order from the last lookup. It is null before any lookup and after a lookup that
     * returns no data, and while it is null the add-part and pay buttons do nothing.
     */
    ServiceDetail.DataBean detail;
    /**
     * Holds the parts of the shown order. Each load swaps in the list from the response, and row
     * positions from the adapter and from a long-press index into it.
     */
    List<ServiceDetail.DataBean.PartListBean> datalist = new ArrayList<>();
    FuwuDingdanAdapter fuwuDingdanAdapter;
    /**
     * Holds the part count as text; doevent writes it and the pay button passes it to PayActivity
     * as "count".
     */
    private String mGoodCount = "0";
    TextView zengjia;
    /**
     * Number used by the part quantity and price changes. It is set from the typed fields or a scan, while
     * serviceId is set by initdata, so the two can differ.
     */
    String orderId;
    /**
     * Holds the id given to the last initdata call, set before its response arrives. Part deletes,
     * adding parts and the reload after adding all use it.
     */
    String serviceId;
    LinearLayout add_layout;
    LinearLayout p_layout;
    /**
     * Flips on every click of the quanxuan box and decides whether that click sets or clears every
     * part's flag.
     */
    boolean isquanxuan = false;

    LinearLayout weixiu;
    TextView guzhang, beizhu, pipai, w_num;

    LinearLayout anzhuang;
    TextView miaoshu, vip_num, beizhu12, a_num;
    /**
     * Holds the b_type of the loaded order, which is passed to FuwuDingdan1 and used to reload
     * after parts are added. The initdata parameter of the same name shadows it.
     */
    String type;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwudingdan_layout;
    }

    @Override
    public void initContentView() {
        setTitle("上门服务收费单");
        // In onClick, the R.id.right_iv case is the one that starts ScanQRCodeActivity as request
        // 991.
        setRightImgAndClicklistener(R.mipmap.saoyisao, this);

        lv = (ListView) findViewById(R.id.lv);
        list = (LinearLayout) findViewById(R.id.list);
        ser_num = (TextView) findViewById(R.id.ser_num);
        sale_num = (TextView) findViewById(R.id.sale_num);
        date = (TextView) findViewById(R.id.date);
        client = (TextView) findViewById(R.id.client);
        az_num = (EditText) findViewById(R.id.az_num);
        weixiu_num = (EditText) findViewById(R.id.weixiu_num);
        tell = (TextView) findViewById(R.id.tell);
        stutas = (TextView) findViewById(R.id.stutas);
        shuliang = (TextView) findViewById(R.id.shuliang);
        c_address = (TextView) findViewById(R.id.c_address);
        sum = (TextView) findViewById(R.id.sum);
        quanxuan = (CheckBox) findViewById(R.id.quanxuan);
        quanxuan.setOnClickListener(this);
        zengjia = (TextView) findViewById(R.id.zengjia);
        zengjia.setOnClickListener(this);
        tell.setOnClickListener(this);
        add_layout = (LinearLayout) findViewById(R.id.add_layout);
        p_layout = (LinearLayout) findViewById(R.id.p_layout);

        // 维修
        weixiu = (LinearLayout) findViewById(R.id.repairLayout);
        guzhang = (TextView) findViewById(R.id.guzhang);
        beizhu = (TextView) findViewById(R.id.repairRemark);
        pipai = (TextView) findViewById(R.id.pipai);
        w_num = (TextView) findViewById(R.id.w_num);

        // 安装
        anzhuang = (LinearLayout) findViewById(R.id.installLayout);
        miaoshu = (TextView) findViewById(R.id.miaoshu);
        vip_num = (TextView) findViewById(R.id.vip_num);
        beizhu12 = (TextView) findViewById(R.id.installRemark);
        a_num = (TextView) findViewById(R.id.a_num);


        // The order-list, lookup and pay buttons also route their clicks to onClick.
        findViewById(R.id.xuanzedanhao).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        findViewById(R.id.copy).setOnClickListener(this);
        findViewById(R.id.jiesuan).setOnClickListener(this);

        // A long-press asks to delete a part. On an ended order (status "80") it returns false, so
        // the press is not consumed and no dialog appears; on any other order a confirmation
        // dialog is shown and the press is consumed.
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // 已结束的工单不能删除配件
                if (detail.getStatus_sign().equals("80")) {
                    return false;
                } else {

                    final AlertDialogCancel alertDialogCancel = new AlertDialogCancel(FuwuDingdan.this);
                    alertDialogCancel.setMessage("真的要删除？");
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                            // The server receives serviceId and the part id of the row, and the
                            // row leaves datalist only after the server reports success.
                            HttpHelper.partDel(serviceId, datalist.get(position).getPart_id(), new BaseCallBack(FuwuDingdan.this) {
                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    Toast.makeText(FuwuDingdan.this, "删除成功", Toast.LENGTH_SHORT).show();
                                    // Uses the position captured at the long-press; doevent then
                                    // lowers the shown count and total.
                                    datalist.remove(position);
                                    fuwuDingdanAdapter.notifyDataSetChanged();
                                    doevent();
                                }
                            });
                        }
                    });
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv:
                // 扫一扫
                Intent intent = new Intent(FuwuDingdan.this, ScanQRCodeActivity.class);
                // The scanner's result comes back as request 991, with the id in the "id" extra.
                startActivityForResult(intent, 991);
                break;
            case R.id.sure:
                String an, weix;

                an = az_num.getText().toString().trim();
                weix = weixiu_num.getText().toString().trim();

                // Only one number may be given: when both fields are filled no branch matches and
                // nothing is loaded.
                if (TextUtils.isEmpty(an) && TextUtils.isEmpty(weix)) {
                    Toast.makeText(FuwuDingdan.this, "至少填写一项数据", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(an) && !TextUtils.isEmpty(weix)) {
                    orderId = weix;
                    initdata("0", weix);
                } else if (!TextUtils.isEmpty(an) && TextUtils.isEmpty(weix)) {
                    orderId = an;
                    initdata("1", an);
                }

                break;
            case R.id.xuanzedanhao:
                // Opens the order list without asking for a result.
                Intent intent1 = new Intent(FuwuDingdan.this, MyFuwu.class);
                startActivity(intent1);
                break;
            case R.id.quanxuan:

                // Only the per-part flags change here. The total from doevent() counts every part
                // whatever its flag.
                if (!isquanxuan) {
                    isquanxuan = true;
                    for (int i = 0; i < datalist.size(); i++) {
                        datalist.get(i).ischecked = true;
                    }
                } else {
                    isquanxuan = false;
                    for (int i = 0; i < datalist.size(); i++) {
                        datalist.get(i).ischecked = false;
                    }

                }

                fuwuDingdanAdapter.notifyDataSetChanged();
                doevent();
                break;
            case R.id.zengjia:

                // Adding parts needs a loaded order; the result returns as request 1010, which
                // reloads the order.
                if (detail == null) {

                } else {
                    Intent intent2 = new Intent(FuwuDingdan.this, FuwuDingdan1.class);
                    intent2.putExtra("id", serviceId);
                    intent2.putExtra("type", type);
                    startActivityForResult(intent2, 1010);
                }

                break;

            case R.id.jiesuan:
                if (detail == null) {

                } else {
                    // Payment needs at least one part and an unpaid order; each failed check shows
                    // a dialog and stops here.
                    if (detail.getPartList().size() == 0) {
                        new IntenetAlertDialog(FuwuDingdan.this).setTitle("请先添加收费项目");
                        return;
                    }
                    if (detail.getIs_pay() == 1) {
                        new IntenetAlertDialog(FuwuDingdan.this).setTitle("已经支付");
                        return;
                    }

                    Intent intent3 = new Intent(FuwuDingdan.this, PayActivity.class);

                    // Both "bean" and "sid" carry the same order id.
                    intent3.putExtra("bean", detail.getId());
                    intent3.putExtra("mid", detail.getM_id());
                    intent3.putExtra("code", detail.getCode());
                    intent3.putExtra("sid", detail.getId());
                    intent3.putExtra("type", detail.getB_type());
                    // sum holds the text doevent wrote, so the total goes out with its "￥" sign,
                    // for example "￥28.0".
                    intent3.putExtra("sum", sum.getText().toString().trim());
                    intent3.putExtra("count", mGoodCount);

                    startActivityForResult(intent3, 12);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (RESULT_OK == resultCode) {
            if (requestCode == 1010) {
                // After adding parts, the order shown is reloaded with its own type.
                initdata(type, serviceId);
            } else if (requestCode == 991) {
                // A scanned id is looked up as type "0" and becomes the id the part edits use.
                String id = data.getStringExtra("id");
                orderId = id;
                initdata("0", id);
            } else if (requestCode == 12) {
                // Only the local flag changes and the labels stay as they were, but later quantity
                // or price edits and the pay button treat the order as paid.
                detail.setIs_pay(1);
            }
        }
    }

    /**
     * Looks up an order by type and id and shows it. serviceId changes before the request is sent,
     * so it holds the new id even when the response carries no order.
     */
    private void initdata(String type, String id) {
        this.serviceId = id;
        HttpHelper.serviceDetail(type, id, new ObjectCallBack<ServiceDetail.DataBean>(this) {
            @Override
            public void onSuccess(String message, ServiceDetail.DataBean data) {
                // On a null response, detail becomes null and the previous order is hidden.
                detail = data;
                if (data != null) {
                    // The field type takes the loaded order's b_type so that the add-part and
                    // reload paths use it.
                    FuwuDingdan.this.type = data.getB_type();
                    // list is shown only for a loaded order and is hidden again on a null
                    // response.
                    list.setVisibility(View.VISIBLE);
                    ser_num.setText(data.getId());
                    sale_num.setText(data.getInvoice_no());
                    date.setText(data.getAdd_time());
                    client.setText(data.getCust_name());
                    c_address.setText(data.getCust_address());
                    tell.setText(data.getPhone());
                    shuliang.setText("" + data.getPartList().size());
                    // The adapter and doevent() read this field, so it must be replaced before
                    // either runs.
                    datalist = data.getPartList();

                    // INVISIBLE hides the add and part controls but keeps their space in the
                    // layout; any other order shows them again.
                    if(data.getStatus_type() == 2){
                        add_layout.setVisibility(View.INVISIBLE);
                        p_layout.setVisibility(View.INVISIBLE);
                    } else {
                        add_layout.setVisibility(View.VISIBLE);
                        p_layout.setVisibility(View.VISIBLE);
                    }

                    // A b_type of "0" shows the repair block, and every other value shows the
                    // install block.
                    if (data.getB_type().equals("0")) {
                        // 维修
                        weixiu.setVisibility(View.VISIBLE);
                        anzhuang.setVisibility(View.GONE);
                        guzhang.setText(data.getRep_fault());
                        beizhu.setText(data.getRemark());
                        pipai.setText(data.getClass_name());
                        w_num.setText(data.getModel());
                    } else {
                        // 安装
                        anzhuang.setVisibility(View.VISIBLE);
                        weixiu.setVisibility(View.GONE);
                        miaoshu.setText(data.getDescribe());
                        vip_num.setText(data.getCard_num());
                        beizhu12.setText(data.getRemark());
                        a_num.setText(data.getOption_num());
                    }

                    // When is_pay is 1, the label is forced to "已收银". Adding parts is hidden for
                    // paid 10, 25 and 35 orders and always for 80 and 90, and shown otherwise. Other
                    // codes keep the previous label.
                    zengjia.setVisibility(View.VISIBLE);
                    switch (data.getStatus_sign()) {
                        // 订单状态，10已接单20已派单25已待件30已交单35已收银80已结束90已注销
                        case "10":
                            stutas.setText("已接单");
                            if (data.getIs_pay() == 1) {
                                zengjia.setVisibility(View.GONE);
                                stutas.setText("已收银");
                            }
                            break;
                        case "20":
                            stutas.setText("已派单");
                            if (data.getIs_pay() == 1) {
                                stutas.setText("已收银");
                            }
                            break;
                        case "25":
                            stutas.setText("已待件");
                            if (data.getIs_pay() == 1) {
                                zengjia.setVisibility(View.GONE);
                                stutas.setText("已收银");
                            }
                            break;
                        case "30":
                            stutas.setText("已交单");
                            if (data.getIs_pay() == 1) {
                                stutas.setText("已收银");
                            }
                            break;
                        case "35":
                            stutas.setText("已收银");
                            if (data.getIs_pay() == 1) {
                                zengjia.setVisibility(View.GONE);
                                stutas.setText("已收银");
                            }
                            break;
                        case "80":
                            // Unlike zengjia, which each load makes visible first, tell is not
                            // re-enabled by any later load, so it stays disabled after an ended
                            // order has been shown.
                            tell.setEnabled(false);
                            zengjia.setVisibility(View.GONE);
                            stutas.setText("已结束");
                            break;
                        case "90":
                            zengjia.setVisibility(View.GONE);
                            stutas.setText("已注销");
                            break;
                    }
                    // doevent can run before the adapter exists because it reads only datalist. A
                    // new adapter is made on every load, and the ListView goes to
                    // ListViewHeightUtil only after that adapter is set.
                    doevent();
                    fuwuDingdanAdapter = new FuwuDingdanAdapter();
                    lv.setAdapter(fuwuDingdanAdapter);
                    ListViewHeightUtil.getTotalHeightofListView(lv);
                } else {
                    list.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Recomputes the count and the total from datalist. Each part adds sale_price × amount using
     * BigDecimal, with the running total kept as a string between steps. For example, parts (12.5,
     * 2) and (3, 1) give 25.0 and then 28.0, shown as "￥28.0". An empty list gives "￥0" and a
     * count of "0", and a price or amount that is not a number makes BigDecimal throw
     * NumberFormatException.
     */
    private void doevent() {
        String total = "0";
        for (int i = 0; i < datalist.size(); i++) {
            total = new BigDecimal(datalist.get(i).getSale_price()).multiply(new BigDecimal(datalist.get(i).getAmount())).add(new BigDecimal(total)) + "";
        }
        // Counts parts, not units: two parts with amounts 2 and 1 give "2".
        mGoodCount = datalist.size() + "";
        shuliang.setText(datalist.size() + "");
        sum.setText("￥" + total);
    }

    /**
     * Rows read datalist directly, so notifyDataSetChanged must follow any change to it. getItem
     * and getItemId return fixed values, so nothing can use them to find a part.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Recycled rows reuse the ViewHolder kept in the view's tag, so their views are looked up only
            // once.
            if (convertView == null) {
                holder = new ViewHolder();
                // Each row is inflated with the application context rather than with this
                // activity.
                convertView = View.inflate(SSDQemployee.getContext(), R.layout.item_fuwudan, null);
                holder.name = (TextView) convertView.findViewById(R.id.name12);
                holder.count = (TextView) convertView.findViewById(R.id.count12);
                holder.ps = (TextView) convertView.findViewById(R.id.ps12);
                holder.line1 = (TextView) convertView.findViewById(R.id.line112);
                holder.line2 = (TextView) convertView.findViewById(R.id.line212);
                holder.cailiao = (TextView) convertView.findViewById(R.id.cailiao12);
                holder.edite = (ImageView) convertView.findViewById(R.id.edite12);
                holder.ktcb = (CheckBox) convertView.findViewById(R.id.ktcb12);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ServiceDetail.DataBean.PartListBean bean = datalist.get(position);

            if (bean.ischecked) {
                holder.ktcb.setChecked(true);
            } else {
                holder.ktcb.setChecked(false);
            }

            // The box is hidden on every row, but its checked state is still kept in step with
            // ischecked.
            holder.ktcb.setVisibility(View.GONE);

            // Toggles the part's flag and re-totals, flipping the box and the flag together.
            holder.ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datalist.get(position).ischecked) {
                        holder.ktcb.setChecked(false);
                        datalist.get(position).ischecked = false;
                    } else {
                        holder.ktcb.setChecked(true);
                        datalist.get(position).ischecked = true;
                    }
                    doevent();
                }
            });

            // The edit click reads the part from this tag, so it gets the part most recently bound
            // to this recycled row.
            holder.edite.setTag(datalist.get(position));
            holder.edite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    final ServiceDetail.DataBean.PartListBean part = (ServiceDetail.DataBean.PartListBean) v.getTag();

                    // A paid order only shows a dialog. is_pay is read from detail at click time,
                    // so a payment returned as request 12 already blocks edits.
                    if (detail.getIs_pay() == 1) {
                        // 已经收银
                        new IntenetAlertDialog(FuwuDingdan.this).setTitle("已经收银，不能更改数量");
                    } else {
                        final EditeSelectUtil selectUtil = new EditeSelectUtil(FuwuDingdan.this, v);
                        // The popup offers quantity or price and reports the choice as type in its
                        // callback.
                        selectUtil.showShareWindow();
                        selectUtil.setShareCallback(new EditeSelectUtil.ShareCallback() {
                            @Override
                            public void shareCallback(View vv, String type) {
                                // "shuliang" edits the quantity, and any other choice edits the
                                // price.
                                if (type.equals("shuliang")) {
                                    BeizhuAlertDialog beizhuAlertDialog = new BeizhuAlertDialog(FuwuDingdan.this);
                                    beizhuAlertDialog.sethint("输入数量");
                                    beizhuAlertDialog.setCallBack(new BeizhuAlertDialog.Callback() {
                                        @Override
                                        public void serCallBack(String number) {
                                            if (!TextUtils.isEmpty(number)) {
                                                // parseInt throws on text that is not a whole
                                                // number. Only zero is rejected here, so a negative
                                                // value is still sent.
                                                Integer val = Integer.parseInt(number);
                                                if (val == 0) {
                                                    Toast.makeText(FuwuDingdan.this, "数量不能为0", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                String buys = "";

                                                // Sent as "<part id>,<amount>"; the price change
                                                // below uses "<part id>,<price>". The part keeps its
                                                // amount until the server confirms.
                                                buys += part.getPart_id() + "," + val;

                                                // For example, setting part "P1" to 3 sends buys
                                                // "P1,3" along with orderId.
                                                HttpHelper.partNumChange(orderId, buys, new BaseCallBack(FuwuDingdan.this) {
                                                    @Override
                                                    public void onSuccess(String message, JSONObject result) {
                                                        Toast.makeText(FuwuDingdan.this, "修改成功", Toast.LENGTH_SHORT).show();
                                                        // amount is stored as text, so the new value is
                                                        // written back as a string.
                                                        part.setAmount(val + "");
                                                        // sale_money is rebuilt as price × new amount; for
                                                        // example, "12.5" × "3" gives "37.5".
                                                        part.setSale_money(new BigDecimal(part.getSale_price()).multiply(new BigDecimal(part.getAmount())) + "");
                                                        doevent();
                                                        // Redraws the rows so they show the new amount and
                                                        // sale_money.
                                                        FuwuDingdanAdapter.this.notifyDataSetChanged();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                } else {
                                    BeizhuAlertDialog beizhuAlertDialog = new BeizhuAlertDialog(FuwuDingdan.this);
                                    beizhuAlertDialog.sethint("输入价格");
                                    beizhuAlertDialog.setCallBack(new BeizhuAlertDialog.Callback() {
                                        @Override
                                        public void serCallBack(String number) {
                                            // Unlike the quantity, the price is sent exactly as
                                            // typed, empty text included. After success,
                                            // BigDecimal parses the new price here and again in
                                            // doevent.
                                            String buys = "";

                                            // The part keeps its price until the server confirms.
                                            buys += part.getPart_id() + "," + number;

                                            HttpHelper.partPriceChange(orderId, buys, new BaseCallBack(FuwuDingdan.this) {
                                                @Override
                                                public void onSuccess(String message, JSONObject result) {
                                                    Toast.makeText(FuwuDingdan.this, "修改成功", Toast.LENGTH_SHORT).show();
                                                    // The price is stored exactly as typed, so the row
                                                    // shows that text.
                                                    part.setSale_price(number);
                                                    part.setSale_money(new BigDecimal(part.getSale_price()).multiply(new BigDecimal(part.getAmount())) + "");
                                                    doevent();
                                                    FuwuDingdanAdapter.this.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });

                    }
                }
            });

            // Fills the row texts: line1 shows the part id, line2 its location and cailiao its
            // sale_money.
            holder.name.setText(bean.getPart_name());
            holder.ps.setText(bean.getSale_price());
            holder.count.setText("X" + bean.getAmount());
            holder.line1.setText(bean.getPart_id());
            holder.line2.setText(bean.getLocation());
            holder.cailiao.setText(bean.getSale_money());
            return convertView;
        }
    }


    /**
     * Holds the views of one row; each is made once per inflated row and kept in that row's tag.
     */
    public class ViewHolder {
        public TextView name;
        public TextView count;
        public TextView ps;
        public TextView line1;
        public TextView line2;
        public TextView cailiao;
        public ImageView edite;
        public CheckBox ktcb;
    }

}
