/*
 * Shows a paged list of client records that supports pull-to-refresh and load-more, ten rows per
 * request, for the list type given in the fragment arguments. initView builds the list and wires
 * the tap, long-press delete and refresh/load listeners. Each of those listeners ends in initData,
 * which requests the current page and merges the answer into dataBeanList, the list the adapter
 * reads. The page field is state shared by these paths: every caller sets it before calling
 * initData, and page 1 means the answer replaces the list rather than extending it. Tapping a row
 * opens the recording screen for that row's rec_id.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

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
import com.dorrivex.ssdq_employee.clientmanage.fragment.adapter.ClientAdapter;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClientmanageFragment extends BaseFragment {
    /**
     * Backing list handed to ClientAdapter by reference; it is cleared and refilled in place, so
     * the adapter keeps reading the same object.
     */
    List<KehuBean.DataBean> dataBeanList = new ArrayList();
    /**
     * Page to request next; each caller sets it just before initData runs, and the callback reads
     * it again when the answer arrives.
     */
    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    ListView lvv;
    SwipeRefreshLayout swp;
    public int mLayoutType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "type" argument defaults to 1 and is sent as the list type on every request.
        mLayoutType = getArguments().getInt("type", 1);
    }

    ClientAdapter clientAdapter;

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.kehu_layout, null);
        lvv = view.findViewById(R.id.lvv);
        swp = view.findViewById(R.id.swp);
        loadViewHelper = new SwipeLoadViewHelper(swp, lvv);
        // The pager re-attaches this page with a new view after it was off screen: the next answer
        // makes the adapter of the new list.
        clientAdapter = null;

        lvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                {
                    // A position equal to the list size has no bean behind it, so a tap there
                    // opens nothing.
                    if (position != dataBeanList.size()) {
                        Intent intent = new Intent(getActivity(), LuyinActivity.class);
                        intent.putExtra("rec_id", dataBeanList.get(position).getRec_id());
                        startActivity(intent);
                    }


                }


            }
        });
        // Users whose remp_type is one of these two values get no long-press listener, so they
        // cannot delete entries from this list.
        if (SharedUtil.getRemp_type().equals("XSDZ") || SharedUtil.getRemp_type().equals("XSZG")) {

        }
        else {
            lvv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    AlertDialogCancel alertDialogCancel = new AlertDialogCancel(getActivity());
                    alertDialogCancel.setMessage("真的要删除？");
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                            // The record to delete is the one at the position captured when the
                            // row was long-pressed, read when the confirm callback runs.
                            HttpHelper.receptionEventDel(dataBeanList.get(position).getRec_id(), new BaseCallBack(getActivity()) {
                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                                    // The list is reloaded from page 1 only after the server
                                    // confirms the delete.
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
                page = 1;
                initData();
            }

            @Override
            public void onLoad() {
                // The next page number comes from how many rows are held: with 20 rows, 20 % 10 is
                // 0 and page becomes 3; with 25 rows, 25 / 10 is 2 and page becomes 4.
                if (dataBeanList.size() % pagesize == 0)
                    page = dataBeanList.size() / pagesize + 1;
                else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                initData();
            }

        });

        return view;
    }



    @Override
    public void initData() {

        // Sends the list type from the arguments, an empty second argument, the page and the page
        // size; page is read again inside onSuccess, so a change in between alters how the answer
        // is merged.
        HttpHelper.receptionList(mLayoutType, "", page, pagesize, new ArrayCallBack<KehuBean.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<KehuBean.DataBean> data) {

                // Page 1 replaces the list contents and turns load-more on again. Any later page is
                // appended.
                if (page == 1) {
                    dataBeanList.clear();
                    loadViewHelper.setHasMoreData(true);
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is created on the first answer after initView, so the list is empty
                // until then.
                if (clientAdapter == null) {
                    clientAdapter = new ClientAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(clientAdapter);
                }
                // A page shorter than ten rows is taken as the last one, and load-more is switched
                // off.
                if (data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                clientAdapter.notifyDataSetChanged();
                // Both spinners are stopped whichever gesture started the request.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

            }


        });
    }
}
