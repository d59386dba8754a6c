// Stand-in for the app's backend: the consumer's discovery paths (goods and store lists with their
// search, filter drawer and sort; the caller's follow flags; a store's rating and new goods; the
// caller's favourites and visit history), computed from the stores and goods the owners stored.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
                g.add("detailAddressUser", g.get("storeAddress")); // its store's address and hours, for 导航
                g.addProperty("businessHouse", Db.str(g.get("openStoreHours")) + "-" + Db.str(g.get("closeStoreHours")));
                g.addProperty("storeNum", Db.str(g.get("goodsStock"))); // its stock and pieces sold this month, as the store page's rows count them
                g.addProperty("num", String.valueOf(sold("goodsId", Db.str(g.get("goodsId")), Db.time(System.currentTimeMillis()).substring(0, 7))));
                goodsRating(g, r);
                return g;
            }
            case "followed": return storeRows(r, byName(db().run("list favorite kind=store favorite=1 +storeId:store", r), r.s("search"), "storeName"));
            case "visitedStores": return storeRows(r, byName(db().run("list visit kind=store sort=-id +storeId:store", r), r.s("search"), "storeName"));
            case "visitedGoods": { // with their store's open status, as the feed
                JsonArray a = byName(db().run("list visit kind=goods sort=-id +goodsId:goods", r), r.s("search"), "goodsName");
                for (JsonElement e : a) {
                    JsonObject s = db().byKey("store", Db.str(e.getAsJsonObject().get("storeId")));
                    e.getAsJsonObject().addProperty("status", s == null ? "0" : Db.str(s.get("status")));
                }
                return a;
            }
            case "favourites": return favourites(r);
            case "estimate": return estimate(r);
            case "newGoods": return newGoods(r);
            case "storeGoods": return storeGoods(r);
            case "myGoodsReviews": return myGoodsReviews(r);
            case "qrOrder": return qrOrder(r);
            case "checkOrder": return checkOrder(r);
            case "consumption": return byMonth(r, "payerId", r.uid);
            case "andRecord": return byMonth(r, "storeId", r.s("storeId"));
            case "transactions": return transactions(r);
            case "review": return review(r);
            case "reviews": return reviews(r);
            case "vote": return vote(r);
            case "goodsReviews": return goodsReviews(r);
            case "share": return sendShare(r);
            case "teams": return teams(r);
            default: throw new Db.Fail(Db.ERROR, "unknown " + fn);
        }
    }

    static boolean favorite(String uid, String kind, String field, String id) {
        for (JsonObject f : db().t("favorite"))
            if (Db.str(f.get("_uid")).equals(uid) && kind.equals(Db.str(f.get("kind")))
                    && Db.str(f.get(field)).equals(id) && "1".equals(Db.str(f.get("favorite")))) return true;
        return false;
    }

    /** The user's favourites of the kind. */
    private static int followed(String uid, String kind) {
        int n = 0;
        for (JsonObject f : db().t("favorite"))
            if (Db.str(f.get("_uid")).equals(uid) && kind.equals(Db.str(f.get("kind"))) && "1".equals(Db.str(f.get("favorite")))) n++;
        return n;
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
        if (x.has("goodsId")) t.add(kind(x));
        else for (JsonObject g : db().t("goods")) if (Db.str(g.get("storeId")).equals(Db.str(x.get("storeId")))) t.add(kind(g));
        return t;
    }

    /** The goods' kind picked in the add-goods wizard (its goodsTypeId there), else its type. */
    private static String kind(JsonObject g) {
        return Db.str(g.get(g.has("goodsKind") ? "goodsKind" : "goodsTypeId"));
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

    /**
     * Store rows (HotStoreActivityModel): the caller's follow flag, its rating (score, favorableRate), the pieces
     * sold this month (num), its coupons and activities running (discountQuantity), its goods' pictures; narrowed by the drawer.
     */
    private static JsonElement storeRows(Db.Req r, JsonElement stores) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : stores.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            String id = Db.str(s.get("storeId"));
            s.addProperty("isFavorite", favorite(r.uid, "store", "storeId", id) ? "1" : "0");
            JsonObject rating = rating(r, id);
            s.add("score", rating.get("storeScore"));
            s.add("favorableRate", rating.get("praise"));
            s.addProperty("num", String.valueOf(sold("storeId", id, Db.time(System.currentTimeMillis()).substring(0, 7))));
            s.addProperty("discountQuantity", String.valueOf(Make.running("ticket", "validTime", id) + Make.running("active", "day", id)));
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
            if (kind.equals("goods")) { // its stock, and the pieces sold; a store: its rating too
                f.addProperty("quantity", "库存" + Db.str(f.get("goodsStock")));
                f.addProperty("scoreSaleroom", "已售" + sold("goodsId", Db.str(f.get("id")), ""));
            } else if (kind.equals("store")) {
                JsonElement score = rating(r, Db.str(f.get("id"))).get("storeScore");
                f.addProperty("scoreSaleroom", "评分" + Db.str(score) + "  已售" + sold("storeId", Db.str(f.get("id")), ""));
            }
            out.add(f);
        }
        return out;
    }

    /** The store's rating, as its own estimate request answers it (storeScore, praise). */
    private static JsonObject rating(Db.Req r, String storeId) {
        JsonObject of = new JsonObject();
        of.addProperty("storeId", storeId);
        return (JsonObject) estimate(new Db.Req(r.route, of, r.uid, r.token));
    }

    /**
     * The goods page's rating (ShopGoodsDetailModel): score and favorableRate from its buyers' votes on it ("1" good,
     * "2" bad), as a store's from the votes on its purchases; evaluationLabel its reviews counted as the page's list
     * (GoodsEvaluate) shows them, all, good, bad.
     */
    private static void goodsRating(JsonObject g, Db.Req r) {
        int[] n = new int[3];
        goodsGrade(g, "score", "favorableRate");
        for (JsonElement x : db().run("list evaluation all kind=goods goodsId=$goodsId", r).getAsJsonArray()) {
            JsonObject line = orderLine(x.getAsJsonObject());
            String vote = line == null ? "" : Db.str(line.get("isNegativePraise"));
            n[0]++;
            if ("1".equals(vote)) n[1]++;
            if ("2".equals(vote)) n[2]++;
        }
        JsonArray labels = new JsonArray();
        labels.add("全部(" + n[0] + ")");
        labels.add("好评(" + n[1] + ")");
        labels.add("差评(" + n[2] + ")");
        g.add("evaluationLabel", labels);
    }

    /** The goods' score and share of good votes (into the fields named) from its buyers' votes on it ("1" good, "2" bad). */
    private static void goodsGrade(JsonObject g, String score, String rate) {
        String id = Db.str(g.get("goodsId"));
        int all = 0, bad = 0;
        for (JsonObject q : db().t("qrorder"))
            if (paid(q)) for (JsonElement x : q.getAsJsonArray("goodsInfo")) {
                String vote = Db.str(x.getAsJsonObject().get("isNegativePraise"));
                if (!Db.str(x.getAsJsonObject().get("goodsId")).equals(id) || vote.isEmpty()) continue;
                all++;
                if ("2".equals(vote)) bad++;
            }
        grade(g, score, rate, all, bad);
    }

    /** The score out of 5 ("0" without votes) and the share of good votes ("0%") of all votes, bad of them bad. */
    private static void grade(JsonObject o, String score, String rate, int all, int bad) {
        o.addProperty(score, all == 0 ? "0" : String.format("%.1f", 5.0 * (all - bad) / all));
        o.addProperty(rate, all == 0 ? "0%" : Math.round(100.0 * (all - bad) / all) + "%");
    }

    /** Pieces sold in the paid purchases of the store (field storeId) or of the goods (goodsId), made in the month given ("" every month). */
    private static long sold(String field, String id, String month) {
        long n = 0;
        for (JsonObject q : db().t("qrorder"))
            if (paid(q) && Db.str(q.get("creationTime")).startsWith(month)) for (JsonElement x : q.getAsJsonArray("goodsInfo")) {
                JsonObject g = x.getAsJsonObject();
                if (Db.str((field.equals("storeId") ? q : g).get(field)).equals(id)) n += (long) Db.num(g.get("number"));
            }
        return n;
    }

    /** discover/queryStoreEstimateInfo: the store's rating from its buyers' votes (isNegativePraise "1" good, "2" bad), this month's visits and activities, its goods by reviews. */
    private static JsonElement estimate(Db.Req r) {
        String id = r.s("storeId"), month = Db.time(System.currentTimeMillis()).substring(0, 7);
        int all = 0, bad = 0, views = 0, acts = 0;
        for (JsonObject q : db().t("qrorder"))
            if (Db.str(q.get("storeId")).equals(id) && !Db.str(q.get("isNegativePraise")).isEmpty()) {
                all++;
                if ("2".equals(Db.str(q.get("isNegativePraise")))) bad++;
            }
        for (JsonObject v : db().t("visit"))
            if ("store".equals(Db.str(v.get("kind"))) && Db.str(v.get("storeId")).equals(id) && Db.str(v.get("createTime")).startsWith(month)) views++;
        for (JsonObject a : db().t("active"))
            if (Db.str(a.get("storeId")).equals(id) && Db.str(a.get("createTime")).startsWith(month)) acts++;
        JsonObject o = new JsonObject();
        int good = all - bad;
        grade(o, "storeScore", "praise", all, bad);
        o.addProperty("totalPraise", String.valueOf(good));
        o.addProperty("negativeComment", String.valueOf(bad));
        o.addProperty("monthViews", String.valueOf(views));
        o.addProperty("monthActivity", String.valueOf(acts));
        o.addProperty("volumeNum", String.valueOf(count("evaluation", "storeId", id)));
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
        v.addProperty("volumePercentages", String.valueOf(Math.round(100.0 * n / all))); // a number: the app adds the "%"
        return v;
    }

    /** discover/queryStoreNewProductInfo: the store's goods, newest first, grouped by the day they were added ([{time, goodsInfo}]). */
    /**
     * discover/share: the goods (typeId 0) or store (typeId 1) shared by the caller; sent to toSend (a friend, or
     * with isGroup "0" as the team picker sends, a team) it arrives in that chat as a text naming it. Replies {sharePicture} for WeChat / QQ.
     */
    private static JsonElement sendShare(Db.Req r) {
        boolean goods = "0".equals(r.s("typeId"));
        JsonObject x = db().byKey(goods ? "goods" : "store", r.s("id"));
        if (x == null) throw new Db.Fail(Db.NO_DATA, "分享的内容不存在");
        String text = goods ? "分享了商品：" + Db.str(x.get("goodsName")) : "分享了店铺：" + Db.str(x.get("storeName"));
        if ("0".equals(r.s("isGroup")) && db().byKey("group", r.s("toSend")) != null) Im.groupText(r.uid, r.s("toSend"), members(r.s("toSend")), text);
        else if (!r.s("toSend").isEmpty()) Im.text(r.uid, r.s("toSend"), text);
        JsonObject f = r.p.deepCopy();
        f.addProperty("kind", "share");
        db().insert("card", f, r);
        JsonObject o = new JsonObject();
        JsonArray pictures = new JsonArray();
        String picture = Db.str(x.get(goods ? "goodsPicture" : "storefrontPicture"));
        if (!picture.isEmpty()) pictures.add(picture);
        o.add("sharePicture", pictures);
        return o;
    }

    static java.util.List<String> members(String groupId) {
        java.util.List<String> out = new ArrayList<>();
        for (JsonObject m : db().t("gmember")) if (Db.str(m.get("groupId")).equals(groupId)) out.add(Db.str(m.get("userId")));
        return out;
    }

    /**
     * backendDate/queryTeamGroupList: the teams (IM groups) the caller is in, as the pickers' rows (ContactsBean: userId the group's id);
     * with a storeId, only those whose members are all on that store's team.
     */
    private static JsonElement teams(Db.Req r) {
        JsonArray out = new JsonArray();
        List<String> staff = new ArrayList<>();
        for (JsonObject m : db().t("member")) if (Db.str(m.get("teamId")).equals(r.s("storeId"))) staff.add(Db.str(m.get("userId")));
        for (JsonObject m : db().t("gmember")) {
            JsonObject g = Db.str(m.get("userId")).equals(r.uid) ? db().byKey("group", Db.str(m.get("groupId"))) : null;
            if (g == null || !r.s("storeId").isEmpty() && !staff.containsAll(members(Db.str(g.get("groupId"))))) continue;
            JsonObject row = new JsonObject();
            row.add("userId", g.get("groupId"));
            row.add("userName", g.get("groupName"));
            row.add("headImgUrl", g.get("groupPicture"));
            out.add(row);
        }
        return out;
    }

    /** discover/queryStoreGoodsInfo: the store's goods of the type (typeId "0" all), as the store page's rows (NewStoreDetailModel). */
    private static JsonElement storeGoods(Db.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : db().t("goods")) {
            if (!Db.str(g.get("storeId")).equals(r.s("storeId")) || !"0".equals(r.s("typeId")) && !Db.str(g.get("goodsTypeId")).equals(r.s("typeId"))) continue;
            JsonObject o = new JsonObject();
            String id = Db.str(g.get("goodsId")), unit = Db.str(g.get("goodsUnit"));
            o.addProperty("goodsIds", id);
            o.add("goodsNames", g.get("goodsName"));
            o.add("goodsPictures", g.get("goodsPicture"));
            o.add("typeId", g.get("goodsTypeId"));
            o.add("typeName", g.get("typeName"));
            o.addProperty("stockNums", Db.str(g.get("goodsStock")));
            o.addProperty("goodsSpecifications", Db.str(g.get("goodsSpecifications")));
            o.addProperty("goodsUnits", "￥" + Db.str(g.get("goodsPrice")) + (unit.isEmpty() ? "" : "/" + unit));
            o.addProperty("scoreNums", "已售" + sold("goodsId", id, ""));
            o.addProperty("favorite", favorite(r.uid, "goods", "goodsId", id) ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    private static JsonElement newGoods(Db.Req r) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonElement e : db().run("list goods all storeId=$storeId sort=-goodsId", r).getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("isFavorite", favorite(r.uid, "goods", "goodsId", Db.str(g.get("goodsId"))) ? "1" : "0");
            goodsGrade(g, "scoreNum", "favorableRate");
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

    // ---------------------------------------------------------------- purchases (qrorder)

    private static JsonObject order(Db.Req r) {
        String code = r.s("code").isEmpty() ? r.s("targetId") : r.s("code");
        JsonObject o = db().byKey("stockout", code);
        if (o == null) throw new Db.Fail(Db.ERROR, "订单不存在");
        return o;
    }

    /**
     * goods/queryorderqrinfo: the store's order by its code; its content (a shipment's as SoldDetailModel reads it)
     * names the order (targetId) that the buyer confirms.
     */
    private static JsonElement qrOrder(Db.Req r) {
        JsonObject o = order(r).deepCopy();
        JsonElement c = Warehouse.sold(o);
        if (c.isJsonObject()) {
            c.getAsJsonObject().add("targetId", o.get("id"));
            o.addProperty("codeContent", c.toString());
        }
        return o;
    }

    /**
     * goods/checkorder: a purchase confirmed by the buyer (targetId) or at the store's checkout
     * (code, with the goods as codeContent) leaves its record (qrorder), unpaid; at the checkout
     * the record the buyer confirmed is updated. The buyer's app is sent his cart.
     */
    private static JsonElement checkOrder(Db.Req r) {
        JsonObject o = order(r);
        JsonElement c = r.p.has("codeContent") ? Db.json(r.s("codeContent")) : Warehouse.sold(o);
        JsonObject sold = c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        JsonObject store = db().byKey("store", Db.str(o.get("storeId")));
        JsonObject made = null;
        for (JsonObject q : db().t("qrorder")) if (Db.str(q.get("orderId")).equals(Db.str(o.get("id")))) made = q;
        JsonObject buyer = db().byKey("user", r.uid);
        if (Shop.storeOf(r.uid) == store && store != null) buyer = made == null ? null : db().byKey("user", Db.str(made.get("payerId")));
        JsonObject f = new JsonObject();
        f.add("orderId", o.get("id"));
        f.add("storeId", o.get("storeId"));
        if (store != null) for (String k : new String[]{"storeName", "storePicture", "storeLogo", "latitude", "longitude"}) f.add(k, store.get(k));
        f.add("locationAddress", store == null ? null : store.get("storeAddress"));
        f.addProperty("payerId", buyer == null ? "" : Db.str(buyer.get("id")));
        f.addProperty("userCode", buyer == null ? "" : Db.str(buyer.get("userCode")));
        f.add("headImgUrl", buyer == null ? null : buyer.get("headImgUrl"));
        f.add("discountAmount", sold.get("totalPrice"));
        f.add("totalAmout", sold.get("totalPrice"));
        f.addProperty("paytype", "");
        f.addProperty("status", "0");
        String now = Db.time(System.currentTimeMillis());
        f.addProperty("creationTime", now);
        f.addProperty("payTime1", now);
        JsonArray goods = new JsonArray();
        JsonElement lines = sold.get("goodsBeanArray");
        if (lines != null && lines.isJsonArray()) for (JsonElement x : lines.getAsJsonArray()) {
            JsonObject l = x.getAsJsonObject(), g = new JsonObject();
            for (String k : new String[]{"goodsId", "goodsName", "goodsPicture", "goodsSpecifications"}) g.add(k, l.get(k));
            g.addProperty("number", Db.str(l.has("changeGoodsNum") ? l.get("changeGoodsNum") : l.get("num")));
            goods.add(g);
        }
        f.add("goodsInfo", goods);
        if (made != null) db().merge("qrorder", made, f);
        else db().insert("qrorder", f, r);
        if (buyer != null && store != null) { // through IM to the buyer: his cart (27, "1") once he confirms, its refresh ("2") at the checkout
            JsonObject cart = new JsonObject();
            cart.addProperty("msgType", made == null ? "1" : "2");
            cart.addProperty("content", sold.toString());
            Im.card(Db.str(store.get("_uid")), Db.str(buyer.get("id")), "27", cart);
        }
        return o;
    }

    /** A purchase counts (records, reviews) once paid: its status stays "0" until the payment arrives. */
    private static boolean paid(JsonObject q) {
        return "1".equals(Db.str(q.get("status")));
    }

    /** discover/consumption, discover/andRecord: the caller's paid purchases (of one store) by month (ShoppingRecordModel), payMonth picking one. */
    private static JsonElement byMonth(Db.Req r, String field, String value) {
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (int i = db().t("qrorder").size() - 1; i >= 0; i--) {
            JsonObject q = db().t("qrorder").get(i);
            if (!paid(q) || !Db.str(q.get(field)).equals(value) || !Db.str(q.get("payerId")).equals(r.uid)) continue;
            String month = Db.str(q.get("creationTime")).substring(0, 7);
            if (!r.s("payMonth").isEmpty() && !month.equals(r.s("payMonth"))) continue;
            JsonObject m = months.computeIfAbsent(month, k -> {
                JsonObject n = new JsonObject();
                n.addProperty("payTime", k);
                n.addProperty("earning", "0");
                n.addProperty("expenditure", "0");
                n.add("info", new JsonArray());
                return n;
            });
            m.addProperty("expenditure", Db.str(new JsonPrimitive(Db.num(m.get("expenditure")) + Db.num(q.get("discountAmount")))));
            m.getAsJsonArray("info").add(q);
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : months.values()) out.add(m);
        return out;
    }

    /** discover/transactionRecord: the store's paid purchases by month (TransactionRecord), one row per buyer, userCode picking one buyer. */
    private static JsonElement transactions(Db.Req r) {
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (int i = db().t("qrorder").size() - 1; i >= 0; i--) {
            JsonObject q = db().t("qrorder").get(i);
            if (!paid(q) || !Db.str(q.get("storeId")).equals(r.s("storeId"))) continue;
            if (!r.s("userCode").isEmpty() && !Db.str(q.get("userCode")).contains(r.s("userCode"))) continue;
            String month = Db.str(q.get("creationTime")).substring(0, 7);
            if (!r.s("countDate").isEmpty() && !month.equals(r.s("countDate"))) continue;
            JsonObject m = months.computeIfAbsent(month, k -> {
                JsonObject n = new JsonObject();
                n.addProperty("countDate", k);
                n.addProperty("isMonth", k.equals(Db.time(System.currentTimeMillis()).substring(0, 7)) ? "本月" : Integer.parseInt(k.substring(5)) + "月"); // the row's heading
                n.addProperty("income", "0");
                n.addProperty("refund", "0");
                n.add("info", new JsonArray());
                return n;
            });
            m.addProperty("income", Db.str(new JsonPrimitive(Db.num(m.get("income")) + Db.num(q.get("discountAmount")))));
            JsonObject row = null;
            for (JsonElement x : m.getAsJsonArray("info")) if (Db.str(x.getAsJsonObject().get("userCode")).equals(Db.str(q.get("userCode")))) row = x.getAsJsonObject();
            if (row == null) {
                row = new JsonObject();
                row.add("headImgUrl", q.get("headImgUrl"));
                row.add("userCode", q.get("userCode"));
                row.addProperty("counts", "0");
                row.addProperty("discountAmount", "0");
                row.add("countTime", q.get("creationTime"));
                row.addProperty("isRegister", Db.str(q.get("payerId")).isEmpty() ? "1" : "0"); // "0" a buyer with an account (the row reads 已注册)
                m.getAsJsonArray("info").add(row);
            }
            row.addProperty("counts", String.valueOf((int) Db.num(row.get("counts")) + 1));
            row.addProperty("discountAmount", Db.str(new JsonPrimitive(Db.num(row.get("discountAmount")) + Db.num(q.get("discountAmount")))));
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : months.values()) out.add(m);
        return out;
    }

    // ---------------------------------------------------------------- reviews

    private static String kind(Db.Req r) {
        return r.route.contains("Goods") ? "goods" : "store";
    }

    /** discover/addStoreEvaluate, addGoodsEvaluate: one review per order named (orderId and storeId / goodsId go as parallel arrays). */
    private static JsonElement review(Db.Req r) {
        String kind = kind(r), field = kind + "Id";
        List<String> orders = Db.ids(r.p.get("orderId")), ids = Db.ids(r.p.get(field));
        JsonObject me = db().byKey("user", r.uid);
        for (int i = 0; i < orders.size(); i++) {
            JsonObject f = r.p.deepCopy();
            f.addProperty("kind", kind);
            f.addProperty("orderId", orders.get(i));
            f.addProperty(field, i < ids.size() ? ids.get(i) : "");
            JsonObject target = db().byKey(kind, Db.str(f.get(field)));
            if (target != null) for (java.util.Map.Entry<String, JsonElement> e : target.entrySet())
                if (!f.has(e.getKey()) && !e.getKey().startsWith("_") && !e.getKey().equals("createTime")) f.add(e.getKey(), e.getValue());
            f.add("userName", me.get("userName"));
            f.add("headImgUrl", me.get("headImgUrl"));
            f.addProperty("creationTime", Db.time(System.currentTimeMillis()));
            f.addProperty("numberCharacters", String.valueOf(r.s("evaluationContent").length()));
            f.addProperty("isShow", "1");
            db().insert("evaluation", f, r);
        }
        return new JsonPrimitive(orders.size());
    }

    private static boolean reviewed(String uid, String kind, String order, String goodsId) {
        for (JsonObject e : db().t("evaluation"))
            if (Db.str(e.get("_uid")).equals(uid) && kind.equals(Db.str(e.get("kind"))) && Db.str(e.get("orderId")).equals(order)
                    && (goodsId == null || Db.str(e.get("goodsId")).equals(goodsId))) return true;
        return false;
    }

    /**
     * discover/accountInfo's textList (the counters under 订阅 and 评价, numbers 1 to 4): the stores the user follows
     * (what 订阅 opens), the goods he keeps, the stores he visited, his reviews (what 评价 opens; status: paid purchases
     * of his wait for one).
     */
    static JsonArray counters(String uid) {
        int[] n = new int[4];
        boolean waiting = false;
        n[0] = followed(uid, "store");
        n[1] = followed(uid, "goods");
        for (JsonObject v : db().t("visit")) if (Db.str(v.get("_uid")).equals(uid) && "store".equals(Db.str(v.get("kind")))) n[2]++;
        for (JsonObject e : db().t("evaluation")) if (Db.str(e.get("_uid")).equals(uid)) n[3]++;
        for (JsonObject q : db().t("qrorder"))
            waiting |= paid(q) && Db.str(q.get("payerId")).equals(uid) && !reviewed(uid, "store", Db.str(q.get("id")), null);
        JsonArray a = new JsonArray();
        String[] words = {"订阅", "收藏", "到访", "评价"};
        for (int i = 0; i < 4; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("number", String.valueOf(n[i]));
            o.addProperty("text", words[i]);
            o.addProperty("status", i == 3 && waiting);
            a.add(o);
        }
        return a;
    }

    /**
     * discover/queryOrderStoreEvaluation, queryOrderGoodsEvaluation: type "1" the caller's paid purchases (or bought goods) not yet reviewed,
     * otherwise his reviews, each with its purchase's fields as its 待评价 row had them (amount, hours, his vote, his favourite).
     */
    private static JsonElement reviews(Db.Req r) {
        String kind = kind(r);
        if (!"1".equals(r.s("type"))) {
            JsonArray mine = db().run("list evaluation kind=" + kind + " sort=-evaluationId", r).getAsJsonArray();
            for (JsonElement x : mine) {
                JsonObject e = x.getAsJsonObject(), q = db().byKey("qrorder", Db.str(e.get("orderId")));
                if (q == null) continue;
                for (JsonElement y : purchaseRows(q, kind, r))
                    if (kind.equals("store") || Db.str(y.getAsJsonObject().get("goodsId")).equals(Db.str(e.get("goodsId"))))
                        for (Map.Entry<String, JsonElement> f : y.getAsJsonObject().entrySet()) if (!e.has(f.getKey())) e.add(f.getKey(), f.getValue());
            }
            return mine;
        }
        JsonArray out = new JsonArray();
        for (int i = db().t("qrorder").size() - 1; i >= 0; i--) {
            JsonObject q = db().t("qrorder").get(i);
            if (!paid(q) || !Db.str(q.get("payerId")).equals(r.uid)) continue;
            for (JsonElement y : purchaseRows(q, kind, r))
                if (!reviewed(r.uid, kind, Db.str(q.get("id")), kind.equals("store") ? null : Db.str(y.getAsJsonObject().get("goodsId")))) out.add(y);
        }
        return out;
    }

    /** The 评价 rows (StoreModel) of a purchase: one of the store, or one per goods bought. */
    private static JsonArray purchaseRows(JsonObject q, String kind, Db.Req r) {
        JsonArray out = new JsonArray();
        JsonObject store = db().byKey("store", Db.str(q.get("storeId")));
        JsonObject row = new JsonObject();
        row.add("paymentId", q.get("id"));
        for (String k : new String[]{"storeId", "storeName", "storePicture", "discountAmount", "creationTime", "headImgUrl"}) row.add(k, q.get(k));
        row.addProperty("tradingHour", store == null ? "" : Db.str(store.get("openStoreHours")) + "-" + Db.str(store.get("closeStoreHours")));
        row.add("userName", db().value("$me.userName", r));
        String vote = Db.str(q.get("isNegativePraise"));
        row.addProperty("isPraise", "1".equals(vote) ? "1" : "0");
        row.addProperty("isNegative", "2".equals(vote) ? "1" : "0");
        row.addProperty("isFavorite", favorite(r.uid, "store", "storeId", Db.str(q.get("storeId"))) ? "1" : "0");
        if (kind.equals("store")) {
            out.add(row);
            return out;
        }
        for (JsonElement x : q.getAsJsonArray("goodsInfo")) {
            JsonObject g = x.getAsJsonObject();
            JsonObject line = row.deepCopy();
            for (String k : new String[]{"goodsId", "goodsName", "goodsPicture", "goodsSpecifications", "number"}) line.add(k, g.get(k));
            String gv = Db.str(g.get("isNegativePraise"));
            line.addProperty("isPraise", "1".equals(gv) ? "1" : "0");
            line.addProperty("isNegative", "2".equals(gv) ? "1" : "0");
            line.addProperty("isFavorite", favorite(r.uid, "goods", "goodsId", Db.str(g.get("goodsId"))) ? "1" : "0");
            out.add(line);
        }
        return out;
    }

    /** discover/addStoreEvaluateNegativePraise, addGoodsEvaluateNegativePraise: the buyer's vote ("1" good, "2" bad) on his purchase, or on one goods of it. */
    private static JsonElement vote(Db.Req r) {
        JsonObject q = db().byKey("qrorder", r.s("orderId"));
        if (q == null || !Db.str(q.get("payerId")).equals(r.uid)) throw new Db.Fail(Db.ERROR, "记录不存在");
        if (kind(r).equals("store")) q.add("isNegativePraise", r.p.get("isNegativePraise"));
        else for (JsonElement x : q.getAsJsonArray("goodsInfo"))
            if (Db.str(x.getAsJsonObject().get("goodsId")).equals(r.s("goodsId"))) x.getAsJsonObject().add("isNegativePraise", r.p.get("isNegativePraise"));
        return JsonNull.INSTANCE;
    }

    /** discover/queryGoodsEvaluationInfo: the caller's goods reviews (AppraiseDetail_GoodsModel), each with the quantity bought and the spec from the order's goods. */
    private static JsonElement myGoodsReviews(Db.Req r) {
        JsonArray out = db().run("list evaluation kind=goods", r).getAsJsonArray();
        for (JsonElement x : out) {
            JsonObject e = x.getAsJsonObject(), line = orderLine(e);
            if (line == null) line = new JsonObject();
            String spec = Db.str(line.get("goodsSpecifications"));
            e.addProperty("goodsSpecifications", spec.isEmpty() ? Db.str(e.get("goodsSpecifications")) : spec);
            e.addProperty("number", "x" + Db.str(line.get("number")));
        }
        return out;
    }

    /** The bought goods' line (goodsInfo) of the purchase a goods review is of, or null. */
    private static JsonObject orderLine(JsonObject review) {
        JsonObject q = db().byKey("qrorder", Db.str(review.get("orderId"))), line = null;
        if (q != null) for (JsonElement g : q.getAsJsonArray("goodsInfo"))
            if (Db.str(g.getAsJsonObject().get("goodsId")).equals(Db.str(review.get("goodsId")))) line = g.getAsJsonObject();
        return line;
    }

    /** discover/GoodsEvaluate: the goods' reviews (ShopGoodsDetailModel2); type "1" those whose buyer voted it good, "3" bad, else all. */
    private static JsonElement goodsReviews(Db.Req r) {
        String want = "1".equals(r.s("type")) ? "1" : "3".equals(r.s("type")) ? "2" : "";
        JsonArray out = new JsonArray();
        for (JsonElement x : db().run("list evaluation all kind=goods goodsId=$goodsId sort=-evaluationId", r).getAsJsonArray()) {
            JsonObject e = x.getAsJsonObject(), line = orderLine(e);
            if (!want.isEmpty() && (line == null || !want.equals(Db.str(line.get("isNegativePraise"))))) continue;
            e.add("userImage", e.get("headImgUrl"));
            e.add("evaluationTime", e.get("creationTime"));
            e.addProperty("purchaseNumber", line == null ? "" : Db.str(line.get("number")));
            out.add(e);
        }
        return out;
    }
}
