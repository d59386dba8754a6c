package com.pelnemex.manage.org.appraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.ShopStoreUserSweepResultActivity;
import com.pelnemex.manage.org.shopstore.shoppingrecords.ShoppingRecordsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A6: a purchase confirmed by the buyer leaves its record (消费记录), and can then be reviewed (写评价) and read back. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReviewTest {
    @Test
    public void purchaseIsRecordedAndReviewed() throws Exception {
        Merchant shop = Merchant.open("13800016601", "芒果小站");
        String goodsId = shop.sell("芒果干", "15", "1");
        String sold = "{\"storeId\":\"" + shop.storeId() + "\",\"storeName\":\"芒果小站\",\"totalPrice\":\"30\",\"totalNum\":2,"
                + "\"goodsBeanArray\":[{\"goodsId\":" + goodsId + ",\"goodsName\":\"芒果干\",\"goodsPrice\":\"15\",\"num\":2}]}";
        String code = AsUser.post(shop.user, 8050, "goods/saveorderinfo", "{\"storeId\":\"" + shop.storeId() + "\",\"codeContent\":"
                + new com.google.gson.JsonPrimitive(sold) + "}").getAsJsonObject("data").get("code").getAsString();

        UserInfo me = TestBackend.login("13800016602");
        // what the scan screen opens with the scanned order (goods/queryorderqrinfo)
        String content = AsUser.post(me, 8050, "goods/queryorderqrinfo", "{\"code\":\"" + code + "\"}")
                .getAsJsonObject("data").get("codeContent").getAsString();
        ShopStoreUserSweepResultActivity confirm = Robolectric.buildActivity(ShopStoreUserSweepResultActivity.class,
                new Intent().putExtra("soldDetailModel", content)).setup().get();
        confirm.findViewById(R.id.tm_shop_store_finish).performClick();
        assertTrue("order confirmed", AsUser.waitFor(confirm::isFinishing));

        ShoppingRecordsMainActivity records = Robolectric.buildActivity(ShoppingRecordsMainActivity.class).setup().get();
        RecyclerView months = records.findViewById(R.id.tm_shopping_record_list);
        assertTrue("purchase listed", AsUser.waitFor(() -> months.getAdapter() != null));
        assertEquals(1, months.getAdapter().getItemCount());
        assertTrue(!Screens.withText(Screens.layout(records), "芒果小站").isEmpty());

        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class).setup().get();
        assertTrue("pending review listed", AsUser.waitFor(() -> {
            RecyclerView l = appraise.findViewById(R.id.tm_store_first_fragment_layout_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() == 1;
        }));
        Screens.layout(appraise);
        RecyclerView pending = appraise.findViewById(R.id.tm_store_first_fragment_layout_list);
        pending.getChildAt(0).findViewById(R.id.tm_item_store_first_fragment_layout_pinlun).performClick();
        Intent write = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddAppraiseActivity add = Robolectric.buildActivity(AddAppraiseActivity.class, write).setup().get();
        ((EditText) add.findViewById(R.id.tm_add_appraise_layout_content)).setText("芒果干很好吃");
        Screens.withText(add.getWindow().getDecorView(), "发布").get(0).performClick();
        assertTrue("review sent", AsUser.waitFor(add::isFinishing));

        JsonArray mine = AsUser.post(me, 8090, "discover/queryStoreEvaluationInfo", "{}").getAsJsonArray("data");
        assertEquals(1, mine.size());
        assertEquals(shop.storeId(), mine.get(0).getAsJsonObject().get("storeId").getAsString());
        assertEquals(0, AsUser.post(me, 8090, "discover/queryOrderStoreEvaluation", "{\"type\":\"1\"}").getAsJsonArray("data").size());
    }
}
