/*
 * Wraps one shared Gson instance for turning objects into JSON text and back.
 */
package kr.co.ixvarex.hug.core;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Returns null instead of throwing when the input holds no JSON value.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
