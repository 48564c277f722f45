/*
 * Wraps a platform AlertDialog with a Cancel button and an OK button. The constructor builds and
 * shows it at once, so setMessage changes the text of a dialog already on screen. setCallback may
 * be called afterwards, because the OK listener reads the callback field only when it is tapped.
 */
package com.dorrivex.ssdq_employee.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认框：创建即显示，setMessage 设置提示内容，点“确定”时回调 CalLback.callback()
 */
public class AlertDialogDELETE {

    private final AlertDialog ad;
    private CalLback callback;

    public AlertDialogDELETE(Context context) {
        ad = new AlertDialog.Builder(context)
                .setMessage("")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The field is null until setCallback runs, and then OK just closes the
                        // dialog.
                        if (callback != null) {
                            callback.callback();
                        }
                    }
                })
                .create();
        ad.show();
    }

    public void setMessage(String message) {
        ad.setMessage(message);
    }

    public void setCallback(CalLback callback) {
        this.callback = callback;
    }

    public interface CalLback {
        void callback();
    }
}
