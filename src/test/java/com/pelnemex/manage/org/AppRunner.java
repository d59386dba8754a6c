package com.pelnemex.manage.org;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Starts the app in its host, Robolectric, as Android does: the manifest's launcher activity, with the
 * backend stand-in (stubs/server) running in this JVM. It follows the app as it moves on for
 * -Dseconds (default 15), prints which screen is in front and saves a PNG of each under
 * target/screens/. -Dtaps=id1,id2 taps those views (by resource id name) once they are shown.
 * Run: mvn -q test -Dtest=AppRunner -Dtaps=... (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    private int shot;

    @Test
    public void run() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // storage granted as by a user who allowed it (grantor's own request screen needs the old support appcompat)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Deque<String> taps = new ArrayDeque<>();
        String given = System.getProperty("taps", "");
        if (!given.isEmpty()) taps.addAll(Arrays.asList(given.split(",")));
        Activity front = start(launch);
        Dialog dialog = null;
        long end = System.currentTimeMillis() + 1000L * Long.getLong("seconds", 15);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                front = start(next);
                dialog = null;
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                show(latest.getClass().getName() + " over " + front.getClass().getSimpleName(), latest.getWindow().getDecorView());
            }
            if (!taps.isEmpty()) {
                int id = app.getResources().getIdentifier(taps.peek(), "id", app.getPackageName());
                View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                if (v == null) v = front.findViewById(id);
                if (v != null && v.isShown()) {
                    System.out.println("tap: " + taps.pop());
                    v.performClick();
                }
            }
        }
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity a = c.get();
        show(type.getName(), a.getWindow().getDecorView());
        return a;
    }

    private void show(String name, View root) throws Exception {
        if (root.getWidth() == 0) Screens.laidOut(root, 1920);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name.substring(name.lastIndexOf('.') + 1).replace(' ', '_')));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("front screen: " + name + " (" + png + ")");
    }
}
