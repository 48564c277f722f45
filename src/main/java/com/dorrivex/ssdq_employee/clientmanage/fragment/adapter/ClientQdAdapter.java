/*
 * Binds CustomerBean.DataBean records into item_kehuqd rows and wires each row's buttons to open
 * detail, recording, deal and reception screens for that record, passing its rec_id as an extra.
 * Views are cached in a Chengjiao holder in the row tag. Fresh click listeners are set on every
 * bind, so each one acts on the record the row currently shows. The check button first calls
 * HttpHelper.surveyInfo and opens either an editable or a read-only reception screen, depending on
 * the reply. Which panels and buttons show is chosen from deal_status first and reception_status
 * second, and the source label comes from cus_source.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.CustomerBean;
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

public class ClientQdAdapter extends BaseAdapter {
    Activity activity;
    List<CustomerBean.DataBean> dataBeanList;

    public ClientQdAdapter(Activity activity, List<CustomerBean.DataBean> dataBeanList) {
        this.activity = activity;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before data is loaded.
        return dataBeanList == null ? 0 : dataBeanList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        Chengjiao chengjiao;
        if (view == null) {
            chengjiao = new Chengjiao();
            view = View.inflate(SSDQemployee.getContext(), R.layout.item_kehuqd, null);
            chengjiao.dan_num = view.findViewById(R.id.dan_num);
            chengjiao.dan_status = view.findViewById(R.id.dan_status);
            chengjiao.detail = view.findViewById(R.id.detail);
            chengjiao.c_name = view.findViewById(R.id.c_name);
            chengjiao.soure = view.findViewById(R.id.soure);
            chengjiao.genjin = view.findViewById(R.id.genjin);
            chengjiao.type = view.findViewById(R.id.type);
            chengjiao.look1 = view.findViewById(R.id.look1);
            chengjiao.genjinjilu = view.findViewById(R.id.genjinjilu);
            chengjiao.nochengjiao_bt = view.findViewById(R.id.nochengjiao_bt);
            chengjiao.check_bt = view.findViewById(R.id.check_bt);
            chengjiao.chengjiao_bt = view.findViewById(R.id.chengjiao_bt);
            chengjiao.luyin = view.findViewById(R.id.luyin);
            chengjiao.luyin1 = view.findViewById(R.id.luyin1);
            chengjiao.time = view.findViewById(R.id.tiem);
            chengjiao.look = view.findViewById(R.id.look);
            chengjiao.nwc = view.findViewById(R.id.nwc);
            chengjiao.wc = view.findViewById(R.id.wc);
            // Storing the holder in the tag lets the else branch reuse the looked-up views when
            // the ListView recycles the row.
            view.setTag(chengjiao);
        } else {
            chengjiao = (Chengjiao) view.getTag();
        }

        // dataBean is captured by every anonymous listener below. Because all listeners are
        // replaced on each bind, a recycled row's buttons act on the record now bound to it, not
        // on the record it showed earlier.
        CustomerBean.DataBean dataBean = dataBeanList.get(i);

        chengjiao.time.setText(dataBean.getQR_code_op_time());
        chengjiao.dan_num.setText(dataBean.getRec_id());
        chengjiao.c_name.setText(dataBean.getCus_name());
        chengjiao.detail.setText(dataBean.getCus_shoppe());
        chengjiao.genjin.setText(dataBean.getEname());
        // The deal and no-deal buttons open their screens with the record id under "rid" and ask
        // for no result.
        chengjiao.chengjiao_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChengjiaoActivity.class);
                intent.putExtra("rid", dataBean.getRec_id());
                activity.startActivity(intent);
            }
        });

        chengjiao.nochengjiao_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NoChengjiaoActivity.class);
                intent.putExtra("rid", dataBean.getRec_id());
                activity.startActivity(intent);
            }
        });

        chengjiao.check_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup sends this record's id, type "1" and an empty third argument. The
                // callback is built with the activity cast to FragmentActivity, so the adapter
                // must be given a FragmentActivity or this click throws ClassCastException.
                HttpHelper.surveyInfo(dataBean.getRec_id(), "1", "", new ObjectCallBack<WenjuanInfo.DataBean>((FragmentActivity) activity, false) {
                    @Override
                    public void onSuccess(String message, WenjuanInfo.DataBean data) {
                        // isPost 0 opens the editable JieDaiActivity for a result with request
                        // code 110; isPost 1 opens the read-only JieDaiLookActivity without a
                        // result; any other value opens nothing.
                        if (data.getIsPost() == 0) {
                            Intent intent = new Intent(activity, JieDaiActivity.class);
                            intent.putExtra("rid", dataBean.getRec_id());
                            activity.startActivityForResult(intent, 110);
                        } else if (data.getIsPost() == 1) {
                            Intent intent = new Intent(activity, JieDaiLookActivity.class);
                            intent.putExtra("rid", dataBean.getRec_id());
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String message, String data, int code) {
                        // Both failure callbacks repeat the isPost 0 launch, so a failed or
                        // rejected lookup still opens the editable screen with request code 110.
                        Intent intent = new Intent(activity, JieDaiActivity.class);
                        intent.putExtra("rid", dataBean.getRec_id());
                        activity.startActivityForResult(intent, 110);
                    }

                    @Override
                    public void onStatusError(String message, String data, int code) {
                        Intent intent = new Intent(activity, JieDaiActivity.class);
                        intent.putExtra("rid", dataBean.getRec_id());
                        activity.startActivityForResult(intent, 110);
                    }
                });
            }
        });

        chengjiao.luyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both recording buttons pass the id under "rec_id" rather than "rid"; only luyin
                // asks for a result, with code 110, which arrives in the host activity's
                // onActivityResult.
                Intent intent = new Intent(activity, LuyinActivity.class);
                intent.putExtra("rec_id", dataBean.getRec_id());
                activity.startActivityForResult(intent,110);
            }
        });

        chengjiao.luyin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LuyinActivity.class);
                intent.putExtra("rec_id", dataBean.getRec_id());
                activity.startActivity(intent);
            }
        });

        chengjiao.genjinjilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // genjinjilu and look1 both open BanjieDetail with "dd" set to 4 when reception
                // status is "4" and to 1 otherwise, so status "2" gives dd=1. look1 also adds
                // "deal" = 123.
                Intent intent = new Intent(activity, BanjieDetail.class);
                intent.putExtra("rid", dataBean.getRec_id());
                if (dataBean.getReception_status().equals("4")){
                    intent.putExtra("dd",4);
                }else {
                    intent.putExtra("dd",1);
                }
                activity.startActivity(intent);
            }
        });

        chengjiao.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens KehuchengjiaoActivity for this record; look is shown only for reception
                // status "3" with no deal status.
                Intent intent1 = new Intent(activity, KehuchengjiaoActivity.class);
                intent1.putExtra("rid", dataBean.getRec_id());
                activity.startActivity(intent1);
            }
        });

        chengjiao.look1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BanjieDetail.class);
                intent.putExtra("rid", dataBean.getRec_id());
                if (dataBean.getReception_status().equals("4")){
                    intent.putExtra("dd",4);
                }else {
                    intent.putExtra("dd",1);
                }
                intent.putExtra("deal",123);
                activity.startActivity(intent);
            }
        });

        // With no deal status, the type line is hidden and each of the four reception codes sets
        // the panels, buttons and status text. Codes other than "1" to "4" leave the visibility
        // and text the recycled row already had.
        if (dataBean.getDeal_status() == null) {
            chengjiao.type.setVisibility(View.GONE);
            if (dataBean.getReception_status().equals("1")) {//未接待
                chengjiao.nwc.setVisibility(View.VISIBLE);
                chengjiao.wc.setVisibility(View.GONE);
                chengjiao.genjinjilu.setVisibility(View.GONE);
                chengjiao.nochengjiao_bt.setVisibility(View.VISIBLE);
                chengjiao.dan_status.setText("未接待 ");
            } else if (dataBean.getReception_status().equals("2")) {//接待中
                chengjiao.nwc.setVisibility(View.VISIBLE);
                chengjiao.wc.setVisibility(View.GONE);
                chengjiao.genjinjilu.setVisibility(View.GONE);
                chengjiao.nochengjiao_bt.setVisibility(View.VISIBLE);
                chengjiao.dan_status.setText("接待中");
            } else if (dataBean.getReception_status().equals("3")) {//已成交
                // Only code "3" shows the wc panel and sets look and look1; codes "1", "2" and "4"
                // don't touch those two views.
                chengjiao.nwc.setVisibility(View.GONE);
                chengjiao.wc.setVisibility(View.VISIBLE);
                chengjiao.look1.setVisibility(View.GONE);
                chengjiao.look.setVisibility(View.VISIBLE);
                chengjiao.genjinjilu.setVisibility(View.GONE);
                chengjiao.dan_status.setText("已成交");
            } else if (dataBean.getReception_status().equals("4")) {//未成交
                chengjiao.nwc.setVisibility(View.VISIBLE);
                chengjiao.wc.setVisibility(View.GONE);
                chengjiao.nochengjiao_bt.setVisibility(View.GONE);
                chengjiao.genjinjilu.setVisibility(View.VISIBLE);
                chengjiao.dan_status.setText("未成交");
            }

        } else {
            // Any non-null deal status shows wc, with look1 in place of look. "1" gives the first
            // status label and every other value the second.
            chengjiao.nwc.setVisibility(View.GONE);
            chengjiao.wc.setVisibility(View.VISIBLE);
            chengjiao.look1.setVisibility(View.VISIBLE);
            chengjiao.look.setVisibility(View.GONE);
            if (dataBean.getDeal_status().equals("1")) {
                chengjiao.dan_status.setText("办结申请");
            } else {
                chengjiao.dan_status.setText("办结审核");
            }
            // type shows only when deal_type is present; "1" picks the first text and any other
            // non-null value the second.
            if (dataBean.getDeal_type() != null) {
                chengjiao.type.setVisibility(View.VISIBLE);
                if (dataBean.getDeal_type().equals("1")) {
                    chengjiao.type.setText("办结类型：已在竞争对手购买");
                } else {
                    chengjiao.type.setText("办结类型：暂未购买");
                }
            } else {
                chengjiao.type.setVisibility(View.GONE);
            }
        }


        // Any code other than "1" or "2" falls to the manual-entry label, so this view is set on
        // every bind.
        if (dataBean.getCus_source().equals("1")) {
            chengjiao.soure.setText("微信扫码");
        } else if (dataBean.getCus_source().equals("2")) {
            chengjiao.soure.setText("APP扫码");
        } else {
            chengjiao.soure.setText("手工录入");
        }
        return view;
    }

    /**
     * Caches the row's views found at inflation, so a rebind only updates text, visibility and
     * listeners.
     */
    class Chengjiao {
        public TextView dan_num;
        public TextView dan_status;
        public TextView detail;
        public TextView c_name;
        public TextView soure;
        public TextView genjin;
        public TextView cj_bt;
        public TextView jdgj_bt;
        public TextView type;
        public TextView look1;
        public ImageView luyin;
        public TextView nochengjiao_bt;
        public TextView check_bt;
        public TextView chengjiao_bt;
        public ImageView luyin1;
        public TextView time;
        public TextView look;
        public TextView genjinjilu;
        public LinearLayout nwc;
        public LinearLayout wc;
    }
}
