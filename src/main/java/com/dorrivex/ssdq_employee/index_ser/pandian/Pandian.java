/*
 * Screen built from the pandian layout whose one wired control, the xuanzedanhao view, opens
 * PdTiaoMaActivity. The layout comes from the value onCreated returns, and the click listener is
 * attached in initContentView.
 */
package com.dorrivex.ssdq_employee.index_ser.pandian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;

public class Pandian extends BaseActivity implements View.OnClickListener {


    RadioButton line1, line2, line3;
    RadioGroup rg;
    RadioGroup rg1;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.pandian;
    }

    @Override
    public void initContentView() {
        setTitle("盘点采集表");


        findViewById(R.id.xuanzedanhao).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.xuanzedanhao:
                Intent intent = new Intent(Pandian.this, PdTiaoMaActivity.class);
                startActivity(intent);
                break;
        }
    }
}
