/*
 * Lists product-knowledge handbook entries in a pull-to-refresh ListView, filtered by category,
 * read state, time range and a search keyword. Each trigger writes its value into a field, resets
 * page to 1 and calls initData: the category, read-state or time popup, Enter in the search box,
 * or a return from a detail screen. initData sends all the current filter fields to
 * HttpHelper.handbookList, and its callback clears data1 on page 1 and appends to it otherwise.
 * data1 is the one list shared by the row adapter and the item-click handler. initCategoryData
 * fills datas, the category list behind MyAdapter, once at start-up.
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
import com.dorrivex.ssdq_employee.index.huashubaodian.adapter.ChanpinZSAdapter;

import java.util.ArrayList;

/**
 * @类描述：产品知识
 */

public class ChanpinzhishiActivity extends BaseActivity implements View.OnClickListener {
    TextView lx;
    TextView wd;
    TextView sj;
    RelativeLayout all;
    RelativeLayout shijian;
    EditText sousuo_et;
    TextView in;
    RelativeLayout weidu;
    ListView lv;
    SwipeRefreshLayout swp;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Trimmed search text. It is updated on every edit, but only Enter, a pull, a load-more or a
     * filter change sends it to the server.
     */
    String keyword = "";
    /**
     * One-based page number requested by initData. Every filter change resets it to 1 so the list
     * is rebuilt from the start.
     */
    int page = 1;
    ChanpinZSAdapter chanpinZSAdapter;
    int pageSize = 10;
    String madid;//大类id
    String read_status = "2";//1已读2未读0全部
    /**
     * Sent unchanged as the sort parameter; nothing in this class changes it.
     */
    String sort_time = "0";
    /**
     * Time-range code sent with each request. It is null until the time popup sets it: 0 all, 1
     * today, 2 within 7 days, 3 within a month.
     */
    String make_time;
    /**
     * Rows shown in the list. It is only cleared and appended, never reassigned, so the adapter
     * built on it stays in step and click positions index the same rows.
     */
    ArrayList<HuashuBaodianBean.DataBean> data1 = new ArrayList<>();
    /**
     * Categories for the category popup. initCategoryData reassigns it wholesale, with an extra 全部
     * entry at index 0.
     */
    ArrayList<TypehuashuBean.DataBean> datas = new ArrayList<>();
    private MyAdapter mAdapter;
    private PopupWindow pop;
    private PopupWindow pop1;
    private PopupWindow pop2;
    /**
     * Each flag means its popup is treated as hidden, so the next header click shows it. The flag
     * is set true when the popup is first built, so the first click opens it.
     */
    private boolean isPopShow = false;
    private boolean isPopShow1 = false;
    private boolean isPopShow2 = false;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.chanpin_layout;
    }

    @Override
    public void initContentView() {
        setTitle("产品知识");
        lx = (TextView) findViewById(R.id.lx);
        wd = (TextView) findViewById(R.id.wd);
        sj = (TextView) findViewById(R.id.sj);
        all = (RelativeLayout) findViewById(R.id.all);
        shijian = (RelativeLayout) findViewById(R.id.shijian);
        sousuo_et = (EditText) findViewById(R.id.sousuo_et);
        sousuo_et.setHint("搜索型号/商品号");
        in = (TextView) findViewById(R.id.in);
        weidu = (RelativeLayout) findViewById(R.id.weidu);
        lv = (ListView) findViewById(R.id.lv);
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);
        all.setOnClickListener(this);
        shijian.setOnClickListener(this);
        weidu.setOnClickListener(this);
        sousuo_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the text, with no reload; an empty box also makes the in view
                // visible.
                keyword = sousuo_et.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    in.setVisibility(View.VISIBLE);
                }

            }
        });
        // On Enter key-down, hides the keyboard, takes the trimmed text as keyword and reloads
        // from page 1. Returning false leaves the key to the EditText's normal handling.
        sousuo_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = sousuo_et.getText().toString().trim();
                    page = 1;
                    initData();
                }
                return false;
            }
        });
        // Binds the SwipeRefreshLayout to the ListView. Its refresh and load-more callbacks are
        // set below, and its adapter is attached on the first successful initData.
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lv);

        sousuo_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = sousuo_et.getText().toString().trim();
                    page = 1;
                    initData();
                }
                return false;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChanpinzhishiActivity.this, ChanpinDetail.class);
                // The detail screen reads cid as the WebView page address and id for its detail
                // request.
                intent.putExtra("cid", data1.get(position).getContent_url());
                intent.putExtra("id", data1.get(position).getId());
                // The request code is not checked later; onActivityResult reloads on any return.
                startActivityForResult(intent, 189);
            }
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // Derives the next page from the rows already loaded. With pageSize 10, 20 rows
                // give page 3, and 25 rows give 25/10 + 2 = 4.
                if (data1.size() % pageSize == 0) {
                    page = data1.size() / pageSize + 1;
                } else {
                    page = data1.size() / pageSize + 2;
                }
                initData();
            }
        });
        initData();
        initCategoryData();
    }

    /**
     * 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a started activity reloads the list from page 1, whatever the
        // requestCode or resultCode.
        page = 1;
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                // The category popup is built once, on the first click, over MyAdapter and then
                // reused. It drops below the shijian row.
                if (pop == null) {
                    View view = View.inflate(this, R.layout.popwindow, null);
                    ListView listView = (ListView) view.findViewById(R.id.menulist);
                    listView.setCacheColorHint(0);
                    mAdapter = new MyAdapter();
                    listView.setAdapter(mAdapter);
                    pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    isPopShow = true;
                }
                // Toggles on isPopShow rather than asking the popup whether it is showing. Picking
                // a category in MyAdapter also sets the flag back to true.
                if (isPopShow) {
                    pop.showAsDropDown(shijian, 0, 0);
                    isPopShow = false;
                } else {
                    pop.dismiss();
                    isPopShow = true;
                }
                break;

            case R.id.shijian:
                if (pop2 == null) {
                    View view = View.inflate(this, R.layout.pw, null);
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            // Maps the chosen radio button to a label and a make_time code. An
                            // unlisted id leaves both unchanged but still reloads.
                            switch (checkedId) {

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
                            // Any choice restarts paging, closes the popup, marks it as hidden for
                            // the next click and fetches with the new range.
                            page = 1;
                            pop2.dismiss();
                            isPopShow2 = true;
                            initData();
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
                if (pop1 == null) {
                    View view = View.inflate(this, R.layout.popwindow1, null);
                    RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            // Maps the choice to read_status: rb1 gives 2 (未读), rb2 gives 1 (已读)
                            // and rb3 gives 0 (全部). The same reset-and-reload steps as the time
                            // popup follow.
                            switch (checkedId) {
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
                    // This popup anchors below its own weidu row, while the other two both anchor
                    // below shijian.
                    pop1.showAsDropDown(weidu, 0, 0);
                    isPopShow1 = false;
                } else {
                    pop1.dismiss();
                    isPopShow1 = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends every current filter field, plus page and pageSize. The callback merges the rows into
     * data1, tells loadViewHelper whether more pages exist and ends both refresh and load-more.
     */
    public void initData() {
        HttpHelper.handbookList("GOOD", make_time, keyword, madid, read_status, sort_time, "", page, pageSize,
                new ArrayCallBack<HuashuBaodianBean.DataBean>(this) {
                    @Override
                    public void onSuccess(ArrayList<HuashuBaodianBean.DataBean> data) {
                        // Page 1 means a new query: old rows are dropped and load-more is
                        // re-enabled before the new rows are judged.
                        if (page == 1) {
                            data1.clear();
                            loadViewHelper.setHasMoreData(true);
                        }
                        // A null or empty page ends load-more.
                        if (data != null && data.size() > 0) {
                            data1.addAll(data);
                        } else {
                            loadViewHelper.setHasMoreData(false);
                        }
                        // The adapter is made once, on the first success, over data1 itself; later
                        // calls only notify it.
                        if (chanpinZSAdapter == null) {
                            chanpinZSAdapter = new ChanpinZSAdapter(data1, ChanpinzhishiActivity.this);
                            loadViewHelper.setAdapter(chanpinZSAdapter);
                        }

                        // Checks the total, not this page. A first page of 7 rows ends load-more,
                        // while 10 rows keep it on until a later empty page.
                        if (data1.size() < pageSize) {
                            loadViewHelper.setHasMoreData(false);
                        }
                        chanpinZSAdapter.notifyDataSetChanged();
                        // Both are ended each time, because the same callback serves
                        // pull-to-refresh and load-more.
                        loadViewHelper.completeRefresh();
                        loadViewHelper.completeLoadmore();

                    }
                });
    }

    /**
     * Runs once at start. If the popup adapter does not exist yet, MyAdapter reads datas when the
     * popup is first built.
     */
    public void initCategoryData() {
        HttpHelper.handbookMaxIdList(new ArrayCallBack<TypehuashuBean.DataBean>(this, false) {
            @Override
            public void onSuccess(ArrayList<TypehuashuBean.DataBean> data) {
                // A synthetic 全部 entry with an empty id goes first, so picking it sends madid as
                // an empty string.
                TypehuashuBean.DataBean d = new TypehuashuBean.DataBean();
                d.setGmaxdesc("全部");
                d.setGmaxid("");
                datas = data;
                datas.add(0, d);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Category rows for the popup: one checkbox per entry in datas, checked from that entry's
     * ischecked flag. Clicking a row acts as a single selection.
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
            // A new row is inflated on every call and convertView is ignored, so each row reflects
            // the current ischecked values.
            View view = View.inflate(ChanpinzhishiActivity.this, R.layout.pop_menuitem1, null);
            final CheckBox tv_name = (CheckBox) view.findViewById(R.id.alld);
            tv_name.setChecked(datas.get(position).ischecked);
            tv_name.setText(datas.get(position).getGmaxdesc());
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a category closes the popup, shows its name in lx and stores its id
                    // as madid. It then clears ischecked on every other entry and reloads from
                    // page 1.
                    pop.dismiss();
                    isPopShow = true;
                    lx.setText(datas.get(position).getGmaxdesc());
                    madid = datas.get(position).getGmaxid();
                    datas.get(position).ischecked = true;
                    for (int p = 0; p < datas.size(); p++) {
                        if (p != position) {
                            datas.get(p).ischecked = false;
                        }
                    }
                    page = 1;
                    notifyDataSetChanged();
                    initData();
                }
            });
            return view;
        }
    }
}
