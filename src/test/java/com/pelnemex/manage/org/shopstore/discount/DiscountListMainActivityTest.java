package com.pelnemex.manage.org.shopstore.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** 打折优惠: the expired goods promotions' tab. */
@RunWith(RobolectricTestRunner.class)
public class DiscountListMainActivityTest {

    @Test
    public void anExpiredGoodsDiscountIsNamedSo() throws Exception {
        Merchant m = Merchant.open("13800002031");
        long now = System.currentTimeMillis();
        m.post("goods/goodsdiscountpromotesales", "{\"storeId\":\"" + m.storeId() + "\",\"type\":\"3\",\"status\":\"1\",\"overdue\":\"1\",\"selectedInfo\":\"可乐\""
                + ",\"disInfo\":\"8折\",\"startTime\":\"" + (now - 172800000L) + "\",\"endTime\":\"" + (now - 86400000L) + "\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DiscountListMainActivity.class)
                .putExtra("_ShopStoreModel", Paper.book().<ShopStoreModel>read("ShopStoreModel"));
        DiscountListMainActivity main = Robolectric.buildActivity(DiscountListMainActivity.class, open).setup().get();
        main.findViewById(R.id.tm_discount_main_layout3).performClick();
        assertTrue("its page shown", Screens.until(() -> main.get_GoodsOutTimeFragment().getView() != null));
        RecyclerView list = main.get_GoodsOutTimeFragment().getView().findViewById(R.id.listView);
        assertTrue("listed", Screens.until(() -> list.getAdapter() != null && Screens.laidOut(list, 2000).getChildCount() == 1));
        assertEquals("商品折扣活动", ((TextView) list.getChildAt(0).findViewById(R.id.item_discount_layout_shopname)).getText().toString());
    }
}
