/*
 * Checks that the shipment list's search narrows its rows to one store name. Two shipment records
 * are posted to the backend for the merchant's store. The list screen is opened with the stored
 * ShopStoreModel as its extra, and the test waits for both rows. It then types one store name into
 * the search field and waits for the list to shrink to one row.
 */
package com.pelnemex.manage.org.shopstore.logistics;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 出货跟踪: the shipments list and its store-name search. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsListActivityTest {

    @Test
    public void searchNarrowsTheShipments() throws Exception {
        Merchant m = Merchant.open("13800007401");
        // Each shipment's codeContent is itself a JSON object, wrapped in a JsonPrimitive so that
        // it is embedded in the outer body as an escaped string value.
        for (String name : new String[]{"跟踪甲店", "跟踪乙店"})
            m.post("goods/saveorderinfo", "{\"storeId\":\"" + m.storeId() + "\",\"codeContent\":"
                    + new JsonPrimitive("{\"storeName\":\"" + name + "\",\"totalNum\":\"1\"}") + "}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LogisticsListActivity.class)
                .putExtra("_ShopStoreModel", Paper.book().<ShopStoreModel>read("ShopStoreModel"));
        LogisticsListActivity screen = Robolectric.buildActivity(LogisticsListActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.listView);
        assertTrue("both shipments listed", Merchant.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        ((EditText) screen.findViewById(R.id.tm_logistics_list_text)).setText("跟踪甲店");
        // Setting the text is the only step between the two checks, so the drop from 2 rows to 1
        // comes from the search field's content.
        assertTrue("search narrows the list", Merchant.waitFor(() -> list.getAdapter().getItemCount() == 1));
    }
}
