/*
 * Whenever a global layout pass changes the window's visible area, sets a view's layout height to
 * that area so the soft keyboard does not hide content. assistActivity wires this up once, after
 * the content view has been set. The listener keeps the instance alive and stores the last visible
 * height it handled.
 */
package com.dorrivex.ssdq_employee.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时内容区不随之缩小的问题：按可见区域高度调整内容区高度。
 * view 为 null 时调整整个内容区
 */
public class AndroidBugsSolution {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity, View view) {
        new AndroidBugsSolution(activity, view);
    }

    private AndroidBugsSolution(Activity activity, View view) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // With a null view, the first child of android.R.id.content is resized, so it must already
        // exist and have layout params.
        mChildOfContent = view != null ? view : content.getChildAt(0);
        frameLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // usableHeightPrevious starts at 0, so the first layout pass always runs the check.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap larger than a quarter of the root height is treated as the keyboard. With a
            // 1920-pixel root and an 1100-pixel visible frame, the gap is 820, above 480, so the
            // height becomes 1100. A 70-pixel status-bar gap restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
