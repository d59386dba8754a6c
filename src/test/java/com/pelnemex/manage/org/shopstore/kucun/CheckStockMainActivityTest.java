/*
 * Robolectric tests of the stock-check screen, each against a fresh store owner whose goods are
 * seeded through StoreBackend before any screen opens. The first test opens the screen from the
 * workbench's first shortcut. It switches the calendar day to move the list between its no-data
 * and batch adapters, then counts one batch down and expects the goods' total to follow. The
 * second test opens the screen directly and checks that recycled rows do not carry another goods'
 * select-all tick. Both tests poll with waitFor and read rows through shown.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import static com.pelnemex.manage.org.shopstore.StoreBackend.shown;
import static com.pelnemex.manage.org.shopstore.StoreBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.shopstore.StoreBackend;
import com.pelnemex.manage.org.shopstore.kucun.adapter.CheckStokeAdapter;
import com.pelnemex.manage.org.shopstore.kucun.adapter.CheckStokeNoDataAdapter;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Warehouse: a stock check from the workbench's "盘点库存" shortcut lists the batches of the day picked, and corrects a batch's count and the goods' stock. */
@RunWith(RobolectricTestRunner.class)
public class CheckStockMainActivityTest {

    /** Taps the day in the calendar's month grid (the month before shown first, when the grid starts after the day). */
    private static void tapDay(CheckStockMainActivity check, LocalDate day) {
        // The calendar must be laid out first, since every touch position below is worked out from
        // the grid's measured width and height.
        CalendarView calendar = check.findViewById(R.id.calendarView);
        Screens.layout(check);
        // The first of the current month. `getDayOfWeek().getValue() % 7` maps Sunday to 0 and
        // Monday–Saturday to 1–6, so subtracting it gives the Sunday that opens the month grid.
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        // Example: if the 1st is a Wednesday (value 3), the grid opens three days earlier. Any day
        // before that Sunday is not in the grid shown, so the previous month is brought in first.
        if (day.isBefore(month.minusDays(month.getDayOfWeek().getValue() % 7))) { // a swipe to the right
            // A press at x 0 and a release at the calendar's full width drag the month to the
            // right.
            calendar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
            calendar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, calendar.getWidth(), 10, 0));
            // The grid's first cell is now worked out from the previous month's first day.
            month = month.minusMonths(1);
        }
        // Index of the day's cell counted from the grid's first Sunday. With the 1st on a
        // Wednesday and the 10th picked, the gap is 12 days, so row 1, column 5.
        long cell = ChronoUnit.DAYS.between(month.minusDays(month.getDayOfWeek().getValue() % 7), day);
        // Takes the second child of the calendar's first child as the month grid that receives the
        // tap.
        View grid = ((ViewGroup) calendar.getChildAt(0)).getChildAt(1);
        // Centre of the cell in a grid of 7 columns and 6 rows. Cell 12 gives x = 5.5 × width / 7
        // and y = 1.5 × height / 6.
        float x = (cell % 7 + 0.5f) * grid.getWidth() / 7, y = (cell / 7 + 0.5f) * grid.getHeight() / 6;
        // A down and an up at the same point make a single tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Checks that recounting batch A2 lowers the goods' total stock from 25 to 23.
     */
    @Test
    public void aCountedBatchCorrectsTheStock() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001502", "盘点店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        // Two batches of the same goods, 20 in A1 and 5 in A2, which the check screen must sum.
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId
                + "\",\"storeReceiveListNewVos\":[{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"20\",\"batchNumber\":\"A1\"}"
                + ",{\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"num\":\"5\",\"batchNumber\":\"A2\"}]}");

        MainActivity main = HomeFragmentMainTest.openWorkbench(owner);
        View page = main.get_HomeFragment_Store().get_fragment1().getView();
        RecyclerView tools = page.findViewById(R.id.tm_shop_store_fragment_third_layout_lists);
        // The shortcuts load asynchronously, so the first row is read only once the adapter holds
        // at least one child.
        assertTrue("shortcuts shown", waitFor(() -> tools.getAdapter() != null && shown(tools).getChildCount() > 0));
        assertEquals("盘点库存", ((TextView) tools.getChildAt(0).findViewById(R.id.tm_shop_store_fragment_third_layout_text_item)).getText().toString());
        tools.getChildAt(0).performClick();
        // The click starts the activity through the application, so the intent is taken from its
        // shadow and built into a running screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CheckStockMainActivity check = Robolectric.buildActivity(CheckStockMainActivity.class, next).setup().get();

        RecyclerView list = check.findViewById(R.id.tm_home_child_month_list);
        // Both batches share one goods name, so the list shows a single goods row.
        assertTrue("goods listed", waitFor(() -> list.getAdapter() != null && shown(list).getChildCount() == 1));
        // 20 + 5 = 25.
        assertEquals("25", ((TextView) list.getChildAt(0).findViewById(R.id.tm_goods_num)).getText().toString());
        // a day picked: nothing came in yesterday; today's batches again
        tapDay(check, LocalDate.now().minusDays(1));
        assertTrue("yesterday's batches: none", waitFor(() -> list.getAdapter() instanceof CheckStokeNoDataAdapter));
        tapDay(check, LocalDate.now());
        // Back on today, the batch adapter returns with the one goods row.
        assertTrue("today's batches", waitFor(() -> list.getAdapter() instanceof CheckStokeAdapter && shown(list).getChildCount() == 1));
        // Each goods row holds its own list of batches, and child 1 is the second batch posted.
        RecyclerView batches = shown(list.getChildAt(0).findViewById(R.id.tm_recycler_view));
        assertEquals("A2", ((TextView) batches.getChildAt(1).findViewById(R.id.tm_pch_num)).getText().toString());

        // Tapping the batch row opens the count dialog.
        batches.getChildAt(1).findViewById(R.id.tm_slide_layout).performClick();
        android.app.Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.tm_dialog_goods_3).performClick();
        count.findViewById(R.id.tm_dialog_goods_finish).performClick();
        // 23 is A1's 20 plus 3 for A2. The total is read from a fresh row because the list is
        // reloaded after the count.
        assertTrue("stock corrected", waitFor(() -> shown(list).getChildCount() == 1
                && "23".equals(((TextView) list.getChildAt(0).findViewById(R.id.tm_goods_num)).getText().toString())));
    }

    /** 批量清空 on a long list, the first goods chosen whole: the goods scrolled to show their own 全选 unticked. */
    @Test
    public void scrolledGoodsShowTheirOwnSelectAll() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800001531", "全选店");
        String storeId = StoreBackend.storeInfo(owner).get("storeId").getAsString();
        StringBuilder goods = new StringBuilder();
        // Twenty goods named 货0–货19, each with one batch P0–P19 of 5 bags. A comma goes before
        // every entry but the first.
        for (int i = 0; i < 20; i++)
            goods.append(i == 0 ? "" : ",").append("{\"goodsName\":\"货").append(i).append("\",\"goodsUnit\":\"袋\",\"num\":\"5\",\"batchNumber\":\"P").append(i).append("\"}");
        StoreBackend.post(owner, 8050, "goods/claimGoodsNew", "{\"storeId\":\"" + storeId + "\",\"storeReceiveListNewVos\":[" + goods + "]}");
        // The screen is built with no launch intent, so the owner's store is remembered for it
        // first.
        StoreBackend.rememberStore(owner);
        CheckStockMainActivity check = Robolectric.buildActivity(CheckStockMainActivity.class).setup().get();
        RecyclerView list = check.findViewById(R.id.tm_home_child_month_list);
        assertTrue("goods listed", waitFor(() -> list.getAdapter() instanceof CheckStokeAdapter && shown(list).getChildCount() > 0));
        // Enters the 批量清空 mode that shows the per-goods select-all icons.
        check.findViewById(R.id.tm_clear_together).performClick();
        shown(list).getChildAt(0).findViewById(R.id.tm_select_this_goods_all_pch).performClick();
        // The name is kept so the ticked goods can be recognised after the scroll.
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tm_goods_name)).getText().toString();
        list.scrollToPosition(19);
        shown(list);
        // Fewer than 20 children means rows were recycled, which is the case where a stale tick
        // could show.
        assertTrue("scrolled", list.getChildCount() < 20);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertTrue("the first goods scrolled off", !first.equals(((TextView) row.findViewById(R.id.tm_goods_name)).getText().toString()));
            // Every row now visible must show tm_service_enable, the unticked icon, rather than
            // the tick from the recycled first row.
            assertEquals(R.mipmap.tm_service_enable, shadowOf(((ImageView) row.findViewById(R.id.tm_select_this_goods_all_pch)).getDrawable()).getCreatedFromResId());
        }
    }
}
