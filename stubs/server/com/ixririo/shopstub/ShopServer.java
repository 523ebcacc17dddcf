// Stand-in for the shop server, which can't be had here: a small HTTP server on this machine
// (127.0.0.1, a free port) that answers the app's requests from in-memory state seeded from
// stubs/data/shop-seed.json. Starting it points LinkConstant's base at it (system property
// "shop.server") and the image host Constants.IMG_URL_QI_NIU at its uploads ("shop.cdn"), so it
// must start before those classes are first used.
package com.ixririo.shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Each request to serve is logged, waits while hold(true) is set, and is then answered by path:
 * /img/ paths get a generated one-colour PNG, /files/ paths get bytes saved by store, and any
 * other path goes to the Handler registered by route (keyed on path only, with "%d" read as "0"),
 * else 404. Query, form and multipart fields go into a Req, and the handler runs under the
 * server's lock, so handlers that share seed and each other's state through api() run one at a
 * time. A byte[] answer is sent as octet-stream, a String as HTML and anything else as JSON (nulls
 * kept), usually the code/message/data map from ok or fail; a thrown exception becomes a 500.
 * start reuses one server but calls reset, which clears routes, uploads and the log, rereads
 * shop-seed.json and rebuilds each endpoint group, whose constructor registers its routes again.
 */
public class ShopServer {
    /** One endpoint: computes the answer (a Map/List/entity turned into JSON, or a String) from the request. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A request: query and form fields, and uploaded files of a multipart body. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String param(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public long longParam(String key, long def) {
            try {
                return Long.parseLong(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** The names of the endpoint groups; each is a class of this package with a (ShopServer) constructor. */
    private static final String[] APIS = {"IndexApi", "CategoryApi", "ProductApi", "CartApi", "UserApi",
            "AddressApi", "OrderApi", "OrderQueryApi", "PayApi", "CouponApi", "AfterSaleApi", "WalletApi", "SettingApi"};

    private static ShopServer running;

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> apis = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    public JsonObject seed;
    private final Object gate = new Object();
    private boolean held;

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("shop.server", base());
        System.setProperty("shop.cdn", base() + "/files/");
    }

    /** Starts the server once per class loader and returns it with fresh state. */
    public static synchronized ShopServer start() {
        try {
            if (running == null) {
                running = new ShopServer();
            }
            running.reset();
            return running;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Drops all state and reloads the seed data. */
    public synchronized void reset() {
        routes.clear();
        apis.clear();
        uploads.clear();
        log.clear();
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String name : APIS) {
            try {
                Class<?> c = Class.forName("com.ixririo.shopstub." + name);
                apis.put(c, c.getConstructor(ShopServer.class).newInstance(this));
            } catch (ClassNotFoundException e) {
                // group not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T api(Class<T> type) {
        return (T) apis.get(type);
    }

    /** While held, requests wait unanswered, as on a slow network; releasing answers them. */
    public void hold(boolean held) {
        synchronized (gate) {
            this.held = held;
            gate.notifyAll();
        }
    }

    /** Registers an endpoint by a full app URL (e.g. LinkConstant.BANNDER_URL) or a path. */
    public void route(String url, Handler handler) {
        routes.put(URI.create(url.replace("%d", "0")).getPath(), handler);
    }

    /** The paths requested so far, newest last. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "0");
        m.put("message", "成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    /** Stores uploaded bytes and returns the URL that serves them. */
    public String store(String name, byte[] bytes) {
        String key = System.nanoTime() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, bytes);
        return base() + "/files/" + key;
    }

    public String image(String name) {
        return base() + "/img/" + name + ".png";
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        synchronized (this) {
            log.add(path);
        }
        synchronized (gate) {
            while (held) {
                try {
                    gate.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholder(path));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] data = uploads.get(path.substring(7));
                send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(path);
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
            }
            Object answer;
            synchronized (this) {
                answer = handler.handle(req);
            }
            if (answer instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) answer);
            } else if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, marker, 0);
        while (pos >= 0) {
            int start = pos + marker.length + 2;
            int next = indexOf(body, marker, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = between(headers, "name=\"", "\"");
            String fileName = headers.contains("filename=\"") ? between(headers, "filename=\"", "\"") : null;
            if (fileName != null) {
                req.files.put(name, content);
                req.fileNames.put(name, fileName);
            } else {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String between(String s, String from, String to) {
        int a = s.indexOf(from) + from.length();
        return s.substring(a, s.indexOf(to, a));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A 64x64 PNG of one colour taken from the image's name. */
    private static byte[] placeholder(String name) throws IOException {
        int rgb = name.hashCode() & 0xffffff | 0x404040;
        int size = 64;
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int o = y * (size * 3 + 1) + 1 + x * 3;
                raw[o] = (byte) (rgb >> 16);
                raw[o + 1] = (byte) (rgb >> 8);
                raw[o + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size);
        ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", ihdr.array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
