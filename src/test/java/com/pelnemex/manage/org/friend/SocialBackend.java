package com.pelnemex.manage.org.friend;

import com.google.gson.JsonObject;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;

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

    /** The asker's friend request, accepted by the other (hide 2, diary 0): the two are friends. */
    public static void befriend(UserInfo asker, UserInfo answerer) {
        post(asker, "auth/sendfriendrequest", "{\"friendId\":\"" + answerer.getId() + "\",\"content\":\"hi\"}");
        post(answerer, "auth/sendfriendresponse", "{\"friendId\":\"" + asker.getId() + "\",\"hide\":2,\"diary\":0}");
    }

    /** The user logged in (IM too, real name given), his main screen on the 社交 tab. */
    public static MainActivity socialTab(UserInfo user) throws InterruptedException {
        TestBackend.login(user.getUserCode());
        CirCleApplication.getIns().timLogin(user.getId());
        SocialBackend.post(user, "judge/addUserInfo", "{\"userId\":\"" + user.getId() + "\",\"name\":\"王小明\",\"idNo\":\"110101199003077777\"}");
        MainActivity main = Screens.openMain(user);
        AsUser.settle();
        main.findViewById(R.id.home_fragment_layout3).performClick();
        return main;
    }

    /** As Screens.until. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return Screens.until(condition);
    }
}
