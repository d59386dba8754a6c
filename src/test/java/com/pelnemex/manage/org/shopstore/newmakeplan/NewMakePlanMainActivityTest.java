package com.pelnemex.manage.org.shopstore.newmakeplan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelnemex.manage.org.shopstore.Merchant;
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanFragmentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A16: a make plan of the store shows in the plan screen's first list. */
@RunWith(RobolectricTestRunner.class)
public class NewMakePlanMainActivityTest {
    @Test
    public void storePlanIsListed() throws Exception {
        Merchant m = Merchant.open("13800001601");
        m.post("make/addmakeplan", "{\"userId\":\"" + m.user.getId() + "\",\"storeId\":\"" + m.storeId()
                + "\",\"planName\":\"早班面包\",\"startTime\":1,\"endTime\":2,\"members\":[]}");

        // the pager lays its pages out on the first frame, which on a device comes before onResume's reply
        ActivityController<NewMakePlanMainActivity> c = Robolectric.buildActivity(NewMakePlanMainActivity.class).create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NewMakePlanMainActivity screen = c.resume().get();
        assertTrue("plan listed", Merchant.waitFor(() -> {
            if (screen.get_fragment1() == null || screen.get_fragment1().get_NewMakePlanFragmentModel() == null) return false;
            for (NewMakePlanFragmentModel p : screen.get_fragment1().get_NewMakePlanFragmentModel())
                if ("早班面包".equals(p.getPlanName())) return true;
            return false;
        }));
    }
}
