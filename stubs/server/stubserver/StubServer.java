/*
 * Working replacement of the app's backend, which can't be had: an HTTP server on 127.0.0.1 (a free
 * port) answering the paths ApiParams names under /app/S02/. Each form field comes AES-encrypted as
 * upper-case hex (key and IV from ApiParams' settings) and is decrypted here; login and pay
 * passwords arrive prefixed with the request's timeStamp, which is stripped. State lives in memory,
 * seeded from seed.json beside this file. Tests and the start command run it in-process.
 */
package stubserver;

import com.dorvafen.vipcard.api.ApiParams;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    public static final String PREFIX = "/app/S02/";

    /** One path's work: reads the request, changes the store, returns the JSON answer. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    public final Store store = new Store();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        StartApi.register(this);
        AccountApi.register(this);
        MoneyApi.register(this);
        OrderApi.register(this);
        MerchantApi.register(this);
        LifeApi.register(this);
        MyApi.register(this);
    }

    /**
     * Starts a server and points the app's base-URL setting at it. The AES key and IV are the
     * app's settings, read by both sides.
     */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        System.setProperty("vipcard.baseUrl", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the handler of one path (the part after /app/S02/). */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = path.startsWith(PREFIX) ? handlers.get(path.substring(PREFIX.length())) : null;
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            if (handler == null) {
                status = 404;
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Request request = read(exchange);
                Object answer;
                synchronized (store) {
                    answer = handler.handle(request);
                }
                if (answer instanceof byte[]) {
                    body = (byte[]) answer;
                    type = "application/octet-stream";
                } else {
                    body = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Request read(HttpExchange exchange) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        if (exchange.getRequestURI().getRawQuery() != null) {
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Multipart.parse(raw, contentType.substring(contentType.indexOf("boundary=") + 9), fields, files);
        } else {
            parseForm(new String(raw, StandardCharsets.UTF_8), fields);
        }
        Map<String, String> plain = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            plain.put(field.getKey(), decrypt(field.getValue()));
        }
        String timeStamp = plain.getOrDefault("timeStamp", "");
        for (String password : new String[] {"loginpassword", "paypassword"}) {
            String value = plain.get(password);
            if (value != null && !timeStamp.isEmpty() && value.startsWith(timeStamp)) {
                plain.put(password, value.substring(timeStamp.length()));
            }
        }
        return new Request(this, plain, files);
    }

    private static void parseForm(String form, Map<String, String> fields) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** AES/CBC/PKCS5 with the app's key (hex) and IV; a value that is not such hex stays as sent. */
    static String decrypt(String value) {
        if (value.isEmpty() || value.length() % 32 != 0 || !value.matches("[0-9A-F]+")) {
            return value;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hex(ApiParams.aesKey()), "AES"),
                    new IvParameterSpec(ApiParams.aesIv().getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(hex(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** {"resultStatus":"0"} */
    public static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultStatus", "0");
        return answer;
    }

    /** {"resultStatus":"0","result":[row]} */
    public static JsonObject ok(JsonElement row) {
        JsonArray result = new JsonArray();
        result.add(row);
        JsonObject answer = ok();
        answer.add("result", result);
        return answer;
    }

    /** {"resultStatus":"-1","msg":message} */
    public static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultStatus", "-1");
        answer.addProperty("msg", message);
        return answer;
    }
}
