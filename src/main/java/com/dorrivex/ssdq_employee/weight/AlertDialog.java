/*
 * Shows a fixed-layout dialog as soon as it is constructed and closes it when the retry view is
 * tapped.
 */
package com.dorrivex.ssdq_employee.weight;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.dorrivex.ssdq_employee.R;

/**
 * 列表行的详情对话框：构造即显示，点确定关闭
 */
public class AlertDialog {
    android.app.AlertDialog ad;

    public AlertDialog(Activity activity) {
        ad = new android.app.AlertDialog.Builder(activity).create();
        // The custom layout is set after show(), so it replaces the content the dialog builds when
        // it is first shown.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.alertdialog_layout);
        window.setBackgroundDrawableResource(R.drawable.whitefull_bg);
        window.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }
}
