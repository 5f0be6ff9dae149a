// Backend stand-in for tests and the start: the app's one backend, which cannot be had here, as a
// small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1:18765, the port in R.string.app_host.
// It speaks the app's protocol: a form POST to /<controller> with one field "content" =
// CryptoUtils.encrypt(JSON of the call's parameters, the action in "m"), answered with
// CryptoUtils.encrypt of {code, msg, data} (Actions). It also takes the uploads (/upload/file,
// /upload/avatar), serves them back (/download/<id>) and shows contract.action,
// contractImg.action and the /h5/ pages the app names. Tests and the start call start()
// in-process; reset() re-seeds the store.
package com.lorlatra.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlatra.app.display.CryptoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final int PORT = 18765;
    private static BackendServer running;

    /** Null when the port is served by a copy of this class from another class loader of this JVM. */
    private final HttpServer http;
    private final ExecutorService pool;
    final Store store = new Store();
    private final Actions actions = new Actions(store);

    private BackendServer(HttpServer http) {
        this.http = http;
        this.pool = http == null ? null : Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        if (http != null) {
            store.seed();
            http.createContext("/", this::handle);
            http.setExecutor(pool);
            http.start();
        }
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer(HttpServer.create(
                        new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0));
            } catch (BindException e) {
                // Robolectric loads its own copy of this class: that copy reaches the one serving.
                running = new BackendServer(null);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public synchronized void stop() {
        if (http == null) {
            control("stop", "");
        } else {
            http.stop(0);
            pool.shutdownNow();
        }
        synchronized (BackendServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** Drops what the tests stored and seeds the store again. */
    public void reset() {
        if (http == null) {
            control("reset", "");
        } else {
            store.seed();
        }
    }

    /** Billing: an order is unpaid unless a test marks it paid here. False for an unknown order. */
    public static boolean markPaid(String orderId) {
        BackendServer s = start();
        if (s.http == null) {
            return "true".equals(control("paid", orderId));
        }
        synchronized (s.store) {
            return s.actions.markPaid(orderId);
        }
    }

    /** The last sign-in (or e-mail) code issued for this phone number or address, or null. */
    public static String lastCode(String phone) {
        BackendServer s = start();
        if (s.http == null) {
            String code = control("code", phone);
            return code.isEmpty() ? null : code;
        }
        synchronized (s.store) {
            return s.store.codes.get(phone);
        }
    }

    private static String control(String op, String arg) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/_control/" + op
                    + "?arg=" + URLEncoder.encode(arg, "UTF-8")).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("_control/")) {
                String op = path.substring(9), arg = query.getOrDefault("arg", "");
                String out;
                synchronized (store) {
                    out = op.equals("reset") ? "" : op.equals("paid") ? String.valueOf(actions.markPaid(arg))
                            : store.codes.getOrDefault(arg, "");
                    if (op.equals("reset")) {
                        store.seed();
                    }
                }
                send(ex, 200, "text/plain", out);
                if (op.equals("stop")) {
                    new Thread(this::stop).start();
                }
            } else if (path.startsWith("upload")) {
                byte[] file = multipartFile(ex.getRequestHeaders().getFirst("Content-Type"), body);
                JsonObject reply = new JsonObject();
                if (file == null) {
                    reply.addProperty("code", 1001);
                    reply.addProperty("msg", "缺少上传文件");
                } else {
                    String id;
                    synchronized (store) {
                        id = store.putFile(file);
                    }
                    reply.addProperty("code", 1);
                    reply.addProperty("msg", "上传成功");
                    JsonObject data = new JsonObject();
                    data.addProperty(id, id);
                    reply.add("data", data);
                }
                send(ex, 200, "text/plain", CryptoUtils.encrypt(reply.toString()));
            } else if (path.startsWith("download/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring(9));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found");
                } else {
                    ex.getResponseHeaders().set("Content-Type", file.length > 1 && file[0] == (byte) 0x89
                            ? "image/png" : "image/jpeg");
                    ex.sendResponseHeaders(200, file.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(file);
                    }
                }
            } else if (path.equals("contract.action") || path.equals("contractImg.action")) {
                String html;
                synchronized (store) {
                    html = actions.contractPage(path.equals("contract.action"), query);
                }
                send(ex, 200, "text/html; charset=utf-8", html);
            } else if (path.startsWith("h5/")) {
                String html;
                synchronized (store) {
                    html = actions.webPage(path.substring(3), query);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? "not found" : html);
            } else if (path.endsWith(".action")) {
                Map<String, String> fields = form(new String(body, StandardCharsets.UTF_8));
                fields.putAll(query);
                String content = fields.get("content");
                JsonObject params = content == null ? new JsonObject()
                        : JsonParser.parseString(CryptoUtils.decrypt(content)).getAsJsonObject();
                JsonObject reply;
                synchronized (store) {
                    reply = actions.call(path, params);
                }
                send(ex, reply == null ? 404 : 200, "text/plain",
                        reply == null ? "unknown action" : CryptoUtils.encrypt(reply.toString()));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** The bytes of the first part of a multipart body that carries a filename. */
    private static byte[] multipartFile(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        byte[] delimiter = ("--" + contentType.substring(b + 9).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                return null;
            }
            int next = indexOf(body, delimiter, headerEnd);
            if (next < 0) {
                return null;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                return Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            }
            start = next;
        }
        return null;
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
}
