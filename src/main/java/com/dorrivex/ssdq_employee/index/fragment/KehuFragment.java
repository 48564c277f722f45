/*
 * Shows a paged, pull-to-refresh list of records for the type given in this fragment's arguments,
 * and opens a record's detail screen on tap. Users whose type is neither XSDZ nor XSZG can delete
 * a record by long press after confirming. initData sends the request for the current page field.
 * Refresh and a successful delete call it with page 1, and load-more calls it with the next page
 * worked out from the records held. The answer clears the list on page 1 and appends on later
 * pages.
 */
package com.dorrivex.ssdq_employee.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.bean.KehuBean;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.KehuActivity;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.index.adapter.KehuAdapter;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class KehuFragment extends BaseFragment {
    ListView lvv;
    SwipeRefreshLayout swp;
    /**
     * Read by initData's callback when the answer arrives, so the value at that time decides
     * whether the list is cleared.
     */
    private int page=1;
    private final int pagesize=10;
    /**
     * Kept as one list object, cleared and refilled in place, and given to the adapter when it is
     * built.
     */
    List<KehuBean.DataBean> dataBeanList=new ArrayList<>();
    KehuAdapter kehuAdapter;

    private SwipeLoadViewHelper<ListView> loadViewHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a non-null arguments bundle; without a "type" key the value is 1.
        mLayoutType = getArguments().getInt("type", 1);
    }

    /**
     * Set from this instance's own arguments, so fragments created with different types each
     * request their own list.
     */
    public int mLayoutType; //接口请求参数

    @Override
    public View initView() {
        View view=View.inflate(context, R.layout.kehu_layout,null);
        lvv = (ListView) view.findViewById(R.id.lvv);
        swp = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lvv);
        lvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size lies past the last record and is ignored.
                if(position!=dataBeanList.size()) {
                    Intent intent = new Intent(getActivity(), KehuActivity.class);
                    intent.putExtra("rec_id", dataBeanList.get(position).getRec_id());
                    // Started without a request code, and this class has no onResume reload, so
                    // the list is not refreshed here on return.
                    startActivity(intent);
                }

            }
        });
        // Only users whose type is neither XSDZ nor XSZG get long-press delete.
        if (!SharedUtil.getRemp_type().equals("XSDZ") && !SharedUtil.getRemp_type().equals("XSZG")) {
            lvv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Returns false, leaving the long press unconsumed, for rows past the last
                    // record.
                    if (position >= dataBeanList.size()) {
                        return false;
                    }

                    AlertDialogCancel alertDialogCancel = new AlertDialogCancel(getActivity());
                    alertDialogCancel.setMessage("真的要删除？");
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {

                            // The record is read by position when the dialog is confirmed, from
                            // the list as it is at that moment.
                            HttpHelper.receptionEventDel(dataBeanList.get(position).getRec_id(), new BaseCallBack(getActivity()) {
                                @Override
                                public void onSuccess(String message, JSONObject result) {

                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                                    // Reloads from page 1, and no host is notified from this
                                    // class.
                                    page = 1;
                                    initData();
                                }
                            });

                        }
                    });

                    return true;
                }
            });
        }

        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page=1;
                initData();
            }

            @Override
            public void onLoad() {
                // The next page comes from the count held: 10 records give 10/10+1 = 2; 15
                // records, whose last page was short, give 15/10+2 = 3; no records give 1.
                if(dataBeanList.size()%pagesize==0) {
                    page = dataBeanList.size() / pagesize + 1;
                }else {
                    page = dataBeanList.size() / pagesize+2 ;
                }
                initData();
            }
        });

        return view;
    }
    @Override
    public void initData() {
        HttpHelper.receptionList(mLayoutType, "", page, pagesize, new ArrayCallBack<KehuBean.DataBean>(getActivity()){
            @Override
            public void onSuccess(ArrayList<KehuBean.DataBean> data) {

                // Page 1 clears the list and re-enables load-more, so a refresh allows loading
                // again after the end was reached.
                if(page==1){
                    dataBeanList.clear();
                    loadViewHelper.setHasMoreData(true);
                }
                if(data != null && data.size()>0) {
                    dataBeanList.addAll(data);
                }else{
                    // A null or empty answer stops load-more.
                    loadViewHelper.setHasMoreData(false);
                }
                // initView does not reset the adapter, so it is built only on the first answer
                // this instance receives and reused after that.
                if (kehuAdapter == null) {
                    kehuAdapter = new KehuAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(kehuAdapter);
                }

                // A page shorter than pagesize ends loading: 6 records on a page of 10 mean no
                // more pages.
                if (data == null || data.size()<pagesize){
                    loadViewHelper.setHasMoreData(false);
                }

                kehuAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                // Both indicators are stopped, whether the request came from refresh or load-more.
                loadViewHelper.completeLoadmore();
            }

        });
    }
}
