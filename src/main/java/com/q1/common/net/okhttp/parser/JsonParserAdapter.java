package com.q1.common.net.okhttp.parser;

import com.q1.common.util.GsonUtils;

/**
 * Turns a JSON response body into T.
 */
public class JsonParserAdapter<T> {

    private final Class<T> clazz;

    public JsonParserAdapter(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T parse(String body) {
        return GsonUtils.fromJson(body, clazz);
    }
}
