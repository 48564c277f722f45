/*
 * Shows a paged, filterable list of records fetched with HttpHelper.preSaleList. Three header rows
 * each toggle a dropdown popup: a category list drawn by MyAdapter, a time-range radio group with
 * a single-day picker, and a status radio group. Each choice updates one filter field, resets page
 * to 1 and calls initData. Swipe refresh and load-more also call initData, which clears or appends
 * to data1 and rebuilds the category list from every response. Every request reads the shared
 * filter fields and page, so each handler sets them before it calls initData.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.HostryBean;
import com.dorrivex.ssdq_employee.clientmanage.fragment.adapter.AlltypekehuAdapter;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.index.huashubaodian.HuashuDetail;
import com.dorrivex.ssdq_employee.utils.TIMESelectUtil;

import java.util.ArrayList;
import java.util.List;

public class HistorykehuActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout all;
    RelativeLayout shijian;
    RelativeLayout weidu;
    MyAdapter mAdapter;
    private PopupWindow pop, pop1, pop2;
    /**
     * Each flag means the next click on its header row shows the popup; it is false while the
     * popup is open, and the row's click handler or a choice sets it back to true.
     */
    private boolean isPopShow = false;
    private boolean isPopShow1 = false;
    private boolean isPopShow2 = false;
    ListView lv;
    AlltypekehuAdapter alltypeAdapter;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    SwipeRefreshLayout swp;
    /**
     * One-based page number sent with each request; pageSize is both the request size and the
     * threshold for deciding whether more data exists.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Stays null until a category is tapped, so early requests pass null as the category id.
     */
    String madid;
    String curstatus = "3";
    String make_time = "0";
    String make_time_start = "";
    String make_time_end = "";
    String keyword = "";
    /**
     * Rows accumulated across pages and shown by alltypeAdapter.
     */
    ArrayList<HostryBean.DataBean.ListBean> data1 = new ArrayList<>();
    /**
     * Category entries for the popup; initData replaces this list on every response, so it can
     * become null when a response carries none.
     */
    List<HostryBean.DataBean.GoodsMaxListBean> datas = new ArrayList<>();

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
        all.setOnClickListener(this);
        shijian.setOnClickListener(this);
        weidu.setOnClickListener(this);
        // The helper ties the refresh layout and the list together and calls back onRefresh for
        // pull-down and onLoad for load-more.
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {

                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // The next page is derived from how many rows are already held. With 20 rows the
                // remainder is 0, so page becomes 20/10+1 = 3. With 15 rows the remainder is 5, so
                // page becomes 15/10+2 = 3.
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
                // Position data1.size() lies past the last loaded row, so only rows backed by a
                // record open the detail screen. No record data is put into the intent.
                if (position != data1.size()) {
                    Intent intent = new Intent(HistorykehuActivity.this, HuashuDetail.class);

                    startActivity(intent);
                }
            }
        });

        // The first load uses the initial filters: a null category, make_time "0" and curstatus
        // "3".
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                // The popup and its adapter are built once, on the first click, and reused
                // afterwards.
                if (pop == null) {
                    View view = View.inflate(this, R.layout.popwindow, null);
                    ListView listView = (ListView) view.findViewById(R.id.menulist);
                    listView.setCacheColorHint(0);
                    mAdapter = new MyAdapter();
                    listView.setAdapter(mAdapter);
                    // The last argument makes the popup focusable, so touches outside close it
                    // without updating isPopShow. The next click on the row may then dismiss an
                    // already closed popup instead of showing it.
                    pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    isPopShow = true;

                }
                if (isPopShow) {
                    // This popup is anchored under the time row, not under the row that was
                    // clicked.
                    pop.showAsDropDown(shijian, 0, 0);
                    isPopShow = false;
                } else {

                    pop.dismiss();
                    isPopShow = true;
                }
                break;
            case R.id.shijian:
                if (pop2 == null) {
                    View view = View.inflate(this, R.layout.popwindow212, null);
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            switch (checkedId) {

                                // Each preset range sets make_time, closes the popup, restores the
                                // toggle flag and reloads from page 1.
                                case R.id.rb1:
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
                                    page = 1;
                                    initData();
                                    break;
                                case R.id.rb3:
                                    make_time = "2";
                                    pop2.dismiss();
                                    isPopShow2 = true;
                                    page = 1;
                                    initData();

                                    break;

                                // The custom option closes the popup and sets make_time "3", but
                                // it does not reload. The reload happens only when the picker
                                // calls back with a day.
                                case R.id.rb4:
                                    pop2.dismiss();
                                    make_time = "3";
                                    isPopShow2 = true;
                                    TIMESelectUtil timeSelectUtil = new TIMESelectUtil(HistorykehuActivity.this, v);
                                    timeSelectUtil.showShareWindow();
                                    // Each of the year, month and day texts loses its final
                                    // character, and the three parts are joined with hyphens.
                                    timeSelectUtil.setShareCallback(new TIMESelectUtil.ShareCallback() {
                                        @Override
                                        public void shareCallback(View view, String year, String month, String day, int provinceid, int cityid, int countyid) {

                                            // The picker hands back one day as year, month and day
                                            // texts; that day is both the begin and the end of the
                                            // range sent with make_time "3".
                                            make_time_start = year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1);
                                            make_time_end = make_time_start;
                                            page = 1;
                                            initData();
                                        }

                                    });

                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    pop2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop2.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    isPopShow2 = true;

                }
                // The same toggle pattern as the category popup, but anchored under the time row
                // that was clicked.
                if (isPopShow2) {
                    pop2.showAsDropDown(shijian, 0, 0);
                    isPopShow2 = false;
                } else {
                    pop2.dismiss();
                    isPopShow2 = true;
                }
                break;

            case R.id.weidu:
                if (pop1 == null) {
                    View view = View.inflate(this, R.layout.popwindow1, null);
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);


                    // Any checked id, including one the switch does not match, falls through to
                    // the reset and reload below the switch. An unmatched id keeps the previous
                    // curstatus and leaves the popup open.
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            switch (checkedId) {
                                case R.id.rb1:
                                    curstatus = "2";
                                    pop1.dismiss();
                                    isPopShow1 = true;

                                    break;
                                case R.id.rb2:
                                    curstatus = "1";
                                    pop1.dismiss();
                                    isPopShow1 = true;
                                    break;
                                case R.id.rb3:
                                    curstatus = "0";
                                    pop1.dismiss();
                                    isPopShow1 = true;
                                    break;
                                default:
                                    break;
                            }
                            // The reload starts from page 1, so rows loaded under the previous
                            // status are cleared when the response arrives.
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
        }
    }

    /**
     * Draws one checkbox per entry in datas. The list is read from the field on each call, so
     * after initData replaces datas, the popup shows the new list the next time it redraws.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // A null category list gives an empty popup instead of a crash.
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
            // A new row view is inflated for every position, and convertView is never reused.
            View view = View.inflate(HistorykehuActivity.this, R.layout.pop_menuitem1, null);
            CheckBox tv_name = (CheckBox) view.findViewById(R.id.alld);
            tv_name.setChecked(datas.get(position).ischecked);
            tv_name.setText(datas.get(position).getGmaxdesc());

            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    isPopShow = true;
                    // The "全部" entry that initData inserts carries an empty id, so choosing it
                    // sends an empty string rather than null.
                    madid = datas.get(position).getGmaxid();
                    datas.get(position).ischecked = true;
                    // Only the tapped entry stays checked, which keeps the selection
                    // single-choice.
                    for (int p = 0; p < datas.size(); p++) {
                        if (p != position) {

                            datas.get(p).ischecked = false;
                        }
                    }
                    // The popup is redrawn right away, then the list reloads from page 1 under the
                    // new category.
                    notifyDataSetChanged();
                    page = 1;
                    initData();
                }
            });

            return view;
        }

    }

    /**
     * Sends all current filters with page and pageSize. The callback is the only place that
     * changes data1, the load-more state and the refresh indicators.
     */
    public void initData() {
        HttpHelper.preSaleList(madid, make_time, curstatus, make_time_start, make_time_end, page, pageSize, new ObjectCallBack<HostryBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, HostryBean.DataBean data) {
                // The category list is rebuilt from every response, and the "全部" entry is inserted
                // at index 0 of the list the server returned, when it returned one.
                datas = data.getGoodsMaxList();
                HostryBean.DataBean.GoodsMaxListBean goodsMaxListBean = new HostryBean.DataBean.GoodsMaxListBean();
                goodsMaxListBean.setGmaxdesc("全部");
                goodsMaxListBean.setGmaxid("");
                if (datas != null)
                    datas.add(0, goodsMaxListBean);
                // A first-page response replaces the list and re-enables load-more, whether it
                // came from a pull-down or a filter change.
                if (page == 1) {
                    data1.clear();
                    loadViewHelper.setHasMoreData(true);
                }

                // An empty or missing row list means nothing more can be loaded, so load-more is
                // switched off.
                if (data.getList() != null && data.getList().size() > 0) {
                    data1.addAll(data.getList());
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The list adapter is created only on the first successful response; later
                // responses only notify it.
                if (alltypeAdapter == null) {
                    alltypeAdapter = new AlltypekehuAdapter(HistorykehuActivity.this, data1);
                    loadViewHelper.setAdapter(alltypeAdapter);
                }
                // This compares the total rows held, not the size of this page. For example, 7
                // rows from page 1 give 7 < 10, so load-more is disabled.
                if (data1.size() < pageSize) {
                    loadViewHelper.setHasMoreData(false);
                }
                alltypeAdapter.notifyDataSetChanged();
                // Both indicators are ended on every success, whichever gesture started the
                // request.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

        });
    }
}
