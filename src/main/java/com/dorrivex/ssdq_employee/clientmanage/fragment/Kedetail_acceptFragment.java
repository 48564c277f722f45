/*
 * Shows the first record list of a customer in a ListView with adapter mode 0. The bean comes from
 * the "bean" argument. The first binding uses this bean's own rec_list_1. setData later rebinds
 * using the same list taken from KehuActivity.instace.customerBean.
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

public class Kedetail_acceptFragment extends BaseFragment {
    ListView listView;
    ClientDetailBean.DataBean dataBean;
    List<ClientDetailBean.DataBean.RecList1Bean> rec_list_1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments with a ClientDetailBean.DataBean under "bean". initView dereferences
        // it directly.
        dataBean = (ClientDetailBean.DataBean) this.getArguments().getSerializable("bean");
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.kehu_layout, null);
        listView = (ListView) view.findViewById(R.id.lvv);
        rec_list_1 = dataBean.getRec_list_1();
        listView.setAdapter(new KehudetailAdapter(getActivity(),dataBean, rec_list_1,0));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    /**
     * Reads the rows from the shared KehuActivity bean, so that activity's instace and
     * customerBean must be set. listView must already exist from initView.
     */
    public void setData(ClientDetailBean.DataBean dataBean) {
        listView.setAdapter(new KehudetailAdapter(getActivity(),dataBean, KehuActivity.instace.customerBean.getRec_list_1(),0));
    }
}
