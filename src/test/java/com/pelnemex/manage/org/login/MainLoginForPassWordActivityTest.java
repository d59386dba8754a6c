/*
 * Drives the password login screen in Robolectric against a test backend that setUp starts fresh
 * for each test. Before each test, setUp registers 13800000101 with password 654321 and waits
 * until the push token is stored in Paper. The login helper opens the screen with the phone in the
 * "phoneNum" extra, types the password, lets a second pass and taps the login button. It returns
 * at once, so each test waits for its own outcome. Success is read from the next started activity
 * and the stored user info, and failure from the absence of a start, a dialog or a toast.
 */
package com.pelnemex.manage.org.login;

import static com.pelnemex.manage.org.Screens.pass;
import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.commom.OpenCommonUtilKt;
import com.pelnemex.manage.org.base.util.InitAppAndFiles;
import com.pelnemex.manage.org.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;

/** Password login → main screen; a wrong password, an unregistered phone and a bad phone stay on the screen. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginForPassWordActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.freshDevice();
        TestBackend.start();
        // Only this phone is registered, so the unregistered-phone test relies on 13800000199
        // being unknown to the fresh backend.
        TestBackend.post("auth/registeredNew", "{\"userCode\":\"13800000101\",\"password\":\"654321\",\"password2\":\"654321\"}");
        InitAppAndFiles.getInstance(app).getRid(); // the push registration id the launcher stores
        // setUp returns only after the "deviceToken" key exists in Paper's default book, so no
        // test starts its login before the token is in place.
        waitFor(() -> Paper.book().exist("deviceToken"));
    }

    private MainLoginForPassWordActivity login(String phone, String password) throws Exception {
        MainLoginForPassWordActivity a = Robolectric.buildActivity(MainLoginForPassWordActivity.class,
                new Intent(app, MainLoginForPassWordActivity.class).putExtra("phoneNum", phone)).setup().get();
        ((EditText) a.findViewById(R.id.login_user_for_password_password)).setText(password);
        pass(1000); // the app drops a toast shown within 1 s of the one before
        a.findViewById(R.id.tm_login_for_password).performClick();
        return a;
    }

    @Test
    public void passwordLoginOpensMain() throws Exception {
        login("13800000101", "654321");
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the lambda keeps it in a
        // one-element array for the assertion below.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("13800000101", OpenCommonUtilKt.getUserInfo().getUserCode());
        assertTrue(Paper.book().exist("permission"));
    }

    @Test
    public void wrongPasswordStaysLoggedOut() throws Exception {
        login("13800000101", "111111");
        Screens.replied(); // the login's answer in
        // Checked after the reply, so an empty start queue means the login was refused and not
        // that it is still pending.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(OpenCommonUtilKt.getUserInfo());
    }

    @Test
    public void unregisteredPhoneOffersRegistration() throws Exception {
        login("13800000199", "123456");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void badPhoneIsRefusedWithoutRequest() throws Exception {
        login("12345", "654321");
        // Read without waiting, because the refusal toast is shown during the click itself.
        assertEquals("手机号或验证码格式不正确", ShadowToast.getTextOfLatestToast());
    }
}
