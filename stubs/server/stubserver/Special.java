// Stand-in for the app's backend: the paths that need more than one generic rule (accounts and
// login, friends, the schedule views, opening a store, payments and the wallet).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Special {
    /** token -> user id, for the "token" header the app sends with every request. */
    static final Map<String, String> tokens = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static final String[] NAME_A = {"快乐的", "安静的", "勤劳的", "认真的", "温暖的", "聪明的", "勇敢的", "细心的"};
    private static final String[] NAME_B = {"店长", "掌柜", "小蜜蜂", "向日葵", "行者", "园丁", "星星", "小鹿"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private Special() {}

    private static Db db() { return BackendServer.db; }

    static JsonElement call(String fn, Db.Req r) {
        if (fn.startsWith("d_")) return Discover.call(fn.substring(2), r);
        switch (fn) {
            case "update": return update(r);
            case "register": return register(r);
            case "login": return login(r);
            case "account": return account(r, db().byKey("user", r.s("id")));
            case "accountByMobile": return account(r, byPhone(r.s("mobile")));
            case "resetPassword": return resetPassword(r);
            case "logout": tokens.values().removeIf(v -> v.equals(r.uid)); return JsonNull.INSTANCE;
            case "randomName": return new JsonPrimitive(randomName());
            case "permissions": return permissions(r);
            case "friendRequest": return friendRequest(r);
            case "friendCard": return friendCard(r);
            case "communityAccount": return communityAccount(r);
            case "friendAnswer": return friendAnswer(r, true);
            case "friendReject": return friendAnswer(r, false);
            case "friendRequests": return friendRequests(r);
            case "friendList": return friendList(r);
            case "settingFriends": return settingFriends(r);
            case "privacyList": return privacyList(r);
            case "friendSearch": return friendSearch(r);
            case "findUser": return findUser(r);
            case "friendDetails": return friendView(r.uid, db().byKey("user", r.s("friendId")));
            case "unfriend": return unfriend(r);
            case "friendHide": return friendHide(r);
            case "block": return block(r, true);
            case "unblock": return block(r, false);
            case "blocked": return blocked(r);
            case "dayList": return dayList(r);
            case "weekPlans": return weekPlans(r, r.uid);
            case "myWeek": return myWeek(r);
            case "friendWeek": return friendWeek(r);
            case "dayEvents": return dayEventsList(r);
            case "monthDays": return monthDays(r);
            case "someDay": return someDay(r);
            case "addEvent": return addEvent(r);
            case "eventDetails": return withPersons(db().run("get event k=eventId>eventid", r));
            case "inviteEventDetails": return withPersons(db().run("get event k=eventId>eventid all", r));
            case "backlogDone": return backlogDone(r);
            case "filterEvents": return filterEvents(r);
            case "weeklyReport": return weeklyReport(r);
            case "teamWeek": return teamWeek(r);
            case "isHistory": return isHistory(r);
            case "answerInvite": return answerInvite(r);
            case "postAction": return postAction(r);
            case "notices": return postFeed(r, "0");
            case "discussions": return postFeed(r, "1");
            case "fans": return fans(r, true);
            case "follows": return fans(r, false);
            case "comments": { // a post's comments, oldest first (state "0") or newest first ("1"), with the caller's marks
                JsonArray a = db().run("list comment all postId=$msgId sort=" + ("1".equals(r.s("state")) ? "-" : "") + "id +_uid:user", r).getAsJsonArray();
                for (JsonElement e : a) marks(e.getAsJsonObject(), r.uid, "comment");
                return a;
            }
            case "groupJoin": return groupJoin(r, Db.ids(r.p.get("membersId")));
            case "groupCreate": return groupCreate(r);
            case "groupInfo": return groupInfo(r);
            case "groupBreak": return groupBreak(r);
            case "groupManager": return groupRole(r, "memberId", "2");
            case "groupUnmanage": return groupRole(r, "managerId", "3");
            case "groupHandOver": return groupRole(r, "memberId", "1");
            case "changeBacker": return changeBacker(r);
            case "groupAnswer": return groupAnswer(r);
            case "searchHistory": {
                JsonArray a = new JsonArray();
                for (JsonObject v : db().t("visit")) if (Db.str(v.get("_uid")).equals(r.uid) && "search".equals(Db.str(v.get("kind")))) a.add(v.get("search"));
                return a;
            }
            case "storeDetails": { // the store page: the store, the caller's follow flag, its scope, goods types and goods
                JsonObject s = db().run("get store all log=store:storeId", r).getAsJsonObject();
                boolean fav = false;
                for (JsonObject f : db().t("favorite"))
                    fav |= Db.str(f.get("_uid")).equals(r.uid) && "store".equals(Db.str(f.get("kind")))
                            && Db.str(f.get("storeId")).equals(r.s("storeId")) && "1".equals(Db.str(f.get("favorite")));
                s.addProperty("favorite", fav ? "1" : "0");
                s.addProperty("operationTime", Db.str(s.get("openStoreHours")) + "-" + Db.str(s.get("closeStoreHours")));
                s.addProperty("statusNum", Db.str(s.get("status"))); // the code; status the words
                s.addProperty("status", "1".equals(Db.str(s.get("status"))) ? "正在营业" : "已经打烊");
                JsonArray scope = new JsonArray(); // the scope words certification sent ("word,word")
                for (String w : Db.str(s.get("businessScopeStore")).split(",")) if (!w.isEmpty()) scope.add(w);
                s.add("businessScopeStore", scope);
                s.add("storeGoodsType", db().run("list gtype kind=goods", r));
                s.add("goodsInfo", db().run("list goods all storeId=$storeId", r));
                return s;
            }
            case "ocrIdCard": case "ocrStoreIdCard": case "ocrLicence": case "ocrBankCard": return Ocr.call(fn, r);
            case "faceSession": return faceSession(r);
            default: return Shop.call(fn, r);
        }
    }

    /**
     * judge/queryAccessToken: a face session for the name and ID number, state "". When another
     * user holds that ID number: state "1" with that user's phone (message); sent again with
     * state "1", the real-name record moves to the caller (state "2").
     */
    private static JsonElement faceSession(Db.Req r) {
        JsonObject other = null;
        for (JsonObject u : db().t("user"))
            if (!r.s("idNo").isEmpty() && r.s("idNo").equalsIgnoreCase(Db.str(u.get("userIDNo"))) && !Db.str(u.get("id")).equals(r.uid)) other = u;
        if (other == null) return db().run("add facesession orderNo=$seq nonce=$seq state=~", r);
        JsonObject o = new JsonObject();
        if ("1".equals(r.s("state"))) {
            JsonObject me = db().byKey("user", r.uid);
            for (String k : new String[]{"userRealName", "userIDNo"}) me.add(k, other.remove(k));
            me.addProperty("realStatus", "1");
            other.addProperty("realStatus", "0");
            o.addProperty("state", "2");
            return o;
        }
        String phone = Db.str(other.get("userCode"));
        o.addProperty("state", "1");
        o.addProperty("message", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        return o;
    }

    /**
     * app/update: the latest release (seed table "release") against the appVersion sent: type "1"
     * (update) with its apkUrl when the release is newer, type "0" when the app is as new.
     */
    private static JsonElement update(Db.Req r) {
        JsonObject latest = db().t("release").get(0), o = new JsonObject();
        String[] have = r.s("appVersion").split("\\."), want = Db.str(latest.get("appVersion")).split("\\.");
        int c = 0;
        for (int i = 0; c == 0 && i < Math.max(have.length, want.length); i++)
            c = Integer.compare(i < want.length ? number(want[i]) : 0, i < have.length ? number(have[i]) : 0);
        o.addProperty("type", c > 0 ? "1" : "0");
        o.add("apkUrl", latest.get("apkUrl"));
        return o;
    }

    private static int number(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    // ---------------------------------------------------------------- accounts

    static JsonObject byPhone(String phone) {
        for (JsonObject u : db().t("user")) if (Db.str(u.get("userCode")).equals(phone)) return u;
        return null;
    }

    /** The user as the app's UserInfo reads it; the caller's own record carries the session token. */
    static JsonObject userView(JsonObject u, String token) {
        JsonObject v = u.deepCopy();
        if (token != null) v.addProperty("token", token);
        return v;
    }

    private static String newToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, Db.str(u.get("id")));
        return t;
    }

    /**
     * auth/registeredNew: with a password it sets up the account (isFirst "1"); without one (the
     * SMS-code login) it logs in a set-up account, or makes a new one with isFirst "0", which the app
     * sends on to registration.
     */
    private static JsonElement register(Db.Req r) {
        String phone = r.s("userCode");
        if (phone.isEmpty()) throw new Db.Fail(Db.ERROR, "手机号不能为空");
        JsonObject u = byPhone(phone);
        String pw = r.s("password");
        if (!pw.isEmpty() && !pw.equals(r.s("password2"))) throw new Db.Fail(Db.ERROR, "两次密码不一致");
        if (u == null) {
            JsonObject f = new JsonObject();
            f.addProperty("userCode", phone);
            f.addProperty("userName", randomName());
            f.addProperty("headImgUrl", "");
            f.addProperty("gender", "0");
            f.addProperty("userSign", "");
            f.addProperty("birthday", "");
            f.addProperty("address", "");
            f.addProperty("userType", r.s("userType"));
            f.addProperty("isFirst", "0");
            f.addProperty("realStatus", "0");
            f.addProperty("level", "1");
            u = db().insert("user", f, r);
        }
        if (!pw.isEmpty()) {
            if ("1".equals(Db.str(u.get("isFirst")))) throw new Db.Fail(Db.ERROR, "该手机号已注册");
            u.addProperty("_password", pw);
            if (!r.s("userName").isEmpty()) u.addProperty("userName", r.s("userName"));
            u.addProperty("isFirst", "1");
        }
        u.addProperty("_deviceToken", r.s("deviceToken"));
        return userView(u, newToken(u));
    }

    private static String randomName() {
        return NAME_A[RANDOM.nextInt(NAME_A.length)] + NAME_B[RANDOM.nextInt(NAME_B.length)];
    }

    /** auth/loginbycp and auth/dologin: phone and password; an unknown phone answers "no data". */
    private static JsonElement login(Db.Req r) {
        JsonObject u = byPhone(r.s("userCode"));
        if (u == null) throw new Db.Fail(Db.NO_DATA, "该手机号尚未注册");
        if (!u.has("_password") || !Db.str(u.get("_password")).equals(r.s("userPassword"))) throw new Db.Fail(Db.ERROR, "密码错误");
        if (r.p.has("deviceToken")) u.addProperty("_deviceToken", r.s("deviceToken"));
        return userView(u, newToken(u));
    }

    private static JsonElement account(Db.Req r, JsonObject u) {
        if (u == null) throw new Db.Fail(Db.NO_DATA, "用户不存在");
        String id = Db.str(u.get("id"));
        return userView(u, id.equals(r.uid) ? r.token : null);
    }

    private static JsonElement resetPassword(Db.Req r) {
        JsonObject u = byPhone(r.s("userCode"));
        if (u == null) throw new Db.Fail(Db.NO_DATA, "该手机号尚未注册");
        u.addProperty("_password", r.s("userPassword"));
        u.addProperty("isFirst", "1");
        tokens.values().removeIf(v -> v.equals(Db.str(u.get("id"))));
        return JsonNull.INSTANCE;
    }

    /** judge/queryuserallservicefunction, judge/realjudge: a service is "1" only once paid, which never happens here. */
    private static JsonElement permissions(Db.Req r) {
        JsonObject u = db().byKey("user", r.uid);
        JsonObject p = new JsonObject();
        for (String s : new String[]{"storeService", "friendService", "searchService", "annualReportingService", "backupService", "basicMembersService"})
            p.addProperty(s, paid(r.uid, s) ? "1" : "0");
        p.addProperty("status", u == null ? "0" : Db.str(u.get("realStatus")));
        return p;
    }

    static boolean paid(String uid, String service) {
        for (JsonObject o : db().t("order"))
            if (Db.str(o.get("_uid")).equals(uid) && "1".equals(Db.str(o.get("paid"))) && Db.str(o.get("service")).equals(service)) return true;
        return false;
    }

    // ---------------------------------------------------------------- friends

    private static boolean friends(String a, String b) {
        return link(a, b) != null;
    }

    /** a's friend row of b (his settings toward b), or null. */
    private static JsonObject link(String a, String b) {
        for (JsonObject f : db().t("friend")) if (Db.str(f.get("_uid")).equals(a) && Db.str(f.get("friendId")).equals(b)) return f;
        return null;
    }

    /** A user as the friend screens read him (FriendInfo, ContactsBean): public fields plus the link's settings. */
    static JsonObject friendView(String me, JsonObject u) {
        if (u == null) throw new Db.Fail(Db.NO_DATA, "用户不存在");
        JsonObject v = userView(u, null);
        String id = Db.str(u.get("id"));
        v.addProperty("userId", id);
        v.addProperty("friendId", id);
        v.addProperty("isFriend", friends(me, id) ? "1" : "0");
        for (JsonObject f : db().t("friend"))
            if (Db.str(f.get("_uid")).equals(me) && Db.str(f.get("friendId")).equals(id)) {
                v.add("hide", f.get("hide"));
                v.add("diary", f.get("diary"));
                long days = (System.currentTimeMillis() - (long) Db.num(f.get("since"))) / 86400000L + 1;
                v.addProperty("friendshipDays", String.valueOf(days));
            }
        int done = 0, all = 0, today = 0, month = 0;
        String t = Db.today();
        JsonArray achieved = new JsonArray();
        for (JsonObject e : db().t("event")) {
            if (!Db.str(e.get("_uid")).equals(id)) continue;
            all++;
            if ("3".equals(Db.str(e.get("status")))) { done++; achieved.add(e); }
            String d = dayId(e);
            if (d.equals(t)) today++;
            if (d.startsWith(t.substring(0, 6))) month++;
        }
        v.addProperty("dayPlan", String.valueOf(today));
        v.addProperty("monthPlan", String.valueOf(month));
        v.addProperty("finish", String.valueOf(done));
        v.add("achievement", achieved);
        v.addProperty("totalNum", String.valueOf(all));
        return v;
    }

    private static JsonElement friendRequest(Db.Req r) {
        String to = r.s("friendId");
        if (db().byKey("user", to) == null) throw new Db.Fail(Db.ERROR, "用户不存在");
        if (to.equals(r.uid)) throw new Db.Fail(Db.ERROR, "不能添加自己为好友");
        if (friends(r.uid, to)) throw new Db.Fail(Db.ERROR, "你们已经是好友了");
        db().t("freq").removeIf(q -> Db.str(q.get("_uid")).equals(r.uid) && Db.str(q.get("targetId")).equals(to));
        JsonObject f = new JsonObject();
        f.addProperty("targetId", to);
        f.addProperty("friendId", r.uid);
        f.addProperty("msgContent", r.s("content"));
        f.add("hide", r.p.get("hide"));
        f.add("diary", r.p.get("diary"));
        f.addProperty("status", "11");
        JsonObject q = db().insert("freq", f, r);
        JsonObject me = db().byKey("user", r.uid);
        Im.text(Im.FRIEND_NOTICES, to, (me == null ? "" : Db.str(me.get("userName"))) + " 请求添加你为好友：" + r.s("content"));
        return q;
    }

    /** auth/sendfriendcard: the card of user targetId, sent by the caller to friendId as a chat card ("11"). */
    private static JsonElement friendCard(Db.Req r) {
        JsonObject u = db().byKey("user", r.s("targetId"));
        if (u == null || db().byKey("user", r.s("friendId")) == null) throw new Db.Fail(Db.ERROR, "用户不存在");
        JsonObject card = new JsonObject();
        card.add("headImg", u.get("headImgUrl"));
        card.add("userName", u.get("userName"));
        card.add("userCode", u.get("userCode"));
        Im.card(r.uid, r.s("friendId"), "11", card);
        JsonObject f = r.p.deepCopy();
        f.addProperty("kind", "friendCard");
        return db().insert("card", f, r);
    }

    /** community/queryCommunityAccountInfo: the user with his community identity, real name, level and counts. */
    private static JsonElement communityAccount(Db.Req r) {
        String id = r.s("userId").isEmpty() ? r.uid : r.s("userId");
        JsonObject u = db().byKey("user", id);
        if (u == null) throw new Db.Fail(Db.NO_DATA, "用户不存在");
        JsonObject v = userView(u, null);
        JsonObject c = db().byKey("community", id);
        if (c != null) for (Map.Entry<String, JsonElement> e : c.entrySet()) if (!v.has(e.getKey())) v.add(e.getKey(), e.getValue());
        v.add("realName", u.get("userRealName"));
        v.add("heardImg", u.get("headImgUrl"));
        String g = Db.str(u.get("gender"));
        v.addProperty("gender", "1".equals(g) ? "男" : "2".equals(g) ? "女" : "未设置"); // the pages show it as it comes
        v.add("createDate", u.get("createTime"));
        int posts = 0, follows = 0, fans = 0, praised = 0;
        for (JsonObject p : db().t("post")) if (Db.str(p.get("_uid")).equals(id)) { posts++; praised += (int) Db.num(p.get("praiseNum")); }
        for (JsonObject f : db().t("follow")) {
            if (Db.str(f.get("_uid")).equals(id)) follows++;
            if (Db.str(f.get("attentionId")).equals(id)) fans++;
        }
        v.addProperty("levelScore", String.valueOf(Math.min(100, posts * 10 + praised)));
        JsonArray counts = new JsonArray();
        String[][] tiles = {{"动态", "" + posts}, {"关注", "" + follows}, {"粉丝", "" + fans}, {"获赞", "" + praised}};
        for (String[] t : tiles) {
            JsonObject o = new JsonObject();
            o.addProperty("tile", t[0]);
            o.addProperty("number", t[1]);
            counts.add(o);
        }
        v.add("paramsVoList", counts);
        return v;
    }

    /**
     * sendfriendresponse links both users (each side keeps its own hide/diary choice); sendFriendRejective declines.
     * A request's status as FriendRequestAdapter reads it: "11" waiting, "20" accepted, "40" refused.
     */
    private static JsonElement friendAnswer(Db.Req r, boolean accept) {
        String from = r.s("friendId");
        JsonObject q = null;
        for (JsonObject x : db().t("freq"))
            if (Db.str(x.get("_uid")).equals(from) && Db.str(x.get("targetId")).equals(r.uid) && "11".equals(Db.str(x.get("status")))) q = x;
        if (q == null) throw new Db.Fail(Db.ERROR, "好友申请不存在");
        q.addProperty("status", accept ? "20" : "40");
        if (accept && !friends(r.uid, from)) {
            link(r.uid, from, r.p.get("hide"), r.p.get("diary"), r);
            link(from, r.uid, q.get("hide"), q.get("diary"), r);
        }
        return JsonNull.INSTANCE;
    }

    private static void link(String a, String b, JsonElement hide, JsonElement diary, Db.Req r) {
        JsonObject f = new JsonObject();
        f.addProperty("friendId", b);
        f.add("hide", hide == null ? new JsonPrimitive("0") : hide);
        f.add("diary", diary == null ? new JsonPrimitive("0") : diary);
        f.addProperty("since", System.currentTimeMillis());
        JsonObject rec = db().insert("friend", f, r);
        rec.addProperty("_uid", a);
    }

    private static JsonElement friendRequests(Db.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject q : db().t("freq")) {
            if (!Db.str(q.get("targetId")).equals(r.uid)) continue;
            JsonObject v = friendView(r.uid, db().byKey("user", Db.str(q.get("_uid"))));
            for (Map.Entry<String, JsonElement> e : q.entrySet()) v.add(e.getKey(), e.getValue());
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("msgList", list);
        int waiting = 0;
        for (JsonElement q : list) if ("11".equals(Db.str(q.getAsJsonObject().get("status")))) waiting++;
        o.addProperty("count", String.valueOf(waiting)); // MessageModel: the unread count of the main screen's badge
        return o;
    }

    private static List<JsonObject> myFriends(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : db().t("friend"))
            if (Db.str(f.get("_uid")).equals(uid) && !isBlocked(uid, Db.str(f.get("friendId")))) out.add(db().byKey("user", Db.str(f.get("friendId"))));
        return out;
    }

    /** auth/queryFriendList, backer/getmyfriendlist, settings/getfriendlist: {friends, friendList, backer}. */
    private static JsonElement friendList(Db.Req r) {
        JsonArray list = new JsonArray();
        JsonObject backer = null;
        JsonObject me = db().byKey("user", r.uid);
        String backerId = me == null ? "" : Db.str(me.get("backerId"));
        String hidden = me == null ? "" : Db.str(me.get("showFriendList"));
        for (JsonObject u : myFriends(r.uid)) {
            JsonObject v = friendView(r.uid, u);
            v.addProperty("isSelect", hidden.contains("\"" + Db.str(u.get("id")) + "\"") ? "1" : "0");
            if (Db.str(u.get("id")).equals(backerId)) backer = v;
            else list.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("friends", list);
        o.add("friendList", list);
        o.add("backer", backer);
        return o;
    }

    /**
     * settings/getfriendlist (one event-privacy list, named by updateType) and backer/getmyfriendlist: {friendList} of
     * every friend with the status the pickers read (ContactsBean.status): the one the user last saved for that list
     * (settings/updatenotallowed), 0 when none; in the backer list 0 marks the backer and 1 every other friend.
     */
    private static JsonElement settingFriends(Db.Req r) {
        JsonObject me = db().byKey("user", r.uid);
        String type = r.s("updateType");
        JsonObject saved = me != null && me.has("_privacy") ? me.getAsJsonObject("_privacy") : new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject u : myFriends(r.uid)) {
            JsonObject v = friendView(r.uid, u);
            String id = Db.str(u.get("id"));
            v.addProperty("updateType", type);
            if (type.isEmpty()) v.addProperty("status", me != null && id.equals(Db.str(me.get("backerId"))) ? 0 : 1);
            else v.addProperty("status", saved.has(type + ":" + id) ? (int) Db.num(saved.get(type + ":" + id)) : 0);
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("friendList", list);
        return o;
    }

    /** settings/updatenotallowed: the picker's whole list (ContactsBean JSON text); keeps each friend's status per list. */
    private static JsonElement privacyList(Db.Req r) {
        JsonObject me = db().byKey("user", r.s("id"));
        if (me == null || !Db.str(me.get("id")).equals(r.uid)) throw new Db.Fail(Db.ERROR, "记录不存在");
        if (!me.has("_privacy")) me.add("_privacy", new JsonObject());
        for (JsonElement e : Db.json(r.s("showFriendList")).getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            me.getAsJsonObject("_privacy").add(Db.str(b.get("updateType")) + ":" + Db.str(b.get("userId")), b.get("status"));
        }
        me.addProperty("showFriendList", r.s("showFriendList"));
        return JsonNull.INSTANCE;
    }

    /** auth/searchFriend: the caller's friends whose name or phone contain the text. */
    private static JsonElement friendSearch(Db.Req r) {
        String q = r.s("searchCondition");
        JsonArray a = new JsonArray();
        for (JsonObject u : myFriends(r.uid))
            if (Db.str(u.get("userName")).contains(q) || Db.str(u.get("userCode")).contains(q)) a.add(friendView(r.uid, u));
        return a;
    }

    /** auth/queryfriend: a user by phone number. */
    private static JsonElement findUser(Db.Req r) {
        JsonObject u = byPhone(r.s("userCode"));
        if (u == null) throw new Db.Fail(Db.NO_DATA, "未找到该用户");
        return friendView(r.uid, u);
    }

    /** settings/queryDateList (不让他看日程): the caller's hide toward this friend ("0" hidden, "1" with details, "2" colour only). */
    private static JsonElement friendHide(Db.Req r) {
        JsonObject f = link(r.uid, r.s("friendId"));
        if (f == null) throw new Db.Fail(Db.ERROR, "记录不存在");
        f.add("hide", r.p.get("status"));
        return f;
    }

    private static JsonElement unfriend(Db.Req r) {
        String other = r.s("friendId");
        db().t("friend").removeIf(f -> Db.str(f.get("_uid")).equals(r.uid) && Db.str(f.get("friendId")).equals(other)
                || Db.str(f.get("_uid")).equals(other) && Db.str(f.get("friendId")).equals(r.uid));
        return JsonNull.INSTANCE;
    }

    private static boolean isBlocked(String uid, String other) {
        for (JsonObject b : db().t("block")) if (Db.str(b.get("_uid")).equals(uid) && Db.str(b.get("friendId")).equals(other)) return true;
        return false;
    }

    private static JsonElement block(Db.Req r, boolean add) {
        List<String> ids = Db.ids(r.p.has("friendIds") ? r.p.get("friendIds") : r.p.get("friendId"));
        db().t("block").removeIf(b -> Db.str(b.get("_uid")).equals(r.uid) && ids.contains(Db.str(b.get("friendId"))));
        if (add) for (String id : ids) {
            JsonObject f = new JsonObject();
            f.addProperty("friendId", id);
            db().insert("block", f, r);
        }
        return JsonNull.INSTANCE;
    }

    private static JsonElement blocked(Db.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject b : db().t("block")) if (Db.str(b.get("_uid")).equals(r.uid)) a.add(friendView(r.uid, db().byKey("user", Db.str(b.get("friendId")))));
        return a;
    }

    // ---------------------------------------------------------------- schedule

    static String dayId(JsonObject e) {
        return String.format("%04d%02d%02d", (int) Db.num(e.get("year")), (int) Db.num(e.get("month")), (int) Db.num(e.get("day")));
    }

    private static Calendar cal(String dayId) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(dayId.substring(0, 4)), Integer.parseInt(dayId.substring(4, 6)) - 1, Integer.parseInt(dayId.substring(6, 8)));
        return c;
    }

    private static String dayId(Calendar c) {
        return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** A day id from "yyyyMMdd", "yyyy-MM-dd…" or seconds since 1970; empty for anything else. */
    private static String toDay(String s) {
        String d = s.replace("-", "");
        if (d.length() >= 8 && d.substring(0, 8).matches("\\d{8}") && d.startsWith("20")) return d.substring(0, 8);
        if (s.matches("\\d{9,10}")) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Long.parseLong(s) * 1000);
            return dayId(c);
        }
        return "";
    }

    private static boolean repeatsOn(JsonObject e, Calendar c) {
        JsonElement rep = e.get("repeaTtime");
        if (rep == null || !rep.isJsonArray() || rep.getAsJsonArray().size() < 7) return false;
        return "true".equals(Db.str(rep.getAsJsonArray().get(c.get(Calendar.DAY_OF_WEEK) - 1)));
    }

    /** The owner's events on one day: dated events of that day and repeating ones for its weekday, by start time. */
    private static List<JsonObject> eventsOn(String uid, String day) {
        Calendar c = cal(day);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : db().t("event"))
            if (Db.str(e.get("_uid")).equals(uid) && !"1".equals(Db.str(e.get("draft"))) && (dayId(e).equals(day) || repeatsOn(e, c) && dayId(e).compareTo(day) <= 0)) out.add(e);
        out.sort((a, b) -> Double.compare(Db.num(a.get("starttime")), Db.num(b.get("starttime"))));
        return out;
    }

    private static JsonObject dayEvents(String uid, String day) {
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject e : eventsOn(uid, day)) {
            JsonObject x = e.deepCopy();
            x.addProperty("flag", 1); // an event block; the app's gaps between events are flag 0
            list.add(x);
        }
        d.addProperty("dayEventId", Integer.parseInt(day));
        d.addProperty("userId", (long) Db.num(new JsonPrimitive(uid)));
        d.addProperty("totalNum", list.size());
        d.add("mySingleEventList", list);
        return d;
    }

    private static String hm(double minutes) {
        int m = (int) minutes;
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    /**
     * event/queryEventsInfoAnd: the day cards of the schedule (NowHomeChildDayFragmentModel), a page of
     * DAY_PAGE days with events: the first load (count 0) today and later, "load more" (count -1) the
     * days after "date" (the last row's), pull-down (count 1) the days before "date" (the first row's),
     * newest last as the app puts them on top. checkStatus "0" on a row: more days lie beyond the page
     * in its direction. The first load starts with the today divider row, whose checkStatus tells of history.
     */
    private static final int DAY_PAGE = 7;

    private static JsonElement dayList(Db.Req r) {
        String today = Db.today(), from = toDay(r.s("date"));
        if (from.isEmpty()) from = today;
        String count = r.s("count");
        boolean past = "1".equals(count), later = "-1".equals(count);
        List<String> days = new ArrayList<>();
        boolean older = false;
        for (JsonObject e : db().t("event")) {
            if (!Db.str(e.get("_uid")).equals(r.uid) || "1".equals(Db.str(e.get("draft")))) continue;
            String d = dayId(e);
            older |= d.compareTo(today) < 0;
            if (past ? d.compareTo(from) < 0 : later ? d.compareTo(from) > 0 : d.compareTo(today) >= 0) if (!days.contains(d)) days.add(d);
        }
        for (JsonObject m : reminders(r.uid, null)) {
            String d = toDay(Db.str(m.get("startDate")));
            older |= d.compareTo(today) < 0;
            if (past ? d.compareTo(from) < 0 : later ? d.compareTo(from) > 0 : d.compareTo(today) >= 0) if (!days.contains(d)) days.add(d);
        }
        days.sort(past ? (a, b) -> b.compareTo(a) : String::compareTo);
        String more = days.size() > DAY_PAGE ? "0" : "1";
        if (days.size() > DAY_PAGE) days = days.subList(0, DAY_PAGE);
        if (past) java.util.Collections.reverse(days);
        JsonArray out = new JsonArray();
        if ("0".equals(count) && !days.isEmpty()) {
            // the "today" divider row (isToday and isShow): the adapter shows it as the today header, not as an event
            JsonObject h = new JsonObject();
            h.addProperty("eventId", "");
            h.add("ids", new JsonArray());
            h.addProperty("type", "");
            h.addProperty("isShow", true);
            h.addProperty("isToday", true);
            h.addProperty("date", today.substring(0, 4) + "-" + today.substring(4, 6) + "-" + today.substring(6) + "-今日");
            h.add("weeksDate", h.get("date"));
            h.addProperty("checkStatus", older ? "0" : "1");
            out.add(h);
        }
        for (String d : days) {
            Calendar c = cal(d);
            String label = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) + "-" + (d.equals(today) ? "今日" : WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
            boolean first = true;
            for (JsonObject e : eventsOn(r.uid, d)) {
                if (!dayId(e).equals(d)) continue;
                out.add(dayRow(e.get("eventid"), e.get("eventname"), Db.str(e.get("type")), Db.str(e.get("address")),
                        e.get("repeaTtime") != null && e.get("repeaTtime").toString().contains("true") ? "1" : "0", hm(Db.num(e.get("starttime"))),
                        hm(Db.num(e.get("starttime"))) + "-" + hm(Db.num(e.get("endtime"))), first, label, "3".equals(Db.str(e.get("status"))) ? "1" : "0", more));
                first = false;
            }
            for (JsonObject x : reminders(r.uid, d)) {
                // a reminder (TiXingActivity) is a row of type "8": it opens TiXingDialog, its swipe completes or deletes the reminder
                out.add(dayRow(x.get("id"), x.get("remindName"), "8", "", "0", remindTime(x), remindTime(x), first, label, "0", more));
                first = false;
            }
        }
        return out;
    }

    /** A day-list row of an event or a reminder; isShow (first) on the first row of its day, which shows the day's date. */
    private static JsonObject dayRow(JsonElement id, JsonElement name, String type, String site, String isLoop, String time, String timeDate,
                                     boolean first, String label, String count, String more) {
        JsonObject m = new JsonObject();
        m.add("eventId", id);
        m.add("eventName", name);
        m.addProperty("timeDate", timeDate);
        m.addProperty("type", type);
        m.addProperty("site", site);
        m.addProperty("isLoop", isLoop);
        m.addProperty("time", time);
        m.addProperty("isShow", first);
        m.addProperty("isToday", false);
        m.addProperty("date", label);
        m.addProperty("weeksDate", label);
        JsonArray ids = new JsonArray();
        ids.add(Db.str(id));
        m.add("ids", ids);
        m.addProperty("count", count);
        m.addProperty("checkStatus", more);
        return m;
    }

    /** The user's reminders not yet completed (status "0"), on one day (null: all), by time. */
    private static List<JsonObject> reminders(String uid, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db().t("remind"))
            if (Db.str(m.get("_uid")).equals(uid) && !"1".equals(Db.str(m.get("status"))) && (day == null || toDay(Db.str(m.get("startDate"))).equals(day))) out.add(m);
        out.sort((a, b) -> Double.compare(Db.num(a.get("startDate")), Db.num(b.get("startDate"))));
        return out;
    }

    private static String remindTime(JsonObject m) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis((long) Db.num(m.get("startDate")) * 1000);
        return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /** event/gettodayplans, event/seabyweek: UpEventDataModel for the seven days from the day on, plus the weekday loops. */
    private static JsonElement weekPlans(Db.Req r, String uid) {
        String day = toDay(r.s("dayEventId"));
        if (day.isEmpty()) day = Db.today();
        Calendar c = cal(day), w = cal(day);
        // the days are the seven from dayEventId on (the week screens read today … today+6; FriendWeekActivity
        // labels its columns so); the user's own loops are Sunday-first (InitAppAndFiles keeps them by weekday),
        // a friend's go with his days
        if (uid.equals(r.uid)) w.add(Calendar.DAY_OF_MONTH, 1 - w.get(Calendar.DAY_OF_WEEK));
        JsonObject o = new JsonObject();
        JsonArray days = new JsonArray(), loops = new JsonArray();
        for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1), w.add(Calendar.DAY_OF_MONTH, 1)) {
            days.add(dayEvents(uid, dayId(c)));
            JsonArray loop = new JsonArray();
            for (JsonObject e : db().t("event")) if (Db.str(e.get("_uid")).equals(uid) && repeatsOn(e, w)) {
                JsonObject x = e.deepCopy();
                x.addProperty("flag", 1);
                loop.add(x);
            }
            loops.add(loop);
        }
        JsonObject todayEvents = dayEvents(uid, day);
        JsonArray byLevel = todayEvents.getAsJsonArray("mySingleEventList").deepCopy();
        List<JsonElement> sorted = new ArrayList<>();
        byLevel.forEach(sorted::add);
        sorted.sort((a, b) -> Double.compare(Db.num(b.getAsJsonObject().get("level")), Db.num(a.getAsJsonObject().get("level"))));
        JsonArray lv = new JsonArray();
        sorted.forEach(lv::add);
        o.add("dayEventsList", days);
        o.add("dayEvents", todayEvents);
        o.add("loopEventList", loops);
        o.add("singleEventListOrderByLevel", lv);
        o.add("singleEventListOrderByLevelAndDate", lv);
        o.addProperty("userPrivatePermission", "1");
        return o;
    }

    /** userinfo/myweek: the caller's events on the days the screen draws (today-7 to today+1), by date and start time. */
    private static JsonElement myWeek(Db.Req r) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -7);
        String from = dayId(c);
        c.add(Calendar.DAY_OF_MONTH, 8);
        String to = dayId(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : db().t("event"))
            if (Db.str(e.get("_uid")).equals(r.uid) && !"1".equals(Db.str(e.get("draft"))) && dayId(e).compareTo(from) >= 0 && dayId(e).compareTo(to) <= 0) out.add(e);
        out.sort((a, b) -> dayId(a).equals(dayId(b)) ? Double.compare(Db.num(a.get("starttime")), Db.num(b.get("starttime"))) : dayId(a).compareTo(dayId(b)));
        JsonArray a = new JsonArray();
        for (JsonObject e : out) a.add(e.deepCopy());
        return a;
    }

    /**
     * event/seabyweekwithprivatepermission: a friend's week as his hide toward the caller lets him see it
     * (userPrivatePermission "1" with details, "2" colour only); "0" (不让他看日程) refuses it.
     */
    private static JsonElement friendWeek(Db.Req r) {
        String other = r.s("friendId");
        JsonObject link = link(other, r.uid);
        String hide = link == null ? "0" : Db.str(link.get("hide"));
        if (!hide.equals("1") && !hide.equals("2")) {
            JsonObject o = new JsonObject();
            o.addProperty("userPrivatePermission", "0");
            return o;
        }
        JsonObject o = weekPlans(r, other).getAsJsonObject();
        o.addProperty("userPrivatePermission", hide);
        return o;
    }

    /** event/seabymon: DayEvents for each day of the month that has events. */
    private static JsonElement dayEventsList(Db.Req r) {
        String month = toDay(r.s("dayEventId"));
        month = (month.isEmpty() ? Db.today() : month).substring(0, 6);
        List<String> days = new ArrayList<>();
        for (JsonObject e : db().t("event")) if (Db.str(e.get("_uid")).equals(r.uid) && dayId(e).startsWith(month) && !days.contains(dayId(e))) days.add(dayId(e));
        days.sort(String::compareTo);
        JsonArray a = new JsonArray();
        for (String d : days) a.add(dayEvents(r.uid, d));
        return a;
    }

    /** Days before this month need the paid history service, so their status is "0". */
    private static String historyStatus(Db.Req r, String day) {
        return day.substring(0, 6).compareTo(Db.today().substring(0, 6)) >= 0 || paid(r.uid, "searchService") ? "1" : "0";
    }

    /** event/queryEventMonthList: the days of the month with events (MonthTotalModel). */
    private static JsonElement monthDays(Db.Req r) {
        String day = toDay(r.s("date"));
        if (day.isEmpty()) day = Db.today();
        JsonObject o = new JsonObject();
        o.addProperty("status", historyStatus(r, day));
        JsonArray list = new JsonArray();
        for (String d : daysOf(r.uid, day.substring(0, 6))) {
            JsonObject m = new JsonObject();
            m.addProperty("year", d.substring(0, 4));
            m.addProperty("month", d.substring(4, 6));
            m.addProperty("day", d.substring(6));
            m.addProperty("date", d);
            m.addProperty("num", eventsOn(r.uid, d).size());
            list.add(m);
        }
        o.add("eventMonthList", list);
        return o;
    }

    private static List<String> daysOf(String uid, String month) {
        List<String> days = new ArrayList<>();
        for (JsonObject e : db().t("event")) if (Db.str(e.get("_uid")).equals(uid) && dayId(e).startsWith(month) && !days.contains(dayId(e))) days.add(dayId(e));
        days.sort(String::compareTo);
        return days;
    }

    /** event/queryEventSomeDay: one day's events (MonthDayTotalModel); no events answers "no data". */
    private static JsonElement someDay(Db.Req r) {
        String day = toDay(r.s("date"));
        if (day.isEmpty()) day = Db.today();
        List<JsonObject> evs = eventsOn(r.uid, day);
        if (evs.isEmpty()) throw new Db.Fail(Db.NO_DATA, "当天没有事件");
        JsonObject o = new JsonObject();
        o.addProperty("status", historyStatus(r, day));
        JsonArray list = new JsonArray();
        for (JsonObject e : evs) {
            JsonObject m = e.deepCopy();
            m.add("eventId", e.get("eventid"));
            m.add("eventName", e.get("eventname"));
            m.addProperty("timeDate", hm(Db.num(e.get("starttime"))) + "-" + hm(Db.num(e.get("endtime"))));
            list.add(m);
        }
        o.add("eventMonthList", list);
        return o;
    }


    /** event/addEvent, event/updateEvent: the event with its to-do items numbered so updBacklog can tick them. */
    private static JsonElement addEvent(Db.Req r) {
        JsonObject e;
        List<String> invited = new ArrayList<>();
        if (r.route.endsWith("updateEvent")) {
            e = db().byKey("event", r.s("id"));
            if (e == null || !Db.str(e.get("_uid")).equals(r.uid)) throw new Db.Fail(Db.ERROR, "事件不存在");
            invited = Db.ids(e.get("inviteEvent"));
            db().merge("event", e, r.p);
            e.remove("draft"); // a draft opened and saved on the edit screen becomes an event
        } else {
            JsonObject f = r.p.deepCopy();
            f.addProperty("status", "0");
            e = db().insert("event", f, r);
        }
        JsonElement list = e.get("backlogList");
        if (list != null && list.isJsonArray())
            for (JsonElement x : list.getAsJsonArray()) {
                if (!x.isJsonObject()) continue;
                JsonObject b = x.getAsJsonObject();
                if (Db.str(b.get("id")).isEmpty() || "0".equals(Db.str(b.get("id")))) b.addProperty("id", db().next());
                b.add("singleEventId", e.get("eventid"));
                b.addProperty("userId", r.uid);
                if (Db.str(b.get("backlogStatus")).isEmpty()) b.addProperty("backlogStatus", "0");
            }
        for (String to : Db.ids(e.get("inviteEvent"))) if (!invited.contains(to)) invite(r, e, to);
        return e;
    }

    /** A friend newly invited to an event: a pending invite (msg status "2") and its chat card ("7", InviteMessage). */
    private static void invite(Db.Req r, JsonObject e, String to) {
        JsonObject f = new JsonObject();
        f.add("eventId", e.get("eventid"));
        f.addProperty("targetId", to);
        f.addProperty("status", "2");
        JsonObject m = db().insert("msg", f, r);
        JsonObject card = new JsonObject();
        card.add("msgId", m.get("msgId"));
        card.addProperty("extraData", e.toString());
        Im.card(r.uid, to, "7", card);
    }

    /** event/onceEventDetails, event/inviteOnceEventDetails: the event with its invited friends as persons. */
    private static JsonElement withPersons(JsonElement found) {
        if (!found.isJsonObject()) return found;
        JsonObject e = found.getAsJsonObject().deepCopy();
        JsonArray persons = new JsonArray();
        for (String id : Db.ids(e.get("inviteEvent"))) {
            JsonObject u = db().byKey("user", id);
            if (u == null) continue;
            JsonObject p = new JsonObject();
            p.addProperty("friendId", id);
            p.add("userName", u.get("userName"));
            p.add("headImgUrl", u.get("headImgUrl"));
            persons.add(p);
        }
        e.add("persons", persons);
        return e;
    }

    /**
     * userinfo/filtrateuserevents: the caller's events (drafts left out), done (isOverdue 1, status "3")
     * or not (0), by name, type and level, one page (pageNum from 1) of pageSize, each with its "date".
     */
    private static JsonElement filterEvents(Db.Req r) {
        JsonArray all = db().run("list event q=eventName:eventname type=$eventType level=$eventLevel draft=!1 sort=day", r).getAsJsonArray();
        JsonArray out = new JsonArray();
        int size = (int) Db.num(r.p.get("pageSize")), from = size > 0 ? (Math.max(1, (int) Db.num(r.p.get("pageNum"))) - 1) * size : 0;
        int n = 0;
        for (JsonElement x : all) {
            JsonObject e = x.getAsJsonObject();
            if (!r.s("isOverdue").isEmpty() && "3".equals(Db.str(e.get("status"))) != "1".equals(r.s("isOverdue"))) continue;
            if (n++ < from || size > 0 && out.size() >= size) continue;
            String d = dayId(e);
            e.addProperty("date", d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6));
            out.add(e);
        }
        return out;
    }

    /**
     * userinfo/weeklyreport (StatisticModel2) from the caller's events, drafts left out: the share of each type
     * (sector a..h for types "0".."7"), the events of each of the last four weeks and of the last seven days, the
     * friends invited most, and the types with the most and the least time (hours).
     */
    private static JsonElement weeklyReport(Db.Req r) {
        JsonArray all = db().run("list event draft=!1 sort=day", r).getAsJsonArray();
        double[] count = new double[8], minutes = new double[8];
        Map<String, Integer> friends = new HashMap<>();
        for (JsonElement x : all) {
            JsonObject e = x.getAsJsonObject();
            int t = Math.min(7, Math.max(0, (int) Db.num(e.get("type"))));
            count[t]++;
            minutes[t] += Math.max(0, Db.num(e.get("endtime")) - Db.num(e.get("starttime")));
            for (String id : Db.ids(e.get("inviteEvent"))) friends.merge(id, 1, Integer::sum);
        }
        JsonObject o = new JsonObject(), sector = new JsonObject();
        for (int t = 0; t < 8; t++) sector.addProperty(String.valueOf((char) ('a' + t)), all.size() == 0 ? 0 : count[t] / all.size());
        o.add("sector", sector);
        JsonArray weeks = new JsonArray(), days = new JsonArray();
        Calendar c = cal(Db.today());
        c.add(Calendar.DAY_OF_MONTH, -27);
        for (int w = 0; w < 4; w++) {
            String from = dayId(c), label = String.format("%02d.%02d", c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            c.add(Calendar.DAY_OF_MONTH, 6);
            String to = dayId(c);
            int n = 0;
            for (JsonElement x : all) if (dayId(x.getAsJsonObject()).compareTo(from) >= 0 && dayId(x.getAsJsonObject()).compareTo(to) <= 0) n++;
            JsonObject row = new JsonObject();
            row.addProperty("totalEvents", n);
            row.addProperty("startDateAndEndDate", label + "-" + String.format("%02d.%02d", c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
            weeks.add(row);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        c = cal(Db.today());
        c.add(Calendar.DAY_OF_MONTH, -6);
        for (int d = 0; d < 7; d++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            int n = 0;
            for (JsonElement x : all) if (dayId(x.getAsJsonObject()).equals(dayId(c))) n++;
            JsonObject row = new JsonObject();
            row.addProperty("num", n);
            row.addProperty("date", String.format("%02d.%02d", c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
            days.add(row);
        }
        o.add("showWeekEventsNumList", weeks);
        o.add("frontSevenDays", days);
        JsonArray best = new JsonArray();
        friends.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(3).forEach(f -> {
            JsonObject u = db().byKey("user", f.getKey());
            if (u == null) return;
            JsonObject v = new JsonObject();
            v.add("userName", u.get("userName"));
            v.add("headImgUrl", u.get("headImgUrl"));
            best.add(v);
        });
        o.add("myBestFriends", best);
        List<Integer> used = new ArrayList<>();
        for (int t = 0; t < 8; t++) if (count[t] > 0) used.add(t);
        used.sort((a, b) -> Double.compare(minutes[b], minutes[a]));
        JsonArray max = new JsonArray(), min = new JsonArray();
        for (int i = 0; i < used.size() && i < 6; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("type", String.valueOf((char) ('a' + used.get(i))));
            m.addProperty("date", String.format("%.1f小时", minutes[used.get(i)] / 60));
            max.add(m);
            JsonObject n = new JsonObject();
            n.addProperty("type", String.valueOf((char) ('a' + used.get(used.size() - 1 - i))));
            n.addProperty("date", String.format("%.1f小时", minutes[used.get(used.size() - 1 - i)] / 60));
            min.add(n);
        }
        o.add("maxTypes", max);
        o.add("minTypes", min);
        return o;
    }

    /** event/updBacklog: ticks (or unticks) one to-do item of the caller's events. */
    private static JsonElement backlogDone(Db.Req r) {
        for (JsonObject e : db().t("event")) {
            JsonElement list = e.get("backlogList");
            if (!Db.str(e.get("_uid")).equals(r.uid) || list == null || !list.isJsonArray()) continue;
            for (JsonElement x : list.getAsJsonArray())
                if (x.isJsonObject() && Db.str(x.getAsJsonObject().get("id")).equals(r.s("id"))) {
                    JsonObject b = x.getAsJsonObject();
                    boolean done = "1".equals(Db.str(b.get("backlogStatus")));
                    b.addProperty("backlogStatus", done ? "0" : "1");
                    b.addProperty("finishTime", done ? "" : Db.time(System.currentTimeMillis()));
                    return b;
                }
        }
        throw new Db.Fail(Db.ERROR, "待办不存在");
    }

    /** event/checkSingleEventIsHistory: "1" when the day may be opened (not past, or the basic membership is paid). */
    private static JsonElement isHistory(Db.Req r) {
        String d = toDay(r.s("date"));
        return new JsonPrimitive(d.isEmpty() || d.compareTo(Db.today()) >= 0 || paid(r.uid, "basicMembersService") ? "1" : "0");
    }

    /** event/feedbackinvite: keeps the answer; accepting copies the inviter's event into the caller's schedule. */
    private static JsonElement answerInvite(Db.Req r) {
        JsonObject m = db().byKey("msg", r.s("msgId"));
        if (m == null) {
            JsonObject f = new JsonObject();
            f.add("msgId", r.p.get("msgId"));
            m = db().insert("msg", f, r);
        }
        m.addProperty("status", r.s("choose"));
        JsonObject e = db().byKey("event", r.s("eventId"));
        if ("1".equals(r.s("choose")) && e != null) {
            for (JsonObject x : db().t("event"))
                if (Db.str(x.get("_uid")).equals(r.uid) && Db.str(x.get("sourceEventId")).equals(r.s("eventId"))) return x;
            JsonObject f = e.deepCopy();
            f.remove("eventid");
            f.add("sourceEventId", e.get("eventid"));
            JsonObject from = db().byKey("user", Db.str(e.get("_uid")));
            f.addProperty("person", from == null ? "" : Db.str(from.get("userName")));
            return db().insert("event", f, r);
        }
        return m;
    }

    /**
     * community/dynamicHomePage (告知, post type "0") and communityDiscussion (讨论, "1"), newest first: the
     * tab's type "0" everyone's, "1" of the users the caller follows, "2" his own; isCheck "1" when he follows the author,
     * "2" on his own posts (no follow button); isPraise/isCriticism his own marks. A page number (dynamicHomePage's
     * pageNum, communityDiscussion's pageSum) gives that page of FEED_PAGE posts; without one, all.
     */
    private static final int FEED_PAGE = 10;

    private static JsonElement postFeed(Db.Req r, String kind) {
        Db.Opts joins = db().opts("post", new String[]{"+_uid:user", "+_uid:community"}, 0, false);
        JsonArray a = new JsonArray();
        for (int i = db().t("post").size() - 1; i >= 0; i--) {
            JsonObject p = db().t("post").get(i);
            String author = Db.str(p.get("_uid")), tab = r.s("type");
            if (!kind.equals(Db.str(p.get("type"))) || tab.equals("2") && !author.equals(r.uid) || tab.equals("1") && !follows(r.uid, author)) continue;
            JsonObject v = db().view(p, joins);
            v.addProperty("isCheck", author.equals(r.uid) ? "2" : follows(r.uid, author) ? "1" : "0");
            a.add(marks(v, r.uid, "post"));
        }
        String page = r.s(r.s("pageNum").isEmpty() ? "pageSum" : "pageNum");
        if (page.isEmpty()) return a;
        JsonArray onPage = new JsonArray();
        for (int i = (Integer.parseInt(page) - 1) * FEED_PAGE; i < Math.min(a.size(), Integer.parseInt(page) * FEED_PAGE); i++) onPage.add(a.get(i));
        return onPage;
    }

    private static boolean follows(String uid, String who) {
        for (JsonObject f : db().t("follow")) if (Db.str(f.get("_uid")).equals(uid) && Db.str(f.get("attentionId")).equals(who)) return true;
        return false;
    }

    /**
     * community/queryFansList (fans) and queryAttentionList: who follows the caller, or whom he follows, each row the
     * other's id (attentionId) with his user and community records and isCheck "1" when the caller follows him;
     * type "0" lists those with a community account (position and unit, who post 动态), "1" those without.
     */
    private static JsonElement fans(Db.Req r, boolean fans) {
        String them = fans ? "_uid" : "attentionId";
        Db.Opts joins = db().opts("follow", new String[]{"+" + them + ":user", "+" + them + ":community"}, 0, false);
        JsonArray a = new JsonArray();
        for (JsonObject f : db().t("follow")) {
            String who = Db.str(f.get(them)), type = r.s("type");
            if (!Db.str(f.get(fans ? "attentionId" : "_uid")).equals(r.uid) || !type.isEmpty() && type.equals("0") != (db().byKey("community", who) != null)) continue;
            JsonObject v = db().view(f, joins);
            v.addProperty("attentionId", who);
            v.addProperty("isCheck", follows(r.uid, who) ? "1" : "0");
            a.add(v);
        }
        return a;
    }

    /**
     * community/singleOperation by state: "2" follow and "3" unfollow the author, "0" remove a fan,
     * "4" toggle the caller's praise and "6" his criticism of a post (type "1") or comment (type "0"), "8" comment.
     */
    private static JsonElement postAction(Db.Req r) {
        String state = r.s("state"), who = r.s("attentionId");
        String table = "0".equals(r.s("type")) ? "comment" : "post";
        switch (state) {
            case "2":
                if (who.equals(r.uid)) throw new Db.Fail(Db.ERROR, "不能关注自己");
                db().t("follow").removeIf(f -> Db.str(f.get("_uid")).equals(r.uid) && Db.str(f.get("attentionId")).equals(who));
                JsonObject fo = new JsonObject();
                fo.addProperty("attentionId", who);
                fo.addProperty("isCheck", "1");
                return db().insert("follow", fo, r);
            case "3":
                db().t("follow").removeIf(x -> Db.str(x.get("_uid")).equals(r.uid) && Db.str(x.get("attentionId")).equals(who));
                return JsonNull.INSTANCE;
            case "0":
                db().t("follow").removeIf(x -> Db.str(x.get("_uid")).equals(who) && Db.str(x.get("attentionId")).equals(r.uid));
                return JsonNull.INSTANCE;
            case "4": case "6": { // a mark given takes back the caller's other one
                String kind = state.equals("4") ? "praise" : "criticism", other = state.equals("4") ? "criticism" : "praise";
                JsonObject target = table.equals("post") ? db().byKey("post", r.s("msgId")) : db().byKey("comment", r.s("msgId"));
                if (target == null) throw new Db.Fail(Db.ERROR, "内容不存在");
                if (!unmark(target, r.uid, table, kind)) {
                    JsonObject m = new JsonObject();
                    m.add("msgId", r.p.get("msgId"));
                    m.addProperty("kind", table + kind);
                    db().insert("mark", m, r);
                    unmark(target, r.uid, table, other);
                    target.addProperty(kind + "Num", String.valueOf((int) Db.num(target.get(kind + "Num")) + 1));
                }
                return marks(target.deepCopy(), r.uid, table);
            }
            case "8": {
                JsonObject post = db().byKey("post", r.s("msgId"));
                JsonObject f = r.p.deepCopy();
                f.addProperty("praiseNum", "0");
                f.addProperty("criticismNum", "0");
                f.addProperty("isPraise", "0");
                f.addProperty("isCriticism", "0");
                String answered = table.equals("comment") ? who : ""; // type "1" comments on the post, "0" replies to someone
                f.addProperty("soundCommentUserId", answered);
                f.add("postId", r.p.get("msgId")); // the comment's own id is its msgId
                JsonObject to = db().byKey("user", answered);
                f.addProperty("soundCommentUserName", to == null ? "" : Db.str(to.get("userName")));
                JsonObject c = db().insert("comment", f, r);
                if (post != null) post.addProperty("commentCount", String.valueOf((int) Db.num(post.get("commentCount")) + 1));
                return c;
            }
            default:
                throw new Db.Fail(Db.ERROR, "未知操作");
        }
    }

    /** Takes back the user's mark of this kind ("praise", "criticism") on the post or comment, and its count; true if he had one. */
    private static boolean unmark(JsonObject target, String uid, String table, String kind) {
        String id = Db.str(target.get("msgId"));
        boolean had = db().t("mark").removeIf(x -> isMark(x, uid, id, table + kind));
        if (had) target.addProperty(kind + "Num", String.valueOf((int) Db.num(target.get(kind + "Num")) - 1));
        return had;
    }

    private static boolean isMark(JsonObject m, String uid, String msgId, String kind) {
        return Db.str(m.get("_uid")).equals(uid) && Db.str(m.get("msgId")).equals(msgId) && Db.str(m.get("kind")).equals(kind);
    }

    /** The post's or comment's view with isPraise and isCriticism of the given user's own marks. */
    private static JsonObject marks(JsonObject v, String uid, String table) {
        String id = Db.str(v.get("msgId"));
        for (String kind : new String[]{"praise", "criticism"}) {
            boolean on = false;
            for (JsonObject m : db().t("mark")) on |= isMark(m, uid, id, table + kind);
            v.addProperty(kind.equals("praise") ? "isPraise" : "isCriticism", on ? "1" : "0");
        }
        return v;
    }

    private static JsonElement groupJoin(Db.Req r, List<String> ids) {
        for (String id : ids) {
            boolean in = false;
            for (JsonObject m : db().t("gmember")) in |= Db.str(m.get("groupId")).equals(r.s("groupId")) && Db.str(m.get("userId")).equals(id);
            if (in) continue;
            JsonObject f = new JsonObject();
            f.add("groupId", r.p.get("groupId"));
            f.addProperty("userId", id);
            f.addProperty("role", "3");
            db().insert("gmember", f, r);
        }
        return JsonNull.INSTANCE;
    }

    /** group/creategroup: a new team with the caller as its creator and the chosen friends as members. */
    private static JsonElement groupCreate(Db.Req r) {
        JsonObject g = new JsonObject();
        g.add("groupName", r.p.get("groupName"));
        g.addProperty("groupNature", "7"); // 其他, until the creator picks one in 管理团队
        g.addProperty("groupUnit", "");
        g.addProperty("groupPresentation", "");
        JsonObject rec = db().insert("group", g, r);
        r.p.add("groupId", rec.get("groupId"));
        JsonObject m = new JsonObject();
        m.add("groupId", rec.get("groupId"));
        m.addProperty("userId", r.uid);
        m.addProperty("role", "1");
        db().insert("gmember", m, r);
        groupJoin(r, Db.ids(r.p.get("membersId")));
        return rec;
    }

    /**
     * backer/changebacker: the friend becomes the caller's backer, and is asked through IM with a
     * support card (msgType "1", AddBackerMessage) whose msg record waits for his answer (status "2").
     */
    private static JsonElement changeBacker(Db.Req r) {
        if (db().byKey("user", r.s("friendId")) == null) throw new Db.Fail(Db.ERROR, "用户不存在");
        db().byKey("user", r.uid).add("backerId", r.p.get("friendId"));
        JsonObject m = new JsonObject();
        m.addProperty("kind", "backer");
        m.addProperty("status", "2");
        m.add("receiverId", r.p.get("friendId"));
        JsonObject card = new JsonObject();
        card.add("msgId", db().insert("msg", m, r).get("msgId"));
        Im.card(r.uid, r.s("friendId"), "1", card);
        return JsonNull.INSTANCE;
    }

    /**
     * group/getmygroupinfo (GroupInformationModel): the team, the caller's role (2 creator, 1 manager,
     * 0 member) and its members as contacts.
     */
    private static JsonElement groupInfo(Db.Req r) {
        JsonObject g = db().byKey("group", r.s("groupId"));
        if (g == null) throw new Db.Fail(Db.NO_DATA, "团队不存在");
        JsonObject o = g.deepCopy();
        JsonArray members = new JsonArray();
        o.addProperty("role", 0);
        for (JsonObject m : db().t("gmember")) {
            if (!Db.str(m.get("groupId")).equals(r.s("groupId"))) continue;
            String id = Db.str(m.get("userId")), role = Db.str(m.get("role"));
            if (id.equals(r.uid)) o.addProperty("role", "1".equals(role) ? 2 : "2".equals(role) ? 1 : 0);
            JsonObject u = db().byKey("user", id), c = new JsonObject();
            c.addProperty("userId", id);
            c.addProperty("friendId", id);
            if (u != null) for (String k : new String[]{"userName", "headImgUrl", "gender", "userCode"}) c.add(k, u.get(k));
            members.add(c);
        }
        o.addProperty("membersNum", String.valueOf(members.size()));
        o.add("membersInfo", members);
        return o;
    }

    /** group/breakgroup: the team and every member's row of it go, so no one's list shows it. */
    private static JsonElement groupBreak(Db.Req r) {
        db().t("gmember").removeIf(m -> Db.str(m.get("groupId")).equals(r.s("groupId")));
        return db().run("del group", r);
    }

    /**
     * group/addmanager ("2"), removemanager ("3"), groupmakeover ("1"): the role in this team of the member
     * the param names; a new creator makes the one before him a member.
     */
    private static JsonElement groupRole(Db.Req r, String param, String role) {
        JsonObject hit = null;
        for (JsonObject m : db().t("gmember"))
            if (Db.str(m.get("groupId")).equals(r.s("groupId")) && Db.str(m.get("userId")).equals(r.s(param))) hit = m;
        if (hit == null) throw new Db.Fail(Db.ERROR, "记录不存在");
        if (role.equals("1"))
            for (JsonObject m : db().t("gmember"))
                if (Db.str(m.get("groupId")).equals(r.s("groupId")) && "1".equals(Db.str(m.get("role")))) m.addProperty("role", "3");
        hit.addProperty("role", role);
        return hit;
    }

    /** group/respondapply: "1" admits the applicant, anything else declines. */
    private static JsonElement groupAnswer(Db.Req r) {
        JsonObject m = db().byKey("gmsg", r.s("groupMsgId"));
        if (m == null) throw new Db.Fail(Db.ERROR, "申请不存在");
        boolean yes = "1".equals(r.s("choose"));
        m.addProperty("processState", yes ? "1" : "2");
        if (yes) {
            List<String> one = new ArrayList<>();
            one.add(Db.str(m.get("applicantId")));
            groupJoin(r, one);
        }
        return m;
    }

    /**
     * organization/organizationList (OrganizationModel): the team's week, Monday first (dayList1..7),
     * one block per member event of that day: minutes from midnight, level = how many of the day's
     * member events overlap it.
     */
    private static JsonElement teamWeek(Db.Req r) {
        String day = toDay(r.s("dayEventId"));
        Calendar c = cal(day.isEmpty() ? Db.today() : day);
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        JsonObject o = new JsonObject();
        for (int i = 1; i <= 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            List<JsonObject> events = new ArrayList<>();
            Map<JsonObject, JsonObject> owner = new HashMap<>();
            for (JsonObject m : db().t("member")) {
                if (!Db.str(m.get("teamId")).equals(r.s("teamId"))) continue;
                JsonObject u = db().byKey("user", Db.str(m.get("userId")));
                for (JsonObject e : eventsOn(Db.str(m.get("userId")), dayId(c))) {
                    events.add(e);
                    owner.put(e, friendView(r.uid, u));
                }
            }
            JsonArray blocks = new JsonArray();
            for (JsonObject e : events) {
                double from = Db.num(e.get("starttime")), to = Db.num(e.get("endtime"));
                int level = 0;
                for (JsonObject x : events) if (Db.num(x.get("starttime")) < to && Db.num(x.get("endtime")) > from) level++;
                JsonObject b = new JsonObject(), one = new JsonObject();
                JsonArray people = new JsonArray(), singles = new JsonArray();
                people.add(owner.get(e));
                one.addProperty("startTime", String.valueOf((int) from)); // minutes of the day, as the day's detail reads them
                one.addProperty("endTime", String.valueOf((int) to));
                one.add("eventName", e.get("eventname"));
                one.addProperty("flag", Db.str(e.get("status")));
                one.addProperty("type", Db.str(e.get("type")));
                one.add("accountList", people);
                singles.add(one);
                b.addProperty("startTime", (int) from);
                b.addProperty("endTime", (int) to);
                b.addProperty("level", level);
                b.add("singEventName", e.get("eventname"));
                b.addProperty("titleTime", hm(from) + "-" + hm(to));
                b.add("personVoList", people);
                b.add("singleEventArrayList", singles);
                blocks.add(b);
            }
            o.add("dayList" + i, blocks);
        }
        return o;
    }
}
