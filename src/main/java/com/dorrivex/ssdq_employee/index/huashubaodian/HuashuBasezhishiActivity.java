/*
 * Lists handbook entries of type "BASE" in a pull-to-refresh ListView, filtered by keyword, time
 * range, read status and category, and opens a detail screen for a tapped row. A filter change, an
 * Enter search, a refresh or a return from a child activity each set page to 1 and call initData,
 * which replaces the shared data list on page 1 and appends to it on later pages. Three popups
 * edit the filter fields and are each built on the first tap of their header. Rows for the
 * category popup come from initCategoryData, which fills datas asynchronously.
 */
package com.dorrivex.ssdq_employee.index.huashubaodian;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.HuashuBaodianBean;
import com.dorrivex.ssdq_employee.bean.TypehuashuBean;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.index.huashubaodian.adapter.BaseZSAdapter;

import java.util.ArrayList;

/**
 * 基本知识
 */

public class HuashuBasezhishiActivity extends BaseActivity implements View.OnClickListener {
    ListView lv;
    /**
     * Ties swp and lv together, delivers the refresh and load-more callbacks, and holds whether
     * more pages can be loaded.
     */
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    RelativeLayout all, shijian;
    TextView lx, wd, sj;
    EditText sousuo_et;
    TextView in;
    SwipeRefreshLayout swp;
    RelativeLayout weidu;
    BaseZSAdapter baseZSAdapter;
    /**
     * keyword through sort_time are the request filters, passed unchanged to handbookList on every
     * initData call; make_time stays empty until a time option is picked.
     */
    String keyword = "";
    String make_time = "";
    /**
     * One-based page number; it is set to 1 before any reload that must replace the list rather
     * than extend it.
     */
    int page = 1;
    int pageSize = 10;
    String madid = "";
    /**
     * Starts with the same code that the rb1 option of the read-status popup sets, whose label is
     * "未读".
     */
    String read_status = "2";
    String sort_time = "0";
    /**
     * Rows shown by baseZSAdapter; initData clears and appends to this list in place and never
     * reassigns it.
     */
    ArrayList<HuashuBaodianBean.DataBean> data = new ArrayList<>();
    /**
     * Category rows for the "all" popup; initCategoryData replaces this list with the server list
     * plus a "全部" row at index 0.
     */
    ArrayList<TypehuashuBean.DataBean> datas = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.chanpin_layout;
    }

    @Override
    public void initContentView() {
        setTitle("基本知识");
        all = (RelativeLayout) findViewById(R.id.all);
        shijian = (RelativeLayout) findViewById(R.id.shijian);
        weidu = (RelativeLayout) findViewById(R.id.weidu);
        lv = (ListView) findViewById(R.id.lv);
        sousuo_et = (EditText) findViewById(R.id.sousuo_et);
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);
        lx = (TextView) findViewById(R.id.lx);
        wd = (TextView) findViewById(R.id.wd);
        in = (TextView) findViewById(R.id.in);
        sj = (TextView) findViewById(R.id.sj);
        all.setOnClickListener(this);
        shijian.setOnClickListener(this);
        weidu.setOnClickListener(this);


        loadViewHelper = new SwipeLoadViewHelper<>(swp, lv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes initData clear the old rows before adding the new
                // ones.
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // The next page comes from the number of rows already held: with 20 rows and
                // pageSize 10, 20 % 10 is 0, so page becomes 20 / 10 + 1 = 3.
                if (data.size() % pageSize == 0) {
                    page = data.size() / pageSize + 1;
                } else {
                    page = data.size() / pageSize + 2;
                }
                initData();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HuashuBasezhishiActivity.this, HuashuDetail.class);
                // Passes the row's content URL as "cid" and its id as "id"; the detail screen
                // fetches the record by id and then loads the URL.
                intent.putExtra("cid", data.get(i).getContent_url());
                intent.putExtra("id", data.get(i).getId());
                startActivityForResult(intent, 1909);
            }
        });
        sousuo_et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Tracks the text on every edit but sends no request; the search only runs from
                // the Enter handler in onKey.
                keyword = sousuo_et.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    in.setVisibility(View.VISIBLE);
                }
            }
        });
        sousuo_et.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN alone sends one search per press instead of one for down
                // and one for up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Hides the soft keyboard before the search request starts.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = sousuo_et.getText().toString().trim();
                    page = 1;
                    initData();
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal handling.
                return false;
            }
        });
        // initCategoryData fills datas for the category popup. Until it returns, that popup lists no
        // rows.
        initData();
        initCategoryData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This reloads with the current filters from page 1 for any returning activity, whatever
        // the requestCode or resultCode.
        page = 1;
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                // Builds the category popup once, on the first tap; later taps reuse it and use
                // isPopShow to choose between show and dismiss.
                if (pop == null) {
                    View view = View.inflate(HuashuBasezhishiActivity.this, R.layout.popwindow, null);

                    ListView listView = (ListView) view.findViewById(R.id.menulist);

                    listView.setCacheColorHint(0);

                    // MyAdapter reads datas on each call, so categories that arrive later show up
                    // after notifyDataSetChanged.
                    mAdapter = new MyAdapter();
                    listView.setAdapter(mAdapter);

                    pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

                    // Set to true so the check below shows the popup on this first tap.
                    isPopShow = true;
                }

                if (isPopShow) {
                    pop.showAsDropDown(shijian, 0, 0);
                    isPopShow = false;
                } else {

                    pop.dismiss();
                    isPopShow = true;

                }
                break;
            case R.id.shijian:
                // Time popup: each radio option writes a label to sj and a code to make_time, and
                // the server receives that code as is.
                if (pop2 == null) {
                    View view = View.inflate(HuashuBasezhishiActivity.this, R.layout.pw, null);
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                            switch (i) {
                                case R.id.rb1:
                                    sj.setText("全部");
                                    make_time = "0";
                                    break;
                                case R.id.rb2:
                                    sj.setText("7天内");
                                    make_time = "2";
                                    break;
                                case R.id.rb3:
                                    sj.setText("一个月内");
                                    make_time = "3";
                                    break;
                                case R.id.rb21:
                                    sj.setText("今天");
                                    make_time = "1";
                                    break;
                            }

                            // Reloads from page 1 with the new time filter, then closes the popup
                            // and resets the flag so the next header tap shows it again.
                            page = 1;
                            initData();
                            pop2.dismiss();
                            isPopShow2 = true;

                        }
                    });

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
                // Read-status popup: each option sets the wd label and the read_status code sent
                // with every request.
                if (pop1 == null) {
                    View view = View.inflate(HuashuBasezhishiActivity.this, R.layout.popwindow1, null);
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                            switch (i) {

                                case R.id.rb1:
                                    wd.setText("未读");
                                    read_status = "2";
                                    break;
                                case R.id.rb2:
                                    read_status = "1";
                                    wd.setText("已读");
                                    break;
                                case R.id.rb3:
                                    read_status = "0";
                                    wd.setText("全部");
                                    break;
                            }
                            // Resets to page 1, closes the popup and re-arms its flag, then
                            // reloads with the new read status.
                            page = 1;
                            pop1.dismiss();
                            isPopShow1 = true;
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

    public void initData() {

        // Requests one page of pageSize rows at the current page number, carrying every current
        // filter field.
        HttpHelper.handbookList("BASE", make_time, keyword, madid, read_status, sort_time, "", page, pageSize
                , new ArrayCallBack<HuashuBaodianBean.DataBean>(this) {

                    @Override
                    public void onSuccess(ArrayList<HuashuBaodianBean.DataBean> data) {

                        // On page 1 the old rows are dropped and load-more is switched back on, so
                        // new filter results never append to rows from an earlier query.
                        if (page == 1) {
                            HuashuBasezhishiActivity.this.data.clear();
                            loadViewHelper.setHasMoreData(true);
                        }
                        // A null or empty page means the end of the list was reached, so load-more
                        // is turned off.
                        if (data != null && data.size() > 0) {
                            HuashuBasezhishiActivity.this.data.addAll(data);

                        } else {
                            loadViewHelper.setHasMoreData(false);
                        }
                        // The adapter is created and bound on the first successful response only;
                        // later responses just notify it after changing the same data list.
                        if (baseZSAdapter == null) {
                            baseZSAdapter = new BaseZSAdapter(HuashuBasezhishiActivity.this.data, HuashuBasezhishiActivity.this);
                            loadViewHelper.setAdapter(baseZSAdapter);
                        }
                        // A total below pageSize rows means even the first page was short, so load-more
                        // is turned off.
                        if (HuashuBasezhishiActivity.this.data.size() < pageSize) {
                            loadViewHelper.setHasMoreData(false);
                        }
                        baseZSAdapter.notifyDataSetChanged();
                        // Both completion calls run whichever gesture started the request, so
                        // neither the refresh indicator nor the load-more indicator stays active.
                        loadViewHelper.completeRefresh();
                        loadViewHelper.completeLoadmore();

                    }
                });

    }

    public void initCategoryData() {
        HttpHelper.handbookMaxIdList(new ArrayCallBack<TypehuashuBean.DataBean>(this, false) {
            @Override
            public void onSuccess(ArrayList<TypehuashuBean.DataBean> data) {

                // Prepends a "全部" row whose id matches the initial value of madid, so choosing it
                // returns the category filter to its starting state.
                TypehuashuBean.DataBean d = new TypehuashuBean.DataBean();
                d.setGmaxdesc("全部");
                d.setGmaxid("");
                datas = data;
                datas.add(0, d);
                // mAdapter is null until the category popup is first opened; in that case the
                // popup reads the new datas when it is built.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    private MyAdapter mAdapter;

    private PopupWindow pop, pop1, pop2;

    /**
     * For each popup flag, true means the next header tap shows the popup and false means it
     * dismisses it.
     */
    private boolean isPopShow = false;
    private boolean isPopShow1 = false;
    private boolean isPopShow2 = false;

    /**
     * Adapter for the category popup: one CheckBox per datas row, with its checked state taken
     * from the row's ischecked flag.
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
            // A new row view is inflated on every call, and convertView is not reused.
            View view = View.inflate(HuashuBasezhishiActivity.this, R.layout.pop_menuitem1, null);

            CheckBox tv_name = (CheckBox) view.findViewById(R.id.alld);
            tv_name.setChecked(datas.get(position).ischecked);
            tv_name.setText(datas.get(position).getGmaxdesc());

            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Picking a row sets the header label, closes the popup, stores the row's id
                    // as madid and marks this row checked.
                    lx.setText(datas.get(position).getGmaxdesc());
                    pop.dismiss();
                    isPopShow = true;
                    madid = datas.get(position).getGmaxid();
                    datas.get(position).ischecked = true;

                    // Clears the flag on every other row, so only one category shows as checked at
                    // a time.
                    for (int p = 0; p < datas.size(); p++) {

                        if (p != position) {
                            datas.get(p).ischecked = false;
                        }

                    }
                    // Redraws the checkboxes, then reloads from page 1 with the new category.
                    page = 1;
                    notifyDataSetChanged();
                    initData();
                }
            });
            return view;
        }


    }
}
