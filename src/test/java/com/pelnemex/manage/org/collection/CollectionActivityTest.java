package com.pelnemex.manage.org.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "我的收藏": the stores the user follows, listed once the location fix arrives. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    @Test
    public void followedStoreIsListed() throws Exception {
        UserInfo owner = TestBackend.login("13800006301");
        String storeId = AsUser.post(owner, 8050, "store/uploadAppRoveInfoNew", "{\"storeName\":\"白桦书店\"}")
                .getAsJsonObject("data").get("storeId").getAsString();
        UserInfo me = TestBackend.login("13800006302");
        AsUser.post(me, 8090, "discover/myFavorite", "{\"storeId\":\"" + storeId + "\",\"favorite\":\"1\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);

        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.tm_collection_layout_list);
        assertTrue("favourites shown", AsUser.waitFor(() -> list.getAdapter() != null));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("白桦书店", favourites.get_CollectionModel().get(0).getStoreName());
    }
}
