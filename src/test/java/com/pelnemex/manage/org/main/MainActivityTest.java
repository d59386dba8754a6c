/*
 * Logs a user in on the test backend, opens the main screen and taps five bottom buttons in turn.
 * For each button it checks that the pager moved to the paired index and that the adapter's
 * fragment at that index is added and has a view.
 */
package com.pelnemex.manage.org.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main shell of a logged-in user; each bottom button brings up its page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void bottomButtonsShowTheirPages() throws Exception {
        UserInfo user = TestBackend.login("13800000111");
        MainActivity main = Screens.openMain(user);
        CustomViewPager pager = main.findViewById(R.id.activity_main_view_pager);
        // Pairs of button id and expected pager index; index 0 is never tapped, and the order
        // starts from layout2, not layout1.
        int[][] buttonPage = {{R.id.home_fragment_layout2, 1}, {R.id.home_fragment_layout5, 2},
                {R.id.home_fragment_layout3, 3}, {R.id.home_fragment_layout4, 4}, {R.id.home_fragment_layout1, 5}};
        for (int[] bp : buttonPage) {
            main.findViewById(bp[0]).performClick();
            Fragment page = main.getViewPagerAdapter().getItem(bp[1]);
            // Waits on the index and the page's view together, so the assertions below read a
            // settled state.
            Screens.until(() -> pager.getCurrentItem() == bp[1] && page.getView() != null);
            assertEquals(bp[1], pager.getCurrentItem());
            assertTrue(page.getClass().getSimpleName() + " shown", page.isAdded() && page.getView() != null);
        }
        assertNull("no login screen: the user stays logged in", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
