/*
 * An edit box whose only input filter drops every surrogate char from typed or pasted text. This
 * removes any character outside the Basic Multilingual Plane, which covers most emoji.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不接受表情符号的输入框（表情是代理对字符，输入时去掉）
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // sb stays null until the first surrogate, and a null result tells the framework
                // to keep the source unchanged. For input a, a surrogate pair, b, the builder
                // starts as "a" at the high surrogate, skips the low one, and ends as "ab".
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    if (Character.isSurrogate(source.charAt(i))) {
                        if (sb == null) {
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.append(source.charAt(i));
                    }
                }
                return sb;
            }
        }});
    }
}
