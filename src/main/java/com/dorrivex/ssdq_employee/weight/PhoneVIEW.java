/*
 * A custom call prompt. The constructor shows a dialog with the phone_view layout, keeps its
 * message and call views, and wires the cancel view to dismiss. setMessage fills in the message
 * text, and setPositiveButton attaches a number to the call view. Until setPositiveButton is
 * called, tapping call does nothing.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorrivex.ssdq_employee.R;

/**
 * 拨打电话提示框：创建即显示，setMessage 显示号码，setPositiveButton 设置要拨的号码
 */
public class PhoneVIEW {
    Context context;
    android.app.AlertDialog ad;
    TextView messageView;
    TextView queding;

    public PhoneVIEW(Context context) {
        this.context = context;
        ad = new android.app.AlertDialog.Builder(context).create();
        // Shown before setContentView so the custom layout is not replaced when the dialog first
        // shows.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.phone_view);
        window.setBackgroundDrawableResource(R.drawable.whitefull_bg);
        messageView = (TextView) window.findViewById(R.id.phone_message);
        queding = (TextView) window.findViewById(R.id.phone_call);
        window.findViewById(R.id.phone_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * 点“呼叫”打开拨号盘并带上号码
     */
    public void setPositiveButton(final String number) {
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                context.startActivity(intent);
                ad.dismiss();
            }
        });
    }
}
