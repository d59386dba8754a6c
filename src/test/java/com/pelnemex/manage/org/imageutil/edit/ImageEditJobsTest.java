/*
 * Tests the picture editor and its choosers under Robolectric. The ImageMoreEditValue singleton
 * carries the chosen paths and the edit models between the editor, the crop screen and the
 * chooser, so editorWith resets it and seeds the choice before opening the editor. The Pictures
 * provider, registered under the media store authority, answers the choosers' queries from a
 * static path list whose order is the row order. That list is static and outlives a test unless it
 * is cleared, which is why most tests clear it in finally.
 */
package com.pelnemex.manage.org.imageutil.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.circle.util.CcFileUtil;
import com.pelnemex.manage.org.imagepicker.activity.ImagePickerChooseActivity;
import com.pelnemex.manage.org.imageutil.edit.model.EditModel;
import com.pelnemex.manage.org.imageutil.edit.util.ImageCropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A chosen picture turned and cropped on the edit screens comes back to the caller; the editor's add cell opens the chooser, whose picks come back; the picker's chooser lists the media store's pictures; past 100 pictures the grid keeps the newest 100 it was bound with while the scan goes on. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditJobsTest {
    /**
     * Files made here are deleted after each test; newFile creates an empty file, which is enough
     * wherever only the path matters.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void turnedAndCroppedPictureComesBack() throws Exception {
        TestBackend.login("13800001315");
        File picture = dir.newFile("a.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 2x2 bitmap is written as PNG so the rotate and crop steps have pixels to
            // decode; the other tests use empty files.
            Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // what the chooser's grid tap and 选择 leave behind (the picker lists pictures from the media store)
        ImageEditMainActivity edit = editorWith(picture.getPath());
        ImageMoreEditValue value = ImageMoreEditValue.getInstance();

        edit.phototurn.performClick();
        // A single turn tap leaves the first picture's rotation at 90.
        assertTrue("turned", Screens.until(() -> value.selectEditModelListEditAche.get(0).rote == 90));
        edit.photocropper.performClick();
        // The crop tap only records an intent on the editor's shadow; the crop screen is built
        // from it by hand.
        Intent toCrop = shadowOf(edit).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), toCrop.getComponent().getClassName());
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, toCrop).setup().get();
        assertTrue("laid out at the device's size: the crop is drawn from the window", Screens.until(() -> crop.findViewById(com.pelnemex.manage.org.R.id.all_bgCJ).getHeight() > 0));
        crop.findViewById(com.pelnemex.manage.org.R.id.photo_ok1).performClick();
        ShadowActivity cropShadow = shadowOf(crop);
        assertTrue(crop.isFinishing());
        // The crop screen finishes with result code 100, and the same code is passed back to the
        // editor unchanged so it treats the return as a crop result.
        assertEquals(100, cropShadow.getResultCode());
        // receiveResult delivers the crop's result intent to the editor's onActivityResult, as the
        // framework would on return.
        shadowOf(edit).receiveResult(toCrop, 100, cropShadow.getResultIntent());
        assertTrue("cropped", Screens.until(() -> value.selectEditModelListEditAche.get(0).isCut));

        // The title's right button finishes the editor and leaves the edited models in selectList
        // for the caller.
        edit.titleright.performClick();
        assertTrue(edit.isFinishing());
        EditModel back = value.selectList.get(0);
        // The original path is kept, the rotation of 90 and the cut flag come along, and the cut
        // file was actually written.
        assertEquals(picture.getPath(), back.picPath);
        assertEquals(90, back.rote);
        assertTrue(back.isCut);
        assertTrue(new File(back.picCutPath).length() > 0);
    }

    @Test
    public void topMarkMovesToTheSecondPicture() throws Exception {
        TestBackend.login("13800001318");
        ImageEditMainActivity edit = editorWith(dir.newFile("g.png").getPath(), dir.newFile("h.png").getPath());
        ImageMoreEditValue value = ImageMoreEditValue.getInstance();

        // The top mark applies to the picture the gallery has selected, so selecting index 1 first
        // moves the mark to the second picture.
        edit.gallery.setSelection(1);
        edit.photoTop.performClick();
        edit.titleright.performClick();
        assertEquals(1, value.getTop());
        // After the move the first picture no longer carries the top flag.
        assertFalse(value.selectList.get(0).isTop);
    }

    /** The edit screen as the chooser opens it with these pictures chosen: the pictures and the add cell shown. */
    private static ImageEditMainActivity editorWith(String... chosen) throws InterruptedException {
        ImageMoreEditValue value = ImageMoreEditValue.getInstance();
        // The singleton survives between tests, so it is reset before the new pictures are added.
        value.refresh();
        value.selectPathListAche.addAll(Arrays.asList(chosen));
        // The chosen paths are confirmed, and the confirmation must succeed, before the editor
        // opens.
        assertTrue(value.pubToChooseSure());
        // The extras name the chooser class and a return name, as they are when the chooser opens
        // the editor.
        ImageEditMainActivity edit = Robolectric.buildActivity(ImageEditMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageEditMainActivity.class)
                        .putExtra("className", ImageMoreEditChooseActivity.class.getName())
                        .putExtra("returnName", "refreshPhoto")).setup().get();
        Screens.layout(edit);
        // One extra gallery cell beyond the pictures is the add cell, which the tests reach as the
        // last child.
        assertTrue("the pictures and the add cell", Screens.until(() -> edit.gallery.getChildCount() == chosen.length + 1));
        return edit;
    }

    /** The media store's pictures, as the chooser's query reads them (newest first). */
    public static class Pictures extends ContentProvider {
        /**
         * Read again on every query, so changes made before a screen is built show up in it; the
         * first entry is the first row.
         */
        static final List<String> paths = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * The uri, projection, selection and sort are ignored: every query gets one DATA column
         * with the paths in list order.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) c.addRow(new Object[] {path});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void addCellOpensTheChooserAndReturnsThePicks() throws Exception {
        TestBackend.login("13800001316");
        String first = dir.newFile("b.png").getPath(), second = dir.newFile("c.png").getPath();
        // second is added before first, so it is row 0, the newest in the chooser's order.
        Pictures.paths.add(second);
        Pictures.paths.add(first);
        // Registered under MediaStore.AUTHORITY, so the content resolver routes the choosers'
        // media store queries to this provider.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImageEditMainActivity edit = editorWith(first); // one picture chosen before
        ImageMoreEditValue value = ImageMoreEditValue.getInstance();

        // The last gallery cell is the add cell; its image view opens the chooser.
        edit.gallery.getChildAt(edit.gallery.getChildCount() - 1).findViewById(com.pelnemex.manage.org.R.id.imageView).performClick();
        Intent toChoose = shadowOf(edit).getNextStartedActivity();
        ImageMoreEditChooseActivity choose = Robolectric.buildActivity(ImageMoreEditChooseActivity.class, toChoose).setup().get();
        GridView grid = choose.findViewById(com.pelnemex.manage.org.R.id.id_gridView);
        Screens.waitFor(() -> grid.getAdapter() != null);
        Screens.layout(choose);
        grid.getChildAt(0).findViewById(com.pelnemex.manage.org.R.id.id_item_image).performClick(); // the newest: c.png
        choose.findViewById(com.pelnemex.manage.org.R.id.id_bottom_choose).performClick();
        Intent back = shadowOf(choose).getNextStartedActivity();
        assertEquals(ImageEditMainActivity.class.getName(), back.getComponent().getClassName());
        // The earlier picture stays at index 0 and the newly picked one is added after it at index
        // 1.
        assertEquals(first, value.selectEditModelListEditAche.get(0).picPath);
        assertEquals(second, value.selectEditModelListEditAche.get(1).picPath);
    }

    @Test
    public void pickerChooserShowsTheStoresPictures() throws Exception {
        TestBackend.login("13800001319");
        // Cleared first because the add-cell test leaves its two paths in the static list.
        Pictures.paths.clear();
        Pictures.paths.add(dir.newFile("i.png").getPath());
        Pictures.paths.add(dir.newFile("j.png").getPath());
        try {
            Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ImagePickerChooseActivity choose = Robolectric.buildActivity(ImagePickerChooseActivity.class).setup().get();
            GridView grid = choose.findViewById(com.pelnemex.manage.org.R.id.id_gridView);
            assertTrue("the two pictures shown", Screens.until(() -> grid.getAdapter() != null));
            // One grid cell for each of the two rows the provider returns.
            assertEquals(2, grid.getAdapter().getCount());
        } finally {
            Pictures.paths.clear();
        }
    }

    @Test
    public void aCropInTheScratchFolderLeavesTheChooserFilled() throws Exception {
        TestBackend.login("13800001317");
        String first = dir.newFile("d.png").getPath(), second = dir.newFile("e.png").getPath();
        Pictures.paths.clear();
        Pictures.paths.add(new File(CcFileUtil.fileTemporaryDir, "f.png").getPath()); // a crop the editor wrote, left out of the chooser
        Pictures.paths.add(second);
        Pictures.paths.add(first);
        try {
            Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ImageEditMainActivity edit = editorWith(first);

            edit.gallery.getChildAt(edit.gallery.getChildCount() - 1).findViewById(com.pelnemex.manage.org.R.id.imageView).performClick();
            Intent toChoose = shadowOf(edit).getNextStartedActivity();
            ImageMoreEditChooseActivity choose = Robolectric.buildActivity(ImageMoreEditChooseActivity.class, toChoose).setup().get();
            GridView grid = choose.findViewById(com.pelnemex.manage.org.R.id.id_gridView);
            assertTrue("the two pictures shown", Screens.until(() -> grid.getAdapter() != null));
            // Three rows are returned, but the one from the scratch folder is left out, so two
            // remain.
            assertEquals(2, grid.getAdapter().getCount());
        } finally {
            Pictures.paths.clear();
        }
    }

    @Test
    public void pastAHundredPicturesTheGridKeepsTheNewestHundred() throws Exception {
        TestBackend.login("13800007201");
        Pictures.paths.clear();
        // 150 rows, so the scan runs past the 100 pictures the grid is bound with; the paths need
        // not exist, since only counts are checked.
        for (int i = 0; i < 150; i++) Pictures.paths.add("/sdcard/DCIM/p" + i + ".png");
        try {
            Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ImageMoreEditChooseActivity choose = Robolectric.buildActivity(ImageMoreEditChooseActivity.class).setup().get();
            GridView grid = choose.findViewById(com.pelnemex.manage.org.R.id.id_gridView);
            assertTrue("the grid bound", Screens.until(() -> grid.getAdapter() != null)); // and the scan done
            // bound at the 100th picture: the scan's later pictures go to 全部 only, not into the bound list unseen
            assertEquals(100, grid.getAdapter().getCount());
            assertEquals(150, choose.imageFloderAll.getCount());
            assertEquals(150, choose.imageFloderAll.getListPicture().size());
        } finally {
            Pictures.paths.clear();
        }
    }
}
