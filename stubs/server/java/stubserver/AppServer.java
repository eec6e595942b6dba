// Stand-in for the app server behind com.moli68.library.http.HttpUtils and for the translation API
// (/api/trans/vip/translate), on loopback with state in memory. No translation engine is served
// here: the translation answers each source line unchanged. Billing answers unpaid: the member has
// no VIP time and no characters until test code calls setMember.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AppServer {
    private static final String[] DOCS = {"关于我们", "会员说明", "用户协议", "隐私政策"};
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, String[]> sms = new HashMap<>(); // phone -> {code, key}
    private final List<Map<String, Object>> bugs = new ArrayList<>();
    private final List<Map<String, Object>> goods = new ArrayList<>();
    private String endTime = "";
    private int count;
    private int orders;

    private AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        good(1, "35万翻译字符", "350000字符", "35", "39.9", "69.9");
        good(2, "15万翻译字符", "150000字符", "15", "19.9", "39.9");
        good(3, "5万翻译字符", "50000字符", "5", "9.9", "19.9");
        good(4, "年度vip", "365天time", "365", "68", "128");
        good(5, "月度vip", "30天time", "30", "12", "25");
    }

    public static AppServer start() throws IOException {
        AppServer s = new AppServer();
        s.server.start();
        return s;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String getTranslateUrl() {
        return getBaseUrl() + "/api/trans/vip/translate";
    }

    public void useForApp() {
        System.setProperty("moli.server", getBaseUrl());
        System.setProperty("trans.api.url", getTranslateUrl());
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests only: the member's VIP end time ("yyyy-MM-dd HH:mm:ss") and characters. */
    public synchronized void setMember(String endTime, int count) {
        this.endTime = endTime;
        this.count = count;
    }

    /** The SMS code last issued for the phone, as the user would read it; null if none. */
    public synchronized String lastCode(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[0];
    }

    private void good(int id, String key, String msg, String val, String ali, String price) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("good_id", id);
        g.put("key", key);
        g.put("msg", msg);
        g.put("val", val);
        g.put("ali", ali);
        g.put("price", price);
        g.put("pay", "[1][2]");
        goods.add(g);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("issucc", true);
        r.put("msg", "");
        switch (path) {
            case "/app/reg":
                ok(r, has(p, "device"), "缺少设备号");
                break;
            case "/app/update":
                r.put("member", member());
                r.put("ctrls", Arrays.asList(ctrl("S0150073", 0), ctrl("S0150001", 6)));
                r.put("gds", goods);
                r.put("qq", "800000000");
                break;
            case "/app/sms":
                if (ok(r, has(p, "phone"), "手机号为空")) {
                    String key = UUID.randomUUID().toString();
                    sms.put(p.get("phone"), new String[]{String.format(Locale.US, "%06d", random.nextInt(1000000)), key});
                    r.put("msg", key);
                }
                break;
            case "/app/login":
                String[] s = sms.get(p.get("phone"));
                if (ok(r, s != null && s[0].equals(p.get("code")) && s[1].equals(p.get("key")), "验证码错误")) {
                    sms.remove(p.get("phone"));
                }
                break;
            case "/app/docs":
                List<Map<String, Object>> docs = new ArrayList<>();
                for (int i = 1; i <= DOCS.length; i++) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("title", DOCS[i - 1]);
                    d.put("url", getBaseUrl() + "/doc/" + i);
                    docs.add(d);
                }
                r.put("data", docs);
                break;
            case "/app/bug.add":
                if (ok(r, has(p, "msg"), "反馈内容为空")) {
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                    b.put("msg", p.get("msg"));
                    b.put("dispose", "");
                    bugs.add(0, b);
                }
                break;
            case "/app/bug.list":
                r.put("items", bugs);
                break;
            case "/app/fanyi.od":
                Map<String, Object> g = null;
                for (Map<String, Object> x : goods) {
                    if (String.valueOf(x.get("good_id")).equals(p.get("order_serivce_id"))) {
                        g = x;
                    }
                }
                if (ok(r, g != null, "商品不存在")) {
                    String no = "stub" + (++orders);
                    r.put("package", "2".equals(p.get("order_way"))
                            ? "out_trade_no=" + no + "&total_amount=" + g.get("ali") + "&subject=" + g.get("key") : "Sign=WXPay");
                    r.put("partner_id", "stub");
                    r.put("prepay_id", no);
                    r.put("nonce", UUID.randomUUID().toString().replace("-", ""));
                    r.put("timestramp", String.valueOf(System.currentTimeMillis() / 1000));
                    r.put("sign", "unsigned");
                }
                break;
            case "/app/fanyi.to_words":
                int n = p.containsKey("q") ? p.get("q").length() : 0;
                if (ok(r, has(p, "q") && count >= n, "可翻译字符不足")) {
                    count -= n;
                    r.put("member", member());
                }
                break;
            case "/api/trans/vip/translate":
                r.clear();
                // This only checks that the six fields are present; appid and sign are accepted as
                // sent, whereas the real translation service rejects a wrong signature with its
                // own error code.
                for (String k : new String[]{"q", "from", "to", "appid", "salt", "sign"}) {
                    if (!has(p, k)) {
                        r.put("error_code", "54000");
                        r.put("error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
                    }
                }
                if (r.isEmpty()) {
                    // When the request's from is auto, the real translation service reports the
                    // language it detected; this stub echoes the request's value unchanged.
                    r.put("from", p.get("from"));
                    r.put("to", p.get("to"));
                    List<Map<String, String>> lines = new ArrayList<>();
                    for (String line : p.get("q").split("\n")) {
                        Map<String, String> t = new LinkedHashMap<>();
                        t.put("src", line);
                        t.put("dst", line);
                        lines.add(t);
                    }
                    r.put("trans_result", lines);
                }
                break;
            default:
                if (path.matches("/doc/[1-4]")) {
                    String title = DOCS[path.charAt(5) - '1'];
                    send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head><body><h1>" + title + "</h1><p>本页由本机的替身服务器提供。</p></body></html>");
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "not found");
                }
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(r));
    }

    private Map<String, Object> member() {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("end_time", endTime);
        member.put("count", count);
        return member;
    }

    private static Map<String, Object> ctrl(String key, int value2) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("key", key);
        c.put("value2", value2);
        return c;
    }

    private static boolean ok(Map<String, Object> r, boolean ok, String msg) {
        if (!ok) {
            r.put("issucc", false);
            r.put("msg", msg);
        }
        return ok;
    }

    private static boolean has(Map<String, String> p, String key) {
        return p.get(key) != null && !p.get(key).isEmpty();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
