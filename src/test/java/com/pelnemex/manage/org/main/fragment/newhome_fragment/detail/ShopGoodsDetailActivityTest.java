package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.shopstore.Merchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goods page ("商品详情"): the goods and the store selling it. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsDetailActivityTest {
    @Test
    public void goodsPageShowsGoodsAndStore() throws Exception {
        UserInfo owner = TestBackend.login("13800006701");
        String storeId = AsUser.post(owner, 8050, "store/uploadAppRoveInfoNew", "{\"storeName\":\"山茶花坊\"}")
                .getAsJsonObject("data").get("storeId").getAsString();
        String goodsId = AsUser.post(owner, 8050, "store/addGoodsInfo",
                "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"桂花糕\",\"goodsPrice\":\"12\"}")
                .getAsJsonObject("data").get("goodsId").getAsString();
        TestBackend.login("13800006702");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class).putExtra("_goodsId", goodsId);
        ShopGoodsDetailActivity page = Robolectric.buildActivity(ShopGoodsDetailActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.tm_shop_goods_detail_layout_name);
        assertTrue("goods shown", AsUser.waitFor(() -> "桂花糕".equals(name.getText().toString())));
        assertEquals("山茶花坊", ((TextView) page.findViewById(R.id.tm_shop_goods_detail_layout_title)).getText().toString());
        assertEquals("12", ((TextView) page.findViewById(R.id.tm_shop_goods_detail_layout_num)).getText().toString());
    }

    @Test
    public void firstHeartTapFollowsTheGoods() throws Exception {
        String goodsId = Merchant.open("13800016701", "芝麻糖坊").sell("芝麻糖", "9", "1");
        UserInfo me = TestBackend.login("13800016702");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class).putExtra("_goodsId", goodsId);
        ShopGoodsDetailActivity page = Robolectric.buildActivity(ShopGoodsDetailActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.tm_shop_goods_detail_layout_name);
        assertTrue("goods shown", AsUser.waitFor(() -> "芝麻糖".equals(name.getText().toString())));
        page.findViewById(R.id.tm_goods_detail_shoucahng).performClick();
        assertTrue("goods followed", AsUser.waitFor(() ->
                AsUser.post(me, 8050, "favorite/goodies", "{}").getAsJsonArray("data").size() == 1));
    }
}
