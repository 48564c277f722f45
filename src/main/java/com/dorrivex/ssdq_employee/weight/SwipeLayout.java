/*
 * A FrameLayout row whose close() scrolls its content back to offset 0,0, hiding whatever a
 * horizontal scroll had revealed.
 */
package com.dorrivex.ssdq_employee.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可侧滑露出操作按钮的行；close() 收回
 */
public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void close() {
        scrollTo(0, 0);
    }
}
