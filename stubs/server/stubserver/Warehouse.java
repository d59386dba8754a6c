// Stand-in for the app's backend: the warehouse replies (goods by category with their batches, the
// stock list, receiving details, stock check), built from the goods, batches and records the app stored.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

final class Warehouse {
    private Warehouse() {}

    private static Db db() { return BackendServer.db; }

    /** "yyyy-MM-dd HH:mm" as the int seconds GoodsBean and its batches read. */
    private static JsonPrimitive seconds(JsonElement time) {
        try {
            return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(Db.str(time)).getTime() / 1000);
        } catch (ParseException e) {
            return new JsonPrimitive(0);
        }
    }

    private static JsonArray batches(String goodsId) {
        JsonArray a = new JsonArray();
        for (JsonObject b : db().t("batch")) {
            if (!Db.str(b.get("goodsId")).equals(goodsId) || Db.num(b.get("number")) <= 0) continue;
            JsonObject v = new JsonObject();
            v.add("batchStockId", b.get("batchStockId"));
            v.add("batchNumber", b.get("batchNumber"));
            v.add("storageNum", b.get("number"));
            v.add("manufacturer", b.get("manufacturer"));
            v.add("price", b.get("price"));
            v.add("createTime", seconds(b.get("createTime")));
            a.add(v);
        }
        return a;
    }

    /** goods/getallgoodslist, goods/queryGoodsInfoListForIOS: the store's goods grouped by category [{type, list}], each with its batches. */
    static JsonElement goodsGroups(Db.Req r) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement x : db().expr("list:goods,q=goodsName:goodsName", r).getAsJsonArray()) {
            JsonObject g = x.getAsJsonObject();
            JsonObject type = Db.str(g.get("goodsTypeId")).isEmpty() ? null : db().byKey("gtype", Db.str(g.get("goodsTypeId")));
            String name = type != null ? Db.str(type.get("goodsTypeName")) : "其他";
            g.add("createTime", seconds(g.get("createTime")));
            g.add("goodsBatch", batches(Db.str(g.get("goodsId"))));
            groups.computeIfAbsent(name, k -> new JsonArray()).add(g);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("type", e.getKey());
            c.add("list", e.getValue());
            a.add(c);
        }
        return a;
    }

    /** goods/checkStock: each goods with its total and its batches (checkStoreBatchInfoVos) of the day asked (getDate). */
    static JsonElement checkStock(Db.Req r) {
        JsonArray a = new JsonArray();
        String day = day(r, "getDate");
        for (JsonElement x : db().expr("list:goods,q=goodsName:goodsName,goodsTypeId=$goodsTypeId", r).getAsJsonArray()) {
            JsonObject g = x.getAsJsonObject(), v = new JsonObject();
            JsonArray infos = new JsonArray();
            for (JsonObject b : db().t("batch")) {
                if (!Db.str(b.get("goodsId")).equals(Db.str(g.get("goodsId"))) || !Db.str(b.get("createDate")).startsWith(day)) continue;
                JsonObject i = new JsonObject();
                i.add("goodsName", b.get("goodsName"));
                i.add("batchStockId", b.get("batchStockId"));
                i.add("createDate", b.get("createDate"));
                i.add("batchNumber", b.get("batchNumber"));
                i.add("number", b.get("number"));
                infos.add(i);
            }
            if (infos.size() == 0) continue;
            v.add("goodsId", g.get("goodsId"));
            v.add("goodsName", g.get("goodsName"));
            v.add("goodsNumber", g.get("goodsStock"));
            v.add("checkStoreBatchInfoVos", infos);
            a.add(v);
        }
        return a;
    }

    /** The day a date param (seconds) names, as records' createDate begins; "" when none. */
    private static String day(Db.Req r, String key) {
        String d = r.s(key);
        if (d.isEmpty() || Db.num(r.p.get(key)) <= 0) return "";
        return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) Db.num(r.p.get(key)) * 1000));
    }

    /** The goods lines of a receiving: the stored ones (goods/upReceivingInfo) or its batches by goods. */
    private static JsonArray receivedGoods(JsonObject rec) {
        JsonElement kept = rec.get("stockGoodsReceivingBatchNumberVos");
        if (kept != null && kept.isJsonPrimitive()) kept = Db.json(kept.getAsString());
        if (kept != null && kept.isJsonArray()) return kept.getAsJsonArray();
        Map<String, JsonObject> byGoods = new LinkedHashMap<>();
        for (JsonObject b : db().t("batch")) {
            if (!Db.str(b.get("stockinId")).equals(Db.str(rec.get("id")))) continue;
            JsonObject g = byGoods.computeIfAbsent(Db.str(b.get("goodsId")), k -> {
                JsonObject o = new JsonObject();
                o.add("goodsId", b.get("goodsId"));
                o.add("goodsName", b.get("goodsName"));
                o.addProperty("allNumber", "0");
                o.addProperty("warehouseLocation", "");
                o.addProperty("warehousePicture", "");
                o.add("stockGoodsReceivingBatchNumberListVos", new JsonArray());
                return o;
            });
            g.addProperty("allNumber", Db.str(new JsonPrimitive(Db.num(g.get("allNumber")) + Db.num(b.get("num")))));
            JsonObject l = new JsonObject();
            l.add("batchNumber", b.get("batchNumber"));
            l.add("number", b.get("num"));
            g.getAsJsonArray("stockGoodsReceivingBatchNumberListVos").add(l);
        }
        JsonArray a = new JsonArray();
        for (JsonObject g : byGoods.values()) a.add(g);
        return a;
    }

    /** goods/getReceivingInfo: a receiving with its goods, their totals, locations and batches. */
    static JsonElement receivingInfo(Db.Req r) {
        JsonObject rec = db().byKey("stockin", r.s("id"));
        if (rec == null) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        JsonObject o = rec.deepCopy();
        o.add("supplierUserName", rec.has("supplierUserName") ? rec.get("supplierUserName") : rec.get("supplierName"));
        o.add("stockGoodsReceivingBatchNumberVos", receivedGoods(rec));
        return o;
    }

    /** A stock-list row: id, type (1 in, 2 feeding, 3 conversion), goodsName, picture, userName, createDate. */
    private static JsonObject row(String type, JsonElement id, JsonElement goodsName, JsonElement picture, JsonElement userName, JsonElement createDate) {
        JsonObject o = new JsonObject();
        o.add("id", id);
        o.addProperty("type", type);
        o.add("goodsName", goodsName);
        o.add("picture", picture);
        o.add("userName", userName);
        o.add("createDate", createDate);
        return o;
    }

    /**
     * goods/queryStockNew: the receivings, feedings and conversions of the type asked ("0" all) and
     * of the day asked; a receiving whose goods all have a location is complete (accomplish).
     */
    static JsonElement stockList(Db.Req r) {
        String type = r.s("type"), day = day(r, "date");
        JsonArray done = new JsonArray(), open = new JsonArray();
        if (type.isEmpty() || type.equals("0") || type.equals("1"))
            for (JsonElement x : db().expr("list:stockin,sort=-id", r).getAsJsonArray()) {
                JsonObject s = x.getAsJsonObject();
                JsonArray goods = receivedGoods(s);
                boolean located = goods.size() > 0;
                StringBuilder names = new StringBuilder();
                for (JsonElement g : goods) {
                    located &= !Db.str(g.getAsJsonObject().get("warehouseLocation")).isEmpty();
                    names.append(names.length() == 0 ? "" : "、").append(Db.str(g.getAsJsonObject().get("goodsName")));
                }
                JsonObject o = row("1", s.get("id"), new JsonPrimitive(names.toString()), s.get("picture"), s.get("userName"), s.get("createDate"));
                if (Db.str(s.get("createDate")).startsWith(day)) (located ? done : open).add(o);
            }
        if (type.isEmpty() || type.equals("0") || type.equals("2"))
            for (JsonElement x : db().expr("list:makehist,sort=-manufactureHistoryId", r).getAsJsonArray()) {
                JsonObject m = x.getAsJsonObject();
                JsonObject o = row("2", m.get("manufactureHistoryId"), m.get("goodsName"), m.get("goodsPicture"), m.get("userName"), m.get("createTime"));
                if (Db.str(m.get("createTime")).startsWith(day)) done.add(o);
            }
        if (type.isEmpty() || type.equals("0") || type.equals("3"))
            for (JsonElement x : db().expr("list:conversion,sort=-id", r).getAsJsonArray()) {
                JsonObject c = x.getAsJsonObject();
                JsonObject g = db().byKey("goods", Db.str(c.get("goodsId"))), u = db().byKey("user", Db.str(c.get("_uid")));
                JsonObject o = row("3", c.get("id"), g == null ? null : g.get("goodsName"), g == null ? null : g.get("goodsPicture"), u == null ? null : u.get("userName"), c.get("createTime"));
                if (Db.str(c.get("createTime")).startsWith(day)) done.add(o);
            }
        JsonObject o = new JsonObject();
        o.add("accomplish", done);
        o.add("unAccomplish", open);
        return o;
    }
    private static String month(int back) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, -back);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    /** A shipment's order as the app sent it (codeContent). */
    private static JsonObject order(JsonObject out) {
        JsonElement c = Db.json(Db.str(out.get("codeContent")));
        return c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
    }

    /** goods/queryNewStoreTransactionHistory: this and last month's receivings and shipments, each a row (show false). */
    static JsonElement history(Db.Req r) {
        JsonObject o = new JsonObject();
        for (int back = 0; back < 2; back++) {
            String m = month(back), k = back == 0 ? "this" : "last";
            o.addProperty(k + "Month", m);
            JsonArray in = new JsonArray(), out = new JsonArray();
            for (JsonElement x : db().expr("list:stockin,sort=-id", r).getAsJsonArray()) {
                JsonObject v = x.getAsJsonObject();
                if (!Db.str(v.get("createDate")).startsWith(m)) continue;
                v.addProperty("show", false);
                in.add(v);
            }
            for (JsonElement x : db().expr("list:stockout,sort=-id", r).getAsJsonArray()) {
                JsonObject v = x.getAsJsonObject(), c = order(v);
                if (!Db.str(v.get("createDate")).startsWith(m)) continue;
                v.addProperty("show", false);
                v.add("sourceOperatorName", v.get("createName"));
                v.add("targetStoreName", c.get("tm_name"));
                v.add("receiveUserName", c.get("tm_person"));
                v.add("totalPrice", v.get("grossPrice"));
                v.add("goodsTypeNum", v.get("totalNum")); // its pieces (商品总数量)
                out.add(v);
            }
            o.add(k + "ReceivingRecordListVo", in);
            o.add(k + "StoreShipmentListVo", out);
        }
        return o;
    }

    /** goods/queryReceivingRecordInfo: a receiving as InModel reads it, its goods lines and manufacturers. */
    static JsonElement receivingRecord(Db.Req r) {
        JsonObject rec = db().byKey("stockin", r.s("id"));
        if (rec == null) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        JsonObject o = rec.deepCopy();
        o.add("phoneNumber", rec.get("phone"));
        o.add("paymentTerm", rec.get("transactionType"));
        o.add("receiverAddress", rec.get("supplierAddress"));
        JsonArray lines = new JsonArray();
        Map<String, JsonObject> makers = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject b : db().t("batch")) {
            if (!Db.str(b.get("stockinId")).equals(Db.str(rec.get("id")))) continue;
            JsonObject l = new JsonObject();
            l.add("goodsName", b.get("goodsName"));
            l.add("batchNumber", b.get("batchNumber"));
            l.add("goodsNumber", b.get("num"));
            l.add("unitPrice", b.get("price"));
            lines.add(l);
            total += Db.num(b.get("num"));
            JsonObject m = makers.computeIfAbsent(Db.str(b.get("manufacturer")), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("manufacturer", k);
                n.addProperty("num", "0");
                n.add("recordManufacturers", new JsonArray());
                return n;
            });
            m.addProperty("num", Db.str(new JsonPrimitive(Db.num(m.get("num")) + Db.num(b.get("num")))));
            m.getAsJsonArray("recordManufacturers").add(b.get("batchNumber"));
        }
        JsonArray ms = new JsonArray();
        for (JsonObject m : makers.values()) ms.add(m);
        o.add("recordInventories", lines);
        o.add("recordManufacturers", ms);
        o.addProperty("goodsNumber", Db.str(new JsonPrimitive(total)));
        o.addProperty("manufacturerNum", String.valueOf(ms.size()));
        o.addProperty("averagePrice", average(rec, total));
        return o;
    }

    /** goods/queryShipmentRecordInfo: a shipment as OutModel reads it, its batches shipped. */
    static JsonElement shipmentRecord(Db.Req r) {
        JsonObject rec = db().byKey("stockout", r.s("id"));
        if (rec == null) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        JsonObject o = rec.deepCopy(), c = order(rec);
        o.add("targetStoreName", c.get("tm_name"));
        o.add("receiveUserName", c.get("tm_person"));
        o.add("receiverPhoneNumber", c.get("tm_phone"));
        o.add("paymentTerm", c.get("tm_get_money_style"));
        o.add("receiverAddress", c.get("tm_address"));
        o.add("totalityGoods", rec.get("totalNum"));
        o.addProperty("averagePrice", average(rec, Db.num(rec.get("totalNum"))));
        JsonArray lines = new JsonArray();
        for (JsonElement x : rec.getAsJsonArray("shipmentList")) {
            JsonObject g = x.getAsJsonObject(), l = new JsonObject();
            l.add("goodsName", g.get("goodsName"));
            l.add("batchNumber", g.get("batchNumber"));
            l.add("goodsNumber", g.get("goodsNumber"));
            l.add("realPrice", g.get("realPrice"));
            lines.add(l);
        }
        o.add("checklistList", lines);
        o.add("kuCunCheck", new JsonArray());
        return o;
    }

    /** A record's gross price (grossPrice) a piece, to the cent ("0" for no pieces). */
    private static String average(JsonObject rec, double pieces) {
        return pieces == 0 ? "0" : Db.str(new JsonPrimitive(Math.round(Db.num(rec.get("grossPrice")) / pieces * 100) / 100.0));
    }

    /** An amount in capital figures, as an invoice writes it: 66 as 陆拾陆元整, 10.05 as 壹拾元零伍分. */
    private static String capital(double amount) {
        String digits = "零壹贰叁肆伍陆柒捌玖", units = "分角元拾佰仟万拾佰仟亿拾佰仟";
        StringBuilder s = new StringBuilder();
        long n = Math.round(amount * 100);
        for (int i = 0; n > 0 && i < units.length(); i++, n /= 10) s.insert(0, "" + digits.charAt((int) (n % 10)) + units.charAt(i));
        String c = s.toString().replaceAll("零[拾佰仟角分]", "零").replaceAll("零+", "零").replaceAll("零([万亿元])", "$1").replace("亿万", "亿").replaceAll("零$", "");
        return c.isEmpty() ? "零元整" : c.endsWith("分") ? c : c + "整";
    }

    /** goods/saveorderinfo's reply as Manualshipment reads it: the order code, the shipping store and its hand, the goods and the totals. */
    static JsonObject shipment(JsonObject rec) {
        JsonObject o = rec.deepCopy(), store = db().byKey("store", Db.str(rec.get("storeId")));
        o.add("orderNumber", rec.get("id"));
        for (String k : new String[]{"storeName", "storePicture", "openStoreHours", "closeStoreHours"}) o.add(k, store == null ? null : store.get(k));
        o.add("usingName", rec.get("createName"));
        o.add("paymentTerm", order(rec).get("tm_get_money_style"));
        o.add("createdTime", rec.get("createDate"));
        java.util.Set<String> kinds = new java.util.HashSet<>();
        for (JsonElement x : rec.getAsJsonArray("shipmentList")) kinds.add(Db.str(x.getAsJsonObject().get("goodsId")));
        o.add("goodsList", rec.get("shipmentList"));
        o.addProperty("goodsTypeNum", String.valueOf(kinds.size()));
        o.addProperty("batchCounts", String.valueOf(rec.getAsJsonArray("shipmentList").size()));
        o.addProperty("averagePrice", average(rec, Db.num(rec.get("totalNum"))));
        o.addProperty("chineseNumber", capital(Db.num(rec.get("grossPrice"))));
        return o;
    }

    /** The order a store's code names as SoldDetailModel reads it: a checkout's own content, or a shipment's goods and totals. */
    static JsonElement sold(JsonObject out) {
        JsonObject c = order(out);
        if (!c.has("goodsBeanArrayListOne")) return Db.json(Db.str(out.get("codeContent")));
        JsonObject s = new JsonObject(), store = db().byKey("store", Db.str(out.get("storeId")));
        s.add("storeId", out.get("storeId"));
        s.add("storeName", store == null ? null : store.get("storeName"));
        s.add("totalPrice", out.get("grossPrice"));
        s.addProperty("totalNum", (int) Db.num(out.get("totalNum")));
        JsonArray goods = new JsonArray();
        for (JsonElement x : out.getAsJsonArray("shipmentList")) {
            JsonObject g = x.getAsJsonObject(), l = new JsonObject();
            for (String k : new String[]{"goodsId", "goodsName", "goodsSpecifications", "batchNumber"}) l.add(k, g.get(k));
            l.add("goodsPrice", g.get("unitPrice"));
            l.addProperty("num", (int) Db.num(g.get("goodsNumber")));
            goods.add(l);
        }
        s.add("goodsBeanArray", goods);
        return s;
    }

    /** goods/receiveGoodsByOrderNumber: the shipment its code (orderNumber) names, as InKuParamsModel reads it for the receiving: the order, its shipper and the makers of its batches. */
    static JsonElement receiveByCode(Db.Req r) {
        JsonObject rec = db().byKey("stockout", r.s("orderNumber"));
        if (rec == null) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        JsonObject o = order(rec).deepCopy();
        o.add("orderNumber", rec.get("id"));
        o.add("supplierStoreId", rec.get("storeId"));
        o.add("supplierUserId", rec.get("_uid"));
        Map<String, JsonObject> makers = new LinkedHashMap<>();
        for (JsonElement x : rec.getAsJsonArray("shipmentList")) {
            JsonObject g = x.getAsJsonObject(), b = db().byKey("batch", Db.str(g.get("batchStockId")));
            String name = b == null ? "" : Db.str(b.get("manufacturer"));
            if (name.isEmpty()) continue;
            JsonObject m = makers.computeIfAbsent(name, k -> {
                JsonObject n = new JsonObject();
                n.addProperty("manufacturer", k);
                n.add("goodsBeanArrayList", new JsonArray());
                return n;
            });
            JsonObject l = new JsonObject();
            for (String k : new String[]{"goodsId", "goodsName", "batchNumber"}) l.add(k, g.get(k));
            m.getAsJsonArray("goodsBeanArrayList").add(l);
        }
        JsonArray ms = new JsonArray();
        for (JsonObject m : makers.values()) ms.add(m);
        o.add("manuFacturerModelArrayList", ms);
        return o;
    }

    /** goods/orderNumberFeedback: the rating of a shipment (type "0") or of a receiving (type "1"), its remark, issue and pictures, kept on its record. */
    static JsonElement feedback(Db.Req r) {
        return db().run("upd " + ("1".equals(r.s("type")) ? "stockin" : "stockout") + " all k=orderNumberId>id feedback=$type evaluate=$evaluate contents=$contents issue=$issue imgs=$imgs", r);
    }

    /**
     * backendDate/detailsShowInfo: a 明细 line's record of the kind asked (dataType 1 a receiving, 4 a shipment; 2 and 3 madeInfo) in the
     * store asked, as DetailsShowInfoModel reads it: its hand, the other side and number (userInfoModel), its goods
     * with their batches (batchNumberList).
     */
    static JsonElement detailsInfo(Db.Req r) {
        if ("2".equals(r.s("dataType")) || "3".equals(r.s("dataType"))) return madeInfo(r);
        boolean in = "1".equals(r.s("dataType"));
        JsonObject rec = in || "4".equals(r.s("dataType")) ? db().byKey(in ? "stockin" : "stockout", r.s("id")) : null;
        if (rec == null || !Db.str(rec.get("storeId")).equals(r.s("storeId"))) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        JsonObject side = in ? rec : order(rec), hand = db().byKey("user", Db.str(rec.get("_uid"))), u = new JsonObject();
        String[] from = in ? new String[]{"supplierStoreName", "supplierUserName", "phone", "supplierAddress", "transactionType"}
                : new String[]{"tm_name", "tm_person", "tm_phone", "tm_address", "tm_get_money_style"};
        String[] to = {"supplierStoreName", "supplierUserName", "supplierPhone", "supplierAddress", "paymentTerm"};
        for (int i = 0; i < to.length; i++) u.add(to[i], side.get(from[i]));
        u.add("userId", rec.get("_uid"));
        for (String k : new String[]{"userName", "headImgUrl"}) u.add(k, hand == null ? null : hand.get(k));
        u.add("createDate", rec.get("createDate"));
        u.add("orderNumber", rec.get("id"));
        u.addProperty("transactionTypeName", "1".equals(Db.str(rec.get("type"))) ? "手动" : "自动"); // as the in/out history names it
        u.add("picture", rec.get(in ? "picture" : "shipmentRecordPicture"));
        Map<String, JsonObject> goods = new LinkedHashMap<>();
        if (in) for (JsonElement g : receivedGoods(rec))
            for (JsonElement b : g.getAsJsonObject().getAsJsonArray("stockGoodsReceivingBatchNumberListVos"))
                batchLine(goods, g.getAsJsonObject(), b.getAsJsonObject().get("batchNumber"), b.getAsJsonObject().get("number"));
        else for (JsonElement g : rec.getAsJsonArray("shipmentList"))
            batchLine(goods, g.getAsJsonObject(), g.getAsJsonObject().get("batchNumber"), g.getAsJsonObject().get("goodsNumber"));
        return detail(u, goods);
    }

    /**
     * backendDate/detailsShowInfo of a feeding (dataType 2) or a conversion (3) of the store asked, as
     * BackDataDetailShowActivity.setData reads it: the goods made (目标产品 / 子类商品), its number (产品数量) or what
     * it was made of (父类商品, 转换关系), the feeding's batch (批次号), and the batches taken (batchNumberList).
     */
    private static JsonElement madeInfo(Db.Req r) {
        boolean fed = "2".equals(r.s("dataType"));
        JsonObject rec = db().byKey(fed ? "makehist" : "conversion", r.s("id")), made = null;
        if (rec == null || !Db.str(rec.get("storeId")).equals(r.s("storeId"))) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        Map<String, JsonObject> goods = new LinkedHashMap<>();
        for (JsonObject l : madeLines(r)) {
            if (!r.s("dataType").equals(Db.str(l.get("dataType"))) || !r.s("id").equals(Db.str(l.get("recordId")))) continue;
            if (l.has("batchNumber")) batchLine(goods, l, l.get("batchNumber"), new JsonPrimitive(Db.str(l.get("goodsNumber")).substring(1)));
            else made = l;
        }
        JsonObject hand = db().byKey("user", Db.str(rec.get("_uid"))), u = new JsonObject();
        String number = Db.str(made.get("goodsNumber")) + Db.str(made.get("unit"));
        u.add("userId", rec.get("_uid"));
        for (String k : new String[]{"userName", "headImgUrl"}) u.add(k, hand == null ? null : hand.get(k));
        u.add("createDate", rec.get("createTime"));
        u.add("supplierStoreName", made.get(fed ? "goodsName" : "consumeName"));
        u.addProperty("supplierUserName", fed ? number : Db.str(made.get("consumeNumber")) + "=" + number);
        u.add("supplierPhone", fed ? rec.get("batchNumber") : made.get("goodsName"));
        return detail(u, goods);
    }

    /** A record's detail: its header (userInfoModel) and its goods rows (batchNumberList). */
    private static JsonObject detail(JsonObject u, Map<String, JsonObject> goods) {
        JsonObject o = new JsonObject();
        o.add("userInfoModel", u);
        JsonArray a = new JsonArray();
        for (JsonObject g : goods.values()) a.add(g);
        o.add("batchNumberList", a);
        return o;
    }

    /** Adds a batch's number to its goods' row (goodsName, warehouseLocation, allNumber, batchNumberInfo). */
    private static void batchLine(Map<String, JsonObject> goods, JsonObject g, JsonElement batch, JsonElement number) {
        JsonObject row = goods.computeIfAbsent(Db.str(g.get("goodsId")), k -> {
            JsonObject n = new JsonObject();
            n.add("goodsName", g.get("goodsName"));
            n.add("warehouseLocation", g.get("warehouseLocation"));
            n.addProperty("allNumber", "0");
            n.add("batchNumberInfo", new JsonArray());
            return n;
        });
        row.addProperty("allNumber", Db.str(new JsonPrimitive(Db.num(row.get("allNumber")) + Db.num(number))));
        JsonObject l = new JsonObject();
        l.add("batchNumber", batch);
        l.add("goodsNumber", number);
        row.getAsJsonArray("batchNumberInfo").add(l);
    }

    /**
     * The received (dataType 1), fed (2), converted (3) and shipped (4) goods lines of the kinds asked (type) between
     * startDate and endDate (seconds; an endDate before the start, the start's day), as [goodsId, name, signed number, day, the line].
     */
    private static java.util.List<Object[]> moves(Db.Req r) {
        java.util.List<String> types = Db.ids(r.p.get("type"));
        long from = (long) Db.num(r.p.get("startDate")), to = Math.max(from, (long) Db.num(r.p.get("endDate"))) + 86399;
        java.util.List<Object[]> out = new java.util.ArrayList<>();
        java.util.List<JsonObject> lines = goodsLines(r);
        for (JsonObject l : lines) l.addProperty("dataType", Db.str(l.get("type")).equals("1") ? "1" : "4");
        lines.addAll(madeLines(r));
        for (JsonObject l : lines) {
            String kind = Db.str(l.get("dataType"));
            long t = seconds(l.get("time")).getAsLong();
            if (types.contains(kind) && t >= from && t <= to)
                out.add(new Object[]{Db.str(l.get("goodsId")), Db.str(l.get("goodsName")), kind.equals("4") ? -Db.num(l.get("goodsNumber")) : Db.num(l.get("goodsNumber")),
                        Db.str(l.get("time")).substring(0, 10), l});
        }
        return out;
    }

    /**
     * Each feeding's (dataType 2, its materialInfoList) and conversion's (3, the source batches drawn) goods made and
     * the batches it took (with their batchNumber and a negative number): goodsId, goodsName, goodsNumber, time,
     * recordId; the made line has its unit and what was taken (consumeName, consumeNumber).
     */
    private static java.util.List<JsonObject> madeLines(Db.Req r) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (String kind : new String[]{"2", "3"})
            for (JsonElement x : db().expr(kind.equals("2") ? "list:makehist" : "list:conversion", r).getAsJsonArray()) {
                JsonObject rec = x.getAsJsonObject(), g = db().byKey("goods", Db.str(rec.get("goodsId"))), made = new JsonObject();
                JsonElement parts = rec.get(kind.equals("2") ? "materialInfoList" : "conversionGoodsBatchListVos");
                if (parts != null && parts.isJsonPrimitive()) parts = Db.json(parts.getAsString());
                made.add("goodsId", rec.get("goodsId"));
                made.add("goodsName", g == null ? rec.get("goodsName") : g.get("goodsName"));
                made.addProperty("goodsNumber", Db.str(rec.get(kind.equals("2") ? "makeNum" : "number")));
                made.addProperty("unit", g == null ? "" : Db.str(g.get("goodsUnit")));
                made.addProperty("dataType", kind);
                made.add("time", rec.get("createTime"));
                made.add("recordId", rec.get(kind.equals("2") ? "manufactureHistoryId" : "id"));
                out.add(made);
                StringBuilder names = new StringBuilder(), numbers = new StringBuilder();
                for (JsonElement p : parts != null && parts.isJsonArray() ? parts.getAsJsonArray() : new JsonArray()) {
                    JsonObject v = p.getAsJsonObject(), b = kind.equals("3") ? batchByNumber(r, Db.str(v.get("batchNumber"))) : null;
                    JsonObject t = db().byKey("goods", Db.str(kind.equals("2") ? v.get("goodsId") : b == null ? null : b.get("goodsId"))), l = new JsonObject();
                    String n = Db.str(v.get(kind.equals("2") ? "num" : "needNumber")), name = t == null ? Db.str(v.get("goodsName")) : Db.str(t.get("goodsName"));
                    l.addProperty("goodsId", t == null ? "" : Db.str(t.get("goodsId")));
                    l.addProperty("goodsName", name);
                    l.addProperty("goodsNumber", "-" + n);
                    l.add("batchNumber", v.get("batchNumber"));
                    for (String k : new String[]{"dataType", "time", "recordId"}) l.add(k, made.get(k));
                    out.add(l);
                    if (names.indexOf(name) < 0) names.append(names.length() == 0 ? "" : "、").append(name);
                    numbers.append(numbers.length() == 0 ? "" : "、").append(n).append(t == null ? "" : Db.str(t.get("goodsUnit")));
                }
                made.addProperty("consumeName", names.toString());
                made.addProperty("consumeNumber", numbers.toString());
            }
        return out;
    }

    /** backendDate/bePutInStorageInfoNew: the chosen kinds of moves in the dates, summed per goods by category, their months and days, and a file id to share. */
    static JsonElement backData(Db.Req r) {
        java.util.List<Object[]> moves = moves(r);
        if (moves.isEmpty()) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        Map<String, Map<String, Object[]>> byType = new LinkedHashMap<>();
        Map<String, java.util.Set<String>> days = new java.util.TreeMap<>();
        for (Object[] m : moves) {
            JsonObject g = db().byKey("goods", (String) m[0]);
            JsonObject type = g == null ? null : db().byKey("gtype", Db.str(g.get("goodsTypeId")));
            String typeName = type != null ? Db.str(type.get("goodsTypeName")) : "其他";
            Object[] sum = byType.computeIfAbsent(typeName, k -> new LinkedHashMap<>()).computeIfAbsent((String) m[0], k -> new Object[]{m[1], 0.0, g == null ? "" : Db.str(g.get("goodsUnit"))});
            sum[1] = (Double) sum[1] + (Double) m[2];
            String day = (String) m[3]; // the picker's month and day as the detail tab reads them back (TimeDateUtil.parseYearMonthDay)
            days.computeIfAbsent(day.substring(0, 4) + "年" + day.substring(5, 7) + "月", k -> new java.util.TreeSet<>()).add(day.substring(8) + "日");
        }
        JsonArray info = new JsonArray();
        for (Map.Entry<String, Map<String, Object[]>> t : byType.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("goodsTypeName", t.getKey());
            JsonArray goods = new JsonArray();
            for (Map.Entry<String, Object[]> e : t.getValue().entrySet()) {
                JsonObject g = new JsonObject();
                long n = Math.round((Double) e.getValue()[1]);
                g.addProperty("goodsId", e.getKey());
                g.addProperty("goodsName", (String) e.getValue()[0]);
                g.addProperty("goodsNumber", n + (String) e.getValue()[2]);
                g.addProperty("goodsNumberLong", n);
                goods.add(g);
            }
            c.add("goodsInfo", goods);
            info.add(c);
        }
        JsonObject date = new JsonObject();
        JsonArray months = new JsonArray(), dayLists = new JsonArray();
        for (Map.Entry<String, java.util.Set<String>> e : days.entrySet()) {
            months.add(e.getKey());
            JsonArray d = new JsonArray();
            for (String x : e.getValue()) d.add(x);
            dayLists.add(d);
        }
        date.add("months", months);
        date.add("days", dayLists);
        JsonObject store = db().byKey("store", r.s("storeId"));
        JsonObject o = new JsonObject();
        o.add("storeName", store == null ? null : store.get("storeName"));
        o.add("date", date);
        o.add("info", info);
        JsonObject file = new JsonObject();
        file.addProperty("kind", "backdata");
        file.add("fileName", o.get("storeName"));
        file.add("info", info);
        o.add("fileId", db().insert("card", file, r).get("id"));
        return o;
    }

    /**
     * backendDate/bePutInStorageGoodsInfoNew: one goods' moves of the kinds and dates asked, as PutInStorageGoodsInfoNewModel
     * reads them: its name, their sum (number), its stock now (surplusNumber) and each move (type 1 in, -1 out).
     */
    static JsonElement goodsMoves(Db.Req r) {
        JsonObject g = db().byKey("goods", r.s("goodsId"));
        if (g == null || !Db.str(g.get("storeId")).equals(r.s("storeId"))) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        String unit = Db.str(g.get("goodsUnit"));
        double sum = 0;
        JsonArray lines = new JsonArray();
        for (Object[] m : moves(r)) {
            if (!m[0].equals(r.s("goodsId"))) continue;
            double n = (Double) m[2];
            sum += n;
            JsonObject l = new JsonObject();
            l.addProperty("type", n < 0 ? "-1" : "1");
            l.addProperty("dateTypeName", new String[]{"", "入库", "投料", "转换", "出货"}[Integer.parseInt(Db.str(((JsonObject) m[4]).get("dataType")))]);
            l.add("createDate", ((JsonObject) m[4]).get("time"));
            l.addProperty("goodsNumber", Db.str(new JsonPrimitive(Math.abs(n))) + unit);
            lines.add(l);
        }
        JsonObject o = new JsonObject();
        o.add("goodsName", g.get("goodsName"));
        o.addProperty("number", Math.round(sum) + unit);
        o.addProperty("surplusNumber", Db.str(g.get("goodsStock")) + unit);
        o.add("goodsInfo", lines);
        return o;
    }

    /**
     * backendDate/detailsShowList: the lines of the kinds and dates asked, newest first, as DetailsShowModel reads
     * them: the dates (createDate, a day's or the month's) and each line's record, kind, goods, number and time.
     */
    static JsonElement detailsList(Db.Req r) {
        java.util.List<Object[]> moves = moves(r);
        if (moves.isEmpty()) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        moves.sort((a, b) -> Db.str(((JsonObject) b[4]).get("time")).compareTo(Db.str(((JsonObject) a[4]).get("time"))));
        JsonArray rows = new JsonArray();
        for (Object[] m : moves) {
            JsonObject l = (JsonObject) m[4], g = db().byKey("goods", (String) m[0]), row = new JsonObject();
            if (l.has("batchNumber")) continue; // what a feeding or conversion took shows on its made line (consumeName, consumeNumber)
            row.add("id", l.get("recordId"));
            row.add("dataType", l.get("dataType"));
            row.add("goodsName", l.get("goodsName"));
            row.addProperty("goodsNumber", Db.str(l.get("goodsNumber")) + (g == null ? "" : Db.str(g.get("goodsUnit"))));
            for (String k : new String[]{"consumeName", "consumeNumber"}) row.add(k, l.get(k));
            row.add("createDate", l.get("time"));
            rows.add(row);
        }
        long from = (long) Db.num(r.p.get("startDate"));
        JsonObject o = new JsonObject();
        o.addProperty("createDate", new SimpleDateFormat(Db.num(r.p.get("endDate")) < from ? "yyyy年MM月dd日" : "yyyy年MM月").format(new java.util.Date(from * 1000)));
        o.add("goodsInfo", rows);
        return o;
    }

    /** The goods of a back-office query's sheet (a card of kind backdata): [category, goods, number] each. */
    private static java.util.List<String[]> sheet(JsonObject file) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        for (JsonElement t : file.getAsJsonArray("info"))
            for (JsonElement g : t.getAsJsonObject().getAsJsonArray("goodsInfo"))
                out.add(new String[]{Db.str(t.getAsJsonObject().get("goodsTypeName")), Db.str(g.getAsJsonObject().get("goodsName")), Db.str(g.getAsJsonObject().get("goodsNumber"))});
        return out;
    }

    /** backendDate/shareDetails: a query's sheet (fileId) as XLSModel reads it: its title, what it holds and the link that downloads it (backendDate/file). */
    static JsonElement shareDetails(Db.Req r) {
        JsonObject file = db().byKey("card", r.s("fileId"));
        if (file == null || !file.has("info")) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        StringBuilder held = new StringBuilder();
        for (String[] g : sheet(file)) held.append(held.length() == 0 ? "" : "、").append(g[1]).append(' ').append(g[2]);
        JsonObject o = new JsonObject();
        o.addProperty("titile", Db.str(file.get("fileName")) + "后台数据");
        o.addProperty("context", held.toString());
        o.addProperty("url", "http://" + System.getProperty("manage.server.bind", "127.0.0.1") + ":8050/backendDate/file?fileId=" + Db.str(file.get("id")));
        return o;
    }

    /** GET backendDate/file?fileId=N, the link of a shared sheet: its goods as a CSV file (类别, 货品, 数量). */
    static void file(com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
        String id = String.valueOf(ex.getRequestURI().getQuery()).replaceFirst("^(?:.*&)?fileId=([^&]*).*$|.*", "$1");
        StringBuilder csv = new StringBuilder("\uFEFF类别,货品,数量\n");
        JsonObject file;
        synchronized (BackendServer.class) {
            file = db().byKey("card", id);
            if (file != null && file.has("info")) for (String[] g : sheet(file)) csv.append(String.join(",", g)).append('\n');
        }
        byte[] out = csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/csv;charset=UTF-8");
        ex.sendResponseHeaders(file == null ? 404 : 200, out.length);
        try (java.io.OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A "date" param (seconds or ms) as "yyyy-MM"; "" when none. */
    private static String monthOf(Db.Req r) {
        double d = Db.num(r.p.get("date"));
        if (d <= 0) return "";
        return new SimpleDateFormat("yyyy-MM").format(new java.util.Date((long) (d > 1e11 ? d : d * 1000)));
    }

    /** Each goods' line of each receiving (type 1) and shipment (type 2), receivings first: goodsId, goodsName, goodsSpecifications, goodsNumber, type, time. */
    private static java.util.List<JsonObject> goodsLines(Db.Req r) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement x : db().expr("list:batch", r).getAsJsonArray())
            out.add(goodsLine(x.getAsJsonObject(), "num", "1", x.getAsJsonObject()));
        for (JsonElement x : db().expr("list:stockout", r).getAsJsonArray())
            for (JsonElement y : x.getAsJsonObject().getAsJsonArray("shipmentList"))
                out.add(goodsLine(y.getAsJsonObject(), "goodsNumber", "2", x.getAsJsonObject()));
        return out;
    }

    /** The line of goods g: its number under that key, the type, the time its record was made. */
    private static JsonObject goodsLine(JsonObject g, String number, String type, JsonObject record) {
        JsonObject l = new JsonObject();
        for (String k : new String[]{"goodsId", "goodsName", "goodsSpecifications"}) l.add(k, g.get(k));
        l.add("goodsNumber", g.get(number));
        l.addProperty("type", type);
        l.add("time", record.get("createTime"));
        l.add("recordId", record.get(record.has("stockinId") ? "stockinId" : "id"));
        return l;
    }

    /** The goods lines oldest first. */
    private static java.util.List<JsonObject> billLines(Db.Req r) {
        java.util.List<JsonObject> out = goodsLines(r);
        out.sort((a, b) -> Db.str(a.get("time")).compareTo(Db.str(b.get("time"))));
        return out;
    }

    /** Bill rows, newest first: month, day and minute of each line, a month (isShow1) and day (isShow2) header on the first row of each. */
    private static JsonArray billRows(java.util.List<JsonObject> lines) {
        JsonArray a = new JsonArray();
        String lastMonth = "", lastDay = "";
        for (int i = lines.size() - 1; i >= 0; i--) {
            JsonObject l = lines.get(i).deepCopy();
            String t = Db.str(l.remove("time"));
            l.addProperty("createDate", t.substring(0, 10));
            l.addProperty("month", t.substring(0, 7));
            l.addProperty("day", t.substring(5, 10));
            l.addProperty("minute", t.substring(11));
            l.addProperty("isShow1", !t.substring(0, 7).equals(lastMonth));
            l.addProperty("isShow2", !t.substring(0, 10).equals(lastDay));
            lastMonth = t.substring(0, 7);
            lastDay = t.substring(0, 10);
            a.add(l);
        }
        return a;
    }

    /** goods/goodsDetailedList: the bill rows of the goods searched, in the month asked. */
    static JsonElement bills(Db.Req r) {
        String month = monthOf(r), q = r.s("goodsName");
        java.util.List<JsonObject> lines = billLines(r);
        lines.removeIf(l -> !Db.str(l.get("time")).startsWith(month) || !Db.str(l.get("goodsName")).contains(q));
        return billRows(lines);
    }

    /** goods/goodsDetailedListInfo: one goods' lines of one kind on the day of a bill row. */
    static JsonElement billDetail(Db.Req r) {
        java.util.List<JsonObject> lines = billLines(r);
        lines.removeIf(l -> !Db.str(l.get("goodsId")).equals(r.s("goodsId")) || !Db.str(l.get("type")).equals(r.s("type"))
                || !Db.str(l.get("time")).startsWith(r.s("date")));
        return billRows(lines);
    }

    /** goods/monthBill: the month's in (type 1) and out (type 2) totals, counts per day and their rows. */
    static JsonElement monthBill(Db.Req r) {
        String month = monthOf(r);
        java.util.List<JsonObject> lines = billLines(r);
        lines.removeIf(l -> !Db.str(l.get("time")).startsWith(month));
        JsonArray a = new JsonArray();
        for (String type : new String[]{"1", "2"}) {
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            Map<Integer, Integer> perDay = new java.util.TreeMap<>();
            double total = 0;
            for (JsonObject l : lines) {
                if (!Db.str(l.get("type")).equals(type)) continue;
                mine.add(l);
                total += Db.num(l.get("goodsNumber"));
                perDay.merge(Integer.parseInt(Db.str(l.get("time")).substring(8, 10)), (int) Db.num(l.get("goodsNumber")), Integer::sum);
            }
            JsonArray chart = new JsonArray();
            for (Map.Entry<Integer, Integer> e : perDay.entrySet()) {
                JsonObject p = new JsonObject();
                p.addProperty("day", e.getKey());
                p.addProperty("count", e.getValue());
                chart.add(p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("state", mine.isEmpty() ? "0" : "1");
            o.addProperty("goodsNumber", Db.str(new JsonPrimitive(total)));
            o.add("lineChart", chart);
            o.add("info", billRows(mine));
            a.add(o);
        }
        return a;
    }
    /** The store's batch with that batch number (a conversion names its source batches by number). */
    private static JsonObject batchByNumber(Db.Req r, String number) {
        for (JsonElement x : db().expr("list:batch", r).getAsJsonArray())
            if (Db.str(x.getAsJsonObject().get("batchNumber")).equals(number)) return db().byKey("batch", Db.str(x.getAsJsonObject().get("batchStockId")));
        return null;
    }

    /** One side of a conversion as ConversionGoodsDetailModel reads it. */
    private static JsonObject side(String typeId, JsonObject c, JsonObject goods, String number, JsonArray batches) {
        JsonObject u = db().byKey("user", Db.str(c.get("_uid")));
        JsonObject o = new JsonObject();
        o.addProperty("typeId", typeId);
        o.add("conversionId", c.get("id"));
        o.add("goodsId", goods == null ? null : goods.get("goodsId"));
        o.add("goodsName", goods == null ? null : goods.get("goodsName"));
        o.add("goodsSpecifications", goods == null ? null : goods.get("goodsSpecifications"));
        o.add("userName", u == null ? null : u.get("userName"));
        o.add("createDate", c.get("createTime"));
        o.addProperty("number", number);
        o.add("conversionGoodsBatchListVos", batches);
        return o;
    }

    /** goods/getConversionGoodsInfo: a conversion's source (typeId 1, the batches drawn) and target (typeId 2, the batches made so far). */
    static JsonElement conversionInfo(Db.Req r) {
        JsonObject c = db().byKey("conversion", r.s("id"));
        if (c == null) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        JsonArray drawn = new JsonArray(), made = new JsonArray();
        JsonObject source = null;
        double used = 0;
        JsonElement vos = c.get("conversionGoodsBatchListVos");
        if (vos != null && vos.isJsonPrimitive()) vos = Db.json(vos.getAsString());
        if (vos != null && vos.isJsonArray())
            for (JsonElement x : vos.getAsJsonArray()) {
                JsonObject v = x.getAsJsonObject(), b = batchByNumber(r, Db.str(v.get("batchNumber"))), l = new JsonObject();
                if (b != null && source == null) source = db().byKey("goods", Db.str(b.get("goodsId")));
                l.add("goodsId", b == null ? null : b.get("goodsId"));
                l.add("batchNumber", v.get("batchNumber"));
                l.add("number", v.get("needNumber"));
                used += Db.num(v.get("needNumber"));
                drawn.add(l);
            }
        for (JsonObject b : db().t("batch")) {
            if (!Db.str(b.get("conversionId")).equals(Db.str(c.get("id")))) continue;
            JsonObject l = new JsonObject();
            l.add("goodsId", b.get("goodsId"));
            l.add("batchNumber", b.get("batchNumber"));
            l.add("number", b.get("num"));
            made.add(l);
        }
        JsonArray a = new JsonArray();
        a.add(side("1", c, source, Db.str(new JsonPrimitive(used)), drawn));
        a.add(side("2", c, db().byKey("goods", Db.str(c.get("goodsId"))), Db.str(c.get("number")), made));
        return a;
    }

    /** goods/addConversionBatch: the batches made by a conversion join its target goods (whose stock the conversion raised). */
    static JsonElement conversionBatches(Db.Req r) {
        JsonObject c = db().byKey("conversion", r.s("conversionId"));
        if (c == null) throw new Db.Fail(Db.ERROR, "转换记录不存在");
        JsonObject g = db().byKey("goods", Db.str(c.get("goodsId")));
        if (g == null) throw new Db.Fail(Db.ERROR, "商品不存在");
        JsonElement vos = r.p.get("conversionGoodsBatchListVos");
        if (vos != null && vos.isJsonPrimitive()) vos = Db.json(vos.getAsString());
        for (JsonElement x : vos.getAsJsonArray()) {
            JsonObject v = x.getAsJsonObject(), b = new JsonObject();
            double n = Db.num(v.get("number"));
            b.add("goodsId", g.get("goodsId"));
            b.add("goodsName", g.get("goodsName"));
            b.add("goodsSpecifications", g.get("goodsSpecifications"));
            b.add("storeId", g.get("storeId"));
            b.addProperty("number", Db.str(new JsonPrimitive(n)));
            b.addProperty("num", Db.str(new JsonPrimitive(n)));
            b.add("batchNumber", v.get("batchNumber"));
            b.add("conversionId", c.get("id"));
            b.addProperty("type", "3");
            b.addProperty("createDate", Db.time(System.currentTimeMillis()));
            db().insert("batch", b, r);
        }
        return JsonNull.INSTANCE;
    }
}
