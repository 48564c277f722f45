/*
 * Shows how far a service order has progressed. initContentView reads the ServiceDetail.DataBean
 * passed in the intent under "bean" and marks the progress radio buttons from its status. It then
 * fills the customer's name, phone, address and remark, and lists the process steps in a grid
 * through JuduAdapter. onCreated only supplies the layout.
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

public class FazFuwuJindu extends BaseActivity{

	ServiceDetail.DataBean bean;
	TextView mingzi;
	NoScrollGridView jdlv;
	TextView haoma;
	TextView wenti;
	TextView dizhi;
    private RadioButton mRadioButton1;
    private RadioButton mRadioButton2;
    private RadioButton mRadioButton3;
    @Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.fazti;
	}

	@Override
	public void initContentView() {
		setTitle("服务进度查询");
		mingzi = (TextView) findViewById(R.id.mingzi);
		jdlv = (NoScrollGridView) findViewById(R.id.jdlv);
		haoma = (TextView) findViewById(R.id.haoma);
		wenti = (TextView) findViewById(R.id.wenti);
		dizhi = (TextView) findViewById(R.id.dizhi);
		// The intent must carry a DataBean under "bean", because the switch below reads it at
		// once.
		bean = (ServiceDetail.DataBean) getIntent().getSerializableExtra("bean");
		mRadioButton1 = (RadioButton)findViewById(R.id.mRadioButton_1);
		mRadioButton2 = (RadioButton)findViewById(R.id.mRadioButton_2);
		mRadioButton3 = (RadioButton)findViewById(R.id.mRadioButton_3);

		// Each stage checks every button up to and including its own: status_type 1 checks the
		// first two, 2 checks all three, and a value other than 0, 1 or 2 checks none.
		switch (bean.getStatus_type()){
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
		haoma.setText(bean.getPhone());
		mingzi.setText(bean.getCust_name());
		dizhi.setText(bean.getCust_address());
		wenti.setText(bean.getRemark());
		jdlv.setAdapter(new JuduAdapter(bean.getProcessList(),this));
	}
}
