/*
 * Shows one customer's profile, fetched by id, and lets the appliance brand and the customer
 * description be edited. initContentView binds the views and then starts the fetch, whose success
 * fills every field. Each field's click opens a BeizhuAlertDialog1. Its callback sends the new
 * value through clientDetailChange, with an empty string for the other field, and shows the value
 * straight away.
 */
package com.dorrivex.ssdq_employee.clientmanage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.ClientDetail;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;
import com.dorrivex.ssdq_employee.utils.GlideUtils;
import com.dorrivex.ssdq_employee.weight.BeizhuAlertDialog1;

import org.json.JSONObject;

public class KehuDetail extends BaseActivity implements View.OnClickListener {
     ImageView img;
    TextView name;
     TextView sex;
    TextView phone;
     TextView zhiye;
     TextView add;
     TextView pinpai;
     TextView kehu;
     /**
      * Customer id sent with both the detail fetch and every change request.
      */
     String cusId;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.clientdetail_layout;
    }

    @Override
    public void initContentView() {
        setTitle("客户详情");
        // The id is read from the extra key "dataBeanList".
        cusId = getIntent().getStringExtra("dataBeanList");
        img = (ImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        phone = (TextView) findViewById(R.id.phone);
        zhiye = (TextView) findViewById(R.id.zhiye);
        add = (TextView) findViewById(R.id.add);
        pinpai = (TextView) findViewById(R.id.pinpai);
        pinpai.setOnClickListener(this);
        kehu = (TextView) findViewById(R.id.kehu);
        kehu.setOnClickListener(this);
        // Runs last, so every view is bound before the success callback writes to it.
        initdata();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.pinpai:
                BeizhuAlertDialog1 beizhuAlertDialog = new BeizhuAlertDialog1(this);
                beizhuAlertDialog.setMessage("更新常用电器品牌");
                beizhuAlertDialog.setCallBack(new BeizhuAlertDialog1.Callback() {
                    @Override
                    public void serCallBack(String value) {
                        // Only the brand is sent. The description slot gets an empty string.
                        changeDetail(value, "");
                        // The label shows the new value as soon as the request starts, without
                        // waiting for the reply.
                        pinpai.setText(value);

                    }
                });
                break;
            case R.id.kehu:
                BeizhuAlertDialog1 beizhuAlertDialog1= new BeizhuAlertDialog1(this);
                beizhuAlertDialog1.setMessage("更新客户信息描述");
                beizhuAlertDialog1.setCallBack(new BeizhuAlertDialog1.Callback() {
                    @Override
                    public void serCallBack(String value) {
                        // Mirror of the brand edit: the brand slot gets an empty string and only
                        // the description is sent.
                        changeDetail("",value);
                        kehu.setText(value);
                    }
                });
                break;
        }
    }
    private void initdata() {

        HttpHelper.clientDetail(cusId, new ObjectCallBack<ClientDetail.DataBean>() {
            @Override
            public void onSuccess(String message, ClientDetail.DataBean data) {
                GlideUtils.setimg(KehuDetail.this,data.getHead_photo(),img);
                name.setText(data.getCus_name());
                // Sex "1" shows 男 and any other non-null value shows 女. A null value leaves the
                // field as the layout set it.
                if (data.getCus_sex()!=null) {
                    if (data.getCus_sex().equals("1")) {
                        sex.setText("男");
                    } else {
                        sex.setText("女");
                    }
                }
                phone.setText(data.getCus_tel());
                zhiye.setText(data.getCus_job());
                add.setText(data.getAddress());
                pinpai.setText(data.getCus_ele_brand());
                kehu.setText(data.getCus_describe());

            }
        });
    }
    /**
     * The success handler is empty. The screen has already shown the new value, so nothing here
     * changes the labels.
     */
    private void changeDetail(String brand,String describe) {

        HttpHelper.clientDetailChange(cusId, brand,describe, new BaseCallBack(KehuDetail.this) {
            @Override
            public void onSuccess(String message, JSONObject result) {

            }
        });
    }
}
