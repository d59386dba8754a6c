/*
 * Robolectric tests of the discovery screens, driven from outside the app. Merchants are opened
 * and given goods, then a consumer logs in and the tests tap through MainActivity,
 * HotStoreActivity and FindMainActivity. They read each started activity from the shadow
 * application and poll with AsUser.waitFor until adapters fill or list sizes change.
 * Screens.layout is run before any text search or row lookup, because RecyclerView creates its row
 * views during layout. The next helper takes the next started Intent, and the row helper finds a
 * list row by its text.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.newhome_fragment.find.FindMainActivity;
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivity;
import com.pelnemex.manage.org.main.fragment.newhome_fragment.search.SearchActivity;
import com.pelnemex.manage.org.shopstore.Merchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Discovery: the 推荐 feed, hot stores with their search and filter drawer, goods search and the filter drawer. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * Each call takes one Intent off the shadow application's queue of started activities, so two
     * calls in a row return two different starts.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void feedShowsOpenGoodsAndHotStoresSearch() throws Exception {
        Merchant tea = Merchant.open("13800016001", "清泉茶舍");
        tea.sell("龙井", "30", "2");
        Merchant.open("13800016002", "老街面馆").sell("牛肉面", "18", "1");
        UserInfo me = TestBackend.login("13800016003");
        MainActivity main = Screens.openMain(me);
        // Tapping home_fragment_layout1 switches tabs. The feed list only exists once its fragment
        // is in place, hence the null check inside the wait before the adapter is read.
        main.findViewById(R.id.home_fragment_layout1).performClick();
        assertTrue("feed shown", AsUser.waitFor(() -> main.findViewById(R.id.tm_tuijian_fragment_layout_list2) != null
                && ((RecyclerView) main.findViewById(R.id.tm_tuijian_fragment_layout_list2)).getAdapter() != null));
        View root = Screens.layout(main);
        assertTrue(Screens.withText(root, "正在营业").size() >= 2); // other test classes' goods share the stand-in
        assertTrue(Screens.withText(root, "已经打烊").isEmpty());
        assertFalse(Screens.withText(root, "null").size() > 0);
        TextView search = main.findViewById(R.id.tm_new_home_fragment_layout_place);
        View home = (View) search.getParent(); // the community tab uses the tab ids too
        // The parent checks tie each word to its own control, so the same text shown elsewhere on
        // screen cannot satisfy them.
        assertTrue("the tabs hold their words, 热门店铺 heads its strip, 搜索 on the search control",
                home.findViewById(R.id.tm_new_home_fragment_layout_title2_text).getParent() == home.findViewById(R.id.tm_new_home_fragment_layout_title2)
                && "推荐".equals(((TextView) home.findViewById(R.id.tm_new_home_fragment_layout_title2_text)).getText().toString())
                && main.findViewById(R.id.tm_tuijian_fragment_layout_gogo).getParent() == main.findViewById(R.id.tm_tuijian_fragment_layout_list1_view)
                && "搜索".equals(search.getText().toString()));
        search.performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());

        // The gogo control opens HotStoreActivity. The started Intent is passed to buildActivity,
        // so the new activity receives whatever extras the feed put on it.
        main.findViewById(R.id.tm_tuijian_fragment_layout_gogo).performClick();
        Intent open = next();
        assertEquals(HotStoreActivity.class.getName(), open.getComponent().getClassName());
        HotStoreActivity hot = Robolectric.buildActivity(HotStoreActivity.class, open).setup().get();
        RecyclerView stores = hot.findViewById(R.id.tm_hot_store_layout_list);
        assertTrue("hot stores shown", AsUser.waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() >= 2));
        View hotRoot = Screens.layout(hot);
        assertFalse(Screens.withText(hotRoot, "关注").isEmpty());
        // Every 关注 text must sit directly inside the follow button. The later check for no 已关注
        // holds because this account follows nothing yet.
        for (View word : Screens.withText(hotRoot, "关注"))
            assertEquals("关注 inside the follow button", R.id.tm_item_hot_store_layout_guanzhubutton, ((View) word.getParent()).getId());
        assertTrue("the chosen sort inside the sort control, no stray 全部", Screens.withText(hotRoot, "全部").isEmpty()
                && hot.findViewById(R.id.tm_activity_nearby_layout_select_0).getParent() == hot.findViewById(R.id.tm_activity_nearby_layout_select_0_layout));
        assertTrue(Screens.withText(hotRoot, "已关注").isEmpty());
        ((EditText) hot.findViewById(R.id.tm_hot_store_layout_edit)).setText("清泉");
        hot.findViewById(R.id.tm_hot_store_layout_search).performClick();
        assertTrue("search narrows", AsUser.waitFor(() -> stores.getAdapter().getItemCount() == 1));

        hot.findViewById(R.id.tm_activity_nearby_layout_select_3_layout).performClick(); // 筛选
        RecyclerView types = hot.findViewById(R.id.tm_hot_store_list1);
        assertTrue("filter drawer filled", AsUser.waitFor(() -> types.getAdapter() != null));
        Screens.layout(hot);
        // The layout call beforehand creates the drawer rows. Choosing 食品 and confirming with
        // button2 leaves no match, which the screen shows by hiding the list (GONE) rather than
        // emptying it.
        row(types, "食品").performClick(); // 清泉茶舍 sells 饮品 only
        hot.findViewById(R.id.tm_hot_store_button2).performClick();
        assertTrue("filter narrows", AsUser.waitFor(() -> stores.getVisibility() == View.GONE));
        Screens.layout(hot);
        // After tapping 饮品 and confirming again, the list must come back visible with exactly one
        // store.
        row(types, "饮品").performClick();
        hot.findViewById(R.id.tm_hot_store_button2).performClick();
        assertTrue("filter keeps the tea house", AsUser.waitFor(() -> stores.getVisibility() == View.VISIBLE && stores.getAdapter().getItemCount() == 1));
    }

    /** The list row showing the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached child views are scanned, so the row must already be laid out and on
        // screen. A missing row fails the test, and the error names the text that was sought.
        for (int i = 0; i < list.getChildCount(); i++)
            if (!Screens.withText(list.getChildAt(i), text).isEmpty()) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    @Test
    public void goodsSearchAndFilterNarrowTheList() throws Exception {
        Merchant shop = Merchant.open("13800016011", "百味小铺");
        shop.sell("红豆面包", "8", "1");
        shop.sell("雀舌红茶", "5", "2");
        shop.sell("雀舌绿茶", "6", "2");
        TestBackend.login("13800016012");
        // The _search_str extra starts the screen with 雀舌 as its query.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FindMainActivity.class).putExtra("_search_str", "雀舌"); // a word no other test class's goods hold
        FindMainActivity find = Robolectric.buildActivity(FindMainActivity.class, open).setup().get();
        AsUser.settle();
        // tm_find_main_layout_title2 switches to the goods page. Two of the shop's three goods
        // contain 雀舌, hence the expected count of 2.
        find.findViewById(R.id.tm_find_main_layout_title2).performClick();
        RecyclerView goods = find.findViewById(R.id.tm_find_main_shop_layout_list);
        assertTrue("goods found", AsUser.waitFor(() -> goods.getAdapter() != null));
        assertEquals(2, goods.getAdapter().getItemCount());

        // Climbs from the goods list to the first ancestor that holds the filter control. This way
        // the tap reaches the goods page's own copy of an id that other pages also use.
        View shopPage = (View) goods.getParent();
        while (shopPage.findViewById(R.id.tm_activity_nearby_layout_select_3_layout) == null) shopPage = (View) shopPage.getParent();
        shopPage.findViewById(R.id.tm_activity_nearby_layout_select_3_layout).performClick();
        RecyclerView types = find.findViewById(R.id.tm_hot_store_list1);
        assertTrue("filter drawer filled", AsUser.waitFor(() -> types.getAdapter() != null));
        ((EditText) find.findViewById(R.id.tm_hot_store_price1)).setText("5.5");
        find.findViewById(R.id.tm_hot_store_button2).performClick();
        assertTrue("filter narrows", AsUser.waitFor(() -> goods.getAdapter().getItemCount() == 1));
        Screens.layout(find);
        assertFalse(Screens.withText(find.getWindow().getDecorView(), "雀舌绿茶").isEmpty());
    }
}
