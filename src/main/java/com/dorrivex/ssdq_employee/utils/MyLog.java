/*
 * Writes debug and error messages under the fixed tag "Log". Each call passes through only while
 * the static isShowLog flag is true.
 */
package com.dorrivex.ssdq_employee.utils;

import android.util.Log;

public class MyLog {
    public static final String TAG="Log";
    private static boolean isShowLog = true;

    public static void d(String msg){
        if(isShowLog)
            Log.d(TAG,msg);
    }
    public static void e(String msg){
        if(isShowLog)
            Log.e(TAG,msg);
    }
}
