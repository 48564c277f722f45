/*
 * Shows a paged list of pre-recorded sales orders, lets the user filter it and pick one, then
 * imports the picked order against the rec_id the activity was started with. initContentView wires
 * the views, the swipe refresh/load-more helper and the row tap, then calls initData. initData
 * sends the current filters (category madid, time range make_time with optional dates, status
 * curstatus) with page and pageSize to HttpHelper.preSaleList. Every filter change resets page to
 * 1 before reloading. AlltypeAdapter renders the order rows in data1, and MyAdapter renders the
 * category list datas that each response also carries.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.HostryBean;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.index.yuluxiaoshoudan.YuLuDanActivity;
import com.dorrivex.ssdq_employee.index.yuluxiaoshoudan.YuLuSendGoodActivity;
import com.dorrivex.ssdq_employee.utils.TIMESelectUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout all;
    TextView fenlei;
    TextView moren;
    TextView tiem;
    TextView s_time;
    TextView e_time;
    TextView sure;
    AlltypeAdapter alltypeAdapter;
    ListView lv;
    SwipeRefreshLayout swp;
    LinearLayout select_time;
    RelativeLayout shijian;
    RelativeLayout weidu;
    String keyword = "";
    /**
     * Pages are 1-based, and each request asks for pageSize rows; onLoad and the end-of-data check
     * both depend on pageSize.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Index into data1 of the tapped row, or -1 when nothing is picked; reset to -1 whenever page
     * 1 reloads.
     */
    int selected = -1;
    /**
     * Status filter code sent to the server; "3" matches the 未付款 (unpaid) option, "5" paid and "0"
     * all, as set in the status popup.
     */
    String curstatus = "3";
    /**
     * Time filter code: "0" all, "1" today, "2" seven days, "3" custom range using make_time_start
     * and make_time_end.
     */
    String make_time = "0";
    /**
     * Both dates are yyyy-MM-dd strings filled only by the date pickers and sent on every request,
     * whatever make_time is.
     */
    String make_time_start = "";
    String make_time_end = "";
    /**
     * Accumulates rows across pages; page 1 clears it and later pages append to it.
     */
    ArrayList<HostryBean.DataBean.ListBean> data1 = new ArrayList<>();
    /**
     * Category list replaced by every successful response; MyAdapter reads it directly.
     */
    List<HostryBean.DataBean.GoodsMaxListBean> datas = new ArrayList<>();
    private PopupWindow pop;
    private PopupWindow pop1;
    private PopupWindow pop2;
    /**
     * For each popup flag, true means the next tap on its header shows the popup and false means
     * the tap dismisses it.
     */
    private boolean isPopShow = false;
    private boolean isPopShow1 = false;
    private boolean isPopShow2 = false;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Category id sent as the first filter; it stays null until a category is tapped in the popup.
     */
    String madid;
    /**
     * Target id for the import, taken from the launching intent.
     */
    String rec_id;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.history_layout;
    }

    @Override
    public void initContentView() {
        setTitle("预录销售单列表");
        setRightTxtAndClicklistener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected stays -1 until a row is tapped, so confirming without a selection only shows a
                // toast.
                if (selected== -1 ){
                    Toast.makeText(HistoryActivity.this,"未选择销售单",Toast.LENGTH_SHORT).show();
                }else {
                    importOrder(rec_id,data1.get(selected).getPSaid());
                }
            }
        });

        // getStringExtra gives null when the caller put no "rec_id" extra, and importOrder passes
        // it on unchanged.
        rec_id=getIntent().getStringExtra("rec_id");
        all = (RelativeLayout) findViewById(R.id.all);
        shijian = (RelativeLayout) findViewById(R.id.shijian);
        weidu = (RelativeLayout) findViewById(R.id.weidu);
        lv = (ListView) findViewById(R.id.lv);
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);
        moren = (TextView) findViewById(R.id.moren);
        tiem = (TextView) findViewById(R.id.tiem);
        fenlei = (TextView) findViewById(R.id.fenlei);
        findViewById(R.id.dismiss).setOnClickListener(this);
        all.setOnClickListener(this);
        shijian.setOnClickListener(this);
        weidu.setOnClickListener(this);
        s_time = (TextView) findViewById(R.id.s_time);

        e_time = (TextView) findViewById(R.id.e_time);
        sure = (TextView) findViewById(R.id.sure);
        select_time = (LinearLayout) findViewById(R.id.select_time);
        all.setOnClickListener(this);
        shijian.setOnClickListener(this);
        e_time.setOnClickListener(this);

        s_time.setOnClickListener(this);
        sure.setOnClickListener(this);
        // The helper drives both pull-to-refresh and load-more; its adapter is only attached after
        // the first successful response.
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes initData clear data1 and the selection before adding
                // the fresh rows.
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // next page derived from the number of rows already loaded
                if (data1.size() % pageSize == 0) {
                    // With 20 rows loaded, 20 % 10 is 0, so page becomes 20 / 10 + 1 = 3, the page
                    // after the two already shown.
                    page = (data1.size() / pageSize) + 1;
                } else {
                    page = (data1.size() / pageSize) + 2;
                }
                initData();
            }

        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // selected indexes data1 and is what the confirm button imports.
                selected = i;
                // Only the tapped row keeps isvkeck set, and getView shows the mask image only on
                // rows with that mark.
                data1.get(i).isvkeck = true;
                for (int j = 0; j < data1.size(); j++) {
                    if (i != j) {
                        data1.get(j).isvkeck = false;
                    }
                }
                // alltypeAdapter exists here, since rows can only be tapped after a response has
                // created it.
                alltypeAdapter.notifyDataSetChanged();
            }
        });
        // First load uses the default filters: unpaid status, all times, no category.
        initData();
    }

    private void importOrder(String rec_id, String pSaid) {
        // Sends the caller's rec_id with the picked order's PSaid.
        HttpHelper.addCustomerByPS(rec_id, pSaid, new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Toast.makeText(HistoryActivity.this,"导入成功",Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the caller the import succeeded.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The category popup is built on the first tap only, with MyAdapter over datas.
            case R.id.all:
                if (pop == null) {
                    View view = View.inflate(this, R.layout.popwindow, null);
                    ListView listView = (ListView) view.findViewById(R.id.menulist);
                    listView.setCacheColorHint(0);

                    mAdapter = new MyAdapter();
                    listView.setAdapter(mAdapter);
                    pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    // A freshly built popup starts in the show state, so the very first tap opens
                    // it.
                    isPopShow = true;
                }
                if (isPopShow) {
                    // Anchored under shijian rather than under all.
                    pop.showAsDropDown(shijian, 0, 0);
                    isPopShow = false;
                } else {
                    pop.dismiss();
                    isPopShow = true;
                }
                break;
            // Confirms the custom date range: hides the date bar and reloads from page 1 with the
            // chosen dates.
            case R.id.sure:
                select_time.setVisibility(View.GONE);
                page = 1;
                initData();
                break;
            case R.id.shijian:
                // The time popup is built once; rb4, the custom-date option, is forced visible in
                // this layout.
                if (pop2 == null) {
                    View view = View.inflate(this, R.layout.popwindow212, null);
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
                    RadioButton rb4 = (RadioButton) view.findViewById(R.id.rb4);
                    rb4.setVisibility(View.VISIBLE);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            switch (checkedId) {
                                // Options rb1 to rb3 set the time code and reload at once from
                                // page 1.
                                case R.id.rb1:
                                    tiem.setText("全部");
                                    make_time = "0";
                                    pop2.dismiss();
                                    isPopShow2 = true;
                                    page =1;
                                    initData();
                                    break;
                                case R.id.rb2:
                                    make_time = "1";
                                    pop2.dismiss();
                                    isPopShow2 = true;
                                    tiem.setText("今天");
                                    page =1;
                                    initData();
                                    break;
                                case R.id.rb3:
                                    make_time = "2";
                                    pop2.dismiss();
                                    isPopShow2 = true;
                                    tiem.setText("七天内");
                                    page =1;
                                    initData();
                                    break;
                                case R.id.rb4:
                                    // The custom option only shows the date bar; loading waits for
                                    // the sure or dismiss tap.
                                    pop2.dismiss();

                                    make_time = "3";
                                    isPopShow2 = true;
                                    tiem.setText("自选日期查询");
                                    select_time.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    });
                    pop2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    isPopShow2 = true;
                }
                if (isPopShow2) {
                    pop2.showAsDropDown(shijian, 0, 0);
                    isPopShow2 = false;
                } else {
                    pop2.dismiss();
                    isPopShow2 = true;
                }
                break;
            case R.id.weidu:
                // The status popup is built once. Each option sets curstatus and its label, and
                // the reload after the switch runs for any checked id.
                if (pop1 == null) {
                    View view = View.inflate(this, R.layout.opo1, null);
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            switch (checkedId) {
                                case R.id.rb1:
                                    curstatus = "3";
                                    pop1.dismiss();
                                    isPopShow1 = true;
                                    moren.setText("未付款");
                                    break;
                                case R.id.rb2:
                                    curstatus = "5";
                                    pop1.dismiss();
                                    isPopShow1 = true;
                                    moren.setText("已付款");
                                    break;
                                case R.id.rb3:
                                    curstatus = "0";
                                    pop1.dismiss();
                                    isPopShow1 = true;
                                    moren.setText("全部");
                                    break;
                            }
                            // Shared by all three options, so every status change restarts at page
                            // 1.
                            page = 1;
                            initData();
                        }
                    });
                    pop1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop1.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    isPopShow1 = true;
                }
                if (isPopShow1) {
                    pop1.showAsDropDown(weidu, 0, 0);
                    isPopShow1 = false;
                } else {
                    pop1.dismiss();
                    isPopShow1 = true;
                }
                break;
            // Closing the date bar also reloads from page 1 with make_time as it stands, which is
            // still "3" if the custom option was picked.
            case R.id.dismiss:
                select_time.setVisibility(View.GONE);
                page = 1;
                initData();
                break;
            case R.id.s_time:
                // Start-date picker: the callback checks the picked date against the current end
                // date before storing it.
                TIMESelectUtil timeSelectUtil = new TIMESelectUtil(this, v);
                timeSelectUtil.showShareWindow();
                timeSelectUtil.setShareCallback(new TIMESelectUtil.ShareCallback() {

                    @Override
                    public void shareCallback(View view, String year, String month, String day, int pid, int cid, int qid) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        // Drops the final character of each of year, month and day, joins them
                        // with dashes and adds 23:59:59 so both sides compare at the same time of
                        // day.
                        String s1 = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1)+" 23:59:59";
                        String s2 = e_time.getText().toString()+ " 23:59:59";
                        try {
                            Date d1 = sdf.parse(s1);
                            if (!TextUtils.isEmpty(s2)) {
                                Date d2 = sdf.parse(s2);

                                // A start later than the end shows a toast and returns, leaving
                                // make_time_start and its label unchanged.
                                if (d1.getTime() > d2.getTime()) {
                                    Toast.makeText(HistoryActivity.this, "开始时间不能比结束时间大", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } catch (ParseException e) {
                            // A parse failure is only printed, and the picked date is then stored
                            // anyway.
                            e.printStackTrace();
                        }
                        // Stored without the time part, in the yyyy-MM-dd form sent to the server.
                        make_time_start = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1);
                        s_time.setText(make_time_start);
                    }
                });
                break;
            case R.id.e_time:
                // End-date picker, the mirror of the start picker: it checks the picked date
                // against the current start date.
                TIMESelectUtil timeSelectUtil1 = new TIMESelectUtil(this, v);
                timeSelectUtil1.showShareWindow();
                timeSelectUtil1.setShareCallback(new TIMESelectUtil.ShareCallback() {

                    @Override
                    public void shareCallback(View view, String year, String month, String day, int pid, int cid, int qid) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        String s1 = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1)+" 23:59:59";
                        String s2 = s_time.getText().toString()+ " 23:59:59";
                        try {
                            Date d1 = sdf.parse(s1);
                            if (!TextUtils.isEmpty(s2)) {
                                Date d2 = sdf.parse(s2);
                                // Here d1 is the picked end date, so an end earlier than the start
                                // is refused and the old end date stays.
                                if (d1.getTime() < d2.getTime()) {
                                    Toast.makeText(HistoryActivity.this, "开始时间不能比结束时间大", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Stored in the same yyyy-MM-dd form as the start date.
                        make_time_end = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1);
                        e_time.setText(make_time_end);
                    }
                });
                break;
        }
    }

    public void initData() {

        // Every filter field and the paging state are read at call time, so callers set page and
        // the filters first.
        HttpHelper.preSaleList(madid, make_time, curstatus, make_time_start, make_time_end, page, pageSize, new ObjectCallBack<HostryBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, HostryBean.DataBean data) {
                // The category list is replaced on every page, including load-more pages.
                datas = data.getGoodsMaxList();
                // A first-page response starts over: old rows go and load-more is allowed again
                // until the checks below turn it off.
                if (page == 1) {
                    data1.clear();
                    // The new rows carry no mark, so no row stays picked, and load-more is on again.
                    selected = -1;
                    loadViewHelper.setHasMoreData(true);
                }
                // An empty or null list adds nothing and marks the end of data, so load-more
                // stops.
                if (data.getList() != null && data.getList().size() > 0) {
                    data1.addAll(data.getList());
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is created once, on the first successful response, and handed to the
                // helper, which attaches it to the list.
                if (alltypeAdapter == null) {
                    alltypeAdapter = new AlltypeAdapter(HistoryActivity.this);
                    loadViewHelper.setAdapter(alltypeAdapter);
                }
                // Fewer rows than one page in total means there is no next page; for example 7
                // rows on page 1 turns load-more off.
                if (data1.size() < pageSize) {
                    loadViewHelper.setHasMoreData(false);
                }
                // Both finish calls run because the response may answer either a refresh or a
                // load-more.
                alltypeAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });
    }

    /**
     * Renders data1 from the enclosing activity directly; it keeps no list of its own.
     */
    public class AlltypeAdapter extends BaseAdapter {
        Context context;

        public AlltypeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return data1 == null ? 0 : data1.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows are read straight from data1 by position, so getItem and getItemId carry
            // nothing.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            final ViewHodler viewHodler;
            // A new row is inflated only when there is no recycled view; the holder saved in the
            // tag spares later findViewById calls.
            if (convertView == null) {
                viewHodler = new ViewHodler();
                // Inflated with the application context from SSDQemployee, while nested goods rows
                // use the adapter's context.
                convertView = View.inflate(SSDQemployee.getContext(), R.layout.item_his, null);
                viewHodler.order_id = (TextView) convertView.findViewById(R.id.order_id);
                viewHodler.status = (TextView) convertView.findViewById(R.id.status);
                viewHodler.mask = (ImageView) convertView.findViewById(R.id.mask);
                viewHodler.order_time = (TextView) convertView.findViewById(R.id.order_time);
                viewHodler.order_sum = (TextView) convertView.findViewById(R.id.order_sum);

                viewHodler.nopay = (LinearLayout) convertView.findViewById(R.id.nolay);

                viewHodler.count = (TextView) convertView.findViewById(R.id.count);
                viewHodler.cancel_bt = (TextView) convertView.findViewById(R.id.cancel_bt);

                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            // The row is captured as final so the click listener below reads the order for this
            // position.
            final HostryBean.DataBean.ListBean b = data1.get(position);
            viewHodler.count.setText("" + b.getGoodsCount());
            viewHodler.order_id.setText("" + b.getPSaid());
            viewHodler.order_time.setText("" + b.getSaMakeDate());
            viewHodler.order_sum.setText("￥" + b.getTotal_price());
            // The mask must be set both ways, since a recycled view may still show the previous
            // row's mark.
            if (b.isvkeck) {
                viewHodler.mask.setVisibility(View.VISIBLE);
            } else {
                viewHodler.mask.setVisibility(View.GONE);

            }
            // Only status code "3" shows 未付款 (unpaid); any other code shows 已付款 (paid).
            if (b.getCurstatus().equals("3")) {
                viewHodler.status.setText("未付款");
            } else {
                viewHodler.status.setText("已付款");

            }
            // The listener is reset on each bind so a recycled view opens the current order.
            // Orders of type "ZT" open YuLuDanActivity, others YuLuSendGoodActivity, both with the
            // order id as pid and edit set to 1.
            viewHodler.cancel_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("ZT".equals(b.getAPP_show_type())) {
                        Intent intent = new Intent(context, YuLuDanActivity.class);
                        intent.putExtra("pid", b.getPSaid());
                        intent.putExtra("edit", 1);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, YuLuSendGoodActivity.class);
                        intent.putExtra("pid", b.getPSaid());
                        intent.putExtra("edit", 1);
                        context.startActivity(intent);
                    }
                }
            });
            // Clearing first is needed because a recycled view still holds the previous order's
            // goods rows; without it they would pile up.
            viewHodler.nopay.removeAllViews();
            // One item_item view is inflated per goods line of the order.
            for (int o = 0; o < b.getGoodsList().size(); o++) {
                View view1 = View.inflate(context, R.layout.item_item, null);
                ImageView order_img = (ImageView) view1.findViewById(R.id.order_img);
                TextView order_count = (TextView) view1.findViewById(R.id.order_count);
                TextView order_gdname = (TextView) view1.findViewById(R.id.order_gdname);
                TextView order_price = (TextView) view1.findViewById(R.id.order_price);
                // The thumb path is appended to the server address. logo3 shows until the image
                // loads.
                Glide.with(context).load(HttpHelper.HOST + b.getGoodsList().get(o).getThumb()).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.logo3).crossFade().into(order_img);
                // Price and quantity get ￥ and X prefixes; the description is shown as given.
                order_price.setText("￥" + b.getGoodsList().get(o).getSaSalePrice());
                order_gdname.setText(b.getGoodsList().get(o).getSaGdesc());
                order_count.setText("X" + b.getGoodsList().get(o).getSaQty());
                viewHodler.nopay.addView(view1);
            }
            return convertView;
        }

        /**
         * Holds the view lookups of one order row and is stored in the row's tag; the per-goods
         * views are looked up inside the loop instead.
         */
        class ViewHodler {
            public TextView order_id;
            public TextView status;
            public TextView order_time;
            public TextView order_sum;
            public LinearLayout nopay;
            public TextView zhifu_bt;
            public TextView count;
            public TextView cancel_bt;
            public ImageView mask;
            public TextView order_gdname;
            public TextView order_count;
            public ImageView order_img;
            public TextView order_price;

        }
    }

    /**
     * Created when the category popup is first built.
     */
    MyAdapter mAdapter;

    /**
     * Lists the categories in datas as check boxes inside the category popup.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call, so recycled views are never reused here.
            View view = View.inflate(HistoryActivity.this, R.layout.pop_menuitem1, null);
            final CheckBox tv_name = (CheckBox) view.findViewById(R.id.alld);
            // The check state comes from each category's ischecked mark, which the click below
            // keeps on a single category.
            tv_name.setChecked(datas.get(position).ischecked);
            tv_name.setText(datas.get(position).getGmaxdesc());
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a category closes the popup and stores its gmaxid in madid as the
                    // category filter.
                    pop.dismiss();
                    isPopShow = true;
                    madid = datas.get(position).getGmaxid();
                    fenlei.setText(datas.get(position).getGmaxdesc());
                    datas.get(position).ischecked = true;
                    for (int i = 0; i < datas.size(); i++) {
                        if (i != position) {
                            datas.get(i).ischecked = false;
                        }
                    }
                    // Redraws the check boxes, then reloads the order list from page 1 under the
                    // new category.
                    notifyDataSetChanged();
                    page = 1;
                    initData();
                }
            });

            return view;
        }
    }


}
