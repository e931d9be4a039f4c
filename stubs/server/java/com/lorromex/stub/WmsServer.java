/*
 * Stand-in for the GAC WMS back end (and its TMS login, version file and APK download), used by runs and tests.
 * Plain HTTP on 127.0.0.1 over an in-memory warehouse (Store, seeded from wms-seed.json):
 *   POST /ems/api/public/gbl/app/app.do            form cmd + reqData (login: userName, password, cmd=login, reqData)
 *                                                  → {"Status":"Y"|"N","Msg":"…","ResData":"<message or JSON text>"}
 *   GET  /ems/resources/uploadingImage/g7wms.version → {"data":{"buildVersionNo":"…"}}
 *   GET  /app/smapp.apk                             → a small generated APK (zip) file
 *   POST /ems/api/public/miniApp/common/login       TMS login: code, password, userType, channel (form text)
 * Start alone: java com.lorromex.stub.WmsServer [port]   (default 8080; 0 = a free port)
 */
package com.lorromex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WmsServer {
    public static final String APP_PATH = "/ems/api/public/gbl/app/app.do";
    public static final String VERSION_PATH = "/ems/resources/uploadingImage/g7wms.version";
    public static final String APK_PATH = "/app/smapp.apk";
    public static final String TMS_LOGIN_PATH = "/ems/api/public/miniApp/common/login";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Api.Command> commands = new HashMap<>();
    private final Map<String, Integer> refusals = new HashMap<>();
    private final byte[] apk = makeApk();

    private WmsServer(int port, Store store) throws IOException {
        this.store = store;
        MoveCommands.register(commands);
        StockCommands.register(commands);
        CheckCommands.register(commands);
        CarrierCommands.register(commands);
        ShippingCommands.register(commands);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh store from the seed file. */
    public static WmsServer start(int port) {
        try {
            return new WmsServer(port, Store.load());
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the WMS stand-in on port " + port, e);
        }
    }

    /** "http://127.0.0.1:PORT": the base URL for gacwms.server and gacwms.tms; + APK_PATH for gacwms.apk. */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public int port() { return http.getAddress().getPort(); }

    /** The live warehouse; synchronize on it when reading or changing it while the app runs. */
    public Store store() { return store; }

    /** The version the version file announces (the app is 22). */
    public void setBuildVersionNo(String v) { synchronized (store) { store.buildVersionNo = v; } }

    public void stop() { http.stop(0); }

    /** Tests: the next `times` requests of this command fail as the back end does when it is down (Status N). */
    public void refuseNext(String cmd, int times) { synchronized (store) { refusals.put(cmd, times); } }

    public static void main(String[] args) throws InterruptedException {
        WmsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("GAC WMS stand-in listening at " + s.url());
        System.out.println("  app:     " + s.url() + APP_PATH);
        System.out.println("  version: " + s.url() + VERSION_PATH);
        System.out.println("  apk:     " + s.url() + APK_PATH);
        System.out.println("  tms:     " + s.url() + TMS_LOGIN_PATH);
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (APP_PATH.equals(path) && "POST".equals(method)) {
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(app(form(body(ex)))).getBytes(StandardCharsets.UTF_8));
            } else if (TMS_LOGIN_PATH.equals(path) && "POST".equals(method)) {
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(tmsLogin(body(ex))).getBytes(StandardCharsets.UTF_8));
            } else if (VERSION_PATH.equals(path) && "GET".equals(method)) {
                String v;
                synchronized (store) { v = store.buildVersionNo; }
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(Store.map("data", Store.map("buildVersionNo", v))).getBytes(StandardCharsets.UTF_8));
            } else if (APK_PATH.equals(path) && "GET".equals(method)) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }

    /**
     * A form body decoded with UTF-8. The app sends reqData with @FieldMap(encoded = true): a raw '+' then means '+'
     * (Base64 photos), and a '%' not followed by two hex digits means '%'.
     */
    static Map<String, String> form(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return m;
    }

    static String decode(String s) {
        String t = s.replace("+", "%2B").replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        try {
            return URLDecoder.decode(t, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the app protocol ----

    private Map<String, Object> app(Map<String, String> form) {
        String cmd = form.getOrDefault("cmd", "").trim();
        synchronized (store) {
            try {
                JsonObject req = parseReq(form.get("reqData"));
                Object res;
                if ("login".equals(cmd)) res = login(form, req);
                else {
                    if (cmd.isEmpty()) throw Api.fail("缺少参数cmd");
                    Api.Command c = commands.get(cmd);
                    if (c == null) throw Api.fail("未知命令：" + cmd);
                    if (refusals.getOrDefault(cmd, 0) > 0) {
                        refusals.merge(cmd, -1, Integer::sum);
                        throw Api.fail("服务器繁忙，请稍后再试");
                    }
                    res = c.run(new Api.Req(req, form, store));
                }
                String resData = res instanceof String ? (String) res : GSON.toJson(res);
                return answer("Y", "操作成功", resData);
            } catch (Api.Fail f) {
                return answer("N", f.getMessage(), f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return answer("N", "系统异常：" + e, "");
            }
        }
    }

    private static Map<String, Object> answer(String status, String msg, String resData) {
        return Store.map("Status", status, "Msg", msg, "ResData", resData);
    }

    private static JsonObject parseReq(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(text);
            if (!e.isJsonObject()) throw Api.fail("参数reqData格式错误");
            return e.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw Api.fail("参数reqData格式错误");
        }
    }

    /** userName, password → the LoginBean JSON {userName, meanus[{code, subs}], dicts[…]}: the user's warehouses as its "warehouse" dictionaries. */
    private Object login(Map<String, String> form, JsonObject req) {
        String name = form.getOrDefault("userName", "").trim(), pwd = form.getOrDefault("password", "");
        if (name.isEmpty() || pwd.isEmpty()) throw Api.fail("用户名和密码不能为空");
        Store.User u = store.user(name);
        if (u == null || !u.password.equals(pwd)) throw Api.fail("用户名或密码错误");
        List<Store.Dict> dicts = new ArrayList<>();
        for (Store.Dict d : store.dicts) if (!"warehouse".equals(d.type) || u.warehouses.contains(d.code)) dicts.add(d);
        store.currentUser = u.name;
        return Store.map("userName", u.name, "meanus", u.meanus, "dicts", dicts);
    }

    // ---- TMS login ----

    /** code, password, userType, channel as form text → {code 200, msg, data{userName, userType}} or {code 500, msg}. */
    private Map<String, Object> tmsLogin(String body) {
        Map<String, String> f = form(body.trim());
        String code = f.getOrDefault("code", "").trim(), pwd = f.getOrDefault("password", "");
        if (code.isEmpty() || pwd.isEmpty()) return Store.map("code", 500, "msg", "用户名和密码不能为空");
        if (!"miniApp".equals(f.get("channel"))) return Store.map("code", 500, "msg", "渠道错误");
        synchronized (store) {
            Store.User u = store.user(code);
            if (u == null || !u.password.equals(pwd)) return Store.map("code", 500, "msg", "用户名或密码错误");
            return Store.map("code", 200, "msg", "登录成功", "data", Store.map("userName", u.name, "userType", f.getOrDefault("userType", "")));
        }
    }

    // ---- the APK ----

    /** A small zip shaped like an APK (AndroidManifest.xml, classes.dex), about 64 KB so a download shows progress. */
    private static byte[] makeApk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.setLevel(0);
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"com.lorromex.gacwms\" android:versionCode=\"23\"/>\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("classes.dex"));
                byte[] dex = new byte[64 * 1024];
                System.arraycopy("dex\n035\0".getBytes(StandardCharsets.ISO_8859_1), 0, dex, 0, 8);
                zip.write(dex);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
