/*
 * Stand-in for the mall API server, which can't be had: a small working replacement on the JDK's
 * HTTP server. It answers the paths that the app's Retrofit services declare (see http/service),
 * in the HttpResult shape {"code":"200","msg":"...","data":...}; state is kept in memory and
 * seeded from stubs/mallserver/seed.json. Each *Api class registers the paths of one service.
 * Uploaded files are served from /files/, the seed's pictures from /img/ (CommonApi.seedImage).
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class MallServer {

    /** The paths below this prefix are the API, as the app's base URL ends in /api/. */
    public static final String PREFIX = "/api/";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static MallServer running;

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();

    /** One API path: returns the data of a successful answer, or throws ApiError. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A failed answer: the code (a string, "401" = not logged in) and message, with its data. */
    public static class ApiError extends RuntimeException {
        public final String code;
        public final Object data;

        public ApiError(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        public ApiError(String msg) {
            this("500", msg, null);
        }
    }

    public MallServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        CommonApi.register(this);
        LoginApi.register(this);
        GoodsApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        PayApi.register(this);
        MsgApi.register(this);
        UserApi.register(this);
    }

    /** Starts the server once per JVM on the port of the setting arsamall.port (18080). */
    public static synchronized MallServer startOnce() throws IOException {
        if (running == null) {
            running = new MallServer(Integer.getInteger("arsamall.port", 18080));
            running.http.start();
        }
        return running;
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + Integer.getInteger("arsamall.port", 18080) + PREFIX;
    }

    public static void main(String[] args) throws IOException {
        startOnce();
        System.out.println("mall server on " + baseUrl());
    }

    /** The address of an uploaded file that Store.saveFile named, served from /files/. */
    public String fileUrl(String name) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + name;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a path, e.g. on("GET", "common/countries", req -> ...). */
    public void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath();
            byte[] file = path.startsWith("/files/") ? store.file(path.substring(7))
                    : path.startsWith("/img/") ? CommonApi.seedImage(store, path.substring(5)) : null;
            if (file != null) {
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png"
                        : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            Handler h = path.startsWith(PREFIX)
                    ? routes.get(ex.getRequestMethod() + " " + path.substring(PREFIX.length())) : null;
            if (h == null) {
                byte[] none = "not found".getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(404, none.length);
                ex.getResponseBody().write(none);
                ex.close();
                return;
            }
            Req req = new Req(this, ex);
            Object data = h.handle(req);
            answer.addProperty("code", "200");
            answer.addProperty("msg", req.msg);
            answer.add("data", GSON.toJsonTree(data));
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
            answer.add("data", GSON.toJsonTree(e.data));
        } catch (Exception e) {
            answer.addProperty("code", "500");
            answer.addProperty("msg", String.valueOf(e));
            e.printStackTrace();
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its parameters (query, form or JSON body), files, and the caller's token. */
    public static class Req {
        public final MallServer server;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject json;
        public final String token;
        /** The message of a successful answer, which some screens toast; a handler may set it. */
        public String msg = "success";

        Req(MallServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.token = ex.getRequestHeaders().getFirst("token");
            parseForm(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (type.startsWith("application/json")) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                    JsonElement v = en.getValue();
                    add(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void add(String k, String v) {
            if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = between(headers, "name=\"", "\"");
                if (name == null) continue;
                if (headers.contains("filename=\"")) {
                    String key = name;
                    for (int n = 1; files.containsKey(key); n++) key = name + n;
                    files.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    add(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String a, String b) {
            int i = s.indexOf(a);
            if (i < 0) return null;
            int j = s.indexOf(b, i + a.length());
            return j < 0 ? null : s.substring(i + a.length(), j);
        }

        /** The parameter's first value, or null. */
        public String param(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The parameter's value; an ApiError naming it when it is missing or empty. */
        public String need(String name) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(name + " is required");
            return v;
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(name + " is not a number");
            }
        }

        /** A list parameter sent as repeated fields (ids[]=a&ids[]=b), a JSON array or "a,b". */
        public List<String> list(String name) {
            List<String> out = new ArrayList<>();
            for (String v : params.getOrDefault(name, new ArrayList<>())) {
                if (v.startsWith("[")) {
                    for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) out.add(e.getAsString());
                } else {
                    for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
                }
            }
            return out;
        }

        /** The logged-in account of the token, or the "401" error that sends the app to login. */
        public JsonObject user() {
            JsonObject u = server.store.userOfToken(token);
            if (u == null) throw new ApiError("401", "Please log in", null);
            return u;
        }

        public String userId() {
            return user().get("id").getAsString();
        }
    }

    /** A page of a list as PageListResult: records, total, size, current, pages. */
    public static Map<String, Object> page(List<?> all, Req req) {
        int size = req.intParam("pageSize", req.intParam("paeSize", 20));
        int current = Math.max(1, req.intParam("currentPage", 1));
        int from = Math.min(all.size(), (current - 1) * size);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        p.put("total", all.size());
        p.put("size", size);
        p.put("current", current);
        p.put("pages", size == 0 ? 0 : (all.size() + size - 1) / size);
        return p;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
