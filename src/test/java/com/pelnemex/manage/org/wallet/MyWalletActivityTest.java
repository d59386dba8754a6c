/*
 * Drives the wallet password and balance screens for users logged in through TestBackend, each
 * test with its own phone number. setPassword fills both fields of WalletSetPassActivity and waits
 * for it to close. enterPassword shows PassWorldDialog on a bare activity, types a code and
 * returns whatever activity was then started, so null means the wallet stayed shut. The tests
 * combine these with the reset screen, the SMS-code recovery flow whose code is read from the log,
 * and a top-up whose payment broadcast is sent with no server-side payment. Results are checked
 * both on screen and by posting to the backend through AsUser.
 */
package com.pelnemex.manage.org.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.wallet.dialog.PassWorldDialog;
import com.pelnemex.manage.org.wallet.forget.WalletForgetPassActivity;
import com.pelnemex.manage.org.wallet.forget.WalletForgetSetPassActivity;
import com.pelnemex.manage.org.wallet.reset.WalletResetPassActivity;
import com.pelnemex.manage.org.wallet.setpassword.WalletSetPassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The wallet: set its password (a mismatch told), enter it to open "我的钱包" with the balance, reset it, recover it by SMS code, and a top-up that is never paid. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    /**
     * A user must be logged in first; the same text goes into both fields, so the match check
     * passes and the save is sent.
     */
    private static void setPassword(String password) throws InterruptedException {
        WalletSetPassActivity set = Robolectric.buildActivity(WalletSetPassActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.tm_wallet_set_pass_layout_if_text1)).setText(password);
        ((EditText) set.findViewById(R.id.tm_wallet_set_pass_layout_if_text2)).setText(password);
        set.findViewById(R.id.tm_wallet_set_pass_layout_ok).performClick();
        // The save answers asynchronously; the screen finishing marks it done.
        assertTrue("password saved", AsUser.waitFor(set::isFinishing));
    }

    /** Types the six digits into the password dialog, as NewMineFragment shows it; returns the screen it starts, if any. */
    private static Intent enterPassword(String code) throws InterruptedException {
        // The dialog needs an activity context, and a bare resumed activity is enough to host it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PassWorldDialog dialog = new PassWorldDialog(host);
        dialog.show();
        // Child 1 of the box group is the EditText that receives the code; all six digits are set
        // in one step.
        ViewGroup boxes = dialog.findViewById(R.id.tm_dialog_pass_word_layout_passwold);
        ((EditText) boxes.getChildAt(1)).setText(code);
        // The wait's result is ignored, so a wrong code that leaves the dialog open still reaches
        // the return below, which is then null when nothing was started.
        AsUser.waitFor(() -> !dialog.isShowing());
        // Reading the next started intent removes it, so each call only sees screens started since
        // the previous read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void setPasswordThenEnterItOpensWallet() throws Exception {
        TestBackend.login("13800006601");
        setPassword("135790");
        Intent next = enterPassword("135790");
        assertEquals(MyWalletActivity.class.getName(), next.getComponent().getClassName());
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next).setup().get();
        TextView balance = wallet.findViewById(R.id.tm_my_wallet_layout_text_money);
        // A new wallet shows a balance of "0"; polled because the wallet data loads
        // asynchronously.
        assertTrue("balance shown", AsUser.waitFor(() -> "0".equals(balance.getText().toString())));
    }

    @Test
    public void wrongPasswordKeepsWalletClosed() throws Exception {
        TestBackend.login("13800006602");
        setPassword("135790");
        // A wrong code must start no screen at all.
        assertNull(enterPassword("246802"));
    }

    @Test
    public void mismatchedPasswordsAreToldThenResetWorks() throws Exception {
        TestBackend.login("13800006605");
        WalletSetPassActivity set = Robolectric.buildActivity(WalletSetPassActivity.class).setup().get();
        TextView told = set.findViewById(R.id.tm_wallet_set_pass_layout_if_eorr);
        // The mismatch message is hidden until a submit with differing entries.
        assertFalse(told.isShown());
        ((EditText) set.findViewById(R.id.tm_wallet_set_pass_layout_if_text1)).setText("135790");
        ((EditText) set.findViewById(R.id.tm_wallet_set_pass_layout_if_text2)).setText("135791");
        set.findViewById(R.id.tm_wallet_set_pass_layout_ok).performClick();
        // Asserted straight after the click with no wait, so the mismatch must be caught on the
        // screen before any request.
        assertTrue(told.isShown());
        assertEquals("两次密码不一致", told.getText().toString());
        // A matching password is then saved on a new set screen, so that the reset below has a
        // password to change.
        setPassword("135790");

        // 修改密码 in the password dialog opens the reset screen
        PassWorldDialog dialog = new PassWorldDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        dialog.findViewById(R.id.tm_dialog_pass_word_layout_again_passwold).performClick();
        // The dialog's reset link starts the reset screen, which is built from the intent it
        // recorded.
        WalletResetPassActivity reset = Robolectric.buildActivity(WalletResetPassActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView mismatch = reset.findViewById(R.id.tm_wallet_reset_pass_layout_eorr);
        assertFalse(mismatch.isShown());
        ((EditText) reset.findViewById(R.id.tm_wallet_reset_pass_layout_text1)).setText("135790");
        ((EditText) reset.findViewById(R.id.tm_wallet_reset_pass_layout_text2)).setText("246802");
        ((EditText) reset.findViewById(R.id.tm_wallet_reset_pass_layout_text3)).setText("246801");
        // The new password and its confirmation differ (246802 against 246801), so the mismatch
        // text must show.
        reset.findViewById(R.id.tm_wallet_reset_pass_layout_ok).performClick();
        assertTrue(mismatch.isShown());
        ((EditText) reset.findViewById(R.id.tm_wallet_reset_pass_layout_text3)).setText("246802");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // a repeat tap within half a second is dropped
        reset.findViewById(R.id.tm_wallet_reset_pass_layout_ok).performClick();
        assertTrue("password reset", AsUser.waitFor(reset::isFinishing));
        // After the reset, the old password opens nothing and the new one opens the wallet.
        assertNull(enterPassword("135790"));
        assertEquals(MyWalletActivity.class.getName(), enterPassword("246802").getComponent().getClassName());
    }

    @Test
    public void topUpStaysUnpaid() throws Exception {
        UserInfo me = TestBackend.login("13800006603");
        // A bank card is added on the wallet service port before the wallet screen opens.
        AsUser.post(me, 8090, "wallet/addBankCard", "{\"bankCard\":\"6222020200112233445\",\"bankName\":\"工商银行\"}");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The top-up button is clicked only once the wallet data has loaded.
        AsUser.waitFor(() -> wallet.get_WalletModel() != null);
        wallet.findViewById(R.id.tm_my_wallet_layout_button_into_money).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WalletPutInActivity.class.getName(), next.getComponent().getClassName());

        WalletPutInActivity topUp = Robolectric.buildActivity(WalletPutInActivity.class, next).setup().get();
        ((EditText) topUp.findViewById(R.id.tm_my_wallet_put_in_layout_money)).setText("50");
        // The title button submits the typed amount of 50.
        topUp.findViewById(R.id.title_right_button1).performClick();
        // A non-empty order number shows the recharge order was created on the server.
        assertTrue("recharge order made", AsUser.waitFor(() -> topUp.get_orderNumber() != null && !topUp.get_orderNumber().isEmpty()));
        // WeChat hands back errCode 0; the server has seen no payment
        topUp.sendBroadcast(new Intent("wxPayResult").putExtra("errCode", 0));
        // settle lets the broadcast reach the screen's receiver before the checks.
        AsUser.settle();
        // The screen must neither report success nor close.
        assertNotEquals("支付成功！！！！", ShadowToast.getTextOfLatestToast());
        assertFalse(topUp.isFinishing());
        // The pay service port reports the order as unpaid, and the wallet balance stays at 0.
        assertEquals("订单未支付", AsUser.post(me, 8010, "pay/checkOrderNumber", "{\"id\":\"" + topUp.get_orderNumber() + "\"}").get("resMsg").getAsString());
        assertEquals("0", AsUser.post(me, 8090, "wallet/loginWallet", "{}").getAsJsonObject("data").get("balance").getAsString());
    }

    @Test
    public void forgottenPasswordIsRecoveredBySmsCode() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Robolectric's Log output is copied into the buffer, with autoflush on, so every line can
        // be searched as soon as it is written.
        ShadowLog.stream = new PrintStream(log, true);
        try {
            TestBackend.login("13800006604");
            setPassword("135790");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            PassWorldDialog dialog = new PassWorldDialog(host);
            dialog.show();
            dialog.findViewById(R.id.tm_dialog_pass_word_layout_forget_passwold).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            WalletForgetPassActivity forget = Robolectric.buildActivity(WalletForgetPassActivity.class, next).setup().get();
            ((EditText) forget.findViewById(R.id.tm_wallet_forget_pass_layout_text1)).setText("13800006604");
            forget.findViewById(R.id.tm_wallet_forget_pass_layout_getpass).performClick();
            // The pattern matches the log line for this phone and captures its four digits; reset
            // re-runs it over the growing log on each poll.
            Matcher code = Pattern.compile("SMSSDK: verification code for \\+86 13800006604: (\\d{4})").matcher("");
            assertTrue("code sent", AsUser.waitFor(() -> code.reset(log.toString()).find()));
            // The wrong code typed next is 1111, or 2222 when the sent code is 1111, so it always
            // differs from the real one.
            String sent = code.group(1);

            ((EditText) forget.findViewById(R.id.tm_wallet_forget_pass_layout_text2)).setText(sent.equals("1111") ? "2222" : "1111");
            forget.findViewById(R.id.tm_wallet_forget_pass_layout_next).performClick();
            assertTrue("wrong code told", AsUser.waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast())));
            ((EditText) forget.findViewById(R.id.tm_wallet_forget_pass_layout_text2)).setText(sent);
            forget.findViewById(R.id.tm_wallet_forget_pass_layout_next).performClick();
            Intent[] set = new Intent[1];
            // The one-element array lets the lambda keep the intent it read from this screen's own
            // started activities.
            assertTrue("new password asked", AsUser.waitFor(() -> (set[0] = shadowOf(forget).getNextStartedActivity()) != null));
            WalletForgetSetPassActivity newPass = Robolectric.buildActivity(WalletForgetSetPassActivity.class, set[0]).setup().get();
            assertFalse("no mismatch told yet", newPass.findViewById(R.id.tm_wallet_set_pass_layout_if_eorr).isShown());
            ((EditText) newPass.findViewById(R.id.tm_wallet_set_pass_layout_if_text1)).setText("246802");
            ((EditText) newPass.findViewById(R.id.tm_wallet_set_pass_layout_if_text2)).setText("246802");
            newPass.findViewById(R.id.tm_wallet_set_pass_layout_ok).performClick();
            assertTrue("password saved", AsUser.waitFor(newPass::isFinishing));
        } finally {
            // Setting the stream back to null stops later tests from writing into this buffer.
            ShadowLog.stream = null;
        }
        // After recovery, the old password opens nothing and the new one opens the wallet.
        assertNull(enterPassword("135790"));
        assertEquals(MyWalletActivity.class.getName(), enterPassword("246802").getComponent().getClassName());
    }
}
