/*
 * Stand-in for the app's servers, on loopback only: the app backend (/app/), the account API
 * (/account/), the AI task API (/ai/), the CDN config files and media (/cdn/), OCPA (/ocpa/) and
 * the pay web page (/pay/). Plain in-memory state, plain data files, JDK only; not a real service.
 * Run alone: java stubs/backend/src/backendstub/BackendStub.java [port] [dataDir]
 */
package backendstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike a live service, every account, SMS code, order, upload and task exists only in the maps
 * below, so each run starts with no users and forgets all of them when it stops.
 */
public final class BackendStub {
    /** ret the app's RefreshTokenResponseInterceptor reacts to (token expired). */
    public static final int RET_TOKEN_EXPIRED = 4001002;
    /** ret on which AccountManager.refreshToken falls back to a full login. */
    public static final int RET_REFRESH_INVALID = 4914004;
    /** rets PhoneAuthViewModel tells apart: a phone that is no phone, no live SMS code for it, a wrong code. */
    public static final int RET_PHONE_INVALID = 4901001, RET_SMS_CODE_EXPIRED = 4901002, RET_SMS_CODE_WRONG = 4901003;
    /** How long an SMS code stays valid. */
    private static final long SMS_CODE_SECONDS = 300;
    /** The app id the app registers with WeChat, and the stand-in's own WeChat Pay merchant id and signing key. */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID", WX_MCH_ID = "1800018123", WX_KEY = "backendstub";
    /** Key of the XOR the app's OCPAHelper applies to its request bodies. */
    private static final byte[] OCPA_XOR = "%^ZHGrLSqV=ZLWv)".getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    private final ExecutorService pool;
    private final Path data;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byRefresh = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsSentAt = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Resource> resources = new HashMap<>();
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final List<String> ocpaBodies = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();

    static final class Account {
        String uid, device, token, refresh, phone = "";
        long created, vipUntil;
        String vipProduct = "";
    }

    static final class Order {
        String id, kind, productId, contractId = "", status = "unpaid", payTime = "";
        int fee;
        long created;
        Account owner;
    }

    static final class Resource {
        int id;
        String ext;
        byte[] bytes;
    }

    static final class Task {
        String id, type, failReason = "", mask = "";
        int resourceId, status = 1, polls, resultId;
        Object scaleInfo;
        Account owner;
    }

    /** An answer with a non-zero ret. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int ret;

        ApiError(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    private BackendStub(int port, Path dataDir) throws IOException {
        data = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 picks a free port) with its data files in dataDir. */
    public static BackendStub start(int port, Path dataDir) {
        try {
            BackendStub stub = new BackendStub(port, dataDir);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not bind 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** http://127.0.0.1:PORT without a trailing slash; the services live under /app/, /account/, /ai/, /cdn/, /ocpa, /pay/. */
    public String baseUrl() {
        return base;
    }

    /** Test-only: the only way an order becomes paid. Its owner then holds VIP. */
    public synchronized void markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.status = "paid";
        o.payTime = String.valueOf(now());
        if (o.owner != null) {
            long from = Math.max(now(), o.owner.vipUntil);
            // VIP length here, like the fee in createOrder, depends only on whether the product id
            // contains "year" (366 days and 9800, else 31 days and 1800), not on any product list.
            // A renewal stacks onto unexpired VIP: with vipUntil ten days ahead, a monthly order
            // ends it 41 days from now.
            o.owner.vipUntil = from + (o.productId.contains("year") ? 366L : 31L) * 86400L;
            o.owner.vipProduct = o.productId;
        }
    }

    /** Test-only: every token issued so far stops being valid (ret 4001002); refresh tokens stay valid. */
    public synchronized void expireTokens() {
        for (Account a : byToken.values()) a.token = "";
        byToken.clear();
    }

    /** Test-only: the last SMS code smscode/send issued for this phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Test-only: the ids of the orders created so far, oldest first. */
    public synchronized List<String> orderIds() {
        return new ArrayList<>(orders.keySet());
    }

    /** Test-only: the decoded OCPA request bodies received so far. */
    public synchronized List<String> ocpaBodies() {
        return new ArrayList<>(ocpaBodies);
    }

    /** Test-only: the paths of the requests received so far, oldest first. */
    public synchronized List<String> paths() {
        return new ArrayList<>(paths);
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                paths.add(path);
            }
            String requestId = "";
            try {
                if (path.startsWith("/cdn/")) {
                    serveFile(ex, "cdn/" + path.substring(5));
                } else if (path.startsWith("/pay/") || path.equals("/pay")) {
                    serveFile(ex, "pay/index.html");
                } else if (path.startsWith("/ai/res/")) {
                    serveResource(ex, path.substring(8));
                } else if (path.startsWith("/ocpa/")) {
                    send(ex, 200, "application/json", ocpa(path.substring(5), body).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/ai/ai/task/upload")) {
                    json(ex, upload(ex.getRequestHeaders().getFirst("Content-Type"), body), "");
                } else if (path.equals("/app/config/get")) {
                    json(ex, config(query(ex, "ckey")), "");
                } else {
                    Map<String, Object> req = parseBody(body);
                    Map<String, Object> common = map(req.get("common"));
                    requestId = str(common.get("request_id"));
                    Map<String, Object> answer;
                    synchronized (this) {
                        answer = route(path, req, common);
                    }
                    if (answer == null) {
                        json(ex, 404, error(404, "not found: " + path), requestId);
                    } else {
                        json(ex, answer, requestId);
                    }
                }
            } catch (ApiError e) {
                json(ex, 200, error(e.ret, e.getMessage()), requestId);
            } catch (RuntimeException e) {
                e.printStackTrace();
                json(ex, 500, error(500, String.valueOf(e)), "");
            }
        }
    }

    private Map<String, Object> route(String path, Map<String, Object> req, Map<String, Object> common) {
        switch (path) {
            case "/app/smscode/send": return sendSms(req, common);
            case "/app/payv2/wx/app": return createOrder("wx", req, common);
            case "/app/payv2/ali/app": return createOrder("ali", req, common);
            case "/app/payv2/ali/contract/pay": return createOrder("contract", req, common);
            case "/app/payv2/order/query":
            case "/app/payv2/contract_order/query": return queryOrder(req, common);
            case "/account/mobile/user/login": return login(req, common);
            case "/account/mobile/user/change_token": return changeToken(req);
            case "/account/mobile/user/info":
            case "/account/mobile/user/info/refresh": return userInfo(auth(common, true));
            case "/account/mobile/user/check_token": auth(common, true); return obj();
            case "/account/mobile/user/modify/phone": return modifyPhone(req, common);
            case "/ai/ai/task/submit": return submit(req, common);
            case "/ai/ai/task/get": return getTasks(req, common);
            default: return null;
        }
    }

    // ---- account ----

    /**
     * The account the common block's token names. A token that is not valid (expired, or unknown
     * to this run) answers 4001002; an empty one does too when required, else the device's account.
     */
    private Account auth(Map<String, Object> common, boolean required) {
        String token = str(common.get("token"));
        if (token.isEmpty() && !required) return byDevice.get(str(common.get("device_id")));
        Account a = byToken.get(token);
        if (a == null) throw new ApiError(RET_TOKEN_EXPIRED, "token expired");
        return a;
    }

    private void issueTokens(Account a) {
        byToken.remove(a.token);
        byRefresh.remove(a.refresh);
        a.token = hex(16);
        a.refresh = hex(16);
        byToken.put(a.token, a);
        byRefresh.put(a.refresh, a);
    }

    private Map<String, Object> login(Map<String, Object> req, Map<String, Object> common) {
        String uuid = str(req.get("uuid"));
        if (uuid.isEmpty()) uuid = str(common.get("device_id"));
        if (uuid.isEmpty()) throw new ApiError(4000001, "uuid is empty");
        Account a = byDevice.get(uuid);
        boolean isNew = a == null;
        if (isNew) {
            a = new Account();
            a.uid = String.valueOf(100000 + (++seq));
            a.device = uuid;
            a.created = now();
            byDevice.put(uuid, a);
        }
        issueTokens(a);
        // The answer promises 7200 seconds for the token and 2592000 for the refresh token, but
        // nothing here times either out. Only expireTokens invalidates tokens, and refresh tokens
        // never lapse.
        return obj("uid", a.uid, "avatar", base + "/cdn/media/avatar.png", "nickname", "用户" + a.uid,
                "create_time", String.valueOf(a.created),
                "refresh_token", a.refresh, "refresh_token_expired_seconds", "2592000",
                "token", a.token, "token_expired_seconds", "7200", "new_user", isNew ? "1" : "0");
    }

    private Map<String, Object> changeToken(Map<String, Object> req) {
        Account a = byRefresh.get(str(req.get("refresh_token")));
        if (a == null) throw new ApiError(RET_REFRESH_INVALID, "refresh token invalid");
        issueTokens(a);
        return obj("refresh_token", a.refresh, "token", a.token);
    }

    private Map<String, Object> userInfo(Account a) {
        List<Object> vip = new ArrayList<>();
        if (a.vipUntil > now()) {
            vip.add(obj("permission", "vip", "product_id", a.vipProduct, "expire_time", a.vipUntil));
        }
        Map<String, Object> info = obj("avatar", base + "/cdn/media/avatar.png", "nickname", "用户" + a.uid,
                "user_type", vip.isEmpty() ? 0 : 1, "is_real_name_auth", 0,
                "is_phone_auth", a.phone.isEmpty() ? 0 : 1, "user_desc", "",
                "current_time", now(), "permission_vip_info", vip);
        return obj("user_info", info, "platforms", new ArrayList<>());
    }

    private Map<String, Object> sendSms(Map<String, Object> req, Map<String, Object> common) {
        auth(common, false);
        String phone = str(req.get("phone"));
        if (!phone.matches("1\\d{10}")) throw new ApiError(RET_PHONE_INVALID, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsSentAt.put(phone, now());
        // No text message goes out. The code is only printed to standard error and kept for
        // smsCode, which is how a test learns it.
        System.err.println("[backend-stub] sms code for " + phone + ": " + code);
        return obj();
    }

    private Map<String, Object> modifyPhone(Map<String, Object> req, Map<String, Object> common) {
        Account a = auth(common, true);
        String phone = str(req.get("phone"));
        if (!phone.matches("1\\d{10}")) throw new ApiError(RET_PHONE_INVALID, "手机号格式不正确");
        String code = smsCodes.get(phone);
        if (code == null || now() - smsSentAt.get(phone) > SMS_CODE_SECONDS) {
            throw new ApiError(RET_SMS_CODE_EXPIRED, "验证码已过期");
        }
        if (!code.equals(str(req.get("sms_verify_code")))) throw new ApiError(RET_SMS_CODE_WRONG, "验证码错误");
        smsCodes.remove(phone);
        a.phone = phone;
        return obj();
    }

    // ---- app backend: config and billing ----

    private Map<String, Object> config(String ckey) throws IOException {
        if (ckey == null || !ckey.matches("[A-Za-z0-9_]+")) throw new ApiError(4000001, "bad ckey");
        Path f = data.resolve("config").resolve(ckey + ".json");
        if (!Files.isRegularFile(f)) throw new ApiError(4040001, "config not found: " + ckey);
        return obj("data", Files.readString(f).replace("{BASE}", base));
    }

    private Map<String, Object> createOrder(String kind, Map<String, Object> req, Map<String, Object> common) {
        Account owner = auth(common, false);
        String product = str(req.get(kind.equals("contract") ? "plan_id" : "product_id"));
        if (product.isEmpty()) throw new ApiError(4000001, "product_id is empty");
        Order o = new Order();
        o.id = "SO" + now() + (++seq);
        o.kind = kind;
        o.productId = product;
        o.fee = product.contains("year") ? 9800 : 1800;
        o.created = now();
        o.owner = owner;
        orders.put(o.id, o);
        // The expiry time is reported but never checked. An order stays unpaid, whatever the time,
        // until markOrderPaid is called, since no payment notice ever reaches this server.
        String expires = String.valueOf(o.created + 900);
        if (kind.equals("contract")) {
            o.contractId = "SC" + o.id.substring(2);
            return obj("order_id", o.id, "contract_id", o.contractId, "expires", expires,
                    "ali_resp", obj("sign_url", base + "/pay/contract?order_id=" + o.id));
        }
        Map<String, Object> answer = obj("order_id", o.id, "fee", o.fee, "fee_type", "CNY", "expires", expires);
        if (kind.equals("ali")) {
            // Unlike an Alipay order string, pay_url carries no app id, signature or other Alipay
            // fields. It is built only from the order id, product id and fee.
            answer.put("pay_url", "order_id=" + o.id + "&product_id=" + product + "&total_fee=" + o.fee);
        } else {
            // Signed as WeChat Pay signs an app's pay request: MD5 of the fields in key order and the key.
            Map<String, Object> wx = obj("appid", WX_APP_ID, "noncestr", hex(8), "package", "Sign=WXPay",
                    "partnerid", WX_MCH_ID, "prepayid", "wx" + o.id, "timestamp", String.valueOf(o.created));
            StringBuilder signed = new StringBuilder();
            wx.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
            wx.put("sign", md5(signed.append("key=").append(WX_KEY).toString().getBytes(StandardCharsets.UTF_8)).toUpperCase());
            wx.put("sign_type", "MD5");
            answer.put("wx_resp", wx);
        }
        return answer;
    }

    private Map<String, Object> queryOrder(Map<String, Object> req, Map<String, Object> common) {
        auth(common, false);
        Order o = orders.get(str(req.get("order_id")));
        if (o == null) throw new ApiError(4040002, "order not found");
        return obj("order", obj("platform", "android", "pay_type", o.kind.equals("wx") ? "wx" : "ali",
                "order_id", o.id, "fee", String.valueOf(o.fee), "fee_type", "CNY",
                "create_time", String.valueOf(o.created), "pay_time", o.payTime, "refund_time", "",
                "status", o.status, "product_id", o.productId, "contract_id", o.contractId));
    }

    // ---- AI task API ----

    private Map<String, Object> upload(String contentType, byte[] body) {
        String boundary = null;
        if (contentType != null) {
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) throw new ApiError(4000001, "not multipart");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        String fileName = "";
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // the CRLF before the next delimiter
            if (head.contains("name=\"file\"")) {
                file = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                int fn = head.indexOf("filename=\"");
                if (fn >= 0) fileName = head.substring(fn + 10, head.indexOf('"', fn + 10));
            }
            pos = next;
        }
        if (file == null || file.length == 0) throw new ApiError(4000001, "no file part");
        int dot = fileName.lastIndexOf('.');
        String ext = dot >= 0 ? fileName.substring(dot + 1).toLowerCase() : "jpg";
        Resource r;
        synchronized (this) {
            r = store(file, ext.matches("[a-z0-9]{1,5}") ? ext : "bin");
        }
        return obj("data", obj("url", resourceUrl(r), "resource_md5", md5(file),
                "resource_path", "res/" + r.id + "." + r.ext, "resource_id", r.id));
    }

    private Resource store(byte[] bytes, String ext) {
        Resource r = new Resource();
        r.id = ++seq;
        r.ext = ext;
        r.bytes = bytes;
        resources.put(r.id, r);
        return r;
    }

    private String resourceUrl(Resource r) {
        return base + "/ai/res/" + r.id + "." + r.ext;
    }

    private Map<String, Object> submit(Map<String, Object> req, Map<String, Object> common) {
        Task t = new Task();
        t.owner = auth(common, false);
        t.id = "task_" + (++seq);
        t.type = str(req.get("task_type"));
        t.resourceId = (int) num(req.get("resource_id"));
        t.scaleInfo = req.getOrDefault("scale_info", obj("width", 0, "height", 0, "upscale_ratio", 1));
        Object extra = req.get("extra_param");
        if (extra instanceof Map) t.mask = str(((Map<?, ?>) extra).get("mask_base64"));
        if (!resources.containsKey(t.resourceId)) fail(t, 4004, "resource not found: " + t.resourceId);
        tasks.put(t.id, t);
        return obj("task_info", taskInfo(t));
    }

    private Map<String, Object> getTasks(Map<String, Object> req, Map<String, Object> common) {
        Account owner = auth(common, false);
        List<Object> out = new ArrayList<>();
        for (Object id : list(req.get("task_ids"))) {
            Task t = tasks.get(str(id));
            if (t == null) {
                t = new Task();
                t.id = str(id);
                fail(t, 4004, "task not found: " + t.id);
            } else if (t.status == 1 && ++t.polls >= 2) {
                finishTask(t);
            }
            out.add(taskInfo(t));
        }
        int submitted = 0;
        // today_submit_times counts every task this owner submitted during the run, not only
        // today's. Tasks sent without a known account share the null owner. The limit of 100 is
        // reported, but submit never enforces it.
        for (Task t : tasks.values()) if (t.owner == owner) submitted++;
        return obj("today_submit_times", submitted, "today_submit_limit", 100, "tasks", out);
    }

    private static void fail(Task t, int ret, String msg) {
        t.status = 3;
        t.failReason = toJson(obj("Ret", ret, "Msg", msg));
    }

    /**
     * The result, computed plainly: the uploaded image in grey (for inner_inpainting only under the
     * mask's painted pixels, the mask scaled to the image), or the same bytes if it can't be decoded.
     */
    private void finishTask(Task t) {
        Resource src = resources.get(t.resourceId);
        byte[] out = src.bytes;
        String ext = src.ext;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(src.bytes));
            BufferedImage mask = null;
            if ("inner_inpainting".equals(t.type)) {
                mask = t.mask.isEmpty() ? null : ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(t.mask)));
                if (mask == null) mask = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            }
            if (img != null) {
                BufferedImage grey = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
                for (int y = 0; y < img.getHeight(); y++) {
                    for (int x = 0; x < img.getWidth(); x++) {
                        int p = img.getRGB(x, y);
                        if (mask != null && mask.getRGB(x * mask.getWidth() / img.getWidth(), y * mask.getHeight() / img.getHeight()) >>> 24 == 0) {
                            grey.setRGB(x, y, p);
                            continue;
                        }
                        int l = (((p >> 16) & 255) * 299 + ((p >> 8) & 255) * 587 + (p & 255) * 114) / 1000;
                        grey.setRGB(x, y, (p & 0xff000000) | (l << 16) | (l << 8) | l);
                    }
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ImageIO.write(grey, "png", bos);
                out = bos.toByteArray();
                ext = "png";
            }
        } catch (IOException | IllegalArgumentException e) {
            // keep the same bytes
        }
        t.resultId = store(out, ext).id;
        t.status = 2;
    }

    private Map<String, Object> taskInfo(Task t) {
        Resource r = resources.get(t.resultId);
        return obj("task_id", t.id, "status", t.status, "fail_reason", t.failReason,
                "wait_second", t.status == 1 ? 2 : 0, "drawing_img_url", r == null ? "" : resourceUrl(r),
                "drawing_resource_id", t.resultId,
                "scale_info", t.scaleInfo == null ? obj("width", 0, "height", 0, "upscale_ratio", 1) : t.scaleInfo);
    }

    // ---- OCPA ----

    /** Bodies come XOR-encoded as OCPAHelper sends them; answers are plain JSON with ret as OcpaResponseBean reads it. */
    private String ocpa(String path, byte[] body) {
        for (int i = 0; i < body.length; i++) body[i] ^= OCPA_XOR[i % OCPA_XOR.length];
        String decoded = new String(body, StandardCharsets.UTF_8);
        try {
            Map<String, Object> req = map(new JsonReader(decoded).value());
            if (!req.containsKey("event_type")) return toJson(obj("ret", 0, "error_msg", "no event_type"));
            synchronized (this) {
                ocpaBodies.add(decoded);
            }
        } catch (RuntimeException e) {
            return toJson(obj("ret", 0, "error_msg", "body is not the expected encoding"));
        }
        if (path.equals("/api/legacy/match")) {
            // 65531: not an ad user (an organic install); the app counts it as a good report.
            return toJson(obj("ret", 65531, "error_msg", ""));
        }
        if (path.equals("/api/magic/ad")) return toJson(obj("ret", 1, "error_msg", ""));
        return toJson(obj("ret", 0, "error_msg", "unknown path"));
    }

    // ---- files ----

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        Path f = data.resolve(rel).normalize();
        if (!f.startsWith(data.normalize()) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = f.getFileName().toString();
        String type = name.endsWith(".json") ? "application/json" : name.endsWith(".html") ? "text/html"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(f);
        if (type.startsWith("application/json") || type.equals("text/html")) {
            bytes = new String(bytes, StandardCharsets.UTF_8).replace("{BASE}", base).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, type, bytes);
    }

    private void serveResource(HttpExchange ex, String name) throws IOException {
        Resource r;
        synchronized (this) {
            int dot = name.indexOf('.');
            r = resources.get(parseInt(dot < 0 ? name : name.substring(0, dot)));
        }
        if (r == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, r.ext.equals("png") ? "image/png" : r.ext.matches("jpe?g") ? "image/jpeg" : "application/octet-stream", r.bytes);
        }
    }

    // ---- http and json helpers ----

    private void json(HttpExchange ex, Map<String, Object> answer, String requestId) throws IOException {
        json(ex, 200, answer, requestId);
    }

    private void json(HttpExchange ex, int status, Map<String, Object> answer, String requestId) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        Object rc = answer.remove("resp_common");
        out.put("resp_common", rc != null ? rc : obj("ret", 0, "msg", "ok", "request_id", ""));
        map(out.get("resp_common")).put("request_id", requestId.isEmpty() ? "req_" + hex(6) : requestId);
        out.putAll(answer);
        send(ex, status, "application/json", toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> error(int ret, String msg) {
        return obj("resp_common", obj("ret", ret, "msg", msg, "request_id", ""));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0 && kv.substring(0, eq).equals(key)) {
                return URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static Map<String, Object> parseBody(byte[] body) {
        if (body.length == 0) return new LinkedHashMap<>();
        try {
            return map(new JsonReader(new String(body, StandardCharsets.UTF_8)).value());
        } catch (RuntimeException e) {
            throw new ApiError(4000001, "body is not JSON");
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static String str(Object o) {
        return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o)
                ? String.valueOf(((Double) o).longValue()) : String.valueOf(o);
    }

    private static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        return parseInt(str(o));
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String toJson(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            for (int i = 0; i < ((List<?>) o).size(); i++) {
                if (i > 0) sb.append(',');
                write(sb, ((List<?>) o).get(i));
            }
            sb.append(']');
        } else if (o instanceof Double) {
            double d = (Double) o;
            sb.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d));
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            String s = o.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    /** A small JSON reader: objects become LinkedHashMap, arrays ArrayList, numbers Long or Double. */
    static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object value() {
            Object v = read();
            skip();
            if (i != s.length()) throw new IllegalArgumentException("trailing text at " + i);
            return v;
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object read() {
            skip();
            if (i >= s.length()) throw new IllegalArgumentException("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    skip();
                    String k = (String) read();
                    skip();
                    expect(':');
                    m.put(k, read());
                    skip();
                    if (s.charAt(i) == ',') i++;
                    else {
                        expect('}');
                        return m;
                    }
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(read());
                    skip();
                    if (s.charAt(i) == ',') i++;
                    else {
                        expect(']');
                        return l;
                    }
                }
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': sb.append('\n'); break;
                            case 't': sb.append('\t'); break;
                            case 'r': sb.append('\r'); break;
                            case 'b': sb.append('\b'); break;
                            case 'f': sb.append('\f'); break;
                            case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: sb.append(e);
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                i++;
                return sb.toString();
            }
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) throw new IllegalArgumentException("expected '" + c + "' at " + i);
            i++;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18123;
        Path dir = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/backend/data");
        if (!Files.isDirectory(dir) && Files.isDirectory(Paths.get("data"))) dir = Paths.get("data");
        BackendStub stub = start(port, dir.toAbsolutePath());
        System.out.println("backend stand-in on " + stub.baseUrl() + " (data " + dir.toAbsolutePath() + ")");
    }
}
