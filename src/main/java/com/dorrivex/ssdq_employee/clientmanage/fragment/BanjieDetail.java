/*
 * Shows the follow-up details of one record, named by the "rid" extra, and lets staff add
 * follow-ups or review a closing application. initContentView binds the views and, in both modes,
 * calls followinHistory, which sends three requests: survey state into isp, the newest follow-up
 * entry, and the closing application. With "isEdit" true it also wires the title save button and
 * loads the no-deal info. With "isEdit" false the edit area is hidden and the banli button sends a
 * dealCheck for this rid. A saved follow-up or a RESULT_OK coming back from BanliActivity sets
 * this activity's result to RESULT_OK.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.DealAplyList;
import com.dorrivex.ssdq_employee.bean.FollowHistoryList;
import com.dorrivex.ssdq_employee.bean.HostoryAddbean;
import com.dorrivex.ssdq_employee.bean.NodealINfo;
import com.dorrivex.ssdq_employee.bean.WenjuanInfo;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.BanliActivity;
import com.dorrivex.ssdq_employee.http.ArrayCallBack;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.AndroidBugsSolution;

import java.util.ArrayList;

import org.json.JSONObject;

public class BanjieDetail extends BaseActivity implements View.OnClickListener,View.OnLayoutChangeListener{
	TextView deal_reason;
	TextView deal_reason_tv;
	LinearLayout hos,bottom_layout;
	LinearLayout sj_lay,bj_lay,henjin;
	TextView ename,bjreason,time,inf,sj,reason,rea,rea1,rea2,tiem;
	TextView ctype;
	RadioButton rd1,rd2;
	TextView xuqiu;
	View editLayout;
	String rid;
	TextView banli;
	boolean isEdit;
	 /**
	  * Root view watched in onLayoutChange to tell when the soft keyboard opens or closes.
	  */
	 private View activityRootView;
	 private int screenHeight=0;//屏幕的高度
	 /**
	  * Threshold for keyboard detection, set in initContentView to a third of the screen height.
	  */
	 private int keyHeight=0;//软件盘显示高度
	@Override
	public int onCreated(Bundle savedInstanceState) {
		return R.layout.banjie_layout;
	}

	@Override
	public void initContentView() {
		activityRootView=findViewById(R.id.root_layout);;	
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();//获取屏幕的高度
	    // Example: a 1920-pixel-high display gives keyHeight 640, so the root's bottom must move
	    // by more than 640 pixels to count as the keyboard.
	    keyHeight=screenHeight/3;
		AndroidBugsSolution.assistActivity(this, null);
		setTitle("跟进信息");
		rid=getIntent().getStringExtra("rid");
		// Defaults to true, so a caller that leaves out the extra gets the editable screen.
		isEdit=getIntent().getBooleanExtra("isEdit", true);
		editLayout=findViewById(R.id.editLayout);
		Log.i("edit", "edit=>"+isEdit);
		deal_reason=(TextView) findViewById(R.id.deal_reason);
		deal_reason_tv=(TextView) findViewById(R.id.deal_reason_tv);
		hos=(LinearLayout) findViewById(R.id.hos);
		sj_lay=(LinearLayout) findViewById(R.id.sj_lay);
		bj_lay=(LinearLayout) findViewById(R.id.bj_lay);
		henjin=(LinearLayout) findViewById(R.id.henjin);
		ename=(TextView) findViewById(R.id.ename);
		bjreason=(TextView) findViewById(R.id.bjreason);
		time=(TextView) findViewById(R.id.time);
		inf=(TextView) findViewById(R.id.inf);
		sj=(TextView) findViewById(R.id.sj);
		ctype=(TextView) findViewById(R.id.ctype);
		reason=(TextView) findViewById(R.id.reason);
		rea=(TextView) findViewById(R.id.rea);
		rea1=(TextView) findViewById(R.id.rea1);
		rea2=(TextView) findViewById(R.id.rea2);
		tiem=(TextView) findViewById(R.id.tiem);
		rd1=(RadioButton) findViewById(R.id.rd1);
		rd2=(RadioButton) findViewById(R.id.rd2);
		bottom_layout=(LinearLayout) findViewById(R.id.bottom_layout);
		findViewById(R.id.jiedai).setOnClickListener(this);
		banli=(TextView) findViewById(R.id.banli);
		xuqiu=(TextView) findViewById(R.id.xuqiu);
		banli.setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		findViewById(R.id.btn_more1).setOnClickListener(this);
		// Runs in both modes, so history, survey state and the closing application load whether or
		// not the screen is editable.
		followinHistory();
		if(!isEdit){
			editLayout.setVisibility(View.GONE);
		}else{
			banli.setText("办结申请");
			setRightEvent();
			noDealInfo();
		}
	}

	private void setRightEvent() {
		// A reason that is blank after trimming only shows a toast and sends nothing; otherwise
		// rid and the trimmed text are posted.
		setRightTxtAndClicklistener("保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(deal_reason.getText().toString().trim())){
					Toast.makeText(BanjieDetail.this, "信息未填噢", Toast.LENGTH_SHORT).show();
				}else{
					HttpHelper.followinAdd(rid, deal_reason.getText().toString().trim(),new ObjectCallBack<HostoryAddbean.DataBean>(BanjieDetail.this){

						@Override
						public void onSuccess(String message, HostoryAddbean.DataBean data) {
							deal_reason.setText("");
							// Marks this activity's result as RESULT_OK, then shows the returned
							// entry in the history block as the latest follow-up.
							setResult(RESULT_OK);
							if (data!=null) {
								hos.setVisibility(View.VISIBLE);
								ename.setText(data.getEname());
								time.setText(data.getOp_time());
								inf.setText(data.getFollowin());
							}
						}});
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		  // Attached on resume, after initContentView has already set activityRootView.
		  activityRootView.addOnLayoutChangeListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any RESULT_OK result is passed on as this activity's
		// own result.
		if (resultCode==RESULT_OK) {
			setResult(RESULT_OK);
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

		//現在認爲，只要控件將Activity向上推的高度超過了1/3屏幕高，就認爲軟鍵盤彈起
		if(oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyHeight)){
			bottom_layout.setVisibility(View.GONE);
		}else if(oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > keyHeight)){
			bottom_layout.setVisibility(View.VISIBLE);
		}
		
	}

	
	private void noDealInfo() {
		deal_reason_tv.setVisibility(View.VISIBLE);
		HttpHelper.noDealInfo(rid, new ObjectCallBack<NodealINfo.DataBean>(BanjieDetail.this){
			@Override
			public void onSuccess(String message, NodealINfo.DataBean data) {
				henjin.setVisibility(View.VISIBLE);
				ctype.setText(data.getNodeal_type_desc());
				rea.setText(data.getNodeal_desc1());
				rea1.setText(data.getNodeal_desc2());
				rea2.setText(data.getNodeal_desc3());
				tiem.setText(data.getPredict_buy_time()+" - "+data.getPredict_buy_time_end());
				xuqiu.setText(data.getCus_other_needs());
				// "0" ticks rd2; any other value ticks rd1.
				if(data.getIs_porder_reply().equals("0")){
					rd2.setChecked(true);
				}else{
					rd1.setChecked(true);	
				}
			}});
	}

	private void followinHistory() {
		// Until this returns, isp stays -1, and taps on jiedai do nothing.
		HttpHelper.surveyInfo(rid, "1", "", new ObjectCallBack<WenjuanInfo.DataBean>(this,false) {
			@Override
			public void onSuccess(String message,WenjuanInfo.DataBean answerList) {
				isp=answerList.getIsPost();
			}
		});
		// Only the first element is shown here; btn_more opens the full history.
		HttpHelper.followinHistory(rid, new ArrayCallBack<FollowHistoryList.DataBean>(this) {
			@Override
			public void onSuccess(ArrayList<FollowHistoryList.DataBean> data) {
				data1=data;
				if (data1.size()!=0) {
					hos.setVisibility(View.VISIBLE);
				}
				if (data1.size()!=0) {
					ename.setText(data1.get(0).getEname());
					time.setText(data1.get(0).getOp_time());
					inf.setText(data1.get(0).getFollowin());
				}
			}
		});
		HttpHelper.dealApplyDetail(rid, new ObjectCallBack<DealAplyList.DataBean>(this,false){
			@Override
			public void onSuccess(String message,DealAplyList.DataBean data) {
				if (data!=null) {
					bj_lay.setVisibility(View.VISIBLE);
					// Deal type "1" also fills and shows the merchant row; any other value shows
					// only the reason.
					if (data.getDeal_type().equals("1")) {
						bjreason.setText("已在竞争对手购买");
						sj.setText(data.getMerchant_name());
						reason.setText(data.getDeal_reason());
						sj_lay.setVisibility(View.VISIBLE);
					}else {
						bjreason.setText("暂未购买");
						reason.setText(data.getDeal_reason());
					}
					// Status "3" hides the banli button, which removes both the handling and the
					// approval action from this screen.
					if ("3".equals(data.getDeal_status())) {
						banli.setVisibility(View.GONE);
					}
			}
		}});
	}
	/**
	 * Survey state from surveyInfo: -1 before the response, 0 opens JieDaiActivity, 1 opens
	 * JieDaiLookActivity.
	 */
	int isp=-1;
	ArrayList<FollowHistoryList.DataBean> data1;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_more:
			Intent i2 = new Intent(this, GenjinHistory.class);
			i2.putExtra("rid", rid);
			startActivity(i2);
			break;
		case R.id.btn_more1:
			Intent i22 = new Intent(this, NOchengjiaoDetail.class);
			i22.putExtra("rid", rid);
			startActivity(i22);
			break;
		case R.id.jiedai:
			if(isp==0){
				Intent intent1=new Intent(this,JieDaiActivity.class);
				intent1.putExtra("rid", getIntent().getStringExtra("rid"));
				startActivity(intent1);
			}else if(isp==1){
				Intent intent1=new Intent(this,JieDaiLookActivity.class);
				intent1.putExtra("rid", getIntent().getStringExtra("rid"));
				startActivity(intent1);
			}
			break;
		case R.id.banli:
			if(!isEdit){
				//审核
			
				shenhe();
			}else{
				//办理
				Intent i1=new Intent(this,BanliActivity.class);
				i1.putExtra("id", rid);
				// Request code 109; the result comes back through onActivityResult.
				startActivityForResult(i1, 109);
			}
			break;
		default:
			break;
		}
	}

	private void shenhe() {
		// Approves only this one rid; on success it shows a toast and closes the screen.
		HttpHelper.dealCheck(rid, new BaseCallBack(this) {
			
			@Override
			public void onSuccess(String message, JSONObject result) {
				Toast.makeText(BanjieDetail.this, "审核成功", Toast.LENGTH_SHORT).show();
				BanjieDetail.this.finish();
			}
		});
	}

}
