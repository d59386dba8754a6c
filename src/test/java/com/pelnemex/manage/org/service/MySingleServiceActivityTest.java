/*
 * Robolectric tests for buying a single service. The shared helper fromNotice certifies the user's
 * real name, fetches the service permissions, opens the main screen and follows the coupon notice
 * to MySingleServiceActivity. From there the tests place WeChat orders and feed the screen
 * "wxPayResult" broadcasts in place of real payment replies. Each test then checks both the screen
 * and the server: order status, service flags, the coupon count and the history list. The coupon
 * tests share orderWithCouponUnpaid, which applies the held coupon and leaves a cancelled order
 * behind the repay dialog.
 */
package com.pelnemex.manage.org.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.commom.OpenActivityUtilKt;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.coupon.CouponDialog;
import com.pelnemex.manage.org.main.fragment.HomeFragmentActivity;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.service.dialog.RepayDialog;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PaymentArrives;

/** Buying a single service ("开通好友交互") by WeChat from the start-up notice: the order is made, the payment never arrives, so nothing opens and nothing is spent; the notice's coupon, held until a paid order uses it; the history service's durations. */
@RunWith(RobolectricTestRunner.class)
public class MySingleServiceActivityTest {
    /** The friend service, as the start-up notice's 领取 opens it for a real-name certified user. */
    private static MySingleServiceActivity fromNotice(UserInfo me) throws InterruptedException {
        // Files real-name details for the user first, since the notice's button opens this screen
        // for a certified user.
        AsUser.post(me, 8090, "judge/addUserInfo", "{\"userId\":\"" + me.getId() + "\",\"name\":\"王小明\",\"idNo\":\"110105198505050038\"}");
        OpenActivityUtilKt.getHttpPermissionData(); // the service permissions, fetched after login as the login screens do
        // Waits until the permissions are stored under "permission" in Paper, since the main
        // screen's notice is opened with them.
        assertTrue("permissions stored", AsUser.waitFor(() -> Paper.book().exist("permission")));
        Screens.openMain(me);
        // The notice is checked by type, because other dialogs may also be shown at start-up.
        assertTrue("notice shown", AsUser.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.tm_dialog_coupon_button).performClick();
        // A one-slot array lets the lambda below store the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] open = {null};
        assertTrue("service opened", AsUser.waitFor(() -> {
            // Drains every intent started since the last check and stops at the first one for the
            // service screen, skipping any other screens that the main screen launched.
            for (Intent i; open[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (MySingleServiceActivity.class.getName().equals(i.getComponent().getClassName())) open[0] = i;
            return open[0] != null;
        }));
        // The activity is built from the real intent, so it gets the extras that the notice
        // passed.
        MySingleServiceActivity screen = Robolectric.buildActivity(MySingleServiceActivity.class, open[0]).setup().get();
        AsUser.settle();
        return screen;
    }

    @Test
    public void unpaidOrderOpensNoServiceAndIsNotSpent() throws Exception {
        UserInfo me = TestBackend.login("13800006501");
        MySingleServiceActivity screen = fromNotice(me);
        View rows = Screens.layout(screen);
        // Sums the shown rows over all five duration names, so the test fails if any other
        // duration is visible alongside 永久卡.
        assertEquals("one duration, 永久卡", 1, shown(rows, "永久卡") + shown(rows, "按次") + shown(rows, "包月") + shown(rows, "包季") + shown(rows, "包年"));
        assertEquals(1, shown(rows, "永久卡"));
        screen.findViewById(R.id.tm_service_pay_wechat).performClick();
        screen.findViewById(R.id.tm_service_topay).performClick();
        // An order number is set only once the server has answered the order request.
        assertTrue("order made", AsUser.waitFor(() -> screen.get_orderNumber() != null && !screen.get_orderNumber().isEmpty()));

        // WeChat hands back errCode 0; the app asks the server, which has seen no payment
        Dialog notice = ShadowDialog.getLatestDialog();
        // Plays WeChat's reply with errCode 0; the screen must still confirm with the server
        // before treating the order as paid.
        screen.sendBroadcast(new Intent("wxPayResult").putExtra("errCode", 0));
        AsUser.settle();
        assertSame("no payment success shown", notice, ShadowDialog.getLatestDialog());
        // The screen stays open, because the server has not confirmed the payment.
        assertFalse(screen.isFinishing());
        assertEquals("订单未支付", AsUser.post(me, 8010, "pay/checkOrderNumber", "{\"id\":\"" + screen.get_orderNumber() + "\"}").get("resMsg").getAsString());
        // A "0" for friendService means the service was not switched on by the unpaid order.
        assertEquals("0", AsUser.post(me, 8090, "judge/queryuserallservicefunction", "{}")
                .getAsJsonObject("data").get("friendService").getAsString());

        screen.findViewById(R.id.title_right_button1).performClick(); // 记录
        // The history screen is built from the intent that the 记录 tap started on this activity.
        MyServiceHistory history = Robolectric.buildActivity(MyServiceHistory.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        AsUser.settle();
        // No title rows means the history shows no purchase.
        assertTrue("nothing spent", Screens.shown(Screens.layout(history), R.id.tm_item_service_title).isEmpty());
    }

    /** How many shown views read this text. */
    private static int shown(View root, String text) {
        // Counts only the views that are shown, so hidden rows carrying the same text do not
        // count.
        return (int) Screens.withText(root, text).stream().filter(View::isShown).count();
    }

    @Test
    public void historyServiceOffersItsThreeDurations() throws Exception {
        UserInfo me = TestBackend.login("13800006504");
        MainActivity main = Screens.openMain(me);
        // Opens the month page from the main screen's third item.
        main.findViewById(R.id.activity_item_button3).performClick(); // 月
        HomeFragmentActivity month = Screens.next(HomeFragmentActivity.class);
        Screens.layout(month);
        // Stepping back to a past month, which this user never bought, makes the page offer the
        // history service.
        month.findViewById(R.id.tm_left).performClick(); // a past month: not bought, so the offer
        Dialog[] offer = {null};
        assertTrue("offer shown", AsUser.waitFor(() -> {
            // Searches every shown dialog for the offer's text, rather than taking the latest one,
            // since another dialog may have opened after it.
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && !Screens.withText(d.getWindow().getDecorView(), "您未购买历史服务，是否购买？").isEmpty()) offer[0] = d;
            return offer[0] != null;
        }));
        // The right-hand button accepts the offer and opens the service screen.
        offer[0].findViewById(R.id.btn_double_right).performClick();
        MySingleServiceActivity buy = Screens.next(MySingleServiceActivity.class);
        View rows = Screens.layout(buy);
        assertEquals(1, shown(rows, "按次"));
        assertEquals(1, shown(rows, "包月"));
        assertEquals(1, shown(rows, "包年"));
        // 包季 must stay hidden, so the history service shows only three durations.
        assertEquals("the store's durations hidden", 0, shown(rows, "包季"));
        buy.findViewById(R.id.tm_service_pay_linearLayout_3).performClick();
        // With the third duration row picked, the total reads 99.
        assertEquals("99", ((TextView) buy.findViewById(R.id.tm_service_total_price)).getText().toString());
    }

    /** Picks the held coupon in the coupon list and orders by WeChat, which hands back "cancelled": the repay question. */
    private static Dialog orderWithCouponUnpaid(MySingleServiceActivity screen) throws InterruptedException {
        // Opens the coupon list dialog.
        screen.findViewById(R.id.tm_service_coupon_layout).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue("coupon listed", AsUser.waitFor(() ->
                !Screens.shown(Screens.laidOut(coupons.getWindow().getDecorView(), 1920), R.id.tm_dialog_coupon_num2).isEmpty()));
        View row = Screens.shown(coupons.getWindow().getDecorView(), R.id.tm_dialog_coupon_num2).get(0);
        assertEquals("4", ((TextView) row).getText().toString());
        ((View) row.getParent()).performClick();
        assertEquals("-4元", ((TextView) screen.findViewById(R.id.tm_service_coupon_num)).getText().toString());
        // With the coupon's 4 off, the total shows 6.
        assertEquals("6", ((TextView) screen.findViewById(R.id.tm_service_total_price)).getText().toString());
        screen.findViewById(R.id.tm_service_pay_wechat).performClick();
        screen.findViewById(R.id.tm_service_topay).performClick();
        assertTrue("order made", AsUser.waitFor(() -> screen.get_orderNumber() != null && !screen.get_orderNumber().isEmpty()));
        // errCode -2 plays a cancelled WeChat payment, which must bring up the repay question.
        screen.sendBroadcast(new Intent("wxPayResult").putExtra("errCode", -2));
        assertTrue("asked to pay again", AsUser.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RepayDialog));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cancelledOrderFreesItsCoupon() throws Exception {
        UserInfo me = TestBackend.login("13800006505");
        MySingleServiceActivity screen = fromNotice(me);
        Dialog repay = orderWithCouponUnpaid(screen);
        // Refusing the repay question cancels the order.
        repay.findViewById(R.id.tm_resolute_refuse).performClick(); // 拒绝
        assertTrue("cancelled", AsUser.waitFor(() -> !repay.isShowing()));
        // Reopening the screen with the same intent reloads the coupons from the server.
        MySingleServiceActivity again = Robolectric.buildActivity(MySingleServiceActivity.class, screen.getIntent()).setup().get();
        AsUser.settle();
        // The coupon counts as usable again, so the cancelled order released it.
        assertEquals("您有1张优惠券可使用", ((TextView) again.findViewById(R.id.tm_service_coupon_num)).getText().toString());
    }

    @Test
    public void repeatOrderKeepsTheCouponUntilPaid() throws Exception {
        UserInfo me = TestBackend.login("13800006503");
        MySingleServiceActivity screen = fromNotice(me);
        // Before any order, the screen shows one usable coupon.
        assertEquals("您有1张优惠券可使用", ((TextView) screen.findViewById(R.id.tm_service_coupon_num)).getText().toString());
        Dialog repay = orderWithCouponUnpaid(screen);
        // The first order's number is kept, so the wait below can tell when a new order has
        // replaced it.
        String unpaid = screen.get_orderNumber();
        repay.findViewById(R.id.tm_continue_pay).performClick(); // pay again: a new order, the coupon still held
        assertTrue("second order made", AsUser.waitFor(() -> !unpaid.equals(screen.get_orderNumber())));
        // The server still counts one coupon of type "1", so the coupon is held while the orders
        // remain unpaid.
        assertEquals("held until paid", "1", AsUser.post(me, 8090, "app/getuserdiscountcount", "{\"couponType\":\"1\"}").get("data").getAsString());

        // Marks the current order as paid on the stub server.
        PaymentArrives.forOrder(screen.get_orderNumber());
        // Once the paid order has used the coupon, the count drops to 0.
        assertEquals("used up", "0", AsUser.post(me, 8090, "app/getuserdiscountcount", "{\"couponType\":\"1\"}").get("data").getAsString());
        screen.findViewById(R.id.title_right_button1).performClick(); // 记录
        MyServiceHistory history = Robolectric.buildActivity(MyServiceHistory.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Relays out the history screen on each poll until its first row appears.
        assertTrue("row shown", AsUser.waitFor(() -> !Screens.shown(Screens.layout(history), R.id.tm_item_service_title).isEmpty()));
        View root = Screens.layout(history);
        assertEquals("开通好友交互服务", ((TextView) Screens.shown(root, R.id.tm_item_service_title).get(0)).getText().toString());
        // The recorded amount is the discounted 6, not the price before the coupon.
        assertEquals("6", ((TextView) Screens.shown(root, R.id.tm_item_service_money).get(0)).getText().toString());
        assertEquals("微信支付", ((TextView) Screens.shown(root, R.id.tm_item_service_date).get(0)).getText().toString());
    }
}
