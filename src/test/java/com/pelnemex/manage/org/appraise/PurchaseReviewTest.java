/*
 * Follows a purchase from a store's QR order to the buyer's records and reviews, checking screens
 * against server queries on ports 8050 and 8090. Merchant opens a store, and order lists the goods
 * and saves an order whose code the buyer confirms. The buyer confirms either through the scan
 * result screen or directly with goods/checkorder. PaymentArrives marks the purchase paid; only
 * then do 消费记录 and the pending review list show it. next builds whichever activity the last tap
 * started and waits for its opening requests, and review writes a review from the first pending
 * row and waits for it under 已评价. Each test uses its own phone numbers, so server data stays
 * apart.
 */
package com.pelnemex.manage.org.appraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.appraise.fragment_store.StoreFragment;
import com.pelnemex.manage.org.appraise.fragment_store.StoreModel;
import com.pelnemex.manage.org.appraise.fragment_store.Store_SecondFragment;
import com.pelnemex.manage.org.appraise.storedetail.AppraiseDetail_StoreActivity;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.conversation.ChatActivity;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.ShopStoreUserCarActivity;
import com.pelnemex.manage.org.shopstore.ShopStoreUserPayActivity;
import com.pelnemex.manage.org.shopstore.ShopStoreUserSweepResultActivity;
import com.pelnemex.manage.org.shopstore.shoppingrecords.ShoppingContactRecordsMainActivity;
import com.pelnemex.manage.org.shopstore.shoppingrecords.ShoppingRecordsDetailActivity;
import com.pelnemex.manage.org.shopstore.shoppingrecords.ShoppingRecordsMainActivity;
import com.pelnemex.manage.org.shopstore.shoppingrecords.TransactionRecordsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.wildma.pictureselector.PictureBean;

import java.util.ArrayList;

import io.paperdb.Paper;
import stubserver.PaymentArrives;

/**
 * A purchase confirmed by the buyer leaves its record, unpaid; once its payment arrives it is
 * listed in 消费记录 (detail, 来往记录) and can be reviewed (写评价), the review then shown in 已评价; the
 * store finds it in its 交易记录 by the buyer's phone. The confirmed order opens the buyer's cart (from the
 * store's card in their chat), which goes to the pay screen; the purchase stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReviewTest {
    @Test
    public void paidPurchaseIsRecordedAndReviewed() throws Exception {
        // Merchant.open yields the store's owner user and storeId, which order and the store-side
        // checks use.
        Merchant shop = Merchant.open("13800016601", "芒果小站");
        // Two at 15 gives a total of 15 × 2 = 30, the price the detail screen shows below.
        String code = order(shop, "芒果小站", "芒果干", 15, 2);

        UserInfo me = TestBackend.login("13800016602");
        // what the scan screen opens with the scanned order (goods/queryorderqrinfo)
        String content = AsUser.post(me, 8050, "goods/queryorderqrinfo", "{\"code\":\"" + code + "\"}")
                .getAsJsonObject("data").get("codeContent").getAsString();
        // The codeContent the server returns for the code is passed as soldDetailModel, the extra
        // this screen opens with.
        ShopStoreUserSweepResultActivity confirm = Robolectric.buildActivity(ShopStoreUserSweepResultActivity.class,
                new Intent().putExtra("soldDetailModel", content)).setup().get();
        // Confirming sends the order as this buyer; the screen closes once that is done.
        confirm.findViewById(R.id.tm_shop_store_finish).performClick();
        assertTrue("order confirmed", AsUser.waitFor(confirm::isFinishing));

        MainActivity main = Screens.openMain(me);
        // Before payment, the 消费记录 list has either no adapter yet or an empty one.
        RecyclerView unpaid = records(main).findViewById(R.id.tm_shopping_record_list);
        // settle runs first, so the empty check is made after the list's load rather than before
        // it.
        AsUser.settle();
        assertTrue("unpaid purchase not listed", unpaid.getAdapter() == null || unpaid.getAdapter().getItemCount() == 0);

        // Once the payment is recorded, a fresh 消费记录 is opened, because the first one loaded
        // before the payment.
        PaymentArrives.forPurchase(code);
        ShoppingRecordsMainActivity records = records(main);
        RecyclerView months = records.findViewById(R.id.tm_shopping_record_list);
        // The months list gets an adapter only when its load comes back.
        assertTrue("purchase listed", AsUser.waitFor(() -> months.getAdapter() != null));
        // One row for the single paid purchase.
        assertEquals(1, months.getAdapter().getItemCount());
        // shown picks the record rows on screen; the first one is this purchase.
        Screens.shown(Screens.layout(records), R.id.tm_shopping_record_layout).get(0).performClick();
        ShoppingRecordsDetailActivity detail = next(records, ShoppingRecordsDetailActivity.class);
        // The detail counts as loaded once its store name reads 芒果小站.
        assertTrue("detail shown", AsUser.waitFor(() -> "芒果小站".equals(((TextView) detail.findViewById(R.id.tm_store_name)).getText().toString())));
        // The price is the order's total, 15 × 2.
        assertEquals("30", ((TextView) detail.findViewById(R.id.tm_price)).getText().toString());
        detail.findViewById(R.id.tm_contact_records).performClick();
        ShoppingContactRecordsMainActivity contacts = next(detail, ShoppingContactRecordsMainActivity.class);
        RecyclerView withStore = contacts.findViewById(R.id.tm_shopping_record_list);
        // 来往记录 lists the purchases with this store: just this one.
        assertTrue("来往记录 listed", AsUser.waitFor(() -> withStore.getAdapter() != null && withStore.getAdapter().getItemCount() == 1));

        // AppraiseActivity is built directly; its store tab's pending page should list the paid,
        // unreviewed purchase.
        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class).setup().get();
        assertTrue("pending review listed", AsUser.waitFor(() -> {
            RecyclerView l = appraise.findViewById(R.id.tm_store_first_fragment_layout_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() == 1;
        }));
        View write = appraise.findViewById(R.id.tm_store_first_fragment_layout_list_write);
        assertTrue("一起写评价 inside the bar hidden until 多选; no stray 全部", write.getParent() == appraise.findViewById(R.id.tm_store_first_fragment_layout_list_write_layout)
                && !write.isShown() && Screens.withText(Screens.layout(appraise), "全部").isEmpty());
        assertEquals("返回 over the back arrow", appraise.findViewById(R.id.tm_appraise_activity_layout_back), Screens.under(Screens.layout(appraise), "返回"));
        TextView storeTab = (TextView) Screens.withText(Screens.layout(appraise), "商铺评价").get(0);
        View storeMark = appraise.findViewById(R.id.tm_appraise_activity_layout_top_store_view);
        assertTrue("the chosen tab's word in bold, its mark under it in the tab", storeTab.getTypeface().getStyle() == Typeface.BOLD && storeMark.getParent() == storeTab.getParent());
        assertEquals("the chosen tab's mark green", appraise.getColor(R.color.text_default114), ((ColorDrawable) storeMark.getBackground()).getColor());
        // pending is the same list the wait above found, now passed to review.
        RecyclerView pending = appraise.findViewById(R.id.tm_store_first_fragment_layout_list);
        review(appraise, pending, "芒果干很好吃");
        Screens.layout(appraise); // the page's second load (its first showing) may have replaced the rows
        // The review button on the reviewed row opens that review's detail.
        Screens.shown(reviewed(appraise), R.id.tm_item_store_first_fragment_layout_pinlun).get(0).performClick();
        AppraiseDetail_StoreActivity mine = next(appraise, AppraiseDetail_StoreActivity.class);
        // The detail must show the text written in review.
        assertTrue("review shown", AsUser.waitFor(() -> !Screens.withText(Screens.layout(mine), "芒果干很好吃").isEmpty()));

        // the store's 交易记录 (the workbench caches the store as MainActivity does), searched by the buyer's phone
        TestBackend.login("13800016601");
        // The store is read as its owner from store/queryStoreInfoNew and cached under the
        // ShopStoreModel key before the 交易记录 screen is built.
        Paper.book().write("ShopStoreModel", new Gson().fromJson(AsUser.post(shop.user, 8050, "store/queryStoreInfoNew", "{}").get("data"), ShopStoreModel.class));
        TransactionRecordsMainActivity sales = Robolectric.buildActivity(TransactionRecordsMainActivity.class).setup().get();
        EditText phone = sales.findViewById(R.id.tm_user_code);
        RecyclerView rows = sales.findViewById(R.id.tm_shopping_record_list);
        phone.setText("13800016602");
        // The search runs on the keyboard's search action, not on typing.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("buyer's purchase listed", AsUser.waitFor(() -> rows.getAdapter().getItemCount() == 1
                && !Screens.withText(Screens.layout(sales), "13800016602").isEmpty()));
        // Querying for a phone that bought nothing returns no rows, which shows the list is
        // filtered by buyer.
        assertEquals("none of another buyer", 0, AsUser.post(shop.user, 8090, "discover/transactionRecord",
                "{\"storeId\":\"" + shop.storeId() + "\",\"userCode\":\"13800016699\"}").getAsJsonArray("data").size());
        // Removes the cached store so it does not stay in Paper for later tests.
        Paper.book().delete("ShopStoreModel");
    }

    @Test
    public void confirmedOrderOpensTheCartWhichGoesToPayUnpaid() throws Exception {
        Merchant shop = Merchant.open("13800016611", "椰子小站");
        String code = order(shop, "椰子小站", "椰子糖", 9, 1);
        UserInfo me = TestBackend.login("13800016612");
        // Logs the chat side in as the buyer before ChatActivity is built.
        CirCleApplication.getIns().timLogin(me.getId());
        ShopStoreUserSweepResultActivity confirm = Robolectric.buildActivity(ShopStoreUserSweepResultActivity.class, new Intent().putExtra("soldDetailModel",
                AsUser.post(me, 8050, "goods/queryorderqrinfo", "{\"code\":\"" + code + "\"}").getAsJsonObject("data").get("codeContent").getAsString())).setup().get();
        confirm.findViewById(R.id.tm_shop_store_finish).performClick();
        assertTrue("order confirmed", AsUser.waitFor(confirm::isFinishing));

        // the store's card in the chat with it opens the cart
        ChatInfo info = new ChatInfo();
        // The ChatInfo carries type 1 and the store owner's id as the chat's id.
        info.setType(1);
        info.setId(shop.user.getId());
        Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup();
        // The chat starts the cart by itself with no tap, so the test waits for a started
        // activity.
        assertTrue("cart opened", AsUser.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopStoreUserCarActivity.class.getName(), open.getComponent().getClassName());
        ShopStoreUserCarActivity cart = Robolectric.buildActivity(ShopStoreUserCarActivity.class, open).setup().get();
        // One item at 9 gives a total of ￥9.
        assertEquals("￥9", ((TextView) cart.findViewById(R.id.tv_totle_money)).getText().toString());
        cart.findViewById(R.id.tm_tv_count).performClick(); // 去结算
        ShopStoreUserPayActivity pay = next(cart, ShopStoreUserPayActivity.class);
        assertEquals("椰子小站商品订单", ((TextView) pay.findViewById(R.id.tm_shop_name)).getText().toString());
        // With cash chosen, finishing closes the pay screen at once.
        pay.findViewById(R.id.tm_xianjin_pay_layout).performClick();
        pay.findViewById(R.id.tm_shop_store_finish).performClick();
        assertTrue("cash: paid at the store", pay.isFinishing());
        AsUser.settle();
        // discover/consumption still lists nothing for this buyer, so nothing was recorded as
        // paid.
        assertEquals("unpaid: no record yet", 0, AsUser.post(me, 8050, "discover/consumption", "{}").getAsJsonArray("data").size());
    }

    @Test
    public void pendingRowFollowsTheStoreAndItsReviewKeepsTheVoteAndAmount() throws Exception {
        Merchant shop = Merchant.open("13800016621", "荔枝小站");
        String code = order(shop, "荔枝小站", "荔枝干", 12, 1);
        UserInfo me = TestBackend.login("13800016622");
        // checkorder confirms the order as the buyer without the scan screen, and the payment
        // follows straight away.
        AsUser.post(me, 8050, "goods/checkorder", "{\"code\":\"" + code + "\"}");
        PaymentArrives.forPurchase(code);

        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class).setup().get();
        RecyclerView pending = appraise.findViewById(R.id.tm_store_first_fragment_layout_list);
        assertTrue("pending review listed", AsUser.waitFor(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 1));
        // Laying out first makes the pending row a child of the list, so getChildAt(0) finds it;
        // this is repeated after each tap.
        Screens.layout(appraise);
        pending.getChildAt(0).findViewById(R.id.tm_item_store_first_fragment_layout_aixin).performClick(); // 收藏 of a store not followed yet
        // The follow is checked on the server: favorite/goodShop now lists one store.
        assertTrue("store followed", AsUser.waitFor(() -> AsUser.post(me, 8050, "favorite/goodShop", "{}").getAsJsonArray("data").size() == 1));
        Screens.layout(appraise);
        // The vote is checked on the server: the first row of the type 1 evaluation query must
        // have isPraise "1".
        pending.getChildAt(0).findViewById(R.id.tm_item_store_first_fragment_layout_zan).performClick(); // 赞
        assertTrue("vote sent", AsUser.waitFor(() -> "1".equals(AsUser.post(me, 8090, "discover/queryOrderStoreEvaluation", "{\"type\":\"1\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("isPraise").getAsString())));
        Screens.layout(appraise);
        review(appraise, pending, "荔枝干很甜");
        Screens.layout(appraise);
        View page = reviewed(appraise);
        // On the reviewed row the 赞 mark is shown and the 踩 mark is not, so the vote carried over.
        assertEquals("the vote shown: 赞, not 踩", "1 0", Screens.shown(page, R.id.tm_item_store_first_fragment_layout_zan).size() + " "
                + Screens.shown(page, R.id.tm_item_store_first_fragment_layout_cai).size());
        // The amount is 12 × 1.
        assertEquals("amount", "12", ((TextView) Screens.shown(page, R.id.tm_item_store_first_fragment_layout_money).get(0)).getText().toString());
    }

    @Test
    public void reviewSendsAllSixPictures() throws Exception {
        UserInfo me = TestBackend.login("13800016643");
        ArrayList<StoreModel> rows = new ArrayList<>();
        // The pending row is built from JSON, so no real order or payment is needed; its paymentId
        // is matched below as orderId.
        rows.add(new Gson().fromJson("{\"paymentId\":\"order16643\",\"storeId\":\"store16643\",\"storeName\":\"杏子小站\"}", StoreModel.class));
        // activity_type "1" with a one-row list opens the review form for that store.
        AddAppraiseActivity add = Robolectric.buildActivity(AddAppraiseActivity.class,
                new Intent().putExtra("activity_type", "1").putExtra("_StoreModel_ArrayList", rows)).setup().get();
        for (int i = 1; i <= 6; i++) { // six pictures, as many as the grid takes
            // Each picture comes in under request code 21 as a PictureBean in picture_result.
            add.onActivityResult(21, Activity.RESULT_OK, new Intent().putExtra("picture_result", new PictureBean(Screens.photo().getPath())));
            int n = i;
            // Entries equal to "0" are not counted, so each pass waits until n pictures have URLs
            // before adding the next.
            assertTrue("picture uploaded", AsUser.waitFor(() -> add.getPictureUrlArrayList().stream().filter(u -> !u.equals("0")).count() == n));
        }
        // 发布 is found by its text; the form closes once the review is sent.
        Screens.withText(add.getWindow().getDecorView(), "发布").get(0).performClick();
        assertTrue("review sent", AsUser.waitFor(add::isFinishing));
        // If the order is missing from the reply, -1 stays and fails the assertion with a count no
        // review can have.
        int pictures = -1;
        // Type 2 lists this user's reviews; the one for order16643 must carry all six pictures.
        for (com.google.gson.JsonElement e : AsUser.post(me, 8090, "discover/queryOrderStoreEvaluation", "{\"type\":\"2\"}").getAsJsonArray("data"))
            if ("order16643".equals(e.getAsJsonObject().get("orderId").getAsString())) pictures = e.getAsJsonObject().getAsJsonArray("evaluationPicture").size();
        assertEquals("every picture sent", 6, pictures);
    }

    @Test
    public void multiSelectOnEmptyPendingLists() throws Exception {
        TestBackend.login("13800016632");
        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class).setup().get();
        // Lets the empty pending lists finish loading before 多选 is tapped.
        Screens.replied();
        // Two get_fragment1 calls reach the store tab's pending page.
        TextView multi = appraise.get_fragment1().get_fragment1().requireView().findViewById(R.id.tm_store_first_fragment_layout_select);
        multi.performClick(); // 多选 with nothing to review
        // With nothing to pick, the button still reads 多选.
        assertEquals("多选", multi.getText().toString());

        // The goods tab has its own pending page with the same button, checked the same way.
        appraise.findViewById(R.id.tm_appraise_activity_layout_top_shop).performClick(); // 商品评价
        Screens.replied();
        TextView goodsMulti = appraise.get_fragment2().get_fragment1().requireView().findViewById(R.id.tm_store_first_fragment_layout_select);
        goodsMulti.performClick();
        assertEquals("多选", goodsMulti.getText().toString());
    }

    /** The store tab's 已评价 page. */
    private static View reviewed(AppraiseActivity appraise) {
        // The store tab's fragment holds its pages as child fragments; the 已评价 page is the
        // Store_SecondFragment.
        for (Fragment f : appraise.getSupportFragmentManager().getFragments())
            if (f instanceof StoreFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof Store_SecondFragment) return c.requireView();
        // Failing here keeps a missing page from being read as an empty list.
        throw new AssertionError("no 已评价 page");
    }

    /** The drawer's 消费记录 of the main screen. */
    private static ShoppingRecordsMainActivity records(MainActivity main) throws InterruptedException {
        // The shopping button starts 消费记录, which next then builds.
        main.findViewById(R.id.tm_main_shopping_button).performClick();
        return next(main, ShoppingRecordsMainActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Takes the oldest start not yet taken; if it is not the expected class, the test fails
        // before building it.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        Screens.replied(); // its opening requests answered before a tap
        return a;
    }

    /** The store's order of {@code num} goods at {@code price} (goods/saveorderinfo), as its QR code. */
    private static String order(Merchant shop, String storeName, String goodsName, int price, int num) throws Exception {
        // sell returns the goods id, which the order body below uses unquoted.
        String goodsId = shop.sell(goodsName, String.valueOf(price), "1");
        // totalPrice is price × num as a string, e.g. 15 × 2 gives "30"; the goods line repeats
        // the unit price and count.
        String sold = "{\"storeId\":\"" + shop.storeId() + "\",\"storeName\":\"" + storeName + "\",\"totalPrice\":\"" + price * num
                + "\",\"totalNum\":" + num + ",\"goodsBeanArray\":[{\"goodsId\":" + goodsId + ",\"goodsName\":\"" + goodsName
                + "\",\"goodsPrice\":\"" + price + "\",\"num\":" + num + "}]}";
        // The order JSON goes into codeContent as a JSON string, which JsonPrimitive quotes and
        // escapes; the reply's data.code is the order code the buyer later confirms.
        return AsUser.post(shop.user, 8050, "goods/saveorderinfo", "{\"storeId\":\"" + shop.storeId() + "\",\"codeContent\":"
                + new com.google.gson.JsonPrimitive(sold) + "}").getAsJsonObject("data").get("code").getAsString();
    }

    /** Writes a review from the first pending row, then opens 已评价 until it lists the purchase. */
    private static void review(AppraiseActivity appraise, RecyclerView pending, String text) throws InterruptedException {
        // The first pending row's review button opens AddAppraiseActivity for that purchase.
        pending.getChildAt(0).findViewById(R.id.tm_item_store_first_fragment_layout_pinlun).performClick();
        AddAppraiseActivity add = next(appraise, AddAppraiseActivity.class);
        ((EditText) add.findViewById(R.id.tm_add_appraise_layout_content)).setText(text);
        Screens.withText(add.getWindow().getDecorView(), "发布").get(0).performClick();
        assertTrue("review sent", AsUser.waitFor(add::isFinishing));
        // 已评价 is tapped after the form closes; each poll lays the screen out again, since the page
        // may reload its rows.
        appraise.findViewById(R.id.tm_pingjia_store_fragment_layout_all2).performClick(); // 已评价
        assertTrue("reviewed purchase listed", AsUser.waitFor(() -> {
            Screens.layout(appraise);
            return !Screens.shown(reviewed(appraise), R.id.tm_item_store_first_fragment_layout_pinlun).isEmpty();
        }));
    }
}
