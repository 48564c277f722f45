/*
 * Shows a paged, pull-to-refresh list of part records fetched from the server. initView attaches a
 * SwipeLoadViewHelper to the list. Its refresh resets page to 1, and its load-more works out the
 * next page from how many rows dataS already holds; both then call initData. initData requests
 * that page with every text filter empty. Its callback clears dataS on page 1, appends the new
 * rows, builds the adapter over dataS on the first response, and stops both indicators.
 */
package com.dorrivex.ssdq_employee.index_ser.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.bean.PeijianBean;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.index_ser.adapter.FuwuDingdan1Adapter;

import java.util.ArrayList;

public class FuwudingdanFragment extends BaseFragment{

    int mLayoutType;
    ListView lvv;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    SwipeRefreshLayout swp;
    FuwuDingdan1Adapter dingdanAdapter;
    /**
     * Backing list handed to the adapter and filled in place, so notifyDataSetChanged is enough to
     * show new rows.
     */
    ArrayList<PeijianBean.DataBean> dataS=new ArrayList<>();
    int page=1;
    int pageSize=10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; a missing "type" key gives 0.
        mLayoutType = getArguments().getInt("type", 0);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.kehu_layout, null);
        lvv = (ListView) view.findViewById(R.id.lvv);

        swp = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        loadViewHelper = new SwipeLoadViewHelper<>(swp,lvv);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // Worked with pageSize 10: 20 rows held gives 20/10+1 = 3, while 25 rows held
                // gives 25/10+2 = 4.
                if(dataS.size()%pageSize==0)
                    page=dataS.size()/pageSize+1;
                else{
                    page=dataS.size()/pageSize+2;
                }
                initData();
            }
        });

        return view;
    }

    @Override
    public void initData() {
        HttpHelper.partList(page, pageSize, "", "", "", "", "", "", "","", null, new ArrayCallBack<PeijianBean.DataBean>() {
            @Override
            public void onSuccess(ArrayList<PeijianBean.DataBean> data) {
                // A refresh replaces the list instead of appending to it.
                if (page == 1)
                    dataS.clear();
                if (data != null&&data.size()>0)
                    dataS.addAll(data);
                else {
                    // A null or empty page turns off further load-more.
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is built only once, over dataS; later responses reuse it.
                if (dingdanAdapter== null) {
                    dingdanAdapter = new FuwuDingdan1Adapter(dataS, getActivity());
                    loadViewHelper.setAdapter(dingdanAdapter);
                }

                // A page shorter than pageSize rows is taken as the last one. Example: 7 rows returned
                // stops further loads.
                if(data != null && data.size()<pageSize){
                    loadViewHelper.setHasMoreData(false);
                }
                dingdanAdapter.notifyDataSetChanged();
                // Both completion calls run after every response, so whichever indicator was
                // active is stopped.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

            }
        });

    }
}
