package stubserver;

import com.google.gson.JsonObject;

/**
 * Test support: the payment the stand-in never reports (every run keeps payments unpaid), made to
 * arrive by a test, as the payment provider's notice would reach the real server.
 */
public final class PaymentArrives {
    private PaymentArrives() {}

    /** Marks the app's order paid now (payTime, in seconds); a top-up puts its amount in the wallet as a record of type "1" (转入). */
    public static void forOrder(String tradeNo) {
        for (JsonObject o : BackendServer.db.t("order")) {
            if (!Db.str(o.get("tradeNo")).equals(tradeNo)) continue;
            o.addProperty("paid", "1");
            o.addProperty("payTime", String.valueOf(System.currentTimeMillis() / 1000));
            if (!"recharge".equals(Db.str(o.get("service")))) continue;
            JsonObject rec = new JsonObject();
            rec.addProperty("money", Db.num(o.get("amount")));
            rec.addProperty("type", "1");
            rec.addProperty("status", "1");
            rec.addProperty("bankName", Db.str(o.get("payChannel")));
            rec.addProperty("orderNumber", tradeNo);
            BackendServer.db.insert("walletlog", rec, new Db.Req("8090:wallet/notify", new JsonObject(), Db.str(o.get("_uid")), null));
        }
    }

    /** Marks the purchase of the store's order (goods/checkorder's code or targetId) paid, as its payment notice would. */
    public static void forPurchase(String orderId) {
        for (JsonObject q : BackendServer.db.t("qrorder"))
            if (Db.str(q.get("orderId")).equals(orderId)) q.addProperty("status", "1");
    }
}
