/*
 * Both tests first build real backend state through AsUser posts: a store, then a user who
 * favourites it. They then open CollectionActivity under Robolectric and poll with AsUser.waitFor
 * until the list's adapter is set. The first test builds the screen directly, with the needed
 * permissions granted. The second reaches the screen through the drawer button in MainActivity,
 * builds it from the intent that click started, and checks the text of the rendered rows.
 */
package com.pelnemex.manage.org.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.shopstore.Merchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "我的收藏": the stores the user follows, listed once the location fix arrives; from the drawer, each row's rating, sales and stock. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    @Test
    public void followedStoreIsListed() throws Exception {
        // The owner and the follower are separate logins, so the favourite is held by a user other
        // than the store's owner.
        UserInfo owner = TestBackend.login("13800006301");
        // The new store's id comes back as data.storeId, and myFavorite takes it.
        String storeId = AsUser.post(owner, 8050, "store/uploadAppRoveInfoNew", "{\"storeName\":\"白桦书店\"}")
                .getAsJsonObject("data").get("storeId").getAsString();
        UserInfo me = TestBackend.login("13800006302");
        AsUser.post(me, 8090, "discover/myFavorite", "{\"storeId\":\"" + storeId + "\",\"favorite\":\"1\"}");
        // Both permissions are granted before setup() builds the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);

        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.tm_collection_layout_list);
        // The adapter is set only when the favourites reply arrives; one followed store gives one
        // row.
        assertTrue("favourites shown", AsUser.waitFor(() -> list.getAdapter() != null));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("白桦书店", favourites.get_CollectionModel().get(0).getStoreName());
    }

    @Test
    public void drawersFavouritesRowsReadRatingSalesAndStock() throws Exception {
        Merchant shop = Merchant.open("13800029301", "桂花糕坊");
        String goodsId = shop.sell("桂花糕", "9", "1");
        UserInfo me = TestBackend.login("13800029302");
        // Favourites both the store and one of its goods, one for each tab of the screen.
        AsUser.post(me, 8090, "discover/myFavorite", "{\"storeId\":\"" + shop.storeId() + "\",\"favorite\":\"1\"}");
        AsUser.post(me, 8090, "discover/myFavoriteGoods", "{\"goodsId\":\"" + goodsId + "\",\"favorite\":\"1\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Screens.openMain(me);
        main.findViewById(R.id.tm_main_follow_button).performClick(); // 我的收藏 in the drawer
        // Robolectric records started activities instead of launching them, so the intent is taken
        // here and built by hand.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), open.getComponent().getClassName());
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        RecyclerView list = favourites.findViewById(R.id.tm_collection_layout_list);
        assertTrue("store shown", AsUser.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // A layout pass first, so the row views hold their bound text before they are searched.
        Screens.layout(favourites);
        assertFalse(Screens.withText(list, "评分0  已售0").isEmpty());
        // The goods tab fills the same list view, which the checks below still search.
        favourites.findViewById(R.id.tm_collection_layout_button2).performClick(); // 商品
        assertTrue("goods shown", AsUser.waitFor(() -> !Screens.withText(Screens.layout(favourites), "桂花糕").isEmpty()));
        assertFalse(Screens.withText(list, "库存0").isEmpty());
        assertFalse(Screens.withText(list, "已售0").isEmpty());
        // No row may show the text "null", which is what a null value joined into a string would
        // print.
        assertTrue(Screens.withText(list, "null").isEmpty());
    }
}
