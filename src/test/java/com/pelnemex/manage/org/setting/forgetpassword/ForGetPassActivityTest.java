/*
 * Runs the password reset end to end against the test backend. It registers a phone, moves from
 * the SMS login screen to the password login screen and on to the reset screen, then walks the
 * reset screen's three steps in order: code, new password, done. The SMS code is not known in
 * advance; the SMS step writes it to the Robolectric log, and the test reads it back from there.
 * The second test opens the reset screen directly with a short phone extra, so that masking is
 * checked on its own.
 */
package com.pelnemex.manage.org.setting.forgetpassword;

import static com.pelnemex.manage.org.Screens.pass;
import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.login.MainLoginActivity;
import com.pelnemex.manage.org.login.MainLoginForPassWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 忘记密码 on the password login screen resets the password of the phone typed there, by SMS code, one step shown at a time. */
@RunWith(RobolectricTestRunner.class)
public class ForGetPassActivityTest {
    @Test
    public void resetByCodeFromTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.freshDevice();
        TestBackend.start();
        // The account has to exist with password 111111 so the reset has something to replace; the
        // final login with 222222 shows the replacement took.
        TestBackend.post("auth/registeredNew", "{\"userCode\":\"13800001321\",\"password\":\"111111\",\"password2\":\"111111\"}");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // ShadowLog is sent to this buffer, with autoflush on, before the code button is tapped,
        // so the SMS line can be searched for later.
        ShadowLog.stream = new PrintStream(log, true);
        // 密码登录 from the SMS login screen with no phone there; the phone is typed on the password screen
        MainLoginActivity first = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        first.findViewById(R.id.tm_login_goto_for_password).performClick();
        // getNextStartedActivity returns the intent the tap started, so the password screen is
        // built with whatever extras the app passed to it.
        MainLoginForPassWordActivity login = Robolectric.buildActivity(MainLoginForPassWordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_user_for_password_numbers)).setText("13800001321");
        // The phone typed just above is what reaches the reset screen; the mask checked next is
        // built from it.
        login.findViewById(R.id.tm_forget_password).performClick();
        ForGetPassActivity reset = Robolectric.buildActivity(ForGetPassActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // For 13800001321 the first three and last three digits stay and the middle five become
        // stars: 138 + ***** + 321.
        assertEquals("138*****321", ((TextView) reset.findViewById(R.id.tm_forget_pass_layout_first_view_phone)).getText().toString());
        // isShown is also false for a view whose parent is hidden, so this holds however steps 2
        // and 3 are hidden.
        assertFalse("step 1 only", reset.findViewById(R.id.tm_forget_pass_layout_second_view_newpass_1).isShown()
                || reset.findViewById(R.id.tm_forget_pass_layout_third_view_button_ok).isShown());

        reset.findViewById(R.id.tm_forget_pass_layout_first_view_code_button).performClick();
        // The code is the four digits after the phone with its +86 prefix; group 1 captures only
        // those digits.
        Pattern sms = Pattern.compile("SMSSDK: verification code for \\+86 13800001321: (\\d{4})");
        // A one-element array lets the lambda below hand the code out, since a lambda can capture
        // only effectively final locals.
        String[] code = new String[1];
        // The assignment sits inside the condition so the code is stored in the same pass that
        // finds it; once find succeeds, the non-null test is always true.
        waitFor(() -> { Matcher m = sms.matcher(log.toString()); return m.find() && (code[0] = m.group(1)) != null; });
        ((EditText) reset.findViewById(R.id.tm_forget_pass_layout_first_view_code)).setText(code[0]);
        reset.findViewById(R.id.tm_forget_pass_layout_first_view_code_next).performClick();
        View second = reset.findViewById(R.id.tm_forget_pass_layout_second_view);
        // The step change is awaited rather than asserted at once, because it follows the code
        // check's reply.
        waitFor(() -> second.getVisibility() == View.VISIBLE);
        assertFalse("step 2 only", reset.findViewById(R.id.tm_forget_pass_layout_first_view_code).isShown());
        TextView mismatch = reset.findViewById(R.id.tm_forget_pass_layout_second_view_tishi);
        assertFalse(mismatch.isShown());
        ((EditText) reset.findViewById(R.id.tm_forget_pass_layout_second_view_newpass_1)).setText("222222");
        ((EditText) reset.findViewById(R.id.tm_forget_pass_layout_second_view_newpass_2)).setText("222223");
        reset.findViewById(R.id.tm_forget_pass_layout_second_view_newpass_next).performClick();
        // The hint is checked straight after the tap with no wait, so the two fields are compared
        // before any request: 222222 against 222223.
        assertTrue(mismatch.isShown());
        assertEquals("两次密码不一致", mismatch.getText().toString());
        ((EditText) reset.findViewById(R.id.tm_forget_pass_layout_second_view_newpass_2)).setText("222222");
        // 600 ms puts the next tap past that half-second window, so it is not taken as a repeat of
        // the rejected tap.
        pass(600); // a repeat tap within half a second is dropped
        reset.findViewById(R.id.tm_forget_pass_layout_second_view_newpass_next).performClick();
        View done = reset.findViewById(R.id.tm_forget_pass_layout_third_view);
        waitFor(() -> done.getVisibility() == View.VISIBLE);
        // Step 3 shown while step 2 is hidden means the screen swaps steps rather than stacking
        // them.
        assertTrue("step 3 only", done.isShown() && !second.isShown());
        // The login is sent to the backend directly, not through the app, so resCode 100000 for
        // the new password shows the reset reached the server.
        assertEquals(100000, TestBackend.post("auth/loginbycp", "{\"userCode\":\"13800001321\",\"userPassword\":\"222222\"}").get("resCode").getAsInt());
    }

    /** A phone only partly typed on the login screen opens the reset screen masked as far as it goes. */
    @Test
    public void aPartlyTypedPhoneOpensTheScreen() {
        Screens.freshDevice();
        // Only seven digits are passed here, fewer than a full phone.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ForGetPassActivity.class).putExtra("userCode", "1380000");
        ForGetPassActivity reset = Robolectric.buildActivity(ForGetPassActivity.class, open).setup().get();
        assertEquals("138*****", ((TextView) reset.findViewById(R.id.tm_forget_pass_layout_first_view_phone)).getText().toString());
    }
}
