/*
 * Base class for requests whose response data field is a JSON array. Its status-1 hook converts
 * that array with Gson into an ArrayList of the element type the subclass declares, then passes
 * the list to onSuccess(ArrayList).
 */
package com.dorrivex.ssdq_employee.http;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 列表回调：把 data 数组解析成 ArrayList&lt;T&gt;，从不交回 null
 */
public abstract class ArrayCallBack<T> extends BaseCallBack {

    public ArrayCallBack() {
    }

    public ArrayCallBack(FragmentActivity activity) {
        super(activity);
    }

    public ArrayCallBack(FragmentActivity activity, boolean showLoading) {
        super(activity, showLoading);
    }

    public abstract void onSuccess(ArrayList<T> data);

    @Override
    public void onSuccess(String message, JSONObject result) {
        // When data is missing or is not an array, the list stays empty instead of null. A Gson
        // parse error is reported through onError with code 0, and onSuccess is skipped.
        JSONArray data = result.optJSONArray("data");
        ArrayList<T> list = new ArrayList<>();
        if (data != null) {
            try {
                list = new Gson().fromJson(data.toString(), TypeToken.getParameterized(ArrayList.class, dataType()).getType());
            } catch (JsonParseException e) {
                onError("数据解析失败", e.getMessage(), 0);
                return;
            }
        }
        onSuccess(list);
    }
}
