/*
 * Checks the discount management screen against the test backend. Each test opens a merchant with
 * its own store and creates a coupon or store activity through the backend directly. It then opens
 * CouponMainActivity and checks that the item appears in the right tab's list. Items are opened by
 * id in their detail screens and published through the title bar's right button. They are reopened
 * to add coupons or days through a number pad dialog, then followed to their history screens.
 * Every effect of a network reply is awaited with Merchant.waitFor or Screens.replied before it is
 * checked.
 */
package com.pelnemex.manage.org.shopstore.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.coupon.checkhistory.CheckHistoryForShopAndStoreActivity;
import com.pelnemex.manage.org.shopstore.coupon.checkhistory.CheckHistoryForcouponActivity;
import com.pelnemex.manage.org.shopstore.coupon.detail.CouponDetailActivity;
import com.pelnemex.manage.org.shopstore.coupon.detail.StoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 折扣管理: a coupon and a store activity are listed in their tabs, published, given more coupons / days, with history. */
@RunWith(RobolectricTestRunner.class)
public class CouponMainActivityTest {
    /**
     * Seconds rather than milliseconds, the unit the requests below send as startTime, so each
     * activity starts at the moment the test runs.
     */
    private static long now() { return System.currentTimeMillis() / 1000; }

    /**
     * The id must name a TextView or a subclass of it; any other view fails the cast.
     */
    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // opened once; the assertion fails first if some other screen was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The pager lays its pages out on the first frame, which on a device comes before onResume's replies. */
    private static CouponMainActivity openMain() throws InterruptedException {
        // The controller stops short of resume so the main looper can run the first frame, where
        // the pager lays out its pages, before onResume sends its requests.
        ActivityController<CouponMainActivity> c = Robolectric.buildActivity(CouponMainActivity.class).create().start().postCreate(null).visible();
        // 100 ms of main-looper time lets that first layout pass run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CouponMainActivity main = c.resume().get();
        Screens.replied(); // its opening requests answered before a tap
        return main;
    }

    /** Taps the digits on the number pad on top, then its OK. */
    private static void typeNumber(String digits) {
        // The pad is whichever dialog opened last, so the tap just before this call must be the
        // one that opens it.
        Dialog pad = ShadowDialog.getLatestDialog();
        // A digit is the index of its key, so callers may pass only digits 0 through 5; anything
        // larger runs past this table.
        int[] keys = {R.id.tm_dialog_coupon_detail_num_layout_num0, R.id.tm_dialog_coupon_detail_num_layout_num1, R.id.tm_dialog_coupon_detail_num_layout_num2,
                R.id.tm_dialog_coupon_detail_num_layout_num3, R.id.tm_dialog_coupon_detail_num_layout_num4, R.id.tm_dialog_coupon_detail_num_layout_num5};
        // c - '0' turns a character into its index: '2' becomes 2, which taps num2.
        for (char c : digits.toCharArray()) pad.findViewById(keys[c - '0']).performClick();
        pad.findViewById(R.id.tm_dialog_coupon_detail_num_layout_ok).performClick();
    }

    @Test
    public void couponIsPublishedAndIssued() throws Exception {
        Merchant m = Merchant.open("13800002021");
        // The ticket starts now, has validTime 30 and offers one tier, 满100减10, with 50 coupons.
        // It is tied to the merchant's own store only.
        m.post("activity/addOrUpdateTicket", "{\"storeId\":\"" + m.storeId() + "\",\"ticketName\":\"满百减十\",\"startTime\":" + now()
                + ",\"validTime\":30,\"restricts\":\"1\",\"goodsIds\":[],\"addOrUpdate\":1,\"storeRelations\":[\"" + m.storeId()
                + "\"],\"fullAndReduceList\":[{\"fulled\":\"100\",\"reduce\":\"10\",\"wholeNum\":\"50\",\"isOpen\":true}]}");
        CouponMainActivity main = openMain();
        // layout3 switches to the tab whose fragment3 lists tickets; the list is read from that
        // fragment, not from the rows on screen.
        main.findViewById(R.id.tm_coupon_main_layout_layout3).performClick();
        // The null check covers the time before the fragment's list has arrived.
        assertTrue("listed in its tab", Merchant.waitFor(() -> main.get_fragment3().get_CouponPay2Mode_list() != null && main.get_fragment3().get_CouponPay2Mode_list().size() == 1));
        String ticketId = main.get_fragment3().get_CouponPay2Mode_list().get(0).getTicketId();

        // The detail screen is opened by ticket id through the _ticketId extra instead of by
        // tapping the row.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class).putExtra("_ticketId", ticketId);
        CouponDetailActivity d = Robolectric.buildActivity(CouponDetailActivity.class, detail).setup().get();
        assertTrue(Merchant.waitFor(() -> "未发布".equals(text(d, R.id.tm_coupon_detail_layout_type))));
        assertEquals("满100元可用", text(d, R.id.tm_coupon_detail_layout_money2));
        // Publishing finishes the detail screen, so isFinishing is the sign that the publish reply
        // came back.
        d.titleLayout.title_right_button1.performClick();
        assertTrue("published", Merchant.waitFor(d::isFinishing));

        // A second screen built from the same intent loads the ticket again, now published, which
        // shows as 进行中.
        CouponDetailActivity d2 = Robolectric.buildActivity(CouponDetailActivity.class, detail).setup().get();
        assertTrue(Merchant.waitFor(() -> "进行中".equals(text(d2, R.id.tm_coupon_detail_layout_type))));
        d2.findViewById(R.id.tm_coupon_detail_layout_button1).performClick();
        typeNumber("20");
        // 50 coupons at creation plus the 20 typed on the pad makes 70张.
        assertTrue("20 more", Merchant.waitFor(() -> "70张".equals(text(d2, R.id.tm_coupon_detail_layout_lost))));
        assertEquals("a published coupon's button clears what is left", "清空数量", text(d2, R.id.tm_coupon_detail_layout_lostbutton));
        d2.findViewById(R.id.tm_coupon_detail_layout_button4).performClick();
        assertTrue(Merchant.waitFor(() -> shadowOf(d2).peekNextStartedActivity() != null));
        // The history screen is built only after its start has been seen, since the tap waits on a
        // reply first.
        CheckHistoryForcouponActivity history = open(d2, CheckHistoryForcouponActivity.class);
        // Layout gives the views real positions; without it the getBottom/getTop comparison below
        // would compare zeros.
        Screens.layout(history);
        assertTrue("two tabs, the count column's heading above the rows", "增发卡券".equals(text(history, R.id.tm_check_history_layout_text1))
                && "延长时效".equals(text(history, R.id.tm_check_history_layout_text2)) && "增发数量".equals(text(history, R.id.tm_check_history_layout_text3))
                && history.findViewById(R.id.tm_check_history_layout_text3).getBottom() <= history.findViewById(R.id.tm_check_history_layout_list).getTop());
    }

    @Test
    public void storeActivityIsPublishedAndExtended() throws Exception {
        Merchant m = Merchant.open("13800002022");
        // A 7-day whole-store (全店) activity with one tier, 满50减5, limited to the merchant's own
        // store.
        m.post("activity/addOrUpdateActivity", "{\"storeId\":\"" + m.storeId() + "\",\"addOrUpdate\":\"1\",\"activeId\":\"\",\"activeName\":\"周末满减\",\"startTime\":" + now()
                + ",\"day\":7,\"conditionList\":[\"全店\"],\"discountsOrReduce\":1,\"reduceList\":[{\"full\":\"50\",\"subtract\":\"5\"}],\"ifIn\":\"1\",\"storeIdList\":[\""
                + m.storeId() + "\"],\"restricts\":\"1\",\"goodsId\":\"[]\",\"ifOpen\":\"0\",\"ifAddTime\":\"0\"}");
        CouponMainActivity main = openMain();
        // The store-activity tab is shown first, so no tab is tapped; the activity appears in
        // fragment1's list.
        assertTrue("listed among the store's", Merchant.waitFor(() -> main.get_fragment1().get_CouponPayMode_list() != null && main.get_fragment1().get_CouponPayMode_list().size() == 1));
        String activeId = main.get_fragment1().get_CouponPayMode_list().get(0).getActiveId();

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("_activeId", activeId);
        StoreDetailActivity d = Robolectric.buildActivity(StoreDetailActivity.class, detail).setup().get();
        assertTrue(Merchant.waitFor(() -> "未发布".equals(text(d, R.id.tm_store_detail_layout_title_type))));
        assertEquals("满50元可用", text(d, R.id.tm_store_detail_layout_money2));
        assertFalse("a whole-store activity shows no goods heading", d.findViewById(R.id.tm_store_detail_layout_list_title).isShown());
        d.titleLayout.title_right_button1.performClick();
        assertTrue("published", Merchant.waitFor(d::isFinishing));

        StoreDetailActivity d2 = Robolectric.buildActivity(StoreDetailActivity.class, detail).setup().get();
        assertTrue(Merchant.waitFor(() -> "进行中".equals(text(d2, R.id.tm_store_detail_layout_title_type))));
        // Only a change in the end-time text is checked below, not a particular date, so the
        // current text is kept.
        String before = text(d2, R.id.tm_store_detail_layout_time);
        // button2 opens the number pad for extra days; typeNumber reads the pad as the latest
        // dialog.
        d2.findViewById(R.id.tm_store_detail_layout_button2).performClick();
        typeNumber("3");
        assertTrue("3 days more", Merchant.waitFor(() -> !before.equals(text(d2, R.id.tm_store_detail_layout_time))));
        d2.findViewById(R.id.tm_store_detail_layout_button4).performClick();
        assertTrue(Merchant.waitFor(() -> shadowOf(d2).peekNextStartedActivity() != null));
        // open asserts the started screen's class, which is this step's whole check.
        open(d2, CheckHistoryForShopAndStoreActivity.class);
    }

    @Test
    public void goodsActivityRowShowsItsKindIcon() throws Exception {
        Merchant m = Merchant.open("13800002024");
        // sell also puts the goods on sale and returns their id, which the activity below sends as
        // a JSON array inside a string.
        String goodsId = m.sell("可乐", "3", "1");
        m.post("activity/addOrUpdateActivity", "{\"storeId\":\"" + m.storeId() + "\",\"addOrUpdate\":\"1\",\"activeId\":\"\",\"activeName\":\"可乐满减\",\"startTime\":" + now()
                + ",\"day\":7,\"conditionList\":[\"商品\"],\"discountsOrReduce\":1,\"reduceList\":[{\"full\":\"50\",\"subtract\":\"5\"}],\"ifIn\":\"1\",\"storeIdList\":[\""
                + m.storeId() + "\"],\"restricts\":\"1\",\"goodsId\":\"[" + goodsId + "]\",\"ifOpen\":\"0\",\"ifAddTime\":\"0\"}");
        CouponMainActivity main = openMain();
        // layout2 shows the goods activities' fragment; its button1 then shows the list checked
        // below.
        main.findViewById(R.id.tm_coupon_main_layout_layout2).performClick();
        main.get_fragment2().requireView().findViewById(R.id.tm_shop_fragment_layout_button1).performClick();
        androidx.recyclerview.widget.RecyclerView list = main.get_fragment2().requireView().findViewById(R.id.tm_shop_fragment_layout_list);
        // Laying the list out at 2000 pixels tall is what makes RecyclerView create rows at all;
        // exactly one row means the activity is listed once.
        assertTrue("listed", Merchant.waitFor(() -> list.getAdapter() != null && Screens.laidOut(list, 2000).getChildCount() == 1));
        android.widget.ImageView head = list.getChildAt(0).findViewById(R.id.tm_item_shop_pay_adapter_layout_head);
        assertNotNull("an icon", head.getDrawable());
        // getCreatedFromResId names the resource the drawable was made from, so this checks which
        // icon was picked, not only that one was set.
        assertEquals("a full-reduction's icon", R.mipmap.tm_item_disconunt_image1, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leavingBeforeTheListsArriveDoesNotCrash() throws Exception {
        Merchant.open("13800002023");
        // The same start as openMain, but without waiting for replies before leaving.
        ActivityController<CouponMainActivity> c = Robolectric.buildActivity(CouponMainActivity.class).create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CouponMainActivity main = c.resume().get();
        // Switching to both other tabs lets their fragments send requests of their own as well.
        main.findViewById(R.id.tm_coupon_main_layout_layout2).performClick();
        main.findViewById(R.id.tm_coupon_main_layout_layout3).performClick();
        c.pause().stop().destroy(); // back before the three tabs' lists have answered
        // The replies are delivered only after destroy; the test passes if handling them throws
        // nothing.
        Screens.replied();
    }
}
