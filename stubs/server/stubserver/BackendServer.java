// Stand-in for the app's backend server: a small HTTP server on ports 8010, 8050, 8080 and 8090
// that answers every path the app posts to with {"resCode","resMsg","data"}, keeping the accounts
// and records the app sends in memory while it runs. Payments are never reported as made.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BackendServer {
    /** resCode values the app reads (base/http/ResultCode.kt). */
    static final int SUCCESS = 100000, LOGGED_OUT = 21014;
    static final int[] PORTS = {8010, 8050, 8080, 8090};

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static List<HttpServer> servers;
    static Db db;

    private BackendServer() {}

    /** Starts all four ports on the host (default from -Dmanage.server.bind or 127.0.0.1). */
    public static synchronized void start() throws IOException {
        start(System.getProperty("manage.server.bind", "127.0.0.1"));
    }

    public static synchronized void start(String host) throws IOException {
        if (servers != null) return;
        db = new Db(Routes.TABLES);
        seed(db);
        Im.nicknames();
        System.setProperty("manage.wallet.publicKey", Shop.walletPublicKey());
        Special.tokens.clear();
        servers = new ArrayList<>();
        for (int port : PORTS) {
            HttpServer s = HttpServer.create(new InetSocketAddress(host, port), 0);
            s.createContext("/", ex -> handle(port, ex));
            s.start();
            servers.add(s);
        }
    }

    /** Loads the reference data the real server holds and the app only reads (seed.json: table -> records). */
    private static void seed(Db db) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) return;
            JsonObject tables = JsonParser.parseString(new String(read(in), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String table : tables.keySet())
                for (JsonElement rec : tables.getAsJsonArray(table)) db.t(table).add(rec.getAsJsonObject());
        }
    }

    public static synchronized void stop() {
        if (servers == null) return;
        for (HttpServer s : servers) s.stop(0);
        servers = null;
    }

    /** Runs until stopped; the first argument (or -Dmanage.server.bind) is the host to bind, 127.0.0.1 by default. */
    public static void main(String[] args) throws IOException, InterruptedException {
        String host = args.length > 0 ? args[0] : System.getProperty("manage.server.bind", "127.0.0.1");
        start(host);
        System.out.println("backend stand-in on " + host + " ports " + Arrays.toString(PORTS));
        System.out.println("wallet key for the app: -Dmanage.wallet.publicKey=" + System.getProperty("manage.wallet.publicKey"));
        Thread.currentThread().join();
    }

    private static void handle(int port, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (port == 8090 && path.equals("app/agreement")) {
            agreementPage(ex);
            return;
        }
        if (port == 8050 && path.equals("backendDate/file")) {
            Warehouse.file(ex);
            return;
        }
        JsonObject params = new JsonObject();
        byte[] body = read(ex.getRequestBody());
        if (body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) params = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // a body that is not JSON is answered as a request without params
            }
        }
        String reply = GSON.toJson(answer(port + ":" + path, params, ex.getRequestHeaders().getFirst("token")));
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** app/agreement?type=N, which the app's WebView loads: the page of that type from the seed table "agreement", as plain HTML. */
    private static void agreementPage(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
        String type = query.replaceFirst("^(?:.*&)?type=([^&]*).*$|.*", "$1");
        JsonObject page = null;
        synchronized (BackendServer.class) {
            for (JsonObject p : db.t("agreement")) if (Db.str(p.get("type")).equals(type)) page = p;
        }
        String html = page == null ? "<html><head><meta charset=\"utf-8\"><title>页面不存在</title></head><body>页面不存在</body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + Db.str(page.get("title")) + "</title></head><body><h3>"
                + Db.str(page.get("title")) + "</h3>" + Db.str(page.get("body")) + "</body></html>";
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(page == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply envelope for one request; a missing or unknown token answers "logged out". */
    static JsonObject answer(String route, JsonObject params, String token) {
        JsonObject env = new JsonObject();
        synchronized (BackendServer.class) {
            String rule = Routes.RULES.get(route);
            String uid = token == null ? null : Special.tokens.get(token);
            try {
                if (rule == null) throw new Db.Fail(Db.ERROR, "接口不存在: " + route);
                if (uid == null && !Routes.OPEN.contains(route)) {
                    env.addProperty("resCode", LOGGED_OUT);
                    env.addProperty("resMsg", "登录已失效，请重新登录");
                    return env;
                }
                Db.Req r = new Db.Req(route, params, uid, token);
                JsonElement data = rule.startsWith("fn:") ? Special.call(rule.substring(3), r) : db.run(rule, r);
                env.addProperty("resCode", SUCCESS);
                env.addProperty("resMsg", "成功");
                env.add("data", hideInternal(data == null ? null : data.deepCopy()));
            } catch (Db.Fail f) {
                env.addProperty("resCode", f.code);
                env.addProperty("resMsg", f.getMessage());
            } catch (RuntimeException e) {
                env.addProperty("resCode", Db.ERROR);
                env.addProperty("resMsg", "参数错误: " + e);
            }
        }
        return env;
    }

    /** Drops the store's own bookkeeping fields ("_uid", "_password", ...) from a reply. */
    private static JsonElement hideInternal(JsonElement e) {
        if (e != null && e.isJsonObject()) {
            e.getAsJsonObject().keySet().removeIf(k -> k.startsWith("_"));
            for (java.util.Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) hideInternal(x.getValue());
        } else if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) hideInternal(x);
        }
        return e;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
