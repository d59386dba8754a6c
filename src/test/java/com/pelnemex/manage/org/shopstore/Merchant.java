package com.pelnemex.manage.org.shopstore;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;

import java.util.function.BooleanSupplier;

/** Test support: a logged-in user whose store is open (store/uploadAppRoveInfoNew), with goods he puts on sale. */
public final class Merchant {
    public final UserInfo user;
    private final String storeId;

    private Merchant(UserInfo user, String storeId) {
        this.user = user;
        this.storeId = storeId;
    }

    public String storeId() {
        return storeId;
    }

    /** Opens the user's store with these fields (store/uploadAppRoveInfoNew). */
    static Merchant open(UserInfo user, String fields) {
        return new Merchant(user, AsUser.post(user, 8050, "store/uploadAppRoveInfoNew", fields).getAsJsonObject("data").get("storeId").getAsString());
    }

    /** Logs the phone in, opens its store and keeps the store model in Paper as MainActivity does. */
    public static Merchant open(String phone) {
        UserInfo user = TestBackend.login(phone);
        Merchant m = open(user, "{\"userId\":\"" + user.getId() + "\",\"storeName\":\"店" + phone + "\"}");
        StoreBackend.rememberStore(user);
        return m;
    }

    /** Logs the phone in and opens a store of that name, with a location. */
    public static Merchant open(String phone, String storeName) {
        return open(TestBackend.login(phone), "{\"storeName\":\"" + storeName + "\",\"latitude\":\"39.9\",\"longitude\":\"116.38\"}");
    }

    /** Posts to port 8050 with the user's token, as the app's HttpUtils does. */
    public JsonObject post(String path, String json) {
        return AsUser.post(user, 8050, path, json);
    }

    /** Adds goods of the kind (goodsTypeId) at the price through the add-goods wizard's path and puts them on sale (goods/goodsupshelf); returns the goods id. */
    public String sell(String name, String price, String typeId) {
        String id = post("store/addGoodsInfo", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"" + name
                + "\",\"goodsPrice\":\"" + price + "\",\"goodsTypeId\":\"" + typeId + "\"}").getAsJsonObject("data").get("goodsId").getAsString();
        post("goods/goodsupshelf", "{\"goodsId\":\"" + id + "\"}");
        return id;
    }

    /** The store's order of num of these goods at the price (goods/saveorderinfo); returns its QR code. */
    public String order(String goodsId, int price, int num) {
        String sold = "{\"storeId\":\"" + storeId + "\",\"totalPrice\":\"" + price * num + "\",\"totalNum\":" + num
                + ",\"goodsBeanArray\":[{\"goodsId\":" + goodsId + ",\"num\":" + num + "}]}";
        return post("goods/saveorderinfo", "{\"storeId\":\"" + storeId + "\",\"codeContent\":" + new JsonPrimitive(sold) + "}")
                .getAsJsonObject("data").get("code").getAsString();
    }

    /** As AsUser.waitFor. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        return AsUser.waitFor(done);
    }
}
