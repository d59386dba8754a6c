/*
 * Robolectric tests drive the make-plan screens against a test backend and then check the saved
 * data by querying that backend. storePlanIsListed seeds a plan and builds the plan screen
 * directly. The other tests call plans(), which seeds an owner, a store, a goods item and a live
 * plan, then walks from the workbench to the plan screen. plans() fills the owner, store and
 * planId fields that plan() reads, so plan() only works after plans() has run in the same test.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan;

import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanFragmentModel;
import com.pelnemex.manage.org.shopstore.production.ProductionManageActivity;
import com.pelnemex.manage.org.shopstore.testing.TestingSelectObjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A make plan of the store shows in the plan screen's first list; a plan edited from 全部计划 and from 进行中, deleted from its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewMakePlanMainActivityTest {
    @Test
    public void storePlanIsListed() throws Exception {
        Merchant m = Merchant.open("13800001601");
        // The plan spans seconds 1 to 2 and has an empty members array, so it is long over and has
        // nobody assigned.
        m.post("make/addmakeplan", "{\"userId\":\"" + m.user.getId() + "\",\"storeId\":\"" + m.storeId()
                + "\",\"planName\":\"早班面包\",\"startTime\":1,\"endTime\":2,\"members\":[]}");

        // the pager lays its pages out on the first frame, which on a device comes before onResume's reply
        ActivityController<NewMakePlanMainActivity> c = Robolectric.buildActivity(NewMakePlanMainActivity.class).create().start().postCreate(null).visible();
        // This advances the paused main looper by 100 ms of clock time, which runs the frame
        // callbacks already queued, before resume() is called on the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NewMakePlanMainActivity screen = c.resume().get();
        // The poll returns false until the first fragment and its model list exist, and true once
        // any entry is named 早班面包.
        assertTrue("plan listed", Merchant.waitFor(() -> {
            if (screen.get_fragment1() == null || screen.get_fragment1().get_NewMakePlanFragmentModel() == null) return false;
            for (NewMakePlanFragmentModel p : screen.get_fragment1().get_NewMakePlanFragmentModel())
                if ("早班面包".equals(p.getPlanName())) return true;
            return false;
        }));
    }

    /**
     * Both fields are filled by plans() and read by plan() and the tests; JUnit makes a new
     * instance for each test, so no values carry over between tests.
     */
    private UserInfo owner;
    private String store, planId;

    /** A store owner whose plan 早班 (today and tomorrow) has him make 10 吐司; then the workbench's 管理 → 生产管理 → 生产计划. */
    private NewMakePlanMainActivity plans(String phone) throws Exception {
        // Each test passes a different phone, so the owner, store and plans of one test never show
        // up in another.
        owner = StoreBackend.storeOwner(phone, "计划店");
        store = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        String bread = StoreBackend.post(owner, 8050, "store/addGoodsInfo", "{\"storeId\":\"" + store + "\",\"goodsName\":\"吐司\"}").getAsJsonObject("data").get("goodsId").getAsString();
        long now = System.currentTimeMillis() / 1000;
        // Times are in seconds. For example, with now = 1000000 the plan runs from 996400 to
        // 1086400, so it is in progress when the screen loads; its one member is the owner with a
        // target of 10 吐司.
        planId = StoreBackend.post(owner, 8050, "make/addmakeplan", "{\"storeId\":\"" + store + "\",\"planName\":\"早班\",\"startTime\":" + (now - 3600) + ",\"endTime\":" + (now + 86400)
                + ",\"members\":[{\"userId\":\"" + owner.getId() + "\",\"userName\":\"店主\",\"goodsId\":\"" + bread + "\",\"goodsName\":\"吐司\",\"targetQuantity\":\"10\",\"flag\":\"1\"}]}")
                .getAsJsonObject("data").get("planId").getAsString();
        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        main.get_HomeFragment_Store().getView().findViewById(R.id.tm_home_fragment_store_layout_title2).performClick();
        // The 管理 page is the fragment at index 1; the poll waits until that page has a view and
        // the button has a click listener, because a click made earlier would do nothing.
        assertTrue("管理 page", waitFor(() -> main.get_HomeFragment_Store().getMFragments().get(1).getView() != null
                && main.get_HomeFragment_Store().getMFragments().get(1).getView().findViewById(R.id.tm_shop_store_price_manage_button).hasOnClickListeners()));
        main.get_HomeFragment_Store().getMFragments().get(1).getView().findViewById(R.id.tm_shop_store_price_manage_button).performClick();
        Screens.next(ProductionManageActivity.class).findViewById(R.id.tm_prpduction_manage_new_main_layout5).performClick();
        return Screens.next(NewMakePlanMainActivity.class);
    }

    /** The first row of the page's list once laid out. */
    private static View row(Activity a, View page, int list) throws Exception {
        RecyclerView l = page.findViewById(list);
        // Each poll lays out the activity again so the RecyclerView can bind rows; the assertion
        // fails if the list never gets a child.
        assertTrue("a row", waitFor(() -> { Screens.layout(a); return l.getChildCount() > 0; }));
        return l.getChildAt(0);
    }

    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * This reads the plan back from the backend by store and planId and returns the first entry of
     * planList; it needs plans() to have set those fields.
     */
    private JsonObject plan() {
        return StoreBackend.post(owner, 8050, "make/getmakeplaninfo", "{\"storeId\":\"" + store + "\",\"planId\":\"" + planId + "\"}").getAsJsonObject("data")
                .getAsJsonArray("planList").get(0).getAsJsonObject();
    }

    @Test
    public void allPlansEditShowsThePlanAndStoresAChangedTarget() throws Exception {
        NewMakePlanMainActivity plans = plans("13800004104");
        // The row is taken from the first fragment's list; tapping it opens the detail screen, and
        // that screen's first button opens the editor.
        row(plans, plans.get_fragment1().getView(), R.id.tm_new_make_plan_fragment_1_list).findViewById(R.id.tm_item_new_make_plan_fragment1_layout_toch).performClick();
        Screens.next(NewMakePlanDetailActivity.class).findViewById(R.id.tm_new_make_plan_detail_layout_button1).performClick();
        EditAllNewMakePlanMainActivity edit = Screens.next(EditAllNewMakePlanMainActivity.class);
        View root = edit.getWindow().getDecorView();
        assertEquals("早班", text(root, R.id.tm_add_new_make_plan_main_activity_text0));
        View goods = row(edit, root, R.id.tm_add_new_make_plan_main_activity_list);
        assertEquals("吐司", text(goods, R.id.tm_item_add_new_make_plan_plan_main_text1));
        assertEquals("10", text(goods, R.id.tm_item_add_new_make_plan_plan_main_text3));

        // Tapping the goods name only starts the object picker for a result. No result is ever
        // delivered, so the goods stays 吐司 and only the target changes.
        goods.findViewById(R.id.tm_item_add_new_make_plan_plan_main_text1).performClick();
        assertEquals(TestingSelectObjectActivity.class.getName(), shadowOf(edit).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ((EditText) goods.findViewById(R.id.tm_item_add_new_make_plan_plan_main_text3)).setText("25");
        edit.findViewById(R.id.tm_add_new_make_plan_main_activity_layout_right).performClick();
        assertTrue("saved", waitFor(edit::isFinishing));
        assertEquals("修改制作计划成功...", ShadowToast.getTextOfLatestToast());
        // goodName is read with the spelling the backend returns.
        assertEquals("25", plan().get("targetQuantity").getAsString());
        assertEquals("吐司", plan().get("goodName").getAsString());
    }

    @Test
    public void ownPlanEditStoresTheMadeCountAndItsDetailDeletesIt() throws Exception {
        NewMakePlanMainActivity plans = plans("13800004105");
        // This switches to the second tab, so the row comes from the second fragment's list rather
        // than the first.
        plans.findViewById(R.id.tm_method_layout_view2).performClick();
        row(plans, plans.get_fragment2().getView(), R.id.tm_new_make_plan_fragment_2_list).findViewById(R.id.tm_item_new_make_plan_fragment2_layout_toch).performClick();
        // The detail activity is kept in a variable because the delete at the end of the test runs
        // from it after the editor closes.
        NewMakePlanDetailActivity detail = Screens.next(NewMakePlanDetailActivity.class);
        detail.findViewById(R.id.tm_new_make_plan_detail_layout_button1).performClick();
        EditOnesNewMakePlanMainActivity edit = Screens.next(EditOnesNewMakePlanMainActivity.class);
        View root = edit.getWindow().getDecorView();
        assertEquals("早班", text(root, R.id.tm_add_new_make_plan_main_activity_text0));
        View goods = row(edit, root, R.id.tm_add_new_make_plan_main_activity_list);
        assertEquals("吐司", text(goods, R.id.tm_item_add_new_make_plan_plan_main_text1));
        ((EditText) goods.findViewById(R.id.tm_item_add_new_make_plan_plan_main_text3)).setText("6");
        edit.findViewById(R.id.tm_add_new_make_plan_main_activity_layout_right).performClick();
        assertTrue("saved", waitFor(edit::isFinishing));
        assertEquals("6", plan().get("totalMadeNumer").getAsString());
        // The percentage is worked out from the made count and the target: 6 made out of 10 gives
        // 60.
        assertEquals("60", plan().get("madePercent").getAsString());

        detail.findViewById(R.id.tm_new_make_plan_detail_layout_button2).performClick();
        // The delete asks for confirmation, and its right-hand button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        assertTrue("deleted", waitFor(detail::isFinishing));
        // Once the one plan is deleted, the list query returns an empty data array.
        assertEquals(0, StoreBackend.post(owner, 8050, "make/getmakeplanlist", "{\"storeId\":\"" + store + "\",\"flag\":\"1\"}").getAsJsonArray("data").size());
    }

    @Test
    public void newPlanEndsAtTheEndOfThePickedDay() throws Exception {
        NewMakePlanMainActivity plans = plans("13800004121");
        plans.findViewById(R.id.tm_new_make_plan_add_button).performClick();
        AddNewMakePlanMainActivity add = Screens.next(AddNewMakePlanMainActivity.class);
        ((EditText) add.findViewById(R.id.tm_add_new_make_plan_main_activity_text0)).setText("晚班");
        add.findViewById(R.id.tm_newtesting_add_layout_time1_lauyout).performClick();
        // The start time is confirmed at the picker's default.
        Screens.confirmPicker();
        // Now is captured before the end date is picked, because the expected end is built from
        // this instant.
        java.util.Calendar day = java.util.Calendar.getInstance();
        add.findViewById(R.id.tm_newtesting_add_layout_time2_lauyout).performClick();
        Screens.confirmPicker(); // the picker's first day
        add.findViewById(R.id.tm_add_new_make_plan_main_activity_layout_right).performClick();
        assertTrue("saved", waitFor(add::isFinishing));
        // Moving 5 minutes ahead before pinning the time to 23:59:59 changes the result only near
        // midnight, where it rolls the expected day over to the next one.
        day.add(java.util.Calendar.MINUTE, 5);
        day.set(java.util.Calendar.HOUR_OF_DAY, 23);
        day.set(java.util.Calendar.MINUTE, 59);
        // MILLISECOND is left as it is, but dividing by 1000 drops it. For example, 23:59:59.437
        // becomes the same whole second as the stored endTime.
        day.set(java.util.Calendar.SECOND, 59);
        com.google.gson.JsonArray all = StoreBackend.post(owner, 8050, "make/getmakeplanlist", "{\"storeId\":\"" + store + "\",\"flag\":\"1\"}").getAsJsonArray("data");
        // The last entry of the list is taken to be the plan that was just saved.
        JsonObject plan = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("晚班", plan.get("planName").getAsString());
        assertEquals("23:59:59 of that day", day.getTimeInMillis() / 1000, plan.get("endTime").getAsLong());
    }

    @Test
    public void endedPlansReloadWhenTheScreenReturns() throws Exception {
        NewMakePlanMainActivity plans = plans("13800004122");
        // Opening the third tab first lets its fragment load once while no plan has ended, and
        // replied() waits for that answer.
        plans.findViewById(R.id.tm_method_layout_view3).performClick();
        Screens.replied(); // none ended yet
        plans.findViewById(R.id.tm_method_layout_view1).performClick();
        long now = System.currentTimeMillis() / 1000;
        // This plan started two days ago and ended one day ago, so it can only appear under the
        // ended tab.
        StoreBackend.post(owner, 8050, "make/addmakeplan", "{\"storeId\":\"" + store + "\",\"planName\":\"昨日\",\"startTime\":" + (now - 172800) + ",\"endTime\":" + (now - 86400) + ",\"members\":[]}");
        android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming through Instrumentation runs the activity's onPause and onResume,
        // which is what happens when the user leaves the screen and comes back.
        device.callActivityOnPause(plans); // off to another screen and back
        device.callActivityOnResume(plans);
        plans.findViewById(R.id.tm_method_layout_view3).performClick();
        // The ended plan must appear after the resume reload, because the third tab's first load
        // came before the plan was added.
        assertTrue("the ended plan listed", waitFor(() -> Screens.layout(plans) != null && !Screens.withText(plans.get_fragment3().getView(), "昨日").isEmpty()));
    }
}
