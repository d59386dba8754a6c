/*
 * Tests the month picker on the consumer, contact and store sales record screens, the sales phone
 * filter, and the goods review screens. paidPurchase builds a paid order through backend calls:
 * the owner adds goods and saves an order, the buyer confirms its code, and the payment is
 * delivered. Every purchase therefore falls in the current month. pickMonth chooses a month in
 * SelectMonthDialog, and each list must go GONE for OTHER and, where checked, be VISIBLE again for
 * NOW.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.appraise.AppraiseActivity;
import com.pelnemex.manage.org.appraise.fragment_shop.ShopFragment;
import com.pelnemex.manage.org.appraise.fragment_shop.Shop_SecondFragment;
import com.pelnemex.manage.org.appraise.storedetail.AppraiseDetail_ShopActivity;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.wallet.history.SelectMonthDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import stubserver.PaymentArrives;

/**
 * 选择月份 on 消费记录, 来往记录 and the store's 交易记录 reloads the month picked; 交易记录 reads a buyer with an
 * account 已注册 and empties on a phone that matches nothing; a goods review's 已评价 row reads the goods' name and spec, its detail the spec and quantity bought.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordMonthsTest {
    /**
     * Index 0 is January, matching the 0-based Calendar.MONTH.
     */
    private static final int[] MONTHS = {R.id.tm_dialog_select_month_layout1, R.id.tm_dialog_select_month_layout2, R.id.tm_dialog_select_month_layout3,
            R.id.tm_dialog_select_month_layout4, R.id.tm_dialog_select_month_layout5, R.id.tm_dialog_select_month_layout6, R.id.tm_dialog_select_month_layout7,
            R.id.tm_dialog_select_month_layout8, R.id.tm_dialog_select_month_layout9, R.id.tm_dialog_select_month_layout10,
            R.id.tm_dialog_select_month_layout11, R.id.tm_dialog_select_month_layout12};
    /**
     * NOW is taken once, when the class loads; OTHER is the next month, wrapping so that December
     * (11) gives January (0), a month with no purchases made now.
     */
    private static final int NOW = Calendar.getInstance().get(Calendar.MONTH), OTHER = (NOW + 1) % 12;

    /** Taps 选择月份, the month (0-based) of this year and 确定. */
    private static void pickMonth(BaseActivity screen, int month) throws Exception {
        // Idles the main looper 1 s to clear the 0.5 s repeat-tap guard left by any earlier tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a repeat tap within 0.5 s is dropped
        screen.titleLayout.title_right_button1.performClick();
        assertTrue("month dialog", AsUser.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectMonthDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(MONTHS[month]).performClick();
        d.findViewById(R.id.tm_dialog_select_month_layout1_ok).performClick();
        // The title button shows the pick as two digits and 月; month 2 gives "03月".
        assertEquals(String.format("%02d月", month + 1), screen.titleLayout.title_right_button1.getText().toString());
    }

    /** The buyer's purchase at the owner's store of num of a new goods of that spec, paid; returns the goods id. */
    private static String paidPurchase(UserInfo owner, String storeId, UserInfo buyer, String goodsName, String spec, int num) {
        // Adds the goods at price 5 with type 1 and keeps the goodsId the reply returns.
        String goodsId = AsUser.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"" + goodsName
                + "\",\"goodsSpecifications\":\"" + spec + "\",\"goodsPrice\":\"5\",\"goodsTypeId\":\"1\"}").getAsJsonObject("data").get("goodsId").getAsString();
        // totalPrice is 5 × num, so num 2 gives "10"; the goodsId goes in without quotes.
        String sold = "{\"storeId\":\"" + storeId + "\",\"totalPrice\":\"" + 5 * num + "\",\"totalNum\":" + num + ",\"goodsBeanArray\":[{\"goodsId\":"
                + goodsId + ",\"goodsName\":\"" + goodsName + "\",\"goodsSpecifications\":\"" + spec + "\",\"goodsPrice\":\"5\",\"num\":" + num + "}]}";
        // JsonPrimitive quotes and escapes the order JSON so it travels as a string in
        // codeContent; the reply's code identifies the order.
        String code = AsUser.post(owner, 8050, "goods/saveorderinfo", "{\"storeId\":\"" + storeId + "\",\"codeContent\":" + new JsonPrimitive(sold) + "}")
                .getAsJsonObject("data").get("code").getAsString();
        AsUser.post(buyer, 8050, "goods/checkorder", "{\"targetId\":\"" + code + "\"}"); // as his scan's confirm sends it
        PaymentArrives.forPurchase(code);
        return goodsId;
    }

    @Test
    public void consumerAndContactRecordsReloadThePickedMonth() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800029401", "杏仁小站");
        UserInfo me = TestBackend.login("13800029402");
        // The purchase is made with me as the buyer, so it appears in my 消费记录.
        paidPurchase(owner, StoreBackend.storeInfo(owner).get("storeId").getAsString(), me, "杏仁酥", "200克", 2);
        MainActivity main = Screens.openMain(me);
        main.findViewById(R.id.tm_main_shopping_button).performClick(); // 消费记录 in the drawer
        ShoppingRecordsMainActivity records = Screens.next(ShoppingRecordsMainActivity.class);
        RecyclerView months = records.findViewById(R.id.tm_shopping_record_list);
        // One purchase this month makes the list show exactly one item.
        assertTrue("this month listed", AsUser.waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == 1));
        pickMonth(records, OTHER);
        // An empty month hides the list (GONE) rather than showing zero rows.
        assertTrue("none in another month", AsUser.waitFor(() -> months.getVisibility() == View.GONE));
        pickMonth(records, NOW);
        assertTrue("this month again", AsUser.waitFor(() -> months.getVisibility() == View.VISIBLE));

        Screens.shown(Screens.layout(records), R.id.tm_shopping_record_layout).get(0).performClick();
        ShoppingRecordsDetailActivity detail = Screens.next(ShoppingRecordsDetailActivity.class);
        assertTrue("detail shown", AsUser.waitFor(() -> "杏仁小站".equals(((TextView) detail.findViewById(R.id.tm_store_name)).getText().toString())));
        detail.findViewById(R.id.tm_contact_records).performClick();
        ShoppingContactRecordsMainActivity contacts = Screens.next(ShoppingContactRecordsMainActivity.class);
        RecyclerView withStore = contacts.findViewById(R.id.tm_shopping_record_list);
        assertTrue("来往记录 listed", AsUser.waitFor(() -> withStore.getAdapter() != null && withStore.getAdapter().getItemCount() == 1));
        pickMonth(contacts, OTHER);
        assertTrue("none in another month", AsUser.waitFor(() -> withStore.getVisibility() == View.GONE));
    }

    @Test
    public void storeSalesReadTheBuyerRegisteredAndFollowThePhoneAndMonth() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800029411", "核桃小站");
        paidPurchase(owner, StoreBackend.storeInfo(owner).get("storeId").getAsString(), TestBackend.login("13800029412"), "核桃酥", "100克", 1);
        // Logs the owner in after the buyer's login above, so the workbench runs as the owner.
        TestBackend.login("13800029411");
        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        RecyclerView tools = main.get_HomeFragment_Store().getMFragments().get(0).getView().findViewById(R.id.tm_shop_store_fragment_third_layout_lists);
        assertTrue("workbench tools", AsUser.waitFor(() -> !Screens.withText(StoreBackend.shown(tools), "交易记录").isEmpty()));
        ((View) Screens.withText(tools, "交易记录").get(0).getParent()).performClick();
        TransactionRecordsMainActivity sales = Screens.next(TransactionRecordsMainActivity.class);
        RecyclerView rows = sales.findViewById(R.id.tm_shopping_record_list);
        assertTrue("sales listed", AsUser.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        // The buyer has an account, so the sales row reads 已注册.
        assertFalse(Screens.withText(Screens.layout(sales), "已注册").isEmpty());

        EditText phone = sales.findViewById(R.id.tm_user_code);
        phone.setText("13800029499");
        // The phone search runs on the IME search action, not on each change to the text.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("no buyer of that phone", AsUser.waitFor(() -> rows.getVisibility() == View.GONE));
        phone.setText("13800029412");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("the buyer's", AsUser.waitFor(() -> rows.getVisibility() == View.VISIBLE));
        pickMonth(sales, OTHER);
        assertTrue("none in another month", AsUser.waitFor(() -> rows.getVisibility() == View.GONE));
    }

    @Test
    public void goodsReviewDetailShowsTheSpecAndQuantityBought() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800029421", "腰果小站");
        UserInfo me = TestBackend.login("13800029422");
        String goodsId = paidPurchase(owner, StoreBackend.storeInfo(owner).get("storeId").getAsString(), me, "腰果", "250克", 2);
        // Port 8090's goods evaluation query with type 1; the first order's paymentId is used as
        // the orderId of the review.
        String paid = AsUser.post(me, 8090, "discover/queryOrderGoodsEvaluation", "{\"type\":\"1\"}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("paymentId").getAsString();
        // orderId and goodsId are sent as parallel one-item arrays.
        AsUser.post(me, 8090, "discover/addGoodsEvaluate", "{\"orderId\":[\"" + paid + "\"],\"goodsId\":[\"" + goodsId + "\"],\"evaluationContent\":\"香脆\"}");
        MainActivity main = Screens.openMain(me);
        main.findViewById(R.id.home_fragment_layout1).performClick();
        assertTrue(AsUser.waitFor(() -> main.findViewById(R.id.tm_new_home_fragment_layout_title1) != null));
        main.findViewById(R.id.tm_new_home_fragment_layout_title1).performClick(); // 关注
        assertTrue(Screens.until(() -> !Screens.shown(Screens.layout(main), R.id.tm_new_home_fragment_layout_num_layout4).isEmpty()));
        Screens.shown(main.getWindow().getDecorView(), R.id.tm_new_home_fragment_layout_num_layout4).get(0).performClick(); // 评价
        AppraiseActivity appraise = Screens.next(AppraiseActivity.class);
        appraise.findViewById(R.id.tm_appraise_activity_layout_top_shop).performClick(); // 商品
        // Lets the pending work finish so the goods tab's fragments exist before tab looks them
        // up.
        AsUser.settle();
        View goodsTab = tab(appraise, ShopFragment.class, null);
        goodsTab.findViewById(R.id.tm_pingjia_store_fragment_layout_all2).performClick(); // 已评价
        assertTrue("reviewed goods listed", AsUser.waitFor(() -> !reviewed(appraise).isEmpty()));
        View row = reviewed(appraise).get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals("the row reads the goods' name and spec", "腰果 250克", ((TextView) row.findViewById(R.id.tm_item_shop_first_fragment_layout_name)).getText()
                + " " + ((TextView) row.findViewById(R.id.tm_item_shop_first_fragment_layout_type)).getText());
        reviewed(appraise).get(0).performClick();
        AppraiseDetail_ShopActivity mine = Screens.next(AppraiseDetail_ShopActivity.class);
        assertTrue("review shown", AsUser.waitFor(() -> !Screens.withText(Screens.layout(mine), "香脆").isEmpty()));
        // The detail shows the spec, three spaces, then x and the quantity: 250克 with 2 bought
        // gives "250克   x2".
        assertFalse(Screens.withText(mine.getWindow().getDecorView(), "250克   x2").isEmpty());
    }

    @Test
    public void contactShopBeforeTheDetailArrivesDoesNothing() throws Exception {
        TestBackend.login("13800029431");
        ShoppingRecordsDetailActivity detail = Robolectric.buildActivity(ShoppingRecordsDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        // The click comes before the detail reply is handled, so the screen has no store data yet.
        detail.findViewById(R.id.tm_contact_shop).performClick(); // its reply not handled yet
        // A null latest dialog means no dialog was shown at all in this test.
        assertTrue("no contact dialog", ShadowDialog.getLatestDialog() == null);
    }

    /** The 评价 buttons of the goods tab's 已评价 rows, laid out. */
    private static List<View> reviewed(AppraiseActivity appraise) {
        // The activity is laid out first so the rows exist to be searched.
        Screens.layout(appraise);
        return Screens.shown(tab(appraise, ShopFragment.class, Shop_SecondFragment.class), R.id.tm_item_shop_first_fragment_layout_pinlun);
    }

    /** The view of the AppraiseActivity's tab (a child page of it when given). */
    private static View tab(AppraiseActivity appraise, Class<? extends Fragment> tab, Class<? extends Fragment> page) {
        // Searches the activity's fragments for one of the tab class; when page is given, it looks
        // through that tab's child fragments, and a tab without the page lets the search go on to
        // the remaining fragments.
        for (Fragment f : appraise.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) {
                if (page == null) return f.requireView();
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (page.isInstance(c)) return c.requireView();
            }
        // Reached when no fragment of the tab class, or none holding the page, is found.
        throw new AssertionError("no page " + tab.getSimpleName());
    }
}
