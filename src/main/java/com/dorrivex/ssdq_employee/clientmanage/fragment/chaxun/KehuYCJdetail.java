/*
 * Shows a fixed layout for a closed-deal customer's details under a set title. It loads no data,
 * and although it implements a click listener, onClick does nothing.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import android.os.Bundle;
import android.view.View;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;

public class KehuYCJdetail extends BaseActivity implements View.OnClickListener {
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.kehuycj_layout;
    }

    @Override
    public void initContentView() {
        setTitle("已成交客户详情");
    }

    @Override
    public void onClick(View v) {

    }
}
