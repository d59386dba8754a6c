/*
 * Shows short, long and centred toasts through the application context, so callers need no
 * activity but must run after CirCleApplication.onCreate.
 */
package com.pelnemex.manage.org.base.circle.app;

import android.view.Gravity;
import android.widget.Toast;

import com.pelnemex.manage.org.base.activity.CirCleApplication;

/**
 * Toasts shown with the application context.
 */
public class CcViewInject {

    public static void toast(String msg) {
        Toast.makeText(CirCleApplication.getIns(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int resId) {
        Toast.makeText(CirCleApplication.getIns(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(String msg) {
        Toast.makeText(CirCleApplication.getIns(), msg, Toast.LENGTH_LONG).show();
    }

    public static void toastCenter(String msg) {
        Toast toast = Toast.makeText(CirCleApplication.getIns(), msg, Toast.LENGTH_SHORT);
        // Centres the toast on screen with no x or y offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
