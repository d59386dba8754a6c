/*
 * Robolectric tests for the schedule's day list on the main screen's second page, each on a fresh
 * device with its own backend user. Data goes in through the 8080 event API (eventOn, or the add
 * screen's helper) before the list opens. Each test then works the list by touch and clicks:
 * pulls, row taps, swipe buttons and the today header's buttons. Activities the list starts are
 * opened by hand from the captured intent through tap and open, and their results are handed back
 * with receiveResult. The list is then checked by the texts it shows.
 */
package com.pelnemex.manage.org.main.fragment.home_child;

import static com.pelnemex.manage.org.Screens.confirmPicker;
import static com.pelnemex.manage.org.Screens.pass;
import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.add_event.AddEventNewActivityTest;
import com.pelnemex.manage.org.add_event.detail.NewEventDetailActivity;
import com.pelnemex.manage.org.add_event.new_add.AddEventNewActivity;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.tixing.TiXingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The day list of the schedule: history on pull-down and the next days on pull-up (each row once, the today header with its buttons), reminders as rows (shown, completed, deleted), the row gone after a delete on the detail or updated after an edit, the right to-do ticked. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDayListTest {
    /**
     * Shared by the static helpers to read the queue of started activities.
     */
    static final Application APP = RuntimeEnvironment.getApplication();

    /** Taps the view and returns the intent of the activity it starts. */
    static Intent tap(View v) throws InterruptedException {
        // getNextStartedActivity removes what it returns, so draining the queue here makes the
        // intent caught below the one this click started.
        while (shadowOf(APP).getNextStartedActivity() != null) { /* drop earlier starts */ }
        v.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(APP).getNextStartedActivity()) != null);
        // waitFor can return without the condition met, so a click that started nothing fails here
        // instead of returning null.
        if (next[0] == null) throw new AssertionError("nothing started");
        return next[0];
    }

    static <T extends Activity> T open(Class<T> c, Intent i) throws InterruptedException {
        // Fails early if the tap started a different screen than the caller expects.
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        Screens.until(() -> a.getWindow().getDecorView().isLaidOut()); // its first frame laid out (its pages), its loads answered
        return a;
    }

    /** Lays the window out tall enough that the list binds all its rows. */
    static View tall(Activity a) {
        // With 12000 pixels of height, rows far down the list are bound to views, so withText can
        // find texts that a phone-sized window would leave unbound.
        return Screens.laidOut(a.getWindow().getDecorView(), 12000);
    }

    static boolean shows(Activity a, String text) {
        return !Screens.withText(tall(a), text).isEmpty();
    }

    /** The day-list row (its swipe layout: the content and the 完成/删除 behind it) showing this text. */
    static View row(Activity a, String text) {
        // get(0) throws when nothing shows the text, so callers use this only on rows they expect
        // to be shown.
        View v = Screens.withText(tall(a), text).get(0);
        while (v.findViewById(R.id.item_homechild_day_layout_BGASwipeItemLayout) == null) v = (View) v.getParent();
        return v;
    }

    /** Pulls the list by touch: down (dy > 0) for history, up (dy < 0) for the next days. */
    static void pull(View list, int dy) {
        // Starts from the centre. With a height of 1000 and dy 600, the finger goes down at 500,
        // moves by 60 per step to 1100 over ten moves timed 10 to 100 ms, and lifts there at 120
        // ms.
        int x = list.getWidth() / 2, y = list.getHeight() / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) list.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static MainActivity dayList(UserInfo user, String waitText) throws InterruptedException {
        MainActivity main = Screens.openMain(user);
        main.findViewById(R.id.home_fragment_layout2).performClick();
        // Returns once the list shows waitText, so the caller knows the first load is in.
        waitFor(() -> shows(main, waitText));
        return main;
    }

    /** An event some days from today, stored as the add screen stores one. */
    static void eventOn(int daysFromToday, String name) {
        // Start 600 is 10:00, and the event ends an hour later at 660.
        eventOn(daysFromToday, name, 600);
    }

    /** The same, starting at this minute of the day (for an hour). */
    static void eventOn(int daysFromToday, String name, int start) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year, so -40 lands in an earlier month; MONTH is
        // zero-based, hence the + 1 below.
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // No repeat days, no reminder and no to-dos or invitees, so each call is a single one-off
        // event.
        AsUser.post(8080, "event/addEvent", "{\"eventName\":\"" + name + "\",\"address\":\"\",\"startTime\":" + start + ",\"endTime\":" + (start + 60) + ",\"type\":1,\"level\":1,"
                + "\"repeatTime\":\"[false, false, false, false, false, false, false]\",\"remindTime\":0,\"year\":" + c.get(Calendar.YEAR)
                + ",\"month\":" + (c.get(Calendar.MONTH) + 1) + ",\"day\":" + c.get(Calendar.DAY_OF_MONTH) + ",\"backlogList\":[],\"inviteEvent\":[],\"remarks\":\"\"}");
    }

    @Test
    public void pullDownShowsHistoryAndRemindersAreRows() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800001401");
        // Today's event is added through the add screen's own helper, and the list's first wait is
        // on it.
        AddEventNewActivityTest.addEvent("例会");
        eventOn(-40, "上月盘点");
        for (int d = 1; d <= 7; d++) eventOn(d, d == 7 ? "年检" : "值班" + d);  // eight days from today: one more than a page
        MainActivity main = dayList(user, "例会");
        // Before any pull, neither the event 40 days back nor the one 7 days ahead is loaded.
        assertFalse(shows(main, "上月盘点") || shows(main, "年检"));
        SmartRefreshLayout list = main.findViewById(R.id.refreshLayouts);
        // A pull down of 600 pixels loads the history above today.
        pull(list, 600);
        waitFor(() -> shows(main, "上月盘点"));
        RecyclerView rows = list.findViewById(R.id.tm_new_home_child_day_fragment_second_list);
        // The pull-up below starts only after the list is back at rest from the pull-down.
        assertTrue("the header goes back", Screens.until(() -> rows.getTranslationY() == 0));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the user scrolls to the list's end, then pulls up
        assertTrue("at the list's end", Screens.until(() -> !rows.canScrollVertically(1)));
        // A pull up from the list's end loads the next page of days.
        pull(list, -600);
        waitFor(() -> shows(main, "年检"));
        assertTrue("history above today, the next page below", shows(main, "上月盘点") && shows(main, "例会") && shows(main, "年检"));
        // each row once with its own fields; only the today header shows its three buttons
        View root = tall(main);
        List<String> names = new ArrayList<>();
        for (View v : Screens.shown(root, R.id.item_homechild_day_layout_name)) names.add(((TextView) v).getText().toString());
        // Names in list order: the history row first, then today's event, then the next days as
        // loaded by both pages. A repeated row would break the equality.
        assertEquals(Arrays.asList("上月盘点", "例会", "值班1", "值班2", "值班3", "值班4", "值班5", "值班6", "年检"), names);
        assertEquals(1, Screens.shown(root, R.id.item_homechild_day_layout_today).size());
        int[] buttons = {R.id.item_homechild_day_layout_today_onclock, R.id.item_homechild_day_layout_today_tixing, R.id.item_homechild_day_layout_today_addevent};
        String[] words = {"搜索好友", "提醒", "添加事件"}; // FriendSearchActivity, TiXingActivity, AddEventNewActivity
        for (int b = 0; b < 3; b++) {
            List<View> shown = Screens.shown(root, buttons[b]);
            assertEquals(1, shown.size());
            assertEquals(words[b], ((TextView) shown.get(0)).getText().toString());
        }

        // reminders typed in on "提醒" from the today header show as rows: a tap shows one, the swipe completes or deletes it
        for (String name : new String[] {"交房租", "取快递"}) {
            // There is a single today header, so its reminder button is the first and only one
            // shown.
            Intent i = tap(Screens.shown(tall(main), R.id.item_homechild_day_layout_today_tixing).get(0));
            TiXingActivity t = open(TiXingActivity.class, i);
            ((EditText) t.findViewById(R.id.tm_add_tixing_dialog_name)).setText(name);
            ((EditText) t.findViewById(R.id.tm_add_tixing_dialog_cont)).setText(name + "的备注");
            assertEquals("the pickers say what to tap", "请选择提醒时间 请选择提醒标签", ((TextView) t.findViewById(R.id.tm_add_tixing_dialog_time)).getHint()
                    + " " + ((TextView) t.findViewById(R.id.tm_add_tixing_dialog_biaoqian)).getHint());
            // The time picker needs two confirms and the tag picker one.
            t.findViewById(R.id.tm_add_tixing_dialog_time).performClick();
            confirmPicker();
            confirmPicker();
            t.findViewById(R.id.tm_add_tixing_dialog_biaoqian).performClick();
            confirmPicker();
            t.findViewById(R.id.title_right_button1).performClick();
            waitFor(t::isFinishing);
            // The two activities are built separately, so main gets the 10004 result by hand
            // below, with the same code the reminder screen set.
            assertEquals(10004, shadowOf(t).getResultCode());
            shadowOf(main).receiveResult(i, 10004, new Intent());
            waitFor(() -> shows(main, name));
        }
        // Tapping the row's content opens a dialog with the reminder's note rather than a new
        // screen.
        row(main, "取快递").findViewById(R.id.item_homechild_day_layout_cont).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tm_dialog_tixing_layout_text);
        waitFor(() -> "取快递的备注".equals(content.getText().toString()));
        assertEquals("取快递的备注", content.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        pass(1000); // the app drops a toast within 1 s of the one before
        // The swipe layout's buttons are clicked directly, since performClick does not need the
        // layout swiped open.
        row(main, "取快递").findViewById(R.id.item_homechild_day_layout_BGASwipeItemLayout_isok).performClick();
        waitFor(() -> "提醒已提前完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(main, "取快递"));
        pass(1000); // the app drops a toast within 1 s of the one before
        View reminder = row(main, "交房租");
        reminder.findViewById(R.id.item_homechild_day_layout_BGASwipeItemLayout_del).performClick();
        waitFor(() -> "删除提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("删除提醒成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(main, "交房租"));
        // An empty body returns the remaining reminder as one object; status "1" is what the
        // completed reminder reads.
        JsonObject left = AsUser.post(8080, "event/eventRemind", "{}").getAsJsonObject("data");  // the user's only reminder left
        assertEquals("取快递", left.get("remindName").getAsString());
        assertEquals("1", left.get("status").getAsString());
    }

    @Test
    public void deleteOnDetailRemovesItsRowAndTheTappedToDoIsTicked() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800001402");
        AddEventNewActivityTest.addEvent("买菜");
        // Opened with _type "0"; the assertion below checks that its second tab reads 待办事项 before
        // the fields are filled.
        AddEventNewActivity a = Robolectric.buildActivity(AddEventNewActivity.class,
                new Intent(APP, AddEventNewActivity.class).putExtra("_type", "0")).setup().get();
        assertTrue("pages laid out", Screens.until(() -> a.findViewById(R.id.tm_information_fragment_layout_eventname) != null));
        assertEquals("待办事项", ((TextView) a.findViewById(R.id.tm_add_event_new_layout_text2)).getText().toString());
        ((EditText) a.findViewById(R.id.tm_information_fragment_layout_eventname)).setText("大扫除");
        ((EditText) a.findViewById(R.id.tm_information_fragment_layout_address)).setText("家里");
        a.findViewById(R.id.event_type_layout).performClick();
        confirmPicker();
        // The start picker needs two confirms, while the type and end pickers need one each.
        a.findViewById(R.id.event_starttime_layout).performClick();
        confirmPicker();
        confirmPicker();
        a.findViewById(R.id.event_endtime_layout).performClick();
        confirmPicker();
        a.findViewById(R.id.tm_add_event_new_layout2).performClick();
        // The tab at layout2 turns the pager to page 1, where the to-do field and its add button
        // are.
        assertTrue("待办事项", Screens.until(() -> ((ViewPager) a.findViewById(R.id.tm_add_event_new_layout_view_pager)).getCurrentItem() == 1));
        for (String todo : new String[] {"擦窗", "拖地"}) {
            ((EditText) a.findViewById(R.id.tm_menu_fragment_layout_addText)).setText(todo);
            a.findViewById(R.id.tm_menu_fragment_layout_addbutton).performClick();
        }
        a.findViewById(R.id.tm_add_event_new_layout_center_ok).performClick();
        waitFor(a::isFinishing);

        MainActivity main = dayList(user, "大扫除");
        Intent i = tap(row(main, "大扫除").findViewById(R.id.item_homechild_day_layout_cont));
        NewEventDetailActivity detail = open(NewEventDetailActivity.class, i);
        // title_button2 brings up the to-do list on the detail screen, which the wait below needs.
        detail.findViewById(R.id.tm_new_event_detail_layout_title_button2).performClick();
        waitFor(() -> shows(detail, "拖地"));
        View todo = Screens.withText(tall(detail), "拖地").get(0);
        while (todo.findViewById(R.id.item_new_event_detail_menu_layout_layout) == null) todo = (View) todo.getParent();
        todo.findViewById(R.id.item_new_event_detail_menu_layout_layout).performClick();
        // The confirm dialog's right button ticks the to-do.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        Screens.replied(); // the tick sent
        JsonArray todos = AsUser.post(8080, "event/onceEventDetails", "{\"eventId\":\"" + i.getStringExtra("eventid") + "\"}")
                .getAsJsonObject("data").getAsJsonArray("backlogList");
        // To-dos come back in the order they were added: 擦窗 untouched at "0" and the tapped 拖地 at
        // "1".
        assertEquals("擦窗", todos.get(0).getAsJsonObject().get("backlogName").getAsString());
        assertEquals("0", todos.get(0).getAsJsonObject().get("backlogStatus").getAsString());
        assertEquals("1", todos.get(1).getAsJsonObject().get("backlogStatus").getAsString());

        detail.findViewById(R.id.tm_new_event_detail_layout_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_double_right).performClick();
        waitFor(detail::isFinishing);
        // The deletion result is forwarded to main with the code and data the detail screen set,
        // as the system would on return.
        shadowOf(main).receiveResult(i, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> !shows(main, "大扫除"));
        assertFalse("deleted row gone", shows(main, "大扫除"));
        assertTrue("the other row stays", shows(main, "买菜"));
    }

    @Test
    public void editOnDetailUpdatesItsRow() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800001407");
        AddEventNewActivityTest.addEvent("理发");
        AddEventNewActivityTest.addEvent("午餐");
        // 理发 and 午餐 are both today's events, and only the first is edited.
        MainActivity main = dayList(user, "理发");
        Intent i = tap(row(main, "理发").findViewById(R.id.item_homechild_day_layout_cont));
        NewEventDetailActivity detail = open(NewEventDetailActivity.class, i);
        waitFor(() -> shows(detail, "理发"));
        Intent e = tap(detail.findViewById(R.id.tm_new_event_detail_layout_edit));
        AddEventNewActivity edit = open(AddEventNewActivity.class, e);
        ((EditText) edit.findViewById(R.id.tm_information_fragment_layout_eventname)).setText("剪发");
        edit.findViewById(R.id.tm_add_event_new_layout_center_ok).performClick();
        waitFor(edit::isFinishing);
        // Results are passed up by hand: the edit screen's goes into the detail screen, then,
        // after the back button finishes the detail screen, the detail screen's goes into main.
        shadowOf(detail).receiveResult(e, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        detail.findViewById(R.id.title_left_imageView).performClick();
        assertTrue(detail.isFinishing());
        shadowOf(main).receiveResult(i, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> shows(main, "剪发"));
        assertTrue("edited row shows its new title", shows(main, "剪发") && !shows(main, "理发"));
        assertTrue("the other row stays", shows(main, "午餐"));
    }

    @Test
    public void eventsAddedAfterThePlaceholderCardsShowInTheirPlace() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800001409");
        eventOn(0, "晨跑");
        MainActivity main = dayList(user, "晨跑");
        // The delete button is clicked directly, and its toast marks the delete as done before the
        // next step.
        row(main, "晨跑").findViewById(R.id.item_homechild_day_layout_BGASwipeItemLayout_del).performClick();
        waitFor(() -> "删除事件成功".equals(ShadowToast.getTextOfLatestToast()));
        // an event added for an earlier day: nothing is left from today on, so the placeholder cards show
        Intent i = tap(Screens.shown(tall(main), R.id.item_homechild_day_layout_today_addevent).get(0));
        // The add screen is never opened: the event goes in through the API while main waits on
        // the intent, and a plain RESULT_OK is then delivered as if the add screen had closed.
        eventOn(-3, "补记");
        shadowOf(main).receiveResult(i, Activity.RESULT_OK, new Intent());
        // The placeholder cards are recognised by this text.
        waitFor(() -> shows(main, "足迹在下未来在上"));
        i = tap(Screens.shown(tall(main), R.id.item_homechild_day_layout_today_addevent).get(0));
        // A day ahead counts as from today on, so after the result this event should take the
        // cards' place.
        eventOn(1, "复查");
        shadowOf(main).receiveResult(i, Activity.RESULT_OK, new Intent());
        waitFor(() -> shows(main, "复查"));
        assertTrue("the new event replaces the placeholder cards", shows(main, "复查") && !shows(main, "足迹在下未来在上"));
    }
}
