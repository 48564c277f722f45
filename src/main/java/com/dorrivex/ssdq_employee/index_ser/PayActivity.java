/*
 * Collects payment for an on-site service order. It shows the amount, the order number and a QR
 * code built from the intent extras. Tapping jiesuan with the zfb box ticked calls partCashPay
 * with the remark. Meanwhile a Timer asks the server for the order's pay status every 3 seconds,
 * and once it reports paid, a Handler on the main thread closes the screen with RESULT_OK. The
 * Timer thread, the HTTP callback and the Handler share count and mTimer, which onStop and
 * onRestart stop and recreate.
 */
package com.dorrivex.ssdq_employee.index_ser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.ServiceDetail;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener{

	ImageView erweima;
	TextView sum, sid;
	CheckBox zfb;
	TextView sum1;
	EditText remark;
	String serviceId;
	String code;
	String mid;
	String b_type;
	/**
	 * Holds whether a pay method is chosen, and it decides the box's state rather than the
	 * CheckBox's own toggle.
	 */
	boolean ispay = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.zfb:
				// A CheckBox flips itself on click, so its state is set again from ispay: starting
				// from false, one tap sets ispay to true and checks the box.
				if (ispay){
					zfb.setChecked(false);
					ispay = false;
				}else {
					zfb.setChecked(true);
					ispay = true;
				}

				break;
			case R.id.jiesuan:
				if (!ispay){
					Toast.makeText(this, "支付方式未选", Toast.LENGTH_SHORT).show();
				}else {
					// Sends the id from extra "bean" and the trimmed remark. Only a successful
					// reply shows the server message, returns RESULT_OK and closes.
					HttpHelper.partCashPay(serviceId,remark.getText().toString().trim(), new BaseCallBack(PayActivity.this) {
						@Override
						public void onSuccess(String message, JSONObject result) {
							Toast.makeText(PayActivity.this, message, Toast.LENGTH_SHORT).show();
							setResult(RESULT_OK);
							finish();
						}
					});
				}

				break;
		}
	}



	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.pay_layout;
	}

	@Override
	public void initContentView() {
		setTitle("上门服务收费单收据");
		// Extra "bean" is a plain string id here, used for both partCashPay and serviceDetail.
		serviceId = getIntent().getStringExtra("bean");
		mid = getIntent().getStringExtra("mid");
		code = getIntent().getStringExtra("code");
		b_type = getIntent().getStringExtra("type");
		mCount = getIntent().getStringExtra("count");
		erweima = ((ImageView) findViewById(R.id.erweima));
		sum = ((TextView) findViewById(R.id.sum));
		sid = ((TextView) findViewById(R.id.sid));
		zfb = ((CheckBox) findViewById(R.id.zfb));
		sum1 = ((TextView) findViewById(R.id.sum1));
		remark = ((EditText) findViewById(R.id.remark));

		mTvConfirm = ((TextView) findViewById(R.id.tv_confirm));
		// If "count" is absent, String.format prints the null, giving "确认(null)".
		mTvConfirm.setText(String.format("确认(%s)",mCount));
		findViewById(R.id.jiesuan).setOnClickListener(this);

		sum.setText(getIntent().getStringExtra("sum"));
		sum1.setText(getIntent().getStringExtra("sum"));
		sid.setText(getIntent().getStringExtra("sid"));
		zfb.setOnClickListener(this);


		// Polling is scheduled before the QR code is drawn, and its first check runs 3 seconds
		// later.
		timerTask();
		// The QR payload is "ss", code and mid joined by commas; code A1 and mid 7 give "ss,A1,7".
		qRCode("ss," + code + "," + mid);
	}

	/**
	 * 确认
     */
	private TextView mTvConfirm;
	private String mCount;
	/**
	 * Poll gate: it stays 1 while the server reports unpaid and becomes 100 once it reports paid,
	 * which is past the timer's limit of 50.
	 */
	private int count = 1;
	private void initdata() {
		// An is_pay of 0 posts message 1, which handleMessage has no case for, so polling just
		// goes on. Any other value sets count to 100.
		HttpHelper.serviceDetail(b_type, serviceId, new ObjectCallBack<ServiceDetail.DataBean>(this,false) {
			@Override
			public void onSuccess(String message, ServiceDetail.DataBean data) {
				if (data.getIs_pay() == 0){//未支付
					mHandler.sendEmptyMessage(1);
				}else {
					count = 100;
				}

			}
		});
	}
	public Timer mTimer = new Timer();
	/**
	 * 定时器
	 */
	public void timerTask(){
		// Runs on the Timer's own thread, first after 3000 ms and then every 3000 ms, and leaves
		// UI work to mHandler. Once count is 100, the next run posts message 2 instead of polling.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if(count <= 50){
					initdata();
				}else {
					mHandler.sendEmptyMessage(2);

				}

			}
		},3000,3000);

	}
	@Override
	protected void onStop() {
		super.onStop();
		// Stops polling when the screen leaves view. A cancelled Timer cannot be scheduled again,
		// so onRestart starts a new one.
		if (mTimer != null){
			mTimer.cancel();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Polling starts again when the screen comes back, e.g. after paying in another app.
		mTimer = new Timer();
		timerTask();
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may show a Toast and finish.
	 */
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 2:
					// Cancels polling before closing, and mTimer is nulled afterwards so onStop
					// skips its own cancel.
					mTimer.cancel();
					Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					setResult(RESULT_OK);
					finish();
                    mTimer = null;

					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Renders content as a 400 by 400 pixel bitmap, passing null as the last argument, and shows
	 * it in erweima.
	 */
	private void qRCode(String content) {
		Bitmap mBitmap = CodeUtils.createImage(content, 400, 400, null);
		erweima.setImageBitmap(mBitmap);
	}

}
