/*
 * Shows one handbook entry: it calls handbookDetail with the "id" extra and loads the "cid" extra
 * into the WebView only when that call reaches onSuccess.
 */
package com.dorrivex.ssdq_employee.index.huashubaodian;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.http.BaseCallBack;
import com.dorrivex.ssdq_employee.http.HttpHelper;

import org.json.JSONObject;

public class HuashuDetail extends BaseActivity {
    WebView web;

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.huashu_detail;
    }

    @Override
    public void initContentView() {
        setTitle("基础知识详情");
        web = (WebView) findViewById(R.id.web);
        initdata();
    }
    private void initdata() {
        HttpHelper.handbookDetail(getIntent().getStringExtra("id"), new BaseCallBack(this) {
            @Override
            public void onSuccess(String message, JSONObject result) {
                // The JSON result is not read; the page comes entirely from the URL passed in by
                // the list screen.
                web.loadUrl(getIntent().getStringExtra("cid"));
            }
        });
    }
}
