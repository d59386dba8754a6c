/*
 * Robolectric test of the screen that picks how much to take from each batch when one goods is
 * converted into another. Through StoreBackend it seeds a target goods with one batch, a source
 * goods that converts into it with conversionNum 2, and a source batch of 10. It then opens the
 * screen for 4 target units and uses take to type counts into the batch dialog, reading the need
 * label after each. The label's total reads 2, the same as 4 requested units divided by a
 * conversion number of 2.
 */
package com.pelnemex.manage.org.shopstore.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.shopstore.exchange.model.ConversionGoodsInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 选择批次: the count taken from each batch of the goods converted. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeChooseBatchActivityTest {

    /** Taps the batch row and enters the count in the dialog. */
    private static void take(RecyclerView list, String count) throws InterruptedException {
        // The pause runs before the tap on every call, so two takes in a row are never both at
        // risk of being dropped.
        Screens.pass(1000); // a repeat tap within 0.5 s is dropped
        list.getChildAt(0).findViewById(R.id.tm_layout).performClick();
        // The dialog is taken as the latest one shown, so this has to follow the tap that opens it
        // with no other dialog in between.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.tm_type)).setText(count);
        // Confirming applies the count to the row, and the need label is read only after this.
        input.findViewById(R.id.tm_sure).performClick();
    }

    @Test
    public void aBatchSetToZeroIsNoLongerTaken() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800002051", "转换店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // The target goods gets one batch so that it exists in stock and its goodsId can be looked
        // up by name on the next line.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"storeReceiveListNewVos\":["
                + "{\"goodsName\":\"米粉\",\"goodsUnit\":\"袋\",\"num\":\"1\",\"batchNumber\":\"M0\"}]}");
        // The id comes from the first row checkStock returns for that name, which is the only
        // goods of this new store.
        String target = StoreBackend.post(owner, 8050, "goods/checkStock", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"米粉\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("goodsId").getAsString();
        // The source goods points at the target through conversionGoodsId, and conversionNum 2 is
        // what turns 4 requested units into 2 needed.
        String source = StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + storeId + "\",\"goodsName\":\"大米\",\"goodsUnit\":\"袋\""
                + ",\"conversionGoodsId\":\"" + target + "\",\"conversionNum\":\"2\"}").getAsJsonObject("data").get("goodsId").getAsString();
        // The source's batch A1 holds 10, more than the 2 needed, so the row can take the full
        // need.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"storeReceiveListNewVos\":["
                + "{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"10\",\"batchNumber\":\"A1\"}]}");

        ConversionGoodsInfoModel goods = new ConversionGoodsInfoModel();
        goods.setGoodsId(source);
        goods.setGoodsName("大米");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExchangeChooseBatchActivity.class)
                .putExtra("conversionGoodsInfoModel", goods).putExtra("number", 4).putExtra("conversionGoodsId", target);
        ExchangeChooseBatchActivity choose = Robolectric.buildActivity(ExchangeChooseBatchActivity.class, open).setup().get();
        RecyclerView list = choose.findViewById(R.id.tm_list);
        // The one listed row is batch A1, the only batch of the source goods.
        assertTrue("batch listed", Screens.until(() -> list.getAdapter() != null && Screens.laidOut(list, 2000).getChildCount() == 1));
        TextView need = choose.findViewById(R.id.tm_need);
        take(list, "2");
        // Taking 2 fills the need exactly: 2 of 2.
        assertEquals("所需：2/2", need.getText().toString());
        // A second take on the same row replaces its count instead of adding to it, so 0 brings
        // the label back to 0 of 2.
        take(list, "0");
        assertEquals("所需：0/2", need.getText().toString());
    }
}
