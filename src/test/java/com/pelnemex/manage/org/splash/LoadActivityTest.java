/*
 * Exercises the launch flow and nearby start screens. Most tests reset the device with
 * Screens.freshDevice, start the backend through TestBackend and grant storage permission before
 * building LoadActivity. They then wait on the main looper for the expected dialog: the privacy
 * consent when the update check answers or fails, and an update offer when the installed version
 * name is below the seeded release. The other tests build the download progress dialog and read a
 * private field by reflection, back out of WelcomeBackActivity before its delay ends, and click
 * the skip button of a WelcomeFragment hosted in a plain FragmentActivity.
 */
package com.pelnemex.manage.org.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.circle.view.dialog.NewDownLoadProgressDialog;
import com.pelnemex.manage.org.dialog.YinSiDialog;
import com.pelnemex.manage.org.loading.LeafLoadingView;
import com.pelnemex.manage.org.login.MainLoginActivity;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.splash.fragment.WelcomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.BackendServer;

/** The start: launcher → update check against the backend stand-in (the seeded latest release) → privacy consent → login screen, or the update offer for an older build; the download dialog's leaf bar set up; the welcome-back screen left during its wait opens nothing; the guide's skip leaves the guide screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    @Test
    public void freshStartReachesLoginAfterConsent() throws Exception {
        Screens.freshDevice();
        TestBackend.start();
        // storage granted as by a user who allowed it (grantor's own request screen needs the old support appcompat)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
        Dialog consent = null;
        // Up to 100 rounds of 50 ms allow about five seconds; each round idles the main looper so
        // that posted callbacks run, then reads the newest dialog.
        for (int i = 0; i < 100 && !(consent instanceof YinSiDialog); i++) { // the update check answers on another thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            consent = ShadowDialog.getLatestDialog();
        }
        assertNotNull("privacy consent shown on first open", consent);
        consent.findViewById(R.id.tm_dialog_yinsi_layout_ok).performClick();
        // After consent, the splash screen's first-run button starts the next screen, which is
        // read back from the application's started intents.
        splash.findViewById(R.id.tm_first_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        // Building MainLoginActivity from that intent checks that the login screen can be created
        // from it.
        Robolectric.buildActivity(MainLoginActivity.class, next).setup();
    }

    @Test
    public void startGoesOnWhenTheUpdateCheckFails() throws Exception {
        Screens.freshDevice();
        BackendServer.stop(); // no network at launch
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            Robolectric.buildActivity(LoadActivity.class).setup();
            // The consent must still come up once the failed check is handled.
            assertTrue("privacy consent shown", Screens.until(() -> ShadowDialog.getLatestDialog() instanceof YinSiDialog));
        } finally {
            // The backend is restarted in finally, so later tests find it running even when the
            // assertion fails.
            TestBackend.start();
        }
    }

    @Test
    public void downloadDialogSetsUpItsLeafBar() throws Exception {
        NewDownLoadProgressDialog progress = new NewDownLoadProgressDialog(Robolectric.buildActivity(Activity.class).setup().get());
        progress.show();
        Field amplitude = LeafLoadingView.class.getDeclaredField("middleAmplitude"); // no getter: only the drawn leaves show it
        amplitude.setAccessible(true);
        // The leaf view inside the dialog must have been given an amplitude of 15.
        assertEquals(15, amplitude.getInt(progress.findViewById(R.id.leaf_loading)));
    }

    @Test
    public void olderBuildIsOfferedTheLatestRelease() throws Exception {
        Screens.freshDevice();
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the installed version name at 0.9, the seeded release counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9"; // the seed's release is 1.0
        Robolectric.buildActivity(LoadActivity.class).setup();
        // This wait's result is not asserted; the checks below fail if no dialog appeared.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertFalse(offer instanceof YinSiDialog);
        // Exactly one view in the dialog must carry the update question text.
        assertEquals(1, Screens.withText(offer.getWindow().getDecorView(), "发现新版本，是否更新？").size());
    }

    @Test
    public void welcomeBackLeftDuringItsWaitOpensNothing() throws Exception {
        ActivityController<WelcomeBackActivity> welcome = Robolectric.buildActivity(WelcomeBackActivity.class).setup();
        welcome.get().onBackPressed(); // within its three seconds
        // The screen is destroyed before its delay ends; Screens.pass then moves 3.5 seconds on,
        // past the three-second wait, so a start still pending would show up below.
        welcome.pause().stop().destroy();
        Screens.pass(3500);
        // Null means no activity was started after the screen went away.
        assertNull("main UI not opened", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void guideSkipLeavesTheGuideScreen() {
        FragmentActivity guide = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WelcomeFragment page = new WelcomeFragment();
        // commitNow attaches the fragment at once, so getView is non-null on the next line.
        guide.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.getView().findViewById(R.id.skip_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the guide called finish when it started the main screen.
        assertTrue("Back from the main screen does not return to the guide", guide.isFinishing());
    }
}
