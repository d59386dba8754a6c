/*
 * Provides static helpers over the application or a given context: network state, display metrics,
 * finding the Activity behind a wrapped context, the soft keyboard, package lookups and external
 * storage state. The keyboard helpers depend on scanForActivity to find the currently focused
 * view.
 */
package com.pelnemex.manage.org.base.circle.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelnemex.manage.org.base.activity.CirCleApplication;

public class CcAppUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CirCleApplication.getIns().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A null context reads the application's metrics.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return (context != null ? context : CirCleApplication.getIns()).getResources().getDisplayMetrics();
    }

    public static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; an application context ends at
        // a non-wrapper base and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void showSoftInput(Context context) {
        Activity activity = scanForActivity(context);
        // With no focused view there is nothing to target, so the call does nothing.
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeSoftInput(Context context) {
        Activity activity = scanForActivity(context);
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only; a package that is not on the device yields false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Yields an empty string if the app's own package lookup fails.
            return "";
        }
    }

    public static boolean checkSD() {
        // True only when external storage is mounted read-write; read-only media gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
