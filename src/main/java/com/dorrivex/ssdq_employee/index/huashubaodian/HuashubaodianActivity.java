/*
 * Menu screen titled "话术宝典" whose four buttons each open one handbook list activity, with no
 * extras in the Intents.
 */
package com.dorrivex.ssdq_employee.index.huashubaodian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;

public class HuashubaodianActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.huashubaodain_layout;
    }

    @Override
    public void initContentView() {
        setTitle("话术宝典");
        findViewById(R.id.zhishi).setOnClickListener(this);
        findViewById(R.id.chanpin).setOnClickListener(this);
        findViewById(R.id.tongji).setOnClickListener(this);
        findViewById(R.id.fuwu).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tap starts the list screen with plain startActivity, so no result comes back here.
        // This menu stays below it on the back stack and is shown again when the list screen is
        // closed.
        switch (view.getId()) {
            case R.id.zhishi:
                Intent intent = new Intent(HuashubaodianActivity.this, HuashuBasezhishiActivity.class);
                startActivity(intent);
                break;
            case R.id.chanpin:
                Intent intent1 = new Intent(HuashubaodianActivity.this, ChanpinzhishiActivity.class);
                startActivity(intent1);


                break;
            case R.id.tongji:
                Intent intent2 = new Intent(HuashubaodianActivity.this, JiqiaozhishiActivity.class);
                startActivity(intent2);

                break;
            case R.id.fuwu:
                Intent intent23 = new Intent(HuashubaodianActivity.this, FuwuZsActivity.class);
                startActivity(intent23);

                break;
        }
    }
}
