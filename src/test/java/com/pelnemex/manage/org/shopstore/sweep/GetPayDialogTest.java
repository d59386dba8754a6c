/*
 * Shows GetPayDialog over a bare activity, clicks its plus control once and checks that the
 * quantity text reads 1, so the counter starts from zero.
 */
package com.pelnemex.manage.org.shopstore.sweep;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.sweep.dialog.GetPayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay dialog's quantity counter. */
@RunWith(RobolectricTestRunner.class)
public class GetPayDialogTest {

    @Test
    public void plusCountsUpFromZero() {
        GetPayDialog dialog = new GetPayDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        dialog.findViewById(R.id.tm_more).performClick();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tm_num)).getText().toString());
    }
}
