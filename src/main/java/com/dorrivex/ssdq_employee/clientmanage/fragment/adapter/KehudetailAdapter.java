/*
 * Builds the rows of one customer's visit-record list in one of three layouts, chosen by the type
 * given to the constructor, from that customer's bean and the list of records. getView inflates a
 * new row for each position and fills its labels from the record at that position, turning source
 * and status codes into text. It also wires buttons that open follow-up screens and pass along the
 * record id. In the type 0 layout, four of the buttons first check that the customer has a name,
 * phone and address, and show a toast instead when any of them is empty. Every screen here is
 * started from the host activity, with request code 110 wherever a result is asked for.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.ClientDetailBean;
import com.dorrivex.ssdq_employee.bean.WenjuanInfo;
import com.dorrivex.ssdq_employee.clientmanage.fragment.BanjieDetail;
import com.dorrivex.ssdq_employee.clientmanage.fragment.JieDaiActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.JieDaiLookActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.LuyinActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.ChengjiaoActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.KehuchengjiaoActivity;
import com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun.NoChengjiaoActivity;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;

import java.util.List;

public class KehudetailAdapter extends BaseAdapter {

	/**
	 * Records shown as rows, one per element; getCount returns its size, and every listener looks
	 * up its record here by position at click time.
	 */
	List<ClientDetailBean.DataBean.RecList1Bean> rec_list_1;
	/**
	 * Layout selector read on each getView call: 0, 1 and 2 pick the three row layouts, and any
	 * other value skips the switch, so convertView is returned as it came.
	 */
	int type;
	/**
	 * Host activity that starts every screen, so results come back to it; the survey callback
	 * casts it to FragmentActivity, so it must be one whenever the type 0 check button is used.
	 */
	Activity context;
	/**
	 * Customer whose name, phone and address gate the guarded type 0 actions.
	 */
	ClientDetailBean.DataBean dataBean;

	public KehudetailAdapter(Activity activity, ClientDetailBean.DataBean dataBean, List<ClientDetailBean.DataBean.RecList1Bean> list, int type) {
		this.context = activity;
		this.dataBean = dataBean;
		this.rec_list_1 = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		return rec_list_1.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		// type 决定列表项布局：0 接待记录  1 成交  2 办结
		View view = convertView;
		// A fresh row is inflated on every call, so any label or visibility not set below keeps
		// its layout default rather than a value left from another row.
		switch (this.type) {
			case 0:
				view = View.inflate(SSDQemployee.getContext(), R.layout.item_clientdetail, null);
				final TextView r_id = view.findViewById(R.id.r_id);
				final TextView ename = view.findViewById(R.id.textView13);
				final TextView reception_status = view.findViewById(R.id.reception_status);
				final TextView laiyuan = view.findViewById(R.id.laiyuan);
				final TextView genjinjilu = view.findViewById(R.id.genjinjilu);
				final TextView time = view.findViewById(R.id.time);
				final TextView nochengjiao_bt = view.findViewById(R.id.nochengjiao_bt);
				final ImageView luyin = (ImageView) view.findViewById(R.id.luyin);
				// Marking a deal needs complete customer info; the record id goes under the key
				// rid, as it does for every screen here except LuyinActivity.
				view.findViewById(R.id.chengjiao_bt).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i("fuck", "rec_id=>" + rec_list_1.get(i).getRec_id());
						if (!TextUtils.isEmpty(dataBean.getCus_name()) && !TextUtils.isEmpty(dataBean.getCus_tel()) && !TextUtils.isEmpty(dataBean.getCus_addr_address())) {
							Intent intent = new Intent(context, ChengjiaoActivity.class);
							intent.putExtra("rid", rec_list_1.get(i).getRec_id());
							context.startActivityForResult(intent, 110);
						} else {
							Toast.makeText(context, "请完善用户信息", Toast.LENGTH_SHORT).show();
						}
					}
				});
				view.findViewById(R.id.nochengjiao_bt).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i("fuck", "rec_id=>" + rec_list_1.get(i).getRec_id());
						if (!TextUtils.isEmpty(dataBean.getCus_name()) && !TextUtils.isEmpty(dataBean.getCus_tel()) && !TextUtils.isEmpty(dataBean.getCus_addr_address())) {
							Intent intent = new Intent(context, NoChengjiaoActivity.class);
							intent.putExtra("rid", rec_list_1.get(i).getRec_id());
							// An empty or null deal status is sent as an empty string, so the deal
							// extra is present on every launch.
							if (!TextUtils.isEmpty(rec_list_1.get(i).getDeal_status())) {
								intent.putExtra("deal", rec_list_1.get(i).getDeal_status());
							} else {
								intent.putExtra("deal", "");
							}
							context.startActivityForResult(intent, 110);
						} else {
							Toast.makeText(context, "请完善用户信息", Toast.LENGTH_SHORT).show();
						}
					}
				});
				view.findViewById(R.id.check_bt).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i("fuck", "rec_id=>" + rec_list_1.get(i).getRec_id());
						if (!TextUtils.isEmpty(dataBean.getCus_name()) && !TextUtils.isEmpty(dataBean.getCus_tel()) && !TextUtils.isEmpty(dataBean.getCus_addr_address())) {
							// Asks the server for this record's survey state and chooses the
							// screen from the answer; the "1" and empty-string arguments are
							// passed as they stand.
							HttpHelper.surveyInfo(rec_list_1.get(i).getRec_id(), "1", "", new ObjectCallBack<WenjuanInfo.DataBean>((FragmentActivity) context, false) {
								@Override
								public void onSuccess(String message, WenjuanInfo.DataBean data) {
									// isPost 0 opens JieDaiActivity for a result, isPost 1 opens
									// JieDaiLookActivity without one, and any other value opens
									// nothing.
									if (data.getIsPost() == 0) {
										Intent intent = new Intent(context, JieDaiActivity.class);
										intent.putExtra("rid", rec_list_1.get(i).getRec_id());
										context.startActivityForResult(intent, 110);
									} else if (data.getIsPost() == 1) {
										Intent intent = new Intent(context, JieDaiLookActivity.class);
										intent.putExtra("rid", rec_list_1.get(i).getRec_id());
										context.startActivity(intent);
									}
								}

								@Override
								public void onError(String message, String detail, int status) {
									// Both kinds of failure fall back to JieDaiActivity, the same
									// screen as isPost 0.
									Intent intent = new Intent(context, JieDaiActivity.class);
									intent.putExtra("rid", rec_list_1.get(i).getRec_id());
									context.startActivityForResult(intent, 110);
								}

								@Override
								public void onStatusError(String message, String detail, int status) {
									Intent intent = new Intent(context, JieDaiActivity.class);
									intent.putExtra("rid", rec_list_1.get(i).getRec_id());
									context.startActivityForResult(intent, 110);
								}
							});
						} else {
							Toast.makeText(context, "请完善用户信息", Toast.LENGTH_SHORT).show();
						}
					}
				});
				// Unlike the other type 0 actions, the recording screen opens without the
				// customer-info check and gets the id under the key rec_id.
				luyin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, LuyinActivity.class);
						intent.putExtra("rec_id", rec_list_1.get(i).getRec_id());
						context.startActivityForResult(intent, 110);
					}
				});


				genjinjilu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(dataBean.getCus_name()) && !TextUtils.isEmpty(dataBean.getCus_tel())
								&& !TextUtils.isEmpty(dataBean.getCus_addr_address())) {
							Log.i("fuck", "rec_id=>" + rec_list_1.get(i).getRec_id());
							Intent intent = new Intent(context, BanjieDetail.class);
							intent.putExtra("rid", rec_list_1.get(i).getRec_id());
							// bl is always 1 from here; dd is 4 for a status 4 record and 1 for
							// any other status, so a status 3 record gives dd 1.
							intent.putExtra("bl", 1);
							intent.putExtra("type", rec_list_1.get(i).getDeal_type());
							if (rec_list_1.get(i).getReception_status().equals("4")) {
								intent.putExtra("dd", 4);
							} else {
								intent.putExtra("dd", 1);
							}
							context.startActivityForResult(intent, 110);
						} else {
							Toast.makeText(context, "请完善用户信息", Toast.LENGTH_SHORT).show();
						}
					}
				});
				r_id.setText(rec_list_1.get(i).getRec_id());
				ename.setText(rec_list_1.get(i).getEname());

				time.setText(rec_list_1.get(i).getQR_code_op_time());
				// 1 微信扫码 2app扫码  3手工录入
				if (rec_list_1.get(i).getCus_source().equals("1")) {
					// A source code other than 1, 2 or 3 leaves this label at its layout text.
					laiyuan.setText("微信扫码");
				} else if (rec_list_1.get(i).getCus_source().equals("2")) {
					laiyuan.setText("APP扫码");
				} else if (rec_list_1.get(i).getCus_source().equals("3")) {
					laiyuan.setText("手工录入");
				}

				// 1未接待 2接待中  3成交  4未成交
				if (rec_list_1.get(i).getReception_status().equals("1")) {
					// Statuses 1 and 2 show the not-dealt button and hide the follow-up link; 3
					// and 4 do the reverse, so only settled visits can open BanjieDetail from this
					// row. Any other status keeps the layout's visibility.
					genjinjilu.setVisibility(View.GONE);
					nochengjiao_bt.setVisibility(View.VISIBLE);
					reception_status.setText("待接待");
				} else if (rec_list_1.get(i).getReception_status().equals("2")) {
					genjinjilu.setVisibility(View.GONE);
					nochengjiao_bt.setVisibility(View.VISIBLE);
					reception_status.setText("接待中");
				} else if (rec_list_1.get(i).getReception_status().equals("3")) {
					genjinjilu.setVisibility(View.VISIBLE);
					nochengjiao_bt.setVisibility(View.GONE);
					reception_status.setText("已成交");
				} else if (rec_list_1.get(i).getReception_status().equals("4")) {
					nochengjiao_bt.setVisibility(View.GONE);
					genjinjilu.setVisibility(View.VISIBLE);
					reception_status.setText("未成交");
				}
				break;
			case 1:
				// Deal layout: its two actions open screens without the customer-info check.
				view = View.inflate(SSDQemployee.getContext(), R.layout.item_chengjiao, null);
				final TextView yuludanhao = view.findViewById(R.id.yuludanhao);
				final TextView id = view.findViewById(R.id.dan_num);
				final TextView dan_status = view.findViewById(R.id.dan_status);
				final TextView e_name = view.findViewById(R.id.e_name);
				final TextView soure = view.findViewById(R.id.soure);
				final TextView time1 = view.findViewById(R.id.time);
				final ImageView luyin1 = (ImageView) view.findViewById(R.id.luyin);
				luyin1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Here and in the type 2 layout, the recording screen is started without
						// asking for a result, unlike in type 0.
						Intent intent = new Intent(context, LuyinActivity.class);
						intent.putExtra("rec_id", rec_list_1.get(i).getRec_id());
						context.startActivity(intent);
					}
				});
				view.findViewById(R.id.detail).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i1 = new Intent(context, KehuchengjiaoActivity.class);
						i1.putExtra("rid", rec_list_1.get(i).getRec_id());
						context.startActivityForResult(i1, 110);
					}
				});
				id.setText(rec_list_1.get(i).getRec_id());
				// The second number label shows the PSaid field, not the record id.
				yuludanhao.setText(rec_list_1.get(i).getPSaid());
				e_name.setText(rec_list_1.get(i).getEname());
				time1.setText(rec_list_1.get(i).getQR_code_op_time());

				// 1 微信扫码 2app扫码  3手工录入
				if (rec_list_1.get(i).getCus_source().equals("1")) {
					soure.setText("微信扫码");
				} else if (rec_list_1.get(i).getCus_source().equals("2")) {
					soure.setText("APP扫码");
				} else if (rec_list_1.get(i).getCus_source().equals("3")) {
					soure.setText("手工录入");
				}

				// 1未接待 2接待中  3成交  4未成交
				if (rec_list_1.get(i).getReception_status().equals("1")) {
					// Same code-to-label mapping as in type 0, except for the status 1 text, and
					// no button visibility depends on status here.
					dan_status.setText("未接待 ");
				} else if (rec_list_1.get(i).getReception_status().equals("2")) {
					dan_status.setText("接待中");
				} else if (rec_list_1.get(i).getReception_status().equals("3")) {
					dan_status.setText("已成交");
				} else if (rec_list_1.get(i).getReception_status().equals("4")) {
					dan_status.setText("未成交");
				}
				break;
			case 2:
				// Closing layout: one view button opens BanjieDetail, with labels for deal status
				// and deal type.
				view = View.inflate(SSDQemployee.getContext(), R.layout.item_banli, null);
				final TextView rid = view.findViewById(R.id.rid);
				final TextView ename2 = view.findViewById(R.id.textView14);
				final TextView st = view.findViewById(R.id.st);
				final TextView sr = view.findViewById(R.id.sr);
				final TextView time2 = view.findViewById(R.id.time);
				// This local label shadows the type field for the rest of this case, so type below
				// means the TextView.
				final TextView type = view.findViewById(R.id.type);

				final ImageView luyin2 = (ImageView) view.findViewById(R.id.luyin);
				luyin2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, LuyinActivity.class);
						intent.putExtra("rec_id", rec_list_1.get(i).getRec_id());
						context.startActivity(intent);
					}
				});

				view.findViewById(R.id.kan).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i1 = new Intent(context, BanjieDetail.class);
						i1.putExtra("rid", rec_list_1.get(i).getRec_id());
						// dd follows the same rule as the type 0 follow-up link; deal is the int
						// 123 here, while NoChengjiaoActivity receives deal as a string.
						if (rec_list_1.get(i).getReception_status().equals("4")) {
							i1.putExtra("dd", 4);
						} else {
							i1.putExtra("dd", 1);
						}
						i1.putExtra("deal", 123);
						context.startActivityForResult(i1, 110);
					}
				});
				rid.setText(rec_list_1.get(i).getRec_id());
				ename2.setText(rec_list_1.get(i).getEname());
				time2.setText(rec_list_1.get(i).getQR_code_op_time());

				// 1 微信扫码 2app扫码  3手工录入
				if (rec_list_1.get(i).getCus_source().equals("1")) {
					sr.setText("微信扫码");
				} else if (rec_list_1.get(i).getCus_source().equals("2")) {
					sr.setText("APP扫码");
				} else if (rec_list_1.get(i).getCus_source().equals("3")) {
					sr.setText("手工录入");
				}

				// 1办结申请  3办结审核
				if (rec_list_1.get(i).getDeal_status().equals("1")) {
					// Deal statuses other than 1 and 3 leave this label at its layout text.
					st.setText("办结申请 ");
				} else if (rec_list_1.get(i).getDeal_status().equals("3")) {
					st.setText("办结审核");
				}

				// Deal type 1 always sets the competitor text; otherwise text is set only when the
				// reception status is 2, so deal type 2 with status 4 keeps the layout default.
				if (rec_list_1.get(i).getDeal_type().equals("1")) {
					type.setText("已在竞争对手购买");
				} else {
					if (rec_list_1.get(i).getReception_status().equals("2")) {
						type.setText("暂未购买");
					}
				}

				break;
		}
		return view;
	}
}
