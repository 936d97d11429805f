/*
 * Converts between JSON text and objects with one shared Gson instance.
 */
package com.renmeren.eyehealth.commonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 与对象互转（字段名即 JSON 键）
 */
public class JsonUitl {

    private static Gson gson = new Gson();

    public static <T> T stringToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * getParameterized builds the type List of cls, so Gson creates cls objects for the elements
     * instead of generic maps.
     */
    public static <T> List<T> stringToList(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }
}
