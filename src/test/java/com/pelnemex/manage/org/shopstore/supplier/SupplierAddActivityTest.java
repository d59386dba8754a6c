/*
 * Drives the supplier screens against a backend reached through Merchant. Each test opens a
 * merchant by phone number, seeds groups or partners with direct posts, then builds activities,
 * clicks their views and follows the intents they start. The first test goes from the partner list
 * to the add form, feeds it a group through a simulated activity result, fills one contact row and
 * checks that the new name reaches the list's adapter. The second opens a group's supplier list
 * and checks its layout. The third filters the partner list by typed text and taps a phone field.
 * Answers that arrive later are polled with Merchant.waitFor or settled with AsUser.settle before
 * each assertion.
 */
package com.pelnemex.manage.org.shopstore.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.partner.PartnerListActivity;
import com.pelnemex.manage.org.shopstore.partner.adapter.PartnerAdapter;
import com.pelnemex.manage.org.shopstore.partner.model.PartnerModel;
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierGroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A merchant adds a supplier from the partner list and sees it listed. */
@RunWith(RobolectricTestRunner.class)
public class SupplierAddActivityTest {
    @Test
    public void addedSupplierIsListed() throws Exception {
        Merchant m = Merchant.open("13800001801");
        m.post("supplier/addgroup", "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"蔬菜\"}");
        // The group is created before this fetch, so the fetched rows include it and groups.get(0)
        // exists when it is handed back to the add screen as the picked group.
        JsonArray groups = m.post("supplier/getpartnergroup", "{\"storeId\":\"" + m.storeId() + "\",\"condition\":\"\"}").getAsJsonArray("data");

        // setup() runs create, start and resume, so the list issues its load; settle lets that
        // answer land before the add button is clicked.
        ActivityController<PartnerListActivity> list = Robolectric.buildActivity(PartnerListActivity.class).setup();
        AsUser.settle(); // its list answered
        list.get().findViewById(R.id.tm_supplier_fragment_add_button).performClick();
        // Under Robolectric the click only records the intent; it is read back from the
        // application shadow and replayed into a newly built SupplierAddActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SupplierAddActivity.class.getName(), next.getComponent().getClassName());

        SupplierAddActivity add = Robolectric.buildActivity(SupplierAddActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.tm_supperlier_add_layout_text1)).setText("绿源农场");
        ((EditText) add.findViewById(R.id.tm_supperlier_add_layout_text2)).setText("13900000001");
        ((EditText) add.findViewById(R.id.tm_supperlier_add_layout_text3)).setText("城南路1号");
        // the group comes back from SupplierGroupActivity as the picked row
        add.findViewById(R.id.tm_supperlier_add_layout_group).performClick();
        // The for-result record keeps the request code with the intent, which receiveResult needs
        // to route the reply to the add screen's onActivityResult.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(SupplierGroupActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("_SupplierGroupModel",
                new Gson().fromJson(groups.get(0), SupplierGroupModel.class)));
        // A RecyclerView creates no child rows until it is measured and laid out; the 1000 by 1000
        // box gives room, so getChildAt(0) returns the first contact row instead of null.
        RecyclerView rows = add.findViewById(R.id.tm_supperlier_add_layout_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        ((EditText) rows.getChildAt(0).findViewById(R.id.tm_item_supplier_add_item_remark)).setText("王经理");
        ((EditText) rows.getChildAt(0).findViewById(R.id.tm_item_supplier_add_item_phone)).setText("13900000002");
        // Only the first contact row is filled; the name, phone and address fields were set above.
        add.findViewById(R.id.tm_supperlier_add_layout_add).performClick();
        // The save answers asynchronously, so isFinishing is polled until the screen has called
        // finish.
        assertTrue("add screen closes on success", Merchant.waitFor(add::isFinishing));

        // Pausing and resuming the still-open list screen runs its onResume again; the test relies
        // on that to refresh the adapter's data.
        list.pause().resume();
        PartnerAdapter adapter = (PartnerAdapter) ((RecyclerView) list.get().findViewById(R.id.tm_partner_list_layout_rv)).getAdapter();
        assertTrue("new supplier listed", Merchant.waitFor(() -> {
            // Matches exact names in the adapter's data rather than in drawn rows, so no layout
            // pass is needed here.
            for (PartnerModel p : adapter.getDatas()) if ("绿源农场".equals(p.getName())) return true;
            return false;
        }));
    }

    @Test
    public void groupListsItsSuppliersBesideTheirLetters() throws Exception {
        Merchant m = Merchant.open("13800004187");
        // The addgroup answer carries the new group's spbgId, which is used to file the partner
        // under that group.
        String group = m.post("supplier/addgroup", "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"蔬菜\"}").getAsJsonObject("data").get("spbgId").getAsString();
        m.post("supplier/addpartner", "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"老王菜行\",\"phoneNum\":\"13900000001\",\"spbgId\":\"" + group + "\"}");
        PartnerListActivity partners = Robolectric.buildActivity(PartnerListActivity.class).setup().get();
        // Polled because the group entry text only shows up after the partner list screen has
        // loaded.
        assertTrue(Merchant.waitFor(() -> !Screens.withText(Screens.layout(partners), "合作伙伴群组").isEmpty()));
        Screens.withText(partners.getWindow().getDecorView(), "合作伙伴群组").get(0).performClick();
        SupplierGroupActivity groups = Screens.next(SupplierGroupActivity.class);
        RecyclerView rows = groups.findViewById(R.id.tm_supplier_group_layout_list);
        // Exactly one row is expected because this merchant has only the one group created above.
        assertTrue(Merchant.waitFor(() -> Screens.layout(groups) != null && rows.getChildCount() == 1));
        rows.getChildAt(0).performClick();
        SupplierListActivity2 list = Screens.next(SupplierListActivity2.class);
        assertTrue("its supplier", Merchant.waitFor(() -> !Screens.withText(Screens.layout(list), "老王菜行").isEmpty()));
        View names = list.findViewById(R.id.tm_supplier_list2_recyclerview), letters = list.findViewById(R.id.tm_supplier_list2_wheelview);
        // The letter column must share the names' parent frame and start at or to the right of the
        // names' right edge; a nonzero height shows that the names list was laid out.
        assertTrue("the names and their letters side by side in the list's frame", names.getParent() == list.findViewById(R.id.tm_supplier_list2_recyclerview_layout)
                && letters.getParent() == names.getParent() && letters.getLeft() >= names.getRight() && names.getHeight() > 0);
    }

    @Test
    public void searchNarrowsThePartnersAndTheirPhoneOpensTheDialer() throws Exception {
        Merchant m = Merchant.open("13800062401");
        // Both partners get the same phone number and differ only by name, so the search result is
        // told apart by name alone.
        for (String name : new String[]{"老王菜行", "李记粮油"})
            m.post("supplier/addpartner", "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"" + name + "\",\"phoneNum\":\"13900000001\"}");
        PartnerListActivity partners = Robolectric.buildActivity(PartnerListActivity.class).setup().get();
        RecyclerView rows = partners.findViewById(R.id.tm_partner_list_layout_rv);
        // The second partner must be drawn first, so that its disappearance after typing shows the
        // filter at work.
        assertTrue(Merchant.waitFor(() -> Screens.layout(partners) != null && !Screens.withText(rows, "李记粮油").isEmpty()));
        ((EditText) partners.findViewById(R.id.title_center_edit)).setText("老王");
        // Typing into the title field with no button click is expected to filter; the poll waits
        // until the other partner's row is gone.
        assertTrue("only the partner searched for", Merchant.waitFor(() -> Screens.layout(partners) != null && Screens.withText(rows, "李记粮油").isEmpty()));
        // The last laid-out row must hold the remaining partner's name exactly once.
        View row = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals(1, Screens.withText(row, "老王菜行").size());
        row.findViewById(R.id.tm_item_supplier_item_phone).performClick();
        // ACTION_DIAL opens the dialer with the number rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(partners).getNextStartedActivity().getAction());
    }
}
