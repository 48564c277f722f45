/*
 * Lists KehuBean rows for the type in the fragment arguments, fetched ten at a time with
 * HttpHelper.receptionList and shown through ClientAdapter with pull-to-refresh and load-more. The
 * page field is shared by every trigger: refresh, resume and a confirmed delete set it to 1, and
 * onLoad works it out from how many rows are held. The success callback replaces rows on page 1,
 * appends on later pages and switches load-more off once a page comes back short or empty. A tap
 * opens LuyinActivity with the row's rec_id without waiting for a result; for roles other than
 * XSDZ and XSZG a long press can delete the row.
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

public class YixiangClientmanageFragment extends BaseFragment {
    /**
     * 1-based page requested next; onSuccess compares it with 1 to choose between replacing and
     * appending rows.
     */
    private int page = 1;
    /**
     * Ten rows per request; also the size below which an answer counts as the last page.
     */
    private final int pagesize = 10;
    /**
     * Rows in arrival order, indexed directly by ListView positions in both click handlers.
     */
    List<KehuBean.DataBean> dataBeanList = new ArrayList<>();
    ClientAdapter clientAdapter;
    ListView lvv;
    SwipeRefreshLayout swp;
    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * The "type" argument of this instance, which getData sends.
     */
    public int mLayoutType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a non-null arguments Bundle; without a "type" entry the list asks for type 1.
        mLayoutType = getArguments().getInt("type",1);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.kehu_layout, null);
        lvv = (ListView) view.findViewById(R.id.lvv);
        swp = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        loadViewHelper = new SwipeLoadViewHelper(swp, lvv);
        // The pager re-attaches this page with a new view after it was off screen: the next answer
        // makes the adapter of the new list.
        clientAdapter = null;
        lvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index size is one past the last bean, so a tap there is skipped rather than read
                // out of bounds.
                if (position != dataBeanList.size()) {
                    Intent intent = new Intent(getActivity(), LuyinActivity.class);
                    intent.putExtra("rec_id", dataBeanList.get(position).getRec_id());
                    // No result is awaited; the list is refetched by onResume when this fragment
                    // resumes.
                    startActivity(intent);
                }
            }
        });
        if (!SharedUtil.getRemp_type().equals("XSDZ")&&!SharedUtil.getRemp_type().equals("XSZG")) {
            lvv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    AlertDialogCancel al = new AlertDialogCancel(getActivity());
                    al.setMessage("真的要删除？");
                    al.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                            // Deletes by the rec_id held at the pressed position, then on success
                            // reloads from page 1 so the removed row disappears.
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
                    // true marks the long press as handled, so no tap follows it.
                    return true;
                }
            });
        }
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Back to the first page; onSuccess clears the old rows when page is 1.
                page = 1;
                getData();
            }

            @Override
            public void onLoad() {
                // With 30 rows this asks for page 4. With 35 rows, 35/10+2 also gives 5.
                if (dataBeanList.size() % pagesize == 0) {
                    page = dataBeanList.size() / pagesize + 1;
                } else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                getData();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts at page 1, dropping any pages loaded by scrolling.
        page = 1;
        getData();
    }

    @Override
    public void initData() {

    }

    public void getData() {
        // Passes the type, an empty string, the page and pagesize to the request.
        HttpHelper.receptionList(mLayoutType, "", page, pagesize, new ArrayCallBack<KehuBean.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<KehuBean.DataBean> data) {
                // page is read when the response arrives, not when the request was sent. Page 1 turns
                // load-more on again.
                if (page == 1) {
                    dataBeanList.clear();
                    loadViewHelper.setHasMoreData(true);
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    loadViewHelper.setHasMoreData(false);
                }
                // Built over dataBeanList on the first answer after initView clears it;
                // notifyDataSetChanged below covers later answers.
                if (clientAdapter == null) {
                    clientAdapter = new ClientAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(clientAdapter);
                }
                // A page of 4 rows is shorter than 10, so load-more stops; a full page of 10
                // leaves it on for the next onLoad.
                if (data == null || data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }
                clientAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                // Both indicators close here, since the callback cannot tell a pull from a
                // load-more.
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onStatusError(String code, String message, int statusCode) {
                super.onStatusError(code, message, statusCode);
                // The pull indicator closes and load-more ends only if it is running; rows already
                // held are left as they were.
                loadViewHelper.completeRefresh();
                if (loadViewHelper.isLoading()) {
                    loadViewHelper.completeLoadmore();
                }
            }

            @Override
            public void onError(String code, String message, int statusCode) {
                super.onError(code, message, statusCode);
                // onError gets the same cleanup as onStatusError.
                loadViewHelper.completeRefresh();
                if (loadViewHelper.isLoading()) {
                    loadViewHelper.completeLoadmore();
                }
            }
        });
    }
}
