// Stand-in for the app's backend server (which can't be had): a small working server on the JDK's
// com.sun.net.httpserver, bound to loopback. The reply envelope is the one written down in the
// javadoc of com.milatec.frame.web.modle.MilaTecResponse.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The app's backend stand-in. Routes are "Area/action" under /api/ (form, query, multipart and
 * ThinkPHP-style path parameters alike); stored files are served under /files/.
 * <p>
 * For tests: {@code BackendServer s = BackendServer.start(0)} (a free port), {@code s.baseUrl()},
 * {@code s.state} (codes, members, orders, ...; see {@link State}), {@code s.stop()}.
 * Back-office steps: Composition/review (com_id, type, price) and Composition/correct (com_id).
 */
public class BackendServer {

    /** A route: returns an {@link Ok}, an {@link Html} page, or throws {@link Fail}. */
    interface Route { Object call(Req r); }

    /** A business failure: code 0 and a message for the user. */
    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    static class Ok {
        final String message;
        final Object data;
        Ok(String message, Object data) { this.message = message; this.data = data; }
    }

    static class Html {
        final String text;
        Html(String text) { this.text = text; }
    }

    static Ok ok(String message, Object data) { return new Ok(message, data); }

    /** An ordered map; numbers become strings (the app reads scalars as strings). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            m.put((String) kv[i], v instanceof Number ? String.valueOf(v) : v == null ? "" : v);
        }
        return m;
    }

    static final int PAGE_SIZE = 10;

    /** Page p (1-based) of a list; past the end an empty list. */
    static <T> List<T> page(List<T> all, int p) {
        int from = Math.max(0, (p - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** One request: its parameters (query, form, multipart fields, path pairs) and uploaded files. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        final String method;
        final String host;

        Req(String method, String host) { this.method = method; this.host = host; }

        /** The parameter, or "" when absent. */
        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** The parameter, or a failure with this message when absent or empty. */
        String need(String key, String message) {
            String v = str(key);
            if (v.isEmpty()) throw new Fail(message);
            return v;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(str("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** An absolute URL of this server for a path ("/files/..."). */
        String abs(String path) { return path == null || path.isEmpty() ? "" : "http://" + host + path; }
    }

    static class Upload {
        final String name, filename, type;
        final byte[] bytes;
        Upload(String name, String filename, String type, byte[] bytes) {
            this.name = name; this.filename = filename; this.type = type; this.bytes = bytes;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    public final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    boolean verbose;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::files);
        AccountApi.register(this, state);
        IndexApi.register(this, state);
        MemberApi.register(this, state);
        OrderApi.register(this, state);
    }

    /** Starts the server on this port (0 = a free one), bound to loopback. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port() + "/api/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.verbose = true;
        System.out.println("[backend] running at " + s.baseUrl());
        for (State.Seed m : s.state.content.members)
            System.out.println("[backend] seeded member " + m.phone + " / " + m.password);
    }

    void route(String path, Route r) { routes.put(path, r); }

    private void api(HttpExchange ex) throws IOException {
        try {
            // "/api/Area/action[/key/value...]": pairs after the action are parameters (ThinkPHP style)
            String[] parts = ex.getRequestURI().getPath().substring("/api/".length()).split("/");
            String path = parts.length >= 2 ? parts[0] + "/" + parts[1] : parts[0];
            Req r = parse(ex);
            for (int i = 2; i + 1 < parts.length; i += 2) r.params.put(parts[i], parts[i + 1]);
            Route route = routes.get(path);
            Object out;
            if (route == null) {
                out = new Fail("接口不存在: " + path);
            } else {
                try {
                    synchronized (state) {
                        out = route.call(r);
                    }
                } catch (Fail f) {
                    out = f;
                }
            }
            if (verbose) System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + r.params.keySet()
                    + " -> " + (out instanceof Fail ? "0 " + ((Fail) out).getMessage() : out instanceof Ok ? "1 " + ((Ok) out).message : "page"));
            if (out instanceof Html) {
                send(ex, 200, "text/html; charset=utf-8", ((Html) out).text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", out instanceof Ok ? 1 : 0);
            body.put("message", out instanceof Ok ? ((Ok) out).message : ((Fail) out).getMessage());
            body.put("data", out instanceof Ok ? ((Ok) out).data : null);
            send(ex, route == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    "{\"code\":0,\"message\":\"服务器错误\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Serves stored files, and plain one-colour images for content: /files/img/RRGGBB.png. */
    private void files(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Matcher img = Pattern.compile("/files/img/([0-9A-Fa-f]{6})\\.png").matcher(path);
        if (img.matches()) {
            byte[] png;
            synchronized (images) {
                png = images.get(img.group(1));
                if (png == null) {
                    BufferedImage bi = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
                    java.awt.Graphics g = bi.getGraphics();
                    g.setColor(new Color(Integer.parseInt(img.group(1), 16)));
                    g.fillRect(0, 0, 320, 200);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(bi, "png", out);
                    images.put(img.group(1), png = out.toByteArray());
                }
            }
            send(ex, 200, "image/png", png);
            return;
        }
        State.StoredFile f;
        synchronized (state) {
            f = state.files.get(path);
        }
        if (f == null) send(ex, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, f.type, f.bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- request parsing ----

    private Req parse(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(ex.getRequestMethod(), host == null ? "localhost:" + port() : host);
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return r;
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.startsWith("multipart/form-data") && b.find()) multipart(body, b.group(1), r);
        else if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.ISO_8859_1), r.params);
        return r;
    }

    private static void form(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    /** multipart/form-data: text parts become parameters, parts with a filename become uploads. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher n = NAME.matcher(head), fn = FILENAME.matcher(head), t = PART_TYPE.matcher(head);
            String name = n.find() ? n.group(1) : "";
            if (fn.find()) r.files.add(new Upload(name, fn.group(1), t.find() ? t.group(1) : "application/octet-stream", data));
            else r.params.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
