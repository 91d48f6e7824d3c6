// Stand-in for the app's server (not available): JSON helpers.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

public class Json {
    /** Writes nulls (so every key the app reads is present) and leaves '=' and '&' in URLs as is. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** An ordered JSON object from key, value, key, value... */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /**
     * The reply body {code, msg, data}. code is written as a string ("0"), which org.json's
     * getString and getInt and Gson's int and String fields all read; data is always present
     * (null when there is none).
     */
    public static String envelope(int code, String msg, Object data) {
        return envelope(code, msg, data, new LinkedHashMap<>());
    }

    /** The reply body with further top-level keys. */
    public static String envelope(int code, String msg, Object data, Map<String, Object> top) {
        Map<String, Object> m = obj("code", String.valueOf(code), "msg", msg, "data", data);
        m.putAll(top);
        return GSON.toJson(m);
    }
}
