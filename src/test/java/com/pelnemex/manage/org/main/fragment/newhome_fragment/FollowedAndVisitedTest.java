/*
 * Robolectric tests of a consumer's followed stores, visit history and favourite goods. Each test
 * first builds state by posting to the server as the consumer: it follows through
 * discover/myFavorite, records visits by querying store or goods details, and favourites goods
 * through discover/myFavoriteGoods. It then opens the screen and waits with AsUser.waitFor for
 * adapters and counts. A working search is shown by the item count falling, and no match by the
 * list turning GONE. Unfollowing is checked against favorite/goodies on the server rather than on
 * screen.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.collection.CollectionActivity;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.dingyue.DingYueActivity;
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.HistoryVisitActivity;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.details.StoreDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Followed stores (订阅) and visit history (from 关注) with their search and the rows' states; 我的收藏's goods rows (not under 活动) and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class FollowedAndVisitedTest {
    @Test
    public void followedStoresAndVisitHistorySearch() throws Exception {
        Merchant rice = Merchant.open("13800016401", "稻香米铺");
        Merchant fish = Merchant.open("13800016402", "海鲜码头");
        UserInfo me = TestBackend.login("13800016403");
        // For each of the two stores, following it and then querying its details leaves both a
        // follow and a visit. DingYueActivity and HistoryVisitActivity later each expect two rows
        // from these posts.
        for (Merchant s : new Merchant[]{rice, fish}) {
            AsUser.post(me, 8090, "discover/myFavorite", "{\"storeId\":\"" + s.storeId() + "\",\"favorite\":\"1\"}");
            AsUser.post(me, 8090, "discover/queryStoreDetailsInfo", "{\"storeId\":\"" + s.storeId() + "\"}");
        }
        DingYueActivity followed = Robolectric.buildActivity(DingYueActivity.class).setup().get();
        RecyclerView list = followed.findViewById(R.id.tm_dingyue_layout_list);
        assertTrue("followed shown", AsUser.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        ((EditText) followed.findViewById(R.id.tm_dingyue_layout_edit)).setText("海鲜");
        followed.findViewById(R.id.tm_dingyue_layout_search).performClick();
        // Only 海鲜码头 contains 海鲜, so the followed list must drop to one row.
        assertTrue("followed search narrows", AsUser.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertTrue("no stray 全部 across the top", Screens.withText(Screens.layout(followed), "全部").isEmpty());

        HistoryVisitActivity history = Robolectric.buildActivity(HistoryVisitActivity.class).setup().get();
        AsUser.settle();
        // The pager is moved to its third page before title1 brings back the first; Screens.until
        // blocks until getCurrentItem reports 2, the zero-based index of that third page.
        history.findViewById(R.id.tm_history_visit_layout_title3).performClick();
        Screens.until(() -> ((ViewPager) history.findViewById(R.id.tm_history_visit_layout_view_page)).getCurrentItem() == 2);
        history.findViewById(R.id.tm_history_visit_layout_title1).performClick();
        // The list is read from get_fragment1's own view through requireView, which throws if that
        // fragment has no view yet.
        RecyclerView visited = history.get_fragment1().requireView().findViewById(R.id.tm_hot_shop_fragment_layout_list);
        assertTrue("visits shown", AsUser.waitFor(() -> visited.getAdapter() != null && visited.getAdapter().getItemCount() == 2));
        ((EditText) history.findViewById(R.id.tm_history_visit_layout_edit)).setText("稻香");
        history.findViewById(R.id.tm_history_visit_layout_search).performClick();
        // Only 稻香米铺 contains 稻香, so one visited store remains.
        assertTrue("visit search narrows", AsUser.waitFor(() -> visited.getAdapter().getItemCount() == 1));
    }

    @Test
    public void visitHistoryFromTheFollowTabReadsEachRowsStateAndEmptiesOnNoMatch() throws Exception {
        Merchant shop = Merchant.open("13800029101", "松果小铺");
        String goodsId = shop.sell("松子", "20", "1");
        UserInfo me = TestBackend.login("13800029102");
        AsUser.post(me, 8090, "discover/queryStoreDetailsInfo", "{\"storeId\":\"" + shop.storeId() + "\"}"); // his visits
        // Querying hotGoodsInfo records a goods visit, which fragment2's list later shows as its
        // single row.
        AsUser.post(me, 8090, "discover/hotGoodsInfo", "{\"goodsId\":\"" + goodsId + "\"}");
        MainActivity main = Screens.openMain(me);
        main.findViewById(R.id.home_fragment_layout1).performClick();
        assertTrue(AsUser.waitFor(() -> main.findViewById(R.id.tm_new_home_fragment_layout_title1) != null));
        main.findViewById(R.id.tm_new_home_fragment_layout_title1).performClick(); // 关注
        // Screens.shown keeps only visible views, so the wait ends once the 关注 tab actually
        // displays its gogo control.
        assertTrue(Screens.until(() -> !Screens.shown(Screens.layout(main), R.id.tm_guanzhu_fragment_layout_gogo).isEmpty()));
        View visits = Screens.shown(main.getWindow().getDecorView(), R.id.tm_guanzhu_fragment_layout_gogo).get(0);
        // The text and parent checks together make sure the tapped control is the 历史到访 entry under
        // tm_guanzhu_fragment_layout_list1_all.
        assertTrue("历史到访 heads the visits the code shows", "历史到访".equals(((TextView) visits).getText().toString())
                && visits.getParent() == main.findViewById(R.id.tm_guanzhu_fragment_layout_list1_all));
        visits.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HistoryVisitActivity.class.getName(), open.getComponent().getClassName());
        HistoryVisitActivity history = Robolectric.buildActivity(HistoryVisitActivity.class, open).setup().get();

        RecyclerView stores = history.get_fragment1().requireView().findViewById(R.id.tm_hot_shop_fragment_layout_list);
        assertTrue("store visited", AsUser.waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 1));
        Screens.layout(history);
        // A store the user has not followed shows 关注 in its row.
        assertFalse("not followed", Screens.withText(stores, "关注").isEmpty());
        history.findViewById(R.id.tm_history_visit_layout_title2).performClick();
        RecyclerView goods = history.get_fragment2().requireView().findViewById(R.id.tm_hot_shop_fragment_layout_list);
        assertTrue("goods visited", AsUser.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1));
        Screens.layout(history);
        assertFalse("its store is open", Screens.withText(goods, "正在营业").isEmpty());
        ((EditText) history.findViewById(R.id.tm_history_visit_layout_edit)).setText("榛子");
        history.findViewById(R.id.tm_history_visit_layout_search).performClick();
        assertTrue("no goods match", AsUser.waitFor(() -> goods.getVisibility() == View.GONE));
        // Switching back to the stores tab and searching again with the same text also hides the
        // stores list, so the one search box serves whichever tab is current.
        history.findViewById(R.id.tm_history_visit_layout_title1).performClick();
        history.findViewById(R.id.tm_history_visit_layout_search).performClick();
        assertTrue("no store matches", AsUser.waitFor(() -> stores.getVisibility() == View.GONE));
    }

    @Test
    public void favouriteGoodsOpensItAndUnfollows() throws Exception {
        String goodsId = Merchant.open("13800016411", "果园直供").sell("苹果", "6", "1");
        UserInfo me = TestBackend.login("13800016412");
        AsUser.post(me, 8090, "discover/myFavoriteGoods", "{\"goodsId\":\"" + goodsId + "\",\"favorite\":\"1\"}");
        // Both permissions are granted before setup, so the activity already holds them when it is
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        AsUser.settle(); // the first tab's rows, which share the list with the next tab's
        // tm_collection_layout_button2 switches to the goods tab, and its single followed goods
        // must fill the list.
        favourites.findViewById(R.id.tm_collection_layout_button2).performClick();
        RecyclerView list = favourites.findViewById(R.id.tm_collection_layout_list);
        assertTrue("goods shown", AsUser.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        favourites.findViewById(R.id.tm_collection_layout_button3).performClick(); // 活动: none followed
        assertTrue("goods rows gone", AsUser.waitFor(() -> list.getVisibility() == View.GONE));
        // Returning to the goods tab must make the list visible again after the 活动 tab hid it.
        favourites.findViewById(R.id.tm_collection_layout_button2).performClick();
        assertTrue("goods shown again", AsUser.waitFor(() -> list.getVisibility() == View.VISIBLE));
        Screens.layout(favourites);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The started Intent carries the goods id under the item key, read back as a serializable
        // extra.
        assertEquals(goodsId, open.getSerializableExtra("item"));

        // The heart in the first row opens a confirm dialog. Its btn_double_right is then tapped.
        list.getChildAt(0).findViewById(R.id.tm_item_collection_store_layout_heart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick(); // 确定
        // Polls the server's favourite goods until the list is empty, so the unfollow is checked
        // on the server and not just on screen.
        assertTrue("unfollowed", AsUser.waitFor(() ->
                AsUser.post(me, 8050, "favorite/goodies", "{}").getAsJsonArray("data").size() == 0));
    }
}
