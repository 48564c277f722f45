/*
 * Entry screen for reporting defective products. It registers click handling on three views in its
 * layout and routes taps: the tag/barcode picker opens TiaoMaActivity, and the disposal-form item
 * opens BuliangListActivity.
 */
package com.dorrivex.ssdq_employee.index.buliangchanpin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;

public class BuliangActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Returns only the layout resource for this screen; savedInstanceState is not read here.
     */
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.buliang_layout;
    }

    @Override
    public void initContentView() {
        setTitle("发现不良产品");
        // The activity itself is the listener for all three views, so every tap arrives in onClick
        // below.
        findViewById(R.id.xuanzedanhao).setOnClickListener(this);
        findViewById(R.id.chuzhidan).setOnClickListener(this);
        findViewById(R.id.xinjian).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes on the tapped view's id; an id with no matching case does nothing.
        switch (v.getId()) {
            //  选择吊牌号、条码
            case R.id.xuanzedanhao:
                Intent i = new Intent(this, TiaoMaActivity.class);
                startActivity(i);
                break;
            //  处置单
            case R.id.chuzhidan:
                Intent i1 = new Intent(this, BuliangListActivity.class);
                startActivity(i1);
                break;
        }
    }
}
