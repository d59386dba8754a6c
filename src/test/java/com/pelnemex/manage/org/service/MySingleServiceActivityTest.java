package com.pelnemex.manage.org.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.commom.OpenActivityUtilKt;
import com.pelnemex.manage.org.base.model.UserInfo;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying a single service ("开通好友交互") by WeChat: the order is made, the payment never arrives, so nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class MySingleServiceActivityTest {
    @Test
    public void unpaidOrderOpensNoService() throws Exception {
        UserInfo me = TestBackend.login("13800006501");
        OpenActivityUtilKt.getHttpPermissionData(); // the service permissions, fetched after login as the login screens do
        assertTrue("permissions stored", AsUser.waitFor(() -> Paper.book().exist("permission")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MySingleServiceActivity.class).putExtra("type", 1);
        MySingleServiceActivity screen = Robolectric.buildActivity(MySingleServiceActivity.class, open).setup().get();
        screen.findViewById(R.id.tm_service_pay_wechat).performClick();
        screen.findViewById(R.id.tm_service_topay).performClick();
        assertTrue("order made", AsUser.waitFor(() -> screen.get_orderNumber() != null && !screen.get_orderNumber().isEmpty()));

        // WeChat hands back errCode 0; the app asks the server, which has seen no payment
        screen.sendBroadcast(new Intent("wxPayResult").putExtra("errCode", 0));
        AsUser.settle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse("no payment success shown", shown != null && shown.isShowing());
        assertFalse(screen.isFinishing());

        JsonArray orders = AsUser.post(me, 8010, "pay/searchorders", "{}").getAsJsonArray("data");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(screen.get_orderNumber(), order.get("tradeNo").getAsString());
        assertEquals("0", order.get("paid").getAsString());
        assertEquals("0", AsUser.post(me, 8090, "judge/queryuserallservicefunction", "{}")
                .getAsJsonObject("data").get("friendService").getAsString());
    }
}
