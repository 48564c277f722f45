/*
 * Shows a searchable, filterable, paged list of handbook entries of type "SERVICE", with
 * pull-to-refresh, load-more and a detail screen opened on tap. Shared fields hold the filters
 * (keyword, category id, read status, time range) and the page number, and initData sends all of
 * them with every request. Each filter change, search or return from the detail screen sets page
 * back to 1 before calling initData. Its callback then replaces or extends the one list behind the
 * adapter. A separate request fills the category list shown in one of three lazily built popups.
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
import com.dorrivex.ssdq_employee.index.huashubaodian.adapter.DaogouZSAdapter;

import java.util.ArrayList;

public class FuwuZsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are looked up once in initContentView and stay null before it runs.
     */
    TextView in;
    EditText sousuo_et;
    TextView lx;
    TextView wd;
    TextView sj;
    RelativeLayout all;
    RelativeLayout shijian;
    SwipeRefreshLayout swp;
    RelativeLayout weidu;
    ListView lv;

    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Trimmed search text; every edit updates it, but only the Enter key starts a search with it.
     */
    String keyword = "";
    /**
     * One-based page number sent to the server; when a response arrives while it is 1, the loaded
     * rows are replaced rather than appended.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Read filter code matching the read popup: "2" for 未读, "1" for 已读, "0" for 全部.
     */
    String read_status = "2";
    /**
     * Nothing in this class reassigns it, so every request sends "0".
     */
    String sort_time = "0";
    /**
     * Category id, null until a category is picked; the 全部 entry sets it to "".
     */
    String madid;
    /**
     * Time filter code, null until a time option is picked; the time popup sets "0" to "3".
     */
    String make_time;
    /**
     * Rows behind the list adapter. The same instance is cleared and refilled, so the adapter
     * built around it sees every change.
     */
    ArrayList<HuashuBaodianBean.DataBean> data1 = new ArrayList<>();
    /**
     * Category entries for the category popup, replaced by the response list in initCategoryData.
     */
    ArrayList<TypehuashuBean.DataBean> datas = new ArrayList<>();

    /**
     * pop is the category popup, pop1 the read-status popup and pop2 the time popup; each is
     * inflated on its first click.
     */
    private PopupWindow pop;
    private PopupWindow pop1;
    private PopupWindow pop2;

    //标记popwindow显示状态
    private boolean isPopShow = false;
    /**
     * For each flag, true means the next click on its trigger shows the popup and false means it
     * dismisses it.
     */
    private boolean isPopShow1 = false;
    private boolean isPopShow2 = false;
    DaogouZSAdapter daogouZSAdapter;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.chanpin_layout;
    }


    @Override
    public void initContentView() {

        setTitle("导购员服务规范");
        in = (TextView) findViewById(R.id.in);
        sousuo_et = (EditText) findViewById(R.id.sousuo_et);
        lx = (TextView) findViewById(R.id.lx);
        wd = (TextView) findViewById(R.id.wd);
        sj = (TextView) findViewById(R.id.sj);
        all = (RelativeLayout) findViewById(R.id.all);
        shijian = (RelativeLayout) findViewById(R.id.shijian);
        weidu = (RelativeLayout) findViewById(R.id.weidu);
        lv = (ListView) findViewById(R.id.lv);
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);
        all.setOnClickListener(this);
        shijian.setOnClickListener(this);
        weidu.setOnClickListener(this);
        // Links the swipe layout to the list; the adapter is attached later in initData's
        // callback.
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the entry's content URL as "cid" and its id; onActivityResult ignores the
                // request code.
                Intent intent = new Intent(FuwuZsActivity.this, DaogouDetail.class);
                intent.putExtra("cid", data1.get(position).getContent_url());
                intent.putExtra("id", data1.get(position).getId());
                startActivityForResult(intent, 1345);
            }
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the callback clear the old rows and re-enable
                // load-more.
                page=1;
                initData();
            }
            @Override
            public void onLoad() {
                // Next page comes from rows already loaded: 20 rows at pageSize 10 divide evenly,
                // so page is 20/10+1 = 3; 25 rows give 25/10+2 = 4.
                if(data1.size()%pageSize==0){
                    page = data1.size()/pageSize+1;
                }else {
                    page = data1.size()/pageSize+2;
                }
                initData();
            }
        });
        sousuo_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the text and shows the in view when the box is emptied; no request
                // is sent here.
                keyword = sousuo_et.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    in.setVisibility(View.VISIBLE);
                }
            }
        });
        sousuo_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter counts, so one press does not search twice on down
                // and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = sousuo_et.getText().toString().trim();
                    page = 1;
                    initData();
                }
                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });
        // First load uses the defaults: page 1, read_status "2", and null make_time and madid.
        initData();
        // Categories load separately; the popup adapter may not exist yet when they arrive, hence
        // the null check in the callback.
        initCategoryData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen reloads from page 1, whatever the request or result
        // code.
        page = 1;
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                // The popup is built once and reused; setting the flag true makes the block below
                // show it on the first click.
                if (pop == null) {
                    View view1 = View.inflate(this, R.layout.popwindow, null);
                    //初始化数据
                    ListView listView = (ListView) view1.findViewById(R.id.menulist);
                    listView.setCacheColorHint(0);
                    mAdapter = new MyAdapter();
                    listView.setAdapter(mAdapter);
                    // The final true makes the popup focusable, so it takes input focus while
                    // shown.
                    pop = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    isPopShow = true;
                }
                // Toggle: show and clear the flag, or dismiss and set it again.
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
                    View view3 = View.inflate(this, R.layout.pw, null);
                    RadioGroup rg = (RadioGroup) view3.findViewById(R.id.rg);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            // Radio ids map to time codes: rb1 "0", rb21 "1", rb2 "2", rb3 "3".
                            // Any other id leaves make_time as it was but still reloads.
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
                            // After a choice the popup closes, and the flag is reset so the next
                            // click shows it again; the list then reloads from page 1.
                            pop2.dismiss();
                            isPopShow2 = true;
                            page = 1;
                            initData();
                        }
                    });
                    pop2 = new PopupWindow(view3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
                    View view2 = View.inflate(this, R.layout.popwindow1, null);
                    RadioGroup rg = (RadioGroup) view2.findViewById(R.id.rg);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            // Radio ids map to read codes: rb1 "2", rb2 "1", rb3 "0", in step with
                            // the label text.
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
                            pop1.dismiss();
                            isPopShow1 = true;
                            page = 1;
                            initData();
                        }
                    });
                    pop1 = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
        // All filter fields are read when the request is built, so the latest popup or search
        // choices apply.
        HttpHelper.handbookList("SERVICE", make_time, keyword, madid, read_status, sort_time, "", page, pageSize, new ArrayCallBack<HuashuBaodianBean.DataBean>(FuwuZsActivity.this) {
            @Override
            public void onSuccess(ArrayList<HuashuBaodianBean.DataBean> data) {
                // Re-enabling load-more on page 1 lets a list that ran out earlier page again
                // after a filter change.
                if (page == 1) {
                    data1.clear();
                    loadViewHelper.setHasMoreData(true);
                }
                // A null or empty page ends load-more but keeps the rows already loaded.
                if (data != null && data.size() > 0) {
                    data1.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is created once around data1; later responses only notify it.
                if(daogouZSAdapter==null){
                    daogouZSAdapter = new DaogouZSAdapter(data1, FuwuZsActivity.this);
                    loadViewHelper.setAdapter(daogouZSAdapter);
                }
                // Fewer rows than one full page in total also ends load-more.
                if (data1.size()<pageSize ){
                    loadViewHelper.setHasMoreData(false);
                }
                daogouZSAdapter.notifyDataSetChanged();
                // Both indicators are completed because the same callback serves refresh and
                // load-more.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });
    }

    /**
     * Fetches the categories for the category popup without changing the list rows.
     */
    public void initCategoryData() {
        HttpHelper.handbookMaxIdList(new ArrayCallBack<TypehuashuBean.DataBean>(FuwuZsActivity.this, false) {
            @Override
            public void onSuccess(ArrayList<TypehuashuBean.DataBean> data) {
                // A synthetic 全部 entry with an empty id goes to index 0, so picking it clears the
                // category filter.
                TypehuashuBean.DataBean d = new TypehuashuBean.DataBean();
                d.setGmaxdesc("全部");
                d.setGmaxid("");
                // datas now points to the response list itself, and the 全部 entry is inserted into
                // that list.
                datas = data;
                datas.add(0, d);
                // mAdapter exists only once the category popup has been opened.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Set when the category popup is first built; until then category responses only update datas.
     */
    private MyAdapter mAdapter;


    /**
     * Rows come straight from datas, each showing one category as a checkbox.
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
            // A fresh row is inflated on every call, so convertView is not used.
            View view = View.inflate(FuwuZsActivity.this, R.layout.pop_menuitem1, null);
            CheckBox tv_name = (CheckBox) view.findViewById(R.id.alld);
            // The checked state comes from the entry's ischecked flag, which the click handler
            // below keeps to one entry.
            tv_name.setChecked(datas.get(position).ischecked);
            tv_name.setText(datas.get(position).getGmaxdesc());
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap closes the popup, shows the category name in lx, stores its id as the
                    // filter and reloads from page 1.
                    pop.dismiss();
                    isPopShow = true;
                    lx.setText(datas.get(position).getGmaxdesc());
                    madid = datas.get(position).getGmaxid();
                    datas.get(position).ischecked = true;
                    // Clears every other entry so at most one category shows as checked.
                    for (int p = 0; p < datas.size(); p++) {
                        if (p != position) {
                            datas.get(p).ischecked = false;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    page = 1;
                    initData();
                }
            });
            return view;
        }
    }
}
