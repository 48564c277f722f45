/*
 * Lists on-site service fee slips in a ListView backed by a FuwuDingdanAdapter built with no
 * arguments, and puts a scan icon on the title bar. Two buttons lead on: zengjia opens
 * FuwuDingdan1 and jindu opens FuwuJindu.
 */
package com.dorrivex.ssdq_employee.index_ser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.index_ser.adapter.FuwuDingdanAdapter;

public class MyFWNoPay extends BaseActivity implements View.OnClickListener{
	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.myfwnopay;
	}
	ListView lv;
	@Override
	public void initContentView() {
		setTitle("上门服务收费单");
		lv = (ListView)findViewById(R.id.lv);
		findViewById(R.id.zengjia).setOnClickListener(this);
		findViewById(R.id.jindu).setOnClickListener(this);
		lv.setAdapter(new FuwuDingdanAdapter());
		setRightImgAndClicklistener(R.mipmap.saoyisao, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TODO: 扫一扫
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Both branches start the target with a bare Intent and no extras, and leave this screen
		// on the back stack beneath it.
		switch (v.getId()){
			case R.id.zengjia:
				Intent intent = new Intent(this,FuwuDingdan1.class);
				startActivity(intent);
				break;
			case R.id.jindu:
				Intent intent1 = new Intent(this,FuwuJindu.class);
				startActivity(intent1);
				break;
		}
	}
}
