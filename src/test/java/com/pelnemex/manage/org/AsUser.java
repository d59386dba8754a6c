package com.pelnemex.manage.org;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnemex.manage.org.base.commom.OpenCommonUtilKt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Test support: reads the stand-in's state back as the logged-in user (his token, any port). */
public final class AsUser {
    private AsUser() {}

    public static JsonObject post(int port, String path, String json) {
        return post(OpenCommonUtilKt.getUserInfo().getToken(), port, path, json);
    }

    /** The same with a given session token. */
    public static JsonObject post(String token, int port, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("manage.server.host", "127.0.0.1") + ":" + port + "/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("token", token);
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
}
