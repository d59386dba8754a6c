/*
 * Tests reach a store's page the way a user does: main screen, 推荐, 热门店铺, a search by name, then a
 * tap on the store's row. Robolectric records each activity the app starts. next and openStorePage
 * take the recorded intent, check its target class and build the activity from it, so every tap
 * that starts an activity must be followed by consuming that intent in order. Store, goods,
 * orders, payments, votes and groups are set up beforehand through Merchant, StoreBackend,
 * SocialBackend and PaymentArrives. Screens.layout lays out a screen and returns its root, and
 * Screens.withText finds the views that read a word. The last test deletes a Paper book entry at
 * its end.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.ShopGoodsDetailActivity;
import com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.SingleSelectGroupActivityToShare;
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivity;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.ShopStoreGoDestinationActivity;
import com.pelnemex.manage.org.shopstore.StoreBackend;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.paperdb.Paper;
import stubserver.PaymentArrives;

/** A store's page reached from 热门店铺 (header hours and state, its tabs, goods rows); an owner's 群聊 share picker lists his store's teams only. */
@RunWith(RobolectricTestRunner.class)
public class StorePageFromHotStoresTest {
    /**
     * getNextStartedActivity removes the intent it returns and gives null when none was started.
     * In that case the class check throws instead of asserting. The activity is fully set up, and
     * its opening requests are answered before the caller taps anything.
     */
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        Screens.replied(); // its opening requests answered before a tap
        return a;
    }

    /** Taps the control that reads this word (the text itself, or the row holding it). */
    private static void tap(View root, String word) {
        // Only the first view reading the word is used. If no view reads it, get(0) throws.
        View v = Screens.withText(root, word).get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** 推荐 → 热门店铺, searched for the store's name: its row. */
    private static View hotStoreRow(UserInfo me, String name) throws Exception {
        MainActivity main = Screens.openMain(me);
        main.findViewById(R.id.home_fragment_layout1).performClick();
        // The feed fragment builds its views after the tab tap, so the 热门店铺 entry is polled for
        // before it is clicked.
        assertTrue("feed shown", AsUser.waitFor(() -> main.findViewById(R.id.tm_tuijian_fragment_layout_gogo) != null));
        main.findViewById(R.id.tm_tuijian_fragment_layout_gogo).performClick();
        HotStoreActivity hot = next(HotStoreActivity.class);
        RecyclerView stores = hot.findViewById(R.id.tm_hot_store_layout_list);
        ((EditText) hot.findViewById(R.id.tm_hot_store_layout_edit)).setText(name);
        hot.findViewById(R.id.tm_hot_store_layout_search).performClick();
        assertTrue("store found", AsUser.waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 1));
        // A RecyclerView has no child views until it is laid out, so the layout must come before
        // getChildAt(0).
        Screens.layout(hot);
        return stores.getChildAt(0);
    }

    /** The store's page from its row in 热门店铺. */
    private static NewStoreDetailActivity openStorePage(UserInfo me, String name) throws Exception {
        hotStoreRow(me, name).findViewById(R.id.tm_item_hot_store_layout_gogo).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewStoreDetailActivity.class.getName(), i.getComponent().getClassName());
        // Only create runs here, not setup. This lets the replies be delivered before start and
        // resume, which setup would otherwise run at once.
        ActivityController<NewStoreDetailActivity> c = Robolectric.buildActivity(NewStoreDetailActivity.class, i).create();
        Screens.replied(); // the store's reply comes before the page's first frame (a slow device)
        NewStoreDetailActivity page = c.start().postCreate(null).resume().visible().get();
        TextView title = page.findViewById(R.id.tm_new_find_activity_name);
        assertTrue("store shown", AsUser.waitFor(() -> name.equals(title.getText().toString())));
        return page;
    }

    @Test
    public void headerShowsHoursAndStateAndGoodsRowsTheirStockAndSpec() throws Exception {
        Merchant shop = Merchant.open("13800029201", "橡果烘焙坊");
        // The address and the opening and closing hours are set so the header can show
        // "08:00-20:00" and the navigation page has an address.
        shop.post("store/updstoreinfo", "{\"storeId\":\"" + shop.storeId() + "\",\"address\":\"北京市东城区橡树街1号\",\"openStoreHours\":\"08:00\",\"closeStoreHours\":\"20:00\"}");
        String goodsId = shop.sell("橡果面包", "12", "1");
        shop.post("goods/updategoodsinfo", "{\"goodsId\":\"" + goodsId + "\",\"goodsSpecifications\":\"500克\",\"goodsUnit\":\"袋\"}");
        // Claiming 8 units is what gives the goods row its "库存8".
        shop.post("goods/claimGoodsNew", "{\"storeId\":\"" + shop.storeId() + "\",\"storeReceiveListNewVos\":[{\"goodsId\":\"" + goodsId + "\",\"num\":\"8\"}]}");
        NewStoreDetailActivity page = openStorePage(TestBackend.login("13800029202"), "橡果烘焙坊");
        assertEquals("08:00-20:00", ((TextView) page.findViewById(R.id.tm_new_find_activity_time)).getText().toString());
        assertEquals("正在营业", ((TextView) page.findViewById(R.id.tm_new_find_activity_status)).getText().toString());
        RecyclerView all = page.findViewById(R.id.tm_new_store_detail_fragment1_list4); // 全部 on the first tab
        // The first tab's 全部 list must hold exactly the one goods before the 商品 tab is tapped.
        assertTrue("all goods listed", AsUser.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 1));

        page.findViewById(R.id.tm_new_find_activity_select_layout3).performClick(); // 商品
        RecyclerView goods = page.findViewById(R.id.tm_new_store_detail_fragment3_layout_list2);
        assertTrue("goods of the type listed", AsUser.waitFor(() -> goods.getAdapter() != null));
        View root = Screens.layout(page);
        // Each text must appear in the goods list. The price row joins ￥, the price 12 and the
        // unit 袋 as "￥12/袋", and the spec carries the "规格：" prefix.
        for (String text : new String[]{"橡果面包", "规格：500克", "￥12/袋", "库存8"}) assertFalse(text, Screens.withText(goods, text).isEmpty());
        assertTrue("no 全部 in the goods rows", Screens.withText(goods, "全部").isEmpty());
        // The whole page is searched, so no view anywhere may read the literal "null".
        assertTrue(Screens.withText(root, "null").isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void newGoodsTabFollowsAGoodsByTheWordOnItsHeart() throws Exception {
        Merchant.open("13866029221", "松子糖坊").sell("松子糖", "7", "1");
        UserInfo me = TestBackend.login("13866029222");
        NewStoreDetailActivity page = openStorePage(me, "松子糖坊");
        page.findViewById(R.id.tm_new_find_activity_select_layout4).performClick(); // 新品
        RecyclerView days = page.findViewById(R.id.tm_new_store_detail_fragment4_layout_list);
        assertTrue("new goods listed", AsUser.waitFor(() -> days.getAdapter() != null));
        Screens.layout(page);
        // The word and the heart are read from the same parent, the heart as its first child. This
        // makes their getLeft, getTop, getRight and getBottom values comparable.
        View word = Screens.withText(days, "收藏").get(0), heart = ((ViewGroup) word.getParent()).getChildAt(0);
        assertEquals(R.id.tm_item_new_store_detail_fragment4_child_layout_aixing, heart.getId());
        // The word must be shown and lie inside the heart's bounds, so a tap on the word lands on
        // the heart.
        assertTrue("the word lies over the heart's tap area", word.isShown() && word.getLeft() >= heart.getLeft() && word.getRight() <= heart.getRight()
                && word.getTop() >= heart.getTop() && word.getBottom() <= heart.getBottom());
        heart.performClick();
        // Exactly one favorite goods must exist after the heart tap.
        assertTrue("goods followed", AsUser.waitFor(() -> AsUser.post(me, 8050, "favorite/goodies", "{}").getAsJsonArray("data").size() == 1));
    }

    @Test
    public void tabsStandInOneRowUnderTheHeaderAndATapSwitchesThePageAndMarksItsTab() throws Exception {
        Merchant.open("13850529203", "枣糕小铺");
        NewStoreDetailActivity page = openStorePage(TestBackend.login("13850529204"), "枣糕小铺");
        View root = Screens.layout(page);
        int[] areas = {R.id.tm_new_find_activity_select_layout1, R.id.tm_new_find_activity_select_layout2, R.id.tm_new_find_activity_select_layout3, R.id.tm_new_find_activity_select_layout4};
        int[] words = {R.id.tm_new_find_activity_select_text1, R.id.tm_new_find_activity_select_text2, R.id.tm_new_find_activity_select_text3, R.id.tm_new_find_activity_select_text4};
        int[] lines = {R.id.tm_new_find_activity_select_view1, R.id.tm_new_find_activity_select_view2, R.id.tm_new_find_activity_select_view3, R.id.tm_new_find_activity_select_view4};
        String[] names = {"首页", "评价", "商品", "新品"};
        // getLocationInWindow fills x at index 0 and y at index 1. Only index 1 is compared.
        int[] header = new int[2], tab = new int[2];
        page.findViewById(R.id.tm_new_find_activity_status).getLocationInWindow(header);
        for (int i = 0; i < 4; i++) {
            View area = page.findViewById(areas[i]);
            // Each tab name must appear exactly once in the whole page, and that single view must
            // be the tab's own word view.
            assertEquals(names[i] + " once, in its tap area", Collections.singletonList(page.findViewById(words[i])), Screens.withText(root, names[i]));
            assertTrue(page.findViewById(words[i]).getParent() == area && page.findViewById(lines[i]).getParent() == area);
            area.getLocationInWindow(tab);
            // Every tab must sit lower in the window than the status text, and every tab must have
            // the same top as the first tab.
            assertTrue("tabs in one row under the header", tab[1] > header[1] && area.getTop() == page.findViewById(areas[0]).getTop());
        }
        page.findViewById(R.id.tm_new_find_activity_select_layout2).performClick(); // 评价
        // 评价 is the second tab, so the pager must move to index 1.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.tm_new_find_activity_view_page)).getCurrentItem());
        for (int i = 0; i < 4; i++) {
            // The typeface is compared by identity with the shared bold default, so only the
            // tapped tab may use that instance.
            assertEquals(names[i] + " bold", i == 1, ((TextView) page.findViewById(words[i])).getTypeface() == Typeface.defaultFromStyle(Typeface.BOLD));
            // Only the tapped tab's line takes text_default114, and the others are white. Each
            // line's background must be a ColorDrawable for the cast to succeed.
            assertEquals(names[i] + " underlined", i == 1 ? page.getColor(R.color.text_default114) : page.getColor(R.color.white),
                    ((ColorDrawable) page.findViewById(lines[i]).getBackground()).getColor());
        }
    }

    @Test
    public void navigationAndSharePanelOpenAndCloseByTheirWords() throws Exception {
        Merchant.open("13800039201", "槐花小馆");
        NewStoreDetailActivity page = openStorePage(TestBackend.login("13800039202"), "槐花小馆");
        View root = Screens.layout(page);
        tap(root, "导航");
        // Here the 导航 intent is only consumed and its target checked. No activity is built from
        // it.
        assertEquals(ShopStoreGoDestinationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        View panel = page.findViewById(R.id.tm_shop_goods_detail_layout_search);
        // isShown is also false when an ancestor is hidden, so these checks cover the panel's
        // whole container.
        assertFalse("share panel closed on open", panel.isShown());
        tap(root, "分享");
        assertTrue("share panel open", panel.isShown());
        tap(root, "关闭");
        assertFalse("share panel closed", panel.isShown());
    }

    @Test
    public void firstTabShowsEveryScopeWordAndGoodsTypeSideBySide() throws Exception {
        Merchant shop = Merchant.open("13846029201", "杏花茶社");
        // Two comma-separated scope words are certified. The list must show them as two separate
        // views, side by side.
        shop.post("store/uploadAppRoveInfoNew", "{\"businessScopeStore\":\"烘焙,手工糕点\"}"); // certified with two scope words
        // Two goods with different types are added, giving the goods-type list two entries.
        for (String type : new String[]{"面包", "蛋糕"})
            shop.post("store/addGoodsInfo", "{\"storeId\":\"" + shop.storeId() + "\",\"goodsName\":\"" + type + "一号\",\"type\":\"" + type + "\"}");
        NewStoreDetailActivity page = openStorePage(TestBackend.login("13846029202"), "杏花茶社");
        RecyclerView scope = page.findViewById(R.id.tm_new_store_detail_fragment1_list1); // 门店经营类型
        RecyclerView types = page.findViewById(R.id.tm_new_store_detail_fragment1_list3);
        assertTrue("scope shown", AsUser.waitFor(() -> scope.getAdapter() != null));
        Screens.layout(page);
        sideBySide(scope, "烘焙", "手工糕点");
        sideBySide(types, "面包", "蛋糕");
    }

    /** Both words are on screen in the list, the second to the right of the first, within the phone's width. */
    private static void sideBySide(View list, String first, String second) {
        // The check fails if either word is missing. It then compares window positions of the
        // first matching view of each word.
        assertFalse(first, Screens.withText(list, first).isEmpty());
        assertFalse(second, Screens.withText(list, second).isEmpty());
        int[] a = new int[2], b = new int[2];
        View one = Screens.withText(list, first).get(0), two = Screens.withText(list, second).get(0);
        one.getLocationInWindow(a);
        two.getLocationInWindow(b);
        // Example: the first word at x 40 with width 120 means the second must start at x 160 or
        // later, on the same y. Its right edge must not pass 1080 px.
        assertTrue(first + " | " + second, a[1] == b[1] && b[0] >= a[0] + one.getWidth() && b[0] + two.getWidth() <= 1080);
    }

    @Test
    public void goodsPageNavigationShowsTheStoresAddressAndHours() throws Exception {
        Merchant shop = Merchant.open("13846029203", "桃酥小铺");
        shop.post("store/updstoreinfo", "{\"storeId\":\"" + shop.storeId() + "\",\"address\":\"北京市西城区桃园路2号\",\"openStoreHours\":\"09:00\",\"closeStoreHours\":\"21:00\"}");
        String goodsId = shop.sell("桃酥", "5", "1");
        shop.post("goods/claimGoodsNew", "{\"storeId\":\"" + shop.storeId() + "\",\"storeReceiveListNewVos\":[{\"goodsId\":\"" + goodsId + "\",\"num\":\"9\"}]}");
        UserInfo buyer = buyAndVote(shop.order(goodsId, 5, 2), "13846029210", "1"); // 2 sold this month
        // The buyer's only purchase is found in the goods-evaluation list, and its paymentId is
        // used as the orderId of both calls below.
        String purchase = AsUser.post(buyer, 8090, "discover/queryOrderGoodsEvaluation", "{\"type\":\"1\"}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("paymentId").getAsString();
        // isNegativePraise "1" is a good vote, matching "好评(1) 差评(0)" and "100%" below.
        AsUser.post(buyer, 8090, "discover/addGoodsEvaluateNegativePraise", "{\"orderId\":\"" + purchase + "\",\"goodsId\":\"" + goodsId + "\",\"isNegativePraise\":\"1\"}");
        AsUser.post(buyer, 8090, "discover/addGoodsEvaluate", "{\"orderId\":[\"" + purchase + "\"],\"goodsId\":[\"" + goodsId + "\"],\"evaluationContent\":\"酥脆\"}");
        NewStoreDetailActivity page = openStorePage(TestBackend.login("13846029204"), "桃酥小铺");
        RecyclerView all = page.findViewById(R.id.tm_new_store_detail_fragment1_list4);
        assertTrue("goods listed", AsUser.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 1));
        Screens.layout(page);
        tap(all, "桃酥");
        ShopGoodsDetailActivity goods = next(ShopGoodsDetailActivity.class);
        assertTrue("goods shown", AsUser.waitFor(() -> "桃酥".equals(((TextView) goods.findViewById(R.id.tm_shop_goods_detail_layout_name)).getText().toString())));
        // Monthly sales and stock are joined with a space, so the expected "2 9" means 2 sold and
        // 9 in stock.
        assertEquals("sold this month, stock", "2 9", ((TextView) goods.findViewById(R.id.tm_shop_goods_detail_layout_yuexiao)).getText() + " "
                + ((TextView) goods.findViewById(R.id.tm_shop_goods_detail_layout_kucun)).getText());
        // Each of the five texts is followed by a space, which is why the expected string ends
        // with one.
        String rating = "";
        for (int id : new int[]{R.id.tm_shop_goods_detail_layout_pinfen, R.id.tm_shop_goods_detail_layout_haopinglv, R.id.tm_shop_goods_detail_layout_quanbu,
                R.id.tm_shop_goods_detail_layout_haoping, R.id.tm_shop_goods_detail_layout_chaping}) rating += ((TextView) goods.findViewById(id)).getText() + " ";
        assertEquals("score, good votes, reviews all/good/bad", "5.0 100% 全部(1) 好评(1) 差评(0) ", rating);
        tap(Screens.layout(goods), "导航");
        // The map page opened from the goods page must show the store's name, its address and
        // "09:00-21:00".
        ShopStoreGoDestinationActivity map = next(ShopStoreGoDestinationActivity.class);
        View root = Screens.layout(map);
        for (String text : new String[]{"桃酥小铺", "北京市西城区桃园路2号", "09:00-21:00"}) assertFalse(text, Screens.withText(root, text).isEmpty());

        // The store page was built separately and is still alive, so its 新品 tab can be checked
        // after the goods and map pages.
        page.findViewById(R.id.tm_new_find_activity_select_layout4).performClick(); // 新品: its row scores the goods as its page does
        RecyclerView days = page.findViewById(R.id.tm_new_store_detail_fragment4_layout_list);
        assertTrue("new goods listed", AsUser.waitFor(() -> days.getAdapter() != null));
        Screens.layout(page);
        assertEquals("5.0", ((TextView) days.findViewById(R.id.tm_item_new_store_detail_fragment4_child_layout_text2)).getText().toString());
    }

    @Test
    public void hotStoreRowShowsRatingMonthlySalesAndRunningActivities() throws Exception {
        Merchant shop = Merchant.open("13846029205", "核桃糕坊");
        String goodsId = shop.sell("核桃糕", "8", "1");
        // An order of 3 at price 8 gives the row its monthly sales of 3 once buyAndVote has paid
        // for it.
        String code = shop.order(goodsId, 8, 3);
        // The start time is the current time in seconds, with a 7-day span. After openActivity it
        // is the one running activity counted on the row.
        String activeId = shop.post("activity/addOrUpdateActivity", "{\"storeId\":\"" + shop.storeId() + "\",\"activeName\":\"满减\",\"startTime\":"
                + System.currentTimeMillis() / 1000 + ",\"day\":7}").getAsJsonObject("data").get("activeId").getAsString();
        shop.post("activity/openActivity", "{\"activeId\":\"" + activeId + "\"}");
        UserInfo me = buyAndVote(code, "13846029206", "1"); // buys 3 (paid) and votes 好评
        View row = hotStoreRow(me, "核桃糕坊");
        String shown = "";
        // The four texts are joined with trailing spaces, in the order score, good-vote share,
        // monthly sales and running activities.
        for (int id : new int[]{R.id.tm_item_hot_store_layout_pingfen_text, R.id.tm_item_hot_store_layout_haoping_text,
                R.id.tm_item_hot_store_layout_yuexiaolaing, R.id.tm_item_hot_store_layout_coupon}) shown += ((TextView) row.findViewById(id)).getText() + " ";
        assertEquals("score, good votes, sold this month, activities running", "5.0 100% 3 1 ", shown);
    }

    @Test
    public void ratingTabShowsTheSharesOfTheBuyersVotes() throws Exception {
        Merchant shop = Merchant.open("13846029207", "榴莲甜品屋");
        String goodsId = shop.sell("榴莲酥", "10", "1");
        // Two buyers each buy one item. One votes good ("1") and one bad ("2"), so each share is
        // 50%.
        buyAndVote(shop.order(goodsId, 10, 1), "13846029208", "1");
        UserInfo me = buyAndVote(shop.order(goodsId, 10, 1), "13846029209", "2");
        NewStoreDetailActivity page = openStorePage(me, "榴莲甜品屋");
        page.findViewById(R.id.tm_new_find_activity_select_layout2).performClick(); // 评价
        // The poll checks that the view exists before reading its visibility, because the rating
        // fragment's views may not be built yet.
        assertTrue("votes shown", AsUser.waitFor(() -> page.findViewById(R.id.tm_new_store_detail_fragment2_layout_chart_layout2) != null
                && page.findViewById(R.id.tm_new_store_detail_fragment2_layout_chart_layout2).getVisibility() == View.VISIBLE));
        Screens.layout(page);
        String shown = "";
        for (int id : new int[]{R.id.tm_new_store_detail_fragment2_layout_chart_text1, R.id.tm_new_store_detail_fragment2_layout_chart_text1_num,
                R.id.tm_new_store_detail_fragment2_layout_chart_text2, R.id.tm_new_store_detail_fragment2_layout_chart_text2_num})
            if (page.findViewById(id).isShown()) shown += ((TextView) page.findViewById(id)).getText() + " ";
        assertEquals("好评 50% 差评 50% ", shown);
    }

    /** The phone's user buys the order of this code, its payment arrives, and he votes on it (isNegativePraise "1" 好评, "2" 差评) as 待评价 does. */
    private static UserInfo buyAndVote(String code, String phone, String vote) {
        // Each call in these tests uses a different phone. The purchase at index 0 of that user's
        // store-evaluation list is therefore this call's purchase, read after its payment has
        // arrived.
        UserInfo me = TestBackend.login(phone);
        AsUser.post(me, 8050, "goods/checkorder", "{\"code\":\"" + code + "\"}");
        PaymentArrives.forPurchase(code);
        String purchase = AsUser.post(me, 8090, "discover/queryOrderStoreEvaluation", "{\"type\":\"1\"}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("paymentId").getAsString();
        AsUser.post(me, 8090, "discover/addStoreEvaluateNegativePraise", "{\"orderId\":\"" + purchase + "\",\"isNegativePraise\":\"" + vote + "\"}");
        return me;
    }

    @Test
    public void ownersTeamPickerListsOnlyHisStoresTeams() throws Exception {
        Screens.freshDevice(); // the main screen opens in the identity an earlier user left (MainShowType)
        UserInfo staff = TestBackend.login("13800029212");
        UserInfo classmate = TestBackend.login("13800029213");
        UserInfo owner = StoreBackend.storeOwner("13800029211", "榛子茶社");
        // The staff member is added to the team whose id is the owner's storeId.
        StoreBackend.post(owner, 8050, "organization/addteammember", "{\"teamId\":\"" + StoreBackend.storeInfo(owner).get("storeId").getAsString() + "\",\"userPhone\":\"13800029212\"}");
        // Of the two groups, one holds the staff member and the other a user outside the store.
        // The picker must list only the first.
        SocialBackend.post(owner, "group/creategroup", "{\"groupName\":\"茶社店员\",\"membersId\":[\"" + staff.getId() + "\"]}");
        SocialBackend.post(owner, "group/creategroup", "{\"groupName\":\"同学群\",\"membersId\":[\"" + classmate.getId() + "\"]}");
        StoreBackend.rememberStore(owner); // as the main screen keeps it

        NewStoreDetailActivity page = openStorePage(owner, "榛子茶社");
        // The share panel has to be opened before its 群聊 entry can be tapped.
        page.findViewById(R.id.tm_goods_detail_share_icon_button).performClick();
        page.findViewById(R.id.tm_shop_goods_detail_layout_group).performClick(); // 群聊
        SingleSelectGroupActivityToShare picker = next(SingleSelectGroupActivityToShare.class);
        RecyclerView list = picker.findViewById(R.id.tm_friend_recyclerview);
        assertTrue("teams listed", AsUser.waitFor(() -> list.getChildCount() > 0));
        View root = Screens.layout(picker);
        // Exactly one row may be listed: 茶社店员, with no 同学群 and no 好友 section.
        assertEquals(1, list.getChildCount());
        assertFalse(Screens.withText(root, "茶社店员").isEmpty());
        assertTrue("no 好友 under the teams", Screens.withText(root, "好友").isEmpty());
        // The ShopStoreModel entry is deleted from Paper's default book at the end. This line is
        // not reached if an assertion above fails.
        Paper.book().delete("ShopStoreModel");
    }
}
