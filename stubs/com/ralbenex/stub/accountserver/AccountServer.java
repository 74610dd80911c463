// Stand-in for the account and membership server that com.ralbenex.accountservices talks to
// (netV2 Net.baseUrl, net Net.baseUrl, remote RemoteNet.baseUrl) and for the ads-attribution
// upload host (umeng ADSTrackService): one HTTP server on 127.0.0.1, ephemeral port, users in
// memory. It speaks the client's protocol as its request code shows it: V2 fields travel as JSON
// {..., "timestamp"} encoded by DesHex, in a POST body {"enData":"<hex>"} or a GET query
// ?enData=<hex> (V1: form field or query encData); the caller's token comes in the "token" header;
// answers are the envelope {"code","msg","data"} encoded by DesHex (code 0 = success, 3 = not signed
// in, other codes from the client's ASCode), and a sign-in sends the new token in the
// "refreshtoken" header. sendCode prints the code it issues. Orders are created unpaid and stay
// unpaid (an Alipay subscription product, payType 12, is ordered "sign-to-pay" and its agreement
// is never signed); membership is never granted; a paid function has no uses left unless a test's
// own call sets some; third-party and carrier sign-in are refused. V1 paths answer
// "not served", except the version check, which offers the release a test publishes (none by
// default) and serves a small zip as its apk. Remote-config paths answer plain JSON: the rating
// switch and the app config a test gives, else no config; ad uploads are recorded. Every server
// of one process takes the port of the first while it is free, since the client keeps the
// address it first read.
// The product queries (/api/member/products, product, productByProductIds, productByFunctionId)
// answer with or without a sign-in; ordering, payment queries and everything else need one.
package com.ralbenex.stub.accountserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AccountServer {
    // Answer codes, as the client reads them (ASCode, AccountServicesV2, ScanQrCodeStatusCode).
    static final int OK = 0, NOT_SIGNED_IN = 3, PARAMETER_ERROR = 1005, OLD_PWD_ERROR = 1009,
            ACCOUNT_OR_PWD_ERROR = 1011, ACCOUNT_HAS_REGISTERED = 1012, ONE_KEY_LOGIN_NO_CONFIG = 1013,
            VERIFICATION_CODE_ERROR = 1014, ACCOUNT_NOT_EXISTS = 1015, TARGET_ALREADY_BOUND = 1019,
            ORDER_ERROR = 1037, QR_EXPIRED = 3203, QR_SCANNED = 3204, QR_WAITING = 3205;
    static final long QR_LIFETIME_MS = 120_000;

    private static final class User {
        String userNo, userName, userAvatar = "", mobileCode, mobile, email, password, inviteCode,
                invitedBy, invitedAt;
        final Map<String, Integer> functionUses = new HashMap<>();
    }

    private static final class Product {
        final JsonObject json;
        final Integer groupId;
        final String functionId;

        Product(JsonObject json, Integer groupId, String functionId) {
            this.json = json;
            this.groupId = groupId;
            this.functionId = functionId;
        }
    }

    private static final class Order {
        final String userNo, productId;
        final int pid;

        Order(String userNo, int pid, String productId) {
            this.userNo = userNo;
            this.pid = pid;
            this.productId = productId;
        }
    }

    private static final class Qr {
        final long expiresAt = System.currentTimeMillis() + QR_LIFETIME_MS;
        int state; // 0 waiting, 1 scanned, 2 confirmed
        String userNo;
    }

    private static final class Reply {
        final JsonObject body;
        String refreshToken;

        Reply(JsonObject body) {
            this.body = body;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Product> products = new ArrayList<>();
    private final Map<String, Qr> qrs = new HashMap<>();
    private final List<String> adUploads = new ArrayList<>();
    private int serial = 100000;
    private String goodReputation, appConfigData, release;
    private static int lastPort;
    private HttpServer server;
    private ExecutorService executor;

    /**
     * Starts on 127.0.0.1 at the port of the server started before it in this process when that is
     * free (the client reads its base URL and builds its API objects once per process), else at a
     * free port.
     */
    public synchronized AccountServer start() throws IOException {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (IOException taken) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        lastPort = server.getAddress().getPort();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "account-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** "http://127.0.0.1:<port>", no trailing slash (the V2 client appends "/api/..." itself). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The verification code last sent to this phone number (or e-mail address) and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone.contains("@") ? "email:" + phone.toLowerCase(Locale.ROOT) : "mobile:" + phone);
    }

    /** Adds a product paid with Alipay (payType 1) to the catalogue the product queries answer from. */
    public synchronized void addProduct(int pid, String productId, String title, double price,
                                        int productType, int rightsType, Integer groupId, String functionId) {
        addProduct(pid, productId, title, price, productType, rightsType, groupId, functionId, 1);
    }

    /** As above with the product's payType (12: Alipay subscription, ordered as "sign-to-pay"). */
    public synchronized void addProduct(int pid, String productId, String title, double price, int productType,
                                        int rightsType, Integer groupId, String functionId, int payType) {
        addProduct(pid, productId, title, price, productType, rightsType, groupId, functionId, payType, 0);
    }

    /** As above with the product's status: 0 lists it on the membership page, 1 sells it only by its productId. */
    public synchronized void addProduct(int pid, String productId, String title, double price, int productType,
                                        int rightsType, Integer groupId, String functionId, int payType, int status) {
        JsonObject p = new JsonObject();
        p.addProperty("pid", pid);
        p.addProperty("productId", productId);
        p.addProperty("subject", title);
        // The card's second line: its price.
        p.addProperty("title", String.format(Locale.ROOT, "¥%.2f", price));
        p.addProperty("price", price);
        p.addProperty("productType", productType);
        p.addProperty("rightsType", rightsType);
        p.addProperty("rightsNum", "1");
        p.addProperty("payType", payType);
        p.addProperty("status", status);
        products.add(new Product(p, groupId, functionId));
    }

    /** How many orders have been created (all unpaid). */
    public synchronized int orderCount() {
        return orders.size();
    }

    /** For tests only: the uses of a paid function this phone's account has left (none otherwise). */
    public synchronized void setFunctionUsesForTest(String phone, String functionId, int uses) {
        User user = findUser("mobile:" + phone);
        if (user == null) {
            throw new IllegalStateException("no account for " + phone);
        }
        user.functionUses.put(functionId, uses);
    }

    /** The rating prompt's remote switch (GoodReputationBean JSON) the rating path answers with. */
    public synchronized void setGoodReputation(String json) {
        goodReputation = json;
    }

    /** Turns on the uninstall-menu discount in the app config: its product, point and label. */
    public synchronized void setUninstallMenuDiscount(String productId, double point, String discount) {
        JsonObject d = new JsonObject();
        d.addProperty("discountProductId", productId);
        d.addProperty("discountPoint", point);
        d.addProperty("discount", discount);
        JsonObject data = new JsonObject();
        data.add("uninstallMenuDiscount", d);
        appConfigData = data.toString();
    }

    /** Publishes a release: the version check offers it, and its apk is served under /download/. */
    public synchronized void publishUpdate(int versionCode, String description, boolean force) {
        JsonObject d = new JsonObject();
        d.addProperty("updateUrl", baseUrl() + "/download/app-" + versionCode + ".apk");
        d.addProperty("lastVersion", String.valueOf(versionCode));
        d.addProperty("minVersion", String.valueOf(versionCode));
        d.addProperty("forceUpdate", force ? 1 : 0);
        d.addProperty("isUpdate", 1);
        d.addProperty("updateDesc", description);
        release = d.toString();
    }

    /** The apk a published release serves: a zip holding only a note that it is a stand-in. */
    public static byte[] apkBytes(String name) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("assets/stand-in.txt");
            entry.setTime(0L); // a fixed time: the same name gives the same bytes every time
            zip.putNextEntry(entry);
            zip.write(("stand-in release " + name).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The ad-attribution uploads received so far, each as "<path> <body>". */
    public synchronized List<String> getAdUploads() {
        return new ArrayList<>(adUploads);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.endsWith("AdvUpload")) {
                synchronized (this) {
                    adUploads.add(path + " " + body);
                }
                send(ex, 200, "application/json", "{\"code\":200,\"msg\":\"recorded\"}", null);
            } else if (path.startsWith("/goodReputationGui/") && goodReputation() != null) {
                send(ex, 200, "application/json", goodReputation(), null);
            } else if (path.startsWith("/appConfig/") && appConfigData() != null) {
                send(ex, 200, "application/json", "{\"code\":0,\"msg\":\"ok\",\"data\":" + appConfigData() + "}", null);
            } else if (path.startsWith("/subPageConfig/") || path.startsWith("/goodReputationGui/")
                    || path.startsWith("/appConfig/")) {
                send(ex, 200, "application/json", "{\"code\":0,\"msg\":\"no remote config\",\"data\":null}", null);
            } else if (path.equals("/system/checkVersion")) {
                String r = release();
                JsonObject none = new JsonObject();
                none.addProperty("isUpdate", 0);
                JsonObject answer = ok(r == null ? none : JsonParser.parseString(r));
                send(ex, 200, "text/plain; charset=utf-8", DesHex.encrypt(answer.toString()), null);
            } else if (path.startsWith("/download/") && path.endsWith(".apk") && release() != null
                    && release().contains(path)) {
                byte[] apk = apkBytes(path.substring("/download/".length()));
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, apk.length);
                ex.getResponseBody().write(apk);
            } else if (path.equals("/api/passport/sse/qrLogin")) {
                qrLoginStream(ex, fields(ex, body));
            } else if (path.startsWith("/api/")) {
                Map<String, String> f = fields(ex, body);
                String functionId = ex.getRequestHeaders().getFirst("functionId"); // FunApi sends it as a header
                if (functionId != null) {
                    f.putIfAbsent("functionId", functionId);
                }
                Reply reply;
                synchronized (this) {
                    reply = route(ex.getRequestMethod(), path, f, ex.getRequestHeaders().getFirst("token"));
                }
                send(ex, 200, "text/plain; charset=utf-8", DesHex.encrypt(reply.body.toString()), reply.refreshToken);
            } else if (path.startsWith("/passport/") || path.startsWith("/user/") || path.startsWith("/vip/")
                    || path.startsWith("/system/")) {
                send(ex, 200, "text/plain; charset=utf-8",
                        DesHex.encrypt(fail(PARAMETER_ERROR, "V1 endpoint not served by the stand-in").toString()), null);
            } else {
                send(ex, 404, "text/plain", "no such path", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ex.getResponseCode() == -1) {
                send(ex, 500, "text/plain", String.valueOf(e), null);
            }
        } finally {
            ex.close();
        }
    }

    private synchronized String goodReputation() {
        return goodReputation;
    }

    private synchronized String appConfigData() {
        return appConfigData;
    }

    private synchronized String release() {
        return release;
    }

    private Reply route(String method, String path, Map<String, String> f, String token) {
        switch (path) {
            case "/api/passport/sendCode": return new Reply(sendCode(f));
            case "/api/passport/localLogin": return localLogin(f);
            case "/api/passport/register": return register(f, false);
            case "/api/passport/registerAndLogin": return register(f, true);
            case "/api/passport/thirdLogin": return new Reply(fail(PARAMETER_ERROR, "third-party sign-in is not served by the stand-in"));
            case "/api/passport/resetPwd": return new Reply(resetPwd(f));
            case "/api/passport/qrCode": return new Reply(qrCode());
            case "/api/passport/qrCancel": return new Reply(qrCancel(f.get("code")));
            case "/api/member/products": return new Reply(ok(products(p -> empty(f.get("groupId"))
                    || String.valueOf(p.groupId).equals(f.get("groupId")))));
            case "/api/member/product": return new Reply(ok(products(p -> p.json.get("pid").getAsString().equals(f.get("pid")))));
            case "/api/member/productByProductIds": return new Reply(ok(products(p -> listed(f.get("prodcutIds"), p.json.get("productId").getAsString()))));
            case "/api/member/productByFunctionId": return new Reply(ok(products(p -> p.functionId != null && p.functionId.equals(f.get("functionId")))));
            default: break;
        }
        User user = token == null ? null : users.get(tokens.get(token));
        if (user == null) {
            return new Reply(fail(NOT_SIGNED_IN, "not signed in"));
        }
        JsonObject answer;
        switch (path) {
            case "/api/passport/bind":
            case "/api/passport/modifyLocal": answer = bindLocal(user, f); break;
            case "/api/passport/unBind": answer = unBind(user, f.get("type")); break;
            case "/api/passport/deregister": answer = deregister(user); break;
            case "/api/passport/modifyPwd": answer = modifyPwd(user, f); break;
            case "/api/passport/authInfo": answer = ok(authInfo(user)); break;
            case "/api/passport/qrStatus": answer = qrStatus(user, f.get("code")); break;
            case "/api/vipUser/userInfo": answer = userInfo(user, method, f); break;
            case "/api/vipUser/status": answer = ok(status()); break;
            case "/api/vipUser/function": answer = function(user, method, f.get("functionId")); break;
            case "/api/member/order": answer = order(user, f); break;
            case "/api/member/payQuery": answer = payQuery(user, f.get("orderNo")); break;
            case "/api/member/aliSubQuery": answer = ok(object("subStatus", "UNSIGN")); break;
            case "/api/member/aliUnSub": answer = fail(PARAMETER_ERROR, "no signed agreement for " + f.get("productId")); break;
            case "/api/member/aliSubQuerys":
            case "/api/member/miSubQuerys":
            case "/api/member/hwSubQuerys":
            case "/api/member/records": answer = ok(new JsonArray()); break; // nothing is ever paid
            case "/api/invitation/findCode": answer = ok(object("code", inviteCode(user))); break;
            case "/api/invitation/invitation": answer = invitation(user, f.get("code")); break;
            case "/api/invitation/findInvitationUsers": answer = ok(invitedUsers(user)); break;
            default: answer = fail(PARAMETER_ERROR, "endpoint not served by the stand-in: " + path);
        }
        return new Reply(answer);
    }

    // ---- sign-in -------------------------------------------------------------------------------

    private JsonObject sendCode(Map<String, String> f) {
        String key = accountKey(f.get("type"), f);
        if (key == null) {
            return fail(PARAMETER_ERROR, "no mobile or email");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(key, code);
        System.out.println("[account-server] verification code for " + key + " (sendType "
                + f.get("sendType") + "): " + code);
        return ok(null);
    }

    private Reply localLogin(Map<String, String> f) {
        String type = f.get("type");
        String key = accountKey(type, f);
        User user = key == null ? null : findUser(key);
        if (type != null && type.endsWith("_code")) {
            if (user == null) {
                return new Reply(fail(ACCOUNT_NOT_EXISTS, "no such account"));
            }
            if (!takeCode(key, f.get("code"))) {
                return new Reply(fail(VERIFICATION_CODE_ERROR, "wrong verification code"));
            }
        } else if (user == null || user.password == null || !user.password.equals(f.get("password"))) {
            return new Reply(fail(ACCOUNT_OR_PWD_ERROR, "wrong account or password"));
        }
        return signIn(user, false);
    }

    private Reply register(Map<String, String> f, boolean andLogin) {
        String type = f.get("type");
        if ("mobile_quick".equals(type)) {
            return new Reply(fail(ONE_KEY_LOGIN_NO_CONFIG, "carrier sign-in is not served by the stand-in"));
        }
        if (!"mobile_code".equals(type) && !"email_code".equals(type)) {
            return new Reply(fail(PARAMETER_ERROR, "sign-in type not served by the stand-in: " + type));
        }
        String key = accountKey(type, f);
        if (key == null) {
            return new Reply(fail(PARAMETER_ERROR, "no mobile or email"));
        }
        User user = findUser(key);
        if (user != null && !andLogin) {
            return new Reply(fail(ACCOUNT_HAS_REGISTERED, "account already registered"));
        }
        if (!takeCode(key, f.get("code"))) {
            return new Reply(fail(VERIFICATION_CODE_ERROR, "wrong verification code"));
        }
        if (user != null) {
            return signIn(user, false);
        }
        user = new User();
        user.userNo = String.valueOf(++serial);
        setAccount(user, key, f);
        user.password = empty(f.get("password")) ? null : f.get("password");
        user.userName = empty(f.get("userName")) ? "user" + user.userNo : f.get("userName");
        if (!empty(f.get("userAvatar"))) {
            user.userAvatar = f.get("userAvatar");
        }
        users.put(user.userNo, user);
        return andLogin ? signIn(user, true) : new Reply(ok(null));
    }

    private Reply signIn(User user, boolean registered) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userNo);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userNo", user.userNo);
        data.addProperty("userName", user.userName);
        data.addProperty("userAvatar", user.userAvatar);
        data.addProperty("register", registered);
        Reply reply = new Reply(ok(data));
        reply.refreshToken = token;
        return reply;
    }

    private JsonObject resetPwd(Map<String, String> f) {
        String key = accountKey(f.get("type"), f);
        User user = key == null ? null : findUser(key);
        if (user == null) {
            return fail(ACCOUNT_NOT_EXISTS, "no such account");
        }
        if (empty(f.get("password"))) {
            return fail(PARAMETER_ERROR, "no password");
        }
        if (!takeCode(key, f.get("code"))) {
            return fail(VERIFICATION_CODE_ERROR, "wrong verification code");
        }
        user.password = f.get("password");
        return ok(null);
    }

    // ---- the signed-in user ----------------------------------------------------------------------

    private JsonObject bindLocal(User user, Map<String, String> f) {
        String type = f.get("type");
        if (!"mobile_code".equals(type) && !"email_code".equals(type)) {
            return fail(PARAMETER_ERROR, "binding type not served by the stand-in: " + type);
        }
        String key = accountKey(type, f);
        if (key == null) {
            return fail(PARAMETER_ERROR, "no mobile or email");
        }
        User holder = findUser(key);
        if (holder != null && holder != user) {
            return fail(TARGET_ALREADY_BOUND, "bound to another account");
        }
        if (!takeCode(key, f.get("code"))) {
            return fail(VERIFICATION_CODE_ERROR, "wrong verification code");
        }
        setAccount(user, key, f);
        return ok(null);
    }

    private JsonObject unBind(User user, String type) {
        if ("mobile".equals(type) && user.mobile != null && user.email != null) {
            user.mobile = null;
            user.mobileCode = null;
        } else if ("email".equals(type) && user.email != null && user.mobile != null) {
            user.email = null;
        } else {
            return fail(PARAMETER_ERROR, "nothing to unbind, or the last way to sign in");
        }
        return ok(null);
    }

    private JsonObject deregister(User user) {
        users.remove(user.userNo);
        tokens.values().removeIf(user.userNo::equals);
        return ok(null);
    }

    private JsonObject modifyPwd(User user, Map<String, String> f) {
        if (user.password == null || !user.password.equals(f.get("password"))) {
            return fail(OLD_PWD_ERROR, "wrong password");
        }
        if (empty(f.get("newPassword"))) {
            return fail(PARAMETER_ERROR, "no new password");
        }
        user.password = f.get("newPassword");
        return ok(null);
    }

    private JsonObject authInfo(User user) {
        JsonObject d = new JsonObject();
        d.addProperty("isBindMobile", user.mobile != null);
        d.addProperty("mobile", user.mobile);
        d.addProperty("isBindEmail", user.email != null);
        d.addProperty("email", user.email);
        for (String third : new String[]{"QQ", "Wechat", "Huawei", "Xiaomi", "Google", "Facebook", "WechatPublic"}) {
            d.addProperty("isBind" + third, false);
        }
        return d;
    }

    private JsonObject userInfo(User user, String method, Map<String, String> f) {
        if ("POST".equals(method)) {
            if (f.get("userName") != null) {
                user.userName = f.get("userName");
            }
            if (f.get("userAvatar") != null) {
                user.userAvatar = f.get("userAvatar");
            }
            return ok(null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("userNo", user.userNo);
        d.addProperty("userName", user.userName);
        d.addProperty("userAvatar", user.userAvatar);
        return ok(d);
    }

    /** Membership is never granted by the stand-in. */
    private static JsonObject status() {
        JsonObject d = new JsonObject();
        d.addProperty("isMember", false);
        d.addProperty("validTime", "");
        d.addProperty("isPMember", false);
        return d;
    }

    // ---- products and orders -----------------------------------------------------------------

    private JsonArray products(java.util.function.Predicate<Product> which) {
        JsonArray a = new JsonArray();
        for (Product p : products) {
            if (which.test(p)) {
                a.add(p.json.deepCopy());
            }
        }
        return a;
    }

    private JsonObject order(User user, Map<String, String> f) {
        Product product = null;
        for (Product p : products) {
            if (p.json.get("pid").getAsString().equals(f.get("pid"))) {
                product = p;
            }
        }
        if (product == null) {
            return fail(ORDER_ERROR, "no such product");
        }
        String orderNo = "SO" + (++serial);
        orders.put(orderNo, new Order(user.userNo, product.json.get("pid").getAsInt(),
                product.json.get("productId").getAsString()));
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", orderNo);
        d.addProperty("outTradeNo", "OT" + serial);
        if (product.json.get("payType").getAsInt() == 12) {
            d.addProperty("signType", "sign-to-pay");
            d.addProperty("signInfo", "stand-in agreement " + orderNo + "&product=" + product.json.get("productId").getAsString());
        } else {
            d.addProperty("payInfo", "stand-in order " + orderNo + " payType=" + f.get("payType"));
        }
        d.addProperty("productId", product.json.get("productId").getAsString());
        return ok(d);
    }

    /** Orders are created unpaid and stay unpaid: the stand-in takes no payment. */
    private JsonObject payQuery(User user, String orderNo) {
        Order order = orderNo == null ? null : orders.get(orderNo);
        if (order == null || !order.userNo.equals(user.userNo)) {
            return fail(ORDER_ERROR, "no such order");
        }
        return fail(ORDER_ERROR, "order " + orderNo + " (product " + order.productId + ") is not paid");
    }

    /** GET reads the uses left (0 unless a test set some); POST consumes one. */
    private JsonObject function(User user, String method, String functionId) {
        int left = functionId == null ? 0 : user.functionUses.getOrDefault(functionId, 0);
        if ("GET".equals(method)) {
            return ok(object("residue", left));
        }
        if (left <= 0) {
            return fail(PARAMETER_ERROR, "no uses of this function left");
        }
        user.functionUses.put(functionId, left - 1);
        return ok(null);
    }

    // ---- invitations ---------------------------------------------------------------------------

    private String inviteCode(User user) {
        while (user.inviteCode == null) {
            String code = Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase(Locale.ROOT);
            boolean taken = users.values().stream().anyMatch(u -> code.equals(u.inviteCode));
            if (!taken) {
                user.inviteCode = code;
            }
        }
        return user.inviteCode;
    }

    private JsonObject invitation(User user, String code) {
        User owner = null;
        for (User u : users.values()) {
            if (code != null && code.equalsIgnoreCase(u.inviteCode)) {
                owner = u;
            }
        }
        if (owner == null || owner == user) {
            return fail(PARAMETER_ERROR, "unknown invitation code");
        }
        if (user.invitedBy != null) {
            return fail(PARAMETER_ERROR, "already invited");
        }
        user.invitedBy = owner.userNo;
        user.invitedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        return ok(null);
    }

    private JsonArray invitedUsers(User user) {
        JsonArray a = new JsonArray();
        for (User u : users.values()) {
            if (user.userNo.equals(u.invitedBy)) {
                JsonObject o = new JsonObject();
                o.addProperty("userNo", u.userNo);
                o.addProperty("userId", u.userNo);
                o.addProperty("userName", u.userName);
                o.addProperty("userAvatar", u.userAvatar);
                o.addProperty("invitationTime", u.invitedAt);
                a.add(o);
            }
        }
        return a;
    }

    // ---- QR-code sign-in ---------------------------------------------------------------------

    private JsonObject qrCode() {
        String code = UUID.randomUUID().toString().replace("-", "");
        qrs.put(code, new Qr());
        return ok(object("code", code));
    }

    private Qr liveQr(String code) {
        Qr qr = code == null ? null : qrs.get(code);
        if (qr != null && System.currentTimeMillis() > qr.expiresAt) {
            qrs.remove(code);
            return null;
        }
        return qr;
    }

    /** A signed-in device scans (first call) and then confirms (second call) the code. */
    private JsonObject qrStatus(User user, String code) {
        Qr qr = liveQr(code);
        if (qr == null) {
            return fail(QR_EXPIRED, "QR code expired");
        }
        if (qr.state == 0) {
            qr.state = 1;
            qr.userNo = user.userNo;
        } else if (qr.state == 1 && user.userNo.equals(qr.userNo)) {
            qr.state = 2;
        } else {
            return fail(PARAMETER_ERROR, "QR code taken by another account");
        }
        return ok(null);
    }

    private JsonObject qrCancel(String code) {
        Qr qr = liveQr(code);
        if (qr == null) {
            return fail(QR_EXPIRED, "QR code expired");
        }
        qr.state = 0;
        qr.userNo = null;
        return ok(null);
    }

    /** Server-sent events: "data:<DesHex of the envelope>" each time the code's state changes. */
    private void qrLoginStream(HttpExchange ex, Map<String, String> f) throws Exception {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        int sent = -1;
        while (true) {
            JsonObject frame = null;
            boolean last = false;
            synchronized (this) {
                Qr qr = liveQr(f.get("code"));
                if (qr == null) {
                    frame = fail(QR_EXPIRED, "QR code expired");
                    last = true;
                } else if (qr.state == 2) {
                    qrs.remove(f.get("code"));
                    frame = signIn(users.get(qr.userNo), false).body;
                    last = true;
                } else if (qr.state != sent) {
                    sent = qr.state;
                    frame = fail(qr.state == 0 ? QR_WAITING : QR_SCANNED, qr.state == 0 ? "waiting" : "scanned");
                }
            }
            if (frame != null) {
                out.write(("data:" + DesHex.encrypt(frame.toString()) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            if (last) {
                return;
            }
            Thread.sleep(300);
        }
    }

    // ---- protocol helpers --------------------------------------------------------------------

    /**
     * The request's fields: the decoded enData (V2) or encData (V1) JSON from the body or the query.
     * The client puts form-encoded field values into that JSON, so string values are URL-decoded.
     */
    private static Map<String, String> fields(HttpExchange ex, String body) throws Exception {
        String hex = null;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("enData=") || pair.startsWith("encData=")) {
                    hex = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8");
                }
            }
        }
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            JsonElement en = JsonParser.parseString(trimmed).getAsJsonObject().get("enData");
            hex = en == null ? null : en.getAsString();
        } else if (trimmed.startsWith("encData=")) {
            hex = URLDecoder.decode(trimmed.substring("encData=".length()), "UTF-8");
        }
        Map<String, String> f = new HashMap<>();
        if (hex != null && !hex.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(DesHex.decrypt(hex)).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    f.put(e.getKey(), URLDecoder.decode(v.getAsString(), "UTF-8"));
                } else if (!v.isJsonNull()) {
                    f.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        return f;
    }

    /** "mobile:<number>" or "email:<address>", by the request's type, else by which is given. */
    private static String accountKey(String type, Map<String, String> f) {
        boolean email = type != null ? type.startsWith("email") : empty(f.get("mobile"));
        String value = email ? f.get("email") : f.get("mobile");
        return empty(value) ? null : (email ? "email:" + value.toLowerCase(Locale.ROOT) : "mobile:" + value);
    }

    private User findUser(String key) {
        for (User u : users.values()) {
            if (key.equals("mobile:" + u.mobile) || key.equals("email:" + u.email)) {
                return u;
            }
        }
        return null;
    }

    private static void setAccount(User user, String key, Map<String, String> f) {
        if (key.startsWith("email:")) {
            user.email = key.substring("email:".length());
        } else {
            user.mobile = key.substring("mobile:".length());
            user.mobileCode = f.get("mobileCode");
        }
    }

    /** A code matches only the last one sent to that account, and only once. */
    private boolean takeCode(String key, String code) {
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private static boolean listed(String jsonArray, String productId) {
        if (empty(jsonArray)) {
            return false;
        }
        if (!jsonArray.trim().startsWith("[")) { // one id, or several joined by commas
            return java.util.Arrays.asList(jsonArray.split("\\s*,\\s*")).contains(productId);
        }
        for (JsonElement id : JsonParser.parseString(jsonArray).getAsJsonArray()) {
            if (productId.equals(id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject object(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", "ok");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, String text, String refreshToken) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        if (refreshToken != null) {
            ex.getResponseHeaders().set("refreshtoken", refreshToken);
        }
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** The start command: runs until the process is stopped, with a small demo catalogue. */
    public static void main(String[] args) throws Exception {
        AccountServer s = new AccountServer().start();
        s.addProduct(1, "vip_month", "Monthly membership", 18.0, 1101, 0, null, null);
        s.addProduct(2, "vip_forever", "Permanent membership", 98.0, 1201, 2, null, null);
        System.out.println("[account-server] listening on " + s.baseUrl()
                + "  (-Didphoto.accountBaseUrl=" + s.baseUrl() + ")");
        Thread.currentThread().join();
    }
}
