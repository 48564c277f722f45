/*
 * Runs the screen for entering a pre-recorded pickup sales order: it loads option lists and
 * shop/storage lists, lets the user build a list of goods rows, and submits the order with the
 * customer details. Taps on the shop, storage, order-type, goods-category, customer-type,
 * customer-source and ticket-type fields open popups built by MyadapterQ, whose contents depend on
 * the shared field type. Typing a goods id or card number schedules a delayed lookup through
 * mHandler, which fills the description, price or customer fields. Added rows are kept in
 * goodlists, shown by Myadapter, and edited in place through editedPosition. On submit they are
 * serialized into yuLuZiTiParams and sent by doevent.
 */
package com.dorrivex.ssdq_employee.index.yuluxiaoshoudan;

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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.GoodINFO;
import com.dorrivex.ssdq_employee.bean.Goodlist;
import com.dorrivex.ssdq_employee.bean.ShopAndStorge;
import com.dorrivex.ssdq_employee.bean.UserInfor;
import com.dorrivex.ssdq_employee.bean.YLxuanxiangBean;
import com.dorrivex.ssdq_employee.bean.YUDeTail;
import com.dorrivex.ssdq_employee.bean.YuLuZiTiParams;
import com.dorrivex.ssdq_employee.bean.ZitiBackbean;
import com.dorrivex.ssdq_employee.bean.ZuijinVIPbena;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.index.YouhuiActivity;
import com.dorrivex.ssdq_employee.utils.AndroidBugsSolution;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;
import com.dorrivex.ssdq_employee.weight.NoScrollGridView;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;
import com.dorrivex.ssdq_employee.weight.VipSelectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click listener for every tappable view wired up in initContentView. It is
 * also the layout listener on the root view, which it uses to spot the soft keyboard.
 */
public class YuLuDanActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {
    private EditText client_name_tv;
    TextView dmendian;
    TextView cangku;
    TextView dan_type11;
    TextView shang_type;
    TextView c_tyoe;
    TextView c_soure;
    private EditText good_id;
    TextView good_miaoshu;
    private EditText good_num;
    private EditText client_vipnum_tv, shangjia_beizhu_et, client_beizhu_et;
    private EditText client_tell_tv;
    private EditText client_yewutell_tv;
    private EditText client_phone_tv;
    RadioButton rd1, rd2;
    LinearLayout bootom_lay, dd_vv, dingdan_typell;
    TextView zuijinvip, fuwuleixing;
    boolean isshop = false;
    boolean iscangku = false;
    /**
     * Selects which list MyadapterQ shows: 1 goods categories, 2 customer types, 3 customer
     * sources, 4 branch shops, 5 storages, 7 ticket types, and any other value (6 included) the
     * sale types. Each popup case sets it before creating its adapter, so it has to stay unchanged
     * while that popup is open.
     */
    int type = 0;
    /**
     * The request body for the order. Customer fields are copied in at submit time, while the
     * selections (sale type, category, customer type and source, address flag) are written as soon
     * as they are picked.
     */
    YuLuZiTiParams yuLuZiTiParams = new YuLuZiTiParams();
    /**
     * The goods rows of the order in display order. editedPosition and every popup position index
     * into this list directly.
     */
    List<Goodlist> goodlists = new ArrayList<>();
    /**
     * Option lists from optionList("ZT"). It stays null until that request succeeds, and while it
     * is null onClick does nothing but request it again.
     */
    YLxuanxiangBean.DataBean data1;
    List<ShopAndStorge.DataBean.StorageBean> storageBeenlist = new ArrayList<>();//当前门店下的库房列表
    /**
     * A copy of shopBean's branch shops, rebuilt each time the shop popup opens.
     */
    List<ShopAndStorge.DataBean.BranchShopBean> branchShopBeenlist = new ArrayList<>();
    /**
     * Shops and storages from ShopAndStorage. The storage popup filters its storage list by
     * SaShid.
     */
    ShopAndStorge.DataBean shopBean;
    private UserInfor.DataBean user;
    /**
     * The order detail loaded by initdata2 when the screen opens for an existing order.
     */
    YUDeTail.DataBean yulu;
    private PopupWindow pop;
    private PopupWindow pop1;
    private PopupWindow pop2;
    private PopupWindow pop3;
    private PopupWindow pop4;
    private PopupWindow pop5;
    private PopupWindow pop6;
    CheckBox dd_cb;
    CheckBox dingdan_cb;
    CheckBox guke_cb;
    CheckBox shangpin_cb;
    LinearLayout guke_lo;
    LinearLayout shangpin_lo;
    NoScrollGridView ll_qingdan;
    private boolean isPopShow = false;
    private boolean isPopShow1 = false;
    private boolean isPopShow2 = false;
    private boolean isPopShow3 = false;
    private boolean isPopShow4 = false;
    private boolean isPopShow5 = false;
    private boolean isPopShow6 = false;

    private View activityRootView;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.yuludan_layout;
    }

    /**
     * Only chooses the title. Loading an existing order depends on a separate int extra named
     * "edit", checked after initdata.
     */
    boolean isEdit = false;

    @Override
    public void initContentView() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            setTitle("修改自提单");
        } else {
            setTitle("预录自提销售单");
        }
        AndroidBugsSolution.assistActivity(this, null);
        activityRootView = findViewById(R.id.root_layout12);

        WindowManager wm = this.getWindowManager();
        // With a 1920-pixel display keyHeight becomes 640, so only a change of more than 640
        // pixels in the root's bottom edge is treated as the keyboard opening or closing.
        screenHeight = wm.getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;

        // Marks the request as a pickup order, matching the "ZT" used for the option list request
        // in initdata.
        yuLuZiTiParams.APP_show_type = "ZT";
        dingdan_typell = (LinearLayout) findViewById(R.id.dingdan_typell);
        dd_vv = (LinearLayout) findViewById(R.id.dd_vv);
        bootom_lay = (LinearLayout) findViewById(R.id.bootom_lay);
        shang_type = (TextView) findViewById(R.id.shang_type);
        rd1 = (RadioButton) findViewById(R.id.rd1);
        rd1.setOnClickListener(this);
        rd2 = (RadioButton) findViewById(R.id.rd2);
        rd2.setOnClickListener(this);
        c_tyoe = (TextView) findViewById(R.id.c_tyoe);
        c_soure = (TextView) findViewById(R.id.c_soure);
        c_soure.setOnClickListener(this);
        c_tyoe.setOnClickListener(this);
        shang_type.setOnClickListener(this);
        findViewById(R.id.dingdantype_ll).setOnClickListener(this);
        findViewById(R.id.dd_ll).setOnClickListener(this);
        findViewById(R.id.phone_dr).setOnClickListener(this);
        dingdan_cb = (CheckBox) findViewById(R.id.dingdan_cb);
        dd_cb = (CheckBox) findViewById(R.id.dd_cb);
        // These checkboxes only mirror whether a section is expanded. Taps go to the surrounding
        // rows, whose onClick cases flip both the section's visibility and the box.
        dd_cb.setEnabled(false);
        dingdan_cb.setEnabled(false);

        client_name_tv = (EditText) findViewById(R.id.client_name_tv);
        client_vipnum_tv = (EditText) findViewById(R.id.client_vipnum_tv);
        client_tell_tv = (EditText) findViewById(R.id.client_tell_tv);
        client_yewutell_tv = (EditText) findViewById(R.id.client_yewutell_tv);
        client_phone_tv = (EditText) findViewById(R.id.client_phone_tv);
        shangjia_beizhu_et = (EditText) findViewById(R.id.shangjia_beizhu_et);
        client_beizhu_et = (EditText) findViewById(R.id.client_beizhu_et);
        good_num = (EditText) findViewById(R.id.good_num);
        good_miaoshu = (TextView) findViewById(R.id.good_miaoshu);
        fuwuleixing = (TextView) findViewById(R.id.fuwuleixing);
        good_id = (EditText) findViewById(R.id.good_id);
        good_price = (EditText) findViewById(R.id.good_price);
        // Allows decimal prices such as 12.50, which onActivityResult later parses with
        // Float.parseFloat.
        good_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        dmendian = (TextView) findViewById(R.id.dmendian);
        dmendian.setOnClickListener(this);
        cangku = (TextView) findViewById(R.id.cangku);
        cangku.setOnClickListener(this);
        dan_type11 = (TextView) findViewById(R.id.dan_type11);
        zuijinvip = (TextView) findViewById(R.id.zuijinvip);
        zuijinvip.setOnClickListener(this);
        dan_type11.setOnClickListener(this);
        shangpin_lo = (LinearLayout) findViewById(R.id.shangpin_lo);
        ll_qingdan = (NoScrollGridView) findViewById(R.id.ll_qingdan1);
        findViewById(R.id.zj).setOnClickListener(this);
        findViewById(R.id.guke_ll).setOnClickListener(this);

        findViewById(R.id.yyd).setOnClickListener(this);//优惠
        findViewById(R.id.history).setOnClickListener(this);//历史单据
        guke_cb = (CheckBox) findViewById(R.id.guke_cb);
        guke_cb.setEnabled(false);
        guke_lo = (LinearLayout) findViewById(R.id.guke_lo);
        findViewById(R.id.shangoin_ll).setOnClickListener(this);
        findViewById(R.id.sys).setOnClickListener(this);
        findViewById(R.id.setupdingdan).setOnClickListener(this);
        shangpin_cb = (CheckBox) findViewById(R.id.shangpin_cb);
        shangpin_cb.setEnabled(false);
        fuwuleixing.setOnClickListener(this);
        // Option and shop lists are requested before the existing order's detail. The two requests
        // run independently, so either may answer first.
        initdata();
        if (getIntent().getIntExtra("edit", -1) != -1) {
            String pid = getIntent().getStringExtra("pid");
            initdata2(pid);
        }
        // A long press asks for confirmation and then removes that row from goodlists. Nothing
        // changes if the dialog is cancelled.
        ll_qingdan.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialogCancel alertDialogCancel = new AlertDialogCancel(YuLuDanActivity.this);
                alertDialogCancel.setMessage("真的要删除？");
                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {
                        goodlists.remove(position);
                        // A row being edited moves up when a row above it goes, and is edited no more when it goes.
                        editedPosition = position == editedPosition ? -1 : position < editedPosition ? editedPosition - 1 : editedPosition;
                        // A fresh adapter is set after every change to goodlists, so the grid
                        // always redraws every row from the list.
                        ll_qingdan.setAdapter(new Myadapter());
                        Toast.makeText(YuLuDanActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                    }
                });
                return true;
            }
        });
        // Looks up the goods typed into the id field after a 500 ms pause, handled in mHandler
        // under what 0.
        good_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    // Removing every pending message also drops a card-number lookup still waiting
                    // from the other field, so only the most recent typing of either field is
                    // looked up.
                    mHandler.removeCallbacksAndMessages(null);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = keyword;
                    // Typing "A1" and then "A12" within 500 ms sends only "A12". Clearing the
                    // field sends nothing and leaves a message already queued in place.
                    mHandler.sendMessageDelayed(msg, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Looks up a member by card number after the same 500 ms pause, under what 1.
        client_vipnum_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isPhoneSearch is true while a phone search fills this field with the found card
                // number, so that text change starts no second lookup.
                if (!isPhoneSearch) {
                    final String keyword = s.toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        mHandler.removeCallbacksAndMessages(null);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = keyword;
                        mHandler.sendMessageDelayed(msg, 500);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The shop defaults to the value from SharedUtil.getGrp_auth() and the storage to "CA".
        // These ids go into the first added row unless the user picks others, and every add clears
        // them.
        dmendian.setText(SharedUtil.getGrp_auth());
        SaShid = SharedUtil.getGrp_auth();
        cangku.setText("CA");
        SaStid = "CA";
        // The user is fetched only for the staff name shown on each row (line5). Rows drawn before
        // it arrives show no name until the grid is rebuilt.
        getUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume, so keyboard tracking starts once the screen is in front.
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        HttpHelper.userInfo(new ObjectCallBack<UserInfor.DataBean>(this, false) {
            @Override
            public void onSuccess(String message, UserInfor.DataBean data) {

                // Kept for Myadapter, which checks it for null before each use.
                user = data;
            }
        });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //oldBottom是上次记录的底部位置，bottom是当次记录的底部位置，高度自然就是软键盘的高度
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // With keyHeight 640, a bottom edge falling from 1920 to 1100 is a drop of 820, so the
            // bottom bar hides while the keyboard is up. A zero old or new bottom, as in a first
            // layout pass, is ignored.
            bootom_lay.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // The reverse rise of more than keyHeight means the keyboard closed, so the bottom bar
            // comes back.
            bootom_lay.setVisibility(View.VISIBLE);
        }
    }

    private void initdata2(String pid) {
        // Fills the order-level and customer fields and the matching yuLuZiTiParams values from
        // the saved order. goodlists is not touched here.
        HttpHelper.preSaleDetail(pid, new ObjectCallBack<YUDeTail.DataBean>(this) {
            @Override
            public void onSuccess(String message, YUDeTail.DataBean data) {
                yulu = data;
                dan_type11.setText(data.getDlxname());
                yuLuZiTiParams.Satype = data.getSatype();
                client_name_tv.setText(data.getSacuName());
                yuLuZiTiParams.SacuName = data.getSacuName();

                // This text change sets off the card-number watcher, so 500 ms later a member
                // search by this card runs and overwrites the name and phone fields with whatever
                // it returns.
                client_vipnum_tv.setText(data.getCardNumber());
                yuLuZiTiParams.CardNumber = data.getCardNumber();


                client_tell_tv.setText(data.getSacuPhone());
                yuLuZiTiParams.SacuPhone = data.getSacuPhone();

                client_phone_tv.setText(data.getSamoPhone());
                yuLuZiTiParams.SamoPhone = data.getSamoPhone();
                client_tell_tv.setText(data.getSacuPhone());
                yuLuZiTiParams.SacuPhone = data.getSacuPhone();
                client_yewutell_tv.setText(data.getRechargePhone());
                yuLuZiTiParams.RechargePhone = data.getRechargePhone();
                client_beizhu_et.setText(data.getSacuNeed());
                yuLuZiTiParams.SacuNeed = data.getSacuNeed();
                shangjia_beizhu_et.setText(data.getSaRemark());
                // The category, customer type and source labels are only shown here. Their ids go
                // into yuLuZiTiParams just below, which is what is sent.
                shang_type.setText(data.getGmaxdesc());
                c_tyoe.setText(data.getCtype_desc());
                c_soure.setText(data.getCsource_desc());
                yuLuZiTiParams.SacuSource = data.getSacuSource();
                yuLuZiTiParams.SacuType = data.getSacuType();
                yuLuZiTiParams.gmaxid = data.getGmaxid();
                yuLuZiTiParams.SaRemark = data.getSaRemark();
            }
        });
    }

    private void initdata() {
        // Picks the default ticket type and the pickup sale type from the options. If neither
        // matches, SaTktype stays null and the sale type field stays empty.
        HttpHelper.optionList("ZT", new ObjectCallBack<YLxuanxiangBean.DataBean>() {
            @Override
            public void onSuccess(String message, YLxuanxiangBean.DataBean data) {
                data1 = data;
                for (YLxuanxiangBean.DataBean.TktypeBean tktypeBean : data.getTktype()
                        ) {
                    // The first ticket type whose is_default is "1" wins. Its id is kept as a
                    // string in SaTktype, and its value is shown and kept in SaTkValue.
                    if ("1".equals(tktypeBean.getIs_default())) {
                        SaTktype = tktypeBean.getId() + "";
                        SaTkValue = tktypeBean.getValue();
                        fuwuleixing.setText(tktypeBean.getValue());
                        break;
                    }
                }
                for (YLxuanxiangBean.DataBean.SaTypeBean saTypeBean : data1.getSaType()
                        ) {
                    // Only the sale type whose "name(id)" label equals "自提单(ZT)" is chosen. The
                    // same label format is shown in MyadapterQ's default branch.
                    if ("自提单(ZT)".equals(saTypeBean.getDlxname() + "(" + saTypeBean.getDlxid() + ")")) {
                        dan_type11.setText(saTypeBean.getDlxname() + "(" + saTypeBean.getDlxid() + ")");
                        yuLuZiTiParams.Satype = saTypeBean.getDlxid();
                        break;
                    }
                }
            }
        });
        // The result is kept only in shopBean. The shop and storage popups read from it when they
        // open.
        HttpHelper.ShopAndStorage(new ObjectCallBack<ShopAndStorge.DataBean>(this) {
            @Override
            public void onSuccess(String message, ShopAndStorge.DataBean data) {
                shopBean = data;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click is swallowed until both the option lists (data1) and the shop/storage lists
        // (shopBean) have arrived. A click while either is null only starts both requests again, so
        // the user has to click a second time.
        if (data1 == null) {
            initdata();
            return;
        }
        if (shopBean == null) {
            initdata();
            return;
        }
        switch (v.getId()) {

            case R.id.rd1:
                // The two radio buttons set the address flag to "1" or "0". If neither is tapped
                // the flag is left as yuLuZiTiParams initialised it.
                yuLuZiTiParams.ynupdate_address = "1";
                break;
            case R.id.rd2:
                yuLuZiTiParams.ynupdate_address = "0";
                break;
            case R.id.dan_type11:
                // Type 6 falls into MyadapterQ's default branch, so this popup lists the sale
                // types from data1.
                type = 6;
                View view5 = View.inflate(this, R.layout.popwindow, null);
                ListView menulist5 = (ListView) view5.findViewById(R.id.menulist);
                menulist5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes data1's sale types directly, which matches because
                        // the adapter lists them in the same order.
                        yuLuZiTiParams.Satype = data1.getSaType().get(position).getDlxid();
                        dan_type11.setText(data1.getSaType().get(position).getDlxname() + "(" + data1.getSaType().get(position).getDlxid() + ")");
                        pop5.dismiss();
                        isPopShow5 = true;
                    }
                });
                menulist5.setAdapter(new MyadapterQ());
                // This popup is a fixed 300 pixels wide. The category, customer and ticket popups
                // take the width of the field they drop from.
                pop5 = new PopupWindow(view5, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pop5.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop5.setFocusable(true);
                isPopShow5 = true;
                pop5.showAsDropDown(dan_type11, 0, 0);
                isPopShow5 = false;
                break;
            case R.id.shang_type:
                type = 1;
                View view = View.inflate(this, R.layout.popwindow, null);
                ListView menulist = (ListView) view.findViewById(R.id.menulist);
                menulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        yuLuZiTiParams.gmaxid = data1.getGoodsMax().get(position).getGmaxid();
                        shang_type.setText(data1.getGoodsMax().get(position).getGmaxdesc());
                        pop.dismiss();
                        isPopShow = true;
                    }
                });
                menulist.setAdapter(new MyadapterQ());
                pop = new PopupWindow(view, shang_type.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

                pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop.setFocusable(true);
                isPopShow = true;
                pop.showAsDropDown(shang_type, 0, 0);
                isPopShow = false;
                break;
            case R.id.c_tyoe:
                type = 2;
                View view3 = View.inflate(this, R.layout.popwindow, null);
                ListView menulist3 = (ListView) view3.findViewById(R.id.menulist);
                menulist3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        yuLuZiTiParams.SacuType = data1.getCusType().get(position).getCtype_id();
                        c_tyoe.setText(data1.getCusType().get(position).getCtype_desc());
                        pop3.dismiss();
                        isPopShow3 = true;
                    }
                });
                menulist3.setAdapter(new MyadapterQ());
                pop3 = new PopupWindow(view3, c_tyoe.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pop3.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop3.setFocusable(true);
                isPopShow3 = true;
                pop3.showAsDropDown(c_tyoe, 0, 0);
                isPopShow3 = false;
                break;
            case R.id.c_soure:
                type = 3;
                View view1 = View.inflate(this, R.layout.popwindow, null);
                ListView menulist1 = (ListView) view1.findViewById(R.id.menulist);
                menulist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        yuLuZiTiParams.SacuSource = data1.getCusSource().get(position).getCsource_id();
                        c_soure.setText(data1.getCusSource().get(position).getCsource_desc());
                        pop1.dismiss();
                        isPopShow1 = true;

                    }
                });
                menulist1.setAdapter(new MyadapterQ());
                pop1 = new PopupWindow(view1, c_soure.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pop1.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop1.setFocusable(true);
                isPopShow1 = true;
                pop1.showAsDropDown(c_soure, 0, 0);
                isPopShow1 = false;
                break;
            case R.id.zuijinvip:
                // Shows recent members. Picking one fills the name, phones and card number.
                getVipList();
                break;
            case R.id.phone_dr:
                if (TextUtils.isEmpty(client_phone_tv.getText().toString().trim())) {
                    Toast.makeText(this, "号码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The flag is set before the request so that the card number written back in
                    // getVipListbyphone starts no card lookup.
                    isPhoneSearch = true;
                    getVipListbyphone(client_phone_tv.getText().toString().trim(), "");
                }
                break;
            case R.id.sys:
                // The scanned code comes back in onActivityResult under request code 124 and
                // becomes the goods id.
                Intent intent11 = new Intent(this, ScanQRCodeActivity.class);
                intent11.putExtra("yulu", 1234);
                startActivityForResult(intent11, 124);
                break;
            case R.id.cangku:
                type = 5;
                // Holds only the storages of the selected shop. With shop "S1", only storages
                // whose shop id is "S1" are listed. With no shop selected the list stays empty and
                // the popup shows every storage in shopBean instead.
                storageBeenlist = new ArrayList<>();
                if (!TextUtils.isEmpty(SaShid)) {
                    for (int i = 0; i < shopBean.getStorage().size(); i++) {
                        if (SaShid.equals(shopBean.getStorage().get(i).getShid())) {
                            storageBeenlist.add(shopBean.getStorage().get(i));
                        }
                    }
                }
                View view2 = View.inflate(this, R.layout.pop123, null);
                ListView menulist2 = (ListView) view2.findViewById(R.id.menulist);
                menulist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The same empty-SaShid test is used by MyadapterQ for type 5, so the
                        // clicked position indexes the same list the popup drew.
                        if (!TextUtils.isEmpty(SaShid)) {
                            cangku.setText(storageBeenlist.get(position).getStid());
                            SaStid = storageBeenlist.get(position).getStid();
                            // SaShid1 records the picked storage's shop. MyadapterQ tests it to
                            // choose where type 4 row text comes from.
                            SaShid1 = storageBeenlist.get(position).getShid();
                            SaStiddes = storageBeenlist.get(position).getStid();
                        } else {

                            cangku.setText(shopBean.getStorage().get(position).getStid());
                            SaStid = shopBean.getStorage().get(position).getStid();
                            SaShid1 = shopBean.getStorage().get(position).getShid();
                            SaStiddes = shopBean.getStorage().get(position).getStid();
                        }
                        pop2.dismiss();
                        isPopShow2 = true;
                    }
                });
                menulist2.setAdapter(new MyadapterQ());
                pop2 = new PopupWindow(view2, cangku.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pop2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop2.setFocusable(true);
                isPopShow1 = true;

                // 弹窗显示在库房控件上方
                view2.measure(0, 0);
                // Measuring with 0, 0 (unspecified) gives the popup's natural height. With the
                // storage field at y 1500 and a popup 400 pixels tall, the popup's top is placed
                // at 1100, so it ends just above the field.
                int[] location2 = new int[2];
                cangku.getLocationOnScreen(location2);
                pop2.showAtLocation(cangku, Gravity.NO_GRAVITY, location2[0], location2[1] - view2.getMeasuredHeight());

                break;
            case R.id.dmendian:
                type = 4;
                // This is rebuilt from shopBean each time the popup opens.
                branchShopBeenlist = new ArrayList<>();
                // Every branch shop is listed. Selecting one replaces SaShid, which then changes
                // what the storage popup offers.
                branchShopBeenlist.addAll(shopBean.getBranchShop());
                View view4 = View.inflate(this, R.layout.pop123, null);
                ListView menulist14 = (ListView) view4.findViewById(R.id.menulist);
                menulist14.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // branchShopBeenlist is a full copy of shopBean's branch shops, so both
                        // branches index the same entries in the same order.
                        if (!TextUtils.isEmpty(SaShid)) {

                            dmendian.setText(branchShopBeenlist.get(position).getShid());
                            SaShid = branchShopBeenlist.get(position).getShid();
                            SaShiddes = branchShopBeenlist.get(position).getShid();
                        } else {
                            dmendian.setText(shopBean.getBranchShop().get(position).getShid());
                            SaShid = shopBean.getBranchShop().get(position).getShid();
                            SaShiddes = shopBean.getBranchShop().get(position).getShid();
                        }
                        pop4.dismiss();
                        isPopShow4 = true;
                    }
                });
                menulist14.setAdapter(new MyadapterQ());
                // Like the storage popup, it is measured and placed with its bottom edge at the
                // top of the shop field.
                pop4 = new PopupWindow(view4, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pop4.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop4.setFocusable(true);
                isPopShow4 = true;

                // 弹窗显示在门店控件上方
                view4.measure(0, 0);
                int[] location4 = new int[2];
                dmendian.getLocationOnScreen(location4);
                pop4.showAtLocation(dmendian, Gravity.NO_GRAVITY, location4[0], location4[1] - view4.getMeasuredHeight());

                break;
            case R.id.fuwuleixing:
                type = 7;
                View view7 = View.inflate(this, R.layout.popwindow, null);
                ListView menulist7 = (ListView) view7.findViewById(R.id.menulist);
                menulist7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        fuwuleixing.setText(data1.getTktype().get(position).getValue());
                        SaTktype = data1.getTktype().get(position).getId() + "";
                        SaTkValue = data1.getTktype().get(position).getValue() + "";
                        pop6.dismiss();
                        isPopShow6 = true;
                    }
                });
                menulist7.setAdapter(new MyadapterQ());
                pop6 = new PopupWindow(view7, fuwuleixing.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pop6.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop6.setFocusable(true);
                isPopShow6 = true;
                pop6.showAsDropDown(fuwuleixing, 0, 0);
                isPopShow6 = false;
                break;
            //优惠
            case R.id.yyd:
                // The discount screen needs both a goods id and a shop. Because each add clears
                // SaShid, a shop has to be picked again before a discount can be chosen for the
                // next row.
                if (TextUtils.isEmpty(good_id.getText().toString().trim()) || TextUtils.isEmpty(SaShid)) {
                    Toast.makeText(this, "门店和商品号都要填", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, YouhuiActivity.class);
                    intent.putExtra("SaGid", good_id.getText().toString().trim());
                    intent.putExtra("SaShid", SaShid);
                    // The voucher id and amount come back in onActivityResult under request code
                    // 1990.
                    startActivityForResult(intent, 1990);

                }

                break;
            //         添加
            case R.id.zj:
                isshop = false;
                // Adds a new row, or replaces the row being edited, with the current goods fields
                // and the ids chosen in the popups.
                Goodlist goodlist = new Goodlist();
                String good_num_tv = good_num.getText().toString().trim();
                String good_miaoshu_tv = good_miaoshu.getText().toString().trim();
                String good_id_tv = good_id.getText().toString().trim();
                String good_price_tv = good_price.getText().toString().trim();
                String dmendian_tv = dmendian.getText().toString().trim();
                String cangku_tv = cangku.getText().toString().trim();
                // A sale type must be chosen first. Then quantity, description, goods id, price,
                // shop and storage must all be non-empty; the check uses the displayed shop and
                // storage text, not the ids.
                if (TextUtils.isEmpty(dan_type11.getText().toString().trim())) {
                    Toast.makeText(this, "请选择单类型", Toast.LENGTH_SHORT).show();
                } else {

                    if (TextUtils.isEmpty(good_num_tv) || TextUtils.isEmpty(good_miaoshu_tv) || TextUtils.isEmpty(good_id_tv) || TextUtils.isEmpty(good_price_tv) || TextUtils.isEmpty(dmendian_tv) || TextUtils.isEmpty(cangku_tv)) {
                        Toast.makeText(this, "商品信息必须全部填满", Toast.LENGTH_SHORT).show();
                    } else {
                        // The row takes its ids from the fields set by the popups (SaShid, SaStid,
                        // SaTktype and the rest), not from the displayed text. Voucherid1 is ""
                        // unless a discount was chosen or the row being edited had one.
                        goodlist.SaGid = good_id_tv;
                        goodlist.SaQty = good_num_tv;
                        goodlist.Voucherid = Voucherid1;
                        goodlist.SaStid = SaStid;
                        goodlist.SaShid = SaShid;
                        goodlist.SaSalePrice = good_price_tv;
                        goodlist.intro = good_miaoshu_tv;
                        goodlist.SaShiddes = SaShiddes;
                        goodlist.SaStiddes = SaStiddes;
                        goodlist.SaTktype = SaTktype;
                        goodlist.SaTkValue = SaTkValue;
                        // editedPosition is -1 for a new line. Otherwise it is the row picked with the
                        // edit icon: that row is replaced in place, then editedPosition is reset so the
                        // next add appends again.
                        if (editedPosition == -1) {
                            goodlists.add(goodlist);
                            ll_qingdan.setAdapter(new Myadapter());
                        } else {
                            goodlists.remove(editedPosition);
                            goodlists.add(editedPosition, goodlist);
                            ll_qingdan.setAdapter(new Myadapter());
                            editedPosition = -1;
                        }
                        // After each add the shop, storage, voucher, description, goods id and
                        // price are cleared, so the next row needs a new shop and storage pick.
                        // The quantity and ticket type are kept.
                        dmendian.setText("");
                        cangku.setText("");
                        SaShid = "";
                        SaShid1 = "";
                        SaStid = "";
                        SaStid1 = "";
                        SaShiddes = "";
                        SaStiddes = "";
                        Voucherid1 = "";
                        good_miaoshu.setText("");
                        // Clearing the goods id starts no lookup, because the watcher ignores
                        // empty text.
                        good_id.setText("");
                        good_price.setText("");
                    }
                }
                break;
            case R.id.setupdingdan:
                // Customer fields are read from the inputs only now, so edits made after the
                // detail was loaded are the ones sent.
                yuLuZiTiParams.SacuName = client_name_tv.getText().toString().trim();
                yuLuZiTiParams.CardNumber = client_vipnum_tv.getText().toString().trim();
                yuLuZiTiParams.SamoPhone = client_phone_tv.getText().toString().trim();
                yuLuZiTiParams.SacuPhone = client_tell_tv.getText().toString().trim();
                yuLuZiTiParams.RechargePhone = client_yewutell_tv.getText().toString().trim();
                yuLuZiTiParams.SacuNeed = client_beizhu_et.getText().toString().trim();
                yuLuZiTiParams.SaRemark = shangjia_beizhu_et.getText().toString().trim();
                Gson gson = new Gson();
                // Whatever goodlists holds is sent as a JSON array; an empty list gives "[]". The
                // same add request is used whether or not the screen was opened for an existing
                // order.
                yuLuZiTiParams.goodsList = gson.toJson(goodlists);
                doevent();
                break;
            case R.id.dd_ll:
                // Each of these rows expands or collapses its section and keeps its disabled
                // checkbox in step with it.
                if (!dd_cb.isChecked()) {
                    dd_vv.setVisibility(View.VISIBLE);
                    dd_cb.setChecked(true);
                } else {
                    dd_vv.setVisibility(View.GONE);
                    dd_cb.setChecked(false);
                }
                break;
            case R.id.dingdantype_ll:
                if (!dingdan_cb.isChecked()) {
                    dingdan_typell.setVisibility(View.VISIBLE);
                    dingdan_cb.setChecked(true);
                } else {
                    dingdan_typell.setVisibility(View.GONE);
                    dingdan_cb.setChecked(false);
                }
                break;
            case R.id.guke_ll:
                if (!guke_cb.isChecked()) {
                    guke_lo.setVisibility(View.VISIBLE);
                    guke_cb.setChecked(true);
                } else {
                    guke_lo.setVisibility(View.GONE);
                    guke_cb.setChecked(false);
                }
                break;
            case R.id.shangoin_ll:
                if (!shangpin_cb.isChecked()) {
                    shangpin_lo.setVisibility(View.VISIBLE);
                    shangpin_cb.setChecked(true);
                } else {
                    shangpin_lo.setVisibility(View.GONE);
                    shangpin_cb.setChecked(false);
                }
                break;
            case R.id.history:
                // Opens the order history screen, with no result expected back.
                Intent intent = new Intent(YuLuDanActivity.this, HistoryActivity.class);
                startActivity(intent);
                break;
        }


    }

    /**
     * Runs on the main thread, so the lookup callbacks can update views directly. Message 0 is a
     * goods lookup and message 1 a card-number member lookup.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String keyword = (String) msg.obj;
                // The keyword is the goods id text at the moment of typing, after the 500 ms
                // pause.
                HttpHelper.goodsInfo(keyword, new ObjectCallBack<GoodINFO.DataBean>(YuLuDanActivity.this, false) {
                    @Override
                    public void onSuccess(String message, GoodINFO.DataBean data) {
                        // Kept as the base for the voucher calculation in onActivityResult.
                        data2 = data;
                        good_miaoshu.setText(data.getGdesc());
                        // The full price is back, so a voucher picked before no longer applies;
                        // the goods of the row being edited come back with that row's price and voucher.
                        boolean edited = editedPosition != -1 && keyword.equals(goodlists.get(editedPosition).SaGid);
                        good_price.setText(edited ? goodlists.get(editedPosition).SaSalePrice : data.getGsale_price());
                        Voucherid1 = edited ? goodlists.get(editedPosition).Voucherid : "";
                    }

                    @Override
                    public void onStatusError(String info, String code, int status) {
                        // Clearing data2 on a failed lookup stops a later voucher result from
                        // being applied to an earlier goods' price.
                        data2 = null;
                    }

                    @Override
                    public void onError(String message, String detail, int code) {
                        data2 = null;
                        super.onError(message, detail, code);
                    }
                });

            }
            if (msg.what == 1) {
                String keyword = (String) msg.obj;
                // Searches by card number only, with an empty phone.
                getVipListbyphone("", keyword);
            }
        }
    };
    private EditText good_price;

    /**
     * Searches members by phone or card number. A successful result overwrites the name and both
     * phone fields.
     */
    private void getVipListbyphone(String phone, String cardNumber) {
        HttpHelper.searchMember(phone, cardNumber, new ObjectCallBack<ZuijinVIPbena.DataBean>() {
            @Override
            public void onSuccess(String message, ZuijinVIPbena.DataBean data) {

                client_name_tv.setText(data.getSacuName());
                client_phone_tv.setText(data.getSamoPhone());
                client_tell_tv.setText(data.getSacuPhone());
                // The card field is written only for a phone search. The flag is reset after
                // setText, so the watcher still sees it as true and starts no second lookup.
                if (isPhoneSearch) {
                    client_vipnum_tv.setText(data.getCardNumber());
                    isPhoneSearch = false;
                }
            }
        });
    }

    /**
     * The voucher id applied to the goods now being entered. It is cleared by each add and by each
     * goods lookup that is not for the row being edited.
     */
    String Voucherid1 = "";
    /**
     * The ticket type id and label, first set from the default option and copied into each row.
     */
    String SaTktype;
    String SaTkValue;
    /**
     * The selected shop and storage ids. They feed each row, the storage filter and the discount
     * screen.
     */
    String SaShid;
    String SaStid;
    /**
     * The shop of the last picked storage. MyadapterQ tests it for shop popup text.
     */
    String SaShid1;
    String SaStid1;
    /**
     * Shop and storage description values copied into each row. The popups set them to the same
     * ids that are shown.
     */
    String SaShiddes;
    String SaStiddes;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a voucher result together with goods data from a successful lookup changes the
        // price. Without data2 the result is ignored.
        if (requestCode == 1990 && resultCode == RESULT_OK && data2 != null) {
            Voucherid1 = data.getStringExtra("vid");
            // This relies on data2 from the last goods lookup, and is skipped while there is none.
            // The voucher amount is subtracted from the sale price, and the result never goes
            // below 0: price 100 with voucher 30 gives "70.0", and voucher 120 gives "0".
            float price = Float.parseFloat(data2.getGsale_price());
            float voucherPrice = Float.parseFloat(data.getStringExtra("price"));
            if (voucherPrice >= price) {
                good_price.setText("0");
            } else {
                good_price.setText((price - voucherPrice) + "");
            }
        } else if (requestCode == 124 && resultCode == RESULT_OK) {
            // Setting the scanned id sets off the goods-id watcher, which looks the goods up 500
            // ms later.
            good_id.setText(data.getStringExtra("SID"));
        }
    }

    /**
     * The goods from the last successful lookup, or null after a failed one.
     */
    GoodINFO.DataBean data2;
    /**
     * True between a phone search starting and its successful result.
     */
    boolean isPhoneSearch = false;

    private void getVipList() {
        // Only a non-empty list opens the selector. Otherwise a toast says there are no recent
        // members.
        HttpHelper.neweastMembers(new ArrayCallBack<ZuijinVIPbena.DataBean>(this) {
            @Override
            public void onSuccess(final ArrayList<ZuijinVIPbena.DataBean> data) {
                if (data != null && data.size() != 0) {
                    VipSelectUtil v = new VipSelectUtil(YuLuDanActivity.this, zuijinvip, data);
                    v.showShareWindow();
                    v.setShareCallback(new VipSelectUtil.ShareCallback() {
                        @Override
                        public void shareCallback(View view, ZuijinVIPbena.DataBean dataBean) {

                            client_name_tv.setText(dataBean.getSacuName());
                            client_phone_tv.setText(dataBean.getSamoPhone());
                            client_tell_tv.setText(dataBean.getSacuPhone());
                            // Setting the card number sets off the card watcher, so a member
                            // search by that card follows 500 ms later and may overwrite the
                            // fields just filled.
                            client_vipnum_tv.setText(dataBean.getCardNumber());
                        }
                    });
                } else {
                    Toast.makeText(YuLuDanActivity.this, "暂无最近会员", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void doevent() {
        // On success the returned message is shown, or a default text if it is empty, and the
        // screen closes. Failures are left to ObjectCallBack.
        HttpHelper.preSaleAdd(yuLuZiTiParams, new ObjectCallBack<ZitiBackbean.DataBean>(this) {

            @Override
            public void onSuccess(String message, ZitiBackbean.DataBean data) {
                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(YuLuDanActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(YuLuDanActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }

    /**
     * Index into goodlists of the row opened with the edit icon, or -1 when the goods fields
     * describe a new row. Delete and add keep it in range.
     */
    int editedPosition = -1;

    /**
     * Draws each goods row from goodlists. getItem and getItemId are not used for the rows.
     */
    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return goodlists == null ? 0 : goodlists.size();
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
            // Each row is inflated fresh, without reusing convertView, so no state such as the
            // voucher badge carries over from another row.
            View view = View.inflate(YuLuDanActivity.this, R.layout.item_qingdan, null);

            TextView name = (TextView) view.findViewById(R.id.name156);
            TextView line1 = (TextView) view.findViewById(R.id.line1156);
            TextView line2 = (TextView) view.findViewById(R.id.line2156);
            TextView line3 = (TextView) view.findViewById(R.id.line3156);
            TextView line4 = (TextView) view.findViewById(R.id.line4156);
            TextView line5 = (TextView) view.findViewById(R.id.line5156);
            TextView ps = (TextView) view.findViewById(R.id.ps156);
            TextView yhj = (TextView) view.findViewById(R.id.yhj);
            TextView count = (TextView) view.findViewById(R.id.count156);
            ImageView edite = (ImageView) view.findViewById(R.id.edite156);
            name.setText(goodlists.get(position).intro);
            // Quantity is shown as "X" plus the value, e.g. "X2". The price below is shown as "￥"
            // plus the stored string.
            count.setText("X" + goodlists.get(position).SaQty);
            line1.setText(goodlists.get(position).SaGid);
            line2.setText(goodlists.get(position).SaShid);
            line3.setText(goodlists.get(position).SaStid);
            line4.setText(goodlists.get(position).SaTkValue);
            System.out.println("SaShid=>" + goodlists.get(position).SaShid + ", SaStid=>" + goodlists.get(position).SaStid);
            ps.setText("￥" + goodlists.get(position).SaSalePrice);
            // The voucher badge appears only for rows with a non-empty Voucherid.
            if (!TextUtils.isEmpty(goodlists.get(position).Voucherid)) {
                yhj.setVisibility(View.VISIBLE);
            }
            edite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recording the position first lets the goods lookup, started by setting the
                    // goods id below, recognise this row and keep its price and voucher.
                    editedPosition = position;
                    // The fields and the voucher are filled from the row in goodlists; in edit
                    // mode (int extra "edit" present) its shop and storage texts come back too.
                    if (getIntent().getIntExtra("edit", -1) != -1) {
                        isshop = true;
                        Voucherid1 = goodlists.get(position).Voucherid;
                        SaShid = goodlists.get(position).SaShid;
                        good_num.setText(goodlists.get(position).SaQty);
                        good_miaoshu.setText(goodlists.get(position).intro);
                        dmendian.setText(goodlists.get(position).SaShid);
                        cangku.setText(goodlists.get(position).SaStid);
                        good_id.setText(goodlists.get(position).SaGid);
                        good_price.setText(goodlists.get(position).SaSalePrice);
                        SaStid = goodlists.get(position).SaStid;
                        SaShiddes = goodlists.get(position).SaShiddes;
                        SaStiddes = goodlists.get(position).SaStiddes;
                        SaStid = goodlists.get(position).SaStid;

                        SaShid = goodlists.get(position).SaShid;

                        // Redraws the grid from goodlists. The row itself is not changed until the
                        // next add replaces it.
                        notifyDataSetChanged();
                    } else {
                        // Outside edit mode SaShiddes and SaStiddes are not restored from the row,
                        // so a re-added row takes whatever those fields hold at that time.
                        isshop = true;
                        Voucherid1 = goodlists.get(position).Voucherid;
                        SaShid = goodlists.get(position).SaShid;
                        good_num.setText(goodlists.get(position).SaQty);
                        good_miaoshu.setText(goodlists.get(position).intro);
                        good_id.setText(goodlists.get(position).SaGid);
                        good_price.setText(goodlists.get(position).SaSalePrice);
                        dmendian.setText(goodlists.get(position).SaShid);
                        cangku.setText(goodlists.get(position).SaStid);
                        SaShid = goodlists.get(position).SaShid;
                        SaStid = goodlists.get(position).SaStid;
                        notifyDataSetChanged();
                    }
                }
            });
            // Shows the logged-in user's name once getUserInfo has returned.
            if (user != null) {
                line5.setText(user.getEname());
            }
            return view;
        }
    }

    /**
     * Backs every selection popup. The current value of type decides both the count and each row's
     * text, so they always describe the same list.
     */
    class MyadapterQ extends BaseAdapter {

        @Override
        public int getCount() {
            if (type == 1) {
                return data1.getGoodsMax() == null ? 0 : data1.getGoodsMax().size();
            } else if (type == 2) {
                return data1.getCusType() == null ? 0 : data1.getCusType().size();
            } else if (type == 3) {
                return data1.getCusSource() == null ? 0 : data1.getCusSource().size();
            } else if (type == 4) {
                // Either way the count comes from branchShopBeenlist. The row text in getView
                // comes from it or from shopBean's branch shops, which hold the same entries.
                if (!TextUtils.isEmpty(SaShid1)) {
                    return branchShopBeenlist == null ? 0 : branchShopBeenlist.size();
                } else {
                    return branchShopBeenlist == null ? 0 : branchShopBeenlist.size();
                }
            } else if (type == 5) {
                // Matches the storage popup's click handler: the filtered list while a shop is
                // selected, otherwise every storage.
                if (!TextUtils.isEmpty(SaShid)) {
                    return storageBeenlist == null ? 0 : storageBeenlist.size();
                } else {
                    return shopBean.getStorage() == null ? 0 : shopBean.getStorage().size();
                }
            } else if (type == 7) {
                return data1.getTktype() == null ? 0 : data1.getTktype().size();
            } else {
                // The default branch covers type 6 and any type not listed above.
                return data1.getSaType() == null ? 0 : data1.getSaType().size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(YuLuDanActivity.this, R.layout.pop_menuitem, null);
            TextView name = (TextView) view.findViewById(R.id.menuitem);
            if (type == 1) {
                name.setText(data1.getGoodsMax().get(position).getGmaxdesc());
            } else if (type == 2) {
                name.setText(data1.getCusType().get(position).getCtype_desc());

            } else if (type == 3) {
                name.setText(data1.getCusSource().get(position).getCsource_desc());

            } else if (type == 4) {
                if (!TextUtils.isEmpty(SaShid1)) {
                    name.setText(branchShopBeenlist.get(position).getShid());
                } else {
                    name.setText(shopBean.getBranchShop().get(position).getShid());
                }
            } else if (type == 5) {
                if (!TextUtils.isEmpty(SaShid)) {
                    name.setText(storageBeenlist.get(position).getStid());
                } else {
                    name.setText(shopBean.getStorage().get(position).getStid());
                }
            } else if (type == 7) {
                name.setText(data1.getTktype().get(position).getValue());
            } else {
                // Sale types are shown as "name(id)". This is the same label initdata compares to
                // pick the pickup type and that the sale type field displays.
                name.setText(data1.getSaType().get(position).getDlxname() + "(" + data1.getSaType().get(position).getDlxid() + ")");
            }


            return view;
        }
    }
}
