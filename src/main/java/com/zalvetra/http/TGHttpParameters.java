/*
 * Collects request parameters in a LinkedHashMap so the JSON keys come out in the order they were
 * added. Adding an existing key replaces its value but keeps its first position.
 */
package com.zalvetra.http;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按加入的顺序拼成 JSON（APIService.aspx 的 req 参数）
 */
public class TGHttpParameters {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void add(String key, Object value) {
        params.put(key, value);
    }

    /**
     * 参数的 JSONObject，可放进 JSONArray 作为其中一项
     */
    public JSONObject getKaoShiJson(TGHttpParameters parameters) {
        // Reads the map of the argument, not of this instance, which is why callers pass the same
        // object, as in parameters.getJson(parameters).
        return new JSONObject(parameters.params);
    }

    public String getJson(TGHttpParameters parameters) {
        return getKaoShiJson(parameters).toString();
    }
}
