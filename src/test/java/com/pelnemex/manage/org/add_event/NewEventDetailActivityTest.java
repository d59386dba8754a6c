package com.pelnemex.manage.org.add_event;

import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.add_event.detail.NewEventDetailActivity;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A3: an event tapped in the day list opens "查看事件" with its details, and deleting it there removes it. */
@RunWith(RobolectricTestRunner.class)
public class NewEventDetailActivityTest {
    @Test
    public void viewThenDeleteEventFromDayList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = TestBackend.login("13800000123");
        AddEventNewActivityTest.addEvent("看牙");
        while (shadowOf(app).getNextStartedActivity() != null) { /* drop earlier starts */ }

        MainActivity main = Screens.openMain(user);
        main.findViewById(R.id.home_fragment_layout2).performClick();
        waitFor(() -> !Screens.withText(Screens.layout(main), "看牙").isEmpty());
        View name = Screens.withText(Screens.layout(main), "看牙").get(0);
        View row = name;
        while (row.findViewById(R.id.item_homechild_day_layout_cont) == null) row = (View) row.getParent();
        row.findViewById(R.id.item_homechild_day_layout_cont).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NewEventDetailActivity.class.getName(), next[0].getComponent().getClassName());

        NewEventDetailActivity detail = Robolectric.buildActivity(NewEventDetailActivity.class, next[0]).setup().get();
        TextView shownName = detail.findViewById(R.id.tm_new_event_detail_layout_first_name);
        waitFor(() -> "看牙".equals(shownName.getText().toString()));
        assertEquals("看牙", shownName.getText().toString());
        assertEquals("会议室", ((TextView) detail.findViewById(R.id.tm_new_event_detail_layout_first_place)).getText().toString());

        detail.findViewById(R.id.tm_new_event_detail_layout_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_double_right).performClick();
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals(10003, shadowOf(detail).getResultCode());
        assertEquals(0, AsUser.post(8090, "userinfo/myweek", "{}").getAsJsonArray("data").size());
    }
}
