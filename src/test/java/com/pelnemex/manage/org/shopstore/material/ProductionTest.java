/*
 * Drives the store's machine, production-plan and product-test screens under Robolectric, against
 * a backend reached through Merchant; each test opens it with its own account string. Data is set
 * up either through the screens themselves or by Merchant.post calls to backend paths, and the
 * screens are then built with Robolectric and read back. The helpers follow one pattern: row polls
 * the machine list until its row count matches, confirm answers the most recent dialog, and goods
 * creates a goods record and returns its id. Assertions read text and visibility on laid-out rows,
 * or the model an activity has loaded.
 */
package com.pelnemex.manage.org.shopstore.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.newmakeplan.NewMakePlanDetailActivity;
import com.pelnemex.manage.org.shopstore.testing.TestingSelectActivity2;
import com.pelnemex.manage.org.shopstore.testingfind.TestingFindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A machine added by its form shows its line; machines through repair and back into use; a plan's progress from a feeding; a product test names its goods. */
@RunWith(RobolectricTestRunner.class)
public class ProductionTest {
    /**
     * Posts the goods to store/addGoodsInfo and pulls data.goodsId out of the JSON reply; plan
     * members and fixed detections refer to goods by that id.
     */
    private static String goods(Merchant m, String name) {
        return m.post("store/addGoodsInfo", "{\"storeId\":\"" + m.storeId() + "\",\"goodsName\":\"" + name + "\"}").getAsJsonObject("data").get("goodsId").getAsString();
    }

    /** The first row of the machine list, once the list shows the wanted number of rows. */
    private static View row(ShopMaterialActivity a, int rows) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.tm_shop_material_list);
        // The count is compared exactly, so passing 0 waits for the list to empty after a row
        // moves to another status, and passing 1 waits for a reload that brings the row back.
        assertTrue(rows + " rows", Merchant.waitFor(() -> {
            Screens.layout(a);
            // The adapter and its count are both read again on each check, because the adapter may
            // be set only after the backend answers.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        }));
        // With zero rows there is no child to return, so callers that pass 0 use the call only as
        // a wait.
        return rows == 0 ? null : list.getChildAt(0);
    }

    private static void confirm() {
        // This takes the dialog shown last, so it has to follow directly on the click that opens
        // the confirmation.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tm_right_dialog_sure).performClick();
    }

    @Test
    public void machineAddedByItsFormShowsItsLine() throws Exception {
        Merchant.open("13800004106");
        ShopMaterialActivity a = Robolectric.buildActivity(ShopMaterialActivity.class).setup().get();
        a.titleLayout.title_right_imageView1.performClick();
        // The add screen is built from the intent the list screen started, so it receives the same
        // extras the list passes in the app.
        ShopAddMachineActivity add = Robolectric.buildActivity(ShopAddMachineActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.tm_shop_store_deliver_machine_name)).setText("醒发箱");
        ((EditText) add.findViewById(R.id.tm_shop_store_deliver_machine_water_line)).setText("二号");
        add.findViewById(R.id.tm_shop_store_deliver_machine_up_button).performClick();
        // The form finishes itself once the add goes through; waiting for that keeps the next list
        // screen from loading before the machine exists.
        assertTrue("added", Merchant.waitFor(add::isFinishing));

        // A second list screen is built so that its rows come from a new load that includes the
        // added machine.
        ShopMaterialActivity again = Robolectric.buildActivity(ShopMaterialActivity.class).setup().get();
        View box = row(again, 1);
        assertEquals("二号", ((TextView) box.findViewById(R.id.tm_machine_repair_name)).getText().toString());
        assertEquals("its scrap button says so", 1, Screens.withText(box.findViewById(R.id.item_machine_menu_delete), "报废").size());
        box.findViewById(R.id.item_machine_menu_delete).performClick();
        // The confirmation message joins the line typed in the form with the machine name.
        assertEquals("报废二号流水线的醒发箱", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tm_right_dialog_del_name)).getText().toString());
        confirm();
        // Scrapping takes the machine off the list it was on; that is waited for before switching
        // to the third tab, where scrapped machines are listed.
        row(again, 0);
        again.findViewById(R.id.tm_sold_layout_3).performClick();
        View scrapped = row(again, 1);
        assertTrue("a scrapped machine: no 报修/使用, its delete icon", !scrapped.findViewById(R.id.item_machine_menu_repair).isShown()
                && !scrapped.findViewById(R.id.item_machine_menu_use).isShown() && scrapped.findViewById(R.id.tm_machine_delete).isShown());
    }

    @Test
    public void machineIsRepairedAndUsedAgain() throws Exception {
        Merchant m = Merchant.open("13800002031");
        // Here the machine is created through the backend with 一号车间 as its unit, so only the
        // status flow goes through the screens.
        m.post("supplier/addapparatus", "{\"storeId\":\"" + m.storeId() + "\",\"apparatusName\":\"烤箱\",\"belongUnit\":\"一号车间\"}");
        ShopMaterialActivity a = Robolectric.buildActivity(ShopMaterialActivity.class).setup().get();
        View oven = row(a, 1);
        assertTrue(((TextView) oven.findViewById(R.id.tm_machine_manage_first_item_money)).getText().toString().startsWith("连续工作时间:0小时"));
        oven.findViewById(R.id.item_machine_menu_repair).performClick();
        confirm();
        // Reporting the machine for repair empties the first tab, and the second tab then shows it
        // with 等待维修 in place of its unit.
        row(a, 0);
        a.findViewById(R.id.tm_sold_layout_2).performClick();
        View broken = row(a, 1);
        assertEquals("等待维修", ((TextView) broken.findViewById(R.id.tm_machine_repair_name)).getText().toString());
        broken.findViewById(R.id.item_machine_menu_repair).performClick();
        confirm();
        assertTrue("repaired", Merchant.waitFor(() -> {
            Screens.layout(a);
            // The row is fetched again on every check because the list reloads after the repair
            // and may bind a different child view.
            View r = ((RecyclerView) a.findViewById(R.id.tm_shop_material_list)).getChildAt(0);
            return r != null && ((TextView) r.findViewById(R.id.tm_machine_repair_name)).getText().toString().endsWith("(修理)");
        }));
        ((RecyclerView) a.findViewById(R.id.tm_shop_material_list)).getChildAt(0).findViewById(R.id.item_machine_menu_use).performClick();
        confirm();
        row(a, 0);
        // After 使用 the machine leaves the repair tab and shows once more under the first tab.
        a.findViewById(R.id.tm_sold_layout_1).performClick();
        row(a, 1);
    }

    @Test
    public void planShowsProgressOfFeedings() throws Exception {
        Merchant m = Merchant.open("13800002032");
        String bread = goods(m, "吐司");
        // Plan times are in seconds. The window runs from an hour before now to a day after, so
        // the feeding posted next falls inside it.
        long now = System.currentTimeMillis() / 1000;
        String planId = m.post("make/addmakeplan", "{\"storeId\":\"" + m.storeId() + "\",\"planName\":\"早班\",\"startTime\":" + (now - 3600) + ",\"endTime\":" + (now + 86400)
                + ",\"members\":[{\"userId\":\"" + m.user.getId() + "\",\"userName\":\"店主\",\"goodsId\":\"" + bread + "\",\"goodsName\":\"吐司\",\"targetQuantity\":\"10\"}]}")
                .getAsJsonObject("data").get("planId").getAsString();
        // A feeding of 4 against the member's target of 10 gives the progress read below: 4 / 10 ×
        // 100 = 40.
        m.post("make/addFeedProduction", "{\"storeId\":\"" + m.storeId() + "\",\"goodsId\":\"" + bread + "\",\"num\":4,\"makeType\":\"1\"}");

        // The detail screen gets the plan id and a type of 1 as extras and loads its model
        // asynchronously, so the test waits for a non-null model.
        NewMakePlanDetailActivity d = Robolectric.buildActivity(NewMakePlanDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMakePlanDetailActivity.class).putExtra("_planId", planId).putExtra("_type", "1")).setup().get();
        assertTrue(Merchant.waitFor(() -> d.get_NewMakePlanDetailModel() != null));
        assertEquals("40", d.get_NewMakePlanDetailModel().getPlanList().get(0).getMadePercent());
        assertEquals("吐司", d.get_NewMakePlanDetailModel().getPlanList().get(0).getGoodName());
        // No view on the laid-out screen may show the literal text null, which would appear if a
        // model field were missing.
        assertTrue(Screens.withText(Screens.layout(d), "null").isEmpty());
    }

    @Test
    public void productTestNamesItsGoods() throws Exception {
        Merchant m = Merchant.open("13800002033");
        String cake = goods(m, "蛋糕");
        // The fixed detection ties a check with two process steps to the cake. Only its mfdId
        // reaches the selection screen, so the goods name shown there has to come from the
        // screen's own load.
        String mfdId = m.post("make/addfixeddetection", "{\"storeId\":\"" + m.storeId() + "\",\"mfdName\":\"出炉检查\",\"goodsId\":\"" + cake + "\",\"process\":[\"外观\",\"温度\"]}")
                .getAsJsonObject("data").get("mfdId").getAsString();
        TestingSelectActivity2 t = Robolectric.buildActivity(TestingSelectActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), TestingSelectActivity2.class).putExtra("mfdId", mfdId)).setup().get();
        assertTrue(Merchant.waitFor(() -> "蛋糕".equals(((TextView) t.findViewById(R.id.tm_testingselect_layout2_select_text2)).getText().toString())));
    }

    @Test
    public void typingAScrapReasonKeepsTheRowsAndTheFieldsFocus() throws Exception {
        Merchant.open("13800072077");
        TestingFindActivity a = Robolectric.buildActivity(TestingFindActivity.class).setup().get();
        a.findViewById(R.id.tm_testing_history_fragment1_add).performClick();
        RecyclerView list = a.findViewById(R.id.tm_testing_history_layout_list);
        assertTrue("two rows", Merchant.waitFor(() -> { Screens.layout(a); return list.findViewHolderForAdapterPosition(1) != null; }));
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // A one-element array lets the anonymous listener count how often the second row is
        // detached; the count must stay at zero.
        int[] detached = {0};
        second.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { }
            @Override public void onViewDetachedFromWindow(View v) { detached[0]++; }
        });
        EditText reason = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tm_testing_history_item_layout_cont);
        // The field is focused before typing, because the point is that editing it neither takes
        // the focus away nor rebuilds the other row.
        reason.requestFocus();
        reason.getText().append("糊");
        Screens.layout(a);
        assertTrue("the field keeps its focus", reason.isFocused());
        assertEquals("the other row is not rebuilt", 0, detached[0]);
    }

    @Test
    public void aRowScrolledBackIntoViewShowsItsCountAndReason() throws Exception {
        Merchant.open("13800072078");
        TestingFindActivity a = Robolectric.buildActivity(TestingFindActivity.class).setup().get();
        // One add gave two rows in the previous test, so the screen starts with one row; eleven
        // adds make twelve rows, at positions 0 to 11.
        for (int i = 0; i < 11; i++) a.findViewById(R.id.tm_testing_history_fragment1_add).performClick();
        RecyclerView list = a.findViewById(R.id.tm_testing_history_layout_list);
        assertTrue("first row", Merchant.waitFor(() -> { Screens.layout(a); return list.findViewHolderForAdapterPosition(0) != null; }));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) first.findViewById(R.id.tm_testing_history_item_layout_shopnum)).setText("3");
        ((EditText) first.findViewById(R.id.tm_testing_history_item_layout_cont)).setText("糊了");
        // Scrolling to the last position takes the first row out of view, so its views can be
        // reused elsewhere. Back at the top, the count and reason must be restored from what the
        // adapter kept.
        list.scrollToPosition(11);
        Screens.layout(a);
        assertTrue("last row", Merchant.waitFor(() -> { Screens.layout(a); return list.findViewHolderForAdapterPosition(11) != null; }));
        list.scrollToPosition(0);
        assertTrue("first row again", Merchant.waitFor(() -> { Screens.layout(a); return list.findViewHolderForAdapterPosition(0) != null; }));
        View again = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3", ((EditText) again.findViewById(R.id.tm_testing_history_item_layout_shopnum)).getText().toString());
        assertEquals("糊了", ((EditText) again.findViewById(R.id.tm_testing_history_item_layout_cont)).getText().toString());
    }
}
