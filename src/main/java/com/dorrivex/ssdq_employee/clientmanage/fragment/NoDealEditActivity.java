/*
 * Builds the list of goods to attach to a client record, then hands the finished list back to the
 * screen that opened this one. Shops and storages, and the record's existing goods, arrive from
 * the server asynchronously. A goods number, typed or scanned, is looked up after the typing
 * pauses, and its description and prices are copied into each item the user adds together with the
 * chosen shop and storage. The same list, yixiangCPlist, is changed by the add, delete, select-all
 * and row buttons, drawn by NodealAdapter, and summarised by doevent into the checked count and
 * the select-all box. One adapter serves both drop-down popups, picking its rows by type and by
 * SaShid, the shop whose storages should be listed.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.GoodINFO;
import com.dorrivex.ssdq_employee.bean.IntentList;
import com.dorrivex.ssdq_employee.bean.ListBean;
import com.dorrivex.ssdq_employee.bean.ShopAndStorge;
import com.dorrivex.ssdq_employee.bean.YixiangCP;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NoDealEditActivity extends BaseActivity implements View.OnClickListener {
    TextView adddingdan;
    EditText sl;
    TextView md;
    TextView cangku;
    TextView good_miaoshu;
    EditText qwjg;
    EditText cg;
    YixiangCP.DataBean noDealGoodslist;
    ShopAndStorge.DataBean data1;
    ListBean listBean;
    ListView ll_qingdan;
    NodealAdapter n;
    IntentList intentList = new IntentList();
    String out_stid1;
    String out_stidDES1;
    String out_shid1;
    String out_shidDES1;
    String ssdes;
    String sdes;
    EditText good_id;
    TextView count1;
    List<ShopAndStorge.DataBean.StorageBean> storageBeenlist = new ArrayList<>();
    ArrayList<YixiangCP.DataBean> noDealGoodslistArrayList = new ArrayList<>();
    ArrayList<YixiangCP.DataBean> yixiangCPlist = new ArrayList<>();
    ArrayList<YixiangCP.DataBean> yixiangCPlist1 = new ArrayList<>();
    CheckBox allcheck;
    private PopupWindow pop;
    private PopupWindow pop1;
    private boolean isPopShow = false;
    private boolean isPopShow1 = false;
    int type = 0;
    String o_price;
    String d_price;
    GoodINFO.DataBean data222;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.nodeal_layout;
    }

    @Override
    public void initContentView() {
        setTitle("编辑商品清单");
        good_id = (EditText) findViewById(R.id.good_id);

        // Any int extra "list1" other than -1 means the caller also passed a ListBean under
        // "list"; it is kept as the fallback list that initdata1 uses when the server returns no
        // goods.
        if (getIntent().getIntExtra("list1", -1) != -1) {
            listBean = (ListBean) getIntent().getSerializableExtra("list");
        }
        adddingdan = (TextView) findViewById(R.id.adddingdan);
        good_miaoshu = (TextView) findViewById(R.id.good_miaoshu);
        cg = (EditText) findViewById(R.id.cg);
        // Price fields open a numeric keypad that allows a decimal point.
        cg.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        allcheck = (CheckBox) findViewById(R.id.allcheck);
        qwjg = (EditText) findViewById(R.id.qwjg);
        qwjg.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        sl = (EditText) findViewById(R.id.sl);
        md = (TextView) findViewById(R.id.md);
        ll_qingdan = (ListView) findViewById(R.id.ll_qingdan);
        count1 = (TextView) findViewById(R.id.count);
        md.setOnClickListener(this);
        adddingdan.setOnClickListener(this);
        findViewById(R.id.del).setOnClickListener(this);
        findViewById(R.id.queding).setOnClickListener(this);
        findViewById(R.id.sys).setOnClickListener(this);
        cangku = (TextView) findViewById(R.id.cangku);
        cangku.setOnClickListener(this);
        allcheck.setOnClickListener(this);
        // Both requests are asynchronous, so data1 and the adapter may still be missing when the
        // user taps; the click handlers check for that.
        initdata();
        initdata1();
        good_id.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                // A changed goods number drops the description and prices of the one before.
                good_miaoshu.setText("");
                o_price = null;
                d_price = null;
                if (!TextUtils.isEmpty(keyword)) {
                    // Clearing the earlier pending lookups is what makes the 500 ms wait a
                    // debounce: only the last keyword typed is queried. Empty text sends nothing.
                    mHandler.removeCallbacksAndMessages(null);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = keyword;
//                    输入停止500毫秒后再查询商品
                    mHandler.sendMessageDelayed(msg, 500);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs on the main looper, so the delayed lookup and its callback can update views directly;
     * only message 0, the debounced goods lookup, is handled.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String keyword = (String) msg.obj;
                HttpHelper.goodsInfo(keyword, new ObjectCallBack<GoodINFO.DataBean>(NoDealEditActivity.this, false) {
                    @Override
                    public void onSuccess(String message, GoodINFO.DataBean data) {
                        // The sale and lowest prices are kept in fields and copied into the next
                        // item the add button builds.
                        data222 = data;
                        good_miaoshu.setText(data.getGdesc());
                        o_price = data.getGsale_price();
                        d_price = data.getLowest_price();
                    }
                });
            }
        }
    };


    private void initdata() {
        HttpHelper.ShopAndStorage(new ObjectCallBack<ShopAndStorge.DataBean>(this, false) {
            @Override
            public void onSuccess(String message, ShopAndStorge.DataBean data) {
                // The popups read shops and storages from data1; while it is null, tapping either
                // selector repeats this request and shows nothing.
                data1 = data;


            }
        });
    }

    private void initdata1() {
        HttpHelper.getIntentionGoods(getIntent().getStringExtra("rid"), new ArrayCallBack<YixiangCP.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<YixiangCP.DataBean> data) {

                // The field is replaced rather than filled, and the adapter created below reads
                // the field, so it shows whichever list ends up chosen here.
                yixiangCPlist = data;
                if (data.size() == 0) {
                    if (getIntent().getIntExtra("list1", -1) != -1) {
                        yixiangCPlist = listBean.getData();
                    }


                }

                // The adapter exists only once goods have loaded, so n is null before then, which
                // is why every notify call checks it first.
                n = new NodealAdapter();
                ll_qingdan.setAdapter(n);

            }
        });
    }


    /**
     * Counts checked items and marks select-all only when every item is checked: with 3 items and
     * 2 checked the count reads "2" and the box is cleared; an empty list gives 0 == 0, so the box
     * is checked.
     */
    private void doevent() {
        int count = 0;
        for (int p = 0; p < yixiangCPlist.size(); p++) {
            if (yixiangCPlist.get(p).ischecked) {
                count++;
            }
        }
        if (yixiangCPlist.size() == count) {
            allcheck.setChecked(true);
        } else {
            allcheck.setChecked(false);
        }
        count1.setText(count + "");
    }

    /**
     * Remembers what the last select-all tap did; each tap flips this flag and marks every item to
     * match, while doevent sets the box's display separately.
     */
    boolean isallcheck = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allcheck:
                if (isallcheck) {
                    for (int i = 0; i < yixiangCPlist.size(); i++) {
                        yixiangCPlist.get(i).ischecked = false;
                    }
                    isallcheck = false;
                } else {
                    for (int i = 0; i < yixiangCPlist.size(); i++) {
                        yixiangCPlist.get(i).ischecked = true;
                    }
                    isallcheck = true;
                }
                if (n != null) n.notifyDataSetChanged();
                doevent();
                break;
            case R.id.adddingdan: {
                // The new item takes the form text, the prices from the last lookup, which are
                // null if no lookup has returned, and the shop and storage picked in the popups.
                noDealGoodslist = new YixiangCP.DataBean();
                noDealGoodslist.setGid(good_id.getText().toString().trim());
                noDealGoodslist.setGdesc(good_miaoshu.getText().toString().trim());
                noDealGoodslist.setQty(sl.getText().toString().trim());
                noDealGoodslist.setGexpect_price(qwjg.getText().toString().trim());
                noDealGoodslist.setCg_pirce(cg.getText().toString().trim());

                noDealGoodslist.setGsale_price(o_price);
                noDealGoodslist.setDiscount(d_price);
                noDealGoodslist.out_stid = out_stid1;
                noDealGoodslist.out_stidDES = sdes;
                noDealGoodslist.out_shidDES = ssdes;
                noDealGoodslist.out_shid = out_shid1;
                // New items start checked, so they count toward the total and a delete would
                // remove them.
                noDealGoodslist.ischecked = true;
                // Checks run in order: shop, storage, description, goods number, expected price,
                // quantity; the first empty one shows a toast and nothing is added. The other
                // price fields may be left empty.
                if (TextUtils.isEmpty(noDealGoodslist.out_shid)) {
                    Toast.makeText(this, "门店还没选", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(noDealGoodslist.out_stid)) {
                    Toast.makeText(this, "仓库还没选", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(noDealGoodslist.getGdesc())) {
                    Toast.makeText(this, "商品描述还没填", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(noDealGoodslist.getGid())) {
                    Toast.makeText(this, "商品号还没填", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(noDealGoodslist.getGexpect_price())) {
                    Toast.makeText(this, "期望价格还没填", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(noDealGoodslist.getQty())) {
                    Toast.makeText(this, "商品数量还没填", Toast.LENGTH_SHORT).show();
                    return;
                }

                //                继续添加
                out_stid1 = "";
                out_stidDES1 = "";
                out_shid1 = "";
                out_shidDES1 = "";
                md.setText("");
                cangku.setText("");
                yixiangCPlist.add(noDealGoodslist);

                if (n != null) n.notifyDataSetChanged();
                doevent();
            }
            break;

            case R.id.md:
                if (data1 == null) {
                    initdata();
                    return;
                }
                // Set before the adapter is attached, because MyadapterQ chooses between shops and
                // storages by this value on every call.
                type = 1;
                View view = View.inflate(this, R.layout.pop123, null);
                ListView menulist = (ListView) view.findViewById(R.id.menulist);
                menulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen shop's id goes into every shop field; SaShid is the one the
                        // storage popup filters by.
                        out_shid1 = data1.getBranchShop().get(position).getShid();
                        SaShid = data1.getBranchShop().get(position).getShid();
                        out_shidDES1 = data1.getBranchShop().get(position).getShid();
                        md.setText(data1.getBranchShop().get(position).getShid());
                        ssdes = data1.getBranchShop().get(position).getShid();
                        pop.dismiss();
                        isPopShow = true;
                    }
                });
                menulist.setAdapter(new MyadapterQ());
                // The popup is as wide as the shop field and drops down directly under it.
                pop = new PopupWindow(view, md.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);
                pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop.setFocusable(true);
                isPopShow = true;

                int[] location = new int[2];
                md.getLocationOnScreen(location);
                pop.showAsDropDown(md, 0, 0);
                isPopShow = false;
                break;
            case R.id.del:
                // Rebuilds the list in place: unchecked items are gathered in the scratch list and
                // copied back, so the adapter keeps reading the same list object. For example, [A
                // checked, B, C checked] becomes [B].
                yixiangCPlist1.clear();
                for (int i = 0; i < yixiangCPlist.size(); i++) {
                    if (!yixiangCPlist.get(i).ischecked) {
                        yixiangCPlist1.add(yixiangCPlist.get(i));
                    }
                }
                yixiangCPlist.clear();
                yixiangCPlist.addAll(yixiangCPlist1);
                if (n != null) n.notifyDataSetChanged();
                doevent();
                break;
            case R.id.sys:
                // Opens the scanner with request code 124; onActivityResult writes the scanned
                // "SID" into good_id, which starts the same debounced lookup as typing.
                Intent intent111 = new Intent(this, ScanQRCodeActivity.class);
                intent111.putExtra("yulu", 1234);
                startActivityForResult(intent111, 124);
                break;
            case R.id.cangku:
                if (data1 == null) {
                    initdata();
                    return;
                }

                type = 2;
                // The storage list is rebuilt on every tap; with SaShid "S1" and storages for
                // shops S1, S2, S1, only the first and third are kept. With no shop picked it
                // stays empty and the popup lists every storage instead.
                storageBeenlist = new ArrayList<>();
                if (!TextUtils.isEmpty(SaShid)) {
                    for (int i = 0; i < data1.getStorage().size(); i++) {
                        if (SaShid.equals(data1.getStorage().get(i).getShid())) {
                            storageBeenlist.add(data1.getStorage().get(i));
                        }
                    }
                }
                View view1 = View.inflate(this, R.layout.pop123, null);
                ListView menulist1 = (ListView) view1.findViewById(R.id.menulist);
                menulist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the same list the adapter drew, chosen by the same SaShid test, so
                        // the tapped position points to the row shown.
                        if (!TextUtils.isEmpty(SaShid)) {
                            cangku.setText(storageBeenlist.get(position).getStid());
                            out_stid1 = storageBeenlist.get(position).getStid();
                            out_stidDES1 = storageBeenlist.get(position).getShid();
                            sdes = storageBeenlist.get(position).getStid();
                        } else {
                            cangku.setText(data1.getStorage().get(position).getStid());
                            out_stid1 = data1.getStorage().get(position).getStid();
                            out_stidDES1 = data1.getStorage().get(position).getStid();
                            sdes = data1.getStorage().get(position).getStid();
                        }
                        pop1.dismiss();
                        isPopShow1 = true;
                    }
                });
                menulist1.setAdapter(new MyadapterQ());
                pop1 = new PopupWindow(view1, cangku.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);
                pop1.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop1.setFocusable(true);
                isPopShow1 = true;

                int[] location1 = new int[2];
                cangku.getLocationOnScreen(location1);
                pop1.showAsDropDown(cangku, 0, 0);
                isPopShow1 = false;
                break;
            case R.id.queding:
                // Returns the current list, checked or not, wrapped in an IntentList under "list"
                // with RESULT_OK, and closes the screen.
                intentList.list = yixiangCPlist;
                Intent intent = new Intent();
                intent.putExtra("list", intentList);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scanner request is used.
        if (RESULT_OK == resultCode && requestCode == 124) {
            good_id.setText(data.getStringExtra("SID"));
        }
    }

    /**
     * Empty until a shop is picked; while empty, the storage popup is not filtered.
     */
    String SaShid = "";

    /**
     * Backs both popups. getCount and getView apply the same type and SaShid tests, so the row
     * count and row text come from the same list; getItem and getItemId carry nothing, as the
     * click listeners index the lists by position.
     */
    class MyadapterQ extends BaseAdapter {

        @Override
        public int getCount() {
            // type 1 lists shops; any other value lists storages. A null list counts as zero rows.
            if (type == 1) {
                return data1.getBranchShop() == null ? 0 : data1.getBranchShop().size();
            } else {
                if (!TextUtils.isEmpty(SaShid)) {
                    return storageBeenlist == null ? 0 : storageBeenlist.size();
                } else {
                    return data1.getStorage() == null ? 0 : data1.getStorage().size();
                }
            }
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
            // Each row is inflated anew rather than reusing convertView.
            View view = View.inflate(NoDealEditActivity.this, R.layout.pop_menuitem, null);
            TextView name = (TextView) view.findViewById(R.id.menuitem);
            if (type == 1) {
                name.setText(data1.getBranchShop().get(position).getShid());
            } else {
                if (TextUtils.isEmpty(SaShid)) {
                    name.setText(data1.getStorage().get(position).getStid());
                } else {
                    name.setText(storageBeenlist.get(position).getStid());

                }

            }
            return view;
        }
    }

    /**
     * Draws yixiangCPlist directly; the rows keep no copies, so the row buttons write their
     * changes straight into the list's items.
     */
    class NodealAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return yixiangCPlist.size();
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
            final NodealViewHolder v;
            // The view holder stores the looked-up child views with the row, so a reused row skips
            // findViewById.
            if (convertView == null) {
                v = new NodealViewHolder();
                convertView = View.inflate(NoDealEditActivity.this, R.layout.item_yixiang, null);
                v.name = (TextView) convertView.findViewById(R.id.name);
                v.yj = (TextView) convertView.findViewById(R.id.yj);
                v.ZDJ = (TextView) convertView.findViewById(R.id.ZDJ);
                v.md = (TextView) convertView.findViewById(R.id.md);
                v.jian = (TextView) convertView.findViewById(R.id.jian);
                v.jia = (TextView) convertView.findViewById(R.id.jia);
                v.ck = (TextView) convertView.findViewById(R.id.ck);

                v.ktcb = (CheckBox) convertView.findViewById(R.id.ktcb);
                v.qwj = (TextView) convertView.findViewById(R.id.qwj);
                v.sl = (TextView) convertView.findViewById(R.id.sl);
                v.hfzdj = (TextView) convertView.findViewById(R.id.hfzdj);

                v.genjinr = (TextView) convertView.findViewById(R.id.genjinr);
                v.otime = (TextView) convertView.findViewById(R.id.otime);
                convertView.setTag(v);
            } else {
                v = (NodealViewHolder) convertView.getTag();
            }
            final NodealViewHolder finalv = v;
            // Listeners are set again on every bind because a reused row would otherwise still act
            // on the position it showed before.
            v.jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity stops at one: "3" becomes "2", and "2.0" becomes "1.0", after which
                    // the button does nothing. new BigDecimal needs the stored quantity to be a
                    // decimal string.
                    if (!"1".equals(yixiangCPlist.get(position).getQty()) && !"1.0".equals(yixiangCPlist.get(position).getQty())) {

                        BigDecimal bigDecimal3 = new BigDecimal(yixiangCPlist.get(position).getQty());
                        BigDecimal bigDecimal = bigDecimal3.subtract(new BigDecimal("1"));

                        // The row text and the item are both updated without a notify, so only
                        // this row changes.
                        finalv.sl.setText(bigDecimal + "");
                        yixiangCPlist.get(position).setQty(bigDecimal + "");
                    }

                }
            });
            v.jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Adds one with no upper limit, keeping the scale of the stored text: "2.5"
                    // becomes "3.5".
                    BigDecimal bigDecimal3 = new BigDecimal(yixiangCPlist.get(position).getQty());
                    BigDecimal bigDecimal = bigDecimal3.add(new BigDecimal("1"));
                    finalv.sl.setText(bigDecimal + "");
                    yixiangCPlist.get(position).setQty(bigDecimal + "");
                }
            });
            v.ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled itself on the click, so only the item's
                    // flag and doevent's count and select-all box need updating.
                    if (yixiangCPlist.get(position).ischecked) {
                        yixiangCPlist.get(position).ischecked = false;
                    } else {
                        yixiangCPlist.get(position).ischecked = true;
                    }
                    doevent();
                }
            });
            // Set on every bind, since a reused row still shows the previous item's check state.
            if (yixiangCPlist.get(position).ischecked) {
                v.ktcb.setChecked(true);
            } else {
                v.ktcb.setChecked(false);
            }

            v.name.setText(yixiangCPlist.get(position).getGdesc());
            v.sl.setText(yixiangCPlist.get(position).getQty());
            // The row shows the descriptions stored on the item when it was added, not the ids.
            v.ck.setText(yixiangCPlist.get(position).out_stidDES);
            v.md.setText(yixiangCPlist.get(position).out_shidDES);
            // Prices are shown with a ￥ prefix in front of the stored text.
            v.yj.setText("￥" + yixiangCPlist.get(position).getGsale_price());
            v.ZDJ.setText("￥" + yixiangCPlist.get(position).getDiscount());
            v.qwj.setText("￥" + yixiangCPlist.get(position).getGexpect_price());
            v.hfzdj.setText("￥" + yixiangCPlist.get(position).getCg_pirce());
            v.genjinr.setText(yixiangCPlist.get(position).getEname());
            v.otime.setText(yixiangCPlist.get(position).getOp_time());
            return convertView;
        }

        /**
         * Holds one row's child views so that reused rows can be refilled without searching the
         * layout again.
         */
        class NodealViewHolder {
            public TextView name;
            public TextView yj;
            public TextView ZDJ;
            public TextView md;
            public TextView jian;
            public TextView jia;
            public TextView ck;
            public CheckBox ktcb;
            public TextView genjinr;
            public TextView qwj;
            public TextView sl;
            public TextView hfzdj;
            public TextView otime;


        }
    }
}
