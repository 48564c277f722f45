/*
 * Activity that shows pd_layout and sets its title, with no other behavior of its own.
 */
package com.dorrivex.ssdq_employee.index_ser.pandian;

import android.os.Bundle;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;

public class PdTiaoMaActivity extends BaseActivity{
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.pd_layout;
    }

    @Override
    public void initContentView() {
        setTitle("选择条形码");
    }
}
