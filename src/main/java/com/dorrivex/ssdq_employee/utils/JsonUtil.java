/*
 * Parses JSON with Gson into a List. The element type comes from the type argument, which must
 * describe a list.
 */
package com.dorrivex.ssdq_employee.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 解析
 */
public class JsonUtil {

    public static <T> List<T> parseJsonToList(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
