// Stand-in for the SDK's server (the back end behind com.torlelia.sdk.http.GameApi): sign-in and registration,
// verification codes (it logs each code it sends with System.out: the SMS gateway is a device), account settings,
// billing, support messages, statistics ids and the heartbeat. An okhttp MockWebServer on 127.0.0.1 with a
// dispatcher; all state is in memory and each answer is worked out from what was sent, in the JSON shape the
// com.torlelia.sdk.bean classes read. Billing answers unpaid unless a test marks an order paid.
package com.torlelia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.torlelia.framework.util.AESUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One server per JVM (GameServices keeps the first base URL it reads). Error answers carry a non-zero errorCode and
 * a message: 400 missing or unreadable fields, 401 missing or unknown token, 403 wrong password, 404 unknown
 * account or order, 409 name or mobile taken, 422 wrong verification code, 65793 pay refused without a real name,
 * and a blocked account's own code (501–599).
 */
public final class StandInServer {

    /** Key string of the secrets and the pay URL (the one BeanPay names); the AES key is its MD5. */
    private static final String AES_KEY = "AES_KEY_PLACEHOLDER";
    /** Rows per page of the order history and of the support messages. */
    private static final int PAGE_SIZE = 15;
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    /** One account. Public so tests can read it; the server changes it as requests arrive. */
    public static final class Account {
        public final String uid;
        public final String token = UUID.randomUUID().toString().replace("-", "");
        public String name;
        public String password;
        public String mobile;
        public String realName;
        public String idCard;
        /** 0, or the errorCode (501–599) every answer for this account carries. */
        public int blockedCode;
        /** Heartbeats this account sent that reached the heartbeat endpoint. */
        public int heartbeats;
        final List<Message> messages = new ArrayList<>();

        Account(String uid) {
            this.uid = uid;
        }
    }

    /** One support message, as csmsg/list sends it. from: 1 the player, 0 support; type: 1 text, 2 picture URL. */
    public static final class Message {
        @SerializedName("from") public final int from;
        @SerializedName("type") public final int type;
        @SerializedName("content") public final String content;
        @SerializedName("created_at") public final String createdAt = now();

        Message(int from, int type, String content) {
            this.from = from;
            this.type = type;
            this.content = content;
        }
    }

    /** One order, as user/payorder/list and pay/order/status send it. status: 1 unpaid, 2 paid. */
    private static final class Order {
        @SerializedName("order_id") final String id;
        @SerializedName("created_at") final String createdAt = now();
        @SerializedName("status") int status = 1;
        @SerializedName("fee") final String fee;
        final transient String uid;

        Order(String id, String uid, String fee) {
            this.id = id;
            this.uid = uid;
            this.fee = fee;
        }
    }

    /** An error answer: errorCode and message. */
    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Gson sGson = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random sRandom = new SecureRandom();
    private static MockWebServer sServer;
    private static final List<Account> sAccounts = new ArrayList<>();
    /** Last verification code sent to each mobile, until it is used. */
    private static final Map<String, String> sCodes = new HashMap<>();
    private static final Map<String, Order> sOrders = new LinkedHashMap<>();
    private static final Map<String, byte[]> sPictures = new HashMap<>();
    private static final Map<String, Integer> sRequests = new HashMap<>();
    private static int sNextUid = 100001;
    private static String sLastOrderId;
    private static int sHeartbeatInterval = 60;
    private static int sHeartbeatFailCode = 0;
    private static boolean sAskRealNameOnPay;
    private static boolean sRefusePayWithoutRealName;
    /** Paths whose next request gets no answer the client can read. */
    private static final List<String> sFailNext = new ArrayList<>();

    private StandInServer() {
    }

    // ------------------------------------------------------------------ public API for tests and the example

    /** Starts the server on 127.0.0.1 and a free port; later calls do nothing. */
    public static synchronized void start() {
        if (sServer != null) {
            return;
        }
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sServer = server;
    }

    /** "127.0.0.1:PORT" (starts the server if needed). */
    public static synchronized String host() {
        start();
        return "127.0.0.1:" + sServer.getPort();
    }

    /** Writes dir/jw_host.zip holding the entry META-INF/jw_host_127.0.0.1:PORT; returns its path (a sourceDir). */
    public static String hostZip(File dir) throws IOException {
        File zip = new File(dir, "jw_host.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("META-INF/jw_host_" + host()));
            out.closeEntry();
        }
        return zip.getAbsolutePath();
    }

    /** Registers an account as user/register/name would; returns its uid. */
    public static synchronized String addAccount(String name, String password) {
        try {
            return register(name, password, null).uid;
        } catch (Refusal r) {
            throw new IllegalArgumentException(r.getMessage());
        }
    }

    /** The account whose name or mobile is given, or null. */
    public static synchronized Account account(String nameOrMobile) {
        for (Account a : sAccounts) {
            if (nameOrMobile != null && (nameOrMobile.equals(a.name) || nameOrMobile.equals(a.mobile))) {
                return a;
            }
        }
        return null;
    }

    /** The last unused verification code sent to this mobile, or null. */
    public static synchronized String lastCode(String mobile) {
        return sCodes.get(mobile);
    }

    /** Adds an unpaid order of fee (text, e.g. "6.00") to the account; returns its order id. */
    public static synchronized String addOrder(String name, String fee) {
        return newOrder(account(name), fee).id;
    }

    /** Id of the order created last (by pay/url or addOrder), or null. */
    public static synchronized String lastOrderId() {
        return sLastOrderId;
    }

    /** Marks the order paid: order status and the order history then say so. */
    public static synchronized void markPaid(String orderId) {
        sOrders.get(orderId).status = 2;
    }

    /** Blocks the account with an errorCode of 501–599 (0 unblocks it). */
    public static synchronized void block(String name, int code) {
        account(name).blockedCode = code;
    }

    /** Interval in seconds the heartbeat answers (60 at first). */
    public static synchronized void setHeartbeatInterval(int seconds) {
        sHeartbeatInterval = seconds;
    }

    /** Makes every heartbeat answer this errorCode (0 answers normally again). */
    public static synchronized void failHeartbeat(int code) {
        sHeartbeatFailCode = code;
    }

    /** pay/url then answers data.realname = true for an account without a real name (the client asks for one). */
    public static synchronized void askRealNameOnPay(boolean ask) {
        sAskRealNameOnPay = ask;
    }

    /** pay/url then refuses an account without a real name with errorCode 65793 (no order is made). */
    public static synchronized void refusePayWithoutRealName(boolean refuse) {
        sRefusePayWithoutRealName = refuse;
    }

    /** The account's support messages, oldest first. */
    public static synchronized List<Message> messages(String name) {
        return new ArrayList<>(account(name).messages);
    }

    /** Adds a text message from support to the account's messages. */
    public static synchronized void addReply(String name, String text) {
        account(name).messages.add(new Message(0, 1, text));
    }

    /** How many requests arrived for the path (with or without its leading "/"). */
    public static synchronized int requests(String path) {
        Integer count = sRequests.get(path.startsWith("/") ? path : "/" + path);
        return count == null ? 0 : count;
    }

    /** The next request for the path (as requests() names it) gets an HTTP 503 without a body: a transport error. */
    public static synchronized void failNext(String path) {
        sFailNext.add(path.startsWith("/") ? path : "/" + path);
    }

    // ------------------------------------------------------------------ requests

    private static synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        sRequests.put(path, requests(path) + 1);
        if (sFailNext.remove(path)) {
            return new MockResponse().setResponseCode(503);
        }

        // GET endpoints carry the map as a query, POST ones as a form or (csmsg/image) a multipart body
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        Map<String, byte[]> parts = new HashMap<>();
        byte[] body = request.getBody().readByteArray();
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, UTF_8), params);
        } else if (type != null && type.startsWith("multipart/")) {
            multipart(type, body, params, parts);
        }

        if (path.equals("/pay/page")) {
            return payPage(params.get("oid"));
        }
        if (sPictures.containsKey(path)) {
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(sPictures.get(path)));
        }
        try {
            return json(reply(0, "ok", handle(path, params, parts, request.getHeader("token"))));
        } catch (Refusal r) {
            return json(reply(r.code, r.getMessage(), null));
        } catch (RuntimeException e) {
            return json(reply(400, "请求无效: " + e, null));
        }
    }

    /** Does what the endpoint asks; returns the reply's data (null for none). */
    private static Object handle(String path, Map<String, String> p, Map<String, byte[]> parts, String token) throws Refusal {
        Account a;
        switch (path) {
            case "/user/login":
                a = account(required(p, "name"));
                if (a == null) {
                    throw new Refusal(404, "用户不存在");
                }
                if (!a.password.equals(secret(p).get("password"))) {
                    throw new Refusal(403, "密码错误");
                }
                return signedIn(unblocked(a));
            case "/user/register/name":
                // quick register and name register: the name and password the client made or was given
                return signedIn(register(required(p, "name"), secret(p).get("password"), null));
            case "/mobile/register/send":
                if (account(required(p, "mobile")) != null) {
                    throw new Refusal(409, "手机号已注册");
                }
                return sendCode(p.get("mobile"));
            case "/user/register/mobile":
                checkCode(p);
                return signedIn(register(p.get("mobile"), secret(p).get("password"), p.get("mobile")));
            case "/mobile/forgotpassword/send":
                byMobile(required(p, "mobile"));
                return sendCode(p.get("mobile"));
            case "/user/resetpassword/mobile":
                a = byMobile(required(p, "mobile"));
                checkCode(p);
                a.password = required(secret(p), "password");
                return null;
            case "/user/bindmobile/send":
                freeMobile(signedIn(token), required(p, "mobile"));
                return sendCode(p.get("mobile"));
            case "/user/bindmobile":
                a = signedIn(token);
                freeMobile(a, required(p, "mobile"));
                checkCode(p);
                a.mobile = p.get("mobile");
                return null;
            case "/user/changepassword": {
                a = signedIn(token);
                Map<String, String> secret = secret(p);
                if (!a.password.equals(secret.get("__originalPassword"))) {
                    throw new Refusal(403, "原密码错误");
                }
                a.password = required(secret, "__newPassword");
                return null;
            }
            case "/user/profile/update":
                a = signedIn(token);
                a.realName = required(p, "realname");
                a.idCard = required(p, "idNo");
                return null;
            case "/user/login/auto":
                a = signedIn(token);
                return map("name", a.name, "uid", a.uid, "mobile", a.mobile, "realname", a.realName);
            case "/general/statsinfo": {
                String appId = required(p, "appId");
                return map("reyun_appkey", "reyun-" + appId, "toutiao_app_id", "toutiao-" + appId,
                        "toutiao_app_name", "toutiao-name-" + appId);
            }
            case "/user/heartbeat":
                a = signedIn(token);
                a.heartbeats++;
                if (!a.uid.equals(p.get("uid"))) {
                    throw new Refusal(401, "登录已失效,请重新登录");
                }
                if (sHeartbeatFailCode != 0) {
                    throw new Refusal(sHeartbeatFailCode, "心跳失败");
                }
                return map("interval", sHeartbeatInterval);
            case "/pay/url": {
                a = signedIn(token);
                boolean noRealName = a.realName == null || a.realName.isEmpty();
                if (sRefusePayWithoutRealName && noRealName) {
                    throw new Refusal(65793, "请先完成实名认证");
                }
                Order order = newOrder(a, required(p, "fee"));
                String url = "http://" + host() + "/pay/page?oid=" + order.id;
                return map("oid", order.id, "realname", sAskRealNameOnPay && noRealName,
                        "__security", encrypt(map("__url", url)));
            }
            case "/pay/order/status": {
                a = signedIn(token);
                Order order = sOrders.get(required(p, "oid"));
                if (order == null || !order.uid.equals(a.uid)) {
                    throw new Refusal(404, "订单不存在");
                }
                // PayPresenter reads 1 as not paid (cancelled), 3 as failed and any other value as paid
                return map("status", order.status);
            }
            case "/user/payorder/list": {
                a = signedIn(token);
                List<Order> orders = new ArrayList<>();
                for (Order order : sOrders.values()) {
                    if (order.uid.equals(a.uid)) {
                        orders.add(order);
                    }
                }
                Collections.reverse(orders);
                return page(orders, p, path);
            }
            case "/csmsg/text":
                signedIn(token).messages.add(new Message(1, 1, required(p, "content")));
                return null;
            case "/csmsg/image": {
                a = signedIn(token);
                byte[] picture = parts.get("image");
                if (picture == null) {
                    throw new Refusal(400, "缺少图片");
                }
                String picturePath = "/csmsg/picture/" + (sPictures.size() + 1) + ".jpg";
                sPictures.put(picturePath, picture);
                a.messages.add(new Message(1, 2, "http://" + host() + picturePath));
                return null;
            }
            case "/csmsg/list": {
                List<Message> messages = new ArrayList<>(signedIn(token).messages);
                Collections.reverse(messages);
                return page(messages, p, path);
            }
            default:
                throw new Refusal(404, "没有这个接口: " + path);
        }
    }

    // ------------------------------------------------------------------ accounts, codes, orders

    private static Account register(String name, String password, String mobile) throws Refusal {
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            throw new Refusal(400, "缺少用户名或密码");
        }
        if (account(name) != null) {
            throw new Refusal(409, mobile != null ? "手机号已注册" : "用户名已存在");
        }
        Account a = new Account(String.valueOf(sNextUid++));
        a.name = name;
        a.password = password;
        a.mobile = mobile;
        sAccounts.add(a);
        return a;
    }

    /** The account the token header names; refuses a missing or unknown token and a blocked account. */
    private static Account signedIn(String token) throws Refusal {
        for (Account a : sAccounts) {
            if (a.token.equals(token)) {
                return unblocked(a);
            }
        }
        throw new Refusal(401, "登录已失效,请重新登录");
    }

    private static Account unblocked(Account a) throws Refusal {
        if (a.blockedCode != 0) {
            throw new Refusal(a.blockedCode, "账号已被封禁");
        }
        return a;
    }

    /** data of a sign-in answer (BeanUser): user {uid, name, mobile, realname} and token. */
    private static Map<String, Object> signedIn(Account a) {
        return map("user", map("uid", a.uid, "name", a.name, "mobile", a.mobile, "realname", a.realName),
                "token", a.token);
    }

    private static Account byMobile(String mobile) throws Refusal {
        for (Account a : sAccounts) {
            if (mobile.equals(a.mobile)) {
                return a;
            }
        }
        throw new Refusal(404, "手机号未注册");
    }

    private static void freeMobile(Account a, String mobile) throws Refusal {
        Account holder = account(mobile);
        if (holder != null && holder != a) {
            throw new Refusal(409, "手机号已被其他账号使用");
        }
    }

    private static Object sendCode(String mobile) {
        String code = String.format("%06d", sRandom.nextInt(1000000));
        sCodes.put(mobile, code);
        System.out.println("StandInServer: verification code " + code + " sent to " + mobile);
        return null;
    }

    /** Checks and uses up the code sent to the mobile field. */
    private static void checkCode(Map<String, String> p) throws Refusal {
        String code = sCodes.get(p.get("mobile"));
        if (code == null || !code.equals(p.get("code"))) {
            throw new Refusal(422, "验证码错误");
        }
        sCodes.remove(p.get("mobile"));
    }

    private static Order newOrder(Account a, String fee) {
        Order order = new Order(String.format("SO%08d", sOrders.size() + 1), a.uid, fee);
        sOrders.put(order.id, order);
        sLastOrderId = order.id;
        return order;
    }

    /** The page the URL in pay/url points at; its buttons call PayWebActivity's "android" interface. */
    private static MockResponse payPage(String orderId) {
        Order order = orderId == null ? null : sOrders.get(orderId);
        if (order == null) {
            return new MockResponse().setResponseCode(404).setBody("no such order");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<p>订单号: " + order.id + "</p><p>金额: ￥" + order.fee + "</p>"
                + "<p>状态: " + (order.status == 2 ? "已支付" : "未支付") + "</p>"
                + "<button onclick=\"android.ok()\">完成</button> <button onclick=\"android.cancel()\">取消</button>"
                + "</body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    // ------------------------------------------------------------------ encoding

    /** One page of rows, newest first, shaped like BeanClient's page. */
    private static Map<String, Object> page(List<?> rows, Map<String, String> p, String path) {
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        int from = Math.min((page - 1) * PAGE_SIZE, rows.size());
        int to = Math.min(from + PAGE_SIZE, rows.size());
        return map("current_page", page, "data", new ArrayList<>(rows.subList(from, to)),
                "next_page_url", to < rows.size() ? "http://" + host() + path + "?page=" + (page + 1) : null);
    }

    private static Map<String, Object> reply(int code, String message, Object data) {
        return map("errorCode", code, "message", message, "data", data);
    }

    private static MockResponse json(Object reply) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(sGson.toJson(reply));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String required(Map<String, String> p, String key) throws Refusal {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw new Refusal(400, "缺少参数 " + key);
        }
        return value;
    }

    /** The "__security" field read back: Base64 of {"iv", "value"}, value being the AES of a JSON object. */
    private static Map<String, String> secret(Map<String, String> p) throws Refusal {
        Base64.Decoder base64 = Base64.getMimeDecoder();
        JsonObject box = sGson.fromJson(new String(base64.decode(required(p, "__security")), UTF_8), JsonObject.class);
        byte[] plain = AESUtil.decrypt(base64.decode(box.get("value").getAsString()), AES_KEY,
                base64.decode(box.get("iv").getAsString()));
        return sGson.fromJson(new String(plain, UTF_8), new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /** The same shape secret() reads, as BeanPay.decrypt reads it. */
    private static String encrypt(Object plain) {
        try {
            byte[] iv = new byte[16];
            sRandom.nextBytes(iv);
            byte[] key = MessageDigest.getInstance("MD5").digest(AES_KEY.getBytes(UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] value = cipher.doFinal(sGson.toJson(plain).getBytes(UTF_8));
            Base64.Encoder base64 = Base64.getEncoder();
            String box = sGson.toJson(map("iv", base64.encodeToString(iv), "value", base64.encodeToString(value)));
            return base64.encodeToString(box.getBytes(UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(String body, Map<String, String> params) {
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every part goes into parts by its name; parts without a filename also go into params as text. */
    private static void multipart(String type, byte[] body, Map<String, String> params, Map<String, byte[]> parts) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            Matcher name = PART_NAME.matcher(head);
            if (name.find()) {
                // the part ends with the CRLF that comes before the next boundary
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
                parts.put(name.group(1), content);
                if (!head.contains("filename=")) {
                    params.put(name.group(1), new String(content, UTF_8));
                }
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
