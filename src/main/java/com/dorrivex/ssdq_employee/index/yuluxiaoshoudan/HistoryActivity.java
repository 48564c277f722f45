/*
 * Lists pre-recorded sales orders page by page and lets the user filter them by category, payment
 * status and send time. The filter state lives in fields (madid, curstatus, make_time,
 * make_time_start, make_time_end). Each filter control updates its field, sets page back to 1 and
 * calls initData, which sends every one of these fields to HttpHelper.preSaleList. On success the
 * returned rows are appended to data1, which backs the order list, and the category list in datas
 * is replaced, which feeds the category popup. Pull-to-refresh and load-more come from
 * SwipeLoadViewHelper, whose callbacks also just set page and call initData.
 */
package com.dorrivex.ssdq_employee.index.yuluxiaoshoudan;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.HostryBean;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.index.adapter.AlltypeAdapter;
import com.dorrivex.ssdq_employee.utils.TIMESelectUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are the three filter headers: all opens the category popup, shijian opens the
     * send-time popup and weidu opens the payment-status popup.
     */
    RelativeLayout all;
    RelativeLayout shijian;
    RelativeLayout weidu;
    ListView lv;

    TextView moren;
    TextView tiem, fenlei;
    /**
     * Created on the first successful load and reused after that, so it keeps pointing at the same
     * data1 list.
     */
    AlltypeAdapter alltypeAdapter;
    MyAdapter mAdapter;
    /**
     * Each popup is built on the first tap of its header and then reused, so its listeners are
     * attached only once.
     */
    private PopupWindow pop;
    private PopupWindow pop1;
    private PopupWindow pop2;
    String keyword = "";
    /**
     * The page number starts at 1. Every filter change resets it to 1, so the next response
     * replaces the list instead of appending to it.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * These dates are yyyy-MM-dd strings built by the date pickers and are empty until a date is
     * picked. They are sent with every request, whatever make_time holds.
     */
    String make_time_start = "";
    String make_time_end = "";
    /**
     * An empty id is also what the prepended "全部" category entry carries, so choosing that entry
     * returns to this starting state.
     */
    String madid = ""; //分类ID
    String curstatus = "3";  //状态	0.全部 3.未付款 5.已付款
    String make_time = "0";//	发送时间	0.全部 1.今天 2.七天内 3.自选时间
    TextView e_time;
    TextView s_time;
    TextView sure;
    String make_time_detail = "";

    LinearLayout select_time;
    /**
     * data1 collects rows across the loaded pages. datas holds the categories from the latest
     * response, with a "全部" entry at index 0.
     */
    ArrayList<HostryBean.DataBean.ListBean> data1 = new ArrayList<>();
    List<HostryBean.DataBean.GoodsMaxListBean> datas = new ArrayList<>();
    /**
     * Each flag is true when the next tap on its header should show the popup, and false when that
     * tap should dismiss it.
     */
    private boolean isPopShow = false;
    private boolean isPopShow1 = false;
    private boolean isPopShow2 = false;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    SwipeRefreshLayout swp;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.history_layout;
    }

    @Override
    public void initContentView() {
        setTitle("预录销售单历史");
        all = (RelativeLayout) findViewById(R.id.all);
        shijian = (RelativeLayout) findViewById(R.id.shijian);
        weidu = (RelativeLayout) findViewById(R.id.weidu);
        lv = (ListView) findViewById(R.id.lv);
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);
        moren = (TextView) findViewById(R.id.moren);
        tiem = (TextView) findViewById(R.id.tiem);
        fenlei = (TextView) findViewById(R.id.fenlei);
        s_time = (TextView) findViewById(R.id.s_time);
        e_time = (TextView) findViewById(R.id.e_time);
        sure = (TextView) findViewById(R.id.sure);
        select_time = (LinearLayout) findViewById(R.id.select_time);
        findViewById(R.id.dismiss).setOnClickListener(this);
        all.setOnClickListener(this);
        shijian.setOnClickListener(this);
        e_time.setOnClickListener(this);
        s_time.setOnClickListener(this);
        sure.setOnClickListener(this);
        weidu.setOnClickListener(this);

        loadViewHelper = new SwipeLoadViewHelper<>(swp, lv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess clear data1 before adding the fresh rows.
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // The next page is derived from how many rows are already held. With pageSize 10,
                // 20 rows gives 20 % 10 == 0, so page = 20/10 + 1 = 3. With 25 rows the remainder
                // is non-zero, so page = 25/10 + 2 = 4.
                if (data1.size() % pageSize == 0) {
                    page = data1.size() / pageSize + 1;
                } else {
                    page = data1.size() / pageSize + 2;
                }
                initData();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });
        // The first load uses the default filters: status "3", make_time "0" and an empty category
        // id.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                // The category list is inflated once. MyAdapter reads the datas field, so it shows
                // whatever the latest response put there.
                if (null == pop) {    // 初始化PopupWindow
                    final View view = View.inflate(this, R.layout.popwindow, null);
                    ListView listView = (ListView) view.findViewById(R.id.menulist);
                    listView.setCacheColorHint(0);

                    mAdapter = new MyAdapter();
                    listView.setAdapter(mAdapter);

                    // The fourth constructor argument makes the popup focusable. It is sized to
                    // full width and to its content's height.
                    pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    isPopShow = true;
                }
                // This toggles on isPopShow. Right after the popup is built the flag is true, so
                // the first tap shows it. Later taps alternate between showing and dismissing.
                if (isPopShow) {
                    pop.showAsDropDown(shijian, 0, 0);
                    isPopShow = false;
                } else {
                    pop.dismiss();
                    isPopShow = true;
                }
                break;
            // Confirming the custom range hides the date panel and reloads from page 1 with the
            // start and end dates currently picked.
            case R.id.sure:
                select_time.setVisibility(View.GONE);
                page = 1;
                initData();
                break;
            case R.id.shijian:
                if (null == pop2) {    // 初始化PopupWindow
                    final View view = View.inflate(this, R.layout.popwindow212, null);
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
                    // The fourth option, the custom date choice, is made visible in this popup.
                    RadioButton rb4 = (RadioButton) view.findViewById(R.id. rb4);
                    rb4.setVisibility(View.VISIBLE);

                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            // rb1 to rb3 set make_time to 0, 1 or 2 and reload at once. rb4 only
                            // sets make_time to 3 and opens the date panel. That query waits until
                            // sure or dismiss is tapped.
                            switch (checkedId) {
                                case R.id.rb1:
                                    tiem.setText("全部");
                                    make_time = "0";
                                    pop2.dismiss();
                                    isPopShow2 = true;
                                    page = 1;
                                    initData();
                                    break;
                                case R.id.rb2:
                                    make_time = "1";
                                    pop2.dismiss();
                                    isPopShow2 = true;
                                    tiem.setText("今天");
                                    page = 1;
                                    initData();
                                    break;
                                case R.id.rb3:
                                    make_time = "2";
                                    pop2.dismiss();
                                    isPopShow2 = true;
                                    tiem.setText("七天内");
                                    page = 1;
                                    initData();
                                    break;
                                case R.id.rb4:
                                    pop2.dismiss();
                                    make_time = "3";
                                    isPopShow2 = true;
                                    tiem.setText("自选日期查询");
                                    select_time.setVisibility(View.VISIBLE);
                                    break;

                            }
                        }
                    });

                    // This is built the same way as pop. Its flag is set to true here so that the
                    // toggle below shows it on this first tap.
                    pop2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
                if (null == pop1) {    // 初始化PopupWindow
                    final View view = View.inflate(this, R.layout.opo1, null);
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);

                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            // Maps the checked option to the status codes listed on curstatus: rb1
                            // gives 3 (unpaid), rb2 gives 5 (paid) and rb3 gives 0 (all). The
                            // header text is updated to match.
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
                            // This sits outside the switch, so any checked change reloads from
                            // page 1.
                            page = 1;
                            initData();
                        }
                    });


                    pop1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
            case R.id.dismiss:
                // Closing the date panel also reloads from page 1, using whatever dates were
                // already picked.
                select_time.setVisibility(View.GONE);
                page = 1;
                initData();
                break;
            case R.id.s_time:
                // A new picker is created on each tap. Its callback checks the chosen start date
                // against the current end date before accepting it.
                final TIMESelectUtil timeSelectUtil = new TIMESelectUtil(HistoryActivity.this, v);
                timeSelectUtil.showShareWindow();
                timeSelectUtil.setShareCallback(new TIMESelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String year, String month, String day, int yearIndex, int monthIndex, int dayIndex) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The last character of each picked year, month and day string is dropped
                        // before joining them with dashes. Both sides get the same 23:59:59 time,
                        // so only the dates decide the comparison.
                        String time1 = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1) + " " + "23:59:59";
                        String time2 = e_time.getText().toString() + " 23:59:59";

                        try {
                            Date date1 = sdf.parse(time1);
                            // time2 always has " 23:59:59" appended, so it is never empty. If
                            // e_time shows no date, parsing " 23:59:59" throws a ParseException.
                            // The exception is printed and the picked start date is accepted
                            // anyway.
                            if (!TextUtils.isEmpty(time2)) {
                                Date date2 = sdf.parse(time2);
                                // A start date later than the end date shows a toast and returns,
                                // which keeps the previous start date.
                                if (date1.getTime() > date2.getTime()) {
                                    Toast.makeText(HistoryActivity.this, "开始时间不能比结束时间大", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } catch (
                                ParseException e)

                        {
                            e.printStackTrace();
                        }
                        make_time_start = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1);
                        s_time.setText(make_time_start);
                        // page is reset, but no query runs here. The new date takes effect when
                        // sure, dismiss or another filter triggers initData.
                        page = 1;
                    }
                });
                break;
            case R.id.e_time:
                final TIMESelectUtil timeSelectUtil1 = new TIMESelectUtil(HistoryActivity.this, v);
                timeSelectUtil1.showShareWindow();
                timeSelectUtil1.setShareCallback(new TIMESelectUtil.ShareCallback() {
                    @Override
                    public void shareCallback(View view, String year, String month, String day, int yearIndex, int monthIndex, int dayIndex) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time1 = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1) + " " + "23:59:59";
                        // This mirrors the start-date check with the roles swapped: time1 is the
                        // picked end date and time2 is the current start date.
                        String time2 = s_time.getText().toString() + " 23:59:59";
                        try {
                            Date date1 = sdf.parse(time1);
                            if (!TextUtils.isEmpty(time2)) {
                                Date date2 = sdf.parse(time2);
                                // An end date earlier than the start date is rejected with the
                                // same toast and leaves make_time_end unchanged.
                                if (date1.getTime() < date2.getTime()) {
                                    Toast.makeText(HistoryActivity.this, "开始时间不能比结束时间大", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } catch (
                                ParseException e)

                        {
                            e.printStackTrace();
                        }

                        // The accepted end date is stored in the same yyyy-MM-dd form as the start
                        // date and shown in e_time.
                        make_time_end = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1);
                        e_time.setText(make_time_end);
                        page = 1;
                    }
                });
                break;
        }
    }

    public void initData() {
        // Every current filter field and the paging values go into each request. The callback
        // below is the only place where data1 and datas change after a load.
        HttpHelper.preSaleList(madid, make_time, curstatus, make_time_start,
                make_time_end, page, pageSize, new ObjectCallBack<HostryBean.DataBean>(this) {


                    @Override
                    public void onSuccess(String message, HostryBean.DataBean data) {
                        // The category list is replaced on every response, including load-more
                        // pages.
                        datas = data.getGoodsMaxList();
                        HostryBean.DataBean.GoodsMaxListBean goodsMaxListBean = new HostryBean.DataBean.GoodsMaxListBean();
                        goodsMaxListBean.setGmaxdesc("全部");
                        goodsMaxListBean.setGmaxid("");
                        // The "全部" entry with an empty id is prepended so that choosing it sets
                        // madid back to empty.
                        datas.add(0, goodsMaxListBean);
                        // Page 1 means a refresh or a filter change. The accumulated rows are
                        // cleared and load-more is re-enabled before the new rows are added.
                        if (page == 1) {
                            data1.clear();
                            loadViewHelper.setHasMoreData(true);
                        }
                        // A null or empty page turns load-more off. Otherwise its rows are
                        // appended after the ones already held.
                        if (null == data.getList() || data.getList().size() <= 0) {
                            loadViewHelper.setHasMoreData(false);
                        } else {
                            data1.addAll(data.getList());
                        }
                        // data1 is cleared and refilled in place rather than reassigned. The list
                        // object handed to the adapter here is therefore the one that later
                        // responses update.
                        if (null == alltypeAdapter) {
                            alltypeAdapter = new AlltypeAdapter(HistoryActivity.this, data1);

                            loadViewHelper.setAdapter(alltypeAdapter);
                        }
                        // Fewer than pageSize rows in total also ends load-more.
                        if (data1.size() < pageSize) {
                            loadViewHelper.setHasMoreData(false);
                        }

                        alltypeAdapter.notifyDataSetChanged();

                        // Both completion calls run whichever gesture started the load, so neither
                        // the refresh spinner nor the load-more indicator is left running.
                        loadViewHelper.completeRefresh();
                        loadViewHelper.completeLoadmore();
                    }
                });
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while datas is null. After a response it also counts the prepended "全部"
            // entry.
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
            // A new row is inflated on every call and convertView is not reused. Each row is a
            // CheckBox that shows the category name.
            View view = View.inflate(HistoryActivity.this, R.layout.pop_menuitem1, null);
            CheckBox tv_name = (CheckBox) view.findViewById(R.id.alld);
            // The check mark comes from the entry's ischecked flag, which the click handler below
            // sets.
            tv_name.setChecked(datas.get(position).ischecked);
            tv_name.setText(datas.get(position).getGmaxdesc());

            tv_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Picking a category closes the popup and sets isPopShow to true, so the next
                    // header tap opens it again.
                    pop.dismiss();
                    isPopShow = true;
                    madid = datas.get(position).getGmaxid();
                    fenlei.setText(datas.get(position).getGmaxdesc());
                    // Single selection: this entry is marked checked and all others are cleared.
                    // Then the list redraws and the orders reload from page 1 with the new madid.
                    datas.get(position).ischecked = true;
                    for (int p = 0; p < datas.size(); p++) {
                        if (p != position) {
                            datas.get(p).ischecked = false;
                        }
                    }
                    notifyDataSetChanged();
                    page = 1;
                    initData();
                }
            });
            return view;
        }
    }
}
