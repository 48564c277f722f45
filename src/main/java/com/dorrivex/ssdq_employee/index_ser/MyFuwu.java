/*
 * Shows the employee's service orders as two swipeable pages, one DingdanFragment per entry in
 * titles, with a TabLayout bound to the ViewPager. initContentView builds the fragments first,
 * then creates MainAdapter with them and titles, and only then links the tabs.
 */
package com.dorrivex.ssdq_employee.index_ser;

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

public class MyFuwu extends BaseActivity implements View.OnClickListener{

	TabLayout tab_layout;
	ViewPager viewpager;
	String[] titles = {"待完成","已完成"};
	/**
	 * Filled by initfragment with one fragment per title, in title order, so it ends with 2
	 * entries.
	 */
	List<BaseFragment> fragments = new ArrayList<>();

	@Override
	public void onClick(View v) {

	}

	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.myfuwu;
	}

	@Override
	public void initContentView() {
		setTitle("我的服务单");
		initfragment();
		tab_layout = (TabLayout) findViewById(R.id.tab_layout);
		viewpager = (ViewPager) findViewById(R.id.viewpager);

		viewpager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments, titles));

		// Called after the adapter is set, so the tabs are built from the pager's pages.
		tab_layout.setupWithViewPager(viewpager);
	}

	private void initfragment() {
		// Each fragment gets the argument "type" set to its index plus one: page 0 (待完成) gets 1
		// and page 1 (已完成) gets 2.
		for (int i = 0; i < titles.length; i++) {
			DingdanFragment fragment = new DingdanFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("type", i+1);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
	}


}
