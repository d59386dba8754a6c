/*
 * Robolectric tests that drive the schedule's screens end to end against a test backend. Each test
 * resets the device with Screens.freshDevice, logs in its own phone number and seeds events or
 * drafts. It then reaches a screen from a tap: tap returns the Intent and open starts it. Because
 * loading is asynchronous, every check on text, on-window position, colour or server state comes
 * after a waitFor poll. The helpers item, mine, mineShown, at, services, offer and twoDrafts are
 * shared by several tests and only read or tap views.
 */
package com.pelnemex.manage.org.main.fragment.home_child;

import static com.pelnemex.manage.org.Screens.waitFor;
import static com.pelnemex.manage.org.main.fragment.home_child.ScheduleDayListTest.APP;
import static com.pelnemex.manage.org.main.fragment.home_child.ScheduleDayListTest.open;
import static com.pelnemex.manage.org.main.fragment.home_child.ScheduleDayListTest.row;
import static com.pelnemex.manage.org.main.fragment.home_child.ScheduleDayListTest.shows;
import static com.pelnemex.manage.org.main.fragment.home_child.ScheduleDayListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.pelnemex.manage.org.details.LookingDetailsActivity;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.HomeFragmentActivity;
import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.HomeChildMonthFragment;
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent;
import com.pelnemex.manage.org.main.fragment.home_fragment.tixing.TiXingActivity;
import com.pelnemex.manage.org.main.fragment.mine_fragment.isok.DraftActivity;
import com.pelnemex.manage.org.main.fragment.mine_fragment.isok.MyEventActivity;
import com.pelnemex.manage.org.main.fragment.mine_fragment.myweek.NewMyWeekActivity;
import com.pelnemex.manage.org.service.MySingleServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import stubserver.PaymentArrives;

/** The schedule's other views: week grid (a column a day, blocks at their hours) and month calendar (a day's rows) (the past-day offer sells the history service), drafts, done and planned events, my week (the shown days only, in order), a reminder viewed. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {

    /** The list item (the RecyclerView's child) that shows this text. */
    static View item(Activity a, String text) {
        // Takes the first match in tall(a), then climbs parents until it reaches the view directly
        // under a RecyclerView. Callers therefore get the whole row, for getTop ordering or
        // row-level taps, not the inner TextView. A text that is not shown fails here with an
        // index error from get(0).
        View v = Screens.withText(ScheduleDayListTest.tall(a), text).get(0);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Opens the main screen for the user, then switches to the 我的 tab through
     * home_fragment_layout4. It fails the test unless mineShown sees that page become usable,
     * because callers tap that page's entries next.
     */
    static MainActivity mine(UserInfo user) throws InterruptedException {
        MainActivity main = Screens.openMain(user);
        main.findViewById(R.id.home_fragment_layout4).performClick();
        assertTrue("我的", mineShown(main));
        return main;
    }

    /** The 我的 page, its taps wired and its loads answered. */
    static boolean mineShown(MainActivity main) throws InterruptedException {
        // The card must exist and already have a click listener: a card that is found but not yet
        // wired would make the caller's next tap open nothing.
        return Screens.until(() -> main.findViewById(R.id.tm_new_mine_fragment_card) != null && main.findViewById(R.id.tm_new_mine_fragment_card).hasOnClickListeners());
    }

    @Test
    public void weekGridShowsEventsAndPastMonthOffersHistory() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800001403");
        AddEventNewActivityTest.addEvent("晨跑");
        // Tomorrow with start 600, which the assertions below place on the 10:00 label. 年会 goes
        // six days out so that it lands in the last column.
        ScheduleDayListTest.eventOn(1, "复诊", 600);
        ScheduleDayListTest.eventOn(6, "年会", 600);
        MainActivity main = Screens.openMain(user);
        // activity_item_button2 gives the week grid's Intent, and open starts it as a
        // HomeFragmentActivity.
        HomeFragmentActivity week = open(HomeFragmentActivity.class, tap(main.findViewById(R.id.activity_item_button2)));
        // Waits for both today's event and the day-six event, so the whole seven-day span has
        // loaded before any position is read.
        waitFor(() -> shows(week, "晨跑") && shows(week, "年会"));
        assertTrue("event block in the week grid", shows(week, "晨跑"));
        // at phone size: tomorrow's event in the second column, under its date, from the 10:00 label to the 11:00 one
        View root = Screens.layout(week), block = Screens.withText(root, "复诊").get(0);
        assertTrue(block.isShown());
        // Index 0 of at is the window x. The block must share the x of the second column and of
        // its date title, because columns follow the offset from today, not the weekday.
        assertEquals(at(week.findViewById(R.id.right_container_listview2))[0], at(block)[0]);
        assertEquals(at(week.findViewById(R.id.tv_table_title_month1))[0], at(block)[0]);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        assertEquals(tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日", ((TextView) week.findViewById(R.id.tv_table_title_month1)).getText().toString());
        // Index 1 is the window y. The block's top meets the 10:00 label, and top plus height
        // meets the 11:00 label. For example, labels at y 400 and 456 need a block at 400 that is
        // 56 high.
        assertEquals(at(Screens.withText(root, "10:00").get(0))[1], at(block)[1]);
        assertEquals(at(Screens.withText(root, "11:00").get(0))[1], at(block)[1] + block.getHeight());
        View last = Screens.withText(root, "年会").get(0); // today+6 in the seventh column, whatever today's weekday
        assertEquals(at(week.findViewById(R.id.right_container_listview7))[0], at(last)[0]);
        assertEquals(at(week.findViewById(R.id.tv_table_title_month6))[0], at(last)[0]);

        // activity_item_button3 opens the month calendar in a second HomeFragmentActivity.
        HomeFragmentActivity month = open(HomeFragmentActivity.class, tap(main.findViewById(R.id.activity_item_button3)));
        waitFor(() -> !Screens.withText(Screens.layout(month), "晨跑").isEmpty());
        // The name's direct parent must be tm_date_layout, the same row that holds tm_time, whose
        // text must read like 08:00-09:00.
        View row = (View) Screens.withText(Screens.layout(month), "晨跑").get(0).getParent(); // today's row: number, name and time under the date
        assertEquals(R.id.tm_date_layout, row.getId());
        assertTrue(((TextView) row.findViewById(R.id.tm_time)).getText().toString().matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        assertTrue(Screens.withText(month.getWindow().getDecorView(), LocalDate.now().getMonthValue() + "月" + LocalDate.now().getDayOfMonth() + "日").get(0).isShown());
        // The date header shows today's 月日 text itself, and no fixed 日期 word anywhere in the
        // window.
        assertTrue("no fixed 日期 word", Screens.withText(month.getWindow().getDecorView(), "日期").isEmpty());
        // tm_left steps back a month, into the past, which triggers the history purchase question;
        // offer picks that dialog out of any others.
        month.findViewById(R.id.tm_left).performClick();
        waitFor(() -> offer() != null);
        // 去购买 opens the history service (type 3), whose order is the history service, unpaid
        MySingleServiceActivity buy = open(MySingleServiceActivity.class, tap(offer().findViewById(R.id.btn_double_right)));
        // The dialog's right button must open the service screen with type 3, which the payment
        // checks below tie to searchService.
        assertEquals(3, buy.getIntent().getIntExtra("type", 0));
        // WeChat is chosen before the pay button. The non-empty order number then shows that an
        // order was created.
        buy.findViewById(R.id.tm_service_pay_wechat).performClick();
        buy.findViewById(R.id.tm_service_topay).performClick();
        waitFor(() -> buy.get_orderNumber() != null && !buy.get_orderNumber().isEmpty());
        // Before payment, the 8090 query reports searchService as "0". After PaymentArrives
        // settles the order it becomes "1" while storeService stays "0", so the order bought the
        // history service only.
        assertEquals("0", services().get("searchService").getAsString());
        PaymentArrives.forOrder(buy.get_orderNumber()); // were it paid, it would open the history service, not the store's
        assertEquals("1", services().get("searchService").getAsString());
        assertEquals("0", services().get("storeService").getAsString());
    }

    @Test
    public void lastDayOfASixWeekMonthIsTapped() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800001408");
        // ahead counts how many months forward the target month lies; it is also the number of
        // next-month taps made further down.
        int ahead = 0;
        LocalDate first;
        // Sunday-first offset: getValue() % 7 maps Sunday to 0 and Saturday to 6. Offset plus
        // month length above 35 cells needs a sixth row. For example, a 31-day month starting
        // Friday gives 5 + 31 = 36.
        do first = LocalDate.now().plusMonths(++ahead).withDayOfMonth(1); while (first.getDayOfWeek().getValue() % 7 + first.lengthOfMonth() <= 35);
        LocalDate last = first.withDayOfMonth(first.lengthOfMonth());
        // The day count from today to that month's last day becomes eventOn's offset.
        ScheduleDayListTest.eventOn((int) ChronoUnit.DAYS.between(LocalDate.now(), last), "月末盘点", 600);
        MainActivity main = Screens.openMain(user);
        HomeFragmentActivity month = open(HomeFragmentActivity.class, tap(main.findViewById(R.id.activity_item_button3)));
        // One tm_right tap per month ahead. Each tap is preceded by Screens.pass(600) and followed
        // by Screens.replied() before the next one.
        for (int i = 0; i < ahead; i++) {
            Screens.pass(600);
            month.findViewById(R.id.tm_right).performClick(); // 下个月
            Screens.replied();
        }
        // the last day is in the sixth row (56dp high, Sunday first), in its weekday's column: tapped there on the window
        View decor = Screens.layout(month), grid = Screens.shown(decor, R.id.calendarView).get(0);
        int[] at = at(grid);
        // x is the centre of the weekday's column. y is 28dp, half a 56dp row, above the grid's
        // bottom. For example, a grid at x 0 and 700 wide with a Tuesday last day gives 100 × 2.5
        // = 250.
        float x = at[0] + grid.getWidth() / 7f * (last.getDayOfWeek().getValue() % 7 + 0.5f), y = at[1] + grid.getHeight() - 28 * grid.getResources().getDisplayMetrics().density;
        // A down/up pair at the same point, dispatched on the decor view, reaches the calendar as
        // a real tap would, rather than through a performClick on one cell.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> !Screens.withText(Screens.layout(month), "月末盘点").isEmpty());
        assertTrue(Screens.withText(Screens.layout(month), "月末盘点").get(0).isShown());
    }

    @Test
    public void monthFragmentTakesATapOnTodayWithAnEvent() throws Exception {
        Screens.freshDevice();
        TestBackend.login("13800001412");
        ScheduleDayListTest.eventOn(0, "月历今日", 600);
        // setup drives the host through create, start and resume before the fragment is added.
        HomeFragmentActivity host = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get(); // a calendar screen hosts it
        HomeChildMonthFragment month = new HomeChildMonthFragment();
        // commitNow adds the fragment synchronously, so requireView below has a view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, month).commitNow();
        month.setUserVisibleHint(true);
        LocalDate today = LocalDate.now();
        String day = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        // Today's key in yyyy.MM.dd form must appear in getList_select_day before the grid is
        // tapped.
        waitFor(() -> month.getList_select_day() != null && month.getList_select_day().contains(day));
        // today's cell: the grid starts on the Sunday on or before the 1st, under a row of week-day names
        LinearLayout grid = month.requireView().findViewById(R.id.tm_home_child_month_calendar_view);
        // Cell index = Sunday-first offset of the 1st + day − 1. For example, a 1st on Wednesday
        // (3) and today the 15th give 17.
        int cell = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + today.getDayOfMonth() - 1;
        // Child 0 of the grid is the weekday-name row, hence 1 + cell / 7. Cell 17 is row 3,
        // column 3.
        Intent details = tap(((ViewGroup) grid.getChildAt(1 + cell / 7)).getChildAt(cell % 7));
        assertEquals(LookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the same date with its dots removed, i.e. yyyyMMdd.
        assertEquals(day.replace(".", ""), details.getStringExtra("LookingDetailsActivityTime"));
    }

    /**
     * Returns the view's window coordinates as {x, y}. The tests compare these, never raw offsets,
     * so views in different parents line up on one scale.
     */
    private static int[] at(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at;
    }

    private static JsonObject services() {
        // Posts an empty query to the 8090 service and returns its data object, whose per-service
        // flags are read as "0"/"1" strings.
        return AsUser.post(8090, "judge/queryuserallservicefunction", "{}").getAsJsonObject("data");
    }

    /** The history offer among the dialogs shown (MainActivity may have shown the activity notice too). */
    private static Dialog offer() {
        // Only a dialog that is still showing and contains the purchase question counts. Until one
        // appears this returns null, which the waitFor above polls on.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && !Screens.withText(d.getWindow().getDecorView(), "您未购买历史服务，是否购买？").isEmpty()) return d;
        return null;
    }

    /** The drafts screen, opened from 我的, of a new user with two drafts 草稿一 and 草稿二. */
    private static DraftActivity twoDrafts(String phone) throws Exception {
        // Each caller passes its own phone, so the two drafts are the only ones on a fresh
        // account.
        Screens.freshDevice();
        UserInfo user = TestBackend.login(phone);
        for (String name : new String[] {"草稿一", "草稿二"})
            AsUser.post(8080, "event/addEvent", "{\"eventName\":\"" + name + "\",\"startTime\":600,\"endTime\":660,\"type\":1,\"year\":2030,\"month\":1,\"day\":2,\"backlogList\":[],\"draft\":\"1\"}");
        MainActivity main = mine(user);
        // The 我的 card opens the drafts screen, and the wait for 草稿二 ensures both rows have loaded.
        DraftActivity drafts = open(DraftActivity.class, tap(main.findViewById(R.id.tm_new_mine_fragment_card)));
        waitFor(() -> shows(drafts, "草稿二"));
        return drafts;
    }

    @Test
    public void draftOpensOnTheEditScreenAndIsDeleted() throws Exception {
        DraftActivity drafts = twoDrafts("13800001404");
        // Delete and select-all must stay hidden until 编辑 is pressed.
        assertFalse("删除/全选 only after 编辑", drafts.findViewById(R.id.tm_draft_delete).isShown() || drafts.findViewById(R.id.tm_draft_checkall_layout).isShown());
        // tm_draft_bg must be as tall as the whole row, so a tap anywhere on the row lands on it.
        assertEquals("the tap area spans the row, its name on it", item(drafts, "草稿一").getHeight(), item(drafts, "草稿一").findViewById(R.id.tm_draft_bg).getHeight());
        // Tapping a draft opens the add-event screen carrying that draft as the _SingleEvent
        // extra.
        Intent edit = tap(item(drafts, "草稿一").findViewById(R.id.tm_draft_bg));
        assertEquals(AddEventNewActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("草稿一", ((SingleEvent) edit.getSerializableExtra("_SingleEvent")).getEventName());

        // title_right_button1 switches to edit mode, which reveals delete and select-all.
        drafts.findViewById(R.id.title_right_button1).performClick();
        assertTrue(drafts.findViewById(R.id.tm_draft_delete).isShown() && drafts.findViewById(R.id.tm_draft_checkall_layout).isShown());
        // In edit mode a tap on the row selects 草稿二, so the delete below removes only that draft.
        item(drafts, "草稿二").findViewById(R.id.tm_draft_bg).performClick();
        drafts.findViewById(R.id.tm_draft_delete).performClick();
        waitFor(() -> "删除草稿成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The server's draft list confirms the deletion, not just the screen: one draft is left,
        // 草稿一.
        JsonArray left = AsUser.post(8080, "event/getdraftlist", "{}").getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals("草稿一", left.get(0).getAsJsonObject().get("eventname").getAsString());
    }

    @Test
    public void clearingTheDraftSearchListsEveryDraftAgain() throws Exception {
        DraftActivity drafts = twoDrafts("13800001419");
        EditText search = drafts.findViewById(R.id.tm_activity_draft_text);
        // Typing 一 filters the list to 草稿一.
        search.setText("一");
        waitFor(() -> !shows(drafts, "草稿二"));
        assertTrue("searched", shows(drafts, "草稿一") && !shows(drafts, "草稿二"));
        // Clearing the box must bring back every draft, not keep the last filter.
        search.setText("");
        waitFor(() -> shows(drafts, "草稿二"));
        assertTrue("every draft listed again", shows(drafts, "草稿一") && shows(drafts, "草稿二"));
    }

    @Test
    public void doneAndPlannedListsKeepTheirEventsApart() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800001405");
        AddEventNewActivityTest.addEvent("周报");
        AddEventNewActivityTest.addEvent("面试");
        // dayList gives the main screen on its day list, from which row picks 面试's swipe row.
        MainActivity main = ScheduleDayListTest.dayList(user, "面试");
        // The isok action on 面试 marks it done early, which the toast below confirms.
        row(main, "面试").findViewById(R.id.item_homechild_day_layout_BGASwipeItemLayout_isok).performClick();
        waitFor(() -> "事件已提前完成".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.home_fragment_layout4).performClick();
        assertTrue("我的", mineShown(main));
        // The done list must show 面试 with today's yyyy-MM-dd date and must not show the still-open
        // 周报.
        MyEventActivity done = open(MyEventActivity.class, tap(main.findViewById(R.id.tm_mine_layout1_isok)));
        waitFor(() -> shows(done, "面试"));
        assertFalse(shows(done, "周报"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) item(done, "面试").findViewById(R.id.tm_isok_text1)).getText().toString());
        // A done item opens the event detail screen.
        Intent detail = tap(item(done, "面试"));
        assertEquals(NewEventDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The planned list is the reverse: it shows 周报 and leaves out the finished 面试.
        MyEventActivity planned = open(MyEventActivity.class, tap(main.findViewById(R.id.tm_mine_layout1_yiguihua)));
        waitFor(() -> shows(planned, "周报"));
        assertFalse(shows(planned, "面试"));
    }

    @Test
    public void myWeekMarksTodayThenTheTappedDay() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800001410");
        ScheduleDayListTest.eventOn(0, "晨读", 480);
        MainActivity main = mine(user);
        NewMyWeekActivity week = open(NewMyWeekActivity.class, tap(main.findViewById(R.id.tm_new_mine_fragment_layout4)));
        waitFor(() -> shows(week, "晨读"));
        // text_default55 is the marked day's colour. It moves from today's cell to the tapped one,
        // and today loses it.
        int marked = week.getResources().getColor(R.color.text_default55);
        TextView today = week.findViewById(R.id.tm_item_new_week_title8), third = week.findViewById(R.id.tm_item_new_week_title3);
        assertEquals("today marked", marked, today.getCurrentTextColor());
        // The third day cell is tapped while today is cell 8.
        week.findViewById(R.id.tm_item_new_week_layout3).performClick();
        assertEquals("the tapped day marked", marked, third.getCurrentTextColor());
        assertFalse(today.getCurrentTextColor() == marked);
    }

    @Test
    public void myWeekWithoutEventsTakesADayTap() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800001411");
        MainActivity main = mine(user);
        NewMyWeekActivity week = open(NewMyWeekActivity.class, tap(main.findViewById(R.id.tm_new_mine_fragment_layout4)));
        week.findViewById(R.id.tm_item_new_week_layout3).performClick(); // no event this week, so no days came
        // The tap must leave the screen open even though no days were loaded.
        assertFalse(week.isFinishing());
    }

    @Test
    public void myWeekListsTheDaysAndAReminderShowsItsTime() throws Exception {
        Screens.freshDevice();
        UserInfo user = TestBackend.login("13800001406");
        ScheduleDayListTest.eventOn(0, "读书会", 900);
        // Yesterday 600 and today 480 and 900 are seeded out of order, so the screen must sort
        // them.
        ScheduleDayListTest.eventOn(0, "瑜伽", 480);
        ScheduleDayListTest.eventOn(-1, "复盘", 600);
        ScheduleDayListTest.eventOn(-8, "上周例会", 600); // the day before the first one the screen shows
        // One month back falls outside the shown days, like 上周例会.
        ScheduleDayListTest.eventOn((int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().minusMonths(1)), "上月例会", 600);
        MainActivity main = mine(user);
        NewMyWeekActivity week = open(NewMyWeekActivity.class, tap(main.findViewById(R.id.tm_new_mine_fragment_layout4)));
        waitFor(() -> shows(week, "读书会"));
        assertFalse(shows(week, "上周例会") || shows(week, "上月例会"));
        // The nine cells run from seven days ago to tomorrow, so a −8 event is never listed.
        TextView today = week.findViewById(R.id.tm_item_new_week_title8); // the eighth of nine day cells, with its event dot
        assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), today.getText().toString());
        assertTrue(today.getParent() == week.findViewById(R.id.tm_item_new_week_layout8) && week.findViewById(R.id.tm_item_new_week_title_view8).getVisibility() == View.VISIBLE);
        // Rows are ordered by date, then by start time: yesterday's 复盘, then 瑜伽 at 480, then 读书会
        // at 900.
        assertTrue("by date and start time", item(week, "复盘").getTop() < item(week, "瑜伽").getTop() && item(week, "瑜伽").getTop() < item(week, "读书会").getTop());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus 1 indexes 日一二三四五六. For example,
        // Wednesday (4) gives 星期三.
        String weekday = "星期" + "日一二三四五六".charAt(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1);
        assertTrue(shows(week, weekday));

        // The reminder's start is sent as epoch seconds, parsed in the device's default time zone.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2031-03-04 09:05").getTime() / 1000;
        String id = AsUser.post(8080, "event/addEventRemind", "{\"type\":1,\"remindName\":\"缴费\",\"content\":\"电费\",\"startDate\":" + at + "}")
                .getAsJsonObject("data").get("id").getAsString();
        // The reminder screen is built directly with extras _activity "1" and the new reminder's
        // id, so it loads that reminder.
        TiXingActivity view = Robolectric.buildActivity(TiXingActivity.class, new Intent(APP, TiXingActivity.class)
                .putExtra("_activity", "1").putExtra("_activity_id", id)).setup().get();
        TextView time = view.findViewById(R.id.tm_add_tixing_dialog_time);
        waitFor(() -> time.getText().length() > 0);
        // The loaded time is rendered as year年month月day日 HH时mm分, with single-digit month and day
        // unpadded.
        assertEquals("2031年3月4日 09时05分", time.getText().toString());
    }
}
