/*
 * Searches reception records page by page. The form fields are copied into one shared
 * QueryCustomer when the query button is pressed, and initData sends that object with the current
 * page to queryCustomer. Results collect in one list shared with the adapter: page 1 replaces it
 * and later pages append. Pull-to-refresh, load-more, the query button and any page returning
 * RESULT_OK all go through initData, so each reuses the filters last captured.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.CustomerBean;
import com.dorrivex.ssdq_employee.bean.CustomerTypeBean;
import com.dorrivex.ssdq_employee.bean.QueryCustomer;
import com.dorrivex.ssdq_employee.clientmanage.fragment.adapter.ClientQdAdapter;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.selrolia.swipeloadview.SwipeLoadViewHelper;

import java.util.ArrayList;

/**
 * 客户查询：按姓名、手机号、商品、卡类型、地址、日期查接待记录（queryCustomer），每页 10 条，
 * 行由 ClientQdAdapter 画，行上的按钮打开成交、未成交、问卷、录音、跟进等页面。
 */
public class ChaxunActivity extends BaseActivity {
    EditText cx_name, cx_tel, cx_gid, cx_gdesc, cx_address, cx_start, cx_end;
    TextView cx_card;
    ListView lv;
    SwipeRefreshLayout swp;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Text filters change only when the query button is pressed, but card_style is written as soon
     * as a card type is picked. A refresh or load-more after picking therefore uses the new card
     * type without pressing query.
     */
    QueryCustomer queryCustomer = new QueryCustomer();
    ArrayList<CustomerBean.DataBean> dataBeanList = new ArrayList<>();
    ClientQdAdapter adapter;
    /**
     * Page numbers start at 1, and page 1 is the only one that clears the list.
     */
    private int page = 1;
    private final int pagesize = 10;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.kehuchaxun_layout;
    }

    @Override
    public void initContentView() {
        setTitle("客户查询");
        cx_name = (EditText) findViewById(R.id.cx_name);
        cx_tel = (EditText) findViewById(R.id.cx_tel);
        cx_gid = (EditText) findViewById(R.id.cx_gid);
        cx_gdesc = (EditText) findViewById(R.id.cx_gdesc);
        cx_card = (TextView) findViewById(R.id.cx_card);
        cx_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCardStyle();
            }
        });
        cx_address = (EditText) findViewById(R.id.cx_address);
        cx_start = (EditText) findViewById(R.id.cx_start);
        cx_end = (EditText) findViewById(R.id.cx_end);
        lv = (ListView) findViewById(R.id.lv);
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lv);
        adapter = new ClientQdAdapter(this, dataBeanList);
        loadViewHelper.setAdapter(adapter);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // Derived from what is already loaded: 20 rows gives 20 / 10 + 1 = 3. This works
                // because load-more is switched off once a page returns fewer than 10 rows, so
                // every page loaded before it was full.
                page = dataBeanList.size() / pagesize + 1;
                initData();
            }
        });
        findViewById(R.id.cx_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryCustomer.cus_name = cx_name.getText().toString().trim();
                queryCustomer.cus_tel = cx_tel.getText().toString().trim();
                queryCustomer.Gid = cx_gid.getText().toString().trim();
                queryCustomer.Gdesc = cx_gdesc.getText().toString().trim();
                queryCustomer.address = cx_address.getText().toString().trim();
                queryCustomer.startdate = cx_start.getText().toString().trim();
                queryCustomer.enddate = cx_end.getText().toString().trim();
                page = 1;
                initData();
            }
        });
        // The first search runs before any filter has been set.
        initData();
    }

    /**
     * 行上的按钮打开的页面（问卷、录音等）返回 RESULT_OK 时从第 1 页重查
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any page started for a result counts, since the request code is not checked.
        if (resultCode == RESULT_OK) {
            page = 1;
            initData();
        }
    }

    /**
     * 卡类型从 cardstyleOption 取，第一项“全部”表示不限
     */
    private void selectCardStyle() {
        HttpHelper.cardstyleOption(new ArrayCallBack<CustomerTypeBean.TypeBean>(this) {
            @Override
            public void onSuccess(final ArrayList<CustomerTypeBean.TypeBean> data) {
                // One extra slot for the leading entry, so list index i shows at position i + 1;
                // picking position 2 reads data.get(1).
                String[] names = new String[data.size() + 1];
                names[0] = "全部";
                for (int i = 0; i < data.size(); i++) {
                    names[i + 1] = data.get(i).getC_name();
                }
                new AlertDialog.Builder(ChaxunActivity.this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty card_style lifts the card filter, and the label is emptied to
                        // match.
                        queryCustomer.card_style = which == 0 ? "" : data.get(which - 1).getC_style();
                        cx_card.setText(which == 0 ? "" : names[which]);
                    }
                }).show();
            }
        });
    }

    private void initData() {
        HttpHelper.queryCustomer(page, pagesize, queryCustomer, new ArrayCallBack<CustomerBean.DataBean>(this) {
            @Override
            public void onSuccess(ArrayList<CustomerBean.DataBean> data) {
                // The empty-result toast shows only for a first page; an empty later page just
                // turns load-more off.
                if (page == 1) {
                    dataBeanList.clear();
                    if (data.size() == 0) {
                        Toast.makeText(ChaxunActivity.this, "没有查到客户", Toast.LENGTH_SHORT).show();
                    }
                }
                dataBeanList.addAll(data);
                // A full page of 10 keeps load-more on; 7 rows, or 0, turns it off.
                loadViewHelper.setHasMoreData(data.size() >= pagesize);
                adapter.notifyDataSetChanged();
                // Both indicators are stopped because this callback serves refresh and load-more
                // alike and does not track which one started it.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onError(String code, String message, int statusCode) {
                super.onError(code, message, statusCode);
                // On failure the list is left as it was and only the spinners stop.
                loadViewHelper.completeRefresh();
                if (loadViewHelper.isLoading()) {
                    loadViewHelper.completeLoadmore();
                }
            }
        });
    }
}
