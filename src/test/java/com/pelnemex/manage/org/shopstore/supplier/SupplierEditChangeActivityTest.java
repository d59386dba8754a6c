/*
 * Checks that editing a partner from its detail card keeps or changes its group on the server.
 * Both tests seed a group and a partner with one contact through Merchant. Each opens
 * SupplierDetailActivity2 with the returned bcardId extra and waits for its detail model, then
 * follows the edit click's intent into SupplierEditChangeActivity. After submitting, the partner
 * is read back with getpartnerinfo and its groupId is compared with the expected spbgId. The
 * second test swaps the group by returning a SupplierGroupModel to the form as an activity result,
 * as a row picked in the group screen would.
 */
package com.pelnemex.manage.org.shopstore.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierGroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A partner in a group is edited from its card: the form shows his group and the change is saved, a group chosen there too. */
@RunWith(RobolectricTestRunner.class)
public class SupplierEditChangeActivityTest {
    @Test
    public void editedPartnerKeepsGroup() throws Exception {
        Merchant m = Merchant.open("13800002011");
        String group = m.post("supplier/addgroup", "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"蔬菜\"}").getAsJsonObject("data").get("spbgId").getAsString();
        // The addpartner answer carries bcardId, the key that both the detail screen and
        // getpartnerinfo use; the bcardList entry gives the partner one contact row.
        String bcardId = m.post("supplier/addpartner", "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"老王菜行\",\"phoneNum\":\"13900000001\",\"address\":\"北门\",\"email\":\"w@x.cn\",\"img\":\"\",\"spbgId\":\"" + group
                + "\",\"bcardList\":[{\"remark\":\"老王\",\"phoneNum\":\"13900000002\"}]}").getAsJsonObject("data").get("bcardId").getAsString();

        SupplierDetailActivity2 card = Robolectric.buildActivity(SupplierDetailActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplierDetailActivity2.class).putExtra("bcardId", bcardId)).setup().get();
        // The edit click waits until the card's detail answer is loaded, so the edit intent starts
        // from a loaded partner.
        assertTrue(Merchant.waitFor(() -> card.get_SupplierDetailMode() != null));
        card.findViewById(R.id.tm_supperlier_detail_layout_edit).performClick();
        Intent next = shadowOf(card).getNextStartedActivity();
        SupplierEditChangeActivity edit = Robolectric.buildActivity(SupplierEditChangeActivity.class, next).setup().get();
        // The form's group label must already show the partner's group name, the one created
        // above.
        assertEquals("蔬菜", ((TextView) edit.findViewById(R.id.tm_supperlier_add_layout_text5)).getText().toString());
        ((EditText) edit.findViewById(R.id.tm_supperlier_add_layout_text1)).setText("王记菜行");
        // Only the name changes; the group must survive the save untouched.
        edit.findViewById(R.id.tm_supperlier_add_layout_add).performClick();
        assertTrue("saved and closed", Merchant.waitFor(edit::isFinishing));
        JsonObject saved = m.post("supplier/getpartnerinfo", "{\"storeId\":\"" + m.storeId() + "\",\"bcardId\":\"" + bcardId + "\"}").getAsJsonObject("data");
        assertEquals("王记菜行", saved.get("name").getAsString());
        // getpartnerinfo reports the group as groupId, while addpartner took it as spbgId; both
        // hold the same id.
        assertEquals(group, saved.get("groupId").getAsString());
    }

    @Test
    public void editedPartnerMovesToTheChosenGroup() throws Exception {
        Merchant m = Merchant.open("13800002013");
        String veg = m.post("supplier/addgroup", "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"蔬菜\"}").getAsJsonObject("data").get("spbgId").getAsString();
        // A second group gives the partner somewhere to move to.
        String fruit = m.post("supplier/addgroup", "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"水果\"}").getAsJsonObject("data").get("spbgId").getAsString();
        String bcardId = m.post("supplier/addpartner", "{\"storeId\":\"" + m.storeId() + "\",\"name\":\"老王菜行\",\"phoneNum\":\"13900000001\",\"address\":\"北门\",\"email\":\"\",\"img\":\"\",\"spbgId\":\"" + veg
                + "\",\"bcardList\":[{\"remark\":\"老王\",\"phoneNum\":\"13900000002\"}]}").getAsJsonObject("data").get("bcardId").getAsString();

        SupplierDetailActivity2 card = Robolectric.buildActivity(SupplierDetailActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplierDetailActivity2.class).putExtra("bcardId", bcardId)).setup().get();
        assertTrue(Merchant.waitFor(() -> card.get_SupplierDetailMode() != null));
        card.findViewById(R.id.tm_supperlier_detail_layout_edit).performClick();
        SupplierEditChangeActivity edit = Robolectric.buildActivity(SupplierEditChangeActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.tm_supperlier_add_layout_group).performClick();
        // The request is captured so that receiveResult can answer it under the same request code.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("_SupplierGroupModel",
                new Gson().fromJson("{\"spbgId\":\"" + fruit + "\",\"name\":\"水果\"}", SupplierGroupModel.class)));
        edit.findViewById(R.id.tm_supperlier_add_layout_add).performClick();
        assertTrue("saved and closed", Merchant.waitFor(edit::isFinishing));
        JsonObject saved = m.post("supplier/getpartnerinfo", "{\"storeId\":\"" + m.storeId() + "\",\"bcardId\":\"" + bcardId + "\"}").getAsJsonObject("data");
        // The saved partner must now report the second group's id.
        assertEquals("in the group chosen", fruit, saved.get("groupId").getAsString());
    }
}
