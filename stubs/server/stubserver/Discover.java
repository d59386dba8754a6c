// Stand-in for the app's backend: the consumer's discovery paths (goods and store lists with their
// search, filter drawer and sort; the caller's follow flags; a store's rating and new goods; the
// caller's favourites and visit history), computed from the stores and goods the owners stored.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Discover {
    private Discover() {}

    private static Db db() { return BackendServer.db; }

    static JsonElement call(String fn, Db.Req r) {
        switch (fn) {
            case "findGoods": return findGoods(r);
            case "hotStore": return hotStore(r);
            case "hotStoreInfo": return storeRows(r, db().run("list store all status=1 q=search:storeName log=search:search", r));
            case "filtrate": return filtrate(r);
            case "goodsInfo": {
                JsonObject g = db().run("get goods all +storeId:store log=goods:goodsId", r).getAsJsonObject();
                g.addProperty("isFavorite", favorite(r.uid, "goods", "goodsId", Db.str(g.get("goodsId"))) ? "1" : "0");
                return g;
            }
            case "followed": return storeRows(r, byName(db().run("list favorite kind=store favorite=1 +storeId:store", r), r.s("search"), "storeName"));
            case "visitedStores": return byName(db().run("list visit kind=store sort=-id +storeId:store", r), r.s("search"), "storeName");
            case "visitedGoods": return byName(db().run("list visit kind=goods sort=-id +goodsId:goods", r), r.s("search"), "goodsName");
            case "favourites": return favourites(r);
            case "estimate": return estimate(r);
            case "newGoods": return newGoods(r);
            default: throw new Db.Fail(Db.ERROR, "unknown " + fn);
        }
    }

    static boolean favorite(String uid, String kind, String field, String id) {
        for (JsonObject f : db().t("favorite"))
            if (Db.str(f.get("_uid")).equals(uid) && kind.equals(Db.str(f.get("kind")))
                    && Db.str(f.get(field)).equals(id) && "1".equals(Db.str(f.get("favorite")))) return true;
        return false;
    }

    private static int followers(String kind, String field, String id) {
        int n = 0;
        for (JsonObject f : db().t("favorite"))
            if (kind.equals(Db.str(f.get("kind"))) && Db.str(f.get(field)).equals(id) && "1".equals(Db.str(f.get("favorite")))) n++;
        return n;
    }

    private static int count(String table, String field, String id) {
        int n = 0;
        for (JsonObject x : db().t(table)) if (Db.str(x.get(field)).equals(id)) n++;
        return n;
    }

    /** Rows whose field holds the keyword (all rows when it is empty). */
    private static JsonArray byName(JsonElement rows, String q, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement x : rows.getAsJsonArray())
            if (q.isEmpty() || Db.str(x.getAsJsonObject().get(field)).contains(q)) out.add(x);
        return out;
    }

    /** Kilometres between the caller's point and the record's, or -1 when either is unknown. */
    private static double km(Db.Req r, JsonObject rec) {
        if (r.s("latitude").isEmpty() || Db.str(rec.get("latitude")).isEmpty()) return -1;
        double la1 = Math.toRadians(Db.num(r.p.get("latitude"))), la2 = Math.toRadians(Db.num(rec.get("latitude")));
        double dlo = Math.toRadians(Db.num(rec.get("longitude")) - Db.num(r.p.get("longitude")));
        double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dlo);
        return 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
    }

    private static String dist(double km) {
        return km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    /** The filter drawer's choices as the app sends them ("filtrate": one JSON text). */
    private static JsonObject filtrateOf(Db.Req r) {
        JsonElement f = Db.json(r.s("filtrate"));
        return f.isJsonObject() ? f.getAsJsonObject() : new JsonObject();
    }

    /** Applies the drawer's type, price, activity (the store has one), update time (days) and distance (km), then the sort rule (1 by followers, 2/3 by distance). */
    private static JsonArray narrow(Db.Req r, List<JsonObject> rows, String followKind, String idField) {
        JsonObject f = filtrateOf(r);
        String type = Db.str(f.get("type")), min = Db.str(f.get("minimumPrice")), top = Db.str(f.get("topPrice"));
        String days = Db.str(f.get("updateTime")), within = Db.str(f.get("distance"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) {
            if (!type.isEmpty() && !typeOf(x).contains(type)) continue;
            if (!min.isEmpty() && prices(x).stream().noneMatch(p -> p >= Db.num(new JsonPrimitive(min)))) continue;
            if (!top.isEmpty() && prices(x).stream().noneMatch(p -> p <= Db.num(new JsonPrimitive(top)))) continue;
            if (!days.isEmpty() && Db.str(x.get("createTime")).compareTo(Db.time(System.currentTimeMillis() - (long) (Db.num(new JsonPrimitive(days)) * 86400000L))) < 0) continue;
            if (!within.isEmpty() && (km(r, x) < 0 || km(r, x) > Db.num(new JsonPrimitive(within)))) continue;
            if (!Db.str(f.get("activity")).isEmpty() && count("active", "storeId", Db.str(x.get("storeId"))) == 0) continue;
            out.add(x);
        }
        switch (r.s("orderingRule")) {
            case "1": out.sort(Comparator.comparingInt((JsonObject x) -> -followers(followKind, idField, Db.str(x.get(idField))))); break;
            case "2": out.sort(Comparator.comparingDouble((JsonObject x) -> -km(r, x))); break;
            case "3": out.sort(Comparator.comparingDouble((JsonObject x) -> km(r, x))); break;
            default: break;
        }
        JsonArray a = new JsonArray();
        for (JsonObject x : out) a.add(x);
        return a;
    }

    /** The goods type ids of a goods, or of a store's goods. */
    private static List<String> typeOf(JsonObject x) {
        List<String> t = new ArrayList<>();
        if (x.has("goodsId")) t.add(Db.str(x.get("goodsTypeId")));
        else for (JsonObject g : db().t("goods")) if (Db.str(g.get("storeId")).equals(Db.str(x.get("storeId")))) t.add(Db.str(g.get("goodsTypeId")));
        return t;
    }

    private static List<Double> prices(JsonObject x) {
        List<Double> p = new ArrayList<>();
        if (x.has("goodsId")) p.add(Db.num(x.get("goodsPrice")));
        else for (JsonObject g : db().t("goods")) if (Db.str(g.get("storeId")).equals(Db.str(x.get("storeId")))) p.add(Db.num(g.get("goodsPrice")));
        return p;
    }

    /** discover/findGoods: goods on sale (TuiJianFragmentModel) with their store's open status, the caller's heart, views and distance. */
    private static JsonElement findGoods(Db.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db().run("list goods all goodsStatus=1 q=search:goodsName +storeId:store", r).getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            JsonObject s = db().byKey("store", Db.str(g.get("storeId")));
            g.addProperty("status", s == null ? "0" : Db.str(s.get("status")));
            g.addProperty("favorite", favorite(r.uid, "goods", "goodsId", Db.str(g.get("goodsId"))) ? "1" : "0");
            g.addProperty("statistics", String.valueOf(count("visit", "goodsId", Db.str(g.get("goodsId")))));
            g.addProperty("scoreNum", dist(km(r, g)));
            rows.add(g);
        }
        return narrow(r, rows, "goods", "goodsId");
    }

    /** Store rows (HotStoreActivityModel): the caller's follow flag, followers, its goods' pictures; narrowed by the drawer. */
    private static JsonElement storeRows(Db.Req r, JsonElement stores) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : stores.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            String id = Db.str(s.get("storeId"));
            s.addProperty("isFavorite", favorite(r.uid, "store", "storeId", id) ? "1" : "0");
            s.addProperty("num", String.valueOf(followers("store", "storeId", id)));
            JsonArray pics = new JsonArray();
            for (JsonObject g : db().t("goods"))
                if (Db.str(g.get("storeId")).equals(id) && !Db.str(g.get("goodsPicture")).isEmpty()) pics.add(g.get("goodsPicture"));
            s.add("goodsPicture", pics);
            rows.add(s);
        }
        return narrow(r, rows, "store", "storeId");
    }

    /** discover/hotStore: open stores by followers, and the two newest community posts as its two lines. */
    private static JsonElement hotStore(Db.Req r) {
        JsonObject o = new JsonObject();
        JsonArray stores = db().run("list store all status=1", r).getAsJsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : stores) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingInt((JsonObject s) -> -followers("store", "storeId", Db.str(s.get("storeId")))));
        JsonArray hot = new JsonArray();
        for (JsonObject s : list) hot.add(s);
        o.add("storeHotInfo", hot);
        JsonArray posts = db().run("list post all sort=-msgId", r).getAsJsonArray();
        o.addProperty("communityOne", posts.size() > 0 ? Db.str(posts.get(0).getAsJsonObject().get("message")) : "");
        o.addProperty("communityTwo", posts.size() > 1 ? Db.str(posts.get(1).getAsJsonObject().get("message")) : "");
        return o;
    }

    /** discover/getFiltrate: the goods types, and the drawer's other choices (seed table "filtrate", by group). */
    private static JsonElement filtrate(Db.Req r) {
        JsonObject o = new JsonObject();
        JsonArray types = new JsonArray();
        for (JsonElement e : db().run("list gtype all kind=goods", r).getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject(), c = new JsonObject();
            c.add("typeId", t.get("goodsTypeId"));
            c.add("goodsTypeName", t.get("goodsTypeName"));
            c.add("typeReturnedContent", t.get("goodsTypeId"));
            types.add(c);
        }
        o.add("type", types);
        for (String g : new String[]{"activity", "updateTime", "distance"}) o.add(g, new JsonArray());
        for (JsonObject x : db().t("filtrate")) o.getAsJsonArray(Db.str(x.get("group"))).add(x);
        return o;
    }

    /** favorite/goodShop, goodies, collecting: the caller's favourites (CollectionModel), id being the followed store's, goods' or activity's. */
    private static JsonElement favourites(Db.Req r) {
        String kind = r.route.endsWith("goodShop") ? "store" : r.route.endsWith("goodies") ? "goods" : "active";
        String field = kind + "Id";
        JsonArray out = new JsonArray();
        for (JsonElement e : db().run("list favorite kind=" + kind + " favorite=1 +storeId:store +goodsId:goods", r).getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            f.add("id", f.get(field));
            JsonObject target = db().byKey(kind.equals("store") ? "store" : "goods", Db.str(f.get(field)));
            if (!kind.equals("active")) f.addProperty("statusType", target != null && "1".equals(Db.str(target.get(kind.equals("store") ? "status" : "goodsStatus"))) ? "1" : "0");
            f.addProperty("distance", dist(km(r, f)));
            out.add(f);
        }
        return out;
    }

    /** discover/queryStoreEstimateInfo: the store's rating from its reviews (isNegativePraise "1" a bad one), this month's visits and activities, its goods by reviews. */
    private static JsonElement estimate(Db.Req r) {
        String id = r.s("storeId"), month = Db.time(System.currentTimeMillis()).substring(0, 7);
        int all = 0, bad = 0, views = 0, acts = 0;
        for (JsonObject e : db().t("evaluation"))
            if ("store".equals(Db.str(e.get("kind"))) && Db.str(e.get("storeId")).equals(id)) {
                all++;
                if ("1".equals(Db.str(e.get("isNegativePraise")))) bad++;
            }
        for (JsonObject v : db().t("visit"))
            if ("store".equals(Db.str(v.get("kind"))) && Db.str(v.get("storeId")).equals(id) && Db.str(v.get("createTime")).startsWith(month)) views++;
        for (JsonObject a : db().t("active"))
            if (Db.str(a.get("storeId")).equals(id) && Db.str(a.get("createTime")).startsWith(month)) acts++;
        JsonObject o = new JsonObject();
        int good = all - bad;
        o.addProperty("storeScore", all == 0 ? "0" : String.format("%.1f", 5.0 * good / all));
        o.addProperty("praise", all == 0 ? "0%" : Math.round(100.0 * good / all) + "%");
        o.addProperty("totalPraise", String.valueOf(good));
        o.addProperty("negativeComment", String.valueOf(bad));
        o.addProperty("monthViews", String.valueOf(views));
        o.addProperty("monthActivity", String.valueOf(acts));
        o.addProperty("volumeNum", String.valueOf(all));
        JsonArray volume = new JsonArray(), goods = new JsonArray();
        if (all > 0) {
            volume.add(share("好评", good, all));
            volume.add(share("差评", bad, all));
        }
        for (JsonObject g : db().t("goods")) {
            if (!Db.str(g.get("storeId")).equals(id)) continue;
            int n = count("evaluation", "goodsId", Db.str(g.get("goodsId")));
            if (n == 0) continue;
            JsonObject v = new JsonObject();
            for (String k : new String[]{"goodsId", "goodsName", "goodsPicture"}) v.add(k, g.get(k));
            v.addProperty("num", String.valueOf(n));
            v.addProperty("showNum", String.valueOf(n));
            goods.add(v);
        }
        o.add("volumeInfo", volume);
        o.add("volumeGoodsInfo", goods);
        return o;
    }

    private static JsonObject share(String name, int n, int all) {
        JsonObject v = new JsonObject();
        v.addProperty("volumeName", name);
        v.addProperty("volumePercentages", Math.round(100.0 * n / all) + "%");
        return v;
    }

    /** discover/queryStoreNewProductInfo: the store's goods, newest first, grouped by the day they were added ([{time, goodsInfo}]). */
    private static JsonElement newGoods(Db.Req r) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonElement e : db().run("list goods all storeId=$storeId sort=-goodsId", r).getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("isFavorite", favorite(r.uid, "goods", "goodsId", Db.str(g.get("goodsId"))) ? "1" : "0");
            days.computeIfAbsent(Db.str(g.get("createTime")).split(" ")[0], k -> new JsonArray()).add(g);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> d : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("time", d.getKey());
            o.add("goodsInfo", d.getValue());
            out.add(o);
        }
        return out;
    }
}
