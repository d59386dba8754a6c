package com.pelnemex.manage.org.shopstore.outgoods;

import static com.pelnemex.manage.org.shopstore.StoreBackend.shown;
import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.StoreBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Warehouse: goods shipped through the "出库" wizard (counterparty, batches and numbers, order code) lower the stock. */
@RunWith(RobolectricTestRunner.class)
public class ShopStoreChooseGoodsNewActivityTest {

    @Test
    public void shippedBatchesLowerTheStock() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001506", "发货店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"storeReceiveListNewVos\":["
                + "{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"goodsPrice\":\"3\",\"num\":\"10\",\"batchNumber\":\"A1\"}"
                + ",{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"goodsPrice\":\"3\",\"num\":\"8\",\"batchNumber\":\"A2\"}]}");

        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        View page = main.get_HomeFragment_Store().get_fragment1().getView();
        assertTrue("shortcuts shown", waitFor(() -> "出库".equals(((TextView) page.findViewById(R.id.tm_shop_store_fragment_third_layout_text2)).getText().toString())));
        page.findViewById(R.id.tm_shop_store_fragment_third_layout2).performClick();
        assertTrue("goods loaded", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShopStoreChooseGoodsNewActivity wizard = Robolectric.buildActivity(ShopStoreChooseGoodsNewActivity.class, next).setup().get();
        waitFor(() -> false);

        for (int id : new int[]{R.id.tm_name, R.id.tm_person, R.id.tm_address, R.id.tm_get_money_style, R.id.tm_phone})
            ((TextView) wizard.findViewById(id)).setText(id == R.id.tm_phone ? "13900000002" : "二号店");
        wizard.findViewById(R.id.title_right_button1).performClick();
        RecyclerView goods = wizard.findViewById(R.id.RecyclerView);
        assertTrue("goods listed", waitFor(() -> goods.getAdapter() != null && shown(goods).getChildCount() == 1));
        goods.getChildAt(0).findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all).performClick();
        RecyclerView batches = shown((RecyclerView) shown(goods).getChildAt(0).findViewById(R.id.tm_goods_open_list));
        assertEquals(2, batches.getAdapter().getItemCount());
        int[][] counts = {{0, R.id.tm_dialog_goods_4}, {1, R.id.tm_dialog_goods_5}};
        for (int[] c : counts) {
            shown(batches).getChildAt(c[0]).findViewById(R.id.tm_choose_layout).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(c[1]).performClick();
            d.findViewById(R.id.tm_dialog_goods_finish).performClick();
            waitFor(() -> false);
        }

        wizard.findViewById(R.id.title_right_button1).performClick();
        waitFor(() -> false);
        wizard.findViewById(R.id.title_right_button1).performClick();
        Intent codeIntent = shadowOf(wizard).getNextStartedActivity();
        ShopStoreCreateQRCodeNewActivity code = Robolectric.buildActivity(ShopStoreCreateQRCodeNewActivity.class, codeIntent).setup().get();
        assertEquals("共9件", ((TextView) code.findViewById(R.id.tm_total_num)).getText().toString());
        code.findViewById(R.id.tm_create).performClick();
        assertTrue("order saved", waitFor(() -> shadowOf(code).peekNextStartedActivity() != null));

        JsonObject stock = StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("9", stock.get("goodsNumber").getAsString()); // 18 - 4 - 5
        assertEquals("6", stock.getAsJsonArray("checkStoreBatchInfoVos").get(0).getAsJsonObject().get("number").getAsString());
    }
}
