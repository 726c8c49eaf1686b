/*
 * Stand-in for the app's server (www.nongye-app.example) and for the weather (api.seniverse.com) and lunar-date
 * (www.sojson.com) services, which cannot be had here. It listens on 127.0.0.1 as the JVM's HTTP proxy, so the
 * app's absolute URLs reach it, routes by host, path and (on /index.php) the params app/act, and keeps its data,
 * loaded from stubs/server/data.json, in memory.
 */
package com.selrarex.stub;

import com.google.gson.*;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.TimeZone;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

public final class ApiServer {
    private static final Path DIR = Path.of("stubs", "server");
    private static final String APP = "www.nongye-app.example", SHANGHAI = "Asia/Shanghai";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DISPOSITION = Pattern.compile("[; ]name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    public final JsonObject data;                                             // data.json; requests hold its monitor
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();    // mobile → last code sent
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();     // multipart file part name → bytes

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ApiServer() throws IOException {
        data = JsonParser.parseString(Files.readString(DIR.resolve("data.json"), UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String json;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = host.replaceFirst(":\\d+$", "").toLowerCase();
            String path = uri.getPath();
            if (host.equals(APP) && path.equals("/static/boot.png") && ex.getRequestMethod().equals("GET")) {
                send(ex, 200, "image/png", Files.readAllBytes(DIR.resolve("boot.png")));
                return;
            }
            Map<String, String> p = params(ex);
            synchronized (data) {
                JsonObject answer = route(host, path, p);
                json = answer == null ? null : GSON.toJson(answer);
            }
            if (json == null) {
                code = 404;
                String what = host + path + (p.containsKey("app") ? " app=" + p.get("app") + "&act=" + p.get("act") : "");
                json = GSON.toJson(fail("unsupported: " + what));
            }
        } catch (RuntimeException | IOException e) {
            code = 500;
            json = GSON.toJson(fail("error: " + e));
        }
        send(ex, code, "application/json; charset=utf-8", json.getBytes(UTF_8));
    }

    /** The answer to a request, or null if nothing here serves it. Called holding data's monitor. */
    private JsonObject route(String host, String path, Map<String, String> p) {
        switch (host + path) {
            case APP + "/index.php": break;
            case "api.seniverse.com/v3/weather/now.json": return weather(p.get("location"));
            case "www.sojson.com/open/api/lunar/json.shtml": return lunar(p.get("date"));
            default: return null;
        }
        switch (p.get("app") + "/" + p.get("act")) {
            case "boot_page_api/boot_ad":
                JsonObject boot = data.getAsJsonObject("boot");
                return ok("", "boot_img", boot.get("img"), "boot_link", boot.get("link"));
            case "interfaceapi113/register_index": return merge(ok(""), data.getAsJsonObject("home"));
            case "liveapi/videolist": return ok("", "list", data.get("live"));
            case "interfaceapi113/register_like": return like(p.get("id"));
            case "interfaceapi113/to_update": return update(p.get("version"));
            case "interfaceapi113/login": return login(p.get("name"), p.get("password"));
            case "interfaceapi113/register_sms": return sms(p.get("mobile"));
            case "interfaceapi113/register": return "register".equals(p.get("type")) ? register(p) : null;
            default: return null;
        }
    }

    private JsonObject like(String id) {
        JsonObject post = find(data.getAsJsonObject("home").getAsJsonArray("module_seven"), "id", id);
        if (post == null) return fail("帖子不存在");
        String count = String.valueOf(post.get("nsq_fabulous").getAsInt() + 1);
        post.addProperty("nsq_fabulous", count);
        return ok("", "nsq_fabulous", count);
    }

    private JsonObject update(String version) {
        JsonObject update = data.getAsJsonObject("update");
        String newest = update.get("version").getAsString();
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) return fail("版本号错误");
        String[] have = version.split("\\."), last = newest.split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(have.length, last.length); i++)
            cmp = Long.compare(i < last.length ? Long.parseLong(last[i]) : 0, i < have.length ? Long.parseLong(have[i]) : 0);
        return ok("", "is_update", cmp > 0 ? 1 : 0, "version", newest, "url", update.get("url"));
    }

    private JsonObject login(String name, String password) {
        JsonObject user = find(data.getAsJsonArray("users"), "name", name);
        if (user == null || !user.get("password").getAsString().equals(password)) return fail("用户名或密码错误");
        return ok("登录成功", "uid", user.get("uid"));
    }

    private JsonObject sms(String mobile) {
        if (mobile == null || !mobile.matches("\\d{11}")) return fail("手机号格式错误");
        // Unlike a real verification service, no text message is sent: the code, six digits
        // zero-padded (7 gives "000007"), is only stored in smsCodes, replacing any earlier code
        // for that mobile, and register accepts it once.
        smsCodes.put(mobile, String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
        return ok("验证码已发送");
    }

    private JsonObject register(Map<String, String> p) {
        String name = p.get("user_name"), password = p.get("password"), mobile = p.get("phone_mob"), code = p.get("yzm");
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) return fail("用户名和密码不能为空");
        JsonArray users = data.getAsJsonArray("users");
        if (find(users, "name", name) != null) return fail("用户名已存在");
        if (mobile == null || code == null || !smsCodes.remove(mobile, code)) return fail("验证码错误");
        long last = users.asList().stream().mapToLong(u -> u.getAsJsonObject().get("uid").getAsLong()).max().orElse(1000);
        String uid = String.valueOf(last + 1);
        users.add(GSON.toJsonTree(Map.of("name", name, "password", password, "mobile", mobile, "uid", uid)));
        return ok("注册成功", "uid", uid);
    }

    private JsonObject weather(String location) {
        JsonObject city = location == null ? null : data.getAsJsonObject("weather").getAsJsonObject(location);
        return city == null ? fail("未知城市: " + location) : merge(ok("", "location", location), city);
    }

    private static JsonObject lunar(String date) {
        LocalDate day;
        try { day = LocalDate.parse(String.valueOf(date)); }
        catch (DateTimeException e) { return fail("日期格式错误: " + date); }
        ChineseCalendar cal = new ChineseCalendar(TimeZone.getTimeZone(SHANGHAI));
        cal.setTimeInMillis(day.atTime(12, 0).atZone(ZoneId.of(SHANGHAI)).toInstant().toEpochMilli());
        // ERA counts 60-year cycles from 2637 BC and YEAR the year in its cycle; this is the Gregorian-style year
        int year = (cal.get(ChineseCalendar.ERA) - 1) * 60 + cal.get(ChineseCalendar.YEAR) - 2637;
        return ok("", "lunarYear", year, "lunarMonth", cal.get(ChineseCalendar.MONTH) + 1,
                "lunarDay", cal.get(ChineseCalendar.DAY_OF_MONTH), "leap", cal.get(ChineseCalendar.IS_LEAP_MONTH) == 1);
    }

    /** Query params merged with those of a form-urlencoded or multipart body (whose file parts go to uploads). */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = BOUNDARY.matcher(type);
        if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), p);
        else if (type.toLowerCase().startsWith("multipart/form-data") && boundary.find()) {
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
                int sep = part.indexOf("\r\n\r\n");
                Matcher d = DISPOSITION.matcher(sep < 0 ? "" : new String(part.substring(0, sep).getBytes(ISO_8859_1), UTF_8));
                if (!d.find()) continue; // the preamble, the closing "--" or a part without a name
                byte[] content = part.substring(sep + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)).getBytes(ISO_8859_1);
                if (d.group(2) != null) uploads.put(d.group(1), content);
                else p.put(d.group(1), new String(content, UTF_8));
            }
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) p.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject ok(String msg, Object... more) { return answer(1, msg, more); }
    private static JsonObject fail(String msg) { return answer(0, msg); }

    /** An answer with the given status and msg and further key, value pairs. */
    private static JsonObject answer(int status, String msg, Object... more) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        for (int i = 0; i < more.length; i += 2) r.add((String) more[i], GSON.toJsonTree(more[i + 1]));
        return r;
    }

    private static JsonObject merge(JsonObject r, JsonObject more) {
        more.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
        }
    }
}
