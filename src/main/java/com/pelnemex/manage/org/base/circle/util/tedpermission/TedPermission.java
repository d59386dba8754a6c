/*
 * Runs one permission request through a builder: the setters store the listener, denied message
 * and manifest names, and check picks the path. If nothing is missing, onPermissionGranted runs at
 * once; otherwise a FragmentActivity gets a headless RequestFragment that holds this object and
 * asks the system, and any other context goes straight to the denied path. Both the first check
 * and the answer use deniedOf, which reads the current grant state rather than the system's result
 * arrays.
 */
package com.pelnemex.manage.org.base.circle.util.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Asks for runtime permissions and reports the outcome to a PermissionListener. When some are
 * refused, the denied message is shown with a way to the app's settings, and the listener hears
 * of the refusal once that dialog closes.
 */
public class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private String deniedMessage;
    /**
     * Empty until setPermissions is called, so check with no names reports granted.
     */
    private String[] permissions = new String[0];

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * setPermissionListener must be called first, since every path calls the listener.
     */
    public void check() {
        ArrayList<String> denied = deniedOf(permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            // The fragment holds this object in a plain field, not in its arguments, so a fragment
            // recreated by the system has it null.
            fragment.request = this;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "TedPermission").commitAllowingStateLoss();
        } else {
            // Without a FragmentActivity there is no fragment to receive an answer, so nothing is
            // requested and the missing permissions are reported at once.
            onDenied(denied);
        }
    }

    private ArrayList<String> deniedOf(String[] names) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : names) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void onDenied(final ArrayList<String> denied) {
        // With no message set, the listener is told at once and no dialog is shown.
        if (TextUtils.isEmpty(deniedMessage)) {
            listener.onPermissionDenied(denied);
            return;
        }
        // The dismiss listener runs when the dialog closes by either button or by back, so the
        // refusal is reported only after the settings screen may have been opened.
        new AlertDialog.Builder(context)
                .setMessage(deniedMessage)
                .setNegativeButton("关闭", null)
                .setPositiveButton("设置", (dialog, which) -> context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setOnDismissListener(dialog -> listener.onPermissionDenied(denied))
                .show();
    }

    /**
     * Headless fragment that receives the system's answer.
     */
    public static class RequestFragment extends Fragment {
        TedPermission request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated without its request removes itself instead of asking.
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                // Only the permissions still missing are requested, with request code 1.
                requestPermissions(request.deniedOf(request.permissions).toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself before reporting, and the grant state is rechecked with
            // deniedOf, so requestCode and grantResults go unused.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            ArrayList<String> denied = request.deniedOf(request.permissions);
            if (denied.isEmpty()) {
                request.listener.onPermissionGranted();
            } else {
                request.onDenied(denied);
            }
        }
    }
}
