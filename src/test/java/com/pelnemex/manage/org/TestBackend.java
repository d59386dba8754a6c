package com.pelnemex.manage.org;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.base.commom.OpenCommonUtilKt;
import com.pelnemex.manage.org.base.model.UserInfo;

import java.io.IOException;

import stubserver.BackendServer;

/** Test support: the backend stand-in in this JVM, and a user logged in the way the login screens store one. */
public final class TestBackend {
    private TestBackend() {}

    /** Starts the stand-in on 127.0.0.1 (the tests' manage.server.host) once per JVM. */
    public static void start() {
        try {
            BackendServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the phone with password 123456 if it is new, logs in and stores the user in Paper. */
    public static UserInfo login(String phone) {
        start();
        post("auth/registeredNew", "{\"userCode\":\"" + phone + "\",\"password\":\"123456\",\"password2\":\"123456\"}");
        JsonObject reply = post("auth/loginbycp", "{\"userCode\":\"" + phone + "\",\"userPassword\":\"123456\"}");
        UserInfo user = new Gson().fromJson(reply.get("data"), UserInfo.class);
        OpenCommonUtilKt.setUserInfo(user);
        return user;
    }

    /** Posts a JSON body to the stand-in's port 8090 and returns the whole reply. */
    public static JsonObject post(String path, String json) {
        return AsUser.post((String) null, 8090, path, json);
    }
}
