package com.pelnemex.manage.org.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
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

/** Buying a single service ("开通好友交互") by WeChat: the order is made, the payment never arrives, so nothing opens; its spending record; the coupon list. */
@RunWith(RobolectricTestRunner.class)
public class MySingleServiceActivityTest {
    private static MySingleServiceActivity open(int type) throws InterruptedException {
        OpenActivityUtilKt.getHttpPermissionData(); // the service permissions, fetched after login as the login screens do
        assertTrue("permissions stored", AsUser.waitFor(() -> Paper.book().exist("permission")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MySingleServiceActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MySingleServiceActivity.class, open).setup().get();
    }

    @Test
    public void spendingRecordShowsTheOrder() throws Exception {
        TestBackend.login("13800006502");
        MySingleServiceActivity screen = open(1);
        screen.findViewById(R.id.tm_service_pay_wechat).performClick();
        screen.findViewById(R.id.tm_service_topay).performClick();
        assertTrue("order made", AsUser.waitFor(() -> screen.get_orderNumber() != null && !screen.get_orderNumber().isEmpty()));

        screen.findViewById(R.id.title_right_button1).performClick(); // 记录
        Intent next = shadowOf(screen).getNextStartedActivity();
        MyServiceHistory history = Robolectric.buildActivity(MyServiceHistory.class, next).setup().get();
        assertTrue("row shown", AsUser.waitFor(() -> !Screens.shown(Screens.layout(history), R.id.tm_item_service_title).isEmpty()));
        View root = Screens.layout(history);
        assertEquals("开通好友交互服务", ((TextView) Screens.shown(root, R.id.tm_item_service_title).get(0)).getText().toString());
        assertEquals("微信支付", ((TextView) Screens.shown(root, R.id.tm_item_service_date).get(0)).getText().toString());
    }

    @Test
    public void couponListOffersUsersCoupon() throws Exception {
        UserInfo me = TestBackend.login("13800006503");
        AsUser.post(me, 8050, "activity/addOrUpdateTicket", "{\"couponType\":\"1\",\"couponMoney\":\"5\",\"discountUserId\":\"1\",\"starTime\":\"2026-12-01\"}");
        MySingleServiceActivity screen = open(1);
        TextView count = screen.findViewById(R.id.tm_service_coupon_num);
        assertTrue("coupon counted", AsUser.waitFor(() -> "您有1张优惠券可使用".equals(count.getText().toString())));
        screen.findViewById(R.id.tm_service_coupon_layout).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue("coupon listed", AsUser.waitFor(() ->
                !Screens.shown(coupons.getWindow().getDecorView(), R.id.tm_dialog_coupon_num2).isEmpty()));
        View row = Screens.shown(coupons.getWindow().getDecorView(), R.id.tm_dialog_coupon_num2).get(0);
        assertEquals("5", ((TextView) row).getText().toString());
        ((View) row.getParent()).performClick();
        assertEquals("-5元", count.getText().toString());
    }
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
