package com.zalvetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * data.json（及 data/*.json）的内容（在内存里改，服务停止即弃），加上登录得到的 AuthKey 和发出的短信验证码。
 */
public class Data {
    public final JsonObject root;
    private final Map<String, Integer> authKeys = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();

    /** folder 下的 data.json，再并入 data/ 下各 .json 的顶层键 */
    Data(File folder) throws IOException {
        root = read(new File(folder, "data.json"));
        File[] more = new File(folder, "data").listFiles((dir, name) -> name.endsWith(".json"));
        if (more != null) {
            java.util.Arrays.sort(more);
            for (File file : more) {
                for (Map.Entry<String, JsonElement> e : read(file).entrySet()) {
                    root.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    private static JsonObject read(File file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        return root.getAsJsonObject(name);
    }

    /** 列表 name 中 key 的值（按文本比较）为 value 的第一项，没有则为 null */
    public JsonObject find(String name, String key, Object value) {
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 登录：发一个新的 AuthKey */
    public String login(JsonObject user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        authKeys.put(key, user.get("id").getAsInt());
        return key;
    }


    /** 给手机号发一个 6 位验证码（替身不发短信，打印出来） */
    public String issueSmsCode(String mobile) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("stub server: SMS code for " + mobile + " is " + code);
        return code;
    }

    public boolean checkSmsCode(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }
}
