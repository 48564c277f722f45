/*
 * Shows a paged, pull-to-refresh list of records fetched with the type taken from the fragment's
 * arguments. A tap opens one of two screens depending on the record's reception status. Users
 * whose type is neither XSDZ nor XSZG can delete a record by long press after a confirmation.
 * getData is the single loader: the page field picks the page requested, and the answer replaces
 * the list on page 1 and is appended on later pages. onResume, pull-to-refresh and a successful
 * delete all reload from page 1, and load-more asks for the page after the records already held.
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
import com.dorrivex.ssdq_employee.clientmanage.fragment.LuyinActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.KehuActivity;
import com.dorrivex.ssdq_employee.fragment.IndexFragment_employee;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.index.adapter.KehuAdapter;
import com.dorrivex.ssdq_employee.utils.SharedUtil;
import com.dorrivex.ssdq_employee.weight.AlertDialogCancel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DaijieKehuFragment extends BaseFragment {
    ListView lvv;
    SwipeRefreshLayout swp;
    /**
     * Page for the next request; the success callback reads this field when the answer arrives,
     * not when the request was sent, to decide whether to clear the list.
     */
    private int page = 1;
    private final int pagesize = 10;
    /**
     * Filled and cleared in place and never reassigned; the adapter is built over this same list.
     */
    List<KehuBean.DataBean> dataBeanList = new ArrayList<>();
    KehuAdapter kehuAdapter;

    private SwipeLoadViewHelper<ListView> loadViewHelper;
    /**
     * May stay null; a delete then reloads the list without asking the host to refresh counts.
     */
    private IndexFragment_employee hostFragment;

    public void setHostFragment(IndexFragment_employee hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so this fragment needs an arguments bundle;
        // a missing "type" key gives 1.
        mLayoutType = getArguments().getInt("type", 1);
    }

    /**
     * Static, so every instance of this class reads the value written by whichever instance ran
     * onCreate last.
     */
    public static int mLayoutType; //接口请求参数

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.kehu_layout, null);
        lvv = (ListView) view.findViewById(R.id.lvv);
        swp = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        loadViewHelper = new SwipeLoadViewHelper<>(swp, lvv);
        // The pager re-attaches this page with a new view when the host reloads its tabs: the next
        // answer makes the adapter of the new list.
        kehuAdapter = null;
        lvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is past the last record, so nothing is opened
                // for it.
                if (position != dataBeanList.size()) {
                    // A status of exactly "1" opens LuyinActivity and anything else, null
                    // included, opens KehuActivity; both get the same rec_id extra and request
                    // code 11.
                    if ("1".equals(dataBeanList.get(position).getReception_status())) {
                        Intent intent = new Intent(getActivity(), LuyinActivity.class);
                        intent.putExtra("rec_id", dataBeanList.get(position).getRec_id());
                        // onActivityResult only calls super, so nothing is read back from either
                        // screen; onResume reloads the list when this page returns.
                        startActivityForResult(intent, 11);
                    } else {
                        Intent intent = new Intent(getActivity(), KehuActivity.class);
                        intent.putExtra("rec_id", dataBeanList.get(position).getRec_id());
                        startActivityForResult(intent, 11);
                    }
                }
            }
        });

        // Long-press delete is offered only when the user's type is neither XSDZ nor XSZG.
        if (!SharedUtil.getRemp_type().equals("XSDZ") && !SharedUtil.getRemp_type().equals("XSZG")) {
            lvv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Rows past the last record return false, so their long press is not consumed.
                    if (position >= dataBeanList.size()) {
                        return false;
                    }
                    AlertDialogCancel alertDialogCancel = new AlertDialogCancel(getActivity());
                    alertDialogCancel.setMessage("真的要删除？");
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                            // The position captured at the long press is looked up again only when
                            // the dialog is confirmed, against the list as it stands then.
                            HttpHelper.receptionEventDel(dataBeanList.get(position).getRec_id(), new BaseCallBack(getActivity()) {
                                @Override
                                public void onSuccess(String message, JSONObject result) {

                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                                    page = 1;
                                    getData();

                                    if (hostFragment != null) {
                                        // Passes 0 to the host, where ChengjiaoKehuFragment passes
                                        // 3.
                                        hostFragment.loadClientCounts(0);
                                    }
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
                getData();
            }

            @Override
            public void onLoad() {
                // The next page follows from the count held: 30 records give 30/10+1 = 4; 34
                // records, with a short last page, give 34/10+2 = 5; an empty list gives 1.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list is replaced, not appended to.
        page = 1;
        getData();
    }

    private void getData() {

        HttpHelper.receptionList(mLayoutType, "", page, pagesize, new ArrayCallBack<KehuBean.DataBean>(getActivity()) {
            @Override
            public void onSuccess(ArrayList<KehuBean.DataBean> data) {

                // Page 1 replaces what is held; other pages are appended.
                if (page == 1) {
                    dataBeanList.clear();
                }
                if (data != null && data.size() > 0) {
                    dataBeanList.addAll(data);
                } else {
                    // A null or empty answer tells the helper there is nothing more to load.
                    loadViewHelper.setHasMoreData(false);
                }
                // Because initView sets the adapter to null, the first answer for each new view
                // builds and attaches a fresh adapter; later answers reuse it.
                if (kehuAdapter == null) {
                    kehuAdapter = new KehuAdapter(getActivity(), dataBeanList);
                    loadViewHelper.setAdapter(kehuAdapter);
                }

                // Fewer than pagesize records means this was the last page: 4 records on a page of
                // 10 end load-more.
                if (data == null || data.size() < pagesize) {
                    loadViewHelper.setHasMoreData(false);
                }

                kehuAdapter.notifyDataSetChanged();
                loadViewHelper.completeRefresh();
                // Both indicators are stopped whichever of refresh or load-more sent the request.
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onStatusError(String info, String code, int status) {
                // A failed answer leaves the held records unchanged and only stops the refresh
                // indicator and, if running, load-more.
                super.onStatusError(info, code, status);
                loadViewHelper.completeRefresh();
                if (loadViewHelper.isLoading()) {
                    loadViewHelper.completeLoadmore();
                }
            }

            @Override
            public void onError(String message, String detail, int code) {
                super.onError(message, detail, code);
                loadViewHelper.completeRefresh();
                if (loadViewHelper.isLoading()) {
                    loadViewHelper.completeLoadmore();
                }
            }
        });


    }
}
