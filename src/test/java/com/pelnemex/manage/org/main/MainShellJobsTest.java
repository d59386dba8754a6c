/*
 * Three independent checks of the main screen, each on a fresh device and backend with its own
 * phone. In the first, one user sends a friend request through the 8090 service before the other
 * opens the main screen, whose badge must then read 1. In the second, a fresh user's first open
 * must pop a CouponDialog whose button leads to a CertificationDialog. In the third, events
 * created and updated through the 8080 service must be counted on the 我的 page's three counters.
 */
package com.pelnemex.manage.org.main;

import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.coupon.CouponDialog;
import com.pelnemex.manage.org.setting.certification.dialog.CertificationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's friend-request badge, the activity notice at start, and the counters on 我的. */
@RunWith(RobolectricTestRunner.class)
public class MainShellJobsTest {
    @Test
    public void friendRequestShowsOnTheBadge() throws Exception {
        Screens.freshDevice();
        UserInfo asker = TestBackend.login("13800001301");
        UserInfo me = TestBackend.login("13800001302");
        // The request goes in before openMain, so the badge has to come from what the screen loads
        // at start.
        AsUser.post(asker, 8090, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\",\"content\":\"你好\"}");
        MainActivity main = Screens.openMain(me);
        TextView badge = main.findViewById(R.id.tm_friend_msg_info_num);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void seededNoticePopsUpAndLeadsToCertification() throws Exception {
        Screens.freshDevice();
        UserInfo me = TestBackend.login("13800001303");
        Screens.openMain(me);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof CouponDialog && notice.isShowing());
        // The title identifies the seeded notice, telling it apart from any other coupon dialog.
        assertEquals("新用户沟通券", ((TextView) notice.findViewById(R.id.dialog_coupon_title)).getText().toString());
        notice.findViewById(R.id.tm_dialog_coupon_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CertificationDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CertificationDialog); // not yet real-name certified
    }

    @Test
    public void mineCountersShowTheUsersEvents() throws Exception {
        Screens.freshDevice();
        UserInfo me = TestBackend.login("13800001304");
        // Two events are added and the first is then set to status 3; the expected counts are
        // layout1 1, layout3 1 and layout2 0.
        JsonObject done = AsUser.post(me, 8080, "event/addEvent", "{\"eventName\":\"盘点\",\"year\":2024,\"month\":5,\"day\":6}").getAsJsonObject("data");
        AsUser.post(me, 8080, "event/addEvent", "{\"eventName\":\"进货\",\"year\":2024,\"month\":5,\"day\":7}");
        AsUser.post(me, 8080, "event/upSingEventStatus", "{\"id\":\"" + done.get("eventid").getAsString() + "\",\"status\":3}");
        MainActivity main = Screens.openMain(me);
        // layout4 is the button that brings up the page holding these counters.
        main.findViewById(R.id.home_fragment_layout4).performClick();
        // The counter view exists only once that page is built, hence the null check before
        // reading it. The wait ends when layout1 reads 1, and the other two counters are then read
        // directly.
        waitFor(() -> main.findViewById(R.id.tm_mine_layout1_num) != null
                && "1".equals(((TextView) main.findViewById(R.id.tm_mine_layout1_num)).getText().toString()));
        assertNotNull(main.findViewById(R.id.tm_mine_layout1_num));
        assertEquals("1", ((TextView) main.findViewById(R.id.tm_mine_layout1_num)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tm_mine_layout3_num)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tm_mine_layout2_num)).getText().toString());
    }
}
