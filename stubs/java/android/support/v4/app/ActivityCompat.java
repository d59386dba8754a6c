package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the old support-v4 class that the served grantor 2.5 library calls at run time;
 * it asks through AndroidX's ActivityCompat.
 */
public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
