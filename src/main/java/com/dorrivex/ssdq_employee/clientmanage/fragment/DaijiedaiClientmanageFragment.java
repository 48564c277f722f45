/*
 * Shows the client list of list type 1 and supports pull-to-refresh, load-more, tap-to-open and
 * long-press delete. All loading goes through getData, which requests the current page and
 * replaces or extends dataBeanList in place. initData is empty, so the list is filled from
 * onResume, from the refresh and load gestures, after a delete, and when the detail screen returns
 * RESULT_OK. Each of these paths sets page before calling getData, and page 1 means the answer
 * replaces the list. Unlike ClientmanageFragment, this class also stops the spinners when a
 * request fails.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.app.Activity;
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
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DaijiedaiClientmanageFragment extends BaseFragment {
    /**
     * Backing list shared with ClientAdapter by reference; it is cleared and refilled in place
     * rather than replaced.
     */
    List<KehuBean.DataBean> dataBeanList = new ArrayList();
    private int page = 1;
    private final int pagesize = 10;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    ListView lvv;
    SwipeRefreshLayout swp;
    public static int mLayoutType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    ClientAdapter clientAdapter;
    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment reloads from page 1, so changes made on other screens
        // appear without a manual refresh.
        page=1;
        getData();
    }

    protected boolean isVisible;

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
                    // A position equal to the list size has no bean behind it, so a tap there does
                    // nothing.
                    if (position != dataBeanList.size()) {
                        Intent intent = new Intent(getActivity(), LuyinActivity.class);
                        intent.putExtra("rec_id", dataBeanList.get(position).getRec_id());
                        // The activity is started from the fragment with request code 1110, so its
                        // result comes back to this fragment's onActivityResult.
                        DaijiedaiClientmanageFragment.this.startActivityForResult(intent,1110);
                    }


                }


            }
        });


        lvv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialogCancel alertDialogCancel = new AlertDialogCancel(getActivity());
                alertDialogCancel.setMessage("真的要删除？");
                alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                    @Override
                    public void callback() {
                        // The rec_id is read from the position captured when the row was
                        // long-pressed.
                        HttpHelper.receptionEventDel(dataBeanList.get(position).getRec_id(), new BaseCallBack(getActivity()) {
                            @Override
                            public void onSuccess(String message, JSONObject result) {
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                                page = 1;
                                getData();

                            }
                        });
                    }
                });
                return true;
            }


        });
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoad() {
                // The next page comes from the rows held: with 30 rows, 30 % 10 is 0 and page
                // becomes 4; with 15 rows, 15 / 10 is 1 and page becomes 3.
                if (dataBeanList.size() % pagesize == 0)
                    page = dataBeanList.size() / pagesize + 1;
                else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                getData();
            }

        });

        return view;
    }



    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the detail screen reloads the list from page 1.
        if(resultCode == Activity.RESULT_OK){
            page = 1;
            getData();
        }
    }

    private void getData() {
        // The list type is fixed at 1 here; it is not read from the arguments or from mLayoutType.
        HttpHelper.receptionList(1, "", page, pagesize, new ArrayCallBack<KehuBean.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<KehuBean.DataBean> data) {

                // Page 1 clears the list and turns load-more on again before the new rows are added.
                // Later pages append to it.
                if (page == 1) {
                    dataBeanList.clear();
                    loadViewHelper.setHasMoreData(true);
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is made on the first answer after initView and attached through the
                // helper, which wires it to the list.
                if (clientAdapter == null) {
                    clientAdapter = new ClientAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(clientAdapter);
                }
                // Fewer than ten rows means there is no page after this one, so load-more is
                // switched off.
                if (data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                clientAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();

            }
            @Override
            public void onStatusError(String title, String message, int statusCode) {
                // On a failure the refresh spinner always stops, and load-more is ended only while
                // one is running, so the next gesture can start a new request.
                super.onStatusError(title, message, statusCode);
                loadViewHelper.completeRefresh();
                if (loadViewHelper.isLoading())
                    loadViewHelper.completeLoadmore();
            }
            @Override
            public void onError(String title, String message, int statusCode) {
                // Other errors are handled the same way, so no spinner is left running.
                super.onError(title, message, statusCode);
                loadViewHelper.completeRefresh();
                if (loadViewHelper.isLoading())
                    loadViewHelper.completeLoadmore();
            }
        });
    }
}
