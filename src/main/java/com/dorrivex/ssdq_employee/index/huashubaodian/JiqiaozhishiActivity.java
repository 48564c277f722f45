/*
 * Shows a pageable list of sales-technique handbook entries, fetched with HttpHelper.handbookList
 * using the fixed type "SALE", and lets the user narrow it by category, time range, read status
 * and a search keyword. The filter fields (keyword, madid, make_time, read_status, sort_time) and
 * the paging fields (page, pageSize) are shared state that every initData call reads.
 * Pull-to-refresh, load-more, the keyboard search, the three drop-down popups and the return from
 * the detail screen each change some of that state and then call initData. The category popup's
 * rows come from initCategoryData, which runs once at startup.
 */
package com.dorrivex.ssdq_employee.index.huashubaodian;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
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
import com.dorrivex.ssdq_employee.index.huashubaodian.adapter.JiqiaoZSAdapter;

import java.util.ArrayList;

public class JiqiaozhishiActivity extends BaseActivity implements View.OnClickListener {

    TextView lx;
    TextView wd;
    TextView sj;
    TextView in;
    EditText sousuo_et;
    RelativeLayout all;
    RelativeLayout shijian;
    RelativeLayout weidu;
    ListView lv;
    SwipeRefreshLayout swp;
    /**
     * Updated on every edit by the text watcher, but it only reaches the server with the next
     * initData call, such as the one made by the enter key.
     */
    String keyword = "";
    /**
     * One-based page number sent with each request. Refresh, search, every filter change and the
     * return from the detail screen set it back to 1, which makes onSuccess clear the list.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * madid stays null until a category row is picked, and make_time stays null until a time
     * option is picked. read_status starts as "2", the value the read popup pairs with "未读", so
     * the first load asks for status "2".
     */
    String madid, read_status = "2", make_time;
    /**
     * Accumulates every loaded page and is handed to the list adapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    ArrayList<HuashuBaodianBean.DataBean> data1 = new ArrayList<>();
    /**
     * Category rows for the category popup; initCategoryData replaces it with the server list plus
     * a leading "全部" entry.
     */
    ArrayList<TypehuashuBean.DataBean> datas = new ArrayList<>();
    JiqiaoZSAdapter jiqiaoZSAdapter;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Sent as the sort argument of every request; nothing in this class changes it.
     */
    String sort_time = "0";

    @Override
    @SuppressWarnings("all")
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.chanpin_layout;
    }

    @Override
    @SuppressWarnings("all")
    public void initContentView() {
        setTitle("专业销售技巧");
        lx = (TextView) findViewById(R.id.lx);
        wd = (TextView) findViewById(R.id.wd);
        sj = (TextView) findViewById(R.id.sj);
        in = (TextView) findViewById(R.id.in);
        sousuo_et = (EditText) findViewById(R.id.sousuo_et);
        all = (RelativeLayout) findViewById(R.id.all);
        shijian = (RelativeLayout) findViewById(R.id.shijian);
        weidu = (RelativeLayout) findViewById(R.id.weidu);
        lv = (ListView) findViewById(R.id.lv);
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);
        sousuo_et = (EditText) findViewById(R.id.sousuo_et);

        all.setOnClickListener(this);
        shijian.setOnClickListener(this);
        weidu.setOnClickListener(this);

        // The helper links the refresh layout with the list; the refresh and load listeners below
        // are registered on it, not on swp directly.
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lv);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JiqiaozhishiActivity.this, JiqiaoDetail.class);
                // The position indexes data1 directly, so data1 must stay in step with what the
                // adapter shows. Any return from the detail screen triggers onActivityResult,
                // which reloads the list.
                intent.putExtra("cid", data1.get(position).getContent_url());
                intent.putExtra("id", data1.get(position).getId());
                startActivityForResult(intent, 1234);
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
                // Derives the next page from how many rows are loaded. With 20 rows, 20 % 10 == 0,
                // so page = 3. With 25 rows, page = 25 / 10 + 2 = 4. With 0 rows, page = 1.
                if (data1.size() % pageSize == 0) {
                    page = data1.size() / pageSize + 1;
                } else {
                    page = data1.size() / pageSize + 2;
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

                // Only records the keyword and shows the `in` view when the box is emptied; no
                // request is made here.
                keyword = sousuo_et.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    in.setVisibility(View.VISIBLE);
                }
            }
        });
        sousuo_et.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
                        (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Perform action on key press
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard using the window token of the focused view before
                    // starting the search.
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = sousuo_et.getText().toString().trim();
                    page = 1;
                    initData();
                    // Returns false even after handling, so the key event still goes on to the
                    // default handling.
                    return false;
                }
                return false;
            }
        });
        initData();
        initCategoryData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 after every return from the detail screen, whatever the request or
        // result code.
        page = 1;
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.all:
                // Each popup is built on the first click and then reused. Its flag means
                // "currently hidden": it is set true at creation so the same click shows the popup
                // at once.
                if (pop == null) {
                    View contentview = View.inflate(this,
                            R.layout.popwindow, null);
                    ListView mListView = (ListView) contentview
                            .findViewById(R.id.menulist);
                    mListView.setCacheColorHint(0); // 防止拖动时黑屏
                    mAdapter = new MyAdapter();
                    mListView.setAdapter(mAdapter);
                    // 宽高
                    pop = new PopupWindow(contentview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true); // 设置宽高、焦点

                    pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE)); // 颜色
                    isPopShow = true;
                }
                // Every click toggles the popup. The category popup drops down below the shijian
                // view, not below the clicked all view.
                if (isPopShow) { // 消失状态
                    pop.showAsDropDown(shijian, 0, 0); // 点击了，就显示PopupWindow
                    isPopShow = false;
                } else { // 显示状态
                    pop.dismiss();
                    isPopShow = true;
                }
                break;
            case R.id.shijian:
                if (pop2 == null) {
                    View contentview2 = View.inflate(this,
                            R.layout.pw, null);
                    RadioGroup rg = (RadioGroup) contentview2.findViewById(R.id.rg);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            // Each time option sets the label and a make_time string: rb1 "0"
                            // (全部), rb21 "1" (今天), rb2 "2" (7天内), rb3 "3" (一个月内).
                            switch (checkedId) {
                                case R.id.rb1:
                                    sj.setText("全部");
                                    make_time = 0 + "";
                                    break;
                                case R.id.rb3:
                                    sj.setText("一个月内");
                                    make_time = 3 + "";
                                    break;
                                case R.id.rb2:
                                    sj.setText("7天内");
                                    make_time = 2 + "";
                                    break;
                                case R.id.rb21:
                                    sj.setText("今天");
                                    make_time = 1 + "";
                                    break;
                            }
                            // Picking an option closes the popup, marks it hidden so the next
                            // click reopens it, and reloads from page 1 with the new filter.
                            pop2.dismiss();
                            isPopShow2 = true;
                            page = 1;
                            initData();
                        }
                    });
                    // 宽高
                    pop2 = new PopupWindow(contentview2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true); // 设置宽高、焦点

                    pop2.setBackgroundDrawable(new ColorDrawable(Color.WHITE)); // 颜色
                    isPopShow2 = true;
                }
                if (isPopShow2) { // 消失状态
                    pop2.showAsDropDown(shijian, 0, 0); // 点击了，就显示PopupWindow

                    isPopShow2 = false;
                } else { // 显示状态
                    pop2.dismiss();
                    isPopShow2 = true;
                }
                break;
            case R.id.weidu:
                if (pop1 == null) {
                    View contentview1 = View.inflate(this,
                            R.layout.popwindow1, null);
                    RadioGroup rg = (RadioGroup) contentview1.findViewById(R.id.rg);

                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                            // Read-status options map rb3 to "0" (全部), rb2 to "1" (已读) and rb1 to
                            // "2" (未读).
                            switch (checkedId) {
                                case R.id.rb3:
                                    read_status = "0";
                                    wd.setText("全部");
                                    break;
                                case R.id.rb2:
                                    read_status = "1";
                                    wd.setText("已读");
                                    break;
                                case R.id.rb1:
                                    read_status = "2";
                                    wd.setText("未读");
                                    break;
                            }
                            pop1.dismiss();
                            isPopShow1 = true;
                            page = 1;
                            initData();
                        }
                    });
                    pop1 = new PopupWindow(contentview1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true); // 设置宽高、焦点

                    pop1.setBackgroundDrawable(new ColorDrawable(Color.WHITE)); // 颜色
                    isPopShow1 = true;
                }
                if (isPopShow1) { // 消失状态
                    // Unlike the category popup, this one drops down below its own anchor, weidu.
                    pop1.showAsDropDown(weidu, 0, 0); // 点击了，就显示PopupWindow

                    isPopShow1 = false;
                } else { // 显示状态
                    pop1.dismiss();
                    isPopShow1 = true;
                }
                break;

        }
    }

    public void initData() {
        // The filter and paging fields are passed positionally, with an empty string in the slot
        // before page. The callback works on whatever values they hold when the response arrives,
        // not when the request was sent.
        HttpHelper.handbookList("SALE", make_time, keyword, madid, read_status, sort_time, "", page, pageSize, new ArrayCallBack<HuashuBaodianBean.DataBean>(JiqiaozhishiActivity.this) {
            @Override
            public void onSuccess(ArrayList<HuashuBaodianBean.DataBean> data) {

                // A first-page response replaces the list and re-enables load-more. Any empty or
                // null response turns load-more off.
                if (page == 1) {
                    data1.clear();
                    loadViewHelper.setHasMoreData(true);
                }
                if (data != null && data.size() > 0) {
                    data1.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is created once and keeps a reference to data1, so later responses
                // only need notifyDataSetChanged.
                if (jiqiaoZSAdapter == null) {
                    jiqiaoZSAdapter = new JiqiaoZSAdapter(data1, JiqiaozhishiActivity.this);
                    loadViewHelper.setAdapter(jiqiaoZSAdapter);
                }
                // Checks the total row count, not the size of this response. If the first page
                // returns 7 rows, 7 < 10 turns load-more off.
                if (data1.size() < pageSize) {
                    loadViewHelper.setHasMoreData(false);
                }
                jiqiaoZSAdapter.notifyDataSetChanged();
                // Both indicators are stopped whichever gesture started the request.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }
        });
    }

    public void initCategoryData() {
        HttpHelper.handbookMaxIdList(new ArrayCallBack<TypehuashuBean.DataBean>(JiqiaozhishiActivity.this,false) {
            @Override
            public void onSuccess(ArrayList<TypehuashuBean.DataBean> data) {
                // Adds a synthetic first row labelled "全部" with an empty id, so picking it sends
                // madid as "" instead of a category id.
                TypehuashuBean.DataBean dataBean = new TypehuashuBean.DataBean();
                dataBean.setGmaxdesc("全部");
                dataBean.setGmaxid("");
                // datas now points at the list from the callback, and the add(0, …) changes that
                // same list.
                datas = data;
                datas.add(0, dataBean);
                // mAdapter is null until the category popup is first opened. Because getView reads
                // datas when it draws, a popup built later still shows the loaded categories.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Draws the category rows as check boxes and treats a tap as a single choice that refilters
     * the list.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Before initCategoryData succeeds, datas is the empty initial list, so the category menu
            // shows no rows.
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
            // Inflates a new row for every call instead of reusing convertView.
            @SuppressLint("ViewHolder")
            View view = View.inflate(JiqiaozhishiActivity.this,
                    R.layout.pop_menuitem1, null);
            CheckBox tv_name = (CheckBox) view.findViewById(R.id.alld);
            // The checked state comes from the bean's ischecked field, so the tick survives
            // redraws and reopening the popup.
            tv_name.setChecked(datas.get(position).ischecked);
            tv_name.setText(datas.get(position).getGmaxdesc());
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap closes the popup, shows the chosen label, stores its id in madid and
                    // clears ischecked on every other row so only one stays ticked. It then
                    // redraws and reloads from page 1.
                    pop.dismiss();
                    isPopShow = true;
                    lx.setText(datas.get(position).getGmaxdesc());
                    madid = datas.get(position).getGmaxid();
                    datas.get(position).ischecked = true;
                    for (int i = 0; i < datas.size(); i++) {
                        if (i != position) {
                            datas.get(i).ischecked = false;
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

    /**
     * The popups and their adapter are built lazily in onClick. The three flags start false but
     * are set true when each popup is created, before the first show.
     */
    private PopupWindow pop;
    private MyAdapter mAdapter;
    private PopupWindow pop1;
    private PopupWindow pop2;
    private boolean isPopShow = false;
    private boolean isPopShow1 = false;
    private boolean isPopShow2 = false;
}
