/*
 * Marks a customer reception record as a deal by linking it to a pre-recorded order number. The
 * number can be typed or picked from a list of the user's pre-order ids fetched from the server.
 * If there are none, a dialog offers to open the order-entry screen. Submitting sends the record
 * id and number. Success, or a server error whose message says the record is already a deal, opens
 * the deal-details screen for the same record.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment.chaxun;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.DanNumBean;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.index.yuluxiaoshoudan.DingdanActivity;
import com.dorrivex.ssdq_employee.weight.NumSelectUtil;

import org.json.JSONObject;

public class ChengjiaoActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.chengjiao_layout;
    }

    @Override
    public void initContentView() {
        setTitle("成交客户");
        // The record id from the intent is used for the request and forwarded to the next screen.
        rid = getIntent().getStringExtra("rid");
        yuludanhao = (EditText) findViewById(R.id.yuludanhao);
        wanshandizhi = (RelativeLayout) findViewById(R.id.wanshandizhi);
        wanshandizhi.setOnClickListener(this);
        findViewById(R.id.xinjian).setOnClickListener(this);
        findViewById(R.id.quludan).setOnClickListener(this);
    }

    String rid;
    String PSaid;
    EditText yuludanhao;
    RelativeLayout wanshandizhi;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xinjian:
                // The number is trimmed before the check, so a value of only spaces counts as
                // empty.
                if (TextUtils.isEmpty(yuludanhao.getText().toString().trim())) {
                    Toast.makeText(ChengjiaoActivity.this, "预录单号必填", Toast.LENGTH_SHORT).show();
                } else {
                    initdata();
                }


                break;
            case R.id.wanshandizhi:
                // The id list is fetched again on every tap; nothing is cached.
                HttpHelper.preSaleIds(new ObjectCallBack<DanNumBean.DataBean>(this) {
                    @Override
                    public void onSuccess(String message, DanNumBean.DataBean data) {
                        // A null result and an empty id list both lead to the dialog instead of
                        // the picker.
                        if (data != null && data.getIds().size() > 0) {
                            NumSelectUtil numSelectUtil = new NumSelectUtil(ChengjiaoActivity.this, wanshandizhi, data);
                            numSelectUtil.showShareWindow();
                            numSelectUtil.setShareCallback(new NumSelectUtil.ShareCallback() {

                                @Override
                                public void shareCallback(View pos, String bean) {
                                    // The picked number replaces the field's text, and the user
                                    // can still edit it before submitting.
                                    yuludanhao.setText(bean);

                                }
                            });
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ChengjiaoActivity.this);
                            builder.setTitle("温馨提示")
                                    .setMessage("你还没有预录单");
                            builder.setNegativeButton("取消", null);
                            builder.setPositiveButton("去录单", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(ChengjiaoActivity.this, DingdanActivity.class);
                                    startActivity(intent);
                                }
                            }).create().show();
                        }
                    }
                });

                break;
            case R.id.quludan:
                Intent intent = new Intent(this, DingdanActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initdata() {
        HttpHelper.customerDeal(rid, yuludanhao.getText().toString().trim(), new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                Intent intent = new Intent(ChengjiaoActivity.this, KehuchengjiaoActivity.class);
                intent.putExtra("rid", rid);
                startActivity(intent);
                // RESULT_OK is set, but this screen is not finished, so it stays under the details
                // screen.
                setResult(RESULT_OK);
            }

            @Override
            public void onError(String message, String detail, int code) {
                // The default error handling runs first. Only an exact match of the already-a-deal
                // message then opens the details screen, and no result is set in that case.
                super.onError(message, detail, code);
                if ("此接待记录已成交".equals(message)) {
                    Intent intent = new Intent(ChengjiaoActivity.this, KehuchengjiaoActivity.class);
                    intent.putExtra("rid", rid);
                    startActivity(intent);
                }
            }
        });
    }

}
