/*
 * Shows the prize-rule page: initContentView calls initdata, which asks appConfig for the app
 * settings and loads their prize rule URL into the WebView.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.base.BaseActivity;
import com.dorrivex.ssdq_employee.bean.AppConfigBean;
import com.dorrivex.ssdq_employee.http.HttpHelper;
import com.dorrivex.ssdq_employee.http.ObjectCallBack;

public class Jiangli extends BaseActivity {
    WebView webView;
    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.jiangli;
    }

    @Override
    public void initContentView() {
        setTitle("奖励规则");
        webView = (WebView) findViewById(R.id.webView);
        initdata();
    }

    private void initdata() {
        HttpHelper.appConfig(new ObjectCallBack<AppConfigBean.DataBean>(this) {
            @Override
            public void onSuccess(String message, AppConfigBean.DataBean data) {
                webView.loadUrl(data.getPrize_rule_url());
                // Returning true keeps the WebView on the rule page; each link it would follow
                // opens in Activity2 as the "SourceUrl" extra instead. The client is set after
                // loadUrl, inside the success callback.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        Intent mIntent = new Intent(Jiangli.this, Activity2.class);
                        mIntent.putExtra("SourceUrl", url);
                        startActivity(mIntent);
                        return true;
                    }
                });
            }
        });
    }
}
