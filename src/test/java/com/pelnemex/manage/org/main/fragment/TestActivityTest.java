package com.pelnemex.manage.org.main.fragment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.widget.ImageView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QR test screen opens, and its create button draws a code. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Test
    public void opensAndDrawsACode() {
        TestBackend.login("13800001320");
        // granted as by a user who allowed them (grantor's own request screen needs the old support appcompat)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        screen.findViewById(R.id.create_null_qRcode).performClick();
        assertNotNull(((ImageView) screen.findViewById(R.id.qRcode_img)).getDrawable());
    }
}
