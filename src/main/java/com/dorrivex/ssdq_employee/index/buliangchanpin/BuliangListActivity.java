/*
 * Shows the defective-product records as a tabbed list. One BulianglistFragment is built per entry
 * in titles, and MainAdapter puts them into the ViewPager. The TabLayout is then linked to that
 * pager, so tab labels and pages stay in step.
 */
package com.dorrivex.ssdq_employee.index.buliangchanpin;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.adapter.MainAdapter;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BuliangListActivity extends BaseActivity implements View.OnClickListener {

    TabLayout tab_layout;
    ViewPager viewpager;

    /**
     * These tab labels also set the page count: the loop in initfragment makes one fragment per
     * label, in the same order, so pages and labels pair by index.
     */
    String[] titles = {"待审批", "已审批", "全部单据"};

    List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.checklist_layout;
    }

    @Override
    public void initContentView() {
        setTitle("不良品信息");
        // Must run before the adapter is built below, because MainAdapter receives the fragments
        // list as it stands at that point.
        initfragment();
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments, titles));
        // Called after setAdapter so the tabs are created from the adapter's pages and labels.
        tab_layout.setupWithViewPager(viewpager);
    }


    /**
     * Builds one fragment per title. Each gets its index as the "type" argument, so the three tabs
     * get types 0, 1 and 2.
     */
    private void initfragment() {

        for (int i = 0; i < titles.length; i++) {
            BulianglistFragment c = new BulianglistFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            c.setArguments(bundle);
            fragments.add(c);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
