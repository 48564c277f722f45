/*
 * A message dialog with one OK button that is shown as soon as it is constructed. setTitle
 * replaces the message text, not the window title.
 */
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示框：创建即显示，setTitle 设置提示内容
 */
public class IntenetAlertDialog {

    private final AlertDialog dialog;

    public IntenetAlertDialog(Context context) {
        dialog = new AlertDialog.Builder(context).setMessage("").setPositiveButton("确定", null).create();
        dialog.show();
    }

    public void setTitle(String title) {
        dialog.setMessage(title);
    }
}
