// Part of the stand-in for the app's server (not packaged into the app; see EyeServer.java and the README).
package eyeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory data, seeded from data.json (never written back): named lists of JSON objects
 * (users, patients, doctors, devices, ranges, relations, results, ...) and uploaded files by name.
 */
public class Store {
    public final JsonObject data;
    public final Map<String, byte[]> files = new HashMap<>();

    public Store(File seed) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** 名为 name 的列表，没有则新建 */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public List<JsonObject> findAll(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (value.equals(str(e.getAsJsonObject(), field))) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** 第一个 field 等于 value 的对象，没有为 null */
    public JsonObject find(String list, String field, String value) {
        List<JsonObject> found = findAll(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** 加入列表，idField 取列表中最大数字 id + 1；返回新 id */
    public String add(String list, String idField, JsonObject o) {
        long max = 0;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), idField)));
            } catch (NumberFormatException ignored) {
            }
        }
        String id = String.valueOf(max + 1);
        o.addProperty(idField, id);
        list(list).add(o);
        return id;
    }

    /** 字段的字符串值，没有为 "" */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
