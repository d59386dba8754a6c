/*
 * Robolectric tests for the consumer store search. One account registers a store, and a second
 * account signs in and types a keyword on SearchActivity. Submitting must start FindMainActivity,
 * whose store list fills with the one match. Submitting with nothing typed must start no screen at
 * all.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.fragment.newhome_fragment.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Consumer search: a keyword typed on the search screen lists the matching open stores in "发现". */
@RunWith(RobolectricTestRunner.class)
public class FindMainActivityTest {
    @Test
    public void searchListsMatchingStores() throws Exception {
        UserInfo owner = TestBackend.login("13800006101");
        // The owner's store is registered first, so a store named with the keyword exists before
        // anyone searches.
        AsUser.post(owner, 8050, "store/uploadAppRoveInfoNew", "{\"storeName\":\"青柠果蔬铺\"}");
        // Signing in a second account makes it the current user, so the search runs as a consumer
        // and not as the store's owner.
        TestBackend.login("13800006102");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Lets the search screen's start-up requests answer before typing, so they cannot
        // overwrite the field afterwards.
        AsUser.settle();
        ((EditText) search.findViewById(R.id.tm_search_activity_layout_edit)).setText("青柠");
        search.findViewById(R.id.tm_search_activity_layout_search).performClick();

        // Robolectric records each started activity on the application; this takes the one that
        // the search tap launched.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FindMainActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the captured intent, so it receives whatever the search screen
        // put in it, such as the typed keyword.
        FindMainActivity find = Robolectric.buildActivity(FindMainActivity.class, next).setup().get();
        RecyclerView list = find.findViewById(R.id.tm_find_main_store_layout_list);
        // The adapter is set only once the search reply arrives, so the test polls for it instead
        // of checking at once.
        assertTrue("store list shown", AsUser.waitFor(() -> list.getAdapter() != null));
        // Exactly one store matches the keyword, namely the owner's.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyKeywordStartsNoSearch() throws Exception {
        TestBackend.login("13800006103");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AsUser.settle();
        // The search button is tapped with the field left as the layout created it.
        search.findViewById(R.id.tm_search_activity_layout_search).performClick();
        // A null here means that no activity at all was launched.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
