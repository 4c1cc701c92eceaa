package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads and writes the app's JSON (cached server lists, theme lists) with Gson.
 */
public final class JsonMapper {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** The same read with the type first, as the theme screen calls it. */
    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
