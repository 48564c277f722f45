/*
 * Converts dp and sp values to pixels, using the application context when none is passed.
 */
package com.dorrivex.ssdq_employee.utils;

import android.content.Context;

import com.dorrivex.ssdq_employee.Application.SSDQemployee;

/**
 * 尺寸换算；不带 Context 的方法用应用的 Context
 */
public class UIUtils {

    public static int dp2Px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2Px(int dp) {
        return dp2Px(SSDQemployee.getContext(), dp);
    }

    public static float sp2px(int sp) {
        // Returns an unrounded float. scaledDensity includes the user's font size setting.
        return sp * SSDQemployee.getContext().getResources().getDisplayMetrics().scaledDensity;
    }
}
