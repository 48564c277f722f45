/*
 * Lists service orders in pages of ten, with pull-to-refresh and load-more handled by
 * SwipeLoadViewHelper. getData requests the current page for the fragment's "type" argument and
 * fills the shared dataS list, and one adapter built around that list is kept. Page 1 clears the
 * list, while later pages append to it. Tapping a row opens DingDanDetail for that order.
 */
package com.dorrivex.ssdq_employee.index_ser;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.bean.ServiceCertreList;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.index_ser.adapter.DingdanAdapter;

import java.util.ArrayList;
import java.util.List;

public class DingdanFragment extends BaseFragment {
    ListView lvv;
    SwipeRefreshLayout swp;
    DingdanAdapter dingdanAdapter;

    int mLayoutType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate requires arguments; a missing "type" key defaults to 0.
        mLayoutType = getArguments().getInt("type", 0);
    }

    ArrayList<ServiceCertreList.DataBean> dataS = new ArrayList<>();
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * Pages are numbered from 1.
     */
    int page = 1, pageSize = 10;

    @Override
    public View initView() {
        View view = View.inflate(getContext(), R.layout.kehu_layout, null);
        lvv = (ListView) view.findViewById(R.id.lvv);
        swp = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        lvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The check on an empty list keeps dataS.get from being called with no data.
                if (dataS.size() != 0) {
                    Intent intent = new Intent(context, DingDanDetail.class);
                    intent.putExtra("b_type", dataS.get(position).getB_type());
                    intent.putExtra("id", dataS.get(position).getId());
                    // Only type 2 is forwarded; otherwise the detail screen falls back to -1.
                    if (mLayoutType == 2) {
                        intent.putExtra("mLayoutType", mLayoutType );
                    }
                    startActivity(intent);
                }

            }
        });
        loadViewHelper = new SwipeLoadViewHelper<ListView>(swp, lvv);

        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoad() {
                // The next page number comes from the number of rows already loaded. 20 rows give
                // page 20/10+1 = 3, and 23 rows give 23/10+2 = 4.
                if (dataS.size() % pageSize == 0) {
                    page = dataS.size() / pageSize + 1;
                } else {
                    page = dataS.size() / pageSize + 2;
                }
                getData();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, e.g. after returning from the detail screen.
        page = 1;
        getData();
    }

    private void getData() {
        HttpHelper.serviceList(mLayoutType, page, pageSize, new ObjectCallBack<ServiceCertreList>(getActivity()) {
            @Override
            public void onSuccess(String message, ServiceCertreList result) {
                List<ServiceCertreList.DataBean> data = result.getData();
                Log.e("加载的数据", (data == null ? 0 : data.size()) + "");
                //拿到数据
                if (page == 1) {
                    dataS.clear();
                    loadViewHelper.setHasMoreData(true);
                }
                if (data != null && data.size() > 0) {
                    dataS.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is created once, around the same dataS list, so later changes to
                // dataS show after notifyDataSetChanged.
                if (dingdanAdapter == null) {
                    dingdanAdapter = new DingdanAdapter(dataS, context);
                    loadViewHelper.setAdapter(dingdanAdapter);

                }
                // A page shorter than the page size ends load-more.
                if (data == null || data.size() < pageSize) {
                    loadViewHelper.setHasMoreData(false);
                }
                dingdanAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            // On failure both indicators are stopped, so the spinner does not stay visible;
            // load-more is finished only when a load is in progress.
            @Override
            public void onStatusError(String message, String detail, int statusCode) {
                super.onStatusError(message, detail, statusCode);
                loadViewHelper.completeRefresh();
                if (loadViewHelper.isLoading()) {
                    loadViewHelper.completeLoadmore();
                }
            }

            @Override
            public void onError(String message, String detail, int statusCode) {
                super.onError(message, detail, statusCode);
                loadViewHelper.completeRefresh();
                if (loadViewHelper.isLoading()) {
                    loadViewHelper.completeLoadmore();
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
