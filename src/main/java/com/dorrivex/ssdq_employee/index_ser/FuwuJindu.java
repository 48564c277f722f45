/*
 * Shows the progress of one service order passed in as the serialized ServiceDetail.DataBean extra
 * "bean": name, phone, problem, address, two times, a three-step status row and a grid of process
 * entries. onCreated returns the layout id, and initContentView binds the views and then fills
 * them from the bean, so each view is found before any setText call. Nothing is fetched here, and
 * all content comes from the intent.
 */
package com.dorrivex.ssdq_employee.index_ser;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.adapter.JuduAdapter;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.ServiceDetail;
import com.dorrivex.ssdq_employee.weight.NoScrollGridView;

public class FuwuJindu extends BaseActivity {


    TextView mingzi;
    TextView haoma;
    TextView wenti;
    TextView dizhi;
    TextView sendtime;
    TextView anzhuangtime;
    NoScrollGridView jdlv;
    /**
     * Read once in initContentView and used only there.
     */
    ServiceDetail.DataBean bean;
    private RadioButton mRadioButton1;
    private RadioButton mRadioButton2;
    private RadioButton mRadioButton3;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.fuwujindu;
    }

    @Override
    public void initContentView() {
        setTitle("服务进度查询");
        mingzi = (TextView) findViewById(R.id.mingzi);
        haoma = (TextView) findViewById(R.id.haoma);
        wenti = (TextView) findViewById(R.id.wenti);
        dizhi = (TextView) findViewById(R.id.dizhi);
        sendtime = (TextView) findViewById(R.id.sendtime);
        anzhuangtime = (TextView) findViewById(R.id.anzhuangtime);
        jdlv = (NoScrollGridView) findViewById(R.id.jdlv);
        bean = ((ServiceDetail.DataBean) getIntent().getSerializableExtra("bean"));
        // Opened without an order (MyFWNoPay has none to give), the screen closes.
        if (bean == null) {
            finish();
            return;
        }

        mRadioButton1 = (RadioButton) findViewById(R.id.mRadioButton_1);
        mRadioButton2 = (RadioButton) findViewById(R.id.mRadioButton_2);
        mRadioButton3 = (RadioButton) findViewById(R.id.mRadioButton_3);


        // status_type gives how far the order has got, and the checks add up: 0 checks the first
        // button, 1 the first two, 2 all three. Any other value leaves all three as the layout
        // sets them.
        switch (bean.getStatus_type()) {
            case 0:
                mRadioButton1.setChecked(true);
                break;
            case 1:
                mRadioButton1.setChecked(true);
                mRadioButton2.setChecked(true);
                break;
            case 2:
                mRadioButton1.setChecked(true);
                mRadioButton2.setChecked(true);
                mRadioButton3.setChecked(true);
                break;
        }


        // Each field is shown as the bean holds it, with no formatting; anzhuangtime takes
        // satkreqsdt and sendtime takes sainsdate.
        haoma.setText(bean.getPhone());
        mingzi.setText(bean.getCust_name());
        dizhi.setText(bean.getCust_address());
        wenti.setText(bean.getRemark());
        anzhuangtime.setText(bean.getSatkreqsdt());
        sendtime.setText(bean.getSainsdate());

        // The order's process list goes to JuduAdapter, with this activity as its context, to fill
        // the grid.
        jdlv.setAdapter(new JuduAdapter(bean.getProcessList(), this));
    }
}
