/*
 * Base class for requests whose data field is a single JSON value. Its status-1 hook converts that
 * value with Gson into the subclass's declared type T, then passes it with the server message to
 * onSuccess(String, T).
 */
package com.dorrivex.ssdq_employee.http;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * 对象回调：把 data 解析成 T
 */
public abstract class ObjectCallBack<T> extends BaseCallBack {

    public ObjectCallBack() {
    }

    public ObjectCallBack(FragmentActivity activity) {
        super(activity);
    }

    public ObjectCallBack(FragmentActivity activity, boolean showLoading) {
        super(activity, showLoading);
    }

    public abstract void onSuccess(String message, T data);

    @Override
    public void onSuccess(String message, JSONObject result) {
        Object data = result.opt("data");
        T t;
        try {
            // Missing data or JSON null yields a null T, so implementations must accept null. A
            // Gson parse error goes to onError with code 0 instead.
            t = data == null || data == JSONObject.NULL ? null : new Gson().<T>fromJson(data.toString(), dataType());
        } catch (JsonParseException e) {
            onError("数据解析失败", e.getMessage(), 0);
            return;
        }
        onSuccess(message, t);
    }
}
