/*
 * Shows the myfuwu layout and nothing else, since initContentView binds no views, sets no title
 * and loads no data.
 */
package com.dorrivex.ssdq_employee.index_ser;

import android.os.Bundle;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;

public class MyFuwuDingdan extends BaseActivity {
	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.myfuwu;
	}

	@Override
	public void initContentView() {

	}
}
