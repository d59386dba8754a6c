package com.pelnemex.manage.org.shopstore.inku;

import static com.pelnemex.manage.org.shopstore.StoreBackend.shown;
import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Warehouse: goods received through the "入库" wizard (counterparty, goods with batches, manufacturer) raise the stock. */
@RunWith(RobolectricTestRunner.class)
public class NewInKuMainActivityTest {

    /** Types a batch, a number and a price into the goods' dialog and finishes it. */
    private static void batch(RecyclerView goods, int row, String batch, String digit) {
        shown(goods).getChildAt(row).findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.tm_dialog_goods_pch)).setText(batch);
        d.findViewById(digit.equals("4") ? R.id.tm_dialog_goods_4 : R.id.tm_dialog_goods_6).performClick();
        d.findViewById(R.id.tm_dialog_goods_next).performClick();
        d.findViewById(R.id.tm_dialog_goods_2).performClick();
        d.findViewById(R.id.tm_dialog_goods_finish).performClick();
    }

    @Test
    public void receivedBatchesRaiseTheStock() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001505", "收货店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId
                + "\",\"storeReceiveListNewVos\":[{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"goodsPrice\":\"0\",\"num\":\"10\"}]}");

        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        View page = main.get_HomeFragment_Store().get_fragment1().getView();
        assertTrue("shortcuts shown", waitFor(() -> "入库".equals(((TextView) page.findViewById(R.id.tm_shop_store_fragment_third_layout_text1)).getText().toString())));
        page.findViewById(R.id.tm_shop_store_fragment_third_layout1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewInKuMainActivity wizard = Robolectric.buildActivity(NewInKuMainActivity.class, next).setup().get();
        waitFor(() -> false);

        for (int[] f : new int[][]{{R.id.tm_name}, {R.id.tm_person}, {R.id.tm_address}, {R.id.tm_get_money_style}, {R.id.tm_phone}})
            ((TextView) wizard.findViewById(f[0])).setText(f[0] == R.id.tm_phone ? "13900000001" : "粮油行");
        wizard.findViewById(R.id.title_right_button1).performClick();
        RecyclerView goods = wizard.findViewById(R.id.RecyclerView);
        assertTrue("goods of the category", waitFor(() -> goods.getAdapter() != null && shown(goods).getChildCount() == 1));
        assertEquals("大米", ((TextView) goods.getChildAt(0).findViewById(R.id.tm_item_new_goods_manage_list_list_name)).getText().toString());
        batch(goods, 0, "B1", "4");
        batch(goods, 0, "B2", "6");
        assertEquals("已选2个批次", ((TextView) wizard.findViewById(R.id.tm_total_num)).getText().toString());

        wizard.findViewById(R.id.title_right_button1).performClick();
        waitFor(() -> false);
        wizard.findViewById(R.id.tm_add_button).performClick();
        Dialog maker = ShadowDialog.getLatestDialog();
        ((TextView) maker.findViewById(R.id.tm_manufacturer_name)).setText("一厂");
        maker.findViewById(R.id.tm_sure).performClick();
        Intent pick = shadowOf(wizard).getNextStartedActivity();
        ShopStoreInkuChoosePchActivity batches = Robolectric.buildActivity(ShopStoreInkuChoosePchActivity.class, pick).setup().get();
        batches.findViewById(R.id.tm_img_choose).performClick();
        batches.findViewById(R.id.title_right_button1).performClick();
        shadowOf(wizard).receiveResult(pick, Activity.RESULT_OK, shadowOf(batches).getResultIntent());

        wizard.findViewById(R.id.title_right_button1).performClick();
        Intent summaryIntent = shadowOf(wizard).getNextStartedActivity();
        ShopStoreInKuActivity summary = Robolectric.buildActivity(ShopStoreInKuActivity.class, summaryIntent).setup().get();
        summary.findViewById(R.id.tm_btn_putin).performClick();
        assertTrue("receiving sent", waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null));

        JsonObject stock = StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("20", stock.get("goodsNumber").getAsString()); // 10 + 4 + 6
        assertEquals(3, stock.getAsJsonArray("checkStoreBatchInfoVos").size());
    }
}
