package com.pelnemex.manage.org.shopstore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;

import java.util.function.BooleanSupplier;

/** Test support for the store areas: requests as the logged-in user on a port, a store opened as certification does, waiting for replies. */
public final class StoreBackend {
    private StoreBackend() {}

    /** As AsUser.post. */
    public static JsonObject post(UserInfo user, int port, String path, String json) {
        return AsUser.post(user, port, path, json);
    }

    /** Logs the phone in and opens its store with the fields the certification screen submits (store/uploadAppRoveInfoNew). */
    public static UserInfo storeOwner(String phone, String storeName) {
        UserInfo user = TestBackend.login(phone);
        return Merchant.open(user, "{\"userId\":\"" + user.getId() + "\",\"storeName\":\"" + storeName
                + "\",\"businessScope\":\"1\",\"phoneNumber\":\"" + phone + "\",\"openStoreHours\":\"08:00\",\"closeStoreHours\":\"20:00\""
                + ",\"storeLogo\":\"logo.jpg\",\"storefrontPicture\":\"front.jpg\",\"idCardCopy\":\"id1.jpg\",\"idCardNational\":\"id2.jpg\""
                + ",\"idCardName\":\"张三\",\"idCardNumber\":\"110101199001011234\",\"businessScopeStore\":\"食品,\",\"billingInfo\":[]"
                + ",\"workTime\":[{\"days\":\"1\",\"isOpen\":\"1\",\"openTime\":\"08:00\",\"endTime\":\"20:00\"}]}").user;
    }

    /** The caller's store as store/queryStoreInfoNew answers it. */
    public static JsonObject storeInfo(UserInfo user) {
        return post(user, 8050, "store/queryStoreInfoNew", "{\"userId\":\"" + user.getId() + "\"}").getAsJsonObject("data").getAsJsonObject("storeInfo");
    }

    /** Keeps the store model in Paper as the main screen does after store/queryStoreInfoNew. */
    public static void rememberStore(UserInfo user) {
        JsonObject data = post(user, 8050, "store/queryStoreInfoNew", "{\"userId\":\"" + user.getId() + "\"}").getAsJsonObject("data");
        io.paperdb.Paper.book().write("ShopStoreModel", new com.google.gson.Gson().fromJson(data, com.pelnemex.manage.org.shopstore.ShopStoreModel.class));
    }

    /** Lays a list out on a screen-sized area (lists whose height comes from a weight in a scrolling page get none) and returns it. */
    public static RecyclerView shown(RecyclerView list) {
        return Screens.laidOut(list, 4000);
    }

    /** As Screens.until (HttpUtils answers on another thread; the user's time passes too). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return Screens.until(condition);
    }
}
