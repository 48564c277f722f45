/*
 * Shows a dialog with the change_dialog layout as soon as it is constructed, then wires its three
 * choice views and a cancel view. Tapping a choice reports its position to the callback, if one is
 * set, and then dismisses the dialog. Cancel only dismisses.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.dorrivex.ssdq_employee.R;

/**
 * 转换客户类型对话框：构造即显示；点一项回调 setCallback(position) 再关闭
 * position：1 目标客户，2 潜在客户，3 成交客户
 */
public class ChangeAlertDialog {
    android.app.AlertDialog ad;
    Callback callback;

    public ChangeAlertDialog(Context context) {
        ad = new android.app.AlertDialog.Builder(context).create();
        // show() runs before setContentView because the dialog installs its own layout when it is
        // first shown, and that would replace the custom content.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.change_dialog);
        window.setBackgroundDrawableResource(R.drawable.whitefull_bg);
        int[] ids = {R.id.change_mubiao, R.id.change_qianzai, R.id.change_chengjiao};
        for (int i = 0; i < ids.length; i++) {
            // Positions start at 1, so ids[0] gives 1 and ids[2] gives 3. Each iteration makes its
            // own final copy, so every listener keeps its own value.
            final int position = i + 1;
            window.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.setCallback(position);
                    }
                    // The dialog closes whether or not a callback was set.
                    ad.dismiss();
                }
            });
        }
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void setCallback(int position);
    }
}
