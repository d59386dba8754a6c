/*
 * Robolectric tests of PersonalDocumentActivity. Each test resets the device, logs in a user
 * through TestBackend and opens the page with the shared open helper. It then checks either the
 * on-screen text or the user record that auth/queryUserInfo returns. The open helper waits until
 * the nickname view shows the logged-in user's name before tapping the nickname row, so the dialog
 * the tests then take from ShadowDialog.getLatestDialog is the one that row opens.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment;

import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "个人资料" shows the profile and the real-name status, and changes the nickname on the server; an empty nickname is refused. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDocumentActivityTest {
    /**
     * Builds and starts the activity, waits until its load has filled tm_nickname with the user's
     * name, and only then taps tm_nickname_layout. Waiting first means the later nickname checks
     * start from the server's value rather than an empty view.
     */
    private PersonalDocumentActivity open(UserInfo user) throws Exception {
        PersonalDocumentActivity a = Robolectric.buildActivity(PersonalDocumentActivity.class).setup().get();
        TextView nick = a.findViewById(R.id.tm_nickname);
        waitFor(() -> user.getUserName().equals(nick.getText().toString()));
        assertEquals(user.getUserName(), nick.getText().toString());
        a.findViewById(R.id.tm_nickname_layout).performClick();
        return a;
    }

    @Test
    public void nicknameChangeIsSaved() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800000131");
        PersonalDocumentActivity a = open(user);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tm_manufacturer_name)).setText("新名字");
        d.findViewById(R.id.tm_sure).performClick();
        // The 修改成功 toast marks the reply to the save. Only after it are the view and the server
        // record compared with the new name.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新名字", ((TextView) a.findViewById(R.id.tm_nickname)).getText().toString());
        assertEquals("新名字", AsUser.post(8090, "auth/queryUserInfo", "{\"userId\":\"" + user.getId() + "\"}")
                .getAsJsonObject("data").get("userName").getAsString());
    }

    @Test
    public void verifiedUserIsShownVerified() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800000133");
        // The real-name data is posted before the page opens, so the status shown comes from the
        // page's first load.
        AsUser.post(8090, "judge/addUserInfo", "{\"userId\":\"" + user.getId() + "\",\"name\":\"王小明\",\"idNo\":\"110101199003077777\"}");
        PersonalDocumentActivity a = open(user);
        assertEquals("已实名", ((TextView) a.findViewById(R.id.tm_real_name_status)).getText().toString());
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800000132");
        open(user);
        Dialog d = ShadowDialog.getLatestDialog();
        // Tapping tm_sure with the field left empty must raise the 请填写昵称 toast, and the dialog
        // must stay open.
        d.findViewById(R.id.tm_sure).performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        Screens.replied(); // nothing sent, or its answer in
        // The server still holds the original login name, so the empty nickname never replaced it.
        assertEquals(user.getUserName(), AsUser.post(8090, "auth/queryUserInfo", "{\"userId\":\"" + user.getId() + "\"}")
                .getAsJsonObject("data").get("userName").getAsString());
    }
}
