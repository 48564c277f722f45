/*
 * Shows a paged client list from HttpHelper.clientList, ten rows per request, in a ListView
 * wrapped by SwipeLoadViewHelper for pull-to-refresh and load-more. Both gestures only set page
 * and call initdata. The initdata callback merges the response into dataBeanList, the one list the
 * adapter shows. Tapping a row opens KehuDetail with that client's cus_id.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.ClientList;
import com.dorrivex.ssdq_employee.clientmanage.fragment.adapter.MykehuAdapter;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import java.util.ArrayList;

//客户管理
public class Mykehu extends BaseActivity {
    MykehuAdapter my;
    ListView mylv;
    SwipeRefreshLayout swp;
    /**
     * Mutated in place and never replaced, so the adapter created on the first response keeps
     * showing the current rows.
     */
    ArrayList<ClientList.DataBean> dataBeanList = new ArrayList<>();
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Page sent with the next request; a value of 1 makes initdata rebuild the list instead of
     * appending.
     */
    private int page = 1;
    private final int pagesize = 10;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.my_kehu;
    }

    @Override
    public void initContentView() {
        setTitle("我的客户");
        mylv = (ListView) findViewById(R.id.mylv);
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);
        loadViewHelper = new SwipeLoadViewHelper<>(swp, mylv);
        mylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(Mykehu.this, KehuDetail.class);
                // The row position indexes dataBeanList directly, and the customer id travels
                // under the extra key dataBeanList.
                intent.putExtra("dataBeanList", dataBeanList.get(position).getCus_id());
                startActivity(intent);
            }
        });

        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initdata();

            }

            @Override
            public void onLoad() {
                // next page from the number of items already loaded
                if (dataBeanList.size() % pagesize == 0) {
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }

                initdata();

            }
        });
        initdata();


    }


    /**
     * 客户管理 我的客户
     */
    private void initdata() {
        HttpHelper.clientList(page, pagesize, new ArrayCallBack<ClientList.DataBean>(Mykehu.this) {
            @Override
            public void onSuccess(ArrayList<ClientList.DataBean> data) {
                // Clearing only on page 1 lets a refresh replace the rows while load-more appends
                // to them.
                if (page == 1) {
                    dataBeanList.clear();
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);

                } else {
                    loadViewHelper.setHasMoreData(false);
                }

                // Built once on the first response; later responses only notify it.
                if (my == null) {
                    my = new MykehuAdapter(Mykehu.this, dataBeanList);
                    loadViewHelper.setAdapter(my);
                }


                // A short page, for example 7 rows, turns load-more off, as an empty response does
                // above.
                if (data != null && data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                my.notifyDataSetChanged();
                // Both completions run whichever gesture started the request.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();


            }
        });
    }

}
