/*
 * Robolectric tests of ShopGoodsDetailActivity. Each opens the page with a _goodsId extra after
 * logging in an account other than the goods' owner. Goods are made either by posting store and
 * goods records as the owner or through Merchant. The tests wait with AsUser.waitFor for the name
 * to load, then read the store title, price, maker, follow result or share controls. One test
 * opens an id that no earlier step created and checks that sharing leaves the page running.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;

/** A goods page ("商品详情"): the goods and the store selling it. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsDetailActivityTest {
    @Test
    public void goodsPageShowsGoodsAndStore() throws Exception {
        UserInfo owner = TestBackend.login("13800006701");
        // The reply's data.storeId names the store that the goods are added to next.
        String storeId = AsUser.post(owner, 8050, "store/uploadAppRoveInfoNew", "{\"storeName\":\"山茶花坊\"}")
                .getAsJsonObject("data").get("storeId").getAsString();
        String goodsId = AsUser.post(owner, 8050, "store/addGoodsInfo",
                "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"桂花糕\",\"goodsPrice\":\"12\"}")
                .getAsJsonObject("data").get("goodsId").getAsString();
        // A second account is logged in, so the page is viewed by someone other than the owner.
        TestBackend.login("13800006702");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class).putExtra("_goodsId", goodsId);
        ShopGoodsDetailActivity page = Robolectric.buildActivity(ShopGoodsDetailActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.tm_shop_goods_detail_layout_name);
        assertTrue("goods shown", AsUser.waitFor(() -> "桂花糕".equals(name.getText().toString())));
        assertEquals("山茶花坊", ((TextView) page.findViewById(R.id.tm_shop_goods_detail_layout_title)).getText().toString());
        // The price appears exactly as the posted string 12.
        assertEquals("12", ((TextView) page.findViewById(R.id.tm_shop_goods_detail_layout_num)).getText().toString());
    }

    @Test
    public void goodsPageNamesItsMaker() throws Exception {
        UserInfo owner = TestBackend.login("13800006711");
        String storeId = AsUser.post(owner, 8050, "store/uploadAppRoveInfoNew", "{\"storeName\":\"杏仁酥坊\"}")
                .getAsJsonObject("data").get("storeId").getAsString();
        // manufacturerInfo holds one maker. Both its name and its address must then appear
        // somewhere on the laid-out page.
        String goodsId = AsUser.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"杏仁酥\",\"goodsPrice\":\"8\","
                + "\"manufacturerInfo\":[{\"manufacturerStoreName\":\"南城食品厂\",\"detailAddress\":\"南城路1号\"}]}")
                .getAsJsonObject("data").get("goodsId").getAsString();
        TestBackend.login("13800006712");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class).putExtra("_goodsId", goodsId);
        ShopGoodsDetailActivity page = Robolectric.buildActivity(ShopGoodsDetailActivity.class, open).setup().get();
        assertTrue("maker shown", AsUser.waitFor(() -> !Screens.withText(Screens.layout(page), "南城食品厂").isEmpty()));
        assertTrue(!Screens.withText(Screens.layout(page), "南城路1号").isEmpty());
    }

    @Test
    public void sharingAGoodsThatIsGoneDoesNothing() throws Exception {
        TestBackend.login("13800006713");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class).putExtra("_goodsId", "999999");
        ShopGoodsDetailActivity page = Robolectric.buildActivity(ShopGoodsDetailActivity.class, open).setup().get();
        // Screens.replied runs before and after the taps, so the goods lookup and any share
        // request are both done before the page is checked for still running.
        Screens.replied();
        page.findViewById(R.id.tm_goods_detail_share_icon_button).performClick();
        page.findViewById(R.id.tm_shop_goods_detail_layout_wechat).performClick();
        Screens.replied();
        assertTrue(!page.isFinishing());
    }

    @Test
    public void firstHeartTapFollowsTheGoods() throws Exception {
        String goodsId = Merchant.open("13800016701", "芝麻糖坊").sell("芝麻糖", "9", "1");
        UserInfo me = TestBackend.login("13800016702");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class).putExtra("_goodsId", goodsId);
        ShopGoodsDetailActivity page = Robolectric.buildActivity(ShopGoodsDetailActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.tm_shop_goods_detail_layout_name);
        assertTrue("goods shown", AsUser.waitFor(() -> "芝麻糖".equals(name.getText().toString())));
        // A single tap on shoucahng must leave exactly this one goods in the server's favourites.
        page.findViewById(R.id.tm_goods_detail_shoucahng).performClick();
        assertTrue("goods followed", AsUser.waitFor(() ->
                AsUser.post(me, 8050, "favorite/goodies", "{}").getAsJsonArray("data").size() == 1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void sharePanelOpensOnScreenAndEachControlIsTappedByItsWord() throws Exception {
        String goodsId = Merchant.open("13866029211", "栗子糕坊").sell("栗子糕", "6", "1");
        TestBackend.login("13866029212");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetailActivity.class).putExtra("_goodsId", goodsId);
        ShopGoodsDetailActivity page = Robolectric.buildActivity(ShopGoodsDetailActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.tm_shop_goods_detail_layout_name);
        assertTrue("goods shown", AsUser.waitFor(() -> "栗子糕".equals(name.getText().toString())));
        View root = Screens.layout(page);
        int[] ids = {R.id.tm_shop_goods_detail_layout_haoping_image, R.id.tm_goods_detail_shoucahng, R.id.tm_goods_detail_phone};
        String[] words = {"只看好评", "收藏", "电话"};
        // For each index, Screens.under must return the control with ids[i] for words[i], so each
        // word pairs with its control by position.
        for (int i = 0; i < ids.length; i++) assertEquals(words[i], page.findViewById(ids[i]), Screens.under(root, words[i]));
        Screens.under(root, "分享").performClick();
        // A second layout creates the share panel's controls before they are looked up by word.
        Screens.layout(page);
        ids = new int[]{R.id.tm_shop_goods_detail_layout_friends, R.id.tm_shop_goods_detail_layout_group, R.id.tm_shop_goods_detail_layout_wechat, R.id.tm_shop_goods_detail_layout_qq};
        words = new String[]{"好友", "群聊", "微信", "QQ"};
        for (int i = 0; i < ids.length; i++) assertEquals(words[i] + " on screen", page.findViewById(ids[i]), Screens.under(root, words[i]));
        // Tapping 好友 must start the friend picker.
        Screens.under(root, "好友").performClick();
        assertEquals(SingleSelectFriendActivityToShare.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
