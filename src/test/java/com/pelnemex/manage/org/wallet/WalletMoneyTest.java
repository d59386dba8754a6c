/*
 * Drives the wallet screens under Robolectric as a logged-in user would and checks what they show
 * against the backend's answers. Each test logs in its own phone number. walletWith6000 adds a
 * bank card through the backend, tops up 6000 by WeChat and marks that order paid; withdraw5000
 * then takes 5000 to the card and opens the result screen. The helper next is how the tests move
 * from one screen to the next: it consumes the started intent, builds that activity and waits for
 * its first requests, so each tap that opens a screen is followed by one call to it.
 */
package com.pelnemex.manage.org.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.wallet.history.WalletGotoHistoryActivity;
import com.pelnemex.manage.org.wallet.history.WalletPutInHistoryDetail;
import com.pelnemex.manage.org.wallet.result.WalletResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.PaymentArrives;

/** Money in and out of the wallet by bank card, the withdrawal's result, the records with their detail and contact history. */
@RunWith(RobolectricTestRunner.class)
public class WalletMoneyTest {
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // getNextStartedActivity removes the intent from the queue, so a second call here checks
        // the next screen opened, not the same one again.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // Building with the received intent passes along its extras, and setup takes the activity
        // through create, start and resume before any view is read.
        T a = Robolectric.buildActivity(type, i).setup().get();
        Screens.replied(); // its opening requests answered before a tap
        return a;
    }

    /** Taps the first bank card in the card picker the screen opened. */
    private static void pickFirstCard(PopupWindow picker) throws InterruptedException {
        // The list is looked up in the popup's own content view, since the popup is not part of
        // the activity's layout.
        RecyclerView list = picker.getContentView().findViewById(R.id.tm_dialog_select_yh_card_list);
        // A RecyclerView makes its row views only when it is laid out, so each poll lays the popup
        // out again until both rows exist.
        assertTrue("cards listed", AsUser.waitFor(() -> {
            Screens.laidOut(picker.getContentView(), 1920);
            return list.getChildCount() == 2; // the card and "添加银行卡付款"
        }));
        // Row 0 is the card, because the add-card row comes after it.
        list.getChildAt(0).performClick();
    }

    /** The wallet with a card, after a top-up of 6000 by WeChat whose payment a test makes arrive. */
    private static MyWalletActivity walletWith6000(UserInfo me) throws InterruptedException {
        // The card is added before the wallet opens, so the card picker has it to list.
        AsUser.post(me, 8090, "wallet/addBankCard", "{\"bankCard\":\"6222020200112233445\"}");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Waits until the wallet's data has loaded before tapping anything.
        AsUser.waitFor(() -> wallet.get_WalletModel() != null);
        wallet.findViewById(R.id.tm_my_wallet_layout_button_into_money).performClick();
        WalletPutInActivity topUp = next(wallet, WalletPutInActivity.class);
        topUp.findViewById(R.id.tm_my_wallet_put_in_layout_layout_yhk).performClick();
        pickFirstCard(topUp.get_popwind());
        assertEquals("6222020200112233445", ((TextView) topUp.findViewById(R.id.tm_my_wallet_put_in_layout_layout_yhk_text)).getText().toString());
        // The card row is tapped first only to fill in the card; this tap then makes WeChat the
        // payment channel for the top-up.
        topUp.findViewById(R.id.tm_my_wallet_put_in_layout_layout_vx).performClick();
        ((EditText) topUp.findViewById(R.id.tm_my_wallet_put_in_layout_money)).setText("6000");
        topUp.findViewById(R.id.title_right_button1).performClick();
        // A non-empty order number shows that the top-up order exists on the backend.
        assertTrue("top-up order made", AsUser.waitFor(() -> topUp.get_orderNumber() != null && !topUp.get_orderNumber().isEmpty()));
        // Until this call the order stays unpaid, so the balance would not include the 6000.
        PaymentArrives.forOrder(topUp.get_orderNumber());
        return wallet;
    }

    /** Withdraws 5000 to the bank card (amounts from 5000 go only to a card); returns the result screen. */
    private static WalletResultActivity withdraw5000(MyWalletActivity wallet) throws InterruptedException {
        wallet.findViewById(R.id.tm_my_wallet_layout_button_out_money).performClick();
        WalletPutOutActivity out = next(wallet, WalletPutOutActivity.class);
        ((EditText) out.findViewById(R.id.tm_my_wallet_put_out_layout_money)).setText("5000");
        out.findViewById(R.id.tm_my_wallet_put_out_layout_layout_yhk).performClick();
        pickFirstCard(out.get_popwind());
        assertTrue("from 5000 only the card row shows, with its card", !out.findViewById(R.id.tm_my_wallet_put_out_layout_layout_vx_select).isShown()
                && !out.findViewById(R.id.tm_my_wallet_put_out_layout_layout_zfb_select).isShown() && out.findViewById(R.id.tm_my_wallet_put_out_layout_layout_yhk_text).isShown());
        out.findViewById(R.id.title_right_button1).performClick();
        // The result screen opens only after the withdrawal request is answered. peek leaves the
        // intent in the queue, so next can still consume it below.
        assertTrue("result shown", AsUser.waitFor(() -> {
            Intent i = shadowOf(out).peekNextStartedActivity();
            return i != null && WalletResultActivity.class.getName().equals(i.getComponent().getClassName());
        }));
        return next(out, WalletResultActivity.class);
    }

    @Test
    public void withdrawToBankCardShowsResult() throws Exception {
        // Each test uses a different number, so it works with its own account.
        UserInfo me = TestBackend.login("13800006801");
        MyWalletActivity wallet = walletWith6000(me);
        WalletResultActivity result = withdraw5000(wallet);
        String filed = ((TextView) result.findViewById(R.id.tm_wallet_resule_layout_text1)).getText().toString();
        String expected = ((TextView) result.findViewById(R.id.tm_wallet_resule_layout_text2)).getText().toString();
        // Both times are shown as year-month-day hours:minutes, for example 2-digit months and
        // minutes.
        assertTrue(filed, filed.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(expected, expected.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // The filing time and the expected arrival time must differ.
        assertNotEquals(filed, expected);
        // The balance left is 6000 topped up minus 5000 withdrawn, which gives 1000.
        assertEquals("1000", AsUser.post(me, 8090, "wallet/loginWallet", "{}").getAsJsonObject("data").get("balance").getAsString());
    }

    @Test
    public void lonePointAsWithdrawAmountKeepsScreen() throws Exception {
        // No top-up is needed here, because nothing is submitted.
        UserInfo me = TestBackend.login("13800006803");
        AsUser.post(me, 8090, "wallet/addBankCard", "{\"bankCard\":\"6222020200112233445\"}");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        AsUser.waitFor(() -> wallet.get_WalletModel() != null);
        wallet.findViewById(R.id.tm_my_wallet_layout_button_out_money).performClick();
        WalletPutOutActivity out = next(wallet, WalletPutOutActivity.class);
        ((EditText) out.findViewById(R.id.tm_my_wallet_put_out_layout_money)).setText(".");
        assertTrue("WeChat still offered", out.findViewById(R.id.tm_my_wallet_put_out_layout_layout_vx).isShown());
    }

    @Test
    public void recordDetailAndContactHistory() throws Exception {
        UserInfo me = TestBackend.login("13800006802");
        MyWalletActivity wallet = walletWith6000(me);
        withdraw5000(wallet);
        // Opens the records screen from the wallet's title bar.
        wallet.findViewById(R.id.title_right_button1).performClick(); // 记录
        WalletPutInHistoryDetail records = next(wallet, WalletPutInHistoryDetail.class);
        records.findViewById(R.id.tm_wallet_put_in_hitsory_layout_button2).performClick(); // 余额记录
        // Two rows are expected: the top-up and the withdrawal.
        assertTrue("records listed", AsUser.waitFor(() ->
                Screens.shown(Screens.layout(records), R.id.tm_item_wallet_put_in_history_layout_money).size() == 2));
        View root = Screens.layout(records);
        assertTrue("余额记录 underlined in its tab", records.findViewById(R.id.tm_wallet_put_in_hitsory_layout_button2_view).isShown()
                && !records.findViewById(R.id.tm_wallet_put_in_hitsory_layout_button1_view).isShown()
                && records.findViewById(R.id.tm_wallet_put_in_hitsory_layout_button2_view).getParent() == records.findViewById(R.id.tm_wallet_put_in_hitsory_layout_button2));
        // Both records fall under a single month header.
        assertEquals(1, Screens.shown(root, R.id.tm_item_wallet_put_in_history_layout_mon).size()); // one month header
        TextView newest = (TextView) Screens.shown(root, R.id.tm_item_wallet_put_in_history_layout_money).get(0);
        // The newest record comes first, and a withdrawal shows with a minus sign.
        assertEquals("-5000", newest.getText().toString());
        ((View) newest.getParent()).performClick();

        WalletPutInDetailActivity detail = next(records, WalletPutInDetailActivity.class);
        TextView explain = detail.findViewById(R.id.tm_wallet_putin_detail_layout_title_cont);
        // The detail text fills in only after its request is answered, so the test waits for it
        // before checking the other fields.
        assertTrue("detail shown", AsUser.waitFor(() -> "提现到6222020200112233445".equals(explain.getText().toString())));
        assertEquals("提现", ((TextView) detail.findViewById(R.id.tm_wallet_putin_detail_layout_title_name)).getText().toString());
        assertEquals("5000", ((TextView) detail.findViewById(R.id.tm_wallet_putin_detail_layout_title_money2)).getText().toString());
        // The contact-merchant button stays hidden for a withdrawal.
        assertFalse("联系商家 on purchases only", detail.findViewById(R.id.tm_wallet_putin_detail_layout_button2).isShown());
        detail.findViewById(R.id.tm_wallet_putin_detail_layout_button1).performClick(); // 查看往来记录

        WalletGotoHistoryActivity contacts = next(detail, WalletGotoHistoryActivity.class);
        assertTrue("contact history listed", AsUser.waitFor(() ->
                !Screens.shown(Screens.layout(contacts), R.id.tm_item_wallet_goto_history_layout_num).isEmpty()));
        View rows = Screens.layout(contacts);
        // Only the withdrawal appears in the contact history with this card, not the top-up.
        assertEquals(1, Screens.shown(rows, R.id.tm_item_wallet_goto_history_layout_num).size());
        assertEquals("-5000", ((TextView) Screens.shown(rows, R.id.tm_item_wallet_goto_history_layout_num).get(0)).getText().toString());
        TextView out = (TextView) Screens.shown(rows, R.id.tm_item_wallet_goto_history_layout_putout).get(0);
        assertEquals("5000", out.getText().toString());
        // The 5000 total sits in the month header's layout, not in a record row.
        assertEquals("month's totals in its header", R.id.tm_item_wallet_goto_history_layout_mon_layout, ((View) out.getParent()).getId());
    }
}
