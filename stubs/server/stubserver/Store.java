/*
 * The stub server's state: the lists of seed.json (users, merchants, categories, areas, ads,
 * coupons, ...) held in memory as JSON, with the helpers the handlers share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class Store {
    private JsonObject data;
    private int sequence;

    Store() {
        reset();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sequence = 1000;
    }

    /** The named list, made empty when the seed has none. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The named object of the seed (e.g. "version"). */
    public synchronized JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** The first item of the list whose field equals the value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        for (JsonElement item : list(list)) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new id that no seeded or earlier item holds. */
    public synchronized String nextId(String prefix) {
        String held = data.toString();
        String id;
        do {
            id = prefix + (++sequence);
        } while (held.contains("\"" + id + "\""));
        return id;
    }

    /** Items of 0-based page `page` of `size`. */
    public static JsonArray page(JsonArray items, int page, int size) {
        JsonArray slice = new JsonArray();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size) && i >= 0; i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    /** Number of pages of `size` the items fill. */
    public static int pages(JsonArray items, int size) {
        return size <= 0 ? 0 : (items.size() + size - 1) / size;
    }
}
