/*
 * Shows one tab of a customer's records in a ListView. The bean comes from the "bean" argument.
 * The rows are the third record list held by KehuActivity.instace.customerBean, shown with adapter
 * mode 2. setData rebinds the list with a new bean but reads that same shared list again. onResume
 * calls initData, which does nothing here.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.bean.ClientDetailBean;
import com.dorrivex.ssdq_employee.clientmanage.fragment.adapter.KehudetailAdapter;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.KehuActivity;

import java.util.List;

public class KedetailFragment extends BaseFragment {
    ListView listView;
    ClientDetailBean.DataBean dataBean;
    List<ClientDetailBean.DataBean.RecList1Bean> rec_list_1;

    protected boolean isVisible;
    int mLayoutType;

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a ClientDetailBean.DataBean under "bean". initView reads it
        // through the field set here.
        dataBean = (ClientDetailBean.DataBean) this.getArguments().getSerializable("bean");
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.kehu_layout, null);
        listView = (ListView) view.findViewById(R.id.lvv);
        rec_list_1 = dataBean.getRec_list_3();

      // The rows come from the activity-wide customer bean rather than this fragment's own bean,
      // so KehuActivity.instace and its customerBean must already be set.
      listView.setAdapter(new KehudetailAdapter(getActivity(),dataBean, KehuActivity.instace.customerBean.getRec_list_3(),2));
        return view;
    }

    @Override
    public void initData() {

    }

    /**
     * Valid only after initView has created listView. It replaces the adapter rather than updating
     * the old one.
     */
    public void setData(ClientDetailBean.DataBean dataBean) {

        listView.setAdapter(new KehudetailAdapter(getActivity(),dataBean, KehuActivity.instace.customerBean.getRec_list_3(),2));
    }

}
