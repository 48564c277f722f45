/*
 * Shows one entry titled 导购员服务规范 in a WebView, working like ChanpinDetail. It sends the id extra
 * to HttpHelper.handbookDetail and, in that call's success callback, loads the cid extra as the
 * page address. The response body itself is not read.
 */
package com.dorrivex.ssdq_employee.index.huashubaodian;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import org.json.JSONObject;

public class DaogouDetail extends BaseActivity {
    WebView web;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.huashu_detail;
    }

    @Override
    public void initContentView() {
        setTitle("导购员服务规范");
        web = (WebView) findViewById(R.id.web);
        initdata();
    }

    private void initdata() {
        HttpHelper.handbookDetail(getIntent().getStringExtra("id"), new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                web.loadUrl(getIntent().getStringExtra("cid"));
            }
        });
    }
}
