/*
 * Shows a paged, searchable list of parts for an on-site service charge sheet, lets the user tick
 * rows and set quantities, and submits the ticked rows through HttpHelper.partAdd before returning
 * them to the caller. Every search, sort, filter, scan, refresh or load-more action first writes
 * shared fields (page, id, part_name, p_prop1 to p_prop3, the sort_* strings and type) and then
 * calls initData, which passes them all to HttpHelper.partList and fills dataS. goodsSearchInfo
 * runs once at start to fetch the brand and category lists and only then builds the filter popup,
 * whose grids write the p_prop fields. dataS is the single list read by the row adapter, the
 * select-all toggle, the running total in counter and the submit step.
 */
package com.dorrivex.ssdq_employee.index_ser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.IntenetAlertDialog;
import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.DaZhongLeiBean;
import com.dorrivex.ssdq_employee.bean.PartListP;
import com.dorrivex.ssdq_employee.bean.PeijianBean;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.ParseUtil;
import com.dorrivex.ssdq_employee.weight.BeizhuAlertDialog;
import com.dorrivex.ssdq_employee.weight.NoScrollGridView;
import com.dorrivex.ssdq_employee.weight.ScanQRCodeActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 维修服务和安装服务收费单
 */
public class FuwuDingdan1 extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the type-choice item listener can dismiss the dialog that showTypeFilterPopup
     * created.
     */
    AlertDialog alertDialog;
    /**
     * Filter data returned by goodsSearchInfo; it stays null until that request succeeds, and
     * BrandAdapter and the reset button read it.
     */
    DaZhongLeiBean.DataBean dataBean;
    /**
     * p_prop1, p_prop2 and p_prop3 carry the chosen brand id, first-level category id and
     * second-level category id into partList; null means that filter is not applied.
     */
    String p_prop1;
    String p_prop2;
    String p_prop3;
    /**
     * Rows loaded so far, across pages: a page-1 response replaces them and later pages append.
     * Each row's ischecked and p_num are the user's selection and quantity.
     */
    ArrayList<PeijianBean.DataBean> dataS = new ArrayList<>();
    View filterView;
    LinearLayout rg;
    CheckBox rb1, rb2, rb3, rb4, quanxuan, rb11, rb12, rb13;
    ImageView clear;
    /**
     * 1-based page index sent to partList; every new search, sort or filter resets it to 1 before
     * calling initData.
     */
    int page = 1;
    EditText sousuo_et;
    FuwuDingdan1Adapter dingdanAdapter;
    /**
     * Filled with the checked rows on submit and sent back as the "bean" result extra.
     */
    PartListP chosenParts = new PartListP();
    TextView in, sl, sum;
    int pageSize = 10;
    /**
     * Submit payload built from checked rows as "id,num" pairs joined by "|".
     */
    String buys = "";
    SwipeRefreshLayout swp;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    ListView lvv;
    TextView typeFilter;
    private String type;
    /**
     * The three grid adapters are created once and reused each time the filter popup is shown.
     */
    BrandAdapter brandAdapter = new BrandAdapter();
    CategoryOneAdapter oneAdapter = new CategoryOneAdapter();
    CategoryTwoAdapter twoAdapter = new CategoryTwoAdapter();
    NoScrollGridView oneGridView, twoGridView, brandGridView;
    /**
     * oneBeanList holds every first-level category; twoBeanList holds the second-level entries
     * currently shown; twoBeanListCopy holds the full flattened second-level list so reset can
     * restore it.
     */
    List<DaZhongLeiBean.DataBean.CategoryOneBean> oneBeanList = new ArrayList<>();
    List<DaZhongLeiBean.DataBean.CategoryOneBean.CategoryTwoBean> twoBeanList = new ArrayList<>();
    List<DaZhongLeiBean.DataBean.CategoryOneBean.CategoryTwoBean> twoBeanListCopy = new ArrayList<>();
    PopupWindow popupWindowFilter;
    /**
     * id and part_name are the two search keys; the search paths set one and blank the other.
     */
    String id;
    String part_name;
    String keyword;
    /**
     * Each sort flag is 1 or 2 and decides which direction the next tap on that column sends.
     */
    int nameSort = 1;
    int shelfSort = 1;
    int priceSort = 1;
    /**
     * At most one of these three sort strings is non-null after any column tap, so partList gets a
     * single sort key.
     */
    String sort_part_name;
    String sort_p_shelf;
    String sort_sale_price;

    /**
     * Select-all state; while true, rows from later pages arrive already checked.
     */
    boolean isall = false;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        // Layout id handed to the base activity, which inflates it before initContentView runs.
        return R.layout.fuwudingdan1_layout;
    }

    @Override
    public void initContentView() {


        setTitle("上门服务收费单");
        // Service type from the launching intent; the type dialog can later change it to "0", "1"
        // or null, and both goodsSearchInfo and initData send it.
        type = getIntent().getStringExtra("type");
        rg = (LinearLayout) findViewById(R.id.rg);
        typeFilter = (TextView) findViewById(R.id.typeFilter);
        typeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeFilterPopup(v);
            }
        });
        rb11 = (CheckBox) findViewById(R.id.rb11);
        rb12 = (CheckBox) findViewById(R.id.rb12);
        rb13 = (CheckBox) findViewById(R.id.rb13);
        rb1 = (CheckBox) findViewById(R.id.rb1);
        findViewById(R.id.rb1ly).setOnClickListener(this);
        findViewById(R.id.rb2ly).setOnClickListener(this);
        findViewById(R.id.rb3ly).setOnClickListener(this);

        findViewById(R.id.rb4ly).setOnClickListener(this);
        rb2 = (CheckBox) findViewById(R.id.rb2);
        rb3 = (CheckBox) findViewById(R.id.rb3);
        rb4 = (CheckBox) findViewById(R.id.rb4);
        sousuo_et = (EditText) findViewById(R.id.sousuo_et);
        setRightImgAndClicklistener(R.mipmap.saoyisao, FuwuDingdan1.this);
        findViewById(R.id.xuanhao).setOnClickListener(this);
        quanxuan = (CheckBox) findViewById(R.id.quanxuan);
        quanxuan.setOnClickListener(this);
        sum = (TextView) findViewById(R.id.sum);
        sl = (TextView) findViewById(R.id.sl);
        in = (TextView) findViewById(R.id.in);
        clear = (ImageView) findViewById(R.id.clear);
        lvv = (ListView) findViewById(R.id.lvv);
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);

        clear.setOnClickListener(this);
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lvv);
        sousuo_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box clears both search keys but does not reload; the list changes
                // only on the next search or refresh.
                keyword = sousuo_et.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    in.setVisibility(View.VISIBLE);
                    id = "";
                    part_name = "";
                }
                if (!TextUtils.isEmpty(keyword)) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });

        sousuo_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press runs the search once rather than
                // for both down and up events.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(FuwuDingdan1.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    keyword = sousuo_et.getText().toString().trim();
                    // 以数字0-8开头按编号搜索，否则按名称搜索
                    if (keyword.startsWith("0") ||
                            keyword.startsWith("1") ||
                            keyword.startsWith("2") ||
                            keyword.startsWith("3") ||
                            keyword.startsWith("4") ||
                            keyword.startsWith("5") ||
                            keyword.startsWith("6") ||
                            keyword.startsWith("7") ||
                            keyword.startsWith("8")) {
                        // A keyword starting with a digit from 0 to 8 is sent as id, for example
                        // "123" becomes id="123"; anything else, such as "9A" or a name, becomes
                        // part_name.
                        id = keyword;
                        part_name = "";

                    } else {
                        part_name = keyword;
                        id = "";
                    }
                    page = 1;
                    initData();
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, so initData replaces dataS.
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // Next page is derived from rows held: 20 rows with pageSize 10 gives 20/10+1 =
                // page 3, while 25 rows gives 25/10+2 = page 4.
                if (dataS.size() % pageSize == 0) {
                    page = dataS.size() / pageSize + 1;
                } else {
                    page = dataS.size() / pageSize + 2;
                }
                initData();
            }
        });
        // Filter data and the first page of parts are requested together; neither waits for the
        // other.
        goodsSearchInfo();
        initData();
    }


    private void goodsSearchInfo() {
        HttpHelper.goodsSearchInfo(type, new ObjectCallBack<DaZhongLeiBean.DataBean>(FuwuDingdan1.this) {

            @Override
            public void onSuccess(String message, DaZhongLeiBean.DataBean data) {
                // Flattens the response: each first-level category goes into oneBeanList and all
                // of its children into twoBeanList, then the full child list is copied for reset
                // before the popup is built.
                dataBean = data;
                List<DaZhongLeiBean.DataBean.CategoryOneBean> beanList = dataBean.getCategory();
                for (DaZhongLeiBean.DataBean.CategoryOneBean oneBean : beanList) {
                    oneBeanList.add(oneBean);
                    for (DaZhongLeiBean.DataBean.CategoryOneBean.CategoryTwoBean twoBean : oneBean.getData()) {
                        twoBeanList.add(twoBean);
                    }
                }
                twoBeanListCopy.clear();
                twoBeanListCopy.addAll(twoBeanList);
                initPopupFilter();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the scanner with request code 991, which onActivityResult matches.
            case R.id.right_iv:
                Intent intent = new Intent(FuwuDingdan1.this, ScanQRCodeActivity.class);
                startActivityForResult(intent, 991);
                break;
            case R.id.clear:
                // Clearing the text fires afterTextChanged, which blanks id and part_name and
                // hides this button; no reload follows.
                sousuo_et.setText("");
                break;
            case R.id.rb1ly:
                // First tap on the name column sends "2" and flips the flag to 2; the next tap
                // sends "1" and flips back. The shelf and price columns are then reset to unsorted
                // (flag 1, null string, grey icon) so only one sort applies.
                if (nameSort == 1) {
                    rb1.setChecked(true);
                    sort_part_name = "2";
                    rb11.setBackgroundResource(R.drawable.m_a_rb1);
                    nameSort = 2;
                } else {
                    rb1.setChecked(true);
                    sort_part_name = "1";
                    rb11.setBackgroundResource(R.drawable.m_a_rt1);
                    nameSort = 1;
                }
                rb2.setChecked(false);
                sort_p_shelf = null;
                rb12.setBackgroundResource(R.drawable.m_a_g1);
                shelfSort = 1;
                rb3.setChecked(false);
                sort_sale_price = null;
                rb13.setBackgroundResource(R.drawable.m_a_g1);
                priceSort = 1;
                page = 1;
                initData();
                break;
            case R.id.rb2ly:
                // Same toggle as the name column, for shelf, with the name and price columns
                // reset.
                if (shelfSort == 1) {
                    rb2.setChecked(true);
                    sort_p_shelf = "2";
                    rb12.setBackgroundResource(R.drawable.m_a_rb1);
                    shelfSort = 2;
                } else {
                    rb2.setChecked(true);
                    sort_p_shelf = "1";
                    rb12.setBackgroundResource(R.drawable.m_a_rt1);
                    shelfSort = 1;
                }
                rb1.setChecked(false);
                sort_part_name = null;
                rb11.setBackgroundResource(R.drawable.m_a_g1);
                nameSort = 1;
                rb3.setChecked(false);
                sort_sale_price = null;
                rb13.setBackgroundResource(R.drawable.m_a_g1);
                priceSort = 1;
                page = 1;
                initData();
                break;
            case R.id.rb3ly:
                // Same toggle for sale price, with the name and shelf columns reset.
                if (priceSort == 1) {
                    rb3.setChecked(true);
                    sort_sale_price = "2";
                    rb13.setBackgroundResource(R.drawable.m_a_rb1);
                    priceSort = 2;
                } else {
                    rb3.setChecked(true);
                    sort_sale_price = "1";
                    rb13.setBackgroundResource(R.drawable.m_a_rt1);
                    priceSort = 1;
                }
                rb1.setChecked(false);
                sort_part_name = null;
                rb11.setBackgroundResource(R.drawable.m_a_g1);
                nameSort = 1;
                rb2.setChecked(false);
                sort_p_shelf = null;
                rb12.setBackgroundResource(R.drawable.m_a_g1);
                shelfSort = 1;
                page = 1;
                initData();
                break;
            case R.id.rb4ly:
                // Tapping the filter entry only opens the popup; chosen filters apply when its
                // confirm button reloads.
                rb4.setChecked(true);
                // popupWindowFilter exists only after goodsSearchInfo has succeeded and called
                // initPopupFilter. Before that the field is null and nothing opens.
                if (popupWindowFilter != null) {
                    popupWindowFilter.showAsDropDown(rb4, 0, 0);
                }
                break;
            case R.id.quanxuan:
                // Toggles every loaded row's ischecked, recomputes the total with counter, then
                // redraws the list if the adapter exists yet.
                if (isall) {
                    for (int i1 = 0; i1 < dataS.size(); i1++) {
                        dataS.get(i1).ischecked = false;
                    }
                    counter();
                    if (dingdanAdapter != null) {
                        dingdanAdapter.notifyDataSetChanged();
                    }
                    isall = false;
                } else {
                    for (int i1 = 0; i1 < dataS.size(); i1++) {
                        dataS.get(i1).ischecked = true;
                    }
                    isall = true;
                    counter();
                    if (dingdanAdapter != null) {
                        dingdanAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.xuanhao:
                // Rebuilds the selection from scratch on every submit tap. Two checked rows with
                // ids A and B and quantities 2 and 1 give buys "A,2|B,1|", which is trimmed to
                // "A,2|B,1".
                checkedRows.clear();
                chosenParts.dataS.clear();
                buys = "";
                for (int i = 0; i < dataS.size(); i++) {
                    if (dataS.get(i).ischecked) {
                        checkedRows.add(dataS.get(i));
                        buys += dataS.get(i).getId() + "," + dataS.get(i).p_num + "|";
                    }
                }
                // chosenParts carries the same checked rows back to the caller as the "bean" extra once
                // partAdd succeeds.
                chosenParts.dataS.addAll(checkedRows);
                if (!TextUtils.isEmpty(buys)) {
                    // Drops the trailing "|" left by the loop.
                    buys = buys.substring(0, buys.length() - 1);
                    commit();
                } else {
                    // With nothing checked, a dialog titled with the prompt is created and no
                    // request is sent.
                    new IntenetAlertDialog(FuwuDingdan1.this).setTitle("请选择部件");

                }


                break;
            default:
                break;
        }
    }

    ArrayList<PeijianBean.DataBean> checkedRows = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scanned code is always used as id, whatever its first character, and the list reloads
        // from page 1.
        super.onActivityResult(requestCode, resultCode, data);
        // 扫到的配件编号按编号搜索
        if (requestCode == 991 && resultCode == RESULT_OK) {
            // The scanner returns the code in the "SID" extra; setting the text also fires
            // afterTextChanged, which shows the clear button.
            sousuo_et.setText(data.getStringExtra("SID"));
            id = sousuo_et.getText().toString().trim();
            part_name = "";
            page = 1;
            initData();
        }
    }

    private void initPopupFilter() {
        // Built once; later calls do nothing, so the grids keep their adapters and checked states.
        if (popupWindowFilter == null) {
            filterView = View.inflate(FuwuDingdan1.this, R.layout.shuaixuan_layout, null);
            oneGridView = (NoScrollGridView) filterView.findViewById(R.id.gridviewOne);
            twoGridView = (NoScrollGridView) filterView.findViewById(R.id.gridviewTwo);
            brandGridView = (NoScrollGridView) filterView.findViewById(R.id.gridViewBrand);
            TextView reset = (TextView) filterView.findViewById(R.id.reset);
            TextView sure_bt = (TextView) filterView.findViewById(R.id.sure_bt);
            sure_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the reload so the list is visible when results
                    // arrive.
                    popupWindowFilter.dismiss();
                    // Choices made in the grids reach partList only when this button reloads the
                    // list, from page 1.
                    page = 1;
                    initData();
                }
            });
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset unticks every brand and category, restores the full second-level list
                    // from twoBeanListCopy and clears the three filter ids; the list itself is not
                    // reloaded until confirm.
                    for (int i = 0; i < dataBean.getBrandList().size(); i++) {
                        dataBean.getBrandList().get(i).ischecked = false;
                    }
                    for (DaZhongLeiBean.DataBean.CategoryOneBean bean : oneBeanList) {
                        bean.ischecked = false;
                    }
                    for (DaZhongLeiBean.DataBean.CategoryOneBean.CategoryTwoBean bean : twoBeanList) {
                        bean.ischecked = false;
                    }
                    twoBeanList.clear();
                    twoBeanList.addAll(twoBeanListCopy);
                    brandAdapter.notifyDataSetChanged();
                    oneAdapter.notifyDataSetChanged();
                    twoAdapter.notifyDataSetChanged();

                    p_prop1 = null;
                    p_prop2 = null;
                    p_prop3 = null;
                }
            });

            setBrandAdapter();
            setOneAdapter();
            setTwoAdapter();
            // Full-screen focusable popup with a white background, shown below the filter entry in
            // onClick.
            popupWindowFilter = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindowFilter.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

            popupWindowFilter.setFocusable(true);

            int[] location = new int[2];
            rb4.getLocationOnScreen(location);
        }

    }

    private void setBrandAdapter() {
        brandGridView.setAdapter(brandAdapter);
    }

    private void setOneAdapter() {
        oneGridView.setAdapter(oneAdapter);
    }

    private void setTwoAdapter() {
        twoGridView.setAdapter(twoAdapter);
    }


    private void commit() {
        // Submits with the type and id extras from the launching intent, not the type field the
        // dialog may have changed. Only on success is chosenParts returned with RESULT_OK and the
        // screen closed.
        HttpHelper.partAdd(getIntent().getStringExtra("type"), getIntent().getStringExtra("id"), buys, new BaseCallBack(FuwuDingdan1.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Intent i = new Intent();
                i.putExtra("bean", chosenParts);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }


    private void counter() {
        // Sums sale price times quantity over checked rows with BigDecimal, parsing the running
        // total back from its string each pass. Prices 12.50×2 and 3×1 give 25.00 then 28.00, and
        // count 2. A price or quantity that is not a decimal number makes the BigDecimal
        // constructor throw NumberFormatException.
        String total = "0";
        int count = 0;
        for (int i = 0; i < dataS.size(); i++) {
            if (dataS.get(i).ischecked) {
                BigDecimal lineTotal = new BigDecimal(dataS.get(i).getSale_price()).multiply(new BigDecimal(dataS.get(i).p_num));
                total = "" + lineTotal.add(new BigDecimal(total));
                count += 1;
            }

        }

        sum.setText(total);

        sl.setText(count + "");

    }


    public void initData() {
        // Sends every current search, filter, sort and type field, so callers set those fields and
        // page before calling.
        HttpHelper.partList(page, pageSize, id, part_name, p_prop1, p_prop2, p_prop3,
                sort_part_name, sort_p_shelf, sort_sale_price, type, new ArrayCallBack<PeijianBean.DataBean>(FuwuDingdan1.this, true) {
                    @Override
                    public void onSuccess(ArrayList<PeijianBean.DataBean> data) {
                        // A page-1 response replaces the list and re-enables load-more before the
                        // new rows are judged.
                        if (page == 1) {
                            dataS.clear();
                            loadViewHelper.setHasMoreData(true);
                        }
                        if (data == null || data.size() <= 0) {
                            loadViewHelper.setHasMoreData(false);
                        } else {
                            // Keeps select-all in effect for rows that arrive after the user
                            // ticked it.
                            if (isall) {
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).ischecked = true;
                                }
                            }
                            dataS.addAll(data);
                        }
                        // The adapter is made on the first response and reads dataS directly, so
                        // later clears and appends show after notifyDataSetChanged.
                        if (dingdanAdapter == null) {
                            dingdanAdapter = new FuwuDingdan1Adapter(dataS, FuwuDingdan1.this);
                            loadViewHelper.setAdapter(dingdanAdapter);
                        }
                        // A page shorter than pageSize rows is taken as the last one.
                        if (data == null || data.size() < pageSize) {
                            loadViewHelper.setHasMoreData(false);
                        }
                        dingdanAdapter.notifyDataSetChanged();
                        // Both spinners are stopped because initData does not know whether a
                        // refresh or a load-more started it.
                        loadViewHelper.completeRefresh();
                        loadViewHelper.completeLoadmore();
                        // The total is recomputed since the list may have been replaced or
                        // extended.
                        counter();
                    }
                });
    }

    private void showTypeFilterPopup(View clickView) {
        // Item index maps to type: 0 gives "0", 1 gives "1" and 2 gives null, so no type is sent;
        // -1 means no item starts selected.
        final CharSequence[] sequences = {"维修单", "安装单", "全部"};
        AlertDialog.Builder builder = new AlertDialog.Builder(FuwuDingdan1.this);
        builder.setSingleChoiceItems(sequences, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        type = "0";
                        break;
                    case 1:
                        type = "1";
                        break;
                    case 2:
                        type = null;
                        break;
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                typeFilter.setText(sequences[which]);
                page = 1;
                initData();

            }
        });
        // 添加一个取消按钮
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // Stored in alertDialog so the item listener can close it after a choice.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Row holder shared by the three filter grid adapters, which all inflate the same item layout.
     */
    class ViewHolder {
        public TextView textView;
    }

    /**
     * Single-choice grid of first-level categories. Tapping a new entry unticks the previous one,
     * sets p_prop2, clears p_prop3 and narrows twoBeanList to that entry's children; tapping the
     * same entry again toggles it, and unticking it clears p_prop2 but leaves twoBeanList and
     * p_prop3 as they are.
     */
    class CategoryOneAdapter extends BaseAdapter {
        /**
         * The last tapped entry, used to tell a repeat tap from a new one.
         */
        DaZhongLeiBean.DataBean.CategoryOneBean currentBean;

        @Override
        public int getCount() {
            return oneBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            // The grid needs only getCount and getView, which reads oneBeanList directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(FuwuDingdan1.this, R.layout.item_pinpai, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tiyan);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final DaZhongLeiBean.DataBean.CategoryOneBean oneBean = oneBeanList.get(position);
            viewHolder.textView.setText(oneBean.getGmaxdesc());
            if (oneBean.ischecked) {
                viewHolder.textView.setSelected(true);
            } else {
                viewHolder.textView.setSelected(false);
            }
            // The bean bound at this position is stored on the view, so a recycled view's click
            // handler acts on its current item.
            viewHolder.textView.setTag(oneBean);
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final DaZhongLeiBean.DataBean.CategoryOneBean bean = (DaZhongLeiBean.DataBean.CategoryOneBean) v.getTag();
                    if (bean == currentBean) {
                        if (bean.ischecked) {
                            bean.ischecked = false;
                            p_prop2 = null;
                        } else {
                            bean.ischecked = true;
                            p_prop2 = bean.getGmaxid();
                            twoBeanList.clear();
                            p_prop3 = null;
                            for (DaZhongLeiBean.DataBean.CategoryOneBean.CategoryTwoBean twoBean : bean.getData()) {
                                // Only children whose gmaxid matches the tapped parent's are kept,
                                // and each is unticked so no stale choice carries over.
                                if (twoBean.getGmaxid().equals(bean.getGmaxid())) {
                                    twoBean.ischecked = false;
                                    twoBeanList.add(twoBean);
                                }
                                setTwoAdapter();
                            }
                        }
                    } else {
                        if (currentBean != null) {
                            currentBean.ischecked = false;
                        }
                        bean.ischecked = true;
                        p_prop2 = bean.getGmaxid();
                        twoBeanList.clear();
                        p_prop3 = null;
                        for (DaZhongLeiBean.DataBean.CategoryOneBean.CategoryTwoBean twoBean : bean.getData()) {
                            if (twoBean.getGmaxid().equals(bean.getGmaxid())) {
                                twoBean.ischecked = false;
                                twoBeanList.add(twoBean);
                            }
                            setTwoAdapter();
                        }
                    }
                    currentBean = bean;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Single-choice grid of second-level categories from twoBeanList; ticking sets p_prop3 to the
     * entry's gmidid, unticking the current entry clears it.
     */
    class CategoryTwoAdapter extends BaseAdapter {
        DaZhongLeiBean.DataBean.CategoryOneBean.CategoryTwoBean currentBean;

        @Override
        public int getCount() {
            return twoBeanList.size();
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

            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(FuwuDingdan1.this, R.layout.item_pinpai, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tiyan);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final DaZhongLeiBean.DataBean.CategoryOneBean.CategoryTwoBean twoBean = twoBeanList.get(position);
            viewHolder.textView.setText(twoBean.getGmiddesc());
            if (twoBean.ischecked) {
                viewHolder.textView.setSelected(true);
            } else {
                viewHolder.textView.setSelected(false);
            }
            viewHolder.textView.setTag(twoBean);
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bean stored on the tapped view at bind time.
                    final DaZhongLeiBean.DataBean.CategoryOneBean.CategoryTwoBean bean = (DaZhongLeiBean.DataBean.CategoryOneBean.CategoryTwoBean) v.getTag();
                    if (bean == currentBean) {
                        if (bean.ischecked) {
                            bean.ischecked = false;
                            p_prop3 = null;
                        } else {
                            bean.ischecked = true;
                            p_prop3 = bean.getGmidid();
                        }
                    } else {
                        if (currentBean != null) {
                            currentBean.ischecked = false;
                        }
                        bean.ischecked = true;
                        p_prop3 = bean.getGmidid();
                    }
                    currentBean = bean;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Single-choice brand grid; ticking sets p_prop1 to the brand's gbrdid and unticking the
     * current brand clears it.
     */
    class BrandAdapter extends BaseAdapter {
        DaZhongLeiBean.DataBean.BrandListBean currentBean;

        @Override
        public int getCount() {
            // Reads dataBean, which is set before initPopupFilter attaches this adapter.
            return dataBean.getBrandList().size();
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

            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(FuwuDingdan1.this, R.layout.item_pinpai, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tiyan);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final DaZhongLeiBean.DataBean.BrandListBean brandBean = dataBean.getBrandList().get(position);
            viewHolder.textView.setText(brandBean.getGbrdesc());
            if (brandBean.ischecked) {
                viewHolder.textView.setSelected(true);
            } else {
                viewHolder.textView.setSelected(false);
            }
            viewHolder.textView.setTag(brandBean);
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final DaZhongLeiBean.DataBean.BrandListBean bean = (DaZhongLeiBean.DataBean.BrandListBean) v.getTag();
                    if (bean == currentBean) {
                        if (bean.ischecked) {
                            bean.ischecked = false;
                            p_prop1 = null;
                        } else {
                            bean.ischecked = true;
                            p_prop1 = bean.getGbrdid();
                        }
                    } else {
                        if (currentBean != null) {
                            currentBean.ischecked = false;
                        }
                        bean.ischecked = true;
                        p_prop1 = bean.getGbrdid();
                    }
                    currentBean = bean;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Row adapter for the part list; getCount and getView read the activity's dataS field, so it
     * always shows whatever dataS holds when notified.
     */
    public class FuwuDingdan1Adapter extends BaseAdapter {
        Activity activity;

        public FuwuDingdan1Adapter(ArrayList<PeijianBean.DataBean> dataS, Activity activity) {
            this.activity = activity;

        }

        @Override
        public int getCount() {
            return dataS == null ? 0 : dataS.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            ItemViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ItemViewHolder();
                // Rows are inflated from the application context and reused through
                // ItemViewHolder.
                view = View.inflate(SSDQemployee.getContext(), R.layout.item_fuwudan, null);
                viewHolder.name = (TextView) view.findViewById(R.id.name12);
                viewHolder.count = (TextView) view.findViewById(R.id.count12);
                viewHolder.line1 = (TextView) view.findViewById(R.id.line112);
                viewHolder.line2 = (TextView) view.findViewById(R.id.line212);
                viewHolder.ps = (TextView) view.findViewById(R.id.ps12);
                viewHolder.cailiao = (TextView) view.findViewById(R.id.cailiao12);
                viewHolder.ktcb = (CheckBox) view.findViewById(R.id.ktcb12);
                viewHolder.edite12 = (ImageView) view.findViewById(R.id.edite12);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) view.getTag();
            }

            // The quantity edit icon is hidden on every bind.
            viewHolder.edite12.setVisibility(View.GONE);
            final PeijianBean.DataBean bean = dataS.get(i);

            if (bean.ischecked) {
                viewHolder.ktcb.setChecked(true);
            } else {
                viewHolder.ktcb.setChecked(false);
            }
            final ItemViewHolder finalViewHolder = viewHolder;
            viewHolder.ktcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checkbox tap flips the row's ischecked and recomputes the total; isall is
                    // left unchanged.
                    if (bean.ischecked) {
                        finalViewHolder.ktcb.setChecked(false);
                        dataS.get(i).ischecked = false;
                    } else {
                        finalViewHolder.ktcb.setChecked(true);
                        dataS.get(i).ischecked = true;
                    }
                    counter();
                }
            });
            viewHolder.edite12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final BeizhuAlertDialog beizhuAlertDialog = new BeizhuAlertDialog(FuwuDingdan1.this);
                    beizhuAlertDialog.sethint("输入数量");
                    beizhuAlertDialog.setCallBack(new BeizhuAlertDialog.Callback() {
                        @Override
                        public void serCallBack(String s) {

                            int count = ParseUtil.parseInt(s);
                            // A quantity that parses to zero is rejected with a toast and leaves
                            // the row unchanged.
                            if (count == 0) {
                                Toast.makeText(activity, "修改数量不能为零", Toast.LENGTH_SHORT).show();

                            } else {

                                // The quantity is stored as the typed string, and the row's line
                                // total is redrawn at once: price 8.5 with "3" shows 25.5.
                                dataS.get(i).p_num = s;

                                finalViewHolder.count.setText("X" + s);
                                finalViewHolder.cailiao.setText("" + new BigDecimal(bean.getSale_price()).multiply(new BigDecimal(s)));
                                counter();

                            }
                        }
                    });
                }
            });
            // ps shows the unit price, line1 the id, line2 the shelf, and count and cailiao the
            // quantity as "X2" and the line total, for example 8.5×2 = 17.0.
            viewHolder.ps.setText(bean.getSale_price());
            viewHolder.name.setText(bean.getPart_name());
            viewHolder.line2.setText(bean.getP_shelf());
            viewHolder.line1.setText(bean.getId());
            viewHolder.count.setText("X" + bean.p_num);
            viewHolder.cailiao.setText("" + new BigDecimal(bean.getSale_price()).multiply(new BigDecimal(bean.p_num)));

            return view;
        }

        /**
         * Caches the row's views on the row's tag so recycled rows skip findViewById.
         */
        class ItemViewHolder {
            public TextView name;
            public ImageView edite12;
            public TextView count;
            public TextView line1;
            public TextView line2;
            public TextView ps;
            public TextView cailiao;
            public CheckBox ktcb;

        }
    }


}
