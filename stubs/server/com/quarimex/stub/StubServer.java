/*
 * StubServer: a stand-in for the app's backend, written for this project. It is not part of the
 * app and holds no code of the real service. One JDK HTTP server answers every endpoint that
 * com.quarimex.timetravelman.UserInfoService names, under every host name (the build's hosts file
 * maps them all to a loopback address), on that address, port 80 (http) and 443 (https, with the key store named
 * by javax.net.ssl.keyStore or javax.net.ssl.trustStore). State lives in memory; the games,
 * chapters, characters, banners, tags, texts and messages it starts with come from data.json beside
 * this file. Answers are JSON {result, msg, data}: 0 ok, 1000 phone not registered yet, 1001 bad
 * request (wrong SMS code, unknown id), 1004 login expired or missing, 1005 nickname or phone taken.
 * Tests call StubServer.start(); run alone with: java -cp <test classpath> com.quarimex.stub.StubServer
 */
package com.quarimex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Base of every URL the server makes (game files, uploads, pages). */
    static final String BASE = "http://api.app.example/";

    private static StubServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private JsonObject data;
    private boolean reachable = true;
    private String failPart = "";
    private int failStatus;
    private String holdPart = "";
    private int holdMillis;

    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByOpenId = new HashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, List<Comment>> gameComments = new HashMap<>();
    private final Map<Integer, Set<Integer>> gameLikes = new HashMap<>();
    private final List<Reply> replies = new ArrayList<>();
    private final Map<String, Set<Integer>> sysRead = new HashMap<>();
    private final Map<Integer, Set<Integer>> friends = new HashMap<>();
    private final Map<String, String> draws = new HashMap<>();
    private final Set<String> noticeSeen = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> suggestions = new ArrayList<>();
    private final List<String> stats = new ArrayList<>();
    private int nextId;

    static final class User {
        int id;
        String phone = "", name = "", avatar = "", sign = "";
        int signType;
    }

    static final class Post {
        int id, userId, type, tag, time, views;
        String title, content, desc;
        List<String> images;
        final Set<Integer> likes = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id, userId, time;
        String content;
    }

    /** A reply message: someone commented on a post of toUser. */
    static final class Reply {
        int postId, toUser, time;
        String title;
        boolean read;
    }

    /** One request: its path, merged query/form/multipart fields, cookie values and uploaded files. */
    static final class Req {
        String host, path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> cookie = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private StubServer() {
        reset();
    }

    /** System property (an object, not a string) holding the stopper of the server that owns the ports. */
    private static final String OWNER = "com.quarimex.stub.owner";

    /** Stops this instance's listeners, freeing the ports. */
    private Runnable stopper;

    /**
     * Starts the server and returns the running instance. Its threads are daemons, so they never
     * keep a JVM alive on their own. Robolectric loads this class once per sandbox (per SDK and
     * graphics mode) while the ports are the JVM's: a start in another sandbox stops the owner's
     * listeners and starts its own, with fresh state.
     */
    public static synchronized StubServer start() {
        Object owner = System.getProperties().get(OWNER);
        if (running != null && owner == running.stopper) return running;
        if (owner instanceof Runnable) ((Runnable) owner).run();
        final StubServer server = new StubServer();
        final Exception[] failure = new Exception[1];
        // Threads inherit the daemon flag, so the servers' dispatcher threads are made from a daemon.
        Thread starter = new Thread(() -> {
            try {
                server.listen();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw new IllegalStateException("StubServer could not start: " + failure[0], failure[0]);
        running = server;
        System.getProperties().put(OWNER, server.stopper);
        return server;
    }

    private void listen() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4, job -> {
            Thread t = new Thread(job, "StubServer");
            t.setDaemon(true);
            return t;
        });
        // The address the hosts file gives the backend's names (127.0.0.1 unless a run sets another).
        InetAddress address = InetAddress.getByName("api.app.example");
        HttpServer http = HttpServer.create(new InetSocketAddress(address, Integer.getInteger("stub.http.port", 80)), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        SSLContext ssl = sslContext();
        HttpsServer https = null;
        if (ssl != null) {
            https = HttpsServer.create(new InetSocketAddress(address, Integer.getInteger("stub.https.port", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::serve);
            https.setExecutor(pool);
            https.start();
        }
        HttpServer secure = https;
        stopper = () -> {
            http.stop(0);
            if (secure != null) secure.stop(0);
            pool.shutdown();
        };
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("StubServer listening on ports 80 and 443");
        Thread.currentThread().join();
    }

    // ---- accessors for tests ----

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes this the last SMS code sent to this phone (a real one may start with 0). */
    public synchronized void setSmsCode(String phone, String code) {
        smsCodes.put(phone, code);
    }

    /** How many files have been uploaded so far. */
    public synchronized int uploadCount() {
        return uploads.size();
    }

    /** Forgets every login token, so the next request with one gets 1004. */
    public synchronized void expireSessions() {
        usersByToken.clear();
    }

    /** false: every connection is closed without an answer, as if the server were unreachable. */
    public synchronized void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /** Non-zero: every request on a path that contains this part gets this HTTP status and no result. */
    public synchronized void failPath(String part, int status) {
        failPart = part;
        failStatus = status;
    }

    /** Non-zero: every request on a path that contains this part is answered this many ms late. */
    public synchronized void holdPath(String part, int millis) {
        holdPart = part;
        holdMillis = millis;
    }

    /** The feedback texts received, oldest first. */
    public synchronized List<String> suggestions() {
        return new ArrayList<>(suggestions);
    }

    /** The stat events received, oldest first. */
    public synchronized List<String> stats() {
        return new ArrayList<>(stats);
    }

    /** A user's profile as the server holds it (name, avatar, phone, sign, sign_type), or null. */
    public synchronized Map<String, Object> userInfo(int id) {
        User u = usersById.get(id);
        return u == null ? null : m("name", u.name, "avatar", u.avatar, "phone", u.phone, "sign", u.sign, "sign_type", u.signType);
    }

    /**
     * Answers one request as if it came over HTTP with this session token and these fields
     * (name, value, ...): lets a test make users ("user/login") and posts, and read what is held.
     */
    public synchronized JsonObject request(String path, String token, String... fields) {
        Req r = new Req();
        r.host = "api.app.example";
        r.path = path;
        r.cookie.put("token", token);
        for (int i = 0; i + 1 < fields.length; i += 2) r.p.put(fields[i], fields[i + 1]);
        return gson.toJsonTree(answer(r)).getAsJsonObject();
    }

    /** Drops all state and reloads data.json. */
    public synchronized void reset() {
        data = loadData();
        for (Map<?, ?> m : new Map<?, ?>[]{usersByPhone, usersByOpenId, usersById, usersByToken, smsCodes, posts,
                gameComments, gameLikes, sysRead, friends, draws, uploads}) {
            m.clear();
        }
        replies.clear();
        noticeSeen.clear();
        suggestions.clear();
        stats.clear();
        nextId = 10001;
        reachable = true;
        failStatus = 0;
        holdMillis = 0;
    }

    // ---- plumbing ----

    private JsonObject loadData() {
        String name = "com/quarimex/stub/data.json";
        try {
            InputStream in = StubServer.class.getClassLoader().getResourceAsStream(name);
            if (in == null) {
                String prop = System.getProperty("stub.data");
                File f = prop != null ? new File(prop) : null;
                for (File dir = new File("").getAbsoluteFile(); f == null && dir != null; dir = dir.getParentFile()) {
                    File c = new File(dir, "stubs/server/" + name);
                    if (c.isFile()) f = c;
                }
                if (f == null) throw new IOException("data.json not found; set -Dstub.data=<path>");
                in = new FileInputStream(f);
            }
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return gson.fromJson(r, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private SSLContext sslContext() throws Exception {
        String path = System.getProperty("javax.net.ssl.keyStore", System.getProperty("javax.net.ssl.trustStore"));
        if (path == null || !new File(path).isFile()) return null;
        char[] pw = System.getProperty(System.getProperty("javax.net.ssl.keyStore") != null
                ? "javax.net.ssl.keyStorePassword" : "javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pw);
        } catch (IOException e) {
            ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(path)) {
                ks.load(in, pw);
            }
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            int hold;
            synchronized (this) {
                hold = r.path.contains(holdPart) ? holdMillis : 0;
            }
            if (hold > 0) {
                try {
                    Thread.sleep(hold);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            Object answer;
            synchronized (this) {
                if (!reachable) {
                    ex.close();
                    return;
                }
                if (failStatus != 0 && r.path.contains(failPart)) {
                    ex.sendResponseHeaders(failStatus, -1);
                    return;
                }
                answer = answer(r);
            }
            byte[] body;
            String type;
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = r.path.endsWith(".html") || body.length > 0 && body[0] == '<' ? "text/html; charset=utf-8"
                        : body.length > 0 && body[0] == '{' ? "application/json; charset=utf-8" : "image/png";
            } else if (answer == null) {
                body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + r.path + "</title></head><body><p>"
                        + r.host + "/" + r.path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] body = gson.toJson(res(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String target = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("^[a-z]+://[^/]*", "");
        r.path = URLDecoder.decode(target, "UTF-8").replaceAll("/+", "/").replaceAll("^/|/$", "");
        form(ex.getRequestURI().getRawQuery(), r.p);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String kv : cookie.split(";")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.cookie.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(buf.toByteArray(), StandardCharsets.UTF_8), r.p);
        } else if (type.startsWith("multipart/")) {
            multipart(buf.toByteArray(), type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body; parts with a filename go to files (by file name), others to fields. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4).replaceAll("\r\n$", "");
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                r.files.put(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), bytes);
            } else {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> res(int result, String msg) {
        return m("result", result, "msg", msg);
    }

    private static Map<String, Object> ok(Object data) {
        return m("result", 0, "msg", "ok", "data", data);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static <T> List<T> page(List<T> list, Req r) {
        int start = Math.max(0, r.i("start", 0));
        int count = r.i("count", 20);
        if (count <= 0) count = 20;
        return new ArrayList<>(list.subList(Math.min(start, list.size()), Math.min(list.size(), start + count)));
    }

    /** The user the Cookie token names, or null when none is sent or it is unknown. */
    private User user(Req r) {
        User u = usersByToken.get(r.cookie.getOrDefault("token", ""));
        String id = r.cookie.getOrDefault("user_id", "");
        return u != null && (id.isEmpty() || id.equals(String.valueOf(u.id))) ? u : null;
    }

    /** True when the request carries a token that no session has (answer 1004). */
    private boolean expired(Req r) {
        return !r.cookie.getOrDefault("token", "").isEmpty() && user(r) == null;
    }

    /** Who is asking: the user, or the device for visitors. */
    private String viewer(Req r) {
        User u = user(r);
        return u != null ? "u" + u.id : "d" + r.cookie.getOrDefault("device_id", "");
    }

    private Map<String, Object> login(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        usersByToken.put(token, u);
        return ok(m("user_id", u.id, "token", token, "phone", u.phone, "name", u.name, "avatar", u.avatar));
    }

    /** A new user with the request's name and avatar, or null when the name is empty or taken (answer 1005). */
    private User newUser(Req r) {
        if (r.s("name").isEmpty() || nameTaken(r.s("name"), null)) return null;
        User u = new User();
        u.id = nextId++;
        u.name = r.s("name");
        u.avatar = r.s("avatar").isEmpty() ? img("avatar_default") : r.s("avatar");
        usersById.put(u.id, u);
        return u;
    }

    /** A new comment of the user with the request's content. */
    private Comment newComment(User u, Req r) {
        Comment c = new Comment();
        c.id = nextId++;
        c.userId = u.id;
        c.time = now();
        c.content = r.s("content");
        return c;
    }

    private boolean nameTaken(String name, User self) {
        for (User u : usersById.values()) if (u != self && u.name.equals(name)) return true;
        return false;
    }

    private boolean codeOk(Req r) {
        String code = smsCodes.get(r.s("phone"));
        return code != null && code.equals(r.s("code"));
    }

    private JsonObject game(int id) {
        for (JsonElement g : data.getAsJsonArray("games")) {
            if (g.getAsJsonObject().get("game_id").getAsInt() == id) return g.getAsJsonObject();
        }
        return null;
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null) for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
        return list;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    // ---- the endpoints ----

    private Object answer(Req r) {
        String[] seg = r.path.split("/");
        if (r.path.startsWith("files/")) return file(r, seg);
        if (r.host.startsWith("images.") || r.host.startsWith("pic.") || r.path.matches(".*\\.(png|jpe?g|gif|webp)$")) {
            return png(r.path);
        }
        User u = user(r);
        switch (r.path) {
            // ---- login, registration, profile ----
            case "user/phone/code": {
                if (r.s("phone").isEmpty()) return res(1001, "no phone");
                // The code is only kept in smsCodes for codeOk and lastSmsCode to read; no SMS is
                // sent, as the real service would send one.
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(r.s("phone"), code);
                return res(0, "sent");
            }
            case "user/phone/validate_login": {
                if (!codeOk(r)) return res(1001, "wrong code");
                User known = usersByPhone.get(r.s("phone"));
                if (known == null) return res(1000, "not registered");
                smsCodes.remove(r.s("phone"));
                return login(known);
            }
            case "user/phone/validate_register": {
                if (!codeOk(r)) return res(1001, "wrong code");
                User known = usersByPhone.get(r.s("phone"));
                if (known == null) {
                    known = newUser(r);
                    if (known == null) return res(1005, "name taken");
                    known.phone = r.s("phone");
                    usersByPhone.put(known.phone, known);
                }
                smsCodes.remove(r.s("phone"));
                return login(known);
            }
            case "user/phone/validate": {
                if (u == null) return res(1004, "login expired");
                if (!codeOk(r)) return res(1001, "wrong code");
                User other = usersByPhone.get(r.s("phone"));
                if (other != null && other != u) return res(1005, "phone taken");
                usersByPhone.remove(u.phone);
                u.phone = r.s("phone");
                usersByPhone.put(u.phone, u);
                smsCodes.remove(r.s("phone"));
                return res(0, "bound");
            }
            case "user/login": {
                String key = r.s("type") + ":" + r.s("open_id");
                User known = usersByOpenId.get(key);
                if (known == null) {
                    if (r.s("open_id").isEmpty()) return res(1001, "no open_id");
                    known = newUser(r);
                    if (known == null) return res(1005, "name taken");
                    usersByOpenId.put(key, known);
                }
                return login(known);
            }
            case "game/anonymous/login":
                return ok(m("device_id", r.cookie.getOrDefault("device_id", "")));
            case "user/update/name":
                if (u == null) return res(1004, "login expired");
                if (r.s("name").isEmpty()) return res(1001, "no name");
                if (nameTaken(r.s("name"), u)) return res(1005, "name taken");
                u.name = r.s("name");
                return res(0, "ok");
            case "user/update/avatar":
                if (u == null) return res(1004, "login expired");
                if (r.s("avatar").isEmpty()) return res(1001, "no avatar");
                u.avatar = r.s("avatar");
                return res(0, "ok");
            case "user/update/sign":
                if (u == null) return res(1004, "login expired");
                u.signType = r.i("sign_type", 0);
                u.sign = r.s("sign");
                return res(0, "ok");
            case "user/sign/colors":
                return ok(data.get("sign_colors"));
            case "game/misc/image_upload": {
                if (expired(r)) return res(1004, "login expired");
                if (r.files.isEmpty()) return res(1001, "no file");
                List<String> urls = new ArrayList<>();
                for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                    String path = "files/up/" + (uploads.size() + 1) + "/" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                    uploads.put(path, f.getValue());
                    urls.add(BASE + path);
                }
                return ok(urls);
            }
            // ---- app-wide ----
            case "product/misc/loading": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("loading")) {
                    JsonObject o = e.getAsJsonObject();
                    list.add(m("id", o.get("id").getAsInt(), "p", o.get("p").getAsInt(), "i", strings(o.get("i")),
                            "st", now() - 86400, "et", now() + 30 * 86400));
                }
                return ok(list);
            }
            case "game/msg/user_guide":
                return ok(m("url", str(data, "guide")));
            case "game/misc/app/share":
                return ok(data.get("app_share"));
            case "game/misc/suggest":
                if (expired(r)) return res(1004, "login expired");
                if (r.s("content").isEmpty()) return res(1001, "empty");
                suggestions.add(r.s("content"));
                return res(0, "ok");
            case "game/stat/normal":
                stats.add(r.s("event"));
                return res(0, "ok");
            case "game/update/info":
                return ok(r.i("ver", 0) < data.get("app_version").getAsInt() ? str(data, "update_text") : "");
            case "game/misc/chap_engine":
                return ok(m("version", data.get("engine_version").getAsInt(), "url", BASE + "files/engine/game_app.html"));
            case "game/msg/default_msg":
                return ok(noticeSeen.add(viewer(r)) ? str(data, "notice") : "");
            case "game/misc/main_page":
                return ok(data.get("main_page"));
            case "game/misc/text_banner":
                return ok(data.get("text_banner"));
            // ---- characters ----
            case "game/characters": {
                if (expired(r)) return res(1004, "login expired");
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("characters")) {
                    JsonObject c = gson.fromJson(e, JsonObject.class);
                    int id = c.get("id").getAsInt();
                    c.addProperty("url", BASE + "www/html/character.html?char_id=" + id);
                    c.addProperty("moment_url", BASE + "www/html/moment.html?char_id=" + id);
                    c.addProperty("share_url", BASE + "www/html/share.html?char_id=" + id);
                    c.addProperty("share_icon", str(c, "icon"));
                    c.addProperty("friend", u != null && friends.getOrDefault(u.id, new HashSet<Integer>()).contains(id) ? 1 : 0);
                    list.add(c);
                }
                return ok(list);
            }
            case "game/character/friend":
            case "game/character/share": {
                if (u == null) return res(1004, "login expired");
                int id = r.i("char_id", 0);
                boolean known = false;
                for (JsonElement e : data.getAsJsonArray("characters")) known |= e.getAsJsonObject().get("id").getAsInt() == id;
                if (!known) return res(1001, "no such character");
                friends.computeIfAbsent(u.id, k -> new HashSet<>()).add(id);
                return res(0, "ok");
            }
            case "game/mojo": {
                if (expired(r)) return res(1004, "login expired");
                String type = String.valueOf(r.i("type", 0));
                List<String> pool = strings(data.getAsJsonObject("mojo").get(type));
                if (pool.isEmpty()) return res(1001, "no such type");
                String key = viewer(r) + "|" + type + "|" + new SimpleDateFormat("yyyyMMdd").format(new Date());
                if (!draws.containsKey(key)) draws.put(key, pool.get(random.nextInt(pool.size())));
                List<String> one = new ArrayList<>();
                one.add(draws.get(key));
                return ok(one);
            }
            // ---- messages ----
            case "game/msg/sys/list": {
                if (expired(r)) return res(1004, "login expired");
                Set<Integer> read = sysRead.getOrDefault(viewer(r), new HashSet<Integer>());
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("sys_messages")) {
                    if (!read.contains(e.getAsJsonObject().get("id").getAsInt())) list.add(e);
                }
                return ok(list);
            }
            case "game/msg/sys/read":
                if (expired(r)) return res(1004, "login expired");
                sysRead.computeIfAbsent(viewer(r), k -> new HashSet<>()).add(r.i("msg_id", 0));
                return res(0, "ok");
            case "game/msg/post/list": {
                if (u == null) return res(1004, "login expired");
                List<Object> list = new ArrayList<>();
                for (int i = replies.size() - 1; i >= 0; i--) {
                    Reply x = replies.get(i);
                    if (x.toUser == u.id && !x.read) {
                        list.add(m("title", x.title, "time", x.time, "url", postUrl(x.postId), "post_id", x.postId));
                    }
                }
                return ok(page(list, r));
            }
            case "game/msg/post/read":
                if (u == null) return res(1004, "login expired");
                for (Reply x : replies) if (x.toUser == u.id && x.postId == r.i("post_id", 0)) x.read = true;
                return res(0, "ok");
            // ---- games ----
            case "game/list": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("games")) {
                    JsonObject g = e.getAsJsonObject();
                    int id = g.get("game_id").getAsInt();
                    List<String> tags = strings(g.get("tags"));
                    list.add(m("game_id", id, "title", str(g, "title"), "author", str(g, "author"), "latest", latest(g),
                            "tag", tags.isEmpty() ? "" : tags.get(0), "banner", img("game" + id + "_banner"),
                            "like_count", likeCount(g), "comment_count", comments(id).size()));
                }
                return ok(list);
            }
            case "game/misc/banner":
                return ok(data.get("banners"));
            case "game/detail": {
                JsonObject g = game(r.i("game_id", 0));
                if (g == null) return res(1001, "no such game");
                return ok(detail(g));
            }
            case "game/comment/hot":
            case "game/comment/list": {
                int id = r.i("game_id", 0);
                if (game(id) == null) return res(1001, "no such game");
                List<Comment> all = comments(id);
                List<Object> list = new ArrayList<>();
                for (int i = all.size() - 1; i >= 0; i--) {
                    Comment c = all.get(i);
                    User w = usersById.get(c.userId);
                    list.add(m("comment_id", c.id, "user_id", c.userId, "name", w.name, "avatar", w.avatar,
                            "content", c.content, "comment_time", c.time));
                }
                Map<String, Object> out = ok(page(list, r));
                out.put("count", all.size());
                return out;
            }
            case "game/comment/add": {
                if (u == null) return res(1004, "login expired");
                if (game(r.i("game_id", 0)) == null) return res(1001, "no such game");
                if (r.s("content").isEmpty()) return res(1001, "empty");
                gameComments.computeIfAbsent(r.i("game_id", 0), k -> new ArrayList<>()).add(newComment(u, r));
                return res(0, "ok");
            }
            case "game/comment/remove": {
                if (u == null) return res(1004, "login expired");
                List<Comment> all = comments(r.i("game_id", 0));
                for (Comment c : all) {
                    if (c.id == r.i("comment_id", 0)) {
                        if (c.userId != u.id) return res(1001, "not yours");
                        all.remove(c);
                        return res(0, "ok");
                    }
                }
                return res(1001, "no such comment");
            }
            case "game/like/status":
            case "game/like/add":
            case "game/like/remove": {
                if (u == null) return res(1004, "login expired");
                int id = r.i("game_id", 0);
                if (game(id) == null) return res(1001, "no such game");
                Set<Integer> likes = gameLikes.computeIfAbsent(id, k -> new HashSet<>());
                if (r.path.endsWith("add")) likes.add(u.id);
                if (r.path.endsWith("remove")) likes.remove(u.id);
                Map<String, Object> out = res(0, "ok");
                out.put("status", likes.contains(u.id) ? 1 : 0);
                return out;
            }
            // ---- forum ----
            case "game/discuss/tags":
                return ok(data.get("tags"));
            case "game/discuss/post/list":
            case "game/discuss/post/own": {
                boolean own = r.path.endsWith("own");
                if (own && u == null) return res(1004, "login expired");
                List<Object> list = new ArrayList<>();
                List<Post> all = new ArrayList<>(posts.values());
                for (int i = all.size() - 1; i >= 0; i--) {
                    Post x = all.get(i);
                    if (own ? x.userId == u.id : x.type == r.i("type", x.type) && (r.i("tag", 0) == 0 || x.tag == r.i("tag", 0))) {
                        list.add(postItem(x));
                    }
                }
                return ok(page(list, r));
            }
            case "game/discuss/post/add": {
                if (u == null) return res(1004, "login expired");
                if (r.s("title").isEmpty() || r.s("content").isEmpty()) return res(1001, "empty");
                Post x = new Post();
                x.id = nextId++;
                x.userId = u.id;
                x.type = r.i("type", 0);
                x.tag = r.i("tag", 0);
                x.time = now();
                x.title = r.s("title");
                x.content = r.s("content");
                StringBuilder text = new StringBuilder();
                x.images = new ArrayList<>();
                JsonArray parts;
                try {
                    parts = gson.fromJson(x.content, JsonArray.class);
                } catch (RuntimeException e) {
                    parts = null;
                }
                if (parts == null) {
                    text.append(x.content);
                } else {
                    for (JsonElement e : parts) {
                        JsonObject o = e.getAsJsonObject();
                        if (o.has("t") && o.get("t").getAsInt() == 1) x.images.add(str(o, "c"));
                        else text.append(str(o, "c"));
                    }
                }
                x.desc = text.length() > 60 ? text.substring(0, 60) : text.toString();
                if (x.images.isEmpty()) x.images.add("");
                posts.put(x.id, x);
                return ok(m("post_id", x.id, "url", postUrl(x.id)));
            }
            case "game/discuss/post/remove": {
                if (u == null) return res(1004, "login expired");
                Post x = posts.get(r.i("post_id", 0));
                if (x == null) return res(1001, "no such post");
                if (x.userId != u.id) return res(1001, "not yours");
                posts.remove(x.id);
                return res(0, "ok");
            }
            case "game/discuss/post/detail": {
                if (expired(r)) return res(1004, "login expired");
                Post x = posts.get(r.i("post_id", 0));
                if (x == null) return res(1001, "no such post");
                x.views++;
                Map<String, Object> item = postItem(x);
                item.put("content", x.content);
                return ok(item);
            }
            case "game/discuss/post/like":
            case "game/discuss/post/like/status": {
                if (u == null) return res(1004, "login expired");
                Post x = posts.get(r.i("post_id", 0));
                if (x == null) return res(1001, "no such post");
                if (r.path.endsWith("like")) {
                    if (r.i("status", 1) == 1) x.likes.add(u.id);
                    else x.likes.remove(u.id);
                    return res(0, "ok");
                }
                return ok(x.likes.contains(u.id) ? 1 : 0);
            }
            case "game/discuss/post/comment/list": {
                if (expired(r)) return res(1004, "login expired");
                Post x = posts.get(r.i("post_id", 0));
                if (x == null) return res(1001, "no such post");
                List<Object> list = new ArrayList<>();
                for (Comment c : x.comments) {
                    User w = usersById.get(c.userId);
                    list.add(m("comment_id", c.id, "user_id", c.userId, "user_name", w.name, "user_avatar", w.avatar,
                            "content", c.content, "create_time", c.time));
                }
                return ok(page(list, r));
            }
            case "game/discuss/post/comment/add": {
                if (u == null) return res(1004, "login expired");
                Post x = posts.get(r.i("post_id", 0));
                if (x == null) return res(1001, "no such post");
                if (r.s("content").isEmpty()) return res(1001, "empty");
                Comment c = newComment(u, r);
                x.comments.add(c);
                if (x.userId != u.id) {
                    Reply reply = new Reply();
                    reply.postId = x.id;
                    reply.toUser = x.userId;
                    reply.time = c.time;
                    reply.title = u.name + " 回复了你的话题：" + x.title;
                    replies.add(reply);
                }
                return res(0, "ok");
            }
            default:
                return null;
        }
    }

    private Map<String, Object> postItem(Post x) {
        User w = usersById.get(x.userId);
        return m("id", x.id, "post_id", x.id, "type", x.type, "tag", x.tag, "title", x.title, "desc", x.desc,
                "user_id", x.userId, "user_name", w.name, "user_avatar", w.avatar, "create_time", x.time,
                "view_count", x.views, "comment_count", x.comments.size(), "like_count", x.likes.size(),
                "images", x.images, "url", postUrl(x.id));
    }

    private static String postUrl(int id) {
        return "http://h5.example/post/" + id;
    }

    private static String img(String name) {
        return "http://images.example/img/" + name + ".png";
    }

    private static String latest(JsonObject g) {
        JsonArray ch = g.getAsJsonArray("chapters");
        return ch.size() == 0 ? "" : str(ch.get(ch.size() - 1).getAsJsonObject(), "name");
    }

    private int likeCount(JsonObject g) {
        return g.get("like_count").getAsInt() + gameLikes.getOrDefault(g.get("game_id").getAsInt(), new HashSet<Integer>()).size();
    }

    /** The comments held for a game, oldest first (an empty list when it has none). */
    private List<Comment> comments(int gameId) {
        return gameComments.getOrDefault(gameId, new ArrayList<Comment>());
    }

    private String gameFiles(int id) {
        return BASE + "files/game/" + id + "/";
    }

    private Map<String, Object> detail(JsonObject g) {
        int id = g.get("game_id").getAsInt();
        List<Object> chapters = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            int chap = c.get("chap_id").getAsInt();
            List<String> images = new ArrayList<>();
            images.add(img("chap" + chap + "_1"));
            images.add(img("chap" + chap + "_2"));
            chapters.add(m("chap_id", chap, "index", c.get("index").getAsInt(), "name", str(c, "name"), "desc", str(c, "desc"),
                    "create_time", c.get("create_time").getAsInt(), "url", gameFiles(id) + "chapter/" + chap,
                    "web_url", BASE + "www/html/chapter.html?chap_id=" + chap, "images", images));
        }
        List<Object> characters = new ArrayList<>();
        for (String image : strings(g.get("characters"))) characters.add(m("image", image));
        return m("game_id", id, "title", str(g, "title"), "author", str(g, "author"), "latest", latest(g),
                "cover", img("game" + id + "_cover"), "local_cover", img("game" + id + "_local_cover"),
                "pass_desc", str(g, "pass_desc"), "update_time", g.get("update_time").getAsInt(),
                "like_count", likeCount(g), "comment_count", comments(id).size(),
                "tags", strings(g.get("tags")), "chapters", chapters, "characters", characters,
                "info_url", gameFiles(id) + "info", "share_title", str(g, "share_title"),
                "share_content", str(g, "share_content"), "share_icon", img("game" + id + "_share"),
                "share_url", BASE + "www/html/game.html?game_id=" + id);
    }

    /** Game files for the download pipeline, the HTML engine, and uploaded files. */
    private Object file(Req r, String[] seg) {
        if (r.path.startsWith("files/up/")) return uploads.get(r.path);
        if (r.path.equals("files/engine/game_app.html")) {
            // The engine served here is an empty page that carries only the version in its title,
            // so nothing in it runs.
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>game engine "
                    + data.get("engine_version") + "</title></head><body></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        JsonObject g = seg.length >= 4 ? game(Integer.parseInt(seg[2].replaceAll("\\D", "0"))) : null;
        if (g == null) return null;
        String res = gameFiles(g.get("game_id").getAsInt()) + "res/";
        if (seg[3].equals("info")) {
            List<Object> cg = new ArrayList<>();
            cg.add(m("id", 1, "index", 1, "image", res + "cg1.png", "name", "CG 1"));
            return gson.toJson(m("cover", res + "cover.png", "dialog_url", res + "dialog.png", "name_url", res + "name.png",
                    "option_url", res + "option.png", "comp", res + "comp.png", "cg", cg,
                    "numbers", new ArrayList<Object>())).getBytes(StandardCharsets.UTF_8);
        }
        if (seg[3].equals("res") && seg.length == 5) return png(r.path);
        if (seg[3].equals("chapter") && seg.length == 5) {
            for (JsonElement e : g.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject();
                if (String.valueOf(c.get("chap_id").getAsInt()).equals(seg[4])) {
                    List<String> list = new ArrayList<>();
                    list.add(res + "bg_" + seg[4] + ".png");
                    list.add(res + "role_" + seg[4] + ".png");
                    return gson.toJson(m("chap_id", c.get("chap_id").getAsInt(), "name", str(c, "name"), "RES", list,
                            "lines", c.get("lines"))).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** A 64x64 PNG of one colour picked from the name, so each image URL shows something. */
    static byte[] png(String name) {
        int rgb = name.hashCode() | 0x404040;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < 64; y++) {
                    z.write(0);
                    for (int x = 0; x < 64; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }
}
