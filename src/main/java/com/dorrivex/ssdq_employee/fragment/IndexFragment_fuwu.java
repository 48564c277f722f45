/*
 * Builds the service staff's home screen: a two-tab pager of order-list pages plus four buttons
 * that each open an activity. initView runs initfragment first, so the fragments list is filled
 * before MainAdapter receives it with titles, and the tabs are linked only after the adapter is
 * set. Each page is a DingdanFragment that differs only by its "type" argument.
 */
package com.dorrivex.ssdq_employee.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.adapter.MainAdapter;
import com.dorrivex.ssdq_employee.base.BaseFragment;
import com.dorrivex.ssdq_employee.index.buliangchanpin.BuliangActivity;
import com.dorrivex.ssdq_employee.index_ser.DingdanFragment;
import com.dorrivex.ssdq_employee.index_ser.FuwuDingdan;
import com.dorrivex.ssdq_employee.index_ser.pandian.Pandian;
import com.dorrivex.ssdq_employee.index_ser.salesave.SaleSave;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment_fuwu extends BaseFragment implements View.OnClickListener {
    TabLayout tab_layout;
    ViewPager viewpager;
    /**
     * The number of titles sets the number of pages: initfragment makes one fragment per entry.
     */
    String[] titles = {"待完成", "已完成"};
    List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public View initView() {
        View inflate = View.inflate(getContext(), R.layout.indexfragment_fuwu, null);
        // Must come before setAdapter below, which takes the list as it stands.
        initfragment();
        tab_layout = (TabLayout) inflate.findViewById(R.id.tab_layout);

        viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
        inflate.findViewById(R.id.ser_salesdan).setOnClickListener(this);
        inflate.findViewById(R.id.ser_find).setOnClickListener(this);
        inflate.findViewById(R.id.ser_save).setOnClickListener(this);
        inflate.findViewById(R.id.ser_caiji).setOnClickListener(this);
        // Child fragment manager because the pages are nested inside this fragment.
        viewpager.setAdapter(new MainAdapter(getChildFragmentManager(), fragments, titles));
        tab_layout.setupWithViewPager(viewpager);
        return inflate;
    }

    private void initfragment() {
        // Type is the index plus one: the first tab gets type 1, the second type 2, so a third
        // title would get type 3.
        for (int i = 0; i < titles.length; i++) {
            DingdanFragment fragment = new DingdanFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i + 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ser_salesdan:
                Intent intent = new Intent(context, FuwuDingdan.class);
                startActivity(intent);
                break;
            case R.id.ser_find:
                // ser_find opens the same BuliangActivity as the buliang button on the employee
                // home screen.
                Intent intent1 = new Intent(context, BuliangActivity.class);
                startActivity(intent1);
                break;
            case R.id.ser_save:
                Intent intent2 = new Intent(context, SaleSave.class);
                startActivity(intent2);
                break;
            case R.id.ser_caiji:
                Intent intent4 = new Intent(context, Pandian.class);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }
}
