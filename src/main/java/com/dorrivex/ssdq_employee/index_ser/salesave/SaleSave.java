/*
 * Screen built from salesave_layout in which tapping the sendgood view creates a
 * SendGoodAlertDialog bound to this activity.
 */
package com.dorrivex.ssdq_employee.index_ser.salesave;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.weight.SendGoodAlertDialog;

public class SaleSave extends BaseActivity implements View.OnClickListener {

    ListView lv;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.salesave_layout;
    }

    @Override
    public void initContentView() {
        setTitle("销售发货保存");

        findViewById(R.id.sendgood).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendgood:
                // No reference to the dialog is kept, so this screen cannot later close or query
                // it.
                new SendGoodAlertDialog(this);
                break;
        }
    }
}
