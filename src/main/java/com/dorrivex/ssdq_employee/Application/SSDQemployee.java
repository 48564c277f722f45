/*
 * Runs once per process at startup, keeping the application context in a static field and
 * initializing preference storage, the HTTP request manager, JPush and GalleryFinal with it;
 * static getters then hand out that context and a default FunctionConfig.
 */
package com.dorrivex.ssdq_employee.Application;

import android.app.Application;
import android.content.Context;

import com.android.http.RequestManager;
import com.dorrivex.ssdq_employee.utils.SharedUtil;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化偏好存储、网络请求、推送和选图
 */
public class SSDQemployee extends Application {

    private static Context context;
    private static FunctionConfig functionConfig;
    public static String currentUserNick = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getContext() returns null.
        context = getApplicationContext();
        SharedUtil.init(context);
        RequestManager.getInstance().init(context);
        JPushInterface.init(context);
        functionConfig = new FunctionConfig();
        GalleryFinal.init(context);
    }

    public static Context getContext() {
        return context;
    }

    public static FunctionConfig getFunctionConfig() {
        return functionConfig;
    }
}
