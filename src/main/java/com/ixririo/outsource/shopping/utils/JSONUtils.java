/*
 * Shares one Gson instance across all calls. A parse failure prints its stack trace and returns
 * null, so every result needs a null check.
 */
package com.ixririo.outsource.shopping.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * JSON与实体互转，解析失败返回null
 */
public class JSONUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This form keeps generic type arguments, e.g. new TypeToken<List<Provinces>>(){} to parse a
     * JSON array into a list.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A reply holding only the app's network-error message, for handlers that toast a failed
     * request's message.
     */
    public static <T> T networkError(Class<T> clazz) {
        // Goes through fromJson, so only a field named message gets set. A class without such a
        // field comes back with every field at its default.
        return fromJson("{\"message\":\"网络异常，请重试。\"}", clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
