/*
 * Robolectric tests of the stock-management screen's second tab, each opened with the
 * ShopStoreModel read from Paper's default book after a fresh merchant is opened. They check that
 * the tab's page appears and its list is hidden when the store has nothing on sale, that tearing
 * the activity down before the list's reply arrives does not throw, and that after the activity is
 * recreated the accessor returns the fragment actually shown.
 */
package com.pelnemex.manage.org.shopstore.goods;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 库存管理: its second (盘点) tab. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageActivityTest {

    @Test
    public void theSecondTabLoads() throws Exception {
        Merchant.open("13800002041");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsManageActivity.class)
                .putExtra("_ShopStoreModel", Paper.book().<ShopStoreModel>read("ShopStoreModel"));
        GoodsManageActivity manage = Robolectric.buildActivity(GoodsManageActivity.class, open).setup().get();
        // The fragment's view is not ready when the click returns, so the next line polls for it.
        manage.findViewById(R.id.tm_goods_manage_layout_view2).performClick();
        assertTrue("its page shown", Screens.until(() -> manage.get_goodsManageSecondFragment().getView() != null));
        View list = manage.get_goodsManageSecondFragment().getView().findViewById(R.id.tm_goodsmanage_second_list);
        // A new merchant has no goods on sale, so the list is expected to end up GONE once its
        // reply is handled.
        assertTrue("nothing on sale: the list's reply hides it", Screens.until(() -> list.getVisibility() == View.GONE));
    }

    @Test
    public void leavingBeforeTheListArrivesDoesNotCrash() throws Exception {
        Merchant.open("13800002042");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsManageActivity.class)
                .putExtra("_ShopStoreModel", Paper.book().<ShopStoreModel>read("ShopStoreModel"));
        ActivityController<GoodsManageActivity> c = Robolectric.buildActivity(GoodsManageActivity.class, open).setup();
        c.get().findViewById(R.id.tm_goods_manage_layout_view2).performClick();
        // The activity is torn down between the tab's click and the list's reply, so the reply
        // then lands on a destroyed activity.
        c.pause().stop().destroy(); // back before the second tab's list has answered
        // The test has no assertion: it fails only if handling that late reply throws.
        Screens.replied();
    }

    @Test
    public void turningKeepsTheShownPages() throws Exception {
        Merchant.open("13800002049");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsManageActivity.class)
                .putExtra("_ShopStoreModel", Paper.book().<ShopStoreModel>read("ShopStoreModel"));
        ActivityController<GoodsManageActivity> c = Robolectric.buildActivity(GoodsManageActivity.class, open).setup();
        // After recreate, c.get() returns the new activity instance, and the pages attached to it
        // are the ones made anew.
        c.recreate(); // the system makes the pages anew
        GoodsManageActivity manage = c.get();
        manage.findViewById(R.id.tm_goods_manage_layout_view2).performClick();
        // If the accessor still held a fragment from before recreate, its view would stay null and
        // the poll would fail.
        assertTrue("the field is the page shown", Screens.until(() -> manage.get_goodsManageSecondFragment().getView() != null));
    }
}
