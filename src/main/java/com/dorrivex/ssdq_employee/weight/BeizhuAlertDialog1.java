/*
 * Shows a dialog with a title line, one text field and confirm and cancel buttons as soon as it is
 * constructed, and passes the trimmed text to the Callback on confirm. Compared with
 * BeizhuAlertDialog, it uses the benzhu_lay layout and a 120dp height, and setMessage writes to a
 * title view. There is no decimal filter.
 */
package com.dorrivex.ssdq_employee.weight;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.utils.DisplayUtil;

public class BeizhuAlertDialog1 {
    Context context;
    android.app.AlertDialog ad;
    ContainsEmojiEditText editText;
    TextView messageView;
    LinearLayout buttonLayout;
    TextView queding;
    TextView cancel;
    Callback callback;
    TextView title;

    /**
     * The context must be an Activity, because it is cast for the inflater and the screen width.
     */
    public BeizhuAlertDialog1(Context context) {
        this.context = context;
        ad = new android.app.AlertDialog.Builder(context).create();
        ad.setView(((Activity) context).getLayoutInflater().inflate(R.layout.benzhu_lay, null));
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.benzhu_lay);
        editText = (ContainsEmojiEditText) window.findViewById(R.id.editText);
        title = (TextView) window.findViewById(R.id.title);

        queding = (TextView) window.findViewById(R.id.retry);
        cancel = (TextView) window.findViewById(R.id.cancel);
        WindowManager.LayoutParams params = ad.getWindow().getAttributes();
        // The dialog is the screen width less 110dp wide and a fixed 120dp high.
        params.width = DisplayUtil.getWindowWidth((Activity) context) - DisplayUtil.dip2px(context, 110);
        params.height = DisplayUtil.dip2px(context, 120);
        ad.getWindow().setAttributes(params);
        ad.getWindow().setBackgroundDrawableResource(R.drawable.whitefull_bg);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or all-space input only shows a toast, and the dialog stays open.
                if(TextUtils.isEmpty(editText.getText().toString().trim())){
                    Toast.makeText(context,"内容不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // callback is called without a check, so setCallBack must have run before confirm
                // is tapped.
                callback.serCallBack(editText.getText().toString().trim());
                ad.dismiss();
            }
        });

    }

    /**
     * Both setTitle overloads set the edit field's text. The title view is written through
     * setMessage instead.
     */
    public void setTitle(int resId) {
        editText.setText(resId);
    }

    public void sethint(String hint) {
        editText.setHint(hint);
        // Setting a hint also restricts the field to whole numbers.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setTitle(String title) {
        editText.setText( title);
    }

    public void setMessage(int resId) {
        // title is looked up in the constructor, so both setMessage overloads can be called at any
        // time after it.
        title.setText(resId);
    }

    public void setMessage(String message) {
        title.setText(message);
    }
    public void setPositiveButton(final String number){
    }

    public void setNegativeButton(){

    }
    public void dismiss() {
        ad.dismiss();
    }

    public interface Callback {
        public void serCallBack(String content);
    }

    public void setCallBack(Callback callback) {
        this.callback = callback;
    }


}
