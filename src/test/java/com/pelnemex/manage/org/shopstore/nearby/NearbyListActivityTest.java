/*
 * Checks that the nearby list survives the activity being recreated, and that its search box still
 * filters the loaded goods. The merchant sells three goods, two of whose names contain 近店, and a
 * start position is written with Paper before the screen is built from a city code. After
 * recreate, every lookup goes through the controller's new instance. The list count is then polled
 * while the search text narrows it from at least three rows to two, and then to one.
 */
package com.pelnemex.manage.org.shopstore.nearby;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.Merchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.paperdb.Paper;

/** The nearby list is turned (the system makes its pages anew) and a search still filters the goods shown. */
@RunWith(RobolectricTestRunner.class)
public class NearbyListActivityTest {
    @Test
    public void searchWorksAfterTurning() throws Exception {
        Merchant m = Merchant.open("13800006850", "近店");
        m.sell("近店苹果", "5", "1");
        m.sell("近店香蕉", "3", "1");
        m.sell("梨", "2", "1");
        Paper.book().write("startLatLng", new LatLng(39.9, 116.38));

        ActivityController<NearbyListActivity> c = Robolectric.buildActivity(NearbyListActivity.class,
                new Intent().putExtra("cityCode", "110100")).setup();
        // recreate puts a new activity instance in place of the first, so the screen is fetched
        // from the controller only after it; the first instance's views are no longer the ones
        // shown.
        c.recreate();
        NearbyListActivity screen = c.get();
        RecyclerView list = screen.findViewById(R.id.tm_nearbylist_layout_list);
        assertTrue("the list loads", Merchant.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3));
        ((EditText) screen.findViewById(R.id.tm_logistics_list_text)).setText("近店");
        assertTrue("both goods shown", Merchant.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

        ((EditText) screen.findViewById(R.id.tm_logistics_list_text)).setText("近店苹果");
        assertTrue("search narrows the list", Merchant.waitFor(() -> list.getAdapter().getItemCount() == 1));
    }
}
