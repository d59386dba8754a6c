package com.pelnemex.manage.org.faceverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Real-name check: name + ID number, then the WeBank face check (its stand-in answers "fail" by default). */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyDemoActivityTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Before
    public void catchLog() {
        ShadowLog.stream = new PrintStream(log, true);
    }

    @After
    public void releaseLog() {
        ShadowLog.stream = null;
    }

    /** The face SDK was logged in to, as the screen logs it. */
    private boolean faceCheckStarted() {
        return log.toString().contains("FaceVerifyDemoActivity: onLoginSuccess");
    }

    @Test
    public void failedFaceCheckLeavesUserUnverified() throws Exception {
        UserInfo me = TestBackend.login("13800006401");
        FaceVerifyDemoActivity screen = Robolectric.buildActivity(FaceVerifyDemoActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_name)).setText("王小明");
        ((TextView) screen.findViewById(R.id.et_idNo)).setText("11010519491231002X");
        screen.findViewById(R.id.faceVerifyMid).performClick();

        assertTrue("face check started", AsUser.waitFor(this::faceCheckStarted));
        AsUser.settle();
        assertFalse("screen stays open", screen.isFinishing());
        assertEquals("0", AsUser.post(me, 8090, "judge/IndexRealUserInfo", "{\"userId\":\"" + me.getId() + "\"}")
                .getAsJsonObject("data").get("realStatus").getAsString());
    }

    @Test
    public void wrongIdNumberIsRefused() throws Exception {
        TestBackend.login("13800006402");
        FaceVerifyDemoActivity screen = Robolectric.buildActivity(FaceVerifyDemoActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_name)).setText("王小明");
        ((TextView) screen.findViewById(R.id.et_idNo)).setText("110105194912310021");
        screen.findViewById(R.id.faceVerifyMid).performClick();
        assertEquals("用户证件号错误", ShadowToast.getTextOfLatestToast());
        AsUser.settle();
        assertFalse(faceCheckStarted());
    }
}
