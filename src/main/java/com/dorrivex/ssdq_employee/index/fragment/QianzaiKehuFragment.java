/*
 * Shows a paged list of customer records fetched with HttpHelper.receptionList, with
 * pull-to-refresh and load-more driven by SwipeLoadViewHelper. initView builds the list and wires
 * the click, long-press delete and refresh/load listeners. Each of these paths, and onResume, sets
 * page and then calls getData, whose callback clears, appends to and notifies the shared
 * dataBeanList. The list type comes from the "type" argument read in onCreate. After a delete, the
 * fragment asks the host fragment, when one was set, to reload its counts with 1.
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

public class QianzaiKehuFragment extends BaseFragment {


    ListView lvv;
    SwipeRefreshLayout swp;
    KehuAdapter kehuAdapter;

    /**
     * Static, so every instance of this class shares it, and getData sends the value written by
     * the most recent onCreate.
     */
    public static int mLayoutType;
    private SwipeLoadViewHelper<ListView> loadViewHelper;

    /**
     * Set from outside through setHostFragment and null-checked before use, so the fragment still
     * works without a host; it only skips the count reload after a delete.
     */
    private IndexFragment_employee hostFragment;

    /**
     * Page number sent with the next request; 1 marks a fresh load that replaces dataBeanList
     * instead of appending to it.
     */
    private int page=1;
    /**
     * The request size, the onLoad arithmetic and the last-page check all use this value.
     */
    private final int pagesize=10;
    /**
     * Backing list handed to KehuAdapter; it is cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the same object.
     */
    List<KehuBean.DataBean> dataBeanList = new ArrayList<>();

    public void setHostFragment(IndexFragment_employee hostFragment){
        this.hostFragment =hostFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when no Bundle was set, so the creator must supply
        // arguments; a Bundle without a "type" key falls back to 1.
        mLayoutType = getArguments().getInt("type", 1);
    }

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
                // A click at the index equal to the list size, one past the last record, starts
                // nothing; any other index opens that record by its rec_id.
                if (position != dataBeanList.size()) {
                    Intent intent = new Intent(getActivity(), KehuActivity.class);
                    intent.putExtra("rec_id", dataBeanList.get(position).getRec_id());
                    startActivityForResult(intent,11);
                }
            }
        });

        // Long-press delete is wired only when the stored employee type is neither XSDZ nor XSZG;
        // for those two types a long press does nothing here.
        if (!SharedUtil.getRemp_type().equals("XSDZ") && !SharedUtil.getRemp_type().equals("XSZG")) {
            lvv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    final AlertDialogCancel alertDialogCancel = new AlertDialogCancel(getActivity());
                    alertDialogCancel.setMessage("真的要删除？");
                    alertDialogCancel.setCallback(new AlertDialogCancel.CalLback() {
                        @Override
                        public void callback() {
                            // Deletes by the rec_id of the pressed row; on success the list
                            // reloads from page 1.
                            HttpHelper.receptionEventDel(dataBeanList.get(position).getRec_id(), new BaseCallBack(getActivity()) {
                                @Override
                                public void onSuccess(String message, JSONObject result) {
                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                                    page = 1;
                                    getData();
                                    if (hostFragment!=null){
                                        // Passes this list's fixed value 1 to the host's count
                                        // reload.
                                        hostFragment.loadClientCounts(1);
                                    }
                                }
                            });
                        }
                    });
                    // Returning true consumes the long press, so no plain click fires for the same
                    // touch.
                    return true;
                }
            });

        }
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page=1;
                getData();
            }

            @Override
            public void onLoad() {
                // Derives the next page from the number of rows held: 20 rows give 20/10+1 = page
                // 3, while 25 rows take the else branch and give 25/10+2 = page 4.
                if(dataBeanList.size() % pagesize == 0){
                    page = dataBeanList.size() / pagesize + 1;
                }else {
                    page = dataBeanList.size() / pagesize + 2;
                }
                getData();
            }
        });

        return view;
    }

    /**
     * Only super handles the result of request 11; the list itself is reloaded by onResume when
     * this fragment comes back into view.
     */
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



    private void  getData(){
        // Sends mLayoutType, page and pagesize; the answer lands in one of the three overrides
        // below, and each of them stops the refresh indicator.
        HttpHelper.receptionList(mLayoutType, "", page, pagesize, new ArrayCallBack<KehuBean.DataBean>(getActivity(), false) {
            @Override
            public void onSuccess(ArrayList<KehuBean.DataBean> data) {
                //如果是首页的话，先清空本地的数据，然后再添加本次请求到的数据
                    if(page == 1){
                        dataBeanList.clear();
                    }
                // A null or empty answer adds nothing and turns load-more off; on page 1 this
                // leaves the list empty, because it was cleared just before.
                if (data!=null&&data.size()>0) {
                    dataBeanList.addAll(data);
                }else {
                    loadViewHelper.setHasMoreData(false);
                }
                // The adapter is built once per view, on the first answer, and bound to the
                // helper; later answers only notify it.
                if (kehuAdapter==null){
                    kehuAdapter=new KehuAdapter(getActivity(),dataBeanList);
                    loadViewHelper.setAdapter(kehuAdapter);
                }

                // A short page, for example 7 rows when 10 were asked for, marks the last page, so
                // load-more is turned off.
                if (data==null||data.size()<pagesize){
                    loadViewHelper.setHasMoreData(false);
                }

                kehuAdapter.notifyDataSetChanged();


                // Both completions are called on success, whichever gesture started the request.
                loadViewHelper.completeRefresh();
                loadViewHelper.completeLoadmore();
            }

            @Override
            public void onStatusError(String info, String code, int status) {
                super.onStatusError(info, code, status);
                // On a failed answer the list keeps its rows; the refresh indicator is always
                // stopped, and load-more only while it is running.
                loadViewHelper.completeRefresh();
                if(loadViewHelper.isLoading()){
                    loadViewHelper.completeLoadmore();
                }
            }

            @Override
            public void onError(String message, String detail, int code) {
                // Same clean-up as onStatusError, for the other failure path.
                super.onError(message, detail, code);
                loadViewHelper.completeRefresh();
                if(loadViewHelper.isLoading()){
                    loadViewHelper.completeLoadmore();
                }
            }


        });
    }
}
