// Stand-in for the app's backend: the wallet's records (wallet/consumptionRecord,
// wallet/balanceRecord, wallet/recordInfo, wallet/contactRecordList), read from the walletlog
// table whose records the app's withdrawals make (and a top-up whose payment has arrived).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class WalletRecords {
    private WalletRecords() {}

    private static Db db() { return BackendServer.db; }

    static JsonElement call(String fn, Db.Req r) {
        switch (fn) {
            case "walletRecords": return records(r);
            case "walletRecord": return record(r);
            default: return contacts(r);
        }
    }

    /** "yyyy年MM月" of a record's createTime ("yyyy-MM-dd HH:mm"). */
    private static String month(JsonObject rec) {
        String t = Db.str(rec.get("createTime"));
        return t.length() < 7 ? "" : t.substring(0, 4) + "年" + t.substring(5, 7) + "月";
    }

    /** The caller's records, newest first; with a month chosen (flag "1"), only those of the month dateTime (seconds) falls in. */
    private static List<JsonObject> mine(Db.Req r, String flag) {
        String want = "1".equals(flag) ? new SimpleDateFormat("yyyy年MM月").format(new Date((long) Db.num(r.p.get("dateTime")) * 1000)) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : db().t("walletlog"))
            if (Db.str(rec.get("_uid")).equals(r.uid) && (want == null || want.equals(month(rec)))) out.add(0, rec);
        return out;
    }

    /** A withdrawal is on its way until its expected date (endDate); other records are done. */
    private static String status(JsonObject rec) {
        try {
            if ("2".equals(Db.str(rec.get("type")))
                    && new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(Db.str(rec.get("endDate"))).after(new Date())) return "处理中";
        } catch (ParseException e) {
            // no expected date: done
        }
        return "已完成";
    }

    /** wallet/consumptionRecord (purchases, types "0" and "3") and wallet/balanceRecord (every record): rows with the month header on each month's first row. */
    private static JsonArray records(Db.Req r) {
        boolean purchases = r.route.endsWith("consumptionRecord");
        JsonArray a = new JsonArray();
        String last = null;
        for (JsonObject rec : mine(r, r.s("type"))) {
            String type = Db.str(rec.get("type"));
            if (purchases && !type.equals("0") && !type.equals("3")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Db.str(rec.get("id")));
            o.addProperty("type", type);
            o.addProperty("month", month(rec));
            o.addProperty("money", Db.str(rec.get("money")));
            o.addProperty("status", status(rec));
            o.addProperty("bankName", Db.str(rec.get("bankName")));
            o.addProperty("createDate", Db.str(rec.get("createTime")));
            o.addProperty("isShow", !month(rec).equals(last));
            last = month(rec);
            a.add(o);
        }
        return a;
    }

    /** wallet/recordInfo: one of the caller's records by type and id. */
    private static JsonObject record(Db.Req r) {
        for (JsonObject rec : mine(r, "0")) {
            if (!Db.str(rec.get("id")).equals(r.s("id")) || !Db.str(rec.get("type")).equals(r.s("type"))) continue;
            String type = r.s("type");
            JsonObject o = new JsonObject();
            o.addProperty("titleType", type);
            o.addProperty("titleMoney", Db.str(rec.get("money")));
            o.addProperty("creatDate", Db.str(rec.get("createTime")));
            o.addProperty("money", Db.str(new JsonPrimitive(Math.abs(Db.num(rec.get("money"))))));
            o.addProperty("dealExplain", (type.equals("2") ? "提现到" : type.equals("1") ? "转入自" : "") + Db.str(rec.get("bankName")));
            o.addProperty("status", status(rec));
            o.addProperty("orderNumber", Db.str(rec.get("orderNumber")));
            o.addProperty("feeMoney", "0");
            return o;
        }
        throw new Db.Fail(Db.NO_DATA, "暂无数据");
    }

    /**
     * wallet/contactRecordList: the caller's records with the same counterparty (bankName) as the
     * record of orderNumber; each month's first row carries the month and its totals in and out.
     */
    private static JsonArray contacts(Db.Req r) {
        String with = null;
        for (JsonObject rec : mine(r, "0")) if (Db.str(rec.get("orderNumber")).equals(r.s("orderNumber"))) with = Db.str(rec.get("bankName"));
        JsonArray a = new JsonArray();
        if (with == null) return a;
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject rec : mine(r, r.s("status"))) if (Db.str(rec.get("bankName")).equals(with)) recs.add(rec);
        String last = null;
        for (JsonObject rec : recs) {
            double in = 0, out = 0;
            for (JsonObject x : recs) {
                if (!month(x).equals(month(rec))) continue;
                double m = Db.num(x.get("money"));
                if (m > 0) in += m; else out -= m;
            }
            JsonObject o = new JsonObject();
            o.addProperty("isShowDate", !month(rec).equals(last));
            o.addProperty("createDate", month(rec));
            o.addProperty("shiftToAllMoney", Db.str(new JsonPrimitive(in)));
            o.addProperty("rollOutMoney", Db.str(new JsonPrimitive(out)));
            o.addProperty("type", Db.str(rec.get("type")));
            o.addProperty("money", Db.str(rec.get("money")));
            o.addProperty("bankName", with);
            o.addProperty("time", Db.str(rec.get("createTime")));
            last = month(rec);
            a.add(o);
        }
        return a;
    }
}
