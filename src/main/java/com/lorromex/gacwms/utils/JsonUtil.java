/*
 * Parses JSON with one shared Gson instance. Empty input, the literal "null" and parse failures
 * become null for objects and an empty list for arrays, so callers never see an exception from
 * here.
 */
package com.lorromex.gacwms.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * json解析工具类
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * json转对象，解析失败返回null
     */
    public static <T> T jsonToObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || "null".equals(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json数组转List，解析失败返回空List（不返回null）
     */
    public static <T> List<T> parseString2List(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json) || "null".equals(json)) {
            return list;
        }
        try {
            // getParameterized builds the type List<clazz> at runtime; a raw List type would make
            // Gson produce maps instead of clazz objects.
            List<T> result = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            if (result != null) {
                for (T t : result) {
                    // Null elements, such as a null inside the JSON array, are dropped, so the
                    // result can be shorter than the array.
                    if (t != null) {
                        list.add(t);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
