package com.pelnemex.manage.org;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.base.util.ThreadPoolUtils;
import com.pelnemex.manage.org.main.MainActivity;
import com.wildma.pictureselector.PictureSelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import io.paperdb.Paper;

/** Test support: waiting for the stand-in's replies and finding what a screen shows. */
public final class Screens {
    private Screens() {}

    /** A freshly installed app: Paper keeps its books (the stored user, "id") from one test to the next. */
    public static void freshDevice() {
        Paper.book().destroy();
        Paper.book("default").destroy();
    }

    /**
     * The main screen of the logged-in user, as the login screens open it (location allowed by the user), once its
     * opening requests have answered (a late one could undo what the first tap shows).
     */
    public static MainActivity openMain(UserInfo user) throws InterruptedException {
        // grantor's own request screen needs the old support appcompat, so the permission is granted in the host
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("userInfo", user)).setup().get();
        replied();
        return main;
    }

    /**
     * Opens the screen of this class that the app started (other starts skipped), as a device does: the first
     * frame laid out before it resumes (so a pager's pages are), its opening requests answered before a tap.
     */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        if (!until(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        })) throw new AssertionError(type.getSimpleName() + " not opened");
        ActivityController<T> c = Robolectric.buildActivity(type, found[0]).create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        T a = c.resume().get();
        replied();
        return a;
    }

    /** Runs the main looper (its clock too) until done, or about 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        until(done);
    }

    /**
     * Runs the main looper until every request the app has sent on ThreadPoolUtils' pool has answered and its
     * reply has been handled (a reply may send the next request), at most about 10 s. The app answers
     * several requests of one screen in parallel, so a tap waits for all of them, not just the first.
     */
    public static void replied() throws InterruptedException {
        for (int i = 0, quiet = 0; i < 400 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = POOL.getActiveCount() == 0 && POOL.getQueue().isEmpty() ? quiet + 1 : 0;
            if (quiet < 3) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final ThreadPoolExecutor POOL = pool();

    private static ThreadPoolExecutor pool() {
        try {
            Field f = ThreadPoolUtils.class.getDeclaredField("POOL");
            f.setAccessible(true);
            return (ThreadPoolExecutor) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (its clock too) until the condition holds (true) or about 10 s pass (false). The
     * condition is read only once the requests in flight have answered: a late reply may change what it sees.
     */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // also lets the layout frames run
            replied();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Lets ms pass on the main looper (replies, animations). */
    public static void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lays the window out at phone size, so lists bind their rows. */
    public static View layout(Activity a) {
        return laidOut(a.getWindow().getDecorView(), 1920);
    }

    /** Lays the view out at phone width and this height; returns it. */
    public static <V extends View> V laidOut(V v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
        return v;
    }

    /** The shown views with this id, in drawing order (the last is on top). */
    public static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, v -> v.getId() == id && v.isShown(), out);
        return out;
    }

    /** The text views showing exactly this text. */
    public static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), out);
        return out;
    }

    /** The view a tap on the middle of this word (the first in the view given) reaches: the last clickable view drawn there; the word must be shown above the screen's foot. */
    public static View under(View in, String word) {
        android.graphics.Rect r = new android.graphics.Rect();
        View w = withText(in, word).get(0), root = in.getRootView();
        if (!w.isShown() || !w.getGlobalVisibleRect(r) || r.bottom > root.getHeight()) throw new AssertionError(word + " not on screen");
        return tapped(root, r.centerX(), r.centerY());
    }

    private static View tapped(View v, int x, int y) {
        android.graphics.Rect r = new android.graphics.Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = tapped(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        return v.isClickable() ? v : null;
    }

    /** Taps "确定" on the picker on top (the newest dialog) and lets it close. */
    public static void confirmPicker() throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> ok = withText(d.getWindow().getDecorView(), "确定");
        if (!d.isShowing() || ok.isEmpty()) throw new AssertionError("no picker shown");
        ok.get(0).performClick();
        if (!until(() -> !d.isShowing())) throw new AssertionError("picker still shown");
    }

    /** Taps the picture cell and picks this file in the system picker behind PictureSelectActivity, as the user does. */
    public static void pickPicture(Activity screen, int cell, File picture) {
        pickPicture(screen, screen.findViewById(cell), picture);
    }

    /** As above, with the cell itself (one of several in a list or dialog); the picture goes back to screen. */
    public static void pickPicture(Activity screen, View cell, File picture) {
        cell.performClick();
        Intent select = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectActivity.class, select).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(screen).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Picks count pictures, each through the add cell at the end of row (in root, laid out at phone size), and waits
     * for each in pictures: the add slot "0" stays last while fewer than max are picked.
     */
    public static void addPictures(Activity screen, View root, RecyclerView row, List<String> pictures, int count, int max) throws Exception {
        for (int n = 1; n <= count; n++) {
            int picked = n;
            row.scrollToPosition(row.getAdapter().getItemCount() - 1);
            laidOut(root, 1920);
            pickPicture(screen, row.getChildAt(row.getChildCount() - 1).findViewById(R.id.tm_img_1), photo());
            assertTrue("picture " + n, until(() -> pictures.stream().filter(p -> !"0".equals(p)).count() == picked
                    && pictures.size() == Math.min(picked + 1, max) && (picked == max || "0".equals(pictures.get(pictures.size() - 1)))));
            pass(600);
        }
    }

    /** A small plain photo in the app's cache. */
    public static File photo() throws Exception {
        File f = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    public interface Match { boolean test(View v); }

    /** Adds to out the views under v (v too) that match, in drawing order. */
    public static void collect(View v, Match m, List<View> out) {
        if (m.test(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), m, out);
    }
}
