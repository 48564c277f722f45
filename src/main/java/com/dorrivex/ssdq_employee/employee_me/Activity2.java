/*
 * Shows a web page in a full-screen WebView, taking the address from the "SourceUrl" intent extra
 * that BannerActivity supplies when a link is tapped; the back key closes the page.
 */
package com.dorrivex.ssdq_employee.employee_me;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.dorrivex.ssdq_employee.R;

/**
 * 样板页面2
 */

public class Activity2 extends Activity {

    String url;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_acty);

        url = getIntent().getStringExtra("SourceUrl");

        webView = (WebView) findViewById(R.id.web1);
        webView.loadUrl(url);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here (returns true) after closing the page; every other key
        // goes to the default handling.
        boolean result;
        //按了返回键后关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
