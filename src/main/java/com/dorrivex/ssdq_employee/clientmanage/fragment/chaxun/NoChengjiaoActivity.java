/*
 * Records a follow-up for a customer who did not buy: it loads the customer's data, lets staff
 * pick options and goods, and posts the result. Startup fires three independent requests: survey
 * status into isp, the option lists into data1, and the intention goods into yixiangCPlist. Each
 * one only stores its answer, so they may arrive in any order. Taps on the option fields open
 * popup lists built from data1, and each pick writes an id into the shared noDealParmars. The save
 * button runs doEvent, which copies the goods into noDealParmars, checks the required fields and
 * submits them.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.IntentList;
import com.dorrivex.ssdq_employee.bean.ListBean;
import com.dorrivex.ssdq_employee.bean.NoDealGoodslist;
import com.dorrivex.ssdq_employee.bean.NoDealParmars;
import com.dorrivex.ssdq_employee.bean.NodealOptionList;
import com.dorrivex.ssdq_employee.bean.WenjuanInfo;
import com.dorrivex.ssdq_employee.bean.YixiangCP;
import com.dorrivex.ssdq_employee.clientmanage.fragment.BanjieDetail;
import com.dorrivex.ssdq_employee.clientmanage.fragment.JieDaiActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.JieDaiLookActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.NoDealEditActivity;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.AndroidBugsSolution;
import com.dorrivex.ssdq_employee.utils.TIMESelectUtil;
import com.dorrivex.ssdq_employee.weight.NoScrollGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class NoChengjiaoActivity extends BaseActivity implements OnClickListener, OnLayoutChangeListener {
    /**
     * Root layout whose bottom edge is watched in onLayoutChange to tell when the soft keyboard
     * opens or closes.
     */
    private View activityRootView;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    TextView banli, KS, JS;
    LinearLayout bootom_lay;
    TextView vip, xuqiu;
    TextView shangpintype;
    TextView guketype;
    TextView soucre;
    RadioButton radioButton, radioButton1, radioButton2;
    /**
     * Adapter for the third level of the reason popup; it is replaced each time a second-level
     * reason with sub-items is picked.
     */
    MyadapterQ2 myadapterQ2;
    NoScrollGridView gw;
    NodealAdapter nodealAdapter;
    TextView shangjia_beizhu_et;
    TextView gsj;

    /**
     * Stays null until getIntentionGoods answers. doEvent, NodealAdapter, the edit button and
     * onActivityResult all read this one list object, and the edit result refills it in place.
     */
    ArrayList<YixiangCP.DataBean> yixiangCPlist;

    /**
     * Lazily built popups: pop for the reason tree, pop1 for the non-deal type, pop2 for goods
     * type, pop3 for customer type and pop4 for customer source.
     */
    private PopupWindow pop, pop1, pop2, pop3, pop4;

    /**
     * Option lists from nodealOptionList; null until that request answers, and every popup adapter
     * and item handler dereferences it.
     */
    NodealOptionList.DataBean data1;
    RadioButton radioButton3;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        // Set before the layout id is returned, so the static reference points at the most
        // recently created instance of this screen.
        instance = this;
        return R.layout.nochengjiao_layout;
    }

    @Override
    public void initContentView() {
        setTitle("未成交客户跟进");
        AndroidBugsSolution.assistActivity(this, null);
        // The title bar's right-hand button is the only path to doEvent and so to the save
        // request.
        setRightTxtAndClicklistener("保存", new OnClickListener() {
            @Override
            public void onClick(View v) {
                doEvent();
            }
        });
        banli = (TextView) findViewById(R.id.banli);
        KS = (TextView) findViewById(R.id.KS);
        JS = (TextView) findViewById(R.id.JS);
        bootom_lay = (LinearLayout) findViewById(R.id.bootom_lay);
        banli.setOnClickListener(this);

        findViewById(R.id.jiedai).setOnClickListener(this);
        activityRootView = findViewById(R.id.n_root_layout);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3
        vip = (TextView) findViewById(R.id.vip);
        xuqiu = (TextView) findViewById(R.id.xuqiu);
        gw = (NoScrollGridView) findViewById(R.id.gridviewOne);

        radioButton = (RadioButton) findViewById(R.id.radioButton);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        radioButton3 = (RadioButton) findViewById(R.id.radioButton3);

        vip.setOnClickListener(this);
        radioButton.setOnClickListener(this);
        radioButton1.setOnClickListener(this);
        radioButton2.setOnClickListener(this);
        radioButton3.setOnClickListener(this);

        JS.setOnClickListener(this);
        KS.setOnClickListener(this);
        shangpintype = (TextView) findViewById(R.id.shangpintype);
        shangpintype.setOnClickListener(this);
        shangjia_beizhu_et = (TextView) findViewById(R.id.shangjia_beizhu_et);
        shangjia_beizhu_et.setOnClickListener(this);
        guketype = (TextView) findViewById(R.id.guketype);
        guketype.setOnClickListener(this);
        soucre = (TextView) findViewById(R.id.soucre);
        soucre.setOnClickListener(this);
        findViewById(R.id.bianji).setOnClickListener(this);
        // Both flags start at "1", so a save without touching the matching radio buttons still
        // sends "1" for each.
        noDealParmars.is_porder_reply = "1";
        noDealParmars.predict_isbuy = "1";
        // The record id from the "rid" extra identifies the customer for every request and for
        // each screen opened from here.
        noDealParmars.rec_id = getIntent().getStringExtra("rid");
        // The label depends on the "deal" extra: "1" gives one label and any other non-empty value
        // gives the other. A missing or empty extra leaves the layout's own text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("deal"))) {
            if (getIntent().getStringExtra("deal").equals("1")) {
                banli.setText("办结申请");
            } else {
                banli.setText("办结审核");
            }
        }

        // Requests are started only after every view is bound, because the goods callback writes
        // its adapter into gw.
        initdata();

    }

    /**
     * Scratch list rebuilt on each save, holding only the fields the save request needs from each
     * intention product.
     */
    ArrayList<NoDealGoodslist> nodeallist = new ArrayList<>();
    /**
     * Accumulates every choice the user makes on this screen; doEvent reads it for validation and
     * sends it as is.
     */
    NoDealParmars noDealParmars = new NoDealParmars();

    /**
     * Builds the request from the current goods and text, then checks the required fields in a
     * fixed order. The first one that is missing shows a toast and stops. Only when all pass is
     * the save request sent.
     */
    private void doEvent() {
        // Cleared first so that pressing save again does not append the same goods twice. No
        // goods are copied while getIntentionGoods has not answered.
        nodeallist.clear();
        // Copies six fields per product: gid, expected price, out_shid, out_stid, qty and
        // cg_pirce. With three loaded products, nodeallist ends with three entries.
        for (int i = 0; yixiangCPlist != null && i < yixiangCPlist.size(); i++) {
            NoDealGoodslist n = new NoDealGoodslist();
            n.gid = yixiangCPlist.get(i).getGid();
            n.gexpect_price = yixiangCPlist.get(i).getGexpect_price();
            n.out_shid = yixiangCPlist.get(i).out_shid;
            n.out_stid = yixiangCPlist.get(i).out_stid;
            n.qty = yixiangCPlist.get(i).getQty();
            n.cg_pirce = yixiangCPlist.get(i).getCg_pirce();
            nodeallist.add(n);
        }
        // Goods are sent as one JSON array string inside the parameter object rather than as
        // separate fields.
        noDealParmars.goodsList = new Gson().toJson(nodeallist);
        noDealParmars.cus_other_needs = xuqiu.getText().toString().trim();
        // Goods may be empty only when the non-deal type field shows exactly this label. The check
        // reads the displayed text, not nodeal_type, so it depends on the option text the server
        // sends. After that come source, customer type, goods type, non-deal type and first-level
        // reason. The purchase dates and the lower reason levels are never required.
        if (!vip.getText().toString().trim().equals("选好了但未决定购买") &&
                nodeallist.isEmpty()) {
            Toast.makeText(NoChengjiaoActivity.this, "商品没有添加", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(noDealParmars.cus_source)) {
            Toast.makeText(NoChengjiaoActivity.this, "顾客来源未选", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(noDealParmars.cus_style)) {
            Toast.makeText(NoChengjiaoActivity.this, "顾客类型未选", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(noDealParmars.goods_type)) {
            Toast.makeText(NoChengjiaoActivity.this, "商品类型未选", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(noDealParmars.nodeal_type)) {
            Toast.makeText(NoChengjiaoActivity.this, "未成交类型未选", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(noDealParmars.nodeal_reason1)) {
            Toast.makeText(NoChengjiaoActivity.this, "未成交原因未选", Toast.LENGTH_SHORT).show();
        } else {
            // The callback overrides only success; BaseCallBack receives the activity, and the
            // screen stays open unless the request succeeds.
            HttpHelper.saveNoDealInfo(noDealParmars, new BaseCallBack(NoChengjiaoActivity.this) {

                @Override
                public void onSuccess(String message, JSONObject result) {
                    // RESULT_OK lets the caller know a record was saved before this screen closes.
                    setResult(Activity.RESULT_OK);
                    Toast.makeText(NoChengjiaoActivity.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * Static handle to the latest instance, assigned in onCreated.
     */
    public static NoChengjiaoActivity instance;
    /**
     * Survey post state: -1 until surveyInfo answers. The reception button acts only on 0 or 1, so
     * taps before the answer, or on any other value, do nothing.
     */
    public int isp = -1;

    /**
     * Fires three requests in parallel; nothing waits on another, and each callback only stores
     * its part.
     */
    private void initdata() {
        HttpHelper.surveyInfo(noDealParmars.rec_id, "1", "", new ObjectCallBack<WenjuanInfo.DataBean>(NoChengjiaoActivity.this) {

            @Override
            public void onSuccess(String message, WenjuanInfo.DataBean data) {
                // 0 routes the reception button to the editable screen and 1 to the read-only one.
                isp = data.getIsPost();
            }
        });
        HttpHelper.nodealOptionList(new ObjectCallBack<NodealOptionList.DataBean>(NoChengjiaoActivity.this) {

            @Override
            public void onSuccess(String message, NodealOptionList.DataBean data) {
                // Popups built later read this object directly, so the option taps stay inert
                // until this line has run.
                data1 = data;
            }
        });
        HttpHelper.getIntentionGoods(getIntent().getStringExtra("rid"), new ArrayCallBack<YixiangCP.DataBean>(NoChengjiaoActivity.this) {

            @Override
            public void onSuccess(ArrayList<YixiangCP.DataBean> data) {
                // The grid shows the list as the server returned it; a new adapter is attached on
                // each answer.
                yixiangCPlist = data;
                nodealAdapter = new NodealAdapter();
                gw.setAdapter(nodealAdapter);
            }
        });
    }

    /**
     * 监听Activity的View根布局是否变化
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added on each resume so keyboard detection also works after returning
        // from another screen.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The bottom bar hides when the root shrinks by more than a third of the screen height and
        // shows again when it grows back by that much. Example: on a 1920-pixel screen keyHeight
        // is 640; a bottom moving from 1800 to 1000 (800 > 640) hides the bar. A zero old or new
        // bottom, as on the first layout, is ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            bootom_lay.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            bootom_lay.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.jiedai:
                // 0 opens the editable reception screen and 1 the read-only one, both keyed by the
                // same rid.
                if (isp == 0) {
                    Intent intent = new Intent(NoChengjiaoActivity.this, JieDaiActivity.class);
                    intent.putExtra("rid", getIntent().getStringExtra("rid"));
                    startActivity(intent);
                } else if (isp == 1) {
                    Intent intent = new Intent(NoChengjiaoActivity.this, JieDaiLookActivity.class);
                    intent.putExtra("rid", getIntent().getStringExtra("rid"));
                    startActivity(intent);
                }

                break;
            case R.id.banli:
                // "deal" equal to "1", or no "deal" extra at all, opens BanliActivity for request
                // 123. Any other non-empty value opens the detail screen without a result.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("deal"))) {
                    if (getIntent().getStringExtra("deal").equals("1")) {
                        Intent intent = new Intent(NoChengjiaoActivity.this, BanliActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("rid"));
                        startActivityForResult(intent, 123);
                    } else {
                        Intent intent = new Intent(NoChengjiaoActivity.this, BanjieDetail.class);
                        intent.putExtra("rid", getIntent().getStringExtra("rid"));
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(NoChengjiaoActivity.this, BanliActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("rid"));
                    startActivityForResult(intent, 123);
                }

                break;
            case R.id.vip:
                // type tells the shared MyadapterQ which list of data1 to render. It must be set
                // before the popup lays out its rows, which is why it is assigned even when data1
                // is null.
                type = 1;
                // Popups are built lazily on the first click and sized to the anchor's current
                // width. Their adapters and item handlers read data1, so taps on the option fields
                // are ignored until nodealOptionList has answered.
                if (data1 == null) break;
                if (pop1 == null) {
                    View view = View.inflate(this, R.layout.popwindow, null);
                    ListView menulist = (ListView) view.findViewById(R.id.menulist);
                    menulist.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            vip.setText(data1.getNodealType().get(position).getDesc());
                            noDealParmars.nodeal_type = data1.getNodealType().get(position).getId();
                            pop1.dismiss();
                            isPopShow1 = true;

                        }
                    });
                    menulist.setAdapter(new MyadapterQ());
                    // The popup width is fixed to the field's width at first build; it is not
                    // resized later.
                    pop1 = new PopupWindow(view, vip.getWidth(), LayoutParams.WRAP_CONTENT, true);
                    pop1.setBackgroundDrawable(new BitmapDrawable(null, ""));
                    pop1.setFocusable(false);
                    isPopShow1 = true;
                }
                // isPopShow1 true means the next tap shows the popup and false means it dismisses
                // it. Item picks reset the flag to true, so after a pick the next tap opens it
                // again.
                if (isPopShow1) {
                    int[] location = new int[2];
                    vip.getLocationOnScreen(location);
                    // Screen coordinates put the popup's top-left just below the field, offset by
                    // the clicked view's height.
                    pop1.showAtLocation(vip, Gravity.NO_GRAVITY, location[0], location[1] + v.getHeight());
                    isPopShow1 = false;
                } else {
                    pop1.dismiss();
                    isPopShow1 = true;
                }
                break;
            case R.id.shangjia_beizhu_et:
                // Type 0 makes MyadapterQ list the first-level non-deal reasons for the reason
                // popup.
                type = 0;
                if (data1 == null) break;
                if (pop == null) {
                    View view = View.inflate(this, R.layout.pop12, null);
                    final ListView menulist = (ListView) view.findViewById(R.id.menulist);
                    final ListView menulist1 = (ListView) view.findViewById(R.id.menulist1);
                    final ListView menulist2 = (ListView) view.findViewById(R.id.menulist2);
                    // First reason level. This sets nodeal_reason1, clears the lower levels and
                    // hides the third list left over from an earlier pick. A reason with no
                    // sub-items closes the popup; otherwise the second list opens for it and its
                    // index is kept in position1.
                    menulist.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            shangjia_beizhu_et.setText(data1.getNodealReason().get(position).getDesc());
                            noDealParmars.nodeal_reason2 = null;
                            noDealParmars.nodeal_reason3 = null;
                            menulist2.setVisibility(View.GONE);
                            // Example: picking first-level index 2 with three sub-reasons sets
                            // nodeal_reason1 to its id, fills the second list with three rows and
                            // stores 2 in position1. An index with no sub-reasons closes the popup
                            // right away.
                            if (data1.getNodealReason().get(position).getSub().size() == 0) {
                                menulist1.setVisibility(View.GONE);
                                shangjia_beizhu_et.setText(data1.getNodealReason().get(position).getDesc());
                                noDealParmars.nodeal_reason1 = data1.getNodealReason().get(position).getId();
                                pop.dismiss();
                                isPopShow = true;
                            } else {
                                noDealParmars.nodeal_reason1 = data1.getNodealReason().get(position).getId();
                                menulist1.setVisibility(View.VISIBLE);
                                menulist1.setAdapter(new MyadapterQ1(position));
                                position1 = position;
                            }
                        }
                    });
                    menulist1.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Second level. The field shows the first- and second-level texts
                            // joined, nodeal_reason2 is set and nodeal_reason3 cleared. A leaf
                            // here shows only its own text, replacing the joined text, and closes
                            // the popup. Otherwise the third list opens and the index is kept in
                            // position2.
                            shangjia_beizhu_et.setText(data1.getNodealReason().get(position1).getDesc() +
                                    data1.getNodealReason().get(position1).getSub().get(position).getDesc());
                            noDealParmars.nodeal_reason3 = null;
                            // Each new second-level pick overwrites nodeal_reason2 and clears
                            // nodeal_reason3. So the record always keeps the path of the latest
                            // choice, never a mix of old and new branches.
                            if (data1.getNodealReason().get(position1).getSub().get(position).getSub().size() == 0) {
                                menulist2.setVisibility(View.GONE);
                                shangjia_beizhu_et.setText(data1.getNodealReason().get(position1).getSub().get(position).getDesc());
                                noDealParmars.nodeal_reason2 = data1.getNodealReason().get(position1).getSub().get(position).getId();
                                pop.dismiss();
                                isPopShow = true;
                            } else {
                                noDealParmars.nodeal_reason2 = data1.getNodealReason().get(position1).getSub().get(position).getId();
                                menulist2.setVisibility(View.VISIBLE);
                                position2 = position;
                                myadapterQ2 = new MyadapterQ2(position1, position);
                                menulist2.setAdapter(myadapterQ2);

                            }


                        }
                    });
                    menulist2.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The field shows all three descriptions joined without separators,
                            // and nodeal_reason3 takes the leaf's id. The outer position1 and
                            // position2 say which branch was open.
                            shangjia_beizhu_et.setText(data1.getNodealReason().get(position1).getDesc() +
                                    data1.getNodealReason().get(position1).getSub().get(position2).getDesc() +
                                    data1.getNodealReason().get(position1).getSub().get(position2).getSub().get(position).getDesc());
                            noDealParmars.nodeal_reason3 = data1.getNodealReason().get(position1).getSub().get(position2).getSub().get(position).getId();
                            pop.dismiss();
                            isPopShow = true;

                        }
                    });
                    menulist.setAdapter(new MyadapterQ());
                    // The three nested lists live in one popup, sized to the reason field's width
                    // at first build.
                    pop = new PopupWindow(view, shangjia_beizhu_et.getWidth(), LayoutParams.WRAP_CONTENT, true);
                    pop.setBackgroundDrawable(new BitmapDrawable(null, ""));
                    pop.setFocusable(false);
                    isPopShow = true;
                }
                if (isPopShow) {
                    int[] location = new int[2];
                    shangjia_beizhu_et.getLocationOnScreen(location);
                    pop.showAtLocation(shangjia_beizhu_et, Gravity.NO_GRAVITY, location[0], location[1] + v.getHeight());
                    isPopShow = false;
                } else {
                    pop.dismiss();
                    isPopShow = true;
                }
                break;

            case R.id.shangpintype:
                type = 2;
                if (data1 == null) break;
                if (pop2 == null) {
                    View view = View.inflate(this, R.layout.popwindow, null);
                    ListView menulist = (ListView) view.findViewById(R.id.menulist);
                    menulist.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            shangpintype.setText(data1.getGoodsMax().get(position).getGmaxdesc());
                            noDealParmars.goods_type = data1.getGoodsMax().get(position).getGmaxid();
                            pop2.dismiss();
                            isPopShow2 = true;
                        }
                    });
                    menulist.setAdapter(new MyadapterQ());
                    pop2 = new PopupWindow(view, shangpintype.getWidth(), LayoutParams.WRAP_CONTENT, true);
                    pop2.setBackgroundDrawable(new BitmapDrawable(null, ""));
                    pop2.setFocusable(false);
                    isPopShow2 = true;
                }
                if (isPopShow2) {
                    int[] location = new int[2];
                    shangpintype.getLocationOnScreen(location);
                    // This popup alone is anchored below the field with showAsDropDown rather than
                    // at computed screen coordinates.
                    pop2.showAsDropDown(shangpintype);
                    isPopShow2 = false;
                } else {
                    pop2.dismiss();
                    isPopShow2 = true;
                }
                break;
            case R.id.guketype:
                type = 3;
                if (data1 == null) break;
                if (pop3 == null) {
                    View view = View.inflate(this, R.layout.popwindow, null);
                    ListView menulist = (ListView) view.findViewById(R.id.menulist);
                    menulist.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            guketype.setText(data1.getCusType().get(position).getCtype_desc());
                            noDealParmars.cus_style = data1.getCusType().get(position).getCtype_id();
                            pop3.dismiss();
                            isPopShow3 = true;
                        }
                    });
                    menulist.setAdapter(new MyadapterQ());
                    pop3 = new PopupWindow(view, guketype.getWidth(), LayoutParams.WRAP_CONTENT, true);
                    pop3.setBackgroundDrawable(new BitmapDrawable(null, ""));
                    // Unlike the other popups this one is focusable and closes on outside touches.
                    pop3.setFocusable(true);
                    pop3.setOutsideTouchable(true);
                    isPopShow3 = true;
                }
                if (isPopShow3) {
                    int[] location = new int[2];
                    guketype.getLocationOnScreen(location);
                    pop3.showAtLocation(guketype, Gravity.NO_GRAVITY, location[0], location[1] + v.getHeight());
                    isPopShow3 = false;
                } else {
                    pop3.dismiss();
                    isPopShow3 = true;
                }
                break;
            case R.id.soucre:
                type = 4;
                if (data1 == null) break;
                if (pop4 == null) {
                    View view = View.inflate(this, R.layout.popwindow, null);
                    ListView menulist = (ListView) view.findViewById(R.id.menulist);
                    menulist.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            soucre.setText(data1.getCusSource().get(position).getCsource_desc());
                            noDealParmars.cus_source = data1.getCusSource().get(position).getCsource_id();
                            pop4.dismiss();
                            isPopShow4 = true;
                        }
                    });
                    menulist.setAdapter(new MyadapterQ());
                    pop4 = new PopupWindow(view, soucre.getWidth(), LayoutParams.WRAP_CONTENT, true);
                    pop4.setBackgroundDrawable(new BitmapDrawable(null, ""));
                    pop4.setFocusable(false);
                    isPopShow4 = true;
                }
                if (isPopShow4) {
                    int[] location = new int[2];
                    soucre.getLocationOnScreen(location);
                    pop4.showAtLocation(soucre, Gravity.NO_GRAVITY, location[0], location[1] + v.getHeight());
                    isPopShow4 = false;
                } else {
                    pop4.dismiss();
                    isPopShow4 = true;
                }
                break;
            case R.id.radioButton:
                // Pre-order reply flag: "1" for the first button and "0" for the second,
                // overwriting the default set at startup.
                noDealParmars.is_porder_reply = "1";
                break;
            case R.id.radioButton1:
                noDealParmars.is_porder_reply = "0";
                break;
            case R.id.KS:
                // Start of the predicted purchase range. A date picker opens, and its callback
                // checks the chosen day against the end field before storing it.
                final TIMESelectUtil timeSelectUtil = new TIMESelectUtil(this, v);
                timeSelectUtil.showShareWindow();
                timeSelectUtil.setShareCallback(new TIMESelectUtil.ShareCallback() {
                    public void shareCallback(View view, String year, String month, String day, int provinceid, int cityid, int quid) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The picker returns year, month and day as strings; the last character of
                        // each is dropped before joining with dashes. The time is added only so
                        // SimpleDateFormat can parse the value.
                        String KST = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) +
                                "-" + day.substring(0, day.length() - 1) + " 23:59:59";
                        // The appended time means JST is never empty. If JS holds no date yet,
                        // parsing fails and the catch below lets the start date be stored
                        // unchecked.
                        String JST = JS.getText().toString() + " 23:59:59";
                        // Dates are compared as millisecond values; an equal start and end passes.
                        try {
                            Date d1 = sdf.parse(KST);//开始日期
                            if (!TextUtils.isEmpty(JST)) {
                                Date d2 = sdf.parse(JST);//截止日期
                                if (d1.getTime() > (d2.getTime())) {
                                    Toast.makeText(NoChengjiaoActivity.this, "开始时间不能比结束时间大", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Only the date part is stored and shown, without the time used for the
                        // comparison.
                        noDealParmars.predict_buy_time = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) +
                                "-" + day.substring(0, day.length() - 1);
                        KS.setText(noDealParmars.predict_buy_time);
                    }
                });
                break;
            case R.id.JS:
                // End of the predicted purchase range, mirroring the start picker but comparing
                // the other way: an end earlier than the start is rejected.
                final TIMESelectUtil timeSelectUtil1 = new TIMESelectUtil(this, v);
                timeSelectUtil1.showShareWindow();
                timeSelectUtil1.setShareCallback(new TIMESelectUtil.ShareCallback() {
                    public void shareCallback(View view, String year, String month, String day, int provinceid, int cityid, int quid) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String KST = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) +
                                "-" + day.substring(0, day.length() - 1) + " 23:59:59";
                        String JST = KS.getText().toString() + " 23:59:59";
                        try {
                            Date d1 = sdf.parse(KST);//截止日期
                            if (!TextUtils.isEmpty(JST)) {
                                Date d2 = sdf.parse(JST);//开始日期
                                // d1 here is the new end date and d2 the current start, so the
                                // rejection fires when the end falls before the start.
                                if (d1.getTime() < (d2.getTime())) {
                                    Toast.makeText(NoChengjiaoActivity.this, "开始时间不能比结束时间大", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        noDealParmars.predict_buy_time_end = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) +
                                "-" + day.substring(0, day.length() - 1);
                        JS.setText(noDealParmars.predict_buy_time_end);
                    }
                });
                break;
            case R.id.radioButton2:
                // Predicted-purchase flag: "1" for this button and "0" for radioButton3.
                noDealParmars.predict_isbuy = "1";
                break;
            case R.id.radioButton3:
                noDealParmars.predict_isbuy = "0";
                break;
            case R.id.bianji:
                // The edit screen always gets the rid. The current goods go along only when some
                // are loaded, wrapped in ListBean together with a "list1" marker of 11.
                Intent intent = new Intent(NoChengjiaoActivity.this, NoDealEditActivity.class);
                intent.putExtra("rid", getIntent().getStringExtra("rid"));
                if (yixiangCPlist != null && yixiangCPlist.size() != 0) {
                    ListBean listBean = new ListBean();
                    listBean.setData(yixiangCPlist);
                    intent.putExtra("list", listBean);
                    intent.putExtra("list1", 11);
                }
                // Request code 101 is handled in onActivityResult by replacing the goods with the
                // edited list.
                startActivityForResult(intent, 101);
                break;
        }
    }

    /**
     * Read-only grid of intention products, backed by yixiangCPlist; getItem and getItemId are not
     * used for lookups.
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
            // A new row is inflated for every call; convertView is not reused.
            View view = View.inflate(NoChengjiaoActivity.this, R.layout.item_yixiang, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView yj = (TextView) view.findViewById(R.id.yj);
            LinearLayout hfjg = (LinearLayout) view.findViewById(R.id.hfjg);
            TextView ZDJ = (TextView) view.findViewById(R.id.ZDJ);
            CheckBox ktcb = (CheckBox) view.findViewById(R.id.ktcb);
            final TextView qwj = (TextView) view.findViewById(R.id.qwj);
            TextView sl = (TextView) view.findViewById(R.id.sl);
            TextView hfzdj = (TextView) view.findViewById(R.id.hfzdj);
            final TextView genjinr = (TextView) view.findViewById(R.id.genjinr);
            final TextView otime = (TextView) view.findViewById(R.id.otime);
            final TextView md = (TextView) view.findViewById(R.id.md);
            final TextView ck = (TextView) view.findViewById(R.id.ck);
            // The checkbox is disabled, so it only mirrors the product's ischecked flag and cannot
            // be toggled here.
            ktcb.setEnabled(false);
            if (yixiangCPlist.get(position).ischecked) {
                ktcb.setChecked(true);

            }
            name.setText(yixiangCPlist.get(position).getGdesc());
            yj.setText(yixiangCPlist.get(position).getGsale_price());
            ZDJ.setText(yixiangCPlist.get(position).getDiscount());
            qwj.setText(yixiangCPlist.get(position).getGexpect_price());
            hfzdj.setText(yixiangCPlist.get(position).getCg_pirce());
            sl.setText(yixiangCPlist.get(position).getQty());
            yj.setText(yixiangCPlist.get(position).getGsale_price());
            ZDJ.setText(yixiangCPlist.get(position).getDiscount());
            md.setText(yixiangCPlist.get(position).out_shidDES);
            ck.setText(yixiangCPlist.get(position).out_stidDES);
            genjinr.setText(yixiangCPlist.get(position).getEname());
            otime.setText(yixiangCPlist.get(position).getOp_time());
            return view;
        }
    }

    /**
     * Lists the third-level reasons under the second-level entry position2 of first-level entry
     * position1. Its own fields shadow the activity's fields of the same names.
     */
    class MyadapterQ2 extends BaseAdapter {
        int position1;
        int position2;

        public MyadapterQ2(int position1, int position2) {
            this.position1 = position1;
            this.position2 = position2;
        }

        @Override
        public int getCount() {
            // A null sub list counts as zero rows, so the third list shows empty rather than
            // failing.
            return data1.getNodealReason().get(position1).getSub().get(position2).getSub() == null
                    ? 0
                    : data1.getNodealReason().get(position1).getSub().get(position2).getSub().size();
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
            View view = View.inflate(NoChengjiaoActivity.this, R.layout.pop_menuitem, null);
            TextView name = (TextView) view.findViewById(R.id.menuitem);
            name.setText(data1.getNodealReason().get(position1).getSub().get(position2).getSub().get(position).getDesc());
            return view;
        }
    }

    /**
     * Indexes of the open first- and second-level reasons, shared by the reason-list handlers so
     * deeper picks can find their parent entries.
     */
    int position1;
    int position2;

    /**
     * Lists the second-level reasons of one first-level entry, fixed when the adapter is built.
     */
    class MyadapterQ1 extends BaseAdapter {
        int position1;

        public MyadapterQ1(int position) {
            this.position1 = position;
        }

        @Override
        public int getCount() {
            return data1.getNodealReason().get(position1).getSub() == null
                    ? 0
                    : data1.getNodealReason().get(position1).getSub().size();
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
            View view = View.inflate(NoChengjiaoActivity.this, R.layout.pop_menuitem, null);
            TextView name = (TextView) view.findViewById(R.id.menuitem);
            name.setText(data1.getNodealReason().get(position1).getSub().get(position).getDesc());
            return view;
        }
    }

    /**
     * One adapter class serves all five single-level popups; the activity-wide type chooses which
     * list of data1 is shown: 0 reasons, 1 non-deal types, 2 goods types, 3 customer types, 4
     * sources.
     */
    class MyadapterQ extends BaseAdapter {
        @Override
        public int getCount() {
            int size = 0;
            // A null list gives zero rows, and a type outside 0 to 4 also gives zero.
            if (type == 0) {
                if (data1.getNodealReason() != null)
                    size = data1.getNodealReason().size();
            } else if (type == 1) {
                if (data1.getNodealType() != null)
                    size = data1.getNodealType().size();
            } else if (type == 2) {
                if (data1.getGoodsMax() != null) {
                    size = data1.getGoodsMax().size();
                }
            } else if (type == 3) {
                if (data1.getCusType() != null) {
                    size = data1.getCusType().size();
                }
            } else if (type == 4) {
                if (data1.getCusSource() != null) {
                    size = data1.getCusSource().size();
                }

            }
            return size;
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
            View view = View.inflate(NoChengjiaoActivity.this, R.layout.pop_menuitem, null);
            TextView name = (TextView) view.findViewById(R.id.menuitem);
            // The same type branches as getCount, so row text and row count stay from one list;
            // only the text field differs per list.
            if (type == 0) {
                name.setText(data1.getNodealReason().get(position).getDesc());
            } else if (type == 1) {
                name.setText(data1.getNodealType().get(position).getDesc());
            } else if (type == 2) {
                name.setText(data1.getGoodsMax().get(position).getGmaxdesc());
            } else if (type == 3) {
                name.setText(data1.getCusType().get(position).getCtype_desc());
            } else if (type == 4) {
                name.setText(data1.getCusSource().get(position).getCsource_desc());

            }


            return view;
        }
    }

    /**
     * Selector read by MyadapterQ when it lays out rows; each option field's click sets it before
     * showing its popup.
     */
    int type = 0;
    /**
     * Show/dismiss toggles, one per popup; they start false and are set true when a popup is first
     * built, so the first tap shows it.
     */
    private boolean isPopShow = false, isPopShow1 = false, isPopShow2 = false, isPopShow3 = false, isPopShow4 = false;

    /**
     * Handles the two screens started for a result; any result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished close request (123) closes this screen too and passes RESULT_OK on to its own
        // caller.
        if (RESULT_OK == resultCode && 123 == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
        if (resultCode == RESULT_OK && requestCode == 101) {

            IntentList intentList = (IntentList) data.getSerializableExtra("list");
            // The goods list is refilled in place rather than replaced, so NodealAdapter, which
            // holds no copy, sees the edited goods. Both the list and the adapter must already
            // exist, that is, getIntentionGoods must have answered.
            yixiangCPlist.clear();
            yixiangCPlist.addAll(intentList.list);
            nodealAdapter.notifyDataSetChanged();
        }
    }

}
