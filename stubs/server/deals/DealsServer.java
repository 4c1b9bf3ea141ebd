// Stand-in for the deals backend behind https://api.deals.example, which cannot be had: a small
// in-process HTTP server on a free loopback port. It checks each request's token the way
// ShopApi.computeToken builds it, keeps users, SMS codes, orders and points in memory and serves
// the lists from deals.json beside it.
package deals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Backend stand-in. Errors are a non-2xx status with a plain-text message: 400 bad input or
 * wrong SMS code, 401 unknown pid/utoken, 403 token mismatch, 404 nothing found, 409 conflict.
 */
public final class DealsServer {

    private static final String V1 = "/tjk/api/v1/";
    private static final String V2 = "/tjk/api/v2/";

    private final JSONObject data;
    private final List<JSONObject> goods;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<String> recorded = new ArrayList<>();

    /** A signed-up user; orders and remits are kept newest last. */
    private static final class User {
        String pid, utoken, phone, pwd = "", wechat = "", zwechat = "";
        long points;
        final List<JSONObject> orders = new ArrayList<>();
        final List<JSONObject> remits = new ArrayList<>();

        JSONObject json() {
            JSONObject o = new JSONObject(true);
            o.put("pid", pid);
            o.put("utoken", utoken);
            o.put("phone", phone);
            o.put("wechat", wechat);
            o.put("zwechat", zwechat);
            o.put("points", points);
            return o;
        }
    }

    /** A refused request: its status and plain-text message. */
    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private DealsServer() throws IOException {
        try (InputStream in = DealsServer.class.getResourceAsStream("deals.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        goods = data.getJSONArray("goods").toJavaList(JSONObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static DealsServer start() {
        try {
            DealsServer s = new DealsServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The code sms3 last issued to this phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The accepted cinfo, oper and hsg requests: path and params (without token), oldest first. */
    public synchronized List<String> recorded() {
        return new ArrayList<>(recorded);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            body = route(ex.getRequestURI().getPath(), form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Refusal r) {
            status = r.status;
            body = r.getMessage();
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (status == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return p;
    }

    private synchronized String route(String path, Map<String, String> p) {
        if (path.startsWith(V1 + "shops/list/")) {
            int type = number(path.substring((V1 + "shops/list/").length()));
            return toJson(select(g -> g.getIntValue("sec") == type, DealsServer::rank));
        }
        if (path.startsWith(V1 + "datas/oper/")) {
            sign(p, false, "otype", "vscode", "cid", "sid");
            return record(path, p);
        }
        switch (path) {
            case V1 + "dtk/cat/list":
                sign(p, true, "utoken", "ctype", "utoken");
                return toJson(data.getJSONArray("categories"));
            case V1 + "activitys/banners":
                return toJson(banners());
            case V1 + "dtk/rank/list": {
                sign(p, true, "utype", "utoken", "ctype");
                int ctype = number(p.get("ctype"));
                return toJson(goods.stream().filter(g -> g.getJSONArray("rank") != null && g.getJSONArray("rank").contains(ctype))
                        .sorted(Comparator.comparingInt(g -> -g.getIntValue("sales"))).map(DealsServer::rank).collect(Collectors.toList()));
            }
            case V1 + "dtk/list": {
                sign(p, true, "ctype", "utoken", "otype", "cat", "utype", "subcat");
                String cat = p.getOrDefault("cat", ""), subcat = p.getOrDefault("subcat", "");
                JSONObject o = new JSONObject(true);
                o.put("list", page(select(g -> g.getString("cat").equals(cat)
                        && (subcat.isEmpty() || g.getString("subcat").equals(subcat)), DealsServer::rank), p));
                return toJson(o);
            }
            case V1 + "ztk/nine/list": {
                sign(p, true, "utype", "nineCid", "sort", "utoken");
                int cid = number(p.get("nineCid"));
                return toJson(page(select(g -> cid == 0 || g.getIntValue("nine") == cid, DealsServer::ztk), p));
            }
            case V2 + "helps/like2": {
                sign(p, true, "ptype", "para", "sort", "utype", "utoken");
                List<JSONObject> list = select(g -> true, DealsServer::like);
                if ("new".equals(p.get("sort"))) list.sort(Comparator.comparing((JSONObject g) -> g.getString("tao_id")).reversed());
                return toJson(page(list, p));
            }
            case V1 + "app/material/list2": {
                int mid = number(p.get("material_id"));
                return toJson(page(select(g -> g.getJSONArray("mids").contains(mid), DealsServer::materiel), p));
            }
            case V1 + "search":
                return search(p.getOrDefault("keyword", "").trim());
            case V1 + "city": {
                JSONArray cities = data.getJSONArray("cities");
                JSONObject o = new JSONObject(true);
                o.put("cname", cities.getString(random.nextInt(cities.size())));
                return toJson(o);
            }
            case V1 + "datas/uv":
                sign(p, true, "vscode", "cid", "imei");
                return toJson(data.getJSONObject("config"));
            case V2 + "datas/cinfo":
                sign(p, true, "vscode", "cid", "imei", "imsi", "ctype");
                return record(path, p);
            case V2 + "app/hsg/d/open":
                sign(p, true, "vscode", "cid", "appid", "appid", "utoken");
                return record(path, p);
            case V2 + "app/hsg/config":
                sign(p, true, "vscode", "appid", "cid", "appid", "utoken");
                return record(path, p);
            case V2 + "helps/sms3": {
                sign(p, true, "vscode", "cid", "imei", "imsi", "phone");
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) throw new Refusal(400, "bad phone number");
                smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return ok();
            }
            case V2 + "app/user/login": {
                sign(p, true, "vscode", "cid", "imei", "imsi", "phone", "code");
                String phone = p.get("phone");
                useCode(phone, p.get("code"));
                User u = users.values().stream().filter(x -> x.phone.equals(phone)).findFirst().orElseGet(() -> newUser(phone));
                u.utoken = newToken();
                return toJson(u.json());
            }
            case V2 + "app/user/register": {
                sign(p, true, "vscode", "cid", "imei", "imsi", "phone", "code");
                String phone = p.get("phone");
                if (users.values().stream().anyMatch(x -> x.phone.equals(phone))) throw new Refusal(409, "phone already registered");
                useCode(phone, p.get("code"));
                User u = newUser(phone);
                u.pwd = p.getOrDefault("pwd", "");
                u.utoken = newToken();
                return toJson(u.json());
            }
            case V2 + "app/user/info":
                sign(p, true, "vscode", "cid", "imei", "imsi", "pid", "utoken");
                return toJson(user(p).json());
            case V2 + "app/user/logout":
                sign(p, true, "vscode", "cid", "imei", "pid");
                user(p).utoken = null;
                return ok();
            case V2 + "app/user/updpwd":
                sign(p, true, "vscode", "cid", "imei", "imsi", "pid", "pwd", "phone", "code", "utoken");
                accountUser(p).pwd = required(p, "pwd");
                return ok();
            case V2 + "app/user/updwe":
                sign(p, true, "vscode", "cid", "imei", "imsi", "pid", "wechat", "phone", "code", "utoken");
                accountUser(p).wechat = required(p, "wechat");
                return ok();
            case V2 + "app/user/order/add": {
                sign(p, true, "vscode", "cid", "imei", "imsi", "pid", "oid", "utoken");
                User u = user(p);
                String oid = required(p, "oid");
                if (users.values().stream().anyMatch(x -> x.orders.stream().anyMatch(o -> o.getString("oid").equals(oid))))
                    throw new Refusal(409, "order already added");
                JSONObject order = entry(oid, 1, 0);
                u.orders.add(order);
                return toJson(order);
            }
            case V2 + "app/user/order/list": {
                sign(p, true, "vscode", "cid", "imei", "imsi", "pid", "dtype", "dstatus", "utoken");
                int dstatus = number(p.get("dstatus"));
                return toJson(page(user(p).orders.stream().filter(o -> o.getIntValue("dstatus") == dstatus).collect(Collectors.toList()), p));
            }
            case V2 + "app/user/order/rlist":
                sign(p, true, "vscode", "cid", "imei", "imsi", "pid", "utoken");
                return toJson(page(user(p).remits, p));
            case V2 + "app/user/order/dlist": {
                // pid carries the order id here; the order's owner must hold utoken.
                sign(p, true, "vscode", "cid", "imei", "imsi", "pid", "pid", "utoken");
                String oid = p.get("pid"), utoken = p.get("utoken");
                for (User u : users.values()) {
                    for (JSONObject o : u.orders) {
                        if (!o.getString("oid").equals(oid)) continue;
                        if (utoken == null || !utoken.equals(u.utoken)) throw new Refusal(401, "not logged in");
                        return toJson(o);
                    }
                }
                throw new Refusal(404, "no such order");
            }
            case V2 + "app/user/order/remit": {
                sign(p, true, "vscode", "cid", "imei", "imsi", "pid", "rid", "pid", "utoken", "utoken");
                User u = user(p);
                long amount = number(p.get("rid"));
                if (amount <= 0) throw new Refusal(400, "bad amount");
                if (amount > u.points) throw new Refusal(400, "not enough points");
                u.points -= amount;
                if (!p.getOrDefault("we", "").isEmpty()) u.zwechat = p.get("we");
                u.remits.add(entry("R" + u.pid + "-" + (u.remits.size() + 1), 1, amount));
                return toJson(u.json());
            }
            case V2 + "app/act/bag/list": {
                sign(p, true, "vscode", "cid", "imei", "imsi", "pid", "utoken");
                user(p);
                JSONArray prizes = new JSONArray();
                for (JSONObject prize : data.getJSONArray("prizes").toJavaList(JSONObject.class)) {
                    JSONObject o = new JSONObject(true);
                    o.put("name", prize.getString("name"));
                    o.put("img", prize.getString("img"));
                    prizes.add(o);
                }
                return toJson(prizes);
            }
            case V2 + "app/act/bag/turn": {
                sign(p, true, "vscode", "imsi", "pid", "cid", "imei", "utoken");
                User u = user(p);
                JSONArray prizes = data.getJSONArray("prizes");
                int index = random.nextInt(prizes.size());
                JSONObject prize = prizes.getJSONObject(index);
                u.points += prize.getLongValue("points");
                JSONObject o = new JSONObject(true);
                o.put("index", index);
                o.put("name", prize.getString("name"));
                return toJson(o);
            }
            default:
                throw new Refusal(404, "unknown path " + path);
        }
    }

    /** Refuses the request unless its token is the MD5 of the named fields (and today) joined by "_". */
    private static void sign(Map<String, String> p, boolean dated, String... names) {
        List<String> values = new ArrayList<>();
        for (String name : names) values.add(p.getOrDefault(name, ""));
        if (dated) values.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        if (!md5(String.join("_", values)).equals(p.get("token"))) throw new Refusal(403, "token mismatch");
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private User user(Map<String, String> p) {
        User u = users.get(p.get("pid"));
        String utoken = p.get("utoken");
        if (u == null || utoken == null || !utoken.equals(u.utoken)) throw new Refusal(401, "not logged in");
        return u;
    }

    /** The signed-in user whose phone the account change names. */
    private User accountUser(Map<String, String> p) {
        User u = user(p);
        if (!u.phone.equals(p.get("phone"))) throw new Refusal(400, "phone does not match the account");
        return u;
    }

    private User newUser(String phone) {
        User u = new User();
        u.pid = String.valueOf(100001 + users.size());
        u.phone = phone;
        users.put(u.pid, u);
        return u;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Checks and consumes the SMS code issued to the phone. */
    private void useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw new Refusal(400, "wrong sms code");
        smsCodes.remove(phone);
    }

    private String record(String path, Map<String, String> p) {
        Map<String, String> params = new TreeMap<>(p);
        params.remove("token");
        recorded.add(path + " " + JSON.toJSONString(params));
        return ok();
    }

    private String search(String keyword) {
        if (keyword.isEmpty()) throw new Refusal(400, "empty keyword");
        JSONObject o = new JSONObject(true);
        for (JSONObject g : goods) {
            if (g.getString("link").equals(keyword)) {
                o.put("smart", searchBean(g));
                return toJson(o);
            }
        }
        List<JSONObject> list = select(g -> g.getString("title").contains(keyword) || g.getString("link").contains(keyword), DealsServer::searchBean);
        if (list.isEmpty()) throw new Refusal(404, "nothing matches " + keyword);
        o.put("list", list);
        return toJson(o);
    }

    /** Banners as BannerBean; btype 1 carries its item as a WareBean JSON string. */
    private List<JSONObject> banners() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : data.getJSONArray("banners").toJavaList(JSONObject.class)) {
            JSONObject o = new JSONObject(true);
            o.put("btype", b.getIntValue("btype"));
            o.put("bname", b.getString("bname"));
            o.put("bicon", b.getString("bicon"));
            o.put("links", b.getString("links"));
            if (b.containsKey("item")) {
                String id = b.getString("item");
                o.put("shops", toJson(ware(goods.stream().filter(g -> g.getString("id").equals(id)).findFirst().orElseThrow())));
            }
            list.add(o);
        }
        return list;
    }

    private List<JSONObject> select(Predicate<JSONObject> filter, Function<JSONObject, JSONObject> shape) {
        return goods.stream().filter(filter).map(shape).collect(Collectors.toList());
    }

    /** The 1-based page pageNum of pageSize items (30 when absent). */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int num = Math.max(1, p.containsKey("pageNum") ? number(p.get("pageNum")) : 1);
        int size = Math.min(100, Math.max(1, p.containsKey("pageSize") ? number(p.get("pageSize")) : 30));
        long from = Math.min(all.size(), (long) (num - 1) * size);
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Refusal(400, "not a number: " + text);
        }
    }

    private static String required(Map<String, String> p, String name) {
        String value = p.getOrDefault(name, "").trim();
        if (value.isEmpty()) throw new Refusal(400, "missing " + name);
        return value;
    }

    private static JSONObject entry(String oid, int dstatus, long points) {
        JSONObject o = new JSONObject(true);
        o.put("oid", oid);
        o.put("dstatus", dstatus);
        o.put("points", points);
        return o;
    }

    private static String ok() {
        return "{\"code\":0}";
    }

    private static String toJson(Object o) {
        return JSON.toJSONString(o);
    }

    private static BigDecimal actual(JSONObject g) {
        return g.getBigDecimal("price").subtract(g.getBigDecimal("coupon"));
    }

    private static JSONObject rank(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("id", g.getString("id"));
        o.put("mainPic", g.getString("pic"));
        o.put("title", g.getString("title"));
        o.put("shopType", g.getIntValue("shop"));
        o.put("couponPrice", g.getBigDecimal("coupon"));
        o.put("fcode", g.getBigDecimal("fcode"));
        o.put("actualPrice", actual(g));
        o.put("originalPrice", g.getBigDecimal("price"));
        return o;
    }

    private static JSONObject ztk(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("tao_id", g.getString("id"));
        o.put("white_image", g.getString("pic"));
        o.put("tao_title", g.getString("title"));
        o.put("coupon_info_money", g.getBigDecimal("coupon"));
        o.put("quanhou_jiage", actual(g));
        o.put("fcode", g.getBigDecimal("fcode"));
        o.put("sellCount", g.getIntValue("sales"));
        return o;
    }

    private static JSONObject like(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("tao_id", g.getString("id"));
        o.put("pict_url", g.getString("pic"));
        o.put("tao_title", g.getString("title"));
        o.put("user_type", g.getIntValue("shop"));
        o.put("coupon_info_money", g.getBigDecimal("coupon"));
        o.put("quanhou_jiage", actual(g));
        o.put("size", g.getBigDecimal("price"));
        o.put("fcode", g.getBigDecimal("fcode"));
        return o;
    }

    private static JSONObject materiel(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("itemId", g.getString("id"));
        o.put("pictUrl", g.getString("pic"));
        o.put("title", g.getString("title"));
        o.put("userType", g.getIntValue("shop"));
        o.put("zkFinalPrice", g.getBigDecimal("price").toPlainString());
        o.put("couponAmount", g.getBigDecimal("coupon"));
        o.put("volume", g.getIntValue("sales"));
        return o;
    }

    private static JSONObject ware(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("sid", g.getString("id"));
        o.put("sname", g.getString("title"));
        o.put("spic", g.getString("pic"));
        o.put("price", actual(g));
        o.put("coupon", g.getBigDecimal("coupon"));
        o.put("link", g.getString("link"));
        return o;
    }

    private static JSONObject searchBean(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("itemId", g.getString("id"));
        o.put("title", g.getString("title"));
        o.put("pic", g.getString("pic"));
        o.put("price", actual(g));
        o.put("coupon", g.getBigDecimal("coupon"));
        o.put("link", g.getString("link"));
        return o;
    }
}
