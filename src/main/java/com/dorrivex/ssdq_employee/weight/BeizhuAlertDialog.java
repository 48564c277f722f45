/*
 * Shows a small white dialog with one text field and confirm and cancel buttons as soon as it is
 * constructed. When confirm is tapped with non-empty input, the trimmed text goes to a Callback.
 * Callers set the text, hint, input rules and callback after construction. setInputType adds a
 * watcher that limits numbers to two decimal places.
 */
package com.dorrivex.ssdq_employee.weight;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.utils.DisplayUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BeizhuAlertDialog {
    Context context;
    android.app.AlertDialog ad;
    ContainsEmojiEditText editText;
    TextView messageView;
    LinearLayout buttonLayout;
    TextView queding;
    TextView cancel;
    Callback callback;

    /**
     * The context must be an Activity, because it is cast to get the layout inflater and the
     * screen width.
     */
    public BeizhuAlertDialog(Context context) {
        this.context = context;
        ad = new android.app.AlertDialog.Builder(context).create();
        ad.setView(((Activity) context).getLayoutInflater().inflate(R.layout.beizhu_layout, null));
        // The dialog is shown first. The setContentView and findViewById calls that follow act on
        // the window of the shown dialog.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.beizhu_layout);
        editText = (ContainsEmojiEditText) window.findViewById(R.id.editText);

        queding = (TextView) window.findViewById(R.id.retry);
        cancel = (TextView) window.findViewById(R.id.cancel);
        WindowManager.LayoutParams params = ad.getWindow().getAttributes();
        // The dialog is the screen width less 110dp wide and a fixed 100dp high.
        params.width = DisplayUtil.getWindowWidth((Activity) context) - DisplayUtil.dip2px(context, 110);
        params.height = DisplayUtil.dip2px(context, 100);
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
                // Blank or all-space input only shows a toast and leaves the dialog open.
                if(TextUtils.isEmpty(editText.getText().toString().trim())){
                    Toast.makeText(context,"内容不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // callback is called without a null check, so setCallBack must run before the user
                // can confirm.
                callback.serCallBack(editText.getText().toString().trim());
                ad.dismiss();
            }
        });

    }

    /**
     * Puts the resource string into the edit field as its text.
     */
    public void setTitle(int resId) {
        editText.setText(resId);
    }
    public void setInputType(){
        // Sets a numeric keyboard that also allows one decimal point.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart =editText.getSelectionStart();
                selectionEnd =editText.getSelectionEnd();

                // A rejected edit removes the character just before the cursor. Typing 1.234
                // leaves 1.23. An emptied field, or an edit at its start, is left as it is.
                if(selectionStart>0 && !isOnlyPointNumber(editText.getText().toString())){
                    Toast.makeText(context, "您输入的数字保留在小数点后两位", Toast.LENGTH_SHORT).show();
                    s.delete(selectionStart - 1, selectionEnd);
                }
            }
        });
    }



    public static boolean isOnlyPointNumber(String number){
        // Matches one or more digits, an optional point, then up to two digits. "12", "12." and
        // "12.34" pass, while ".5", "1.234" and "" fail.
        Pattern pattern=Pattern.compile("^\\d+\\.?\\d{0,2}$");
        Matcher matcher=pattern.matcher(number);
        return matcher.matches();
    }
    public void sethint(String hint) {
        editText.setHint(hint);
        // Setting a hint also switches the field to whole numbers. This replaces the decimal input
        // type if setInputType ran earlier, but its watcher stays attached.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setTitle(String title) {
        editText.setText( title);
    }

    public void setMessage(int resId) {
        if (messageView != null) {
            messageView.setText(resId);
        }
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }
    public void setPositiveButton(final String number){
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
