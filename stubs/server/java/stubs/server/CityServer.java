/*
 * Stand-in for the servers the app talks to: its own API (NetModule's bt_app_api/, bt_app_api/bus/,
 * bt_app_api/cityManager/ bases, the alarm-video server's video/increase) and the violation-query
 * service (/illegal/carorg, /illegal/query). Written from the app's Retrofit interfaces, its beans
 * and the screens that read them. It serves on 127.0.0.1 at a free port, from the JSON in
 * stubs/server/data; every "{base}" there becomes this server's URL, so the image, page and file
 * URLs it hands out point back at it. Run the app with -Dcpass.server=<url()> to use it.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers every request from the JSON data it loads at start and from state held in memory.
 * Accounts, login tokens, pending codes, feedback and alarm videos live only in this object, and
 * uploads go to a temporary folder that stop deletes, so nothing the app sends outlives the
 * process, whereas the services it stands in for keep their accounts between runs.
 */
public class CityServer {
    /** The system property NetModule reads; its value is url(). */
    public static final String PROPERTY = "cpass.server";
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final Gson GSON = new Gson();

    final Path dataDir;
    final SecureRandom random = new SecureRandom();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String[]> pages = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    /** Feedback and alarm videos received, newest last. */
    public final List<JsonObject> feedback = new ArrayList<>(), alarms = new ArrayList<>();
    HttpServer http;
    ExecutorService executor;
    Path filesDir;
    String base;
    int fileCount;
    JsonObject app, cars;
    List<User> users;
    Buses buses;
    Reports reports;

    static class User {
        int id;
        String phone, pass, nickname, sex, icoUrl, token;
    }

    /** Reads its data from stubs/server/data under the working directory (the project root). */
    public CityServer() {
        this(Paths.get("stubs/server/data"));
    }

    public CityServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    public synchronized CityServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        filesDir = Files.createTempDirectory("cityserver");
        app = load("app.json").getAsJsonObject();
        cars = load("cars.json").getAsJsonObject();
        users = new ArrayList<>(Arrays.asList(GSON.fromJson(app.get("users"), User[].class)));
        buses = new Buses(load("bus.json").getAsJsonObject());
        reports = new Reports(this, load("urban.json").getAsJsonObject());
        index(app);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "CityServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        log("up at " + base + " with data from " + dataDir.toAbsolutePath());
        return this;
    }

    /** The base URL, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try (java.util.stream.Stream<Path> files = Files.list(filesDir)) {
            for (Path f : (Iterable<Path>) files::iterator) Files.delete(f);
            Files.delete(filesDir);
        } catch (IOException ignored) {
        }
    }

    /** The last code getCode made for this phone number, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    JsonElement load(String name) throws IOException {
        String text = new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
        return new JsonParser().parse(text.replace("{base}", base));
    }

    void log(String s) {
        System.out.println("[CityServer] " + s);
    }

    /** Notes every page URL in the data with a title and text to show on it. */
    void index(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) index(c);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> m : o.entrySet()) {
            JsonElement v = m.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith(base + "page/")) {
                pages.putIfAbsent(v.getAsString().substring(base.length()), new String[]{
                        first(o, "title", "text", "typeName", "name", "appName"),
                        first(o, "introduce", "remark", "appIntroduce", "weather", "versionContent")});
            }
            index(v);
        }
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k)) return o.get(k).getAsString();
        return "";
    }

    // ---- HTTP plumbing

    static class Part {
        String filename;
        byte[] data;
    }

    /** One request: query, form and multipart text values in p, multipart files in files. */
    static class Req {
        String method, path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int dflt) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        double d(String k, double dflt) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    /** A reply other than 200 JSON. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    void exchange(HttpExchange x) throws IOException {
        Req r = new Req();
        r.method = x.getRequestMethod();
        r.path = x.getRequestURI().getPath();
        form(x.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(x.getRequestBody());
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r);
        if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        Object out;
        try {
            synchronized (this) {
                out = route(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Reply reply = out instanceof Reply ? (Reply) out : out == null
                ? new Reply(404, "text/plain", ("no such path: " + r.path).getBytes(StandardCharsets.UTF_8))
                : new Reply(200, "application/json; charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        log(r.method + " " + r.path + " " + r.p + " -> " + reply.status);
        x.getResponseHeaders().set("Content-Type", reply.type);
        x.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(reply.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            r.p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** A part with a file name, or a non-text content type, is a file; the rest are text values. */
    static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, next - 2);
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (filename != null || ct.find() && !ct.group(1).startsWith("text/")) {
                Part part = new Part();
                part.filename = filename == null ? name : filename.trim();
                part.data = data;
                r.files.put(name, part);
            } else {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- helpers for replies

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static List<JsonObject> list(JsonElement array) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** Page number page (from 1) of size items; also gives the page count and the total. */
    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject paged(List<JsonObject> all, int page, int size) {
        if (size <= 0) size = 10;
        if (page < 1) page = 1;
        return o("list", array(slice(all, page, size)), "currentPage", page,
                "pageCount", (all.size() + size - 1) / size, "totalCount", all.size());
    }

    static String now() {
        return ZonedDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Keeps an uploaded file and gives the URL it is served back at. */
    String keep(Part part) throws IOException {
        Matcher ext = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(part.filename);
        String name = "f" + (++fileCount) + (ext.find() ? ext.group() : "");
        Files.write(filesDir.resolve(name), part.data);
        return base + "files/" + name;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // ---- routes

    Object route(Req r) throws RuntimeException {
        String p = r.path;
        while (p.startsWith("/bt_app_api/")) p = p.substring("/bt_app_api".length());
        try {
            if (p.startsWith("/bus/")) return buses.handle(p.substring(5), r);
            if (p.startsWith("/cityManager/")) return reports.handle(p.substring(13), r);
            if (p.startsWith("/files/")) return file(p.substring(7));
            if (p.startsWith("/img/")) return image(p.substring(5));
            if (p.startsWith("/page/")) return page(p.substring(1));
            return main(p, r);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    Object main(String p, Req r) throws IOException {
        switch (p) {
            case "/common/getCode": return getCode(r.i("type", 0), r.s("user"));
            case "/common/newUser": return newUser(r.s("user"), r.s("pass"), r.s("code"));
            case "/common/resetPass": return resetPass(r.s("user"), r.s("pass"), r.s("code"));
            case "/common/authorize": return authorize(r.i("type", 0), r.s("user"), r.s("pass"));
            case "/user/setUserInfo": return setUserInfo(r);
            case "/user/getUserInfo": return getUserInfo(r);
            case "/other/loginOut": return loginOut(r);
            case "/user/submitFeedBack": return submitFeedBack(r);
            case "/other/check_update": return checkUpdate(r.s("appVer"));
            case "/version/getLastestVersion": return app.get("version");
            case "/other/getWeather": return weather(r);
            case "/weiboMsg/getMessageList": return feeds(r.d("lastId", 0), r.i("type", 0));
            case "/common/getTopAppUrl": return app.get("round");
            case "/common/getAppUrl": return app.get("services");
            case "/message/getLocalMsgList": return localMessages(r.i("page", 1), r.i("pageSize", 10));
            case "/message/getMessageList": return paged(byInt(app.get("messages"), "typeId", r.i("typeId", 0)), r.i("page", 1), r.i("pageSize", 10));
            case "/message/getMessageType": return typeList(byInt(app.get("messageTypes"), "parentId", r.i("id", 0)));
            case "/message/getFirstTopMessage": return typeList(list(app.getAsJsonObject("adverts").get("first")));
            case "/message/getGovernmentServiceTopMessage": return typeList(list(app.getAsJsonObject("adverts").get("gov")));
            case "/workGuide/getWorkGuideType": return typeList(list(app.get("guideTypes")));
            case "/workGuide/getWorkGuideList": return paged(byInt(app.get("guides"), "typeId", r.i("typeId", 0)), r.i("page", 1), r.i("pageSize", 10));
            case "/apps/getAndroidApps": return paged(list(app.get("apps")), r.i("page", 1), r.i("pageSize", 10));
            case "/video/increase": return alarm(r);
            case "/illegal/carorg": return o("status", "0", "msg", "ok", "result", o("data", cars.get("carorgs")));
            case "/illegal/query": return violations(r);
            default: return null;
        }
    }

    static List<JsonObject> byInt(JsonElement array, String key, int value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(array)) if (o.get(key).getAsInt() == value) l.add(o);
        return l;
    }

    static JsonObject typeList(List<JsonObject> l) {
        return o("list", array(l), "listCount", l.size());
    }

    // accounts: ret 1 is success, the other codes are those ResponseMsg maps to texts

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    User user(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** The user whose id and current token these are, or null. */
    User signedIn(Req r) {
        for (User u : users) if (u.id == r.i("id", -1) && u.token != null && u.token.equals(r.s("token"))) return u;
        return null;
    }

    static final JsonObject TOKEN_ERROR = o("ret", -100, "msg", "登录已失效，请重新登录");

    JsonObject getCode(int type, String phone) {
        if (!isPhone(phone)) return o("ret", -2, "msg", "号码不合法");
        User u = user(phone);
        if (type == 1 && u != null) return o("ret", -3, "msg", "已存在此帐号");
        if (type == 2 && u == null) return o("ret", -4, "msg", "此号码未注册");
        if (type == 3 && u != null) return o("ret", -5, "msg", "此号码已被使用");
        if (type < 1 || type > 3) return o("ret", -1, "msg", "失败");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // No text message goes out, unlike the real code service: the six-digit code is only
        // printed here and kept in codes, where lastCode reads it, yet the reply still tells the
        // app it was sent.
        log("code " + code + " for " + phone);
        return o("ret", 1, "msg", "验证码已发送");
    }

    JsonObject newUser(String phone, String pass, String code) {
        if (phone.isEmpty() || pass.isEmpty()) return o("ret", -3, "msg", "帐号或密码为空");
        if (!code.equals(codes.get(phone))) return o("ret", -2, "msg", "验证码错误");
        if (user(phone) != null) return o("ret", -4, "msg", "已存在");
        codes.remove(phone);
        User u = new User();
        u.id = users.get(users.size() - 1).id + 1;
        u.phone = phone;
        u.pass = pass;
        u.nickname = phone.substring(0, 3) + "****" + phone.substring(7);
        u.sex = "";
        u.icoUrl = base + "img/head" + u.id + ".png";
        users.add(u);
        return o("ret", 1, "msg", "注册成功");
    }

    JsonObject resetPass(String phone, String pass, String code) {
        if (phone.isEmpty() || pass.isEmpty()) return o("ret", -3, "msg", "帐号或密码为空");
        if (!code.equals(codes.get(phone))) return o("ret", -2, "msg", "验证码错误");
        User u = user(phone);
        if (u == null) return o("ret", -4, "msg", "手机号不存在");
        codes.remove(phone);
        u.pass = pass;
        u.token = null;
        return o("ret", 1, "msg", "重置成功");
    }

    JsonObject authorize(int type, String phone, String pass) {
        User u = user(phone);
        if (type != 1 || u == null || !u.pass.equals(pass)) return o("ret", -1, "msg", "帐号或密码错误");
        byte[] t = new byte[16];
        random.nextBytes(t);
        u.token = String.format("%032x", new java.math.BigInteger(1, t));
        return o("ret", 1, "msg", "登录成功", "id", u.id, "token", u.token, "icoUrl", u.icoUrl, "code", customerCode(u),
                "customerMobile", u.phone, "customerSex", u.sex, "customerNickName", u.nickname);
    }

    static String customerCode(User u) {
        return String.format("C%06d", u.id);
    }

    JsonObject setUserInfo(Req r) throws IOException {
        User u = signedIn(r);
        if (u == null) return TOKEN_ERROR;
        if (r.p.containsKey("nickname")) u.nickname = r.s("nickname");
        if (r.files.containsKey("file")) u.icoUrl = keep(r.files.get("file"));
        return o("ret", 1, "icoUrl", u.icoUrl);
    }

    JsonObject getUserInfo(Req r) {
        User u = signedIn(r);
        if (u == null) return TOKEN_ERROR;
        return o("customerId", u.id, "customerMobile", u.phone, "customerSex", u.sex, "customerNickname", u.nickname,
                "customerCode", customerCode(u), "icoUrl", u.icoUrl);
    }

    JsonObject loginOut(Req r) {
        User u = signedIn(r);
        if (u == null) return TOKEN_ERROR;
        u.token = null;
        return o("ret", 1, "msg", "注销成功");
    }

    JsonObject submitFeedBack(Req r) {
        User u = signedIn(r);
        if (u == null) return TOKEN_ERROR;
        if (r.s("content").trim().isEmpty()) return o("ret", -1, "msg", "反馈内容为空");
        feedback.add(o("id", u.id, "content", r.s("content"), "contact", r.s("contact"), "time", now()));
        return o("ret", 1, "msg", "提交成功");
    }

    JsonObject checkUpdate(String appVer) {
        JsonObject v = app.getAsJsonObject("version");
        String latest = v.get("versionName").getAsString();
        return o("ret", 1, "msg", "ok", "update", compareVersions(appVer, latest) < 0 ? 1 : 0, "content",
                v.get("versionContent").getAsString(), "url", v.get("url").getAsString(), "mustupdate", 0, "ver", latest);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    /** The nearest place's weather; the temperature follows the hour, coolest at 5:00, warmest at 14:00. */
    JsonObject weather(Req r) {
        List<JsonObject> places = list(app.get("places"));
        JsonObject best = places.get(0);
        if (r.p.containsKey("lat") && r.p.containsKey("lng")) {
            double lat = r.d("lat", 0), lng = r.d("lng", 0), min = Double.MAX_VALUE;
            for (JsonObject pl : places) {
                double d = distance(lat, lng, pl.get("lat").getAsDouble(), pl.get("lng").getAsDouble());
                if (d < min) {
                    min = d;
                    best = pl;
                }
            }
        }
        ZonedDateTime t = ZonedDateTime.now(ZONE);
        // The weather is computed, not fetched. warm rises from 0 at 5:00 to 1 at 14:00 and falls
        // back over the next fifteen hours, and the cosine eases the temperature between the
        // place's night and day values. At 20:00, (20 + 10) % 24 / 15 = 0.4 gives warm 0.6, so
        // with day 20 and night 10 the temperature is 10 + 10 × 0.65 ≈ 17.
        double h = t.getHour() + t.getMinute() / 60.0, warm = h >= 5 && h <= 14 ? (h - 5) / 9 : 1 - ((h + 10) % 24) / 15;
        int day = best.get("day").getAsInt(), night = best.get("night").getAsInt();
        long temp = Math.round(night + (day - night) * (1 - Math.cos(Math.PI * warm)) / 2);
        return o("ret", 1, "weatherPic", base + "img/weather-" + best.get("pic").getAsString() + ".png",
                "weather", best.get("weather").getAsString(), "temperature", String.valueOf(temp),
                "dayAirTemperature", String.valueOf(day), "nightAirTemperature", String.valueOf(night),
                "cityName", best.get("name").getAsString(), "url", best.get("url").getAsString(),
                "pm2_5", best.get("pm2_5").getAsString());
    }

    static final int FEED_PAGE = 3;

    /** The posts of one type, newest first, the next page after lastId (0: from the newest). */
    JsonObject feeds(double lastId, int type) {
        List<JsonObject> all = byInt(app.get("feeds"), "type", type), next = new ArrayList<>();
        all.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        for (JsonObject s : all) if ((lastId <= 0 || s.get("id").getAsLong() < lastId) && next.size() < FEED_PAGE) next.add(s);
        return o("ret", o("statuses", array(next), "total_number", all.size()));
    }

    JsonObject localMessages(int page, int size) {
        List<JsonObject> all = list(app.get("messages"));
        all.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        JsonObject p = paged(all, page, size);
        return o("list", p.get("list"), "currentPage", p.get("currentPage"), "total_page", p.get("pageCount"),
                "pageCount", p.get("pageCount"), "total_count", p.get("totalCount"));
    }

    /** Keeps the uploaded alarm video with what was said about it; success 1 with the video's URL. */
    JsonObject alarm(Req r) throws IOException {
        Part video = r.files.get("videoFile");
        if (video == null || video.data.length == 0) return o("success", 0, "message", "没有视频文件");
        String url = keep(video);
        alarms.add(o("mobile", r.s("mobile"), "description", r.s("description"), "longtitude", r.s("longtitude"),
                "latitude", r.s("latitude"), "alarmTitle", r.s("alarmTitle"), "address", r.s("address"), "url", url, "time", now()));
        return o("success", 1, "message", "上传成功", "data", url);
    }

    /** The car with this plate whose engine and frame numbers end with the ones given (one at least). */
    Object violations(Req r) {
        String engine = r.s("engineno").trim().toUpperCase(), frame = r.s("frameno").trim().toUpperCase();
        for (JsonObject car : list(cars.get("cars"))) {
            String prefix = car.get("lsprefix").getAsString(), org = "";
            for (JsonObject c : list(cars.get("carorgs"))) if (c.get("lsprefix").getAsString().equals(prefix)) org = c.get("carorg").getAsString();
            if (!prefix.equals(r.s("lsprefix")) || !car.get("lsnum").getAsString().equalsIgnoreCase(r.s("lsnum").trim())
                    || !r.s("lstype").isEmpty() && !car.get("lstype").getAsString().equals(r.s("lstype"))
                    || !r.s("carorg").isEmpty() && !org.equals(r.s("carorg"))
                    || engine.isEmpty() && frame.isEmpty()
                    || !car.get("engineno").getAsString().endsWith(engine) || !car.get("frameno").getAsString().endsWith(frame)) continue;
            JsonArray records = car.getAsJsonArray("list");
            int price = 0, score = 0;
            for (JsonObject v : list(records)) {
                price += v.get("price").getAsInt();
                score += v.get("score").getAsInt();
            }
            return o("status", "0", "msg", "ok", "result", o("lsprefix", prefix, "lsnum", car.get("lsnum").getAsString(),
                    "carorg", org, "lstype", car.get("lstype").getAsString(), "count", records.size(),
                    "totalprice", String.valueOf(price), "totalscore", String.valueOf(score),
                    "list", records.size() == 0 ? new com.google.gson.JsonPrimitive("") : records));
        }
        return new Reply(404, "application/json; charset=utf-8",
                GSON.toJson(o("status", "201", "msg", "没有查询到车辆信息", "result", "")).getBytes(StandardCharsets.UTF_8));
    }

    // ---- files, images, pages

    Object file(String name) throws IOException {
        Path f = filesDir.resolve(name).normalize();
        if (!f.getParent().equals(filesDir) || !Files.isRegularFile(f)) return null;
        String type = Files.probeContentType(f);
        return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    /** Draws a picture for any name: a colour of its own with a lighter disc; adverts and big pictures are wide. */
    Object image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            boolean wide = name.contains("adv") || name.contains("bmiddle");
            int w = wide ? 720 : 96, h = wide ? 320 : 96;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            Color c = Color.getHSBColor((name.replaceAll("\\.png$", "").hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
            g.setColor(c);
            g.fillRect(0, 0, w, h);
            g.setColor(c.brighter());
            g.fillOval(w / 2 - h / 3, h / 6, h * 2 / 3, h * 2 / 3);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(name, png = out.toByteArray());
        }
        return new Reply(200, "image/png", png);
    }

    Object page(String path) {
        String[] t = pages.get(path);
        if (t == null) return null;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(t[0]) + "</title></head><body><h2>"
                + esc(t[0]) + "</h2><p>" + esc(t[1]) + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Starts the server, prints its URL and runs until stopped. */
    public static void main(String[] args) throws Exception {
        CityServer s = new CityServer(args.length > 0 ? Paths.get(args[0]) : Paths.get("stubs/server/data")).start();
        System.out.println(PROPERTY + "=" + s.url());
        Thread.currentThread().join();
    }
}
