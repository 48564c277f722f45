/*
 * Shows the pre-recorded sales order menu screen. onCreated supplies its layout, initContentView
 * sets the title and registers this activity as the click listener for three entries, and onClick
 * maps each entry's view id to the screen it opens: YuLuDanActivity, YuLuSendGoodActivity or
 * HistoryActivity.
 */
package com.dorrivex.ssdq_employee.index.yuluxiaoshoudan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;

public class DingdanActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.yulu_layout;
    }

    @Override
    public void initContentView() {
        setTitle("预录销售单");

        findViewById(R.id.yuluziti).setOnClickListener(this);
        findViewById(R.id.yuluxiaoshou).setOnClickListener(this);
        findViewById(R.id.setupdingdan).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {


        // Each case starts the target activity with a plain intent that carries no extras, so the
        // opened screen gets no data from this one.
        switch (v.getId()) {


            case R.id.yuluziti:
                Intent intent = new Intent(DingdanActivity.this, YuLuDanActivity.class);
                startActivity(intent);

                break;
            case R.id.yuluxiaoshou:
                Intent intent1 = new Intent(DingdanActivity.this, YuLuSendGoodActivity.class);
                startActivity(intent1);
                break;
            case R.id.setupdingdan:
                Intent intent12 = new Intent(DingdanActivity.this, HistoryActivity.class);
                startActivity(intent12);

        }

    }
}
