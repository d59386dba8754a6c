/*
 * Holds package names for three map apps, plus a private helper that reports whether a given
 * package is among the device's installed packages.
 */
package com.pelnemex.manage.org.location

import android.content.Context
import android.content.pm.PackageManager

val PN_GAODE_MAP = "com.autonavi.minimap"
val PN_BAIDU_MAP = "com.baidu.BaiduMap"
val PN_TENCENT_MAP = "com.tencent.map"

/**
 * Returns false for a null or empty name or an empty package list. Otherwise it scans the list for
 * an exact name match.
 */
private fun checkAppInstalled(context: Context, pkgName: String?): Boolean {
    if (pkgName == null || pkgName.isEmpty()) {
        return false
    }

    val packageManager: PackageManager = context.getPackageManager()
    val info = packageManager.getInstalledPackages(0)
    if (info == null || info.isEmpty())
        return false
    for (i in info.indices) {
        if (pkgName == info[i].packageName) {
            return true
        }
    }
    return false
}
