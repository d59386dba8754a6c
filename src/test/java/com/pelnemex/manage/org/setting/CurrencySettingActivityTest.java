/*
 * Robolectric tests for the 通用设置 screen. The first test logs out through the confirmation dialog
 * and checks three things: the activity's finish with its result, the locally stored user being
 * cleared, and the server rejecting the old token. The second shows the certification status once
 * a user signs in while the screen sits in the background.
 */
package com.pelnemex.manage.org.setting;

import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.commom.OpenCommonUtilKt;
import com.pelnemex.manage.org.base.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Logging out from "通用设置" ends the session on the server and forgets the user here. */
@RunWith(RobolectricTestRunner.class)
public class CurrencySettingActivityTest {
    @Test
    public void logOutEndsSession() throws Exception {
        UserInfo user = TestBackend.login("13800000141");
        CurrencySettingActivity a = Robolectric.buildActivity(CurrencySettingActivity.class).setup().get();
        AsUser.settle();
        a.findViewById(R.id.tm_out_login_button).performClick();
        // The logout dialog must show its title and both answers, with no single-button layout.
        android.app.Dialog ask = ShadowDialog.getLatestDialog(); // the question and its two answers, no third button
        assertTrue(ask.findViewById(R.id.dialog_msg_title).isShown() && ask.findViewById(R.id.btn_double_left).isShown());
        assertFalse(ask.findViewById(R.id.btn_single).isShown());
        // The right-hand button confirms the logout.
        ask.findViewById(R.id.btn_double_right).performClick();
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        // The screen finishes with result code 10002 for the screen that started it.
        assertEquals(10002, shadowOf(a).getResultCode());
        // No user is stored locally any longer.
        assertNull(OpenCommonUtilKt.getUserInfo());
        // The token from before the logout is sent explicitly, and the server answers it with
        // resCode 21014.
        assertEquals(21014, AsUser.post(user.getToken(), 8090, "auth/queryUserInfo", "{}").get("resCode").getAsInt());
    }

    @Test
    public void certificationStatusShowsOnceSignedIn() throws Exception {
        // Starts with no stored user, so the screen first opens signed out.
        Screens.freshDevice();
        // The controller is kept, so the screen can be paused and resumed later.
        ActivityController<CurrencySettingActivity> c = Robolectric.buildActivity(CurrencySettingActivity.class).setup();
        TestBackend.login("13800000142"); // signed in on the login screen, then back here
        // Pausing and resuming plays returning to the screen, which makes it read the signed-in
        // user again.
        c.pause().resume();
        AsUser.settle();
        assertTrue(c.get().findViewById(R.id.tm_setting_certification_show_status).isShown());
    }
}
