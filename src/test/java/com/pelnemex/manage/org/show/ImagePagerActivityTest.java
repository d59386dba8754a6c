/*
 * Checks ImagePagerActivity against real image files. picture writes small solid-colour PNGs into
 * a JUnit temporary folder and returns file URIs. fromScreen yields a CommomUtil tied to a shown
 * activity, and its goHttpImageShow builds the viewer's intent from those URIs, a start index and
 * a download flag. The tests build the viewer from that intent and read the pager's page count,
 * its current item, the position text and the save button's visibility. currentImage finds the
 * ImageView of the page being shown, so the test can wait until a picture is drawn.
 */
package com.pelnemex.manage.org.show;

import static com.pelnemex.manage.org.friend.SocialBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.commom.CommomUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The full-screen viewer shows the given pictures, starting at the tapped one, and pages through them. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so the picture
     * files never outlive a test.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void showsTheGivenPicturesFromTheChosenOne() throws Exception {
        TestBackend.login("13800003161");
        String[] urls = {picture("a.png", Color.RED), picture("b.png", Color.GREEN), picture("c.png", Color.BLUE)};
        // The start index is zero-based: 1 opens the second of three pictures, so the indicator
        // reads 2/3.
        Intent open = fromScreen().goHttpImageShow(urls, 1, true);
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        HackyViewPager pager = viewer.findViewById(R.id.pager);
        TextView indicator = viewer.findViewById(R.id.indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.save).getVisibility());
        // A one-element array lets the lambda hand back the view it found, since a lambda can only
        // capture effectively final locals.
        ImageView[] shown = new ImageView[1];
        assertTrue("picture drawn", waitFor(() -> (shown[0] = currentImage(viewer, pager)) != null && shown[0].getDrawable() != null));

        pager.setCurrentItem(2);
        // This wait's result is not asserted; the indicator check below fails if the page did not
        // change.
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals("3/3", indicator.getText().toString());
    }

    @Test
    public void noSaveButtonWhenDownloadIsOff() throws Exception {
        TestBackend.login("13800003162");
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class,
                fromScreen().goHttpImageShow(new String[]{picture("a.png", Color.RED)}, 0, false)).setup().get();
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.save).getVisibility());
    }

    @Test
    public void opensWithNoPictures() throws Exception {
        TestBackend.login("13800003163");
        // An empty array with start index 0 must still open, with a pager holding no pages.
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, fromScreen().goHttpImageShow(new String[0], 0, true)).setup().get();
        assertEquals(0, ((HackyViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());
    }

    /** CommomUtil as a shown screen leaves it (BaseActivity binds it to itself); its intents start from that screen. */
    private static CommomUtil fromScreen() {
        return CommomUtil.getIns(Robolectric.buildActivity(android.app.Activity.class).setup().get());
    }

    private String picture(String name, int color) throws Exception {
        File f = new File(dir.getRoot(), name);
        // An 8 by 8 bitmap is enough for a decodable PNG; quality 100 has no effect because PNG is
        // lossless.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file URI form lets the viewer load the picture from local disk.
        return "file://" + f.getAbsolutePath();
    }

    private static ImageView currentImage(ImagePagerActivity viewer, HackyViewPager pager) {
        // The pager marks only its current page's fragment as menu-visible, which tells the page
        // on show apart from its off-screen neighbours.
        for (androidx.fragment.app.Fragment f : viewer.getSupportFragmentManager().getFragments())
            if (f instanceof ImageDetailFragment && f.getView() != null && f.isMenuVisible())
                return f.getView().findViewById(R.id.image);
        // Null while no fragment has a view yet, so the caller's poll keeps trying.
        return null;
    }
}
