/*
 * Collects the data for one delivery pre-sale order (customer, address, send and install dates,
 * route and install codes, and a list of goods rows) and posts it with HttpHelper.preSaleAdd.
 * initContentView wires the views, sets default store, warehouse and dates, and starts the option,
 * shop/storage and user-info requests; onClick does nothing but re-request those lists until data1
 * and shopBean are both loaded. Every picker popup shares MyadapterQ, which reads the type field
 * on each call, so type is set before each adapter is attached. Goods rows live in goodlists,
 * shown through Myadapter, and editedPosition chooses between append and replace; results from the
 * address, voucher and scan screens return through onActivityResult.
 */
package com.dorrivex.ssdq_employee.index.yuluxiaoshoudan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.dorrivex.ssdq_employee.bean.DefaultRoundCode;
import com.dorrivex.ssdq_employee.bean.GoodINFO;
import com.dorrivex.ssdq_employee.bean.Goodlist;
import com.dorrivex.ssdq_employee.bean.ShopAndStorge;
import com.dorrivex.ssdq_employee.bean.TimeCODE;
import com.dorrivex.ssdq_employee.bean.UserInfor;
import com.dorrivex.ssdq_employee.bean.YLxuanxiangBean;
import com.dorrivex.ssdq_employee.bean.YUDeTail;
import com.dorrivex.ssdq_employee.bean.YuluSendParams;
import com.dorrivex.ssdq_employee.bean.ZuijinVIPbena;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.index.YouhuiActivity;
import com.dorrivex.ssdq_employee.utils.AndroidBugsSolution;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.utils.TIMESelectUtil;
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;
import com.dorrivex.ssdq_employee.weight.NoScrollGridView;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;
import com.dorrivex.ssdq_employee.weight.VipSelectUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnLayoutChangeListener so that a large change in the root view's bottom edge, read as
 * the soft keyboard opening or closing, can hide or show the bottom bar.
 */
public class YuLuSendGoodActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {

    private View activityRootView;
    private EditText client_name_tv;
    private EditText client_vipnum_tv;
    private EditText client_tell_tv;
    private EditText client_yewutell_tv;
    private EditText client_phone_tv;
    private EditText shangjia_beizhu_et;
    private EditText client_beizhu_et;
    private EditText good_num;
    TextView good_miaoshu;
    TextView fuwuleixing;
    private EditText good_id;
    private EditText good_price;
    TextView dmendian;
    TextView cangku, songhuo, z_time, s_time;
    TextView shang_type, dan_type, c_tyoe, c_soure, shengshi;
    RadioButton rd1, rd2;
    TextView zuijinvip, re_cangku, luxianma;
    LinearLayout bootom_lay;
    private EditText qu;
    CheckBox dingdan_cb, dan_cb, guke_cb, shangpin_cb, address_cb, request_cb;
    LinearLayout dingdan_typell, dan_kay, guke_lo, shangpin_lo, address_layput, request_;
    LinearLayout dantype_ll;
    NoScrollGridView ll_qingdan;
    /**
     * Filled once in initContentView from the display height; keyHeight is one third of it and is
     * the threshold onLayoutChange compares against, so a 1920-pixel screen gives 640.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    /**
     * Picks what MyadapterQ lists: 1 goods class, 2 customer type, 3 customer source, 4 stores, 5
     * warehouses, 6 songhuo, 7 route codes, 8 dan_type (handled by the adapter's last else
     * branch), 9 install codes, 10 service type. It must be set before the adapter is built and
     * stay put while that popup is shown.
     */
    int type = 0;
    /**
     * Each popup field holds the most recent popup of its picker and is what that picker's item
     * click dismisses; pop6 is assigned by both the route-code and service-type pickers, so it
     * always refers to whichever of the two was opened last.
     */
    private PopupWindow pop, pop1, pop2, pop3, pop4, pop5, pop6, pop7, pop8;
    /**
     * Branch shops and storages from initdata; the store and warehouse pickers read it without a
     * null check, which holds because onClick only reaches them once it is non-null.
     */
    ShopAndStorge.DataBean shopBean;
    /**
     * Compact yyyyMMdd form of the chosen day, the value installCodeList sends; it starts as
     * tomorrow and both date pickers rewrite it.
     */
    String time2;
    /**
     * Goods rows of the order, kept in display order; the delete, edit and add paths change it by
     * index and setupdingdan turns the whole list into JSON.
     */
    List<Goodlist> goodlists = new ArrayList<>();
    /**
     * Rebuilt on each warehouse-picker click; it holds the storages of store SaShid, and when
     * SaShid is empty it stays empty while the picker reads shopBean's full list instead.
     */
    List<ShopAndStorge.DataBean.StorageBean> storageBeenlist = new ArrayList<>();
    List<ShopAndStorge.DataBean.BranchShopBean> branchShopBeenlist = new ArrayList<>();
    /**
     * Install codes returned for time2; comt's list reads it on every draw, so a newer lookup
     * changes what an existing popup shows.
     */
    TimeCODE timeBean;
    /**
     * Request body. Pickers, the address screen and lookups write into it as the user works, and
     * setupdingdan overwrites its text-field values right before validation.
     */
    YuluSendParams yuLuZiTiParams = new YuluSendParams();
    /**
     * Loaded asynchronously by getUserInfo; rows drawn by Myadapter before it arrives leave the
     * employee name empty.
     */
    private UserInfor.DataBean user;
    boolean isUpdate = false;
    YUDeTail.DataBean yulu;
    /**
     * Option lists (order types, goods classes, customer types and sources, route codes, service
     * types); every picker except store, warehouse and install code reads it.
     */
    YLxuanxiangBean.DataBean data1;
    /**
     * Result of the last goods lookup, or null after a failed one; the voucher result in
     * onActivityResult is applied only while it is non-null, since its sale price is the base of
     * the discount.
     */
    GoodINFO.DataBean data2;
    View view123;
    /**
     * True from the phone search button until that lookup succeeds. While true the card watcher
     * posts nothing, so filling the card field from the result does not start a second lookup by
     * card, and the result's card number is copied into the field.
     */
    boolean isPhoneSearch = false;

    /**
     * Runs on the main looper, so its callbacks can touch views. Message 0 is the debounced goods
     * lookup from good_id, message 1 the debounced member lookup from the card field; the watchers
     * post both with a 500 ms delay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String keyword = (String) msg.obj;
                HttpHelper.goodsInfo(keyword, new ObjectCallBack<GoodINFO.DataBean>(YuLuSendGoodActivity.this, false) {
                    @Override
                    public void onSuccess(String message, GoodINFO.DataBean data) {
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
                        // A status error also clears data2, so a voucher picked afterwards is
                        // ignored; unlike onError this path does not call the base handler.
                        data2 = null;
                    }

                    @Override
                    public void onError(String message, String detail, int code) {
                        data2 = null;
                        super.onError(message, detail, code);
                    }
                });
            }
            // A card-number search passes an empty phone to getVipListbyphone, the mirror of the
            // phone button, which passes an empty card.
            if (msg.what == 1) {
                String keyword = (String) msg.obj;
                getVipListbyphone("", keyword);
            }
        }
    };

    /**
     * Voucher id for the row in the form. The voucher screen sets it, a new goods lookup clears or
     * restores it, and adding a row copies it into the row before it is cleared.
     */
    String Voucherid1 = "";
    /**
     * Id of the store picked for the current row; the voucher screen needs it, and the warehouse
     * picker filters on it.
     */
    String SaShid = "";
    String SaShiddes = "";
    String SaStid = "";
    String SaStiddes = "";
    /**
     * Shop id of the last warehouse picked; when non-empty, the store picker reads its own copied
     * list instead of shopBean, with the same entries either way.
     */
    String SaShid1 = "";
    /**
     * Id of the picked service type; SaTkValue keeps its display text, and both are copied into
     * each added row.
     */
    String SaTktype = "";

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.yulusendgood_layout;
    }

    @Override
    public void initContentView() {
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            setTitle("修改送货单");
        } else {
            setTitle("预录送货销售单");
        }
        // An "edit" extra makes the form load an existing order by its "pid" extra; preSaleDetail
        // fills the views and the request params from the reply.
        if (getIntent().getIntExtra("edit", -1) != -1) {
            preSaleDetail(getIntent().getStringExtra("pid"));
        }
        AndroidBugsSolution.assistActivity(this, null);
        findViewById(R.id.guke_ll_ll).setOnClickListener(this);
        guke_cb = (CheckBox) findViewById(R.id.guke_ll_cb);
        guke_cb.setEnabled(false);
        guke_lo = (LinearLayout) findViewById(R.id.guke_lo);
        bootom_lay = (LinearLayout) findViewById(R.id.bootom_lay);
        shangpin_lo = (LinearLayout) findViewById(R.id.shangpin_lo);
        findViewById(R.id.shangpin_ll_ll).setOnClickListener(this);
        shangpin_cb = (CheckBox) findViewById(R.id.shangpin_cb_cb);
        rd1 = (RadioButton) findViewById(R.id.rd1);
        rd1.setOnClickListener(this);
        rd2 = (RadioButton) findViewById(R.id.rd2);
        rd2.setOnClickListener(this);
        findViewById(R.id.phone_dr).setOnClickListener(this);
        findViewById(R.id.youhuidan).setOnClickListener(this);
        shangpin_cb.setEnabled(false);
        zuijinvip = (TextView) findViewById(R.id.zuijinvip);
        zuijinvip.setOnClickListener(this);
        // Marks the request as the SH form; options are also requested with "SH" in initdata.
        yuLuZiTiParams.APP_show_type = "SH";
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
        fuwuleixing.setOnClickListener(this);
        good_id = (EditText) findViewById(R.id.good_id);
        good_price = (EditText) findViewById(R.id.good_price);
        // Number input with a decimal point, so prices like 12.5 can be typed.
        good_price.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        dmendian = (TextView) findViewById(R.id.dmendian);
        dmendian.setOnClickListener(this);
        dmendian.setText(SharedUtil.getGrp_auth());
        activityRootView = findViewById(R.id.root_layout);
        // The keyboard threshold is a third of the display height, so only a change that large
        // counts as the keyboard appearing or leaving.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        cangku = (TextView) findViewById(R.id.cangku);
        cangku.setOnClickListener(this);
        songhuo = (TextView) findViewById(R.id.songhuo);
        // The songhuo picker stays wired but hidden, so on this screen the service type is
        // normally picked through fuwuleixing.
        songhuo.setVisibility(View.GONE);
        songhuo.setOnClickListener(this);
        findViewById(R.id.sys).setOnClickListener(this);

        dingdan_typell = (LinearLayout) findViewById(R.id.dingdan_typell);
        dantype_ll = (LinearLayout) findViewById(R.id.dantype_ll);
        dan_kay = (LinearLayout) findViewById(R.id.dan_kay);
        findViewById(R.id.dingdantype_ll).setOnClickListener(this);
        shang_type = (TextView) findViewById(R.id.shang_type);
        dan_type = (TextView) findViewById(R.id.dan_type);
        c_tyoe = (TextView) findViewById(R.id.c_tyoe);
        c_soure = (TextView) findViewById(R.id.c_soure);
        c_soure.setOnClickListener(this);
        c_tyoe.setOnClickListener(this);
        dantype_ll.setOnClickListener(this);
        shang_type.setOnClickListener(this);

        dingdan_cb = (CheckBox) findViewById(R.id.dingdan_cb);
        dan_cb = (CheckBox) findViewById(R.id.dan_cb);
        dingdan_cb.setEnabled(false);
        dan_cb.setEnabled(false);

        address_layput = (LinearLayout) findViewById(R.id.address_layput);
        findViewById(R.id.address_ll).setOnClickListener(this);
        findViewById(R.id.refresh).setOnClickListener(this);
        address_cb = (CheckBox) findViewById(R.id.address_cb);
        shengshi = (TextView) findViewById(R.id.shengshi);
        shengshi.setOnClickListener(this);
        dan_type.setOnClickListener(this);
        qu = (EditText) findViewById(R.id.qu);
        ll_qingdan = (NoScrollGridView) findViewById(R.id.ll_qingdan2);
        address_cb.setEnabled(false);
        findViewById(R.id.history).setOnClickListener(this);

        findViewById(R.id.setupdingdan).setOnClickListener(this);

        request_ = (LinearLayout) findViewById(R.id.request_);
        findViewById(R.id.request_ll).setOnClickListener(this);
        findViewById(R.id.adddingdan).setOnClickListener(this);
        request_cb = (CheckBox) findViewById(R.id.request_cb);
        re_cangku = (TextView) findViewById(R.id.re_cangku);

        luxianma = (TextView) findViewById(R.id.luxianma);
        s_time = (TextView) findViewById(R.id.s_time);
        z_time = (TextView) findViewById(R.id.z_time);
        re_cangku.setOnClickListener(this);
        s_time.setOnClickListener(this);
        z_time.setOnClickListener(this);
        luxianma.setOnClickListener(this);
        request_cb.setEnabled(false);

        // 长按删除
        ll_qingdan.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // The position is captured when the long press happens; the row is removed only if
                // the dialog's callback runs, and the list is redrawn with a fresh adapter.
                AlertDialogCancel alertDialogCancel = new AlertDialogCancel(YuLuSendGoodActivity.this);
                alertDialogCancel.setMessage("真的要删除？");
                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {
                        goodlists.remove(position);
                        // A row being edited moves up when a row above it goes, and is edited no more when it goes.
                        editedPosition = position == editedPosition ? -1 : position < editedPosition ? editedPosition - 1 : editedPosition;
                        ll_qingdan.setAdapter(new Myadapter());
                        Toast.makeText(YuLuSendGoodActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                    }
                });
                // Returning true consumes the long press so it is not also handled as a plain
                // click.
                return true;
            }
        });
        // 商品ID
        good_id.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // This lookup runs for every key event the field passes here, key up included, not
                // just Enter; each reply puts back the catalogue price and clears the voucher.
                // Only onError clears data2 on this path.
                HttpHelper.goodsInfo(good_id.getText().toString().trim(), new ObjectCallBack<GoodINFO.DataBean>(YuLuSendGoodActivity.this, false) {
                    @Override
                    public void onSuccess(String message, GoodINFO.DataBean data) {
                        data2 = data;
                        good_miaoshu.setText(data.getGdesc());
                        good_price.setText(data.getGsale_price());
                        Voucherid1 = "";
                    }

                    @Override
                    public void onError(String message, String detail, int code) {
                        data2 = null;
                        super.onError(message, detail, code);
                    }
                });
                return false;
            }
        });
        good_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    // Clearing all pending messages cancels a waiting goods or card lookup alike,
                    // then posts a new one 500 ms out; typing "A", "AB", "ABC" quickly sends a
                    // single lookup for "ABC". Emptying the field posts nothing and cancels
                    // nothing.
                    mHandler.removeCallbacksAndMessages(null);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = keyword;
                    mHandler.sendMessageDelayed(msg, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 顾客卡号
        client_vipnum_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skipped during a phone search so the card number that search writes in does not
                // start a second member lookup.
                if (!isPhoneSearch) {
                    String keyword = s.toString();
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
        // Default warehouse and store set both the label and the id, so an untouched form already
        // passes the add-row check; the store label replaces the text set from SharedUtil earlier.
        cangku.setText("CA");
        SaStid = "CA";
        dmendian.setText("1900");
        SaShid = "1900";
        // Calendar.set with day+1 is lenient, so on a month's last day the result rolls into the
        // next month; both date fields show tomorrow and time2 gets its compact form.
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day + 1); //向后推一个天也就是加上明天这个数

        Date date = c.getTime();
        String day1 = localTimeStamp2Date(date.getTime() + "", "yyyy-MM-dd");
        s_time.setText(day1);
        z_time.setText(day1);
        time2 = localTimeStamp2Date(date.getTime() + "", "yyyyMMdd");

        // The option and shop/storage lists load here; until both arrive, every click only repeats
        // this request.
        initdata();
        getUserInfo();

    }

    /**
     * Formats a millisecond timestamp string with the given pattern in the default time zone; "0"
     * comes back as "0", and a non-numeric string makes Long.parseLong throw
     * NumberFormatException.
     */
    public static String localTimeStamp2Date(
            String timestampString, String formats) {
        String date;
        if ("0".equals(timestampString)) {
            date = "0";
        } else {
            Long timestamp = Long.parseLong(timestampString);
            date = new SimpleDateFormat(formats).format(new Date(timestamp));
        }
        return date;
    }

    /**
     * The layout listener is attached here rather than in initContentView, so keyboard tracking
     * starts once the activity is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 监听窗口的变化
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * Only stores the employee; Myadapter reads it when rows are drawn.
     */
    private void getUserInfo() {
        HttpHelper.userInfo(new ObjectCallBack<UserInfor.DataBean>(this, false) {
            @Override
            public void onSuccess(String message, UserInfor.DataBean data) {
                user = data;
            }
        });
    }

    /**
     * A zero old or new bottom edge is skipped, which ignores the first layout pass. With
     * keyHeight 640, a bottom moving from 1800 to 1000 (800 less) hides the bar, and moving back
     * shows it.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            bootom_lay.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            bootom_lay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills each view and its matching param. At submit setupdingdan re-reads names, phones,
     * remarks, address line and dates from the views, so only picker values kept here (Satype,
     * SacuType, SacuSource, gmaxid, the Add* ids, road and install codes) survive as loaded.
     */
    private void preSaleDetail(String pid) {
        HttpHelper.preSaleDetail(pid, new ObjectCallBack<YUDeTail.DataBean>(this) {
            @Override
            public void onSuccess(String message, YUDeTail.DataBean data) {
                yulu = data;
                // Satype is also set by initdata's default; whichever reply arrives last decides
                // the type.
                dan_type.setText(data.getDlxname() + "(" + data.getSatype() + ")");
                yuLuZiTiParams.Satype = data.getSatype();
                client_name_tv.setText(data.getSacuName());
                c_tyoe.setText(data.getSacuType());
                yuLuZiTiParams.SacuName = data.getSacuName();
                yuLuZiTiParams.SacuType = data.getSacuType();
                client_vipnum_tv.setText(data.getCardNumber());
                shang_type.setText(data.getGmaxdesc());
                // c_tyoe was set from getSacuType just above; this second set with the description
                // text is the one shown.
                c_tyoe.setText(data.getCtype_desc());
                c_soure.setText(data.getCsource_desc());
                yuLuZiTiParams.SacuSource = data.getSacuSource();
                yuLuZiTiParams.SacuType = data.getSacuType();
                yuLuZiTiParams.gmaxid = data.getGmaxid();
                // The address label joins four parts with no separator; the matching ids go into
                // the params below.
                shengshi.setText(data.getProvincename() + data.getDname() + data.getGrpname() + data.getAddCommunity());
                yuLuZiTiParams.AddProvince = data.getAddProvince();
                yuLuZiTiParams.Addcity = data.getAddcity();
                yuLuZiTiParams.AddCommunity = data.getAddCommunity();
                yuLuZiTiParams.AddSection = data.getAddSection();
                qu.setText(data.getSacuAddress());
                yuLuZiTiParams.SacuAddress = data.getSacuAddress();
                yuLuZiTiParams.SacuSource = data.getSacuSource();
                client_tell_tv.setText(data.getSacuPhone());
                yuLuZiTiParams.SacuPhone = data.getSacuPhone();
                client_phone_tv.setText(data.getSamoPhone());
                yuLuZiTiParams.SamoPhone = data.getSamoPhone();
                client_tell_tv.setText(data.getSacuPhone());
                s_time.setText(data.getSaSendDate());
                yuLuZiTiParams.SaSendDate = data.getSaSendDate();
                z_time.setText(data.getSaInstallDate());
                yuLuZiTiParams.SaSendDate = data.getSaSendDate();
                yuLuZiTiParams.SaInstallDate = data.getSaInstallDate();
                yuLuZiTiParams.SaRoadCode = data.getSaRoadCode();
                yuLuZiTiParams.SacuPhone = data.getSacuPhone();
                luxianma.setText(data.getSaRoadCode());
                yuLuZiTiParams.SaInstallCode = data.getSaInstallCode();
                re_cangku.setText(data.getSaInstallCode());
                client_yewutell_tv.setText(data.getRechargePhone());
                yuLuZiTiParams.RechargePhone = data.getRechargePhone();
                client_beizhu_et.setText(data.getSacuNeed());
                yuLuZiTiParams.SacuNeed = data.getSacuNeed();
                shangjia_beizhu_et.setText(data.getSaRemark());
                yuLuZiTiParams.SaRemark = data.getSaRemark();

            }
        });
    }

    /**
     * The type loop takes the first entry whose "name(id)" text equals the literal; without a
     * match Satype stays empty until the user picks one, and setupdingdan then refuses to submit.
     */
    private void initdata() {
        HttpHelper.optionList("SH", new ObjectCallBack<YLxuanxiangBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, YLxuanxiangBean.DataBean data) {
                data1 = data;
                for (YLxuanxiangBean.DataBean.SaTypeBean saTypeBean : data1.getSaType()) {
                    if ("送货单(SH)".equals(saTypeBean.getDlxname() + "(" + saTypeBean.getDlxid() + ")")) {
                        dan_type.setText(saTypeBean.getDlxname() + "(" + saTypeBean.getDlxid() + ")");
                        yuLuZiTiParams.Satype = saTypeBean.getDlxid();
                        break;
                    }
                }
            }
        });

        // Without this reply shopBean stays null and onClick keeps requesting both lists.
        HttpHelper.ShopAndStorage(new ObjectCallBack<ShopAndStorge.DataBean>(this, false) {
            @Override
            public void onSuccess(String message, ShopAndStorge.DataBean data) {
                shopBean = data;
            }
        });

    }

    /**
     * The check reads the install-date text, but the request sends time2; the two agree because
     * both date pickers write them together.
     */
    private void installCodeList() {
        if (TextUtils.isEmpty(z_time.getText().toString().trim())) {
            Toast.makeText(this, "安装时间未选", Toast.LENGTH_SHORT).show();
        } else {
            HttpHelper.installCodeList(time2, new ObjectCallBack<TimeCODE>(this) {
                @Override
                public void onSuccess(String message, TimeCODE data) {
                    timeBean = data;
                    // An empty or missing reply only shows a toast; a non-empty one opens or
                    // reuses comt's popup.
                    if (timeBean == null || timeBean.getData().size() == 0) {
                        Toast.makeText(YuLuSendGoodActivity.this, "没有安装码", Toast.LENGTH_SHORT).show();
                    } else {
                        comt();
                    }
                }
            });
        }
    }

    String SaTkValue;


    /**
     * Until both data1 and shopBean are loaded, a click is consumed by re-requesting both lists
     * and does nothing else; the user clicks again once they arrive.
     */
    @Override
    public void onClick(View v) {
        if (data1 == null) {
            initdata();
        } else if (shopBean == null) {
            initdata();
        } else {
            switch (v.getId()) {
                case R.id.shengshi:
                    Intent intent11 = new Intent(YuLuSendGoodActivity.this, SelectAddress.class);
                    startActivityForResult(intent11, 101);
                    break;
                case R.id.refresh:
                    Intent intent12 = new Intent(YuLuSendGoodActivity.this, SelectAddress.class);
                    startActivityForResult(intent12, 102);
                    break;
                case R.id.rd1:
                    yuLuZiTiParams.ynupdate_address = "1";
                    break;
                case R.id.rd2:
                    yuLuZiTiParams.ynupdate_address = "0";
                    break;
                // Type 8 has no branch of its own in MyadapterQ, so the last else lists SaType as
                // "name(id)", matching the text set on click; the popup is a fixed 300 pixels
                // wide.
                case R.id.dan_type:
                    type = 8;
                    View view18 = View.inflate(YuLuSendGoodActivity.this, R.layout.popwindow, null);
                    ListView menulist8 = (ListView) view18.findViewById(R.id.menulist);
                    menulist8.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dan_type.setText(data1.getSaType().get(position).getDlxname() + "(" + data1.getSaType().get(position).getDlxid() + ")");
                            yuLuZiTiParams.Satype = data1.getSaType().get(position).getDlxid();
                            Log.i("satype=>", yuLuZiTiParams.Satype + "");
                            pop8.dismiss();
                        }
                    });
                    menulist8.setAdapter(new MyadapterQ());
                    pop8 = new PopupWindow(view18, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop8.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop8.setFocusable(true);
                    pop8.showAsDropDown(dan_type, 0, 0);
                    break;
                // The voucher screen gets the goods id and store id and returns with request code
                // 1990; onActivityResult then derives the discounted price.
                case R.id.youhuidan:
                    if (TextUtils.isEmpty(good_id.getText().toString().trim()) || TextUtils.isEmpty(SaShid)) {
                        Toast.makeText(this, "门店和商品号都要填", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(YuLuSendGoodActivity.this, YouhuiActivity.class);
                        intent.putExtra("SaGid", good_id.getText().toString().trim());
                        intent.putExtra("SaShid", SaShid);
                        startActivityForResult(intent, 1990);
                    }
                    break;
                // The row is built from the form fields and the current id, voucher and
                // service-type state, then appended or replaces the row being edited.
                case R.id.adddingdan:
                    Goodlist goodlist = new Goodlist();
                    String good_num_tv = good_num.getText().toString().trim();
                    String good_miaoshu_tv = good_miaoshu.getText().toString().trim();
                    String good_id_tv = good_id.getText().toString().trim();
                    String good_price_tv = good_price.getText().toString().trim();
                    String dmendian_tv = dmendian.getText().toString().trim();
                    String cangku_tv = cangku.getText().toString().trim();
                    songhuo.getText().toString().trim();
                    // The check reads the store and warehouse labels, not the SaShid/SaStid ids;
                    // both are cleared together after each row.
                    if (TextUtils.isEmpty(good_num_tv) || TextUtils.isEmpty(good_miaoshu_tv) || TextUtils.isEmpty(good_id_tv) || TextUtils.isEmpty(good_price_tv) || TextUtils.isEmpty(dmendian_tv) || TextUtils.isEmpty(fuwuleixing.getText().toString()) || TextUtils.isEmpty(cangku_tv)) {
                        Toast.makeText(YuLuSendGoodActivity.this, "商品信息必须全部填满", Toast.LENGTH_SHORT).show();
                    } else {
                        // SaShiddes and SaStiddes hold the same ids as SaShid and SaStid, since
                        // the pickers set both from getShid and getStid.
                        goodlist.SaGid = good_id_tv;
                        goodlist.SaQty = good_num_tv;
                        goodlist.SaSalePrice = good_price_tv;
                        goodlist.intro = good_miaoshu_tv;
                        goodlist.Voucherid = Voucherid1;
                        goodlist.SaStid = SaStid;
                        goodlist.SaTktype = SaTktype;
                        goodlist.SaTkValue = SaTkValue;
                        goodlist.SaShid = SaShid;
                        goodlist.SaShiddes = SaShiddes;
                        goodlist.SaStiddes = SaStiddes;
                        // editedPosition is -1 when appending. Any other value is the index of the row
                        // chosen with the edit icon; that row is replaced in place, and the index
                        // is reset so the next add appends.
                        if (editedPosition == -1) {
                            goodlists.add(goodlist);
                            ll_qingdan.setAdapter(new Myadapter());
                        } else {
                            goodlists.remove(editedPosition);
                            goodlists.add(editedPosition, goodlist);
                            ll_qingdan.setAdapter(new Myadapter());
                            editedPosition = -1;
                        }

                        // The ids and labels of store and warehouse, the voucher and the goods
                        // id/description/price are reset; quantity and service type keep their
                        // text. With SaShid empty, the next warehouse picker lists every warehouse
                        // until a store is picked again.
                        dmendian.setText("");
                        cangku.setText("");
                        SaShid = "";
                        SaShid1 = "";
                        SaStid = "";
                        SaShiddes = "";
                        SaStiddes = "";
                        Voucherid1 = "";
                        good_miaoshu.setText("");
                        good_id.setText("");
                        good_price.setText("");
                        songhuo.setText("");


                    }
                    break;
                // Choosing a goods class writes only gmaxid and the label; the popup is as wide as
                // the label.
                case R.id.shang_type:
                    type = 1;
                    View view1 = View.inflate(YuLuSendGoodActivity.this, R.layout.popwindow, null);
                    ListView menulist = (ListView) view1.findViewById(R.id.menulist);
                    menulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            yuLuZiTiParams.gmaxid = data1.getGoodsMax().get(position).getGmaxid();
                            shang_type.setText(data1.getGoodsMax().get(position).getGmaxdesc());
                            pop.dismiss();
                        }
                    });
                    menulist.setAdapter(new MyadapterQ());
                    pop = new PopupWindow(view1, shang_type.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop.setFocusable(true);
                    pop.showAsDropDown(shang_type, 0, 0);
                    break;
                case R.id.c_tyoe:
                    type = 2;
                    View view12 = View.inflate(YuLuSendGoodActivity.this, R.layout.popwindow, null);
                    ListView menulist1 = (ListView) view12.findViewById(R.id.menulist);
                    menulist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            yuLuZiTiParams.SacuType = data1.getCusType().get(position).getCtype_id();
                            c_tyoe.setText(data1.getCusType().get(position).getCtype_desc());
                            pop3.dismiss();
                        }
                    });
                    menulist1.setAdapter(new MyadapterQ());
                    pop3 = new PopupWindow(view12, c_tyoe.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop3.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop3.setFocusable(true);
                    pop3.showAsDropDown(c_tyoe, 0, 0);

                    break;
                case R.id.c_soure:
                    type = 3;
                    View view13 = View.inflate(YuLuSendGoodActivity.this, R.layout.popwindow, null);
                    ListView menulist2 = (ListView) view13.findViewById(R.id.menulist);
                    menulist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            yuLuZiTiParams.SacuSource = data1.getCusSource().get(position).getCsource_id();
                            c_soure.setText(data1.getCusSource().get(position).getCsource_desc());
                            pop1.dismiss();
                        }
                    });
                    menulist2.setAdapter(new MyadapterQ());
                    pop1 = new PopupWindow(view13, c_soure.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop1.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop1.setFocusable(true);
                    pop1.showAsDropDown(c_soure, 0, 0);
                    break;
                // Opens the recent-members list; picking one fills the customer and address
                // fields.
                case R.id.zuijinvip:
                    getVipList();
                    break;
                case R.id.phone_dr:
                    if (TextUtils.isEmpty(client_phone_tv.getText().toString().trim())) {
                        Toast.makeText(this, "号码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // The flag goes up before the search so that filling the card field from
                        // the result does not set off a card search of its own.
                        isPhoneSearch = true;
                        getVipListbyphone(client_phone_tv.getText().toString().trim(), "");
                    }
                    break;
                // TIMESelectUtil hands over strings whose last character substring drops before
                // joining. A day is refused only if its 23:59:59 is already past, so today is
                // accepted; a ParseException is only printed and the date is still taken.
                case R.id.s_time:
                    TIMESelectUtil timeSelectUtil1 = new TIMESelectUtil(this, v);
                    timeSelectUtil1.showShareWindow();
                    timeSelectUtil1.setShareCallback(new TIMESelectUtil.ShareCallback() {
                        @Override
                        public void shareCallback(View view, final String year, String month, String day, int yearIndex, int monthIndex, int dayIndex) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String times = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1) + " 23:59:59";
                            try {
                                long cs = sdf.parse(times).getTime();
                                long current = System.currentTimeMillis();
                                if (cs < current) {
                                    Toast.makeText(YuLuSendGoodActivity.this, "不能小于当前时间", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Choosing a send date also overwrites the install date, and time2,
                            // which the install-code lookup uses, follows it.
                            s_time.setText(year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1));
                            z_time.setText(year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1));
                            time2 = year.substring(0, year.length() - 1) + month.substring(0, month.length() - 1) + day.substring(0, day.length() - 1);
                        }
                    });
                    break;
                // The scan result comes back with request code 124; writing its SID into good_id
                // sets off the debounced goods lookup through the text watcher.
                case R.id.sys:
                    Intent intent1 = new Intent(YuLuSendGoodActivity.this, ScanQRCodeActivity.class);
                    intent1.putExtra("yulu", 1234);
                    startActivityForResult(intent1, 124);
                    break;
                // With a store chosen, only its storages are listed; with none, all storages in
                // shopBean are. The click handler tests SaShid just as getCount and getView do, so
                // a position maps to the same list that was drawn.
                case R.id.cangku:
                    type = 5;
                    storageBeenlist = new ArrayList<>();
                    if (!TextUtils.isEmpty(SaShid)) {
                        for (int i = 0; i < shopBean.getStorage().size(); i++) {
                            if (SaShid.equals((shopBean.getStorage().get(i).getShid()))) {
                                storageBeenlist.add(shopBean.getStorage().get(i));
                            }
                        }
                    }

                    View view15 = View.inflate(YuLuSendGoodActivity.this, R.layout.pop123, null);
                    ListView menulist6 = (ListView) view15.findViewById(R.id.menulist);
                    menulist6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Picking a warehouse also records its shop in SaShid1, which switches
                            // the store picker to its copied list.
                            if (!TextUtils.isEmpty(SaShid)) {
                                cangku.setText(storageBeenlist.get(position).getStid());
                                SaStid = storageBeenlist.get(position).getStid();
                                SaShid1 = storageBeenlist.get(position).getShid();
                                SaStiddes = storageBeenlist.get(position).getStid();
                            } else {
                                cangku.setText(shopBean.getStorage().get(position).getStid());
                                SaStid = shopBean.getStorage().get(position).getStid();
                                SaShid1 = shopBean.getStorage().get(position).getShid();
                                SaStiddes = shopBean.getStorage().get(position).getStid();
                            }
                            pop2.dismiss();
                        }
                    });
                    menulist6.setAdapter(new MyadapterQ());
                    pop2 = new PopupWindow(view15, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop2.setFocusable(true);

                    // measure(0, 0) measures unspecified, giving the popup's natural height; the
                    // popup then sits above the label, so a label at y=1500 with a 400-pixel list
                    // opens at y=1100.
                    view15.measure(0, 0);
                    int[] location1 = new int[2];
                    cangku.getLocationOnScreen(location1);
                    pop2.showAtLocation(cangku, Gravity.NO_GRAVITY, location1[0], location1[1] - view15.getMeasuredHeight());
                    break;

                // The install date moves alone here, while the send-date picker moves both dates.
                case R.id.z_time:
                    TIMESelectUtil timeSelectUtil = new TIMESelectUtil(this, v);
                    timeSelectUtil.showShareWindow();
                    timeSelectUtil.setShareCallback(new TIMESelectUtil.ShareCallback() {
                        @Override
                        public void shareCallback(View view, final String year, String month, String day, int yearIndex, int monthIndex, int dayIndex) {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String times = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1) + " 23:59:59";
                            try {
                                long cs = sdf.parse(times).getTime();
                                long current = System.currentTimeMillis();
                                if (cs < current) {
                                    Toast.makeText(YuLuSendGoodActivity.this, "不能小于当前时间", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            z_time.setText(year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1));
                            // time2 takes the compact yyyyMMdd form of the accepted day, and the
                            // install-code lookup sends it.
                            time2 = year.substring(0, year.length() - 1) + month.substring(0, month.length() - 1) + day.substring(0, day.length() - 1);
                        }
                    });
                    break;
                // Route codes come from the option list; an address chosen later replaces this
                // value with the default route code.
                case R.id.luxianma:
                    type = 7;
                    View view17 = View.inflate(YuLuSendGoodActivity.this, R.layout.pop123, null);
                    ListView menulist7 = (ListView) view17.findViewById(R.id.menulist);
                    menulist7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            luxianma.setText(data1.getRoadlinecode().get(position).getRlcode());
                            yuLuZiTiParams.SaRoadCode = data1.getRoadlinecode().get(position).getRlcode();
                            pop6.dismiss();
                        }
                    });
                    menulist7.setAdapter(new MyadapterQ());
                    pop6 = new PopupWindow(view17, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop6.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop6.setFocusable(true);
                    pop6.showAsDropDown(luxianma, 0, 0);
                    break;
                // The install-code list depends on time2, so it is fetched anew on each click.
                case R.id.re_cangku:
                    installCodeList();
                    break;
                // The copied list holds every branch shop in shopBean's order, so either click
                // branch below yields the same shop for a position.
                case R.id.dmendian:
                    type = 4;
                    branchShopBeenlist = new ArrayList<>();
                    branchShopBeenlist.addAll(shopBean.getBranchShop());
                    View view14 = View.inflate(YuLuSendGoodActivity.this, R.layout.pop123, null);
                    ListView menulist4 = (ListView) view14.findViewById(R.id.menulist);
                    menulist4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!TextUtils.isEmpty(SaShid1)) {
                                dmendian.setText(branchShopBeenlist.get(position).getShid());
                                SaShid = branchShopBeenlist.get(position).getShid();
                                SaShiddes = branchShopBeenlist.get(position).getShid();
                            } else {
                                dmendian.setText(shopBean.getBranchShop().get(position).getShid());
                                SaShid = shopBean.getBranchShop().get(position).getShid();
                                SaShiddes = branchShopBeenlist.get(position).getShid();
                            }
                            pop4.dismiss();
                        }
                    });
                    menulist4.setAdapter(new MyadapterQ());
                    pop4 = new PopupWindow(view14, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop4.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop4.setFocusable(true);

                    view14.measure(0, 0);
                    int[] location = new int[2];
                    dmendian.getLocationOnScreen(location);
                    pop4.showAtLocation(dmendian, Gravity.NO_GRAVITY, location[0], location[1] - view14.getMeasuredHeight());

                    break;
                // This picker writes pop6, the field the route-code picker also writes, and its
                // item click dismisses whichever popup pop6 held last.
                case R.id.fuwuleixing: {
                    type = 10;
                    View viewFuleixing = View.inflate(this, R.layout.popwindow, null);
                    ListView listViewFuwuleixing = (ListView) viewFuleixing.findViewById(R.id.menulist);
                    listViewFuwuleixing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            fuwuleixing.setText(data1.getTktype().get(position).getValue());
                            SaTktype = data1.getTktype().get(position).getId() + "";
                            SaTkValue = data1.getTktype().get(position).getValue() + "";
                            pop6.dismiss();
                        }
                    });
                    listViewFuwuleixing.setAdapter(new MyadapterQ());
                    pop6 = new PopupWindow(viewFuleixing, fuwuleixing.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop6.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop6.setFocusable(true);
                    pop6.showAsDropDown(fuwuleixing, 0, 0);
                }
                break;
                // Same service-type list as fuwuleixing, placed above the label as the warehouse
                // picker is.
                case R.id.songhuo:
                    type = 6;
                    view123 = View.inflate(YuLuSendGoodActivity.this, R.layout.popwindow, null);
                    ListView menulist9 = (ListView) view123.findViewById(R.id.menulist);
                    menulist9.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SaTktype = data1.getTktype().get(position).getId() + "";
                            SaTkValue = data1.getTktype().get(position).getValue();
                            songhuo.setText(data1.getTktype().get(position).getValue());
                            pop5.dismiss();
                        }
                    });
                    menulist9.setAdapter(new MyadapterQ());
                    pop5 = new PopupWindow(view123, songhuo.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop5.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    pop5.setFocusable(true);

                    view123.measure(0, 0);
                    int[] location2 = new int[2];
                    songhuo.getLocationOnScreen(location2);
                    pop5.showAtLocation(songhuo, Gravity.NO_GRAVITY, location2[0], location2[1] - view123.getMeasuredHeight());

                    break;


                // Text fields go into the params first, then checks run in order and the first
                // failing one shows its toast. Type "SH" also needs install and route codes; an
                // address found by phone or card can have Addcity " ", which is not empty and
                // passes.
                case R.id.setupdingdan:
                    yuLuZiTiParams.SacuName = client_name_tv.getText().toString().trim();
                    yuLuZiTiParams.CardNumber = client_vipnum_tv.getText().toString().trim();
                    yuLuZiTiParams.SamoPhone = client_phone_tv.getText().toString().trim();
                    yuLuZiTiParams.SacuPhone = client_tell_tv.getText().toString().trim();
                    yuLuZiTiParams.RechargePhone = client_yewutell_tv.getText().toString().trim();
                    yuLuZiTiParams.SacuNeed = client_beizhu_et.getText().toString().trim();
                    yuLuZiTiParams.SaRemark = shangjia_beizhu_et.getText().toString().trim();
                    yuLuZiTiParams.SacuAddress = qu.getText().toString().trim();
                    yuLuZiTiParams.SaInstallDate = z_time.getText().toString().trim();
                    yuLuZiTiParams.SaSendDate = s_time.getText().toString().trim();

                    if (TextUtils.isEmpty(yuLuZiTiParams.SacuSource)) {
                        Toast.makeText(this, "顾客来源未选", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(yuLuZiTiParams.SacuType)) {
                        Toast.makeText(this, "顾客类型未选", Toast.LENGTH_SHORT).show();
                    } else if (goodlists.size() == 0) {
                        Toast.makeText(this, "商品信息没添加", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(yuLuZiTiParams.Satype)) {
                        Toast.makeText(this, "单类型要选", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(yuLuZiTiParams.SacuName) || TextUtils.isEmpty(yuLuZiTiParams.SamoPhone)) {
                        Toast.makeText(this, "顾客信息未完善", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(yuLuZiTiParams.SaInstallDate)) {
                        Toast.makeText(this, "请选择安装时间", Toast.LENGTH_SHORT).show();
                    } else if ("SH".equals(yuLuZiTiParams.Satype) && (TextUtils.isEmpty(yuLuZiTiParams.SaInstallCode) || TextUtils.isEmpty(yuLuZiTiParams.SaRoadCode))) {
                        Toast.makeText(this, "线路码和安装码为必选项", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(yuLuZiTiParams.Addcity) || TextUtils.isEmpty(yuLuZiTiParams.SacuAddress)) {
                        Toast.makeText(this, "地址信息未完善", Toast.LENGTH_SHORT).show();
                    } else {
                        // goodlists goes out as a JSON string inside the params, one object per
                        // row, in list order.
                        Gson gson = new Gson();
                        yuLuZiTiParams.goodsList = gson.toJson(goodlists);
                        doevent();
                    }

                    break;

                // The checkboxes are disabled, so a click on the section header flips both the
                // checkbox and the section's visibility.
                case R.id.dingdantype_ll:
                    if (!dingdan_cb.isChecked()) {
                        dingdan_typell.setVisibility(View.VISIBLE);
                        dingdan_cb.setChecked(true);
                    } else {
                        dingdan_typell.setVisibility(View.GONE);
                        dingdan_cb.setChecked(false);
                    }

                    break;
                // Opens the history screen without waiting for a result.
                case R.id.history:
                    Intent intent = new Intent(YuLuSendGoodActivity.this, HistoryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.dantype_ll:
                    if (!dan_cb.isChecked()) {
                        dan_kay.setVisibility(View.VISIBLE);
                        dan_cb.setChecked(true);
                    } else {
                        dan_kay.setVisibility(View.GONE);
                        dan_cb.setChecked(false);
                    }
                    break;
                case R.id.guke_ll_ll:
                    if (!guke_cb.isChecked()) {
                        guke_lo.setVisibility(View.VISIBLE);
                        guke_cb.setChecked(true);
                    } else {
                        guke_lo.setVisibility(View.GONE);
                        guke_cb.setChecked(false);
                    }
                    break;
                case R.id.address_ll:
                    if (!address_cb.isChecked()) {
                        address_layput.setVisibility(View.VISIBLE);
                        address_cb.setChecked(true);
                    } else {
                        address_layput.setVisibility(View.GONE);
                        address_cb.setChecked(false);
                    }
                    break;
                case R.id.request_ll:
                    if (!request_cb.isChecked()) {
                        request_.setVisibility(View.VISIBLE);
                        request_cb.setChecked(true);
                    } else {
                        request_.setVisibility(View.GONE);
                        request_cb.setChecked(false);
                    }
                    break;
                case R.id.shangpin_ll_ll:
                    if (!shangpin_cb.isChecked()) {
                        shangpin_lo.setVisibility(View.VISIBLE);
                        shangpin_cb.setChecked(true);
                    } else {
                        shangpin_lo.setVisibility(View.GONE);
                        shangpin_cb.setChecked(false);
                    }

                    break;

                default:
                    break;
            }
        }


    }

    /**
     * The popup and its adapter are built only on the first call, with the width the label had
     * then; later calls reset type to 9 and show the same popup, whose rows read the current
     * timeBean.
     */
    private void comt() {
        type = 9;
        if (pop7 == null) {
            View view1 = View.inflate(YuLuSendGoodActivity.this, R.layout.pop123, null);
            ListView menulist = (ListView) view1.findViewById(R.id.menulist);
            menulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The code text goes into both the label and SaInstallCode, which setupdingdan
                    // requires for type "SH".
                    re_cangku.setText(timeBean.getData().get(position));
                    yuLuZiTiParams.SaInstallCode = timeBean.getData().get(position);
                    pop7.dismiss();
                }
            });
            menulist.setAdapter(new MyadapterQ());
            pop7 = new PopupWindow(view1, re_cangku.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pop7.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            pop7.setFocusable(true);
        }
        pop7.showAsDropDown(re_cangku, 0, 0);
    }

    /**
     * One of the two arguments is empty: the phone button passes the phone, the card watcher
     * passes the card. The reply fills the name and phones, and the card field only for a phone
     * search, after which the flag is cleared.
     */
    private void getVipListbyphone(String phone, String card) {
        HttpHelper.searchMember(phone, card, new ObjectCallBack<ZuijinVIPbena.DataBean>() {
            @Override
            public void onSuccess(String message, ZuijinVIPbena.DataBean data) {
                client_name_tv.setText(data.getSacuName());
                client_phone_tv.setText(data.getSamoPhone());
                client_tell_tv.setText(data.getSacuPhone());
                if (isPhoneSearch) {
                    client_vipnum_tv.setText(data.getCardNumber());
                    isPhoneSearch = false;
                }
                // Missing place names become empty strings in the label, while missing province or
                // city ids below become a single space.
                shengshi.setText((data.getProvince_name() == null ? "" : data.getProvince_name()) + (data.getCity_name() == null ? "" : data.getCity_name()) + (data.getSection_name() == null ? "" : data.getSection_name()));
                qu.setText(data.getM_address() + "");
                yuLuZiTiParams.AddProvince = data.getM_province() == null ? " " : data.getM_province();
                yuLuZiTiParams.Addcity = data.getM_city() == null ? " " : data.getM_city();
                yuLuZiTiParams.SacuAddress = data.getM_address();
                yuLuZiTiParams.AddSection = data.getM_section();
            }
        });

    }


    /**
     * A list with at least one member opens the selector; an empty or missing list shows a toast.
     * Writing the card field here sets off the card watcher, so a card lookup follows 500 ms later
     * and refills the fields.
     */
    private void getVipList() {
        HttpHelper.neweastMembers(new ArrayCallBack<ZuijinVIPbena.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<ZuijinVIPbena.DataBean> data) {
                if (data != null && data.size() != 0) {
                    VipSelectUtil v = new VipSelectUtil(YuLuSendGoodActivity.this, zuijinvip, data);
                    v.showShareWindow();
                    v.setShareCallback(new VipSelectUtil.ShareCallback() {
                        @Override
                        public void shareCallback(View view, ZuijinVIPbena.DataBean dataBean) {
                            client_name_tv.setText(dataBean.getSacuName());
                            client_phone_tv.setText(dataBean.getSamoPhone());
                            client_tell_tv.setText(dataBean.getSacuPhone());
                            client_vipnum_tv.setText(dataBean.getCardNumber());
                            yuLuZiTiParams.AddProvince = dataBean.getM_province();
                            yuLuZiTiParams.Addcity = dataBean.getM_city();
                            yuLuZiTiParams.AddCommunity = dataBean.getM_community();
                            yuLuZiTiParams.AddSection = dataBean.getM_section();

                            qu.setText(dataBean.getM_address());
                            shengshi.setText(dataBean.getCity_name() + dataBean.getSection_name());
                            yuLuZiTiParams.SacuAddress = dataBean.getM_address();
                        }
                    });
                } else {
                    Toast.makeText(YuLuSendGoodActivity.this, "暂无最近会员", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * On success the reply's message is shown, or a default text when it is empty, and the
     * activity finishes; the form is not cleared first.
     */
    private void doevent() {
        HttpHelper.preSaleAdd(yuLuZiTiParams, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(YuLuSendGoodActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(YuLuSendGoodActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both address request codes return names and ids: "p", "c" and "z" for province, city and
        // section and "qu_id" for the community. The section id then fetches the default route
        // code, which replaces any route already chosen.
        if ((requestCode == 101 || requestCode == 102) && resultCode == Activity.RESULT_OK) {
            String s = data.getStringExtra("add");
            yuLuZiTiParams.AddProvince = data.getStringExtra("p");
            yuLuZiTiParams.Addcity = data.getStringExtra("c");
            yuLuZiTiParams.AddSection = data.getStringExtra("z");
            yuLuZiTiParams.AddCommunity = data.getStringExtra("qu_id");
            Log.i("qu id", "id=>" + yuLuZiTiParams.AddSection);
            shengshi.setText(s);
            getDefautCode(yuLuZiTiParams.AddSection);

        }
        if (requestCode == 1990 && resultCode == Activity.RESULT_OK && data2 != null) {
            // The price becomes the sale price minus the returned voucher amount, with 0 as the
            // floor. For example, 1999 minus 200 shows "1799.0", because a float is concatenated.
            // data2 holds the last goods lookup result, and the voucher is dropped while there is
            // none; both prices must parse as numbers.
            Voucherid1 = data.getStringExtra("vid");
            float realPrice = Float.parseFloat(data2.getGsale_price());
            float accountPrice = Float.parseFloat(data.getStringExtra("price"));
            if (accountPrice >= realPrice)
                good_price.setText("0");
            else
                good_price.setText("" + (realPrice - accountPrice));
        } else if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            // Setting the scanned id in good_id sets off the debounced goods lookup.
            good_id.setText(data.getStringExtra("SID"));
        }
    }

    /**
     * The reply's route code fills both the route label and SaRoadCode.
     */
    private void getDefautCode(String grd) {
        HttpHelper.defaultRoadlineCode(grd, new ObjectCallBack<DefaultRoundCode.DataBean>() {
            @Override
            public void onSuccess(String message, DefaultRoundCode.DataBean data) {
                luxianma.setText(data.getRoute_code());
                yuLuZiTiParams.SaRoadCode = data.getRoute_code();
            }
        });
    }


    /**
     * Backs every picker popup. It keeps no list of its own: getCount and getView pick a source by
     * the type field and, for stores and warehouses, by SaShid1 or SaShid, so the click handler
     * and the adapter must look at the same list.
     */
    class MyadapterQ extends BaseAdapter {


        /**
         * Each option list counts as 0 when missing; types 4 and 5 follow the branch logic of
         * getView so the row count matches the rows drawn.
         */
        @Override
        public int getCount() {
            int i = 0;
            if (type == 1) {
                i = data1.getGoodsMax() == null ? 0 : data1.getGoodsMax().size();
            } else if (type == 2) {
                i = data1.getCusType() == null ? 0 : data1.getCusType().size();
            } else if (type == 3) {
                i = data1.getCusSource() == null ? 0 : data1.getCusSource().size();
            } else if (type == 4) {
                if (!TextUtils.isEmpty(SaShid1)) {
                    i = branchShopBeenlist == null ? 0 : branchShopBeenlist.size();
                } else {
                    i = branchShopBeenlist == null ? 0 : branchShopBeenlist.size();
                }
            } else if (type == 5) {
                if (!TextUtils.isEmpty(SaShid)) {
                    i = storageBeenlist == null ? 0 : storageBeenlist.size();
                } else {
                    i = shopBean.getStorage() == null ? 0 : shopBean.getStorage().size();
                }
            } else if (type == 6) {
                i = data1.getSaType() == null ? 0 : data1.getSaType().size();
            } else if (type == 7) {
                i = data1.getRoadlinecode() == null ? 0 : data1.getRoadlinecode().size();
            } else if (type == 9) {
                i = timeBean == null ? 0 : timeBean.getData().size();
            } else if (type == 10) {
                i = data1.getTktype() == null ? 0 : data1.getTktype().size();
            } else {
                // Type 8, the order-type picker, and type 0 land here and count SaType.
                i = data1.getSaType() == null ? 0 : data1.getSaType().size();
            }


            return i;

        }

        /**
         * Item lookups are not used; click handlers index the lists by position.
         */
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

            // A new row view is inflated on each call, and its text comes from the list that type
            // and the store or warehouse state select.
            View view = View.inflate(YuLuSendGoodActivity.this, R.layout.pop_menuitem, null);
            TextView name = (TextView) view.findViewById(R.id.menuitem);
            if (type == 1) {
                name.setText((data1.getGoodsMax().get(position).getGmaxdesc()));
            } else if (type == 2) {
                name.setText((data1.getCusType().get(position).getCtype_desc()));
            } else if (type == 3) {
                name.setText((data1.getCusSource().get(position).getCsource_desc()));
            } else if (type == 4) {
                if (!TextUtils.isEmpty(SaShid1)) {
                    name.setText((branchShopBeenlist.get(position).getShid()));
                } else {
                    name.setText((shopBean.getBranchShop().get(position).getShid()));
                }
            } else if (type == 5) {
                if (!TextUtils.isEmpty(SaShid)) {
                    name.setText((storageBeenlist.get(position).getStid()));
                } else {
                    name.setText((shopBean.getStorage().get(position).getStid()));
                }
            } else if (type == 6) {
                name.setText((data1.getTktype().get(position).getValue()));

            } else if (type == 7) {
                name.setText((data1.getRoadlinecode().get(position).getRlcode()));
            } else if (type == 9) {
                name.setText((timeBean.getData().get(position)));
            } else if (type == 10) {

                name.setText((data1.getTktype().get(position).getValue()));
            } else {
                name.setText((data1.getSaType().get(position).getDlxname()) + "(" + data1.getSaType().get(position).getDlxid() + ")");

            }

            return view;
        }
    }

    /**
     * -1 means the next add appends. Otherwise it is the index of the row whose edit icon was
     * pressed; delete shifts or clears it, and the goods lookup compares against it to restore
     * that row's price.
     */
    int editedPosition = -1;

    /**
     * Shows goodlists; after each change it is replaced with a new adapter, while the edit icon
     * only calls notifyDataSetChanged.
     */
    private class Myadapter extends BaseAdapter {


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
            // Each call inflates a fresh row, so the voucher mark starts at the layout's own
            // visibility and is shown only for rows with a voucher id.
            View view = View.inflate(YuLuSendGoodActivity.this, R.layout.item_qingdan, null);
            TextView name = (TextView) view.findViewById(R.id.name156);
            TextView line1 = (TextView) view.findViewById(R.id.line1156);
            TextView line2 = (TextView) view.findViewById(R.id.line2156);
            TextView line3 = (TextView) view.findViewById(R.id.line3156);
            TextView line4 = (TextView) view.findViewById(R.id.line4156);
            TextView line5 = (TextView) view.findViewById(R.id.line5156);
            TextView yhj = (TextView) view.findViewById(R.id.yhj);
            TextView ps = (TextView) view.findViewById(R.id.ps156);
            TextView count = (TextView) view.findViewById(R.id.count156);
            ImageView edite = (ImageView) view.findViewById(R.id.edite156);
            name.setText(goodlists.get(position).intro);
            count.setText("X" + goodlists.get(position).SaQty);
            line1.setText(goodlists.get(position).SaGid);
            // line2 and line3 show the store and warehouse ids, line4 the service-type text.
            line2.setText(goodlists.get(position).SaShid);
            line3.setText(goodlists.get(position).SaStid);
            line4.setText(goodlists.get(position).SaTkValue);

            System.out.println("SaShid=>" + goodlists.get(position).SaShid + ", SaStid=>" + goodlists.get(position).SaStid);

            if (!TextUtils.isEmpty(goodlists.get(position).Voucherid)) {

                yhj.setVisibility(View.VISIBLE);
            }
            ps.setText("￥" + goodlists.get(position).SaSalePrice);

            edite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The form and the voucher are filled from the row in goodlists; when opened
                    // with an "edit" extra, its shop and storage texts come back too. In both
                    // cases editedPosition marks that row, so the next add replaces it.
                    if (getIntent().getIntExtra("edit", -1) != -1) {
                        editedPosition = position;
                        Voucherid1 = goodlists.get(position).Voucherid;
                        good_num.setText(goodlists.get(position).SaQty);
                        good_miaoshu.setText(goodlists.get(position).intro);
                        dmendian.setText(goodlists.get(position).SaShid);
                        cangku.setText(goodlists.get(position).SaStid);
                        good_id.setText(goodlists.get(position).SaGid);
                        good_price.setText(goodlists.get(position).SaSalePrice);
                        SaStid = goodlists.get(position).SaStid;
                        SaShiddes = goodlists.get(position).SaShiddes;
                        SaStiddes = goodlists.get(position).SaStiddes;
                        SaShid = goodlists.get(position).SaShid;
                        notifyDataSetChanged();
                    } else {
                        editedPosition = position;
                        Voucherid1 = goodlists.get(position).Voucherid;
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
            // The employee name fills in only once getUserInfo has returned; rows drawn before
            // that redraw it on the next list change.
            if (user != null) {
                line5.setText(user.getEname());
            }


            return view;
        }
    }

}
