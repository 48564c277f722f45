/*
 * Shows the scan_error layout and copies the launching intent's "url" string extra into
 * scan_content; if the extra is absent, the text view receives null.
 */
package com.dorrivex.ssdq_employee;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 扫到的不是本应用能处理的码时，显示扫描内容（extra "url"）
 */
public class ScanErroractivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_error);
        TextView content = (TextView) findViewById(R.id.scan_content);
        content.setText(getIntent().getStringExtra("url"));
    }
}
