/*
 * Query screen with three search modes picked by a RadioGroup. Each radio button reveals its own
 * input panel and hides the other two. Both action buttons open CheckListActivity without passing
 * any of the entered data.
 */
package com.dorrivex.ssdq_employee.index.chaxun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;

public class ChaxunActiyity extends BaseActivity implements View.OnClickListener {

    RadioGroup rg;
    /**
     * One panel per mode: dingdantype for rb1, vipcheck for rb2 and senghuoma for rb3.
     */
    LinearLayout dingdantype, vipcheck, senghuoma;
    
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.chaxun_layout;
    }

    @Override
    public void initContentView() {
        setTitle("查询窗口");
        rg = (RadioGroup) findViewById(R.id.rg);
        dingdantype = (LinearLayout) findViewById(R.id.dingdantype);
        vipcheck = (LinearLayout) findViewById(R.id.vipcheck);
        senghuoma = (LinearLayout) findViewById(R.id.senghuoma);


        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.vipcheckbt).setOnClickListener(this);

        // Shows exactly one panel for each recognised button. Before any change fires, visibility
        // is whatever the layout declares.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // A checkedId outside rb1 to rb3, such as -1 when the selection is cleared,
                // matches no case and leaves every panel as it was.
                switch (checkedId) {
                    case R.id.rb1:
                        dingdantype.setVisibility(View.VISIBLE);
                        vipcheck.setVisibility(View.GONE);
                        senghuoma.setVisibility(View.GONE);
                        break;
                    // Example: checking rb2 makes vipcheck visible and sets the other two panels
                    // to GONE, so their space collapses.
                    case R.id.rb2:
                        dingdantype.setVisibility(View.GONE);
                        vipcheck.setVisibility(View.VISIBLE);
                        senghuoma.setVisibility(View.GONE);
                        break;
                    case R.id.rb3:
                        dingdantype.setVisibility(View.GONE);
                        vipcheck.setVisibility(View.GONE);
                        senghuoma.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                
                
                // The intent carries no extras, so CheckListActivity gets nothing from the panels
                // above.
                Intent i = new Intent(this, CheckListActivity.class);
                startActivity(i);
                break;

            case R.id.vipcheckbt:
                // The member-query button opens the same stock result list as search, again
                // without extras.
                Intent i1 = new Intent(this, CheckListActivity.class);
                startActivity(i1);
                break;
        }
    }
}
