/*
 * Drives the new-event screen as a user would and checks the result on the server and on the main
 * screen. addEvent is the shared helper, also used by NewEventDetailActivityTest. It builds the
 * activity with "_type" set to "0", waits for the name field, fills the name and place, confirms
 * the pickers for type, start and end, optionally ticks an invitee, then saves and waits for the
 * screen to close. Each test logs in with its own phone number, so that user's event list on the
 * server holds only what the test adds.
 */
package com.pelnemex.manage.org.add_event;

import static com.pelnemex.manage.org.Screens.pass;
import static com.pelnemex.manage.org.Screens.confirmPicker;
import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.add_event.new_add.AddEventNewActivity;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A new event made on "新建日程" is kept by the server and shows in the day list; an untitled one is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddEventNewActivityTest {

    /** Fills the new-event screen as a user does (title, place, type, start, end) and saves it. */
    public static AddEventNewActivity addEvent(String name) throws Exception {
        // Passing null skips the invitee branch, so the event is saved with no one ticked.
        return addEvent(name, null);
    }

    /** The same, first ticking the friend named invitee on the 邀请 tab (when not null). */
    public static AddEventNewActivity addEvent(String name, String invitee) throws Exception {
        // setup() takes the activity through create, start and resume, so its pages can lay out
        // and begin their loads.
        AddEventNewActivity a = Robolectric.buildActivity(AddEventNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddEventNewActivity.class).putExtra("_type", "0")).setup().get();
        // The name field is found only after the page that holds it is laid out; typing before
        // this would hit a null view.
        assertTrue("pages laid out, their loads answered", Screens.until(() -> a.findViewById(R.id.tm_information_fragment_layout_eventname) != null));
        ((EditText) a.findViewById(R.id.tm_information_fragment_layout_eventname)).setText(name);
        ((EditText) a.findViewById(R.id.tm_information_fragment_layout_address)).setText("会议室");
        // Nothing is turned on these pickers, so the type and times are whatever values the
        // pickers open with.
        a.findViewById(R.id.event_type_layout).performClick();
        confirmPicker();                  // type 学习
        a.findViewById(R.id.event_starttime_layout).performClick();
        confirmPicker();                  // the day
        confirmPicker();                  // the hour and minute
        // The end takes a single confirmation, while the start above takes two.
        a.findViewById(R.id.event_endtime_layout).performClick();
        confirmPicker();
        if (invitee != null) {
            a.findViewById(R.id.tm_add_event_new_layout3).performClick();
            // The 邀请 tab fills its friend list after a load, so the test waits for the invitee's
            // name before searching the list.
            waitFor(() -> !Screens.withText(Screens.layout(a), invitee).isEmpty());
            assertTrue("the list and its letters in the frame the no-data word stands beside", a.findViewById(R.id.tm_make_shop_list2_rv_layout).findViewById(R.id.tm_infortation_fragment_layout_list) != null
                    && a.findViewById(R.id.tm_make_shop_list2_rv_layout).findViewById(R.id.tm_make_shop_list2_indexBar) != null);
            // The name's text view sits inside the row; the loop climbs parents until it reaches a
            // view that holds the tick box, however deeply the row is nested.
            View row = (View) Screens.withText(Screens.layout(a), invitee).get(0).getParent();
            while (row.findViewById(R.id.infor_tation_fragment_select) == null) row = (View) row.getParent();
            row.findViewById(R.id.infor_tation_fragment_select).performClick();
        }
        // addEvent returns as soon as the activity is finishing; callers check that and the result
        // code themselves.
        a.findViewById(R.id.tm_add_event_new_layout_center_ok).performClick();
        waitFor(a::isFinishing);
        return a;
    }

    @Test
    public void newEventIsSavedAndListedForTheDay() throws Exception {
        Screens.freshDevice();
        // This phone number is used by no other test, so the week list checked below holds only
        // this event.
        UserInfo user = TestBackend.login("13800000121");
        AddEventNewActivity a = addEvent("周会");
        assertTrue("saved and closed", a.isFinishing());
        // 10001 is the result code after a save; the delete in NewEventDetailActivityTest expects
        // 10003.
        assertEquals(10001, shadowOf(a).getResultCode());
        // myweek is sent with an empty body as the logged-in user; the new event must be its first
        // entry.
        JsonObject week = AsUser.post(8090, "userinfo/myweek", "{}");
        assertEquals("周会", week.getAsJsonArray("data").get(0).getAsJsonObject().get("eventName").getAsString());

        MainActivity main = Screens.openMain(user);
        // The day list loads after this tap, so the test waits for the name before asserting on
        // it.
        main.findViewById(R.id.home_fragment_layout2).performClick();
        waitFor(() -> !Screens.withText(Screens.layout(main), "周会").isEmpty());
        assertFalse("day list shows the event", Screens.withText(Screens.layout(main), "周会").isEmpty());
    }

    @Test
    public void untitledEventIsRefused() throws Exception {
        Screens.freshDevice();
        TestBackend.login("13800000122");
        AddEventNewActivity a = Robolectric.buildActivity(AddEventNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddEventNewActivity.class).putExtra("_type", "0")).setup().get();
        pass(1000); // the app drops a toast within 1 s of the one before
        // With no title typed, save shows a toast and does not close the screen.
        a.findViewById(R.id.tm_add_event_new_layout_center_ok).performClick();
        assertEquals("请先输入标题", ShadowToast.getTextOfLatestToast());
        Screens.replied(); // nothing sent, or its answer in
        assertFalse(a.isFinishing());
        // The server still holds no event for this user.
        assertEquals(0, AsUser.post(8090, "userinfo/myweek", "{}").getAsJsonArray("data").size());
    }

    @Test
    public void anEarlyHourCanBePickedOnALaterDay() throws Exception {
        Screens.freshDevice();
        TestBackend.login("13800000126");
        AddEventNewActivity a = Robolectric.buildActivity(AddEventNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddEventNewActivity.class).putExtra("_type", "0")).setup().get();
        assertTrue("pages laid out, their loads answered", Screens.until(() -> a.findViewById(R.id.tm_information_fragment_layout_eventname) != null));
        a.findViewById(R.id.event_starttime_layout).performClick();
        // Picking a day a year ahead keeps the start in the future, even though 00:00 is earlier
        // in the day than the present time.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        turn(0, nextYear);                // the day, a year on
        confirmPicker();
        turn(0, 0);                       // 00:00 of that day
        turn(1, 0);
        confirmPicker();
        String start = ((TextView) a.findViewById(R.id.event_starttime)).getText().toString();
        // The text must start with the chosen year followed by 年, then anything up to 日, then
        // 00时00分.
        assertTrue(start, start.matches(nextYear + "年.*日 00时00分"));
    }

    /** Turns wheel i of the picker in front to value, as a swipe does. */
    private static void turn(int i, int value) {
        List<View> wheels = new ArrayList<>();
        // Collects every NumberPicker under the latest dialog's decor view; i indexes them in the
        // order collect visits them.
        Screens.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof NumberPicker, wheels);
        NumberPicker wheel = (NumberPicker) wheels.get(i);
        // The old value is read before setValue, because the listener call below needs both the
        // old and new values.
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the change listener, so the listener the screen
        // set is called by hand, as a swipe would trigger it.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }
}
