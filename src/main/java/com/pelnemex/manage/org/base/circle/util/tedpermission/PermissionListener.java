/*
 * Receives one of two outcomes of a TedPermission check: all granted, or the list of manifest
 * names still denied.
 */
package com.pelnemex.manage.org.base.circle.util.tedpermission;

import java.util.ArrayList;

public abstract class PermissionListener {

    public abstract void onPermissionGranted();

    public abstract void onPermissionDenied(ArrayList<String> deniedPermissions);
}
