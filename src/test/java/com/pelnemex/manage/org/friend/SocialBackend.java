package com.pelnemex.manage.org.friend;

import com.google.gson.JsonObject;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;

import java.util.function.BooleanSupplier;

/** Test support for the social areas: requests on behalf of a given user, and waiting for the UI. */
public final class SocialBackend {
    private SocialBackend() {}

    /** Posts a JSON body to the stand-in's port 8090 with the user's session token; returns the reply. */
    public static JsonObject post(UserInfo as, String path, String json) {
        TestBackend.start();
        return AsUser.post(as, 8090, path, json);
    }

    /** Gives the user this name, in the stand-in and in the UserInfo (names drawn at registration may repeat). */
    public static UserInfo named(UserInfo user, String name) {
        post(user, "auth/updateUserInfo", "{\"userId\":\"" + user.getId() + "\",\"userName\":\"" + name + "\"}");
        user.setUserName(name);
        return user;
    }

    /** As Screens.until. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return Screens.until(condition);
    }
}
