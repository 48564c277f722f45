/*
 * Member query results shown as tabs. It follows the same steps as CheckListActivity, building
 * ChecklistFragment pages, wrapping them in MainAdapter and linking the TabLayout to the
 * ViewPager. Only the title and the labels differ, with tabs named for card number, phone number,
 * address and action.
 */
package com.dorrivex.ssdq_employee.index.chaxun;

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

public class CheckvipListActivity extends BaseActivity implements View.OnClickListener {

    TabLayout tab_layout;
    ViewPager viewpager;

    /**
     * Serves as the tab labels and bounds the fragment loop in initfragment.
     */
    String[] titles = {"会员卡号", "手机号", "地址", "操作"};

    List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.checklist_layout;
    }

    @Override
    public void initContentView() {
        setTitle("会员查询结果列表");
        // Runs before the adapter line below so MainAdapter receives the filled list.
        initfragment();
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments, titles));
        tab_layout.setupWithViewPager(viewpager);
    }


    private void initfragment() {

        // Builds ChecklistFragment pages for indices 0 to 2 with the same "type" argument scheme
        // as the stock list.
        for (int i = 0; i < titles.length - 1; i++) {
            ChecklistFragment c = new ChecklistFragment();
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
