/*
 * Robolectric tests that drive the discount screens against a test backend reached through
 * Merchant, which each test opens first under its own phone number. One test posts a goods
 * discount whose time has already ended, opens the discount list with the ShopStoreModel read from
 * Paper's default book, switches to the expired tab and checks the row's title. The other fills
 * the add-discount form for a full reduction that joins the member discount, submits it, then
 * reads the store's promotions back from the backend to see which choice was stored.
 */
package com.pelnemex.manage.org.shopstore.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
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

/** 打折优惠: the expired goods promotions' tab; a new store full reduction. */
@RunWith(RobolectricTestRunner.class)
public class DiscountListMainActivityTest {

    @Test
    public void anExpiredGoodsDiscountIsNamedSo() throws Exception {
        Merchant m = Merchant.open("13800002031");
        long now = System.currentTimeMillis();
        // The window runs from two days ago (now - 172800000 ms) to one day ago (now - 86400000
        // ms), and overdue is set too, so the discount has ended before the list ever loads.
        m.post("goods/goodsdiscountpromotesales", "{\"storeId\":\"" + m.storeId() + "\",\"type\":\"3\",\"status\":\"1\",\"overdue\":\"1\",\"selectedInfo\":\"可乐\""
                + ",\"disInfo\":\"8折\",\"startTime\":\"" + (now - 172800000L) + "\",\"endTime\":\"" + (now - 86400000L) + "\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DiscountListMainActivity.class)
                .putExtra("_ShopStoreModel", Paper.book().<ShopStoreModel>read("ShopStoreModel"));
        DiscountListMainActivity main = Robolectric.buildActivity(DiscountListMainActivity.class, open).setup().get();
        // The expired tab's fragment view is not read straight after this click but polled through
        // Screens.until, so the test does not depend on the tab being shown when the click
        // returns.
        main.findViewById(R.id.tm_discount_main_layout3).performClick();
        assertTrue("its page shown", Screens.until(() -> main.get_GoodsOutTimeFragment().getView() != null));
        RecyclerView list = main.get_GoodsOutTimeFragment().getView().findViewById(R.id.listView);
        // The list is ready only when its adapter is set and, once laid out, it holds exactly one
        // row: the single discount posted above.
        assertTrue("listed", Screens.until(() -> list.getAdapter() != null && Screens.laidOut(list, 2000).getChildCount() == 1));
        // The row's title is the generic goods-discount name, not the product in selectedInfo nor
        // the 8折 text.
        assertEquals("商品折扣活动", ((TextView) list.getChildAt(0).findViewById(R.id.item_discount_layout_shopname)).getText().toString());
    }

    @Test
    public void aStoreFullReductionKeepsTheMemberDiscountChoice() throws Exception {
        Merchant m = Merchant.open("13800002032");
        AddNewDiscountActivity add = Robolectric.buildActivity(AddNewDiscountActivity.class).setup().get();
        add.findViewById(R.id.tm_discount_item_layout_button2_all).performClick(); // 满减
        add.findViewById(R.id.tm_discount_main_layout2_item_button1).performClick(); // 参与会员折扣
        ((EditText) add.findViewById(R.id.tm_discount_item_layout_button_all_text)).setText("100");
        ((EditText) add.findViewById(R.id.tm_discount_item_layout_button_all_text2)).setText("10");
        // Each time field opens a picker that Screens.confirmPicker accepts as it stands, so the
        // start and end times come from the picker, not from the test.
        add.findViewById(R.id.tm_discount_layout_time1_startime_layout_all).performClick();
        Screens.confirmPicker();
        add.findViewById(R.id.tm_discount_layout_time1_endtime_layout_all).performClick();
        Screens.confirmPicker();
        add.findViewById(R.id.title_right_button1).performClick();
        // The activity finishing is what shows the form was accepted and sent; the backend is only
        // queried after that.
        assertTrue("sent", Screens.until(add::isFinishing));
        JsonElement sent = null;
        // Of the store's promotions, the last one whose kind is storeFull is kept; if none
        // matches, sent stays null and the next line fails with a NullPointerException rather than
        // an assertion message.
        for (JsonElement p : m.post("goods/goodspromotesalesverify", "{\"storeId\":\"" + m.storeId() + "\"}").getAsJsonArray("data"))
            if ("storeFull".equals(p.getAsJsonObject().get("kind").getAsString())) sent = p;
        assertEquals("1", sent.getAsJsonObject().get("share").getAsString());
    }
}
