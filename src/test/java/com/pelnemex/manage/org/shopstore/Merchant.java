package com.pelnemex.manage.org.shopstore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;

import io.paperdb.Paper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Test support: a logged-in user whose store is open (store/uploadAppRoveInfoNew) and cached as MainActivity caches it. */
public final class Merchant {
    public final UserInfo user;
    public final ShopStoreModel store;

    private Merchant(UserInfo user, ShopStoreModel store) {
        this.user = user;
        this.store = store;
    }

    public String storeId() {
        return store.getStoreInfo().getStoreId();
    }

    /** Logs the phone in, opens its store and writes the store model to Paper under "ShopStoreModel". */
    public static Merchant open(String phone) {
        UserInfo user = TestBackend.login(phone);
        post(user, "store/uploadAppRoveInfoNew", "{\"userId\":\"" + user.getId() + "\",\"storeName\":\"店" + phone + "\"}");
        JsonObject reply = post(user, "store/queryStoreInfoNew", "{\"userId\":\"" + user.getId() + "\"}");
        ShopStoreModel store = new Gson().fromJson(reply.get("data"), ShopStoreModel.class);
        Paper.book().write("ShopStoreModel", store);
        return new Merchant(user, store);
    }

    /** Posts to port 8050 with the user's token, as the app's HttpUtils does. */
    public static JsonObject post(UserInfo user, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8050/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("token", user.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject post(String path, String json) {
        return post(user, path, json);
    }

    /** Runs the main looper until the condition holds, at most ~5 s. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
