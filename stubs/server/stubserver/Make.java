// Stand-in for the app's backend: the "fn:" handlers of production, organization notices, product
// tests, coupons and store activities whose replies derive fields (times shown as the models show
// them, a coupon's or activity's state from ifOpen and its dates) from what the app stored.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Make {
    private Make() {}

    private static final long DAY = 24 * 3600 * 1000L;

    private static Db db() { return BackendServer.db; }

    static JsonElement call(String fn, Db.Req r) {
        switch (fn) {
            case "addNotice": return withTime(r, "endTime", "add notice readed=0 promulgator=$me.userName startTime=$time");
            case "teamNotices": return notices(r);
            case "addTestRecord": return withTime(r, "createDate", "add testrec principalName=$me.userName headImgUrl=$me.headImgUrl");
            case "addTicket": return addTicket(r);
            case "tickets": return tickets(r);
            case "ticket": return ticketView(ticket(r));
            case "ticketNum": return ticketChange(r, "addNum", "addNumHistory");
            case "ticketTime": return ticketChange(r, "addTime", "addTimeHistory");
            case "ticketHistory": {
                JsonObject t = ticket(r), o = new JsonObject();
                o.add("addNumHistory", t.has("addNumHistory") ? t.get("addNumHistory") : new JsonArray());
                o.add("addTimeHistory", t.has("addTimeHistory") ? t.get("addTimeHistory") : new JsonArray());
                return o;
            }
            case "checkTicketGoods": return new JsonPrimitive(clashes(r, "ticket", "goodsIds", "validTime") ? 0 : 1);
            case "checkActive": {
                JsonObject o = new JsonObject();
                boolean clash = clashes(r, "active", "goodsId", "day");
                o.addProperty("state", clash ? "0" : "1");
                o.addProperty("resMsg", clash ? "同期已有活动包含这些商品，是否继续？" : "可以创建");
                return o;
            }
            case "actives": return actives(r);
            case "active": return activeView(active(r.s("activeId")));
            case "activeDays": {
                JsonObject a = active(r.s("activityId"));
                a.addProperty("day", (long) (Db.num(a.get("day")) + Db.num(r.p.get("day"))));
                JsonObject h = new JsonObject();
                h.addProperty("modifierTime", Db.time(System.currentTimeMillis()));
                h.add("modifierBy", me(r));
                h.addProperty("addTime", r.s("day"));
                history(a, "history").add(h);
                return a;
            }
            case "activeHistory": return history(active(r.s("activeId")), "history");
            case "machines": return machines(r);
            case "storeTypes": return storeTypes(r);
            case "typeGoods": { // goods/getStoreTypeGoods (NewTouliaoFirstContModel): the store's goods of the type, named by id
                JsonArray a = db().run("list goods goodsTypeId=$typeId", r).getAsJsonArray();
                for (JsonElement e : a) e.getAsJsonObject().add("id", e.getAsJsonObject().get("goodsId"));
                return a;
            }
            case "rawMaterials": return rawMaterials(r);
            case "methodMaterials": return methodMaterials(r);
            case "methodBatches": return methodBatches(r);
            case "feed": return feed(r);
            case "method": return methodView(r);
            case "steps": return steps(r);
            case "typesWithGoods": return typesWithGoods(r);
            case "plans": return plans(r);
            case "plan": return planView(plan(r));
            case "planMade": return planMade(r);
            case "teamGroups": return teamGroups(r);
            default: throw new Db.Fail(Db.ERROR, "unknown " + fn);
        }
    }

    /** Runs the rule with a time param the app sends in epoch seconds stored as the model shows it. */
    private static JsonElement withTime(Db.Req r, String field, String rule) {
        String s = r.s(field);
        if (s.matches("\\d{9,10}")) r.p.addProperty(field, Db.time(Long.parseLong(s) * 1000));
        return db().run(rule, r);
    }

    /**
     * organization/querynoticelist: the team's notices newest first, no template (savenotice's template=1):
     * identification 0 those whose end is ahead, 1 those whose end has passed (stopNotice sets it to now).
     */
    private static JsonElement notices(Db.Req r) {
        String now = Db.time(System.currentTimeMillis());
        JsonArray a = new JsonArray();
        for (JsonElement x : db().run("list notice all teamId=$teamId template=!1 sort=-noticeId", r).getAsJsonArray())
            if (Db.str(x.getAsJsonObject().get("endTime")).compareTo(now) > 0 == "0".equals(r.s("identification"))) a.add(x);
        return a;
    }

    private static JsonElement me(Db.Req r) {
        JsonObject u = db().byKey("user", r.uid);
        return u == null ? new JsonPrimitive("") : u.get("userName");
    }

    private static JsonArray history(JsonObject rec, String name) {
        if (!rec.has(name)) rec.add(name, new JsonArray());
        return rec.getAsJsonArray(name);
    }

    private static String day(long ms) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms)); }

    private static long start(JsonObject rec) { return (long) Db.num(rec.get("startTime")) * 1000; }

    /** Store activities and coupons alike: 0 not published, else by the dates (started, ending in 3 days, ended). */
    private static String phase(JsonObject rec, String days) {
        long now = System.currentTimeMillis(), from = start(rec), to = from + (long) Db.num(rec.get(days)) * DAY;
        if (!"1".equals(Db.str(rec.get("ifOpen")))) return "unpublished";
        if (now >= to) return "ended";
        if (now < from) return "published";
        return to - now < 3 * DAY ? "ending" : "running";
    }

    /** How many of the store's coupons ("ticket", days in validTime) or activities ("active", day) run now. */
    static int running(String table, String days, String storeId) {
        int n = 0;
        for (JsonObject x : db().t(table))
            if (Db.str(x.get("storeId")).equals(storeId) && phase(x, days).matches("running|ending")) n++;
        return n;
    }

    // ---------------------------------------------------------------- coupons

    private static JsonObject ticket(Db.Req r) {
        JsonObject t = db().byKey("ticket", r.s("ticketId"));
        if (t == null) throw new Db.Fail(Db.NO_DATA, "优惠券不存在");
        return t;
    }

    /** activity/addOrUpdateTicket: the coupon with as many left as its tiers hold (wholeNum). */
    private static JsonElement addTicket(Db.Req r) {
        JsonObject t = db().run("put ticket ifOpen=0 sendNum=0", r).getAsJsonObject();
        t = db().byKey("ticket", Db.str(t.get("ticketId")));
        long whole = 0;
        JsonElement tiers = t.get("fullAndReduceList");
        if (tiers != null && tiers.isJsonArray())
            for (JsonElement x : tiers.getAsJsonArray()) whole += (long) Db.num(x.getAsJsonObject().get("wholeNum"));
        t.addProperty("residue", whole);
        return t;
    }

    /** CouponPay2Mode / CouponDetailModel "type": 0 未发布, 1 已发布, 2 进行中, 3 无剩余, 4 快结束, 5 已结束. */
    private static String ticketType(JsonObject t) {
        switch (phase(t, "validTime")) {
            case "unpublished": return "0";
            case "ended": return "5";
            case "published": return "1";
            default: return Db.num(t.get("residue")) <= 0 ? "3" : "ending".equals(phase(t, "validTime")) ? "4" : "2";
        }
    }

    private static JsonObject ticketView(JsonObject t) {
        JsonObject v = t.deepCopy();
        long from = start(t);
        v.addProperty("type", ticketType(t));
        v.addProperty("startDay", day(from));
        v.addProperty("endDay", day(from + (long) Db.num(t.get("validTime")) * DAY));
        v.addProperty("yearAndMonth", day(from).substring(0, 7));
        v.add("ticketList", t.get("fullAndReduceList"));
        JsonElement tiers = t.get("fullAndReduceList");
        if (tiers != null && tiers.isJsonArray() && tiers.getAsJsonArray().size() > 0) {
            JsonObject first = tiers.getAsJsonArray().get(0).getAsJsonObject();
            v.add("fulled", first.get("fulled"));
            v.add("reduce", first.get("reduce"));
        }
        return v;
    }

    /** activity/getTicketList: flag "1" the coupons still in use, "2" the ended ones; a month header on each month's first. */
    private static JsonElement tickets(Db.Req r) {
        JsonArray a = new JsonArray();
        String month = null;
        for (JsonObject t : db().t("ticket")) {
            if (!Db.str(t.get("storeId")).equals(r.s("storeId"))) continue;
            JsonObject v = ticketView(t);
            if ("5".equals(Db.str(v.get("type"))) != "2".equals(r.s("flag"))) continue;
            v.addProperty("belong", Db.str(v.get("yearAndMonth")).equals(month) ? 1 : 0);
            month = Db.str(v.get("yearAndMonth"));
            a.add(v);
        }
        return a;
    }

    /** activity/addTicketNum, addTicketTime: more coupons or more days, with who did it when. */
    private static JsonElement ticketChange(Db.Req r, String param, String history) {
        JsonObject t = ticket(r);
        long n = (long) Db.num(r.p.get(param));
        if ("addNum".equals(param)) t.addProperty("residue", (long) Db.num(t.get("residue")) + n);
        else t.addProperty("validTime", (long) Db.num(t.get("validTime")) + n);
        JsonObject h = new JsonObject();
        h.add("userName", me(r));
        h.addProperty(param, String.valueOf(n));
        h.addProperty("addTicketTime", Db.time(System.currentTimeMillis()));
        history(t, history).add(h);
        return ticketView(t);
    }

    /** True when another of the store's coupons / activities with one of these goods runs in the same days. */
    private static boolean clashes(Db.Req r, String table, String goodsField, String daysField) {
        java.util.List<String> goods = Db.ids(r.p.get(r.p.has("goodsIds") ? "goodsIds" : "goodsId"));
        if (goods.isEmpty()) return false;
        long from = (long) Db.num(r.p.get("startTime")) * 1000;
        long to = from + (long) Db.num(r.p.get(r.p.has("validTime") ? "validTime" : "day")) * DAY;
        for (JsonObject x : db().t(table)) {
            if (!Db.str(x.get("storeId")).equals(r.s("storeId"))) continue;
            long xf = start(x), xt = xf + (long) Db.num(x.get(daysField)) * DAY;
            if (xf >= to || xt <= from) continue;
            for (String g : Db.ids(x.get(goodsField))) if (goods.contains(g)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- store activities

    private static JsonObject active(String id) {
        JsonObject a = db().byKey("active", id);
        if (a == null) throw new Db.Fail(Db.NO_DATA, "活动不存在");
        return a;
    }

    /** CouponPayMode / StoreDetailModel "state": 0 未发布, 1 进行中, 2 已结束, 3 快结束, 4 已发布. */
    private static String activeState(JsonObject a) {
        switch (phase(a, "day")) {
            case "unpublished": return "0";
            case "ended": return "2";
            case "ending": return "3";
            case "published": return "4";
            default: return "1";
        }
    }

    private static final String[] STATE_CN = {"未发布", "进行中", "已结束", "快结束", "已发布"};

    private static JsonObject activeView(JsonObject a) {
        JsonObject v = a.deepCopy();
        long from = start(a), to = from + (long) Db.num(a.get("day")) * DAY;
        String state = activeState(a);
        v.addProperty("state", state);
        v.addProperty("ifOpenCN", STATE_CN[Integer.parseInt(state)]);
        v.addProperty("activeDate", day(from) + "~" + day(to));
        v.addProperty("validTime", day(from) + "~" + day(to));
        v.addProperty("createDateString", Db.str(a.get("createTime")).length() >= 7 ? Db.str(a.get("createTime")).substring(0, 7) : "");
        v.add("createDate", a.get("createTime"));
        v.addProperty("activeType", Db.str(a.get("discountsOrReduce")));
        JsonObject store = db().byKey("store", Db.str(a.get("storeId")));
        v.add("storeName", store == null ? new JsonPrimitive("") : store.get("storeName"));
        JsonObject u = db().byKey("user", Db.str(a.get("_uid")));
        v.add("createName", u == null ? new JsonPrimitive("") : u.get("userName"));
        String restricts = Db.str(a.get("restricts"));
        v.addProperty("restrictsType", restricts.isEmpty() ? "1" : restricts);
        v.addProperty("restrictsCN", "3".equals(restricts) ? "不参与活动的商品" : "参与活动的商品");
        JsonArray goods = new JsonArray();
        for (String id : Db.ids(a.get("goodsId"))) {
            JsonObject g = db().byKey("goods", id), row = new JsonObject();
            if (g == null) continue;
            row.add("goodsTypeName", g.get("goodsName"));
            row.addProperty("goodsNum", "1");
            goods.add(row);
        }
        v.add("goodsInfoList", goods);
        JsonElement tiers = a.get("0".equals(Db.str(a.get("discountsOrReduce"))) ? "discountsListAndroid" : "reduceList");
        if (tiers != null && tiers.isJsonArray() && tiers.getAsJsonArray().size() > 0) {
            JsonObject first = tiers.getAsJsonArray().get(0).getAsJsonObject();
            v.add("full", first.get("full"));
            // a discount (满 full 打 discount 折) takes off full × (10 − discount) / 10 at its threshold
            v.add("subtract", first.has("subtract") ? first.get("subtract")
                    : new JsonPrimitive(Db.str(new JsonPrimitive(Db.num(first.get("full")) * (10 - Db.num(first.get("discount"))) / 10))));
            v.add("discounts", first.get("full"));
            v.add("discountsFull", first.get("discount"));
            StringBuilder s = new StringBuilder();
            for (JsonElement x : tiers.getAsJsonArray()) {
                JsonObject t = x.getAsJsonObject();
                s.append(s.length() == 0 ? "" : "，").append("满").append(Db.str(t.get("full")))
                        .append(t.has("subtract") ? "减" + Db.str(t.get("subtract")) : "打" + Db.str(t.get("discount")) + "折");
            }
            v.addProperty("reduce", s.toString());
        }
        JsonElement cond = a.get("conditionList");
        v.addProperty("conditionInfo", cond == null || cond.isJsonNull() ? "" : cond.isJsonArray() ? join(cond.getAsJsonArray()) : Db.str(cond));
        v.addProperty("isShow", false);
        return v;
    }

    private static String join(JsonArray a) {
        StringBuilder s = new StringBuilder();
        for (JsonElement x : a) s.append(s.length() == 0 ? "" : "，").append(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        return s.toString();
    }

    /**
     * activity/queryActivityList: state "1"/"2" the store-wide activities (no goods picked), "3"/"4"
     * those on picked goods; "1"/"3" not ended yet, "2"/"4" ended; type "0" discounts, "1" reductions.
     */
    private static JsonElement actives(Db.Req r) {
        String want = r.s("state");
        boolean goods = "3".equals(want) || "4".equals(want), ended = "2".equals(want) || "4".equals(want);
        JsonArray a = new JsonArray();
        String month = null;
        for (JsonObject x : db().t("active")) {
            if (!Db.str(x.get("storeId")).equals(r.s("storeId"))) continue;
            if (Db.ids(x.get("goodsId")).isEmpty() == goods) continue;
            if (!r.s("type").isEmpty() && !r.s("type").equals(Db.str(x.get("discountsOrReduce")))) continue;
            JsonObject v = activeView(x);
            if ("2".equals(Db.str(v.get("state"))) != ended) continue;
            v.addProperty("isShow", !Db.str(v.get("createDateString")).equals(month));
            month = Db.str(v.get("createDateString"));
            a.add(v);
        }
        return a;
    }

    /**
     * activity/queryGoodsTypeAndGoodsInfoList (CouponSelectModel): the store's goods types, each with its
     * goods (goodsInfoList); with an activeId (…GetActiveId) only the activity's goods, picked (isShow).
     */
    private static JsonElement typesWithGoods(Db.Req r) {
        java.util.List<String> picked = r.s("activeId").isEmpty() ? null : Db.ids(active(r.s("activeId")).get("goodsId"));
        JsonArray a = new JsonArray();
        for (JsonObject t : db().t("gtype")) {
            if (!"goods".equals(Db.str(t.get("kind"))) || !Db.str(t.get("storeId")).equals(r.s("storeId"))) continue;
            JsonArray goods = new JsonArray();
            for (JsonObject g : db().t("goods")) {
                if (!Db.str(g.get("goodsTypeId")).equals(Db.str(t.get("goodsTypeId"))) || picked != null && !picked.contains(Db.str(g.get("goodsId")))) continue;
                JsonObject v = new JsonObject();
                for (String f : new String[] {"goodsTypeId", "goodsId", "goodsName", "goodsPicture", "goodsPrice", "stockNum", "goodsSpecifications"})
                    v.addProperty(f, Db.str(g.get(f)));
                v.addProperty("isShow", picked != null);
                goods.add(v);
            }
            if (goods.size() == 0) continue;
            JsonObject row = new JsonObject();
            row.add("goodsTypeId", t.get("goodsTypeId"));
            row.add("goodsTypeName", t.get("goodsTypeName"));
            row.addProperty("goodsNum", String.valueOf(goods.size()));
            row.add("goodsInfoList", goods);
            a.add(row);
        }
        return a;
    }

    // ---------------------------------------------------------------- machines

    /** supplier/getrawmateriallistonlyapparatus: in use, reported for repair (status 0 waiting, 1 repaired), scrapped. */
    private static JsonElement machines(Db.Req r) {
        JsonObject o = db().run("obj normalList=list:apparatus,_place=normal faultList=list:apparatus,_place=fault scrap=list:apparatus,_place=scrap", r).getAsJsonObject();
        for (JsonElement e : o.getAsJsonArray("normalList")) {
            JsonObject m = e.getAsJsonObject();
            long min = (System.currentTimeMillis() - (long) Db.num(m.get("_since"))) / 60000;
            m.addProperty("onlineTime", min / 60 + "小时" + min % 60 + "分钟");
        }
        return o;
    }

    // ---------------------------------------------------------------- production plans

    private static JsonObject plan(Db.Req r) {
        JsonObject p = db().byKey("plan", r.s("planId"));
        if (p == null) throw new Db.Fail(Db.NO_DATA, "计划不存在");
        return p;
    }

    /** What the member made of the goods within the plan's days: the feedings (makehist) he made. */
    private static JsonArray made(JsonObject plan, JsonObject member) {
        long from = (long) Db.num(plan.get("startTime")) * 1000, to = (long) Db.num(plan.get("endTime")) * 1000;
        JsonArray a = new JsonArray();
        for (JsonObject h : db().t("makehist")) {
            if (!Db.str(h.get("_uid")).equals(Db.str(member.get("userId"))) || !Db.str(h.get("goodsId")).equals(Db.str(member.get("goodsId")))) continue;
            long at;
            try { at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(Db.str(h.get("createTime"))).getTime(); } catch (java.text.ParseException e) { continue; }
            if (at < from - 60000 || at > to) continue;
            JsonObject m = new JsonObject();
            m.addProperty("year", day(at).substring(0, 4));
            m.addProperty("date", day(at).substring(5));
            m.addProperty("madeNumber", Db.str(h.get("num")));
            a.add(m);
        }
        return a;
    }

    private static JsonObject planView(JsonObject p) {
        JsonObject v = p.deepCopy();
        JsonArray rows = new JsonArray();
        long target = 0, done = 0;
        JsonElement members = p.get("members");
        if (members != null && members.isJsonArray())
            for (JsonElement e : members.getAsJsonArray()) {
                JsonObject mem = e.getAsJsonObject(), row = new JsonObject();
                JsonArray made = made(p, mem);
                long n = 0, want = (long) Db.num(mem.get("targetQuantity"));
                for (JsonElement x : made) n += (long) Db.num(x.getAsJsonObject().get("madeNumber"));
                if (mem.has("totalMadeNumer")) n = (long) Db.num(mem.get("totalMadeNumer")); // the count the member reported last
                row.add("userId", mem.get("userId"));
                row.add("planMaker", mem.get("userName"));
                row.add("goodId", mem.get("goodsId"));
                row.add("goodName", mem.get("goodsName"));
                row.addProperty("targetQuantity", String.valueOf(want));
                row.addProperty("totalMadeNumer", String.valueOf(n));
                row.addProperty("madePercent", String.valueOf(want == 0 ? 0 : Math.min(100, n * 100 / want)));
                row.add("madeInfo", made);
                rows.add(row);
                target += want;
                done += Math.min(n, want);
            }
        long from = (long) Db.num(p.get("startTime")) * 1000, to = (long) Db.num(p.get("endTime")) * 1000;
        JsonObject u = db().byKey("user", Db.str(p.get("_uid")));
        v.add("planCreater", u == null ? new JsonPrimitive("") : u.get("userName"));
        v.add("planCreatTime", p.get("createTime"));
        v.addProperty("planStartTime", day(from));
        v.addProperty("planEndTime", day(to));
        v.addProperty("planTime", day(from) + "~" + day(to));
        v.add("planList", rows);
        v.addProperty("plannedQuantity", String.valueOf(target));
        v.addProperty("finishQuantity", String.valueOf(done));
        v.addProperty("rate", String.valueOf(target == 0 ? 0 : done * 100 / target));
        v.addProperty("isdone", target > 0 && done >= target ? "1" : "0");
        return v;
    }

    /** make/updatemakeplan (修改自己的计划): the detail's rows come back, each with the made count typed; kept on the plan's member of that person and goods. */
    private static JsonElement planMade(Db.Req r) {
        JsonObject p = plan(r);
        for (JsonElement e : r.p.getAsJsonArray("members"))
            for (JsonElement m : p.getAsJsonArray("members")) {
                JsonObject row = e.getAsJsonObject(), mem = m.getAsJsonObject();
                if (Db.str(mem.get("userId")).equals(Db.str(row.get("userId"))) && Db.str(mem.get("goodsId")).equals(Db.str(row.get("goodId"))))
                    mem.add("totalMadeNumer", row.get("totalMadeNumer"));
            }
        return planView(p);
    }

    /** make/getmakeplanlist: flag "1" every plan of the store, "2" those not yet over, "3" those over; searchCriteria in the name. */
    private static JsonElement plans(Db.Req r) {
        JsonArray a = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject p : db().t("plan")) {
            if (!db().visible(p, r, false) || !Db.str(p.get("planName")).contains(r.s("searchCriteria"))) continue;
            boolean over = (long) Db.num(p.get("endTime")) * 1000 < now;
            if ("2".equals(r.s("flag")) && over || "3".equals(r.s("flag")) && !over) continue;
            a.add(planView(p));
        }
        return a;
    }

    // ---------------------------------------------------------------- team groups

    /** organization/querygrouplist (ShupTeamGroupModel): the team's groups, each with memberList from its id lists (post "3" the lead, "2" the other leads, "1" the members). */
    private static JsonElement teamGroups(Db.Req r) {
        JsonArray a = db().run("list tgroup all teamId=$teamId", r).getAsJsonArray();
        String[][] posts = {{"principalPList", "3"}, {"principalSList", "2"}, {"membersList", "1"}};
        for (JsonElement e : a) {
            JsonArray list = new JsonArray();
            for (String[] post : posts)
                for (String id : Db.ids(e.getAsJsonObject().get(post[0]))) {
                    JsonObject u = db().byKey("user", id), m = new JsonObject();
                    m.addProperty("userId", id);
                    m.add("userName", u == null ? null : u.get("userName"));
                    m.add("headImgUrl", u == null ? null : u.get("headImgUrl"));
                    m.addProperty("post", post[1]);
                    list.add(m);
                }
            e.getAsJsonObject().add("memberList", list);
        }
        return a;
    }

    // ---------------------------------------------------------------- production methods (standards)

    private static JsonObject method(Db.Req r) {
        JsonObject m = db().byKey("method", r.s("manufactureMethodId"));
        if (m == null) throw new Db.Fail(Db.NO_DATA, "制作方法不存在");
        return m;
    }

    /** make/getsteps (TLMethodFragmentThirdModelNew): one row a step of the method, its name and keywords (keyWordsName, typeId) as the app stored them. */
    private static JsonArray steps(Db.Req r) {
        JsonObject m = method(r);
        JsonArray a = new JsonArray();
        JsonElement names = m.get("stepNames"), words = m.get("stepKeyWords");
        if (names == null || !names.isJsonArray()) return a;
        for (int i = 0; i < names.getAsJsonArray().size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("manufacturingStepId", String.valueOf(i + 1));
            row.add("stepName", names.getAsJsonArray().get(i));
            row.add("stepKeyWords", words != null && words.isJsonArray() && i < words.getAsJsonArray().size() ? words.getAsJsonArray().get(i).deepCopy() : new JsonArray());
            a.add(row);
        }
        return a;
    }

    /**
     * make/getupdatemanufacturemethod (MethodDetailModel): the method with its goods' name, its raw
     * materials (name, needNum, specification), its steps and, a list a step, their keywords (keywordsname, typeId).
     */
    private static JsonElement methodView(Db.Req r) {
        JsonObject m = method(r), v = m.deepCopy(), g = db().byKey("goods", Db.str(m.get("goodsId")));
        if (g != null) v.add("goodsName", g.get("goodsName"));
        JsonArray raw = new JsonArray(), steps = new JsonArray(), words = new JsonArray();
        java.util.List<String> ids = Db.ids(m.get("rawMaterialIds")), needs = Db.ids(m.get("needNums"));
        for (int i = 0; i < ids.size(); i++) {
            JsonObject rm = db().byKey("goods", ids.get(i)), row = new JsonObject();
            row.addProperty("rawMaterialId", ids.get(i));
            row.addProperty("name", rm == null ? "" : Db.str(rm.get("goodsName")));
            row.addProperty("specification", rm == null ? "" : Db.str(rm.get("goodsSpecifications")));
            row.addProperty("needNum", i < needs.size() ? needs.get(i) : "0");
            raw.add(row);
        }
        for (JsonElement e : steps(r)) {
            JsonObject s = e.getAsJsonObject(), step = new JsonObject();
            step.add("manufacturingStepId", s.get("manufacturingStepId"));
            step.add("stepName", s.get("stepName"));
            steps.add(step);
            JsonArray w = new JsonArray();
            for (JsonElement k : s.getAsJsonArray("stepKeyWords")) {
                JsonObject kw = new JsonObject();
                kw.add("keywordsname", k.getAsJsonObject().get("keyWordsName"));
                kw.add("typeId", k.getAsJsonObject().get("typeId"));
                kw.add("manufacturingStepId", s.get("manufacturingStepId"));
                w.add(kw);
            }
            words.add(w);
        }
        v.add("rawMaterials", raw);
        v.add("steps", steps);
        v.add("stepKeyWords", words);
        return v;
    }

    // ---------------------------------------------------------------- goods types, raw materials

    /** The name of a goods' type: its own goodsTypeName or that of its type record. */
    private static String typeName(JsonObject g) {
        if (!Db.str(g.get("goodsTypeName")).isEmpty()) return Db.str(g.get("goodsTypeName"));
        JsonObject t = db().byKey("gtype", Db.str(g.get("goodsTypeId")));
        return t == null ? "" : Db.str(t.get("goodsTypeName"));
    }

    /** goods/getStoreGoodsType: the types of the goods the store has added (NewTouliaoFirstTitleModel: id, type). */
    private static JsonElement storeTypes(Db.Req r) {
        JsonArray a = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject g : db().t("goods")) {
            String id = Db.str(g.get("goodsTypeId"));
            if (!Db.str(g.get("storeId")).equals(r.s("storeId")) || id.isEmpty() || !seen.add(id)) continue;
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.addProperty("type", typeName(g));
            t.addProperty("goodsTypeId", id);
            t.addProperty("goodsTypeName", typeName(g));
            a.add(t);
        }
        return a;
    }

    /** make/getrawmaterials, goods/getStoreRawmaterials: the store's goods of the type "原料" (its raw materials). */
    private static JsonElement rawMaterials(Db.Req r) {
        JsonArray a = new JsonArray();
        String q = r.s("condition");
        for (JsonObject g : db().t("goods")) {
            if (!Db.str(g.get("storeId")).equals(r.s("storeId")) || !"原料".equals(typeName(g)) || !Db.str(g.get("goodsName")).contains(q)) continue;
            JsonObject v = g.deepCopy();
            v.add("rawMaterialId", g.get("goodsId"));
            v.add("id", g.get("goodsId"));
            v.add("name", g.get("goodsName"));
            v.add("specification", g.get("goodsSpecifications"));
            v.addProperty("num", 0);
            a.add(v);
        }
        return a;
    }

    /** make/queryMaterialList: the raw materials the method needs (make/updaterawmaterials) for "number" goods. */
    private static JsonElement methodMaterials(Db.Req r) {
        JsonObject m = db().byKey("method", r.s("manufactureMethodId"));
        JsonArray a = new JsonArray();
        if (m == null) return a;
        java.util.List<String> ids = Db.ids(m.get("rawMaterialIds")), needs = Db.ids(m.get("needNums"));
        double number = r.s("number").isEmpty() ? 1 : Db.num(r.p.get("number"));
        for (int i = 0; i < ids.size(); i++) {
            JsonObject g = db().byKey("goods", ids.get(i)), row = new JsonObject();
            row.add("manufactureMethodId", m.get("manufactureMethodId"));
            row.addProperty("rawMaterialId", ids.get(i));
            row.add("rawMaterialName", g == null ? new JsonPrimitive("") : g.get("goodsName"));
            row.addProperty("needNum", Db.str(new JsonPrimitive(Math.ceil((i < needs.size() ? Double.parseDouble(needs.get(i)) : 0) * number))));
            a.add(row);
        }
        return a;
    }

    /**
     * make/queryMaterBatchList (MakeShopLostModel): each raw material the method needs for "needNum"
     * goods, with the store's batches of it (received stock, goods/claimGoodsNew) to take it from; none
     * taken yet (myNeedNum, myNumber "0").
     */
    private static JsonElement methodBatches(Db.Req r) {
        r.p.add("number", r.p.get("needNum"));
        JsonArray a = new JsonArray();
        for (JsonElement e : methodMaterials(r).getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject(), g = db().byKey("goods", Db.str(row.get("rawMaterialId")));
            row.add("goodsSpecifications", g == null ? new JsonPrimitive("") : g.get("goodsSpecifications"));
            JsonArray batches = new JsonArray();
            for (JsonObject b : db().t("batch")) {
                if (!Db.str(b.get("goodsId")).equals(Db.str(row.get("rawMaterialId"))) || Db.num(b.get("number")) <= 0) continue;
                JsonObject v = new JsonObject();
                v.add("batchNumber", b.get("batchNumber"));
                v.add("batchStockId", b.get("batchStockId"));
                v.addProperty("number", Db.str(b.get("number")));
                v.add("rawMaterialName", row.get("rawMaterialName"));
                v.addProperty("myNumber", "0");
                batches.add(v);
            }
            row.add("batchInfoList", batches);
            row.addProperty("myNeedNum", "0");
            a.add(row);
        }
        return a;
    }

    /**
     * make/addFeedProduction: the feeding, awaiting audit (auditStatus 0, TouLiaoDetailActivity), named
     * by its goods (goodsName, goodsUnit) and the maker's team (groupName); the batches taken (rmBatchList) and their goods
     * give up what was taken and are listed in it (materialInfoList: goodsId, goodsName, batchNumber, num; the
     * history detail's rawMaterialDetail: rawMaterialName, batchNumber, wholeNum, rawMaterialUnit).
     */
    private static JsonElement feed(Db.Req r) {
        JsonObject g = db().byKey("goods", r.s("goodsId"));
        JsonArray used = new JsonArray();
        JsonElement list = r.p.get("rmBatchList");
        if (list != null && list.isJsonArray())
            for (JsonElement m : list.getAsJsonArray()) {
                JsonElement bs = m.getAsJsonObject().get("batchInfoList");
                if (bs == null || !bs.isJsonArray()) continue;
                for (JsonElement x : bs.getAsJsonArray()) {
                    JsonObject bi = x.getAsJsonObject(), b = db().byKey("batch", Db.str(bi.get("batchStockId")));
                    double n = Db.num(bi.get("myNumber"));
                    if (n <= 0) continue;
                    if (b != null) b.addProperty("number", Db.str(new JsonPrimitive(Db.num(b.get("number")) - n)));
                    JsonObject u = new JsonObject(), rm = db().byKey("goods", Db.str(m.getAsJsonObject().get("rawMaterialId")));
                    if (rm != null) Shop.addStock(rm, -n);
                    u.add("goodsId", m.getAsJsonObject().get("rawMaterialId"));
                    u.add("goodsName", m.getAsJsonObject().get("rawMaterialName"));
                    u.add("batchNumber", bi.get("batchNumber"));
                    u.addProperty("num", Db.str(new JsonPrimitive(n)));
                    u.add("rawMaterialName", m.getAsJsonObject().get("rawMaterialName"));
                    u.addProperty("wholeNum", Db.str(new JsonPrimitive(n)));
                    u.addProperty("rawMaterialUnit", rm == null ? "" : Db.str(rm.get("goodsUnit")));
                    used.add(u);
                }
            }
        r.p.add("materialInfoList", used);
        r.p.add("rawMaterialDetail", used);
        r.p.addProperty("groupName", team(r));
        if (g != null) r.p.add("goodsName", g.get("goodsName"));
        r.p.addProperty("goodsUnit", g == null ? "" : Db.str(g.get("goodsUnit")));
        if (r.p.has("num")) r.p.add("makeNum", r.p.get("num"));
        r.p.add("number", r.p.get("makeNum"));
        r.p.addProperty("manufactureHistoryId", db().next());
        if (!r.p.has("batchNumber")) r.p.add("batchNumber", r.p.get("manufactureHistoryId")); // its batch until one is typed (goods/upMakeInfo)
        return db().run("add makehist makeTime=$time userName=$me.userName headImgUrl=$me.headImgUrl auditStatus=0 status=1", r);
    }

    /** The maker's team in the store: the store's team group (organization/addteamgroup) he leads or is in, else the store's own team. */
    private static String team(Db.Req r) {
        for (JsonObject t : db().t("tgroup")) {
            if (!Db.str(t.get("teamId")).equals(r.s("storeId"))) continue;
            for (String list : new String[] {"principalPList", "principalSList", "membersList"})
                if (Db.ids(t.get(list)).contains(r.uid)) return Db.str(t.get("groupName"));
        }
        JsonObject store = db().byKey("store", r.s("storeId"));
        return store == null ? "" : Db.str(store.get("storeName"));
    }
}
