/*
 * Barcode selection for returned or exchanged goods. It lists items through a TiaomaAdapter, and
 * its "next" button opens ChooseTiaomaActivity with no extras.
 */
package com.dorrivex.ssdq_employee.index.buliangchanpin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.index.buliangchanpin.adapter.TiaomaAdapter;

public class TiaoMaActivity extends BaseActivity implements View.OnClickListener {

    ListView lv;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.tiaomaxuanze_layout;
    }

    @Override
    public void initContentView() {
        setTitle("退换货商品条码选择");
        lv = (ListView) findViewById(R.id.lv);
        findViewById(R.id.next).setOnClickListener(this);

        // The adapter takes no arguments, so the row data comes from inside TiaomaAdapter.
        lv.setAdapter(new TiaomaAdapter());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the next button is registered, so this is the single handled case.
            case R.id.next:
                Intent i = new Intent(this, ChooseTiaomaActivity.class);
                startActivity(i);
                break;
        }
    }
}
