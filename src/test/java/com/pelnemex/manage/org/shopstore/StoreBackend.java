package com.pelnemex.manage.org.shopstore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Test support for the store areas: requests as the logged-in user on a port, a store opened as certification does, waiting for replies. */
public final class StoreBackend {
    private StoreBackend() {}

    /** Posts a JSON body to the stand-in's port with the user's session token and returns the whole reply. */
    public static JsonObject post(UserInfo user, int port, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("token", user.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the phone in and opens its store with the fields the certification screen submits (store/uploadAppRoveInfoNew). */
    public static UserInfo storeOwner(String phone, String storeName) {
        UserInfo user = TestBackend.login(phone);
        post(user, 8050, "store/uploadAppRoveInfoNew", "{\"userId\":\"" + user.getId() + "\",\"storeName\":\"" + storeName
                + "\",\"businessScope\":\"1\",\"phoneNumber\":\"" + phone + "\",\"openStoreHours\":\"08:00\",\"closeStoreHours\":\"20:00\""
                + ",\"storeLogo\":\"logo.jpg\",\"storefrontPicture\":\"front.jpg\",\"idCardCopy\":\"id1.jpg\",\"idCardNational\":\"id2.jpg\""
                + ",\"idCardName\":\"张三\",\"idCardNumber\":\"110101199001011234\",\"businessScopeStore\":\"食品,\",\"billingInfo\":[]"
                + ",\"workTime\":[{\"days\":\"1\",\"isOpen\":\"1\",\"openTime\":\"08:00\",\"endTime\":\"20:00\"}]}");
        return user;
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
    public static androidx.recyclerview.widget.RecyclerView shown(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Runs the main looper until the condition holds (HttpUtils answers on another thread), at most ~5 s. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the user's time passes too
            if (Boolean.TRUE.equals(condition.call())) return true;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return Boolean.TRUE.equals(condition.call());
    }
}
