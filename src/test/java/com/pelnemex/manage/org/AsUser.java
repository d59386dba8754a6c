package com.pelnemex.manage.org;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnemex.manage.org.base.commom.OpenCommonUtilKt;
import com.pelnemex.manage.org.base.model.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Test support: requests to the backend stand-in as a logged-in user, and waiting for the app's replies. */
public final class AsUser {
    private AsUser() {}

    /** Posts a JSON body to the stand-in's port with the user's session token, as the app does; returns the whole reply. */
    public static JsonObject post(UserInfo user, int port, String path, String json) {
        return post(user.getToken(), port, path, json);
    }

    /** The same as the user stored by the login screens. */
    public static JsonObject post(int port, String path, String json) {
        return post(OpenCommonUtilKt.getUserInfo().getToken(), port, path, json);
    }

    /** The same with a given session token (none when null). */
    public static JsonObject post(String token, int port, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("manage.server.host", "127.0.0.1") + ":" + port + "/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("token", token);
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

    /**
     * Runs the main looper until the condition holds (the HTTP replies arrive on another thread), at most ~10 s.
     * The condition is read only once the requests in flight have answered: a late reply may change what it sees.
     */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            Screens.replied();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Lets replies that change nothing visible arrive: runs the main looper until the app's requests have answered. */
    public static void settle() throws InterruptedException {
        Screens.replied();
    }
}
