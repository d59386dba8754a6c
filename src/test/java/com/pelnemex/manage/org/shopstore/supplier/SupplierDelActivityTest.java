/*
 * Seeds one partner for a new merchant, ticks it on SupplierDelActivity, confirms in the
 * two-button dialog, then checks through the backend that the partner list is empty.
 */
package com.pelnemex.manage.org.shopstore.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.Merchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A merchant ticks a supplier on the delete screen, confirms, and the supplier is gone. */
@RunWith(RobolectricTestRunner.class)
public class SupplierDelActivityTest {
    @Test
    public void confirmedSupplierIsDeleted() throws Exception {
        Merchant m = Merchant.open("13800001802");
        // Request body for reading the partner list back at the end, sent with an empty name.
        String list = "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"\"}";
        m.post("supplier/addpartner", "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"旧供应商\",\"phoneNum\":\"13900000003\"}");

        SupplierDelActivity screen = Robolectric.buildActivity(SupplierDelActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.listView);
        // The adapter can be null until the load answers, so both the adapter and its count are
        // checked before layout.
        assertTrue("supplier shown", Merchant.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).performClick();
        screen.findViewById(R.id.title_right_button2).performClick();
        // The latest dialog is the confirmation that the title button opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_double_right).performClick();

        assertTrue("screen closes after deleting", Merchant.waitFor(screen::isFinishing));
        // Zero rows from the server shows the delete reached the backend, not just the screen.
        assertEquals(0, m.post("supplier/getpartnerlist", list).getAsJsonArray("data").size());
    }
}
