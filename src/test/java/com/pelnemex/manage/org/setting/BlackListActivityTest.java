/*
 * Robolectric test of the blacklist screen. One account blocks another through the server, then
 * the screen must list the blocked user by name. Ticking the row and finishing removes the block,
 * which the server's blacklist query then confirms.
 */
package com.pelnemex.manage.org.setting;

import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.setting.blacklist.BlackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The blacklist shows the blocked user, and ticking him and "移出黑名单" unblocks him on the server. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    @Test
    public void blockedUserIsListedAndRemoved() throws Exception {
        // The other account signs in first, so the second login leaves the blocking user as the
        // current session.
        UserInfo other = TestBackend.login("13800000152");
        TestBackend.login("13800000151");
        // This post carries no user, so it runs as the current session.
        AsUser.post(8090, "auth/addblacklist", "{\"friendId\":\"" + other.getId() + "\"}");

        BlackListActivity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        waitFor(() -> !Screens.withText(Screens.layout(a), other.getUserName()).isEmpty());
        // The name is checked again after the wait, so the test fails if it never showed.
        assertFalse("blocked user listed", Screens.withText(Screens.layout(a), other.getUserName()).isEmpty());

        // The same title button first enters choose mode and later, at 完成, removes the ticked
        // rows.
        a.findViewById(R.id.title_right_button1).performClick();           // choose
        // Tick boxes appear only in choose mode, after a layout pass.
        assertTrue("ticks shown", Screens.until(() -> !Screens.shown(Screens.layout(a), R.id.tm_item_black_list_layout_select).isEmpty()));
        Screens.shown(Screens.layout(a), R.id.tm_item_black_list_layout_select).get(0).performClick();
        a.findViewById(R.id.title_right_button1).performClick();           // 完成: remove the ticked
        // The removal is requested in the background, so the test polls the server until the
        // blacklist is empty.
        waitFor(() -> AsUser.post(8090, "auth/queryblacklist", "{}").getAsJsonArray("data").size() == 0);
        assertEquals(0, AsUser.post(8090, "auth/queryblacklist", "{}").getAsJsonArray("data").size());
    }
}
