package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the old support-v4 class (com.android.support is not on the class path) that the
 * served grantor 2.5 library calls at run time; it answers through AndroidX's PermissionChecker.
 */
public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = androidx.core.content.PermissionChecker.PERMISSION_GRANTED;

    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}
