/*
 * Shows a dialog with the sendgood_dialog layout as soon as it is constructed. Both of its buttons
 * share one listener that only dismisses it.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.dorrivex.ssdq_employee.R;

/**
 * 发货提示框：创建即显示，确定、取消都关闭
 */
public class SendGoodAlertDialog {
    Context context;
    android.app.AlertDialog ad;

    public SendGoodAlertDialog(Context context) {
        this.context = context;
        ad = new android.app.AlertDialog.Builder(context).create();
        // Shown before setContentView so the custom layout is not replaced by the dialog's own on
        // first show.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.sendgood_dialog);
        window.setBackgroundDrawableResource(R.drawable.whitefull_bg);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        };
        window.findViewById(R.id.sendgood_ok).setOnClickListener(close);
        window.findViewById(R.id.sendgood_cancel).setOnClickListener(close);
    }
}
