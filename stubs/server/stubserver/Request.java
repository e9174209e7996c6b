/* One decrypted request to the stub server: its form fields, uploaded files and calling user. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Request {
    private final StubServer server;
    private final Map<String, String> fields;
    private final Map<String, byte[]> files;

    Request(StubServer server, Map<String, String> fields, Map<String, byte[]> files) {
        this.server = server;
        this.fields = fields;
        this.files = files;
    }

    /** The field as sent, "" when absent. */
    public String str(String name) {
        String value = fields.get(name);
        return value == null || "null".equals(value) ? "" : value;
    }

    public int num(String name) {
        String value = str(name);
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    public double money(String name) {
        String value = str(name);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** {"resultStatus":"0","total":pages,"result":[the page]} for the request's page and pageSize. */
    public JsonObject paged(JsonArray items) {
        int size = num("pageSize");
        JsonObject answer = StubServer.ok();
        answer.addProperty("total", Store.pages(items, size));
        answer.add("result", Store.page(items, num("page"), size));
        return answer;
    }

    /** The user whose id the request carries in "userId", or null when nobody is logged in. */
    public JsonObject user() {
        String id = str("userId");
        if (id.isEmpty()) {
            return null;
        }
        JsonElement user = server.store.find("users", "userId", id);
        return user == null ? null : user.getAsJsonObject();
    }
}
