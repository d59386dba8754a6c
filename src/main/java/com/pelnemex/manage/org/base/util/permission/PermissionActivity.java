package com.pelnemex.manage.org.base.util.permission;

import com.pelnemex.manage.org.base.activity.BaseActivity;

/**
 * Base of the list screens. Permissions are asked through BaseActivity.checkPermission.
 */
public abstract class PermissionActivity extends BaseActivity {
}
