/*
 * Posts one feeding record for the merchant's store and opens the feeding history screen. The test
 * passes once a row whose goods name is 全麦吐司 shows up in the first fragment's list.
 */
package com.pelnemex.manage.org.shopstore.makehistory;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter;
import com.pelnemex.manage.org.shopstore.Merchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A feeding record of the store shows in the feeding history. */
@RunWith(RobolectricTestRunner.class)
public class MakeHistoryActivityTest {
    @Test
    public void feedingRecordIsListed() throws Exception {
        Merchant m = Merchant.open("13800001602");
        m.post("make/addFeedProduction", "{\"userId\":\"" + m.user.getId() + "\",\"storeId\":\"" + m.storeId()
                + "\",\"goodsName\":\"全麦吐司\",\"makeNum\":\"20\"}");

        MakeHistoryActivity screen = Robolectric.buildActivity(MakeHistoryActivity.class).setup().get();
        assertTrue("feeding listed", Merchant.waitFor(() -> {
            // The fragment's view and the list's adapter can both be missing on an early check, so
            // each returns false and lets waitFor check again instead of throwing.
            if (screen.get_MakeHistoryFirstFragment().getView() == null) return false;
            RecyclerView rows = screen.get_MakeHistoryFirstFragment().getView().findViewById(R.id.listView);
            if (rows.getAdapter() == null) return false;
            // The adapter's data is cast back to MakeHistoryModel so the test compares the goods
            // name carried by the model, not the text drawn on screen.
            for (Object h : ((SuperAdapter<?>) rows.getAdapter()).getData())
                if ("全麦吐司".equals(((MakeHistoryModel) h).getGoodsName())) return true;
            return false;
        }));
    }
}
