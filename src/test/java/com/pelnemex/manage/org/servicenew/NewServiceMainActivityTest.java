/*
 * Robolectric tests for the service center, NewServiceMainActivity. Its general and merchant pages
 * are fragments, located through the helper page, while the price and the 立即开通 button sit in the
 * host activity's pay bar. The tests reach the screen through the main screen's drawer, pick a
 * card and a payment method, and confirm the order through the host's getters and the server. They
 * also check that an account without a certified store gets the 请先认证商铺 toast.
 */
package com.pelnemex.manage.org.servicenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.servicenew.fragment.NewServiceFragmentCommerce;
import com.pelnemex.manage.org.servicenew.fragment.NewServiceFragmentCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The service center: the price cards listed, a card chosen and an order made for it that stays unpaid; the merchant tab. */
@RunWith(RobolectricTestRunner.class)
public class NewServiceMainActivityTest {
    /**
     * Returns the root view of the first attached fragment of the given type, so the tests can
     * search inside one page only. It fails the test when no such fragment exists.
     */
    private static View page(NewServiceMainActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.requireView();
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The drawer's 服务 item of the main screen; the service center once its loads have answered. */
    private static NewServiceMainActivity openFromMain(UserInfo me) throws Exception {
        MainActivity main = Screens.openMain(me);
        main.findViewById(R.id.activity_item_button7).performClick();
        // Drains the intents that the main screen started and builds only the service center,
        // ignoring any other screens launched on the way.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            if (NewServiceMainActivity.class.getName().equals(i.getComponent().getClassName())) {
                NewServiceMainActivity screen = Robolectric.buildActivity(NewServiceMainActivity.class, i).setup().get();
                // Waits for the screen's opening requests to be answered before returning it.
                Screens.replied();
                return screen;
            }
        throw new AssertionError("service center not opened");
    }

    @Test
    public void chosenCardMakesUnpaidOrder() throws Exception {
        UserInfo me = TestBackend.login("13800006701");
        NewServiceMainActivity screen = openFromMain(me);
        RecyclerView cards = page(screen, NewServiceFragmentCommon.class).findViewById(R.id.tm_new_service_fragment_layout_card_list);
        // Lays the screen out on each poll, since the RecyclerView adds its child views only
        // during layout.
        assertTrue("price cards listed", AsUser.waitFor(() -> {
            Screens.layout(screen);
            return cards.getChildCount() == 2;
        }));
        // The second card is tapped; the host's price then shows its ¥298.
        cards.getChildAt(1).performClick();
        assertEquals("¥298", ((TextView) screen.findViewById(R.id.tm_new_service_main_layout_money)).getText().toString());

        // Picks WeChat on the general page before confirming in the host's pay bar.
        page(screen, NewServiceFragmentCommon.class).findViewById(R.id.tm_new_service_fragment_layout_vx).performClick();
        screen.findViewById(R.id.tm_new_service_main_layout_money_allright).performClick();
        assertTrue("order made", AsUser.waitFor(() -> screen.get_orderNumber() != null && !screen.get_orderNumber().isEmpty()));
        assertEquals("298", screen.get_paymentAmount());
        // The order carries the second card's amount and the service type "year".
        assertEquals("year", screen.get_serviceType());
        // The server knows the order but reports it unpaid.
        assertEquals("订单未支付", AsUser.post(me, 8010, "pay/checkOrderNumber", "{\"id\":\"" + screen.get_orderNumber() + "\"}").get("resMsg").getAsString());
    }

    @Test
    public void merchantVipCardShowsTheStoreAndOrdersMerchantVip() throws Exception {
        UserInfo me = TestBackend.login("13800006703");
        // Registers a store with businessScope "1"; the store card below shows it as 已认证-生产商.
        AsUser.post(me, 8050, "store/uploadAppRoveInfoNew", "{\"storeName\":\"老王面馆\",\"businessScope\":\"1\"}"); // certified as a producer
        NewServiceMainActivity screen = openFromMain(me);
        // The second tab button in the host switches to the merchant page.
        screen.findViewById(R.id.tm_new_service_main_layout_button2).performClick();
        View merchant = page(screen, NewServiceFragmentCommerce.class);
        TextView name = merchant.findViewById(R.id.tm_item_shop_store_card_layout_name);
        // The store card is filled from a request, so the test waits for the name to appear.
        assertTrue("store card", AsUser.waitFor(() -> "老王面馆".equals(name.getText().toString())));
        assertEquals("已认证-生产商", ((TextView) merchant.findViewById(R.id.tm_item_shop_store_card_layout_type)).getText().toString());
        assertEquals("0", ((TextView) merchant.findViewById(R.id.tm_item_shop_store_card_layout_time)).getText().toString());
        TextView close = merchant.findViewById(R.id.tm_item_shop_store_card_layout_zhuxiao);
        // Checks the view tree: 立即开通 sits in the host's pay layout, and the store card's own
        // button is 注销店铺, a direct child of the merchant list.
        assertTrue("立即开通 in the host's pay bar (the page holds no copy of it), 注销店铺 on the store card",
                screen.findViewById(R.id.tm_new_service_main_layout_money_allright).getParent() == screen.findViewById(R.id.tm_new_service_main_layout_pay_layout)
                        && close.getParent() == merchant.findViewById(R.id.tm_new_service_fragment_commerce_layout_list) && "注销店铺".equals(close.getText().toString()));

        merchant.findViewById(R.id.tm_new_service_fragment_layout_vx).performClick();
        screen.findViewById(R.id.tm_new_service_main_layout_money_allright).performClick();
        assertTrue("order made", AsUser.waitFor(() -> screen.get_orderNumber() != null && !screen.get_orderNumber().isEmpty()));
        // The merchant order costs 98.
        assertEquals("98", screen.get_paymentAmount());
        // Marking the order paid makes the server switch on the service that the order was for, so
        // the flags show which one it was.
        stubserver.PaymentArrives.forOrder(screen.get_orderNumber()); // only to see which service the order is for
        JsonObject services = AsUser.post(me, 8090, "judge/queryuserallservicefunction", "{}").getAsJsonObject("data");
        assertEquals("1", services.get("storeService").getAsString());
        // The merchant order switched on storeService and left basicMembersService off.
        assertEquals("0", services.get("basicMembersService").getAsString());
    }

    @Test
    public void merchantTabAsksForCertifiedStore() throws Exception {
        TestBackend.login("13800006702");
        // Built directly and not through the drawer; this account has no store.
        NewServiceMainActivity screen = Robolectric.buildActivity(NewServiceMainActivity.class).setup().get();
        AsUser.settle();
        screen.findViewById(R.id.tm_new_service_main_layout_button2).performClick();
        AsUser.settle();
        Screens.layout(screen);
        RecyclerView cards = page(screen, NewServiceFragmentCommerce.class).findViewById(R.id.tm_new_service_fragment_layout_card_list);
        // The merchant page still lists its two cards without a store.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("¥98", ((TextView) screen.findViewById(R.id.tm_new_service_main_layout_money)).getText().toString());
        page(screen, NewServiceFragmentCommerce.class).findViewById(R.id.tm_new_service_fragment_layout_zfb).performClick();
        screen.findViewById(R.id.tm_new_service_main_layout_money_allright).performClick();
        // Without a certified store, confirming the order ends in this toast.
        assertEquals("请先认证商铺", ShadowToast.getTextOfLatestToast());
    }
}
