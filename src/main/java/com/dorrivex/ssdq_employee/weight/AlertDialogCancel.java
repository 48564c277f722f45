/*
 * Shows a confirm/cancel dialog the moment it is constructed. Title, message and callback are then
 * set on the already visible dialog through the stored views and field. Confirm runs the callback,
 * if one is set, and then closes; cancel only closes.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;

/**
 * 确认/取消对话框：构造即显示；点确定先回调 callback() 再关闭，点取消只关闭
 */
public class AlertDialogCancel {
    android.app.AlertDialog ad;
    TextView titleView;
    TextView messageView;
    CalLback callback;

    public AlertDialogCancel(Context context) {
        ad = new android.app.AlertDialog.Builder(context).create();
        // show() comes before setContentView so the custom layout replaces the default content.
        // The title and message views can therefore be looked up in the constructor.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.alertdialog_cancel);
        window.setBackgroundDrawableResource(R.drawable.whitefull_bg);
        titleView = (TextView) window.findViewById(R.id.title);
        messageView = (TextView) window.findViewById(R.id.message);
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        window.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, confirm acts like cancel. The callback runs while the
                // dialog is still showing.
                if (callback != null) {
                    callback.callback();
                }
                ad.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setCallback(CalLback callback) {
        this.callback = callback;
    }

    public void dismiss() {
        ad.dismiss();
    }

    public interface CalLback {
        void callback();
    }
}
