// Stand-in for the app's backend: the in-memory record store and the small rule language that
// Routes uses to say, per path, which records a request adds, changes, deletes or reads back.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Db {
    /** Thrown to answer "no data" (resCode 200000) or an error (any other code) with a message. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final int NO_DATA = 200000, ERROR = -1;

    /** One request: its port, path, JSON params and the logged-in user (null when none). */
    static final class Req {
        final String route;
        final JsonObject p;
        final String uid, token;
        Req(String route, JsonObject p, String uid, String token) { this.route = route; this.p = p; this.uid = uid; this.token = token; }
        String s(String k) { return str(p.get(k)); }
    }

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** table -> key field, then alias rules "from>to" (":j" parses JSON text). */
    final Map<String, String[]> defs = new HashMap<>();
    private long seq = 1000;

    Db(String[] tableDefs) {
        for (String d : tableDefs) {
            String[] t = d.trim().split("\\s+");
            defs.put(t[0], t);
        }
    }

    long next() { return ++seq; }

    List<JsonObject> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    String key(String table) {
        String[] d = defs.get(table);
        return d == null ? "id" : d[1];
    }

    // ---------------------------------------------------------------- values

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : p.getAsString();
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static double num(JsonElement e) {
        try { return Double.parseDouble(str(e)); } catch (NumberFormatException x) { return 0; }
    }

    /** A key value that may be one id, a JSON array, "[1, 2]" text or "1,2" text. */
    static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonObject() ? firstValue(x.getAsJsonObject()) : str(x));
            return out;
        }
        String s = str(e).trim();
        if (s.startsWith("[")) s = s.substring(1, s.length() - 1);
        for (String x : s.split(",")) {
            x = x.trim().replace("\"", "");
            if (!x.isEmpty()) out.add(x);
        }
        return out;
    }

    private static String firstValue(JsonObject o) {
        for (Map.Entry<String, JsonElement> en : o.entrySet()) if (en.getKey().toLowerCase().endsWith("id")) return str(en.getValue());
        return o.entrySet().isEmpty() ? "" : str(o.entrySet().iterator().next().getValue());
    }

    static JsonElement json(String text) {
        try { return JsonParser.parseString(text); } catch (RuntimeException e) { return new JsonPrimitive(text); }
    }

    static String today() { return new SimpleDateFormat("yyyyMMdd").format(new Date()); }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)); }

    /** "$p" a param, "$uid", "$now" (ms), "$today", "$seq", "$me.f" a field of the caller, "~x" the text x. */
    JsonElement value(String v, Req r) {
        if (v.startsWith("$")) {
            String n = v.substring(1);
            switch (n) {
                case "uid": return new JsonPrimitive(r.uid == null ? "" : r.uid);
                case "now": return new JsonPrimitive(System.currentTimeMillis());
                case "time": return new JsonPrimitive(time(System.currentTimeMillis()));
                case "today": return new JsonPrimitive(today());
                case "seq": return new JsonPrimitive(next());
                default:
                    if (n.startsWith("me.")) {
                        JsonObject me = byKey("user", r.uid);
                        return me == null || !me.has(n.substring(3)) ? new JsonPrimitive("") : me.get(n.substring(3));
                    }
                    JsonElement e = r.p.get(n);
                    return e == null ? JsonNull.INSTANCE : e;
            }
        }
        return new JsonPrimitive(v.startsWith("~") ? v.substring(1) : v);
    }

    // ---------------------------------------------------------------- records

    JsonObject byKey(String table, String id) {
        if (id == null) return null;
        String k = key(table);
        for (JsonObject o : t(table)) if (str(o.get(k)).equals(id)) return o;
        return null;
    }

    /** Copies each alias "a>b" (b takes a's value; ":j" parses JSON text) inside one record. */
    void alias(String table, JsonObject o) {
        String[] d = defs.get(table);
        if (d == null) return;
        for (int i = 2; i < d.length; i++) {
            String[] ab = d[i].split(">");
            boolean j = ab[1].endsWith(":j");
            String b = j ? ab[1].substring(0, ab[1].length() - 2) : ab[1];
            if (o.has(ab[0])) o.add(b, j ? json(str(o.get(ab[0]))) : o.get(ab[0]));
        }
    }

    JsonObject insert(String table, JsonObject fields, Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) if (!e.getKey().equals("appType")) o.add(e.getKey(), e.getValue());
        String k = key(table);
        if (str(o.get(k)).isEmpty() || byKey(table, str(o.get(k))) != null) o.addProperty(k, next());
        o.addProperty("_uid", r.uid == null ? "" : r.uid);
        if (!o.has("createTime")) o.addProperty("createTime", time(System.currentTimeMillis()));
        alias(table, o);
        t(table).add(o);
        return o;
    }

    void merge(String table, JsonObject o, JsonObject fields) {
        String k = key(table);
        for (Map.Entry<String, JsonElement> e : fields.entrySet())
            if (!e.getKey().equals("appType") && !e.getKey().equals(k) && !e.getKey().equals("userId")) o.add(e.getKey(), e.getValue());
        alias(table, o);
    }

    // ---------------------------------------------------------------- rules

    /** Parsed options of one rule: filters f=v, key "k=param>field", search "q=param:f1|f2", joins "+f:table", flags. */
    static final class Opts {
        final Map<String, String> eq = new LinkedHashMap<>();
        final Map<String, String> set = new LinkedHashMap<>();
        final List<String[]> joins = new ArrayList<>();
        String keyParam, keyField, qParam, sort, log;
        String[] qFields;
        boolean all, desc;
    }

    Opts opts(String table, String[] tok, int from, boolean assign) {
        Opts o = new Opts();
        o.keyParam = o.keyField = key(table);
        for (int i = from; i < tok.length; i++) {
            String s = tok[i];
            if (s.equals("all")) o.all = true;
            else if (s.startsWith("k=")) {
                String[] pf = s.substring(2).split(">");
                o.keyParam = pf[0];
                o.keyField = pf.length > 1 ? pf[1] : pf[0];
            } else if (s.startsWith("q=")) {
                String[] pf = s.substring(2).split(":");
                o.qParam = pf[0];
                o.qFields = pf[1].split("\\|");
            } else if (s.startsWith("sort=")) {
                o.sort = s.substring(5);
                if (o.sort.startsWith("-")) { o.desc = true; o.sort = o.sort.substring(1); }
            } else if (s.startsWith("log=")) o.log = s.substring(4);
            else if (s.startsWith("+")) o.joins.add(s.substring(1).split(":"));
            else if (s.contains("=")) (assign ? o.set : o.eq).put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        }
        return o;
    }

    boolean visible(JsonObject rec, Req r, boolean all) {
        if (all) return true;
        String store = r.s("storeId");
        if (!store.isEmpty() && rec.has("storeId")) return str(rec.get("storeId")).equals(store);
        return str(rec.get("_uid")).equals(r.uid);
    }

    /** Records of the table that the caller sees and that pass the filters; with useKey, only those named by the key param. */
    List<JsonObject> select(String table, Req r, Opts o, boolean useKey) {
        List<String> keys = useKey ? ids(r.p.get(o.keyParam)) : null;
        boolean byKey = keys != null && !keys.isEmpty();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : t(table)) {
            if (byKey ? !keys.contains(str(rec.get(o.keyField))) : !visible(rec, r, o.all)) continue;
            if (!matches(rec, r, o)) continue;
            out.add(rec);
        }
        if (o.sort != null) {
            out.sort((a, b) -> {
                int c = Double.compare(num(a.get(o.sort)), num(b.get(o.sort)));
                if (c == 0) c = str(a.get(o.sort)).compareTo(str(b.get(o.sort)));
                return o.desc ? -c : c;
            });
        }
        return out;
    }

    private boolean matches(JsonObject rec, Req r, Opts o) {
        for (Map.Entry<String, String> f : o.eq.entrySet()) {
            String want = str(value(f.getValue(), r));
            if (f.getValue().startsWith("$") && want.isEmpty()) continue;
            String have = str(rec.get(f.getKey()));
            if (f.getValue().startsWith("!") ? have.equals(f.getValue().substring(1)) : !have.equals(want)) return false;
        }
        if (o.qParam != null) {
            String q = r.s(o.qParam);
            if (!q.isEmpty()) {
                boolean hit = false;
                JsonObject v = o.joins.isEmpty() ? rec : view(rec, o); // a joined record's fields count too
                for (String f : o.qFields) hit |= str(v.get(f)).contains(q);
                return hit;
            }
        }
        return true;
    }

    /** A copy of the record with the joined records' fields added where the record has none. */
    JsonObject view(JsonObject rec, Opts o) {
        JsonObject c = rec.deepCopy();
        for (String[] j : o.joins) {
            JsonObject other = byKey(j[1], str(rec.get(j[0])));
            if (other == null) continue;
            for (Map.Entry<String, JsonElement> e : other.entrySet()) if (!c.has(e.getKey())) c.add(e.getKey(), e.getValue());
        }
        return c;
    }

    JsonArray views(List<JsonObject> recs, Opts o) {
        JsonArray a = new JsonArray();
        for (JsonObject x : recs) a.add(view(x, o));
        return a;
    }

    /**
     * Runs one rule: "add|put|upd|del|list|get T opts...", "obj name=expr ..." (a.b=expr nests), "val expr".
     * add stores the params as a new record; put updates the one named by the key or adds it;
     * upd sets the params (and f=v options) on the named records; del removes them.
     */
    JsonElement run(String rule, Req r) {
        String[] tok = rule.trim().split("\\s+");
        String op = tok[0];
        if (op.equals("obj")) {
            JsonObject o = new JsonObject();
            for (int i = 1; i < tok.length; i++) {
                int eq = tok[i].indexOf('=');
                String[] path = tok[i].substring(0, eq).split("\\.");
                JsonObject at = o;
                for (int j = 0; j < path.length - 1; j++) {
                    if (!at.has(path[j])) at.add(path[j], new JsonObject());
                    at = at.getAsJsonObject(path[j]);
                }
                at.add(path[path.length - 1], expr(tok[i].substring(eq + 1), r));
            }
            return o;
        }
        if (op.equals("val")) return expr(tok[1], r);
        String table = tok[1];
        boolean assign = op.equals("add") || op.equals("put") || op.equals("upd");
        Opts o = opts(table, tok, 2, assign);
        if (o.log != null) visit(o.log, r);
        switch (op) {
            case "add": {
                JsonObject f = r.p.deepCopy();
                for (Map.Entry<String, String> s : o.set.entrySet()) f.add(s.getKey(), value(s.getValue(), r));
                return view(insert(table, f, r), o);
            }
            case "put":
            case "upd": {
                List<JsonObject> hit = select(table, r, o, true);
                if (r.p.get(o.keyParam) == null || op.equals("put") && r.s(o.keyParam).isEmpty()) hit.clear(); // an update names its record; an empty id puts a new one
                if (hit.isEmpty()) {
                    if (op.equals("upd")) throw new Fail(ERROR, "记录不存在");
                    JsonObject f = r.p.deepCopy();
                    for (Map.Entry<String, String> s : o.set.entrySet()) f.add(s.getKey(), value(s.getValue(), r));
                    return view(insert(table, f, r), o);
                }
                for (JsonObject rec : hit) {
                    if (op.equals("put") || o.set.isEmpty()) merge(table, rec, r.p);
                    for (Map.Entry<String, String> s : o.set.entrySet()) {
                        String v0 = s.getValue();
                        JsonElement v = v0.startsWith("+$") || v0.startsWith("-$")
                                ? new JsonPrimitive(str(new JsonPrimitive(num(rec.get(s.getKey())) + (v0.charAt(0) == '-' ? -1 : 1) * num(value(v0.substring(1), r)))))
                                : value(v0, r);
                        rec.add(s.getKey().startsWith("*") ? r.s(s.getKey().substring(1)) : s.getKey(), v);
                    }
                    alias(table, rec);
                }
                return view(hit.get(0), o);
            }
            case "del": {
                if (r.p.has(o.keyParam) && ids(r.p.get(o.keyParam)).isEmpty()) return new JsonPrimitive(0); // an empty choice deletes nothing
                List<JsonObject> hit = select(table, r, o, true);
                t(table).removeAll(hit);
                return new JsonPrimitive(hit.size());
            }
            case "list":
                return views(select(table, r, o, false), o);
            case "get": {
                List<JsonObject> hit = select(table, r, o, r.p.has(o.keyParam) && !r.s(o.keyParam).isEmpty());
                if (hit.isEmpty()) throw new Fail(NO_DATA, "暂无数据");
                return view(hit.get(0), o);
            }
            default:
                throw new Fail(ERROR, "unknown rule " + rule);
        }
    }

    /** "log=kind:param" on a rule keeps the caller's latest visits/searches ("visit" records of that kind). */
    private void visit(String spec, Req r) {
        String[] kp = spec.split(":");
        String v = r.s(kp[1]);
        if (v.isEmpty()) return;
        t("visit").removeIf(x -> str(x.get("_uid")).equals(r.uid) && str(x.get("kind")).equals(kp[0]) && str(x.get(kp[1])).equals(v));
        JsonObject f = new JsonObject();
        f.addProperty("kind", kp[0]);
        f.addProperty(kp[1], v);
        insert("visit", f, r);
    }

    /** "list:T,f=v,..", "count:T,..", "sum:T:f,..", "get:T,.." (or "get:T:f" one field), "$p", "~text" or a literal. */
    JsonElement expr(String e, Req r) {
        int c = e.indexOf(':');
        String kind = c < 0 ? "" : e.substring(0, c);
        switch (kind) {
            case "list": case "count": case "sum": case "get": {
                String[] parts = e.substring(c + 1).split(",");
                String table = parts[0], field = null;
                if (table.contains(":")) { field = table.split(":")[1]; table = table.split(":")[0]; }
                Opts o = opts(table, parts, 1, false);
                List<JsonObject> recs = select(table, r, o, kind.equals("get") && r.p.has(o.keyParam));
                if (kind.equals("list")) return views(recs, o);
                if (kind.equals("get") && field != null) return recs.isEmpty() ? JsonNull.INSTANCE : recs.get(0).get(field);
                if (kind.equals("get")) return recs.isEmpty() ? new JsonObject() : view(recs.get(0), o);
                if (kind.equals("count")) return new JsonPrimitive(recs.size());
                double s = 0;
                for (JsonObject x : recs) s += num(x.get(field));
                return new JsonPrimitive(str(new JsonPrimitive(s)));
            }
            default:
                return value(e, r);
        }
    }
}
