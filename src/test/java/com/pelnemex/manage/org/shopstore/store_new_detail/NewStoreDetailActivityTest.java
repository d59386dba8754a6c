/*
 * Robolectric tests open NewStoreDetailActivity with a storeId extra and check it against the test
 * backend reached through TestBackend and AsUser. Each test follows the same order. First it
 * creates the store as one logged-in user. Then it logs in a second user, builds and sets up the
 * activity, and polls with AsUser.waitFor until the page's asynchronous replies have filled the
 * views. Tab taps come only after that. The follow test checks its result by querying favorites as
 * the second user, so that user's login must come after the store exists and before the page is
 * built.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.shopstore.Merchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A store's page ("商铺中心"): shows the store, and the heart follows it. */
@RunWith(RobolectricTestRunner.class)
public class NewStoreDetailActivityTest {
    @Test
    public void storePageShowsStoreAndHeartFollowsIt() throws Exception {
        // The store is created through the approval endpoint, and its id is read from data.storeId
        // in the reply. It becomes the intent extra below.
        UserInfo owner = TestBackend.login("13800006201");
        String storeId = AsUser.post(owner, 8050, "store/uploadAppRoveInfoNew", "{\"storeName\":\"松针咖啡馆\"}")
                .getAsJsonObject("data").get("storeId").getAsString();
        // This login comes after the store exists and before the page is built. The follow check
        // at the end queries this user's favorites, so the heart tap must count for him.
        UserInfo me = TestBackend.login("13800006202");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewStoreDetailActivity.class).putExtra("storeId", storeId);
        NewStoreDetailActivity page = Robolectric.buildActivity(NewStoreDetailActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.tm_new_find_activity_name);
        // The name arrives asynchronously. assertTrue fails if waitFor returns false.
        assertTrue("store name shown", AsUser.waitFor(() -> "松针咖啡馆".equals(name.getText().toString())));

        // The poll below expects exactly one favorite store. A tap that followed nothing, or that
        // followed twice, would fail it.
        page.findViewById(R.id.tm_goods_detail_share_shoucang).performClick();
        assertTrue("store followed", AsUser.waitFor(() ->
                AsUser.post(me, 8090, "discover/queryMyFavoriteStoreInfo", "{}").getAsJsonArray("data").size() == 1));
        // The list is read again after the poll so the single entry's storeId can be compared with
        // the created one.
        JsonArray followed = AsUser.post(me, 8090, "discover/queryMyFavoriteStoreInfo", "{}").getAsJsonArray("data");
        assertEquals(storeId, followed.get(0).getAsJsonObject().get("storeId").getAsString());
    }

    @Test
    public void ratingAndNewGoodsTabsAreFilled() throws Exception {
        Merchant shop = Merchant.open("13800016201", "栗子甜品店");
        shop.sell("栗子蛋糕", "25", "1");
        shop.sell("栗子奶茶", "12", "2");
        TestBackend.login("13800016202");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewStoreDetailActivity.class).putExtra("storeId", shop.storeId());
        NewStoreDetailActivity page = Robolectric.buildActivity(NewStoreDetailActivity.class, open).setup().get();
        // settle lets the page's opening replies land before the 评价 tab is tapped.
        AsUser.settle();
        page.findViewById(R.id.tm_new_find_activity_select_layout2).performClick();
        TextView views = page.findViewById(R.id.tm_new_store_detail_fragment2_layout_text3);
        // The null check is needed because the rating fragment's views may not exist until its tab
        // has been shown. text3 must read "1".
        assertTrue("rating shown", AsUser.waitFor(() -> views != null && "1".equals(views.getText().toString())));
        int[] rating = {R.id.tm_new_store_detail_fragment2_layout_text1, R.id.tm_new_store_detail_fragment2_layout_text2,
                R.id.tm_new_store_detail_fragment2_layout_text4, R.id.tm_new_store_detail_fragment2_layout_text5, R.id.tm_new_store_detail_fragment2_layout_text6};
        // None of the other rating texts may read the literal "null", which would show a missing
        // value turned into text.
        for (int id : rating) assertFalse("null".equals(((TextView) page.findViewById(id)).getText().toString()));
        // The store has had no votes, so all four legend rows must be GONE.
        for (int id : new int[]{R.id.tm_new_store_detail_fragment2_layout_chart_layout1, R.id.tm_new_store_detail_fragment2_layout_chart_layout2,
                R.id.tm_new_store_detail_fragment2_layout_chart_layout3, R.id.tm_new_store_detail_fragment2_layout_chart_layout4})
            assertEquals("no votes: no rating legend rows", android.view.View.GONE, page.findViewById(id).getVisibility());

        page.findViewById(R.id.tm_new_find_activity_select_layout4).performClick();
        RecyclerView days = page.findViewById(R.id.tm_new_store_detail_fragment4_layout_list);
        assertTrue("new goods shown", AsUser.waitFor(() -> days.getAdapter() != null));
        // Two goods were sold, yet the list holds one top-level item. The second goods name must
        // still appear somewhere in the laid-out tree.
        assertEquals(1, days.getAdapter().getItemCount());
        View root = Screens.layout(page);
        assertFalse(Screens.withText(root, "栗子奶茶").isEmpty());
    }

    @Test
    public void leavingThePageBeforeTheTabsRepliesArriveKeepsTheAppRunning() throws Exception {
        Merchant shop = Merchant.open("13862026211", "梨花糕点铺");
        shop.sell("梨花糕", "6", "1");
        TestBackend.login("13862026212");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewStoreDetailActivity.class).putExtra("storeId", shop.storeId());
        // The controller is kept so the test can drive pause, stop and destroy itself.
        ActivityController<NewStoreDetailActivity> c = Robolectric.buildActivity(NewStoreDetailActivity.class, open).setup();
        NewStoreDetailActivity page = c.get();
        TextView name = page.findViewById(R.id.tm_new_find_activity_name);
        assertTrue("store shown", AsUser.waitFor(() -> "梨花糕点铺".equals(name.getText().toString())));
        page.findViewById(R.id.tm_new_find_activity_select_layout3).performClick(); // 商品 asks for its goods
        page.findViewById(R.id.tm_new_find_activity_select_layout2).performClick(); // 评价 asks for its rating
        page.findViewById(R.id.tm_new_store_detail_fragment1_button_all).performClick(); // 首页 asks for all goods
        // The page is destroyed while the three tab requests are still unanswered. There is no
        // assertion after settle, so the test passes only if no exception is raised when those
        // replies are delivered.
        c.pause().stop().destroy();
        AsUser.settle(); // the replies arrive after the page is gone
    }
}
