// Stand-in for the app's backend: the store side (opening a store, its team and permissions,
// stock in and out) and the money side (orders that are never paid, the wallet).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

final class Shop {
    /** The store permissions by position, as the store screens read organization/checkJud. */
    private static final String[] JUD = {"入库", "投料", "库存", "出库", "价格", "营业状态", "商品", "生产", "检测", "管理", "权限", "出收货历史"};
    private static final String[][] PROVINCES = {
        {"北京市", "北京市"}, {"天津市", "天津市"}, {"河北省", "石家庄市"}, {"山西省", "太原市"}, {"内蒙古自治区", "呼和浩特市"},
        {"辽宁省", "沈阳市"}, {"吉林省", "长春市"}, {"黑龙江省", "哈尔滨市"}, {"上海市", "上海市"}, {"江苏省", "南京市"},
        {"浙江省", "杭州市"}, {"安徽省", "合肥市"}, {"福建省", "福州市"}, {"江西省", "南昌市"}, {"山东省", "济南市"},
        {"河南省", "郑州市"}, {"湖北省", "武汉市"}, {"湖南省", "长沙市"}, {"广东省", "广州市"}, {"广西壮族自治区", "南宁市"},
        {"海南省", "海口市"}, {"重庆市", "重庆市"}, {"四川省", "成都市"}, {"贵州省", "贵阳市"}, {"云南省", "昆明市"},
        {"西藏自治区", "拉萨市"}, {"陕西省", "西安市"}, {"甘肃省", "兰州市"}, {"青海省", "西宁市"}, {"宁夏回族自治区", "银川市"},
        {"新疆维吾尔自治区", "乌鲁木齐市"}, {"香港特别行政区", "香港"}, {"澳门特别行政区", "澳门"}, {"台湾省", "台北市"}};

    /** The workbench shortcuts (store/homePagePicture) by the id the store home opens: id, name. */
    private static final String[][] TOOLS = {
        {"1", "入库"}, {"2", "出库"}, {"3", "库存"}, {"10", "盘点库存"}, {"9", "商品转换"}, {"8", "投料"}, {"7", "交易记录"}, {"5", "团队通知"}};

    private Shop() {}

    /** The wallet's RSA key pair: the app encrypts wallet passwords with its public key, given as manage.wallet.publicKey. */
    private static KeyPair walletKey;

    static synchronized String walletPublicKey() {
        try {
            if (walletKey == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                walletKey = g.generateKeyPair();
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(walletKey.getPublic().getEncoded());
    }

    /** A wallet password as the app sends it (RSA/ECB/PKCS1Padding blocks, Base64), decrypted. */
    private static String walletPlain(String sent) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, walletKey.getPrivate());
            byte[] in = Base64.getDecoder().decode(sent);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < in.length; off += 128) {
                byte[] block = c.doFinal(in, off, Math.min(128, in.length - off));
                out.write(block, 0, block.length);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Db.Fail(Db.ERROR, "密码格式错误");
        }
    }

    private static Db db() { return BackendServer.db; }

    static JsonElement call(String fn, Db.Req r) {
        switch (fn) {
            case "openStore": return openStore(r);
            case "myStore": return myStore(r);
            case "storeStatus": return status(storeOf(r.uid) != null);
            case "closeStore": return closeStore(r);
            case "teamPage": return teamPage(r);
            case "jud": return jud(r);
            case "addMember": return addMember(r);
            case "removeMember":
                for (String id : Db.ids(r.p.get("memberId"))) db().t("member").remove(member(r.s("teamId"), id));
                return members(r.s("teamId"));
            case "nameCard": return nameCard(r);
            case "stockIn": return stockIn(r);
            case "stockOut": return stockOut(r);
            case "stockCheck": return stockCheck(r);
            case "goodsGroups": return Warehouse.goodsGroups(r);
            case "checkStock": return Warehouse.checkStock(r);
            case "stockList": return Warehouse.stockList(r);
            case "receivingInfo": return Warehouse.receivingInfo(r);
            case "history": return Warehouse.history(r);
            case "receivingRecord": return Warehouse.receivingRecord(r);
            case "shipmentRecord": return Warehouse.shipmentRecord(r);
            case "backData": return Warehouse.backData(r);
            case "bills": return Warehouse.bills(r);
            case "billDetail": return Warehouse.billDetail(r);
            case "monthBill": return Warehouse.monthBill(r);
            case "conversionInfo": return Warehouse.conversionInfo(r);
            case "conversionBatches": return Warehouse.conversionBatches(r);
            case "receiveByCode": return Warehouse.receiveByCode(r);
            case "feedback": return Warehouse.feedback(r);
            case "detailsList": return Warehouse.detailsList(r);
            case "detailsInfo": return Warehouse.detailsInfo(r);
            case "goodsMoves": return Warehouse.goodsMoves(r);
            case "shareDetails": return Warehouse.shareDetails(r);
            case "warningLine": return warningLine(r);
            case "workbench": return workbench(r);
            case "certification": return certification(r);
            case "tools": {
                JsonArray a = new JsonArray();
                for (String[] t : TOOLS) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", t[0]);
                    o.addProperty("pictureName", t[1]);
                    o.addProperty("pictureAddress", "");
                    a.add(o);
                }
                return a;
            }
            case "manageGoods": return manageGoods(r);
            case "goodsListSize": return goodsListSize(r);
            case "goodsInfo": return goodsInfo(r);
            case "warningList": return warningList(r);
            case "accountInfo": { // discover/accountInfo: the user with his community identity; baseVIP "1" once his membership is paid; his counters (textList)
                JsonObject u = db().run("get user k=userId>id +id:community", r).getAsJsonObject();
                u.addProperty("baseVIP", Special.paid(Db.str(u.get("id")), "basicMembersService") ? "1" : "0");
                u.add("textList", Discover.counters(Db.str(u.get("id"))));
                return u;
            }
            case "goodsTabs": return goodsTabs(r);
            case "goodsTypes": return goodsTypes(r);
            case "addGoods": return addGoods(r);
            case "conversionCandidates": return conversionCandidates(r);
            case "conversionTargets": return conversionTargets(r);
            case "conversionBatchInfo": return conversionBatchInfo(r);
            case "convertGoods": return convertGoods(r);
            case "productSale": return productSale(r);
            case "provinces": return provinces(null);
            case "cities": return provinces(r.s("province"));
            case "years": return years();
            case "payWx": return payOrder(r, true);
            case "payAli": return payOrder(r, false);
            case "unpaid": return unpaid(r);
            case "serviceOrders": return serviceOrders(r);
            case "heldCoupons": {
                JsonArray held = coupons(r.uid, r.s("couponType"));
                return r.route.endsWith("count") ? new JsonPrimitive(held.size()) : held;
            }
            case "commerceVip": return commerceVip(r);
            case "walletRecords": case "walletRecord": case "walletContacts": return WalletRecords.call(fn, r);
            case "serviceOpen":
                if (r.route.endsWith("tryVip")) throw new Db.Fail(Db.ERROR, "暂无试用资格");
                return new JsonPrimitive(Special.paid(r.uid, service(r)) ? "1" : "0");
            case "wallet": return wallet(r);
            case "walletSet": return status(db().byKey("user", r.uid).has("_walletPassword"));
            case "walletPassword": return walletPassword(r);
            case "withdraw": return withdraw(r);
            default: return Make.call(fn, r);
        }
    }

    private static JsonObject status(boolean yes) {
        JsonObject o = new JsonObject();
        o.addProperty("status", yes ? "1" : "0");
        return o;
    }

    // ---------------------------------------------------------------- store

    private static JsonObject ownStore(String uid) {
        for (JsonObject s : db().t("store")) if (Db.str(s.get("_uid")).equals(uid)) return s;
        return null;
    }

    /** The store the user works in: his own, or the one whose team he was added to. */
    static JsonObject storeOf(String uid) {
        if (ownStore(uid) != null) return ownStore(uid);
        for (JsonObject m : db().t("member"))
            if (Db.str(m.get("userId")).equals(uid)) return db().byKey("store", Db.str(m.get("storeId")));
        return null;
    }

    /** store/uploadAppRoveInfoNew: the certification opens the caller's store, its team, and makes him its administrator. */
    private static JsonElement openStore(Db.Req r) {
        String open = "", close = ""; // the store's hours: the open days' earliest opening and latest closing
        for (JsonElement x : list(r, "workTime")) {
            JsonObject d = x.getAsJsonObject();
            String o = Db.str(d.get("openTime")), e = Db.str(d.get("endTime"));
            if (!"1".equals(Db.str(d.get("isOpen"))) || o.isEmpty() || e.isEmpty()) continue;
            if (open.isEmpty() || o.compareTo(open) < 0) open = o;
            if (e.compareTo(close) > 0) close = e;
        }
        if (!open.isEmpty()) {
            r.p.addProperty("openStoreHours", open);
            r.p.addProperty("closeStoreHours", close);
        }
        JsonObject s = ownStore(r.uid);
        if (s != null) {
            db().merge("store", s, r.p);
            return s;
        }
        JsonObject f = r.p.deepCopy();
        f.addProperty("status", "1");
        f.addProperty("auditStatus", "1");
        s = db().insert("store", f, r);
        s.addProperty("teamId", Db.str(s.get("storeId")));
        JsonObject team = new JsonObject();
        team.add("teamId", s.get("storeId"));
        team.add("storeId", s.get("storeId"));
        team.add("teamName", s.get("storeName"));
        team.add("teamLogo", s.get("storeLogo"));
        db().insert("team", team, r);
        JsonObject m = new JsonObject();
        m.add("teamId", s.get("storeId"));
        m.add("storeId", s.get("storeId"));
        m.addProperty("userId", r.uid);
        m.addProperty("level", "1");
        m.addProperty("userLevel", "1");
        db().insert("member", m, r);
        db().byKey("user", r.uid).addProperty("level", "2");
        return s;
    }

    /** store/queryStoreInfoNew, store/querystoreinfo: ShopStoreModel; storeSign "1" with a store, "2" without. */
    private static JsonElement myStore(Db.Req r) {
        JsonObject u = db().byKey("user", r.uid);
        JsonObject o = new JsonObject();
        JsonObject acc = new JsonObject();
        acc.add("userName", u.get("userName"));
        acc.add("headImgUrl", u.get("headImgUrl"));
        acc.add("level", u.get("level"));
        acc.addProperty("balance", Db.str(new JsonPrimitive(balance(r.uid))));
        o.add("account", acc);
        JsonObject s = storeOf(r.uid);
        o.addProperty("storeSign", s == null ? "2" : "1");
        o.addProperty("disposeStatus", s == null ? "0" : "2");
        if (s != null) {
            JsonObject info = s.deepCopy();
            int members = 0;
            for (JsonObject m : db().t("member")) if (Db.str(m.get("storeId")).equals(Db.str(s.get("storeId")))) members++;
            info.addProperty("teamMebNum", String.valueOf(members));
            info.addProperty("storeNum", "1");
            info.addProperty("businessHouse", Db.str(s.get("openStoreHours")) + "-" + Db.str(s.get("closeStoreHours")));
            info.addProperty("businessScopeString", Db.str(s.get("businessScopeStore")).replaceAll(",$", ""));
            o.add("storeInfo", info);
        }
        return o;
    }

    /**
     * store/enterpriseCertification: what the certification submitted, with the ID card fields as idCardInfo;
     * store/checkAppRoveInfo: status "1" lets the owner certify again, "2" refuses anyone else.
     */
    private static JsonElement certification(Db.Req r) {
        JsonObject s = db().byKey("store", r.s("storeId"));
        if (s == null) throw new Db.Fail(Db.NO_DATA, "暂无数据");
        JsonObject o = s.deepCopy(), id = new JsonObject();
        if (r.route.endsWith("checkAppRoveInfo")) {
            o.addProperty("status", Db.str(s.get("_uid")).equals(r.uid) ? "1" : "2");
            return o;
        }
        for (String k : new String[]{"idCardCopy", "idCardName", "idCardNational", "idCardNumber", "idCardValidTime"}) id.add(k, s.get(k));
        o.add("idCardInfo", id);
        o.add("disposeStatus", s.get("auditStatus"));
        o.add("e_mail", s.get("contactEmail"));
        o.add("cityCode", s.get("bankAddressCode"));
        o.add("billingInfos", s.get("billingInfo"));
        return o;
    }

    // ---------------------------------------------------------------- payments and wallet

    /**
     * Creates an unpaid order. WeChat answers the wxPayModel fields (tradeNo and a prepay id equal
     * to it; no merchant account, so appid/partnerid/sign stay empty); Alipay answers an order string.
     */
    private static JsonElement payOrder(Db.Req r, boolean wx) {
        JsonObject f = r.p.deepCopy();
        String no = "T" + System.currentTimeMillis() + db().next();
        f.addProperty("tradeNo", no);
        f.addProperty("orderNumber", no);
        f.addProperty("paid", "0");
        f.addProperty("status", "0");
        f.addProperty("service", service(r));
        for (JsonElement c : coupons(r.uid, null))
            if (Db.str(c.getAsJsonObject().get("discountUserId")).equals(r.s("discountUserId")))
                f.addProperty("paymentAmount", Db.str(new JsonPrimitive(Db.num(f.get("paymentAmount")) - Db.num(c.getAsJsonObject().get("couponMoney")))));
        f.addProperty("amount", Db.str(f.has("paymentAmount") ? f.get("paymentAmount") : r.p.get("accountMoney")));
        f.addProperty("payChannel", wx ? "微信支付" : "支付宝支付");
        db().insert("order", f, r);
        // Alipay's own app-payment order strings are signed and carry app_id, method, charset,
        // timestamp, version and a biz_content that holds out_trade_no, total_amount and subject,
        // while this stub returns only those three fields, as plain top-level pairs and with no
        // signature.
        if (!wx) return new JsonPrimitive("out_trade_no=" + no + "&total_amount=" + Db.str(f.get("amount")) + "&subject=" + r.s("orderTitle"));
        JsonObject o = new JsonObject();
        o.addProperty("tradeNo", no);
        o.addProperty("prepayid", no);
        o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("appid", "");
        o.addProperty("partnerid", "");
        o.addProperty("sign", "");
        return o;
    }

    private static String service(Db.Req r) {
        if (r.route.contains("wallet/")) return "recharge";
        if (r.route.contains("friendservice")) return "friendService";
        if (r.route.contains("storeep")) return "storeService";
        switch (r.s("serviceId")) {
            case "1": return "friendService";
            case "2": return "searchService";
            case "3": return "annualReportingService";
            case "4": return "backupService";
            case "5": return "storeService";
            case "7": return "basicMembersService";
            default: return r.s("serviceId");
        }
    }

    /**
     * pay/searchorders: the caller's paid orders of the single services (serviceId 1 to 4), each with
     * the channel it was ordered by and its time in seconds (payTime, stamped when paid).
     */
    private static JsonElement serviceOrders(Db.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject o : db().t("order"))
            if (Db.str(o.get("_uid")).equals(r.uid) && Db.str(o.get("serviceId")).matches("[1-4]") && "1".equals(Db.str(o.get("paid")))) a.add(o);
        return a;
    }

    /**
     * The coupons the user holds (app/getuserdiscountlist, of a service when serviceId is given): the
     * coupon of each activity notice (seed "inform" with a couponMoney), one each, until a paid order
     * uses it up (its discountUserId): an unpaid order keeps it held, and a cancelled one frees it.
     */
    private static JsonArray coupons(String uid, String serviceId) {
        JsonArray a = new JsonArray();
        for (JsonObject n : db().t("inform")) {
            String id = Db.str(n.get("activityId")) + "-" + uid;
            if (!n.has("couponMoney") || serviceId != null && !Db.str(n.get("serviceId")).equals(serviceId) || spent(uid, id)) continue;
            JsonObject c = n.deepCopy();
            c.addProperty("discountUserId", id);
            a.add(c);
        }
        return a;
    }

    private static boolean spent(String uid, String couponId) {
        for (JsonObject o : db().t("order"))
            if (Db.str(o.get("_uid")).equals(uid) && "1".equals(Db.str(o.get("paid"))) && Db.str(o.get("discountUserId")).equals(couponId)) return true;
        return false;
    }

    /**
     * store/getstorecommerceVIP: the merchant VIP's prices and privileges, and the caller's store as
     * its card (StoreList: the logo as imageUrl, the certified kind businessScope as type, the days
     * left of its paid merchant VIP orders as remainingTime).
     */
    private static JsonElement commerceVip(Db.Req r) {
        JsonObject o = db().run("obj status=~0 priceList=list:vipprice,all,kind=commerce privilegeList=list:privilege,all,kind=commerce", r).getAsJsonObject();
        JsonArray stores = new JsonArray();
        JsonObject s = ownStore(r.uid);
        if (s != null) {
            long end = 0;
            for (JsonObject p : db().t("order"))
                if (Db.str(p.get("_uid")).equals(r.uid) && "storeService".equals(Db.str(p.get("service"))) && "1".equals(Db.str(p.get("paid"))))
                    end = Math.max(end, (long) Db.num(p.get("payTime"))) + 86400L * ("year".equals(Db.str(p.get("serviceType"))) ? 365 : "quarter".equals(Db.str(p.get("serviceType"))) ? 90 : 30);
            JsonObject c = s.deepCopy();
            c.add("imageUrl", s.get("storeLogo"));
            c.add("type", s.get("businessScope"));
            c.addProperty("remainingTime", String.valueOf(Math.max(0, (end - System.currentTimeMillis() / 1000 + 86399) / 86400)));
            stores.add(c);
        }
        o.add("storeList", stores);
        return o;
    }

    /** pay/payinfoverify, pay/checkOrderNumber, offline pay checks: this stand-in never sees a payment arrive. */
    private static JsonElement unpaid(Db.Req r) {
        String no = r.s("id").isEmpty() ? r.s("orderNumber") : r.s("id");
        for (JsonObject o : db().t("order"))
            if (Db.str(o.get("tradeNo")).equals(no)) throw new Db.Fail(Db.ERROR, "订单未支付");
        throw new Db.Fail(Db.ERROR, "订单不存在");
    }

    static double balance(String uid) {
        double b = 0;
        for (JsonObject o : db().t("walletlog")) if (Db.str(o.get("_uid")).equals(uid)) b += Db.num(o.get("money"));
        return b;
    }

    /** wallet/loginWallet: WalletModel with the balance of the records and the added bank cards. */
    private static JsonElement wallet(Db.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("balance", Db.str(new JsonPrimitive(balance(r.uid))));
        o.addProperty("putoutmoney", Db.str(new JsonPrimitive(balance(r.uid))));
        JsonArray cards = new JsonArray();
        for (JsonObject c : db().t("bankcard")) if (Db.str(c.get("_uid")).equals(r.uid)) cards.add(c);
        o.add("bankCardList", cards);
        return o;
    }

    /** wallet/operationCheck and wallet/updateWalletPassword compare with the password set before. */
    private static JsonElement walletPassword(Db.Req r) {
        JsonObject u = db().byKey("user", r.uid);
        String set = u.has("_walletPassword") ? Db.str(u.get("_walletPassword")) : null;
        if (set == null) throw new Db.Fail(Db.ERROR, "请先设置钱包密码");
        String given = r.p.has("oldPassword") ? r.s("oldPassword") : r.s("walletPassword");
        if (!walletPlain(set).equals(walletPlain(given))) throw new Db.Fail(Db.ERROR, "密码错误");
        if (r.p.has("newPassword")) u.addProperty("_walletPassword", r.s("newPassword"));
        return JsonNull.INSTANCE;
    }

    /** wallet/aliwithdraw, wallet/bankWithdrawDeposit: only what the balance holds can go out. */
    private static JsonElement withdraw(Db.Req r) {
        double amount = Db.num(r.p.has("money") ? r.p.get("money") : r.p.get("paymentAmount"));
        if (amount <= 0) throw new Db.Fail(Db.ERROR, "金额不正确");
        if (amount > balance(r.uid)) throw new Db.Fail(Db.ERROR, "余额不足");
        JsonObject f = r.p.deepCopy();
        f.addProperty("money", -amount);
        f.addProperty("type", "2");
        f.addProperty("status", "1");
        long now = System.currentTimeMillis();
        f.addProperty("startDate", Db.time(now));
        f.addProperty("endDate", Db.time(now + 24 * 3600 * 1000L));
        JsonObject card = db().byKey("bankcard", r.s("bankId"));
        f.addProperty("bankName", card == null ? "支付宝" : Db.str(card.get(card.has("bankName") ? "bankName" : "bankNameStorage")));
        f.addProperty("orderNumber", "W" + now + db().next());
        JsonObject rec = db().insert("walletlog", f, r);
        JsonObject o = rec.deepCopy();
        o.addProperty("balance", Db.str(new JsonPrimitive(balance(r.uid))));
        return o;
    }

    /** store/logoutStore: closes the caller's store with its team. */
    private static JsonElement closeStore(Db.Req r) {
        JsonObject s = ownStore(r.uid);
        if (s == null) throw new Db.Fail(Db.ERROR, "暂无店铺");
        String id = Db.str(s.get("storeId"));
        db().t("store").remove(s);
        db().t("team").removeIf(t -> Db.str(t.get("teamId")).equals(id));
        db().t("member").removeIf(m -> Db.str(m.get("storeId")).equals(id));
        return JsonNull.INSTANCE;
    }

    private static JsonObject member(String teamId, String uid) {
        for (JsonObject m : db().t("member")) if (Db.str(m.get("teamId")).equals(teamId) && Db.str(m.get("userId")).equals(uid)) return m;
        return null;
    }

    private static JsonArray members(String teamId) {
        JsonArray a = new JsonArray();
        for (JsonObject m : db().t("member")) {
            if (!Db.str(m.get("teamId")).equals(teamId)) continue;
            JsonObject v = Special.friendView(m.get("_uid").getAsString(), db().byKey("user", Db.str(m.get("userId"))));
            for (String k : new String[]{"level", "userLevel", "remark", "userRemark", "jurisdictions"}) if (m.has(k)) v.add(k, m.get(k));
            v.add("title", m.get("level"));
            v.add("name", v.get("userName"));
            a.add(v);
        }
        return a;
    }

    /** organization/queryteammainpage (ManagementModel) and organization/getteamdetial (NewManageDetailModel). */
    private static JsonElement teamPage(Db.Req r) {
        JsonObject s = r.p.has("storeId") ? db().byKey("store", r.s("storeId")) : storeOf(r.uid);
        if (s == null) throw new Db.Fail(Db.NO_DATA, "暂无店铺");
        String teamId = Db.str(s.get("storeId"));
        JsonObject me = member(teamId, r.uid);
        JsonArray all = members(teamId), managers = new JsonArray();
        for (JsonElement m : all) if (!"3".equals(Db.str(m.getAsJsonObject().get("level"))) && !"0".equals(Db.str(m.getAsJsonObject().get("level")))) managers.add(m);
        JsonObject team = db().byKey("team", teamId).deepCopy();
        for (String k : new String[]{"openStoreHours", "closeStoreHours", "storePicture", "businessScope", "storeName", "status"}) team.add(k, s.get(k));
        JsonObject o = team.deepCopy();
        o.addProperty("flag", me != null && !"3".equals(Db.str(me.get("level"))) ? "1" : "0");
        o.add("teamInfo", team);
        o.add("teamRelationArrayList", all);
        o.add("memberInfos", memberShares(all));
        o.add("managers", managers);
        JsonObject owner = db().byKey("user", Db.str(s.get("_uid")));
        o.add("storeOwner", owner == null ? JsonNull.INSTANCE : owner.get("userName"));
        o.add("storeLocaltion", s.get("storeAddress"));
        o.addProperty("menberNum", String.valueOf(all.size()));
        return o;
    }

    /** NewManageDetailModel.memberInfos: one row per position (level 1 管理员, 2 组织者, else 成员), its share of the members. */
    private static JsonArray memberShares(JsonArray all) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement m : all) {
            String level = Db.str(m.getAsJsonObject().get("level"));
            counts.merge("1".equals(level) ? "管理员" : "2".equals(level) ? "组织者" : "成员", 1, Integer::sum);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject row = new JsonObject();
            double share = (double) c.getValue() / all.size();
            row.addProperty("title", c.getKey());
            row.addProperty("memberNum", String.valueOf(share));
            row.addProperty("memberPercent", Math.round(share * 100) + "%");
            a.add(row);
        }
        return a;
    }

    /**
     * organization/checkJud (the caller), getteamjurisdictioninfo (memberId), getTeamJudLevelInfo
     * (level): the administrator (level "1") has every permission, others what was set for them
     * (updataTeamMebJud) or for their level (updateTeamJudLevelInfo).
     */
    private static JsonElement jud(Db.Req r) {
        String teamId = r.p.has("teamId") ? r.s("teamId") : r.s("storeId");
        JsonObject team = db().byKey("team", teamId);
        if (team == null) throw new Db.Fail(Db.NO_DATA, "暂无团队");
        String level = r.s("level"), set = null;
        boolean creator = false;
        if (level.isEmpty()) {
            JsonObject m = member(teamId, r.p.has("memberId") ? r.s("memberId") : r.uid);
            if (m == null) throw new Db.Fail(Db.ERROR, "不是团队成员");
            level = Db.str(m.get("level"));
            if (m.has("jurisdictions")) set = Db.str(m.get("jurisdictions"));
            else creator = "1".equals(level);
        }
        if (set == null && !creator && team.has(level)) set = Db.str(team.get(level));
        // what updateTeamJudLevelInfo / updataTeamMebJud stored: the granted jurisdictionIds, "[1, 3]"
        List<String> granted = set == null ? null : Db.ids(new JsonPrimitive(set));
        JsonArray a = new JsonArray();
        for (int i = 0; i < JUD.length; i++) {
            JsonObject j = new JsonObject();
            j.addProperty("jurisdictionId", String.valueOf(i + 1));
            j.addProperty("jurisdiction", JUD[i]);
            String f = granted == null ? ("1".equals(level) ? "1" : "0") : granted.contains(String.valueOf(i + 1)) ? "1" : "0";
            j.addProperty("flag", f);
            a.add(j);
        }
        return a;
    }

    /** organization/addteammember: a registered user by phone joins the team at the given level. */
    private static JsonElement addMember(Db.Req r) {
        JsonObject u = Special.byPhone(r.s("userPhone"));
        if (u == null) throw new Db.Fail(Db.ERROR, "该手机号尚未注册");
        if (member(r.s("teamId"), Db.str(u.get("id"))) != null) throw new Db.Fail(Db.ERROR, "已是团队成员");
        JsonObject f = new JsonObject();
        f.add("teamId", r.p.get("teamId"));
        f.add("storeId", r.p.get("teamId"));
        f.add("userId", u.get("id"));
        f.addProperty("level", r.s("level").isEmpty() ? "3" : r.s("level"));
        f.add("remark", r.p.get("remark"));
        db().insert("member", f, r);
        u.add("level", f.get("level"));
        return members(r.s("teamId"));
    }

    /** supplier/myNameCard: the caller's store card with its QR text; supplier/codeAnalysis reads such a text back. */
    private static JsonElement nameCard(Db.Req r) {
        JsonObject s = r.p.has("erWeiMa") ? db().byKey("store", r.s("erWeiMa").replace("store:", "")) : db().byKey("store", r.s("storeId"));
        if (s == null) throw new Db.Fail(Db.ERROR, "无法识别的名片");
        JsonObject o = s.deepCopy();
        String id = Db.str(s.get("storeId"));
        o.addProperty("erWeiMa", "store:" + id);
        o.addProperty("erWeiMaStoreId", id);
        o.addProperty("businessHours", Db.str(s.get("openStoreHours")) + "-" + Db.str(s.get("closeStoreHours")));
        o.add("locationAddress", s.get("storeAddress"));
        JsonArray admins = new JsonArray(), creator = new JsonArray();
        for (JsonElement m : members(id)) {
            JsonObject v = m.getAsJsonObject();
            v.add("userPhoneNumber", v.get("userCode"));
            if ("1".equals(Db.str(v.get("level")))) creator.add(v);
            else if ("2".equals(Db.str(v.get("level")))) admins.add(v);
        }
        o.add("adminInfo", admins);
        o.add("creatorInfo", creator);
        return o;
    }

    private static JsonArray list(Db.Req r, String... names) {
        for (String n : names) {
            JsonElement e = r.p.get(n);
            if (e != null && e.isJsonPrimitive()) e = Db.json(e.getAsString());
            if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        }
        return new JsonArray();
    }

    private static JsonObject storeGoods(String storeId, JsonObject item, Db.Req r) {
        JsonObject g = db().byKey("goods", Db.str(item.get("goodsId")));
        if (g == null || !Db.str(g.get("storeId")).equals(storeId)) {
            for (JsonObject x : db().t("goods"))
                if (Db.str(x.get("storeId")).equals(storeId) && Db.str(x.get("goodsName")).equals(Db.str(item.get("goodsName")))) g = x;
        }
        if (g == null || !Db.str(g.get("storeId")).equals(storeId)) {
            JsonObject f = item.deepCopy();
            f.remove("goodsId");
            f.remove("goodsBatch");
            f.remove("num");
            f.addProperty("storeId", storeId);
            f.addProperty("goodsStock", 0);
            f.addProperty("goodsStatus", "2");
            g = db().insert("goods", f, r);
        }
        return g;
    }

    /** goods/claimGoodsNew, goods/claimgoods: a receiving record, each goods' stock raised and a batch per line. */
    private static JsonElement stockIn(Db.Req r) {
        String storeId = r.p.has("storeId") ? r.s("storeId") : r.s("targetStoreId");
        JsonObject f = r.p.deepCopy();
        JsonArray lines = list(r, "storeReceiveListNewVos", "sourceGoods");
        f.addProperty("storeId", storeId);
        f.add("userName", db().value("$me.userName", r));
        f.add("headImgUrl", db().value("$me.headImgUrl", r));
        f.addProperty("createDate", Db.time(System.currentTimeMillis()));
        f.addProperty("type", "1");
        JsonObject rec = db().insert("stockin", f, r);
        java.util.Set<String> kinds = new java.util.HashSet<>();
        for (JsonElement x : lines) {
            if (!x.isJsonObject()) continue;
            JsonObject item = x.getAsJsonObject();
            JsonObject g = storeGoods(storeId, item, r);
            kinds.add(Db.str(g.get("goodsId")));
            double n = Db.num(item.has("num") ? item.get("num") : item.get("goodsNumber"));
            addStock(g, n);
            JsonObject b = new JsonObject();
            b.add("goodsId", g.get("goodsId"));
            b.add("goodsName", g.get("goodsName"));
            b.add("goodsSpecifications", g.get("goodsSpecifications"));
            b.addProperty("storeId", storeId);
            b.addProperty("number", Db.str(new JsonPrimitive(n)));
            b.addProperty("num", Db.str(new JsonPrimitive(n)));
            b.add("price", item.get("goodsPrice"));
            b.add("manufacturer", item.get("manufacturer"));
            b.addProperty("batchNumber", item.has("batchNumber") && !Db.str(item.get("batchNumber")).isEmpty()
                    ? Db.str(item.get("batchNumber")) : Db.today() + db().next());
            b.add("stockinId", rec.get("id"));
            b.addProperty("type", "1");
            b.add("userName", f.get("userName"));
            b.addProperty("createDate", Db.time(System.currentTimeMillis()));
            db().insert("batch", b, r);
        }
        rec.addProperty("goodsTypeNum", String.valueOf(kinds.size())); // its kinds of goods (总货物种数)
        JsonObject o = rec.deepCopy();
        o.add("orderNumberId", rec.get("id"));
        o.add("storeName", r.p.get("supplierStoreName"));
        o.add("transaction", r.p.get("grossPrice"));
        return o;
    }

    /**
     * goods/saveorderinfo: a shipment from the QR order text, with its totals (grossPrice, totalNum); each shipped
     * batch (shipmentList) and its goods' stock go down. Its id is its order code ("OQR", which the scanners read).
     */
    private static JsonElement stockOut(Db.Req r) {
        JsonElement c = Db.json(r.s("codeContent"));
        JsonObject f = c.isJsonObject() ? c.getAsJsonObject().deepCopy() : new JsonObject();
        f.add("storeId", r.p.get("storeId"));
        f.add("codeContent", r.p.get("codeContent"));
        for (String k : new String[]{"grossPrice", "totalNum"}) if (r.p.has(k)) f.add(k, r.p.get(k));
        f.addProperty("createDate", Db.time(System.currentTimeMillis()));
        f.add("createName", db().value("$me.userName", r));
        f.addProperty("id", "OQR" + db().next());
        JsonObject rec = db().insert("stockout", f, r);
        rec.add("code", rec.get("id"));
        JsonArray goods = list(r, "shipmentList");
        rec.add("shipmentList", goods);
        for (JsonElement x : goods) {
            if (!x.isJsonObject()) continue;
            JsonObject g = db().byKey("goods", Db.str(x.getAsJsonObject().get("goodsId")));
            if (g == null) continue;
            double n = Db.num(x.getAsJsonObject().get("goodsNumber"));
            addStock(g, -n);
            JsonObject b = db().byKey("batch", Db.str(x.getAsJsonObject().get("batchStockId")));
            if (b != null) b.addProperty("number", Db.str(new JsonPrimitive(Db.num(b.get("number")) - n)));
        }
        return Warehouse.shipment(rec);
    }

    /** goods/updateStockNew, goods/updateStock: counted numbers set on the batches; goods stock is their sum. */
    private static JsonElement stockCheck(Db.Req r) {
        JsonArray lines = list(r, "updateStoreGoodsNumber");
        if (lines.size() == 0) for (String id : Db.ids(r.p.get("id"))) {
            JsonObject l = new JsonObject();
            l.addProperty("batchStockId", id);
            l.add("number", r.p.get("goodsNumber"));
            lines.add(l);
        }
        for (JsonElement x : lines) {
            JsonObject l = x.getAsJsonObject();
            JsonObject b = db().byKey("batch", Db.str(l.get("batchStockId")));
            if (b == null) continue;
            b.add("number", l.get("number"));
            double sum = 0;
            for (JsonObject y : db().t("batch")) if (Db.str(y.get("goodsId")).equals(Db.str(b.get("goodsId")))) sum += Db.num(y.get("number"));
            JsonObject g = db().byKey("goods", Db.str(b.get("goodsId")));
            if (g != null) {
                g.addProperty("goodsStock", Db.str(new JsonPrimitive(sum)));
                db().alias("goods", g);
            }
        }
        return JsonNull.INSTANCE;
    }

    /** supplier/setwarningline: the warning stock for each listed goods. */
    private static JsonElement warningLine(Db.Req r) {
        for (String id : Db.ids(r.p.get("goodsList"))) {
            db().t("warning").removeIf(w -> Db.str(w.get("goodsId")).equals(id));
            JsonObject f = new JsonObject();
            f.addProperty("goodsId", id);
            f.add("storeId", r.p.get("storeId"));
            f.add("goodsType", r.p.get("goodsType"));
            f.add("warningStock", r.p.get("warningNum"));
            db().insert("warning", f, r);
        }
        return JsonNull.INSTANCE;
    }

    private static JsonObject tile(String type, int count, String label, String unit) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("parameter1", String.valueOf(count));
        t.addProperty("parameter2", label);
        t.addProperty("parameter3", unit);
        return t;
    }

    /** store/homePageConvenientFunctions: tiles for unpriced goods, today's stock-ins and warned goods; the received lines as records. */
    private static JsonElement workbench(Db.Req r) {
        String today = Db.time(System.currentTimeMillis()).substring(0, 10);
        int in = 0;
        for (JsonElement x : db().expr("list:stockin", r).getAsJsonArray())
            if (Db.str(x.getAsJsonObject().get("createDate")).startsWith(today)) in++;
        JsonArray head = new JsonArray();
        head.add(tile("1", db().expr("count:goods,goodsPrice=", r).getAsInt(), "未定价商品", "件"));
        head.add(tile("2", in, "今日入库", "次"));
        head.add(tile("4", warned(r), "处于警戒线的商品", "件"));
        JsonArray tail = new JsonArray();
        for (JsonElement x : db().expr("list:batch,sort=-batchStockId", r).getAsJsonArray()) {
            JsonObject b = x.getAsJsonObject(), t = new JsonObject();
            JsonObject u = db().byKey("user", Db.str(b.get("_uid")));
            t.add("goodsName", b.get("goodsName"));
            t.add("num", b.get("num"));
            t.addProperty("typeId", "1");
            t.add("userName", u == null ? JsonNull.INSTANCE : u.get("userName"));
            t.addProperty("time", Db.str(b.get("createDate")).replaceFirst("^\\S+ ", ""));
            tail.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("head", head);
        o.add("tail", tail);
        return o;
    }

    /** store/bankCardBelongedProvince (names) and store/bankCardBelongedCity (the province's capital). */
    private static JsonElement provinces(String province) {
        JsonArray a = new JsonArray();
        for (String[] p : PROVINCES) {
            if (province == null) a.add(p[0]);
            else if (p[0].equals(province)) {
                JsonObject c = new JsonObject();
                c.addProperty("city", p[1]);
                c.addProperty("cityCode", p[1]);
                a.add(c);
            }
        }
        return a;
    }

    /** make/queryYear: YearModel around the current year. */
    private static JsonElement years() {
        int y = Calendar.getInstance().get(Calendar.YEAR);
        JsonObject o = new JsonObject();
        o.addProperty("lastYear", String.valueOf(y - 1));
        o.addProperty("thisYear", String.valueOf(y));
        o.addProperty("nextYear", String.valueOf(y + 1));
        return o;
    }

    // ---------------------------------------------------------------- goods of the store

    private static JsonObject storeOfReq(Db.Req r) {
        return r.p.has("storeId") ? db().byKey("store", r.s("storeId")) : storeOf(r.uid);
    }

    /** A goods is short when its stock is at or under its warning line (supplier/setwarningline), or empty. */
    private static boolean short_(JsonObject g) {
        JsonObject w = db().byKey("warning", Db.str(g.get("goodsId")));
        return Db.num(g.get("goodsStock")) <= (w == null ? 0 : Db.num(w.get("warningStock")));
    }

    /**
     * goods/getmanagegoodslist20200324 by the tab's status: "1" unpriced (list1) and priced (list2);
     * "2" on the shelf, "3" off it, each short (list1) and with enough stock (list2); "4" all short goods.
     */
    private static JsonElement manageGoods(Db.Req r) {
        String st = r.s("status");
        if ("1".equals(st))
            return db().run("obj list1=list:goods,goodsPrice=,q=condition:goodsName list2=list:goods,goodsPrice=!,q=condition:goodsName", r);
        JsonArray low = new JsonArray(), enough = new JsonArray();
        for (JsonElement x : db().expr("list:goods,q=condition:goodsName", r).getAsJsonArray()) {
            JsonObject g = x.getAsJsonObject();
            boolean on = "1".equals(Db.str(g.get("goodsStatus")));
            if ("2".equals(st) && !on || "3".equals(st) && on) continue;
            if (short_(g)) low.add(g);
            else if (!"4".equals(st)) enough.add(g);
        }
        JsonObject o = new JsonObject();
        o.add("list1", low);
        o.add("list2", enough);
        return o;
    }

    /** goods/getmanagegoodslisttab20200324: the list's status tabs {id, name, tabNum}, counted over the store's goods. */
    private static JsonElement goodsTabs(Db.Req r) {
        int unpriced = 0, on = 0, off = 0, low = 0;
        for (JsonElement x : db().expr("list:goods", r).getAsJsonArray()) {
            JsonObject g = x.getAsJsonObject();
            if (Db.str(g.get("goodsPrice")).isEmpty()) unpriced++;
            if ("1".equals(Db.str(g.get("goodsStatus")))) on++;
            else off++;
            if (short_(g)) low++;
        }
        JsonArray a = new JsonArray();
        String[][] tabs = {{"1", "定价", "" + unpriced}, {"2", "在售", "" + on}, {"3", "已下架", "" + off}, {"4", "库存告急", "" + low}};
        for (String[] t : tabs) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t[0]);
            o.addProperty("name", t[1]);
            o.addProperty("tabNum", t[2]);
            a.add(o);
        }
        return a;
    }

    /** The store's goods at or under the warning line set for them (supplier/setwarningline). */
    private static int warned(Db.Req r) {
        int n = 0;
        for (JsonElement x : db().expr("list:warning", r).getAsJsonArray()) {
            JsonObject g = db().byKey("goods", Db.str(x.getAsJsonObject().get("goodsId")));
            if (g != null && short_(g)) n++;
        }
        return n;
    }

    /**
     * goods/getGoodsListSize: the store's goods in stock, those at their warning line, the number shipped today,
     * the goods with batches recorded, the number made today; scale1 and scale2 the percent of the store's goods
     * in stock and with batches.
     */
    private static JsonElement goodsListSize(Db.Req r) {
        String today = Db.time(System.currentTimeMillis()).substring(0, 10);
        JsonArray goods = db().expr("list:goods", r).getAsJsonArray();
        int inStock = 0;
        for (JsonElement x : goods) if (Db.num(x.getAsJsonObject().get("goodsStock")) > 0) inStock++;
        double sold = 0, made = 0;
        for (JsonElement x : db().expr("list:stockout", r).getAsJsonArray())
            if (Db.str(x.getAsJsonObject().get("createDate")).startsWith(today))
                for (JsonElement l : x.getAsJsonObject().getAsJsonArray("shipmentList")) sold += Db.num(l.getAsJsonObject().get("goodsNumber"));
        for (JsonElement x : db().expr("list:makehist", r).getAsJsonArray())
            if (Db.str(x.getAsJsonObject().get("makeTime")).startsWith(today)) made += Db.num(x.getAsJsonObject().get("makeNum"));
        java.util.Set<String> marked = new java.util.HashSet<>();
        for (JsonElement x : db().expr("list:batch", r).getAsJsonArray()) marked.add(Db.str(x.getAsJsonObject().get("goodsId")));
        JsonObject o = new JsonObject();
        o.addProperty("goodsStockNum", inStock);
        o.addProperty("goodsWarnNum", warned(r));
        o.addProperty("goodsSelledNum", (long) sold);
        o.addProperty("goodsMarkNum", marked.size());
        o.addProperty("goodsMakeNum", (long) made);
        o.addProperty("scale1", goods.size() == 0 ? 0 : inStock * 100.0 / goods.size());
        o.addProperty("scale2", goods.size() == 0 ? 0 : marked.size() * 100.0 / goods.size());
        return o;
    }

    /**
     * goods/getupdategoodsinfo: the goods (anyone's, as a favourite opens it) with its brand as goodsBrand (the
     * wizard's brandName until edited), its type's name as goodsType, its batches (batchRepertory) and, until
     * edited, the wizard's conversion (its rule: one of it makes faUnitNum of the goods in goodsFUnit).
     */
    private static JsonElement goodsInfo(Db.Req r) {
        JsonObject g = db().run("get goods all", r).getAsJsonObject();
        if (!g.has("goodsBrand")) g.add("goodsBrand", g.get("brandName"));
        for (JsonObject c : db().t("goodsconv")) {
            JsonObject to = db().byKey("goods", Db.str(c.get("conversionGoodsId")));
            if (g.has("faUnitNum") || to == null || !Db.str(c.get("goodsId")).equals(Db.str(g.get("goodsId")))) continue;
            g.addProperty("faUnitNum", Db.str(new JsonPrimitive(Db.num(c.get("conversionNum")))));
            g.add("goodsFUnit", to.get("goodsUnit"));
        }
        JsonObject t = db().byKey("gtype", Db.str(g.get("goodsTypeId")));
        if (t != null) g.add("goodsType", t.get("goodsTypeName"));
        JsonArray batches = new JsonArray();
        for (JsonObject b : db().t("batch"))
            if (Db.str(b.get("goodsId")).equals(Db.str(g.get("goodsId")))) {
                JsonObject l = new JsonObject();
                l.add("batchNumber", b.get("batchNumber"));
                l.add("storageNum", b.get("number"));
                l.add("goodsUnit", g.get("goodsUnit"));
                batches.add(l);
            }
        g.add("batchRepertory", batches);
        return g;
    }

    /** supplier/getwarninglistbytype: the type's goods (goodsTypeId "0" every type) with a warning line (haveSet, with its warningStock) and without (noSet). */
    private static JsonElement warningList(Db.Req r) {
        JsonArray have = new JsonArray(), none = new JsonArray();
        for (JsonElement x : db().expr("0".equals(r.s("goodsTypeId")) ? "list:goods" : "list:goods,goodsTypeId=$goodsTypeId", r).getAsJsonArray()) {
            JsonObject g = x.getAsJsonObject(), w = db().byKey("warning", Db.str(g.get("goodsId")));
            if (w == null) none.add(g);
            else {
                g.add("warningStock", w.get("warningStock"));
                have.add(g);
            }
        }
        JsonObject o = new JsonObject();
        o.add("haveSet", have);
        o.add("noSet", none);
        return o;
    }

    /** The store's goods type of this name, made the first time a goods of the store names it. */
    private static JsonObject goodsType(String storeId, String name, Db.Req r) {
        for (JsonObject t : db().t("gtype"))
            if ("goods".equals(Db.str(t.get("kind"))) && storeId.equals(Db.str(t.get("storeId"))) && name.equals(Db.str(t.get("goodsTypeName")))) return t;
        JsonObject f = new JsonObject();
        f.addProperty("kind", "goods");
        f.addProperty("storeId", storeId);
        f.addProperty("goodsTypeName", name);
        return db().insert("gtype", f, r);
    }

    /** The store's goods type with this id, or null. */
    private static JsonObject storeType(String storeId, String id) {
        JsonObject t = db().byKey("gtype", id);
        return t != null && "goods".equals(Db.str(t.get("kind"))) && storeId.equals(Db.str(t.get("storeId"))) ? t : null;
    }

    /** goods/getgoodstypes, goods/getStoreGoodsType, supplier/getgoodstypelist, store/goodsConversionType: the types of the store's goods. */
    private static JsonElement goodsTypes(Db.Req r) {
        JsonObject s = storeOfReq(r);
        JsonArray a = new JsonArray();
        if (s != null)
            for (JsonObject t : db().t("gtype"))
                if ("goods".equals(Db.str(t.get("kind"))) && Db.str(s.get("storeId")).equals(Db.str(t.get("storeId")))) a.add(t);
        return a;
    }

    /**
     * store/addGoodsInfo (the add-goods wizard): the goods joins the store off the shelf, unpriced (goodsPrice "") and
     * without stock; its type is the store's type picked, else the store's type named "type" (made when
     * new); a goods it converts to is kept as a conversion rule (goodsconv: one of it makes conversionNum of that).
     */
    private static JsonElement addGoods(Db.Req r) {
        String storeId = r.s("storeId");
        JsonObject t = storeType(storeId, r.s("goodsTypeId"));
        if (t == null) t = goodsType(storeId, r.s("type"), r);
        JsonObject f = r.p.deepCopy();
        f.add("goodsKind", r.p.get("goodsTypeId"));
        f.add("goodsTypeId", t.get("goodsTypeId"));
        f.add("typeName", t.get("goodsTypeName"));
        f.add("goodsPicture", r.p.get("imageLink"));
        f.addProperty("goodsStatus", "2");
        f.addProperty("goodsStock", 0);
        if (!f.has("goodsSpecifications")) f.addProperty("goodsSpecifications", "");
        if (!f.has("goodsPrice")) f.addProperty("goodsPrice", "");
        JsonObject g = db().insert("goods", f, r);
        if (!r.s("conversionGoodsId").isEmpty()) {
            JsonObject c = new JsonObject();
            c.add("goodsId", g.get("goodsId"));
            c.addProperty("storeId", storeId);
            c.add("conversionGoodsId", r.p.get("conversionGoodsId"));
            c.add("conversionNum", r.p.get("conversionNum"));
            db().insert("goodsconv", c, r);
        }
        return g;
    }

    /** store/goodsConversionInfo: the goods this one converts to (its rules), each with the most its stock makes (number). */
    private static JsonElement conversionTargets(Db.Req r) {
        JsonObject src = db().byKey("goods", r.s("goodsId"));
        JsonArray a = new JsonArray();
        for (JsonElement x : db().expr("list:goodsconv,all,goodsId=$goodsId", r).getAsJsonArray()) {
            JsonObject c = x.getAsJsonObject(), g = db().byKey("goods", Db.str(c.get("conversionGoodsId")));
            if (g == null || src == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"goodsId", "goodsName", "goodsUnit", "goodsSpecifications"}) o.add(k, g.get(k));
            o.add("imageLink", g.get("goodsPicture"));
            o.addProperty("number", String.valueOf((long) (Db.num(src.get("goodsStock")) * Db.num(c.get("conversionNum")))));
            a.add(o);
        }
        return a;
    }

    /** store/goodsConversionBatchInfo: the source's batches with stock, and how many of it make number of conversionGoodsId (needNumber). */
    private static JsonElement conversionBatchInfo(Db.Req r) {
        double per = 0;
        for (JsonElement x : db().expr("list:goodsconv,all,goodsId=$goodsId,conversionGoodsId=$conversionGoodsId", r).getAsJsonArray())
            per = Db.num(x.getAsJsonObject().get("conversionNum"));
        if (per <= 0) throw new Db.Fail(Db.NO_DATA, "暂无可转换商品");
        JsonArray batches = new JsonArray();
        for (JsonElement x : db().expr("list:batch,all,goodsId=$goodsId", r).getAsJsonArray())
            if (Db.num(x.getAsJsonObject().get("number")) > 0) batches.add(x);
        JsonObject o = new JsonObject();
        o.addProperty("needNumber", String.valueOf((long) Math.ceil(Db.num(r.p.get("number")) / per)));
        o.add("batchList", batches);
        return o;
    }

    /**
     * store/updateConversionGoodsInfo: the counts chosen (needNumber) leave the source batches and their goods,
     * number joins the target goods' stock, and the conversion is recorded for the stock list.
     */
    private static JsonElement convertGoods(Db.Req r) {
        JsonObject t = db().byKey("goods", r.s("goodsId"));
        if (t == null) throw new Db.Fail(Db.ERROR, "商品不存在");
        for (JsonElement x : list(r, "conversionGoodsBatchListVos")) {
            JsonObject v = x.getAsJsonObject();
            double n = Db.num(v.get("needNumber"));
            for (JsonElement y : db().expr("list:batch", r).getAsJsonArray()) {
                JsonObject b = db().byKey("batch", Db.str(y.getAsJsonObject().get("batchStockId")));
                if (b == null || !Db.str(b.get("batchNumber")).equals(Db.str(v.get("batchNumber")))) continue;
                b.addProperty("number", Db.str(new JsonPrimitive(Db.num(b.get("number")) - n)));
                JsonObject g = db().byKey("goods", Db.str(b.get("goodsId")));
                if (g == null) continue;
                addStock(g, -n);
            }
        }
        t.addProperty("goodsStock", Db.str(new JsonPrimitive(Db.num(t.get("goodsStock")) + Db.num(r.p.get("number")))));
        db().alias("goods", t);
        return db().insert("conversion", r.p.deepCopy(), r);
    }

    /** store/goodsConversionManual: the store's goods of the brand typed, as candidates to convert the new goods to. */
    private static JsonElement conversionCandidates(Db.Req r) {
        String storeId = r.s("storeId");
        JsonArray a = new JsonArray();
        for (JsonObject g : db().t("goods")) {
            if (!storeId.equals(Db.str(g.get("storeId"))) || !r.s("brandName").equals(Db.str(g.get("brandName")))) continue;
            JsonObject c = new JsonObject();
            c.add("conversionGoodsId", g.get("goodsId"));
            c.add("goodsName", g.get("goodsName"));
            c.add("goodsFUnit", g.get("goodsUnit"));
            c.add("goodsSpecifications", g.get("goodsSpecifications"));
            c.add("imageLink", g.get("goodsPicture"));
            a.add(c);
        }
        if (a.size() == 0) throw new Db.Fail(Db.NO_DATA, "暂无同品牌商品");
        JsonObject t = storeType(storeId, r.s("goodsTypeId"));
        JsonObject o = new JsonObject();
        o.addProperty("typeName", t == null ? r.s("brandName") : Db.str(t.get("goodsTypeName")));
        o.add("goodsInfo", a);
        return o;
    }

    /** store/productSale: the goods on the shelf with yesterday's shipped number and the percent of stock left. */
    private static JsonElement productSale(Db.Req r) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = Db.time(c.getTimeInMillis()).substring(0, 10);
        JsonArray a = new JsonArray();
        for (JsonElement x : db().expr("list:goods,goodsStatus=1", r).getAsJsonArray()) {
            JsonObject g = x.getAsJsonObject();
            double sold = 0;
            for (JsonElement y : db().expr("list:stockout", r).getAsJsonArray()) {
                JsonObject out = y.getAsJsonObject();
                JsonElement lines = out.get("goodsBeanArray");
                if (!Db.str(out.get("createDate")).startsWith(yesterday) || lines == null || !lines.isJsonArray()) continue;
                for (JsonElement l : lines.getAsJsonArray())
                    if (l.isJsonObject() && Db.str(l.getAsJsonObject().get("goodsId")).equals(Db.str(g.get("goodsId"))))
                        sold += Db.num(l.getAsJsonObject().has("num") ? l.getAsJsonObject().get("num") : l.getAsJsonObject().get("changeGoodsNum"));
            }
            double stock = Db.num(g.get("goodsStock"));
            g.addProperty("saleNum", Db.str(new JsonPrimitive(sold)));
            g.addProperty("scale", String.valueOf(stock + sold <= 0 ? 0 : Math.round(stock * 100 / (stock + sold))));
            a.add(g);
        }
        return a;
    }

    /** Adds n (less when negative) to the goods' stock, goodsStock and its aliases. */
    static void addStock(JsonObject g, double n) {
        g.addProperty("goodsStock", Db.str(new JsonPrimitive(Db.num(g.get("goodsStock")) + n)));
        db().alias("goods", g);
    }
}
