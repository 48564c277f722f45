/*
 * Turns raw RequestManager responses into typed outcomes. onRequest may show a non-cancelable
 * loading dialog, and onSuccess closes it, parses the body as JSON and routes by its status field.
 * onError closes the dialog and shows a toast. Subclasses implement onSuccess(String, JSONObject)
 * for status 1 and may override onStatusError. ArrayCallBack and ObjectCallBack call dataType to
 * get their Gson target type. The single dialog field links onRequest to the later dismiss.
 */
package com.dorrivex.ssdq_employee.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.http.RequestManager;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.LoginActivity;
import com.dorrivex.ssdq_employee.utils.SharedUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接口回调：解析 {status, info, data, time}；status 1 成功，-1 登录失效，其它为业务错误
 */
public abstract class BaseCallBack implements RequestManager.RequestListener {

    protected FragmentActivity activity;
    private boolean showLoading;
    private ProgressDialog dialog;

    public BaseCallBack() {
    }

    public BaseCallBack(FragmentActivity activity) {
        this(activity, true);
    }

    public BaseCallBack(FragmentActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(String message, JSONObject result);

    @Override
    public void onRequest() {
        // The dialog appears only when there is an activity that is not finishing. The no-argument
        // constructor leaves activity null, so those callbacks never show one.
        if (activity != null && showLoading && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onSuccess(String response, String url, int actionId) {
        // The dialog is dismissed before any branch, so it closes whether the result is success,
        // status error or parse failure.
        dismiss();
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            onError("数据解析失败", url, actionId);
            return;
        }
        // optInt returns 0 when status is missing or not a number, so such a body takes the error
        // path, not success.
        int status = json.optInt("status");
        String info = json.optString("info");
        if (status == 1) {
            onSuccess(info, json);
        } else {
            if (status == -1) {
                // Status -1 clears the saved user and opens LoginActivity with login=1. NEW_TASK
                // is added only when starting from the application context, because Android
                // requires it outside an activity.
                SharedUtil.clearUser();
                Context c = activity != null ? activity : SSDQemployee.getContext();
                Intent intent = new Intent(c, LoginActivity.class).putExtra("login", 1);
                if (activity == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                c.startActivity(intent);
            }
            // The error path still runs after the login redirect, so the server's info text is
            // shown as well.
            onStatusError(info, String.valueOf(status), status);
        }
    }

    public void onStatusError(String info, String code, int status) {
        onError(info, code, status);
    }

    @Override
    public void onError(String message, String detail, int code) {
        dismiss();
        Context c = activity != null ? activity : SSDQemployee.getContext();
        if (c != null) {
            Toast.makeText(c, TextUtils.isEmpty(message) ? "网络连接失败" : message, Toast.LENGTH_SHORT).show();
        }
    }

    /** 匿名子类声明的数据类型 T */
    Type dataType() {
        // Walks up from the runtime class to the first superclass declared with type arguments and
        // returns its first argument. For new ObjectCallBack<User>(activity) {} this gives User,
        // so a subclass must name a concrete type there.
        Class<?> c = getClass();
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field makes a second dismiss, such as onError after a subclass parse
        // failure, do nothing.
        dialog = null;
    }
}
