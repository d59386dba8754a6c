/*
 * Runs a new phone through the SMS-code login into registration and then the password form,
 * against a fresh test backend. registerScreen resets the device, waits for the push token and
 * routes Robolectric's log into the log buffer. It then taps send code, reads the four-digit code
 * back from that log through smsCode, logs in and opens the registration activity from the intent
 * the login screen started. Each test then fills the two password fields and checks, through the
 * backend's password login, whether the password was kept.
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

import com.google.gson.JsonObject;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.commom.OpenCommonUtilKt;
import com.pelnemex.manage.org.base.util.InitAppAndFiles;
import com.pelnemex.manage.org.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.paperdb.Paper;

/** A new phone logs in by SMS code, is sent to registration, sets a password and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainRegisterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by ShadowLog once registerScreen points it here; JUnit builds a new instance for each
     * test, so it holds only that test's output.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /** The SMS-code login of a new phone; returns the registration screen it opens. */
    private MainRegisterActivity registerScreen(String phone) throws Exception {
        Screens.freshDevice();
        TestBackend.start();
        InitAppAndFiles.getInstance(app).getRid();
        waitFor(() -> Paper.book().exist("deviceToken"));
        // Redirected before the send-code tap so the logged code lands in the buffer.
        ShadowLog.stream = new PrintStream(log, true);
        ActivityController<MainLoginActivity> loginScreen = Robolectric.buildActivity(MainLoginActivity.class).setup();
        MainLoginActivity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.login_user_number)).setText(phone);
        login.findViewById(R.id.sendCode).performClick();
        String[] code = new String[1];
        waitFor(() -> (code[0] = smsCode(phone)) != null);
        ((EditText) login.findViewById(R.id.login_user_password)).setText(code[0]);
        login.findViewById(R.id.tm_login).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainRegisterActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        loginScreen.pause().stop().destroy(); // as Android ends the finished login screen
        MainRegisterActivity reg = Robolectric.buildActivity(MainRegisterActivity.class, next[0]).setup().get();
        // Waiting here matters because newPhoneRegistersAndOpensMain compares this field with the
        // userName the backend stores.
        waitFor(() -> ((EditText) reg.findViewById(R.id.register_user_nick_name)).length() > 0); // random nickname
        return reg;
    }

    /** The code the SMS stand-in logs for the phone (what the user reads from the SMS). */
    private String smsCode(String phone) {
        // The phone goes into the pattern as plain digits and the + is escaped, so for 13800000102
        // a log line ending "+86 13800000102: 4821" yields "4821"; a code for another phone, or
        // one of a different length, does not match.
        Matcher m = Pattern.compile("SMSSDK: verification code for \\+86 " + phone + ": (\\d{4})").matcher(log.toString());
        // Returns null until the line is logged, which keeps the waitFor in registerScreen going.
        return m.find() ? m.group(1) : null;
    }

    @Test
    public void newPhoneRegistersAndOpensMain() throws Exception {
        MainRegisterActivity reg = registerScreen("13800000102");
        ((EditText) reg.findViewById(R.id.register_user_number)).setText("abc123");
        ((EditText) reg.findViewById(R.id.register_user_password)).setText("abc123");
        // Both fields hold abc123; the mismatch test shows these two fields are compared before
        // any registration is sent.
        reg.findViewById(R.id.tm_register).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("13800000102", OpenCommonUtilKt.getUserInfo().getUserCode());
        // resCode 100000 is the answer counted as a successful login here, so a match shows the
        // password typed on the form reached the backend.
        JsonObject reply = TestBackend.post("auth/loginbycp", "{\"userCode\":\"13800000102\",\"userPassword\":\"abc123\"}");
        assertEquals(100000, reply.get("resCode").getAsInt());
        assertEquals(((EditText) reg.findViewById(R.id.register_user_nick_name)).getText().toString(),
                reply.getAsJsonObject("data").get("userName").getAsString());
    }

    @Test
    public void mismatchedPasswordsAreRefused() throws Exception {
        MainRegisterActivity reg = registerScreen("13800000103");
        ((EditText) reg.findViewById(R.id.register_user_number)).setText("abc123");
        ((EditText) reg.findViewById(R.id.register_user_password)).setText("abc124");
        pass(1000); // the app drops a toast within 1 s of the one before
        reg.findViewById(R.id.tm_register).performClick();
        // Read without waiting, so the refusal comes during the click.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        Screens.replied(); // nothing sent, or its answer in
        assertNull(shadowOf(app).getNextStartedActivity());
        JsonObject reply = TestBackend.post("auth/loginbycp", "{\"userCode\":\"13800000103\",\"userPassword\":\"abc123\"}");
        assertNotNull(reply.get("resCode"));
        // Any other resCode means abc123 was not stored for this phone; the assertNotNull above
        // makes a reply without resCode fail on its own.
        assertEquals(false, reply.get("resCode").getAsInt() == 100000);
    }
}
