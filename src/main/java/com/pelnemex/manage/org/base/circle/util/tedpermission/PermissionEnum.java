package com.pelnemex.manage.org.base.circle.util.tedpermission;

import android.Manifest;

/**
 * The runtime permissions the app asks for, with the text shown to the user.
 */
public enum PermissionEnum {
    CAMERA(Manifest.permission.CAMERA, "相机(拍照、扫码)"),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储(选择图片、文件)"),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入存储(保存图片、文件)"),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, "大致位置(附近门店、天气)"),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "精确位置(定位、导航)"),
    CALL_PHONE(Manifest.permission.CALL_PHONE, "拨打电话(联系门店、好友)");

    private final String manifestPermission;
    private final String permissionDesc;

    PermissionEnum(String manifestPermission, String permissionDesc) {
        this.manifestPermission = manifestPermission;
        this.permissionDesc = permissionDesc;
    }

    public String getPermissionDesc() {
        return permissionDesc;
    }

    /**
     * The entry for a manifest name such as android.permission.CAMERA; null for one the app does not use.
     */
    public static PermissionEnum fromManifestPermission(String permission) {
        for (PermissionEnum value : values()) {
            if (value.manifestPermission.equals(permission)) {
                return value;
            }
        }
        return null;
    }
}
