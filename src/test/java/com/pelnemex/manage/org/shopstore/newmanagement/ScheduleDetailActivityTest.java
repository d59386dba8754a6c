/*
 * Drives the scheduling screens under Robolectric against the StoreBackend and AsUser test
 * helpers. The first test posts an event for today, walks the workbench to the week grid, checks
 * the grid's geometry and the event block's place, then opens the day's detail, folds its slot and
 * steps to a neighbouring day. The second test builds a two-slot model with Gson and passes it to
 * the detail screen in its intent, so no network step is involved, to check that each slot folds
 * on its own toggle. Screens.next hands back the activity the last tap started, and Screens.layout
 * sizes a screen so positions can be read.
 */
package com.pelnemex.manage.org.shopstore.newmanagement;

import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.shopstore.newmanagement.model.OrganizationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** From the store owner's workbench (管理 → 管理 → 排班): a day's block stands in its column of the team's week and opens that day's schedule. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailActivityTest {
    /**
     * Application context, used only as the intent's context in the second test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dayBlockOpensThatDaysSchedule() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800003305", "排班店");
        Calendar today = Calendar.getInstance();
        // Times are minutes of the day, so 540 to 600 is 9:00 to 10:00; the month gets 1 added
        // because Calendar.MONTH counts from 0, while the backend takes it from 1.
        AsUser.post(owner, 8080, "event/addEvent", "{\"eventName\":\"盘点\",\"startTime\":540,\"endTime\":600,\"year\":" + today.get(Calendar.YEAR)
                + ",\"month\":" + (today.get(Calendar.MONTH) + 1) + ",\"day\":" + today.get(Calendar.DAY_OF_MONTH) + "}");
        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        main.get_HomeFragment_Store().getView().findViewById(R.id.tm_home_fragment_store_layout_title2).performClick();
        // Both the fragment's view and the button's click listener are awaited, because
        // performClick on a view with no listener yet does nothing.
        assertTrue("管理 page", waitFor(() -> main.get_HomeFragment_Store().getMFragments().get(1).getView() != null
                && main.get_HomeFragment_Store().getMFragments().get(1).getView().findViewById(R.id.tm_shop_store_price_manage_button2).hasOnClickListeners()));
        main.get_HomeFragment_Store().getMFragments().get(1).getView().findViewById(R.id.tm_shop_store_price_manage_button2).performClick();
        NewManageMentMainActivity page = Screens.next(NewManageMentMainActivity.class);
        page.findViewById(R.id.tm_organization_scheduling).performClick();
        NewManageSchedulingActivity week = Screens.next(NewManageSchedulingActivity.class);

        int[] days = {R.id.right_container_relativeLayout1, R.id.right_container_relativeLayout2, R.id.right_container_relativeLayout3,
                R.id.right_container_relativeLayout4, R.id.right_container_relativeLayout5, R.id.right_container_relativeLayout6, R.id.right_container_relativeLayout7};
        // Maps Calendar.DAY_OF_WEEK, which runs from SUNDAY=1 to SATURDAY=7, to a Monday-first
        // column index: Monday (2+5)%7=0, Saturday (7+5)%7=5, Sunday (1+5)%7=6.
        int monday0 = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        ViewGroup day = week.findViewById(days[monday0]);
        // Waits for exactly one child in today's column, the block for the event posted above.
        assertTrue("today's block", waitFor(() -> day.getChildCount() == 1));
        // the days side by side beside the hour column; the block fills its day, from 9:00 for an hour as the code sizes it
        Screens.layout(week);
        View monday = week.findViewById(days[0]), tuesday = week.findViewById(days[1]), hours = week.findViewById(R.id.time_name);
        // Adjacent columns: Tuesday starts where Monday ends and at the same top.
        assertTrue(monday.getWidth() > 0 && tuesday.getLeft() == monday.getRight() && tuesday.getTop() == monday.getTop());
        int[] at = new int[2], hoursAt = new int[2];
        monday.getLocationInWindow(at);
        hours.getLocationInWindow(hoursAt);
        // The Monday column sits at or right of the hour column's right edge and starts at the
        // same height.
        assertTrue(at[0] >= hoursAt[0] + hours.getWidth() && at[1] == hoursAt[1]);
        View color = day.getChildAt(0).findViewById(R.id.tm_color);
        assertEquals(day.getWidth(), color.getWidth());
        // One dp per minute: a 9:00 start is 540 dp down, and the one-hour event is 60 dp tall.
        assertEquals(CommomUtil.getIns().dip2px(week, 540), color.getTop());
        assertEquals(CommomUtil.getIns().dip2px(week, 60), color.getHeight());
        day.performClick();
        ScheduleDetailActivity detail = Screens.next(ScheduleDetailActivity.class);
        View root = Screens.layout(detail);
        assertTrue("the day's event", !Screens.withText(root, "盘点").isEmpty());
        // the slot opens with its events listed; 展开/收起 folds them into its summary (the event and its people)
        View summary = detail.findViewById(R.id.tm_some_time_not_show), events = detail.findViewById(R.id.tm_show_all_list);
        assertTrue(!summary.isShown() && events.isShown());
        detail.findViewById(R.id.tm_for_click).performClick();
        assertTrue(summary.isShown() && !events.isShown() && detail.findViewById(R.id.tm_schedule_name).getParent() == summary);
        android.widget.TextView date = detail.findViewById(R.id.tm_schedule_date_text);
        String shown = date.getText().toString();
        // Monday to Saturday (index below 6) step right to the next day; Sunday, the last column,
        // steps left instead, so the date always changes.
        detail.findViewById(monday0 < 6 ? R.id.tm_arrow_right : R.id.tm_arrow_left).performClick();
        assertTrue("the next day", waitFor(() -> !shown.equals(date.getText().toString())));
        // The neighbouring day has no event, so 盘点 must be gone from the laid-out screen.
        assertTrue(Screens.withText(Screens.layout(detail), "盘点").isEmpty());
    }

    @Test
    public void eachSlotFoldsOnItsOwnToggle() throws Exception {
        // Slot template: its %s are the title time, the slot's event name and its single event's
        // name; times are strings here, unlike the numbers posted to the backend.
        String slot = "{\"titleTime\":\"%s\",\"singEventName\":\"%s\",\"personVoList\":[],\"singleEventArrayList\":[{\"eventName\":\"%s\",\"startTime\":\"540\",\"endTime\":\"600\",\"accountList\":[]}]}";
        OrganizationModel week = new Gson().fromJson("{\"dayList1\":[" + String.format(slot, "09:00-10:00", "早班", "早班") + ","
                + String.format(slot, "11:00-12:00", "午班", "午班") + "]}", OrganizationModel.class);
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class,
                new Intent(app, ScheduleDetailActivity.class).putExtra("organizationModel", week).putExtra("position", 0)).setup().get();
        Screens.layout(detail);
        RecyclerView list = detail.findViewById(R.id.tm_schedule_list);
        // The list has children only after the layout at the previous step, so the first two rows
        // are the two slots in order.
        View first = list.getChildAt(0), second = list.getChildAt(1);
        first.findViewById(R.id.tm_for_click).performClick();
        // the second slot folds on its first tap too, whatever the first slot did
        second.findViewById(R.id.tm_for_click).performClick();
        assertTrue(second.findViewById(R.id.tm_some_time_not_show).isShown() && !second.findViewById(R.id.tm_show_all_list).isShown());
        // The first slot keeps its folded state after the second is toggled.
        assertTrue(first.findViewById(R.id.tm_some_time_not_show).isShown());
    }
}
