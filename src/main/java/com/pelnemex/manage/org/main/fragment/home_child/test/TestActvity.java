/*
 * Activity that only inflates the aa_test_activity layout; the initView, initDefaultData and
 * getData hooks from BaseActivity are left empty, so no views are bound and no data is read or
 * loaded.
 */
package com.pelnemex.manage.org.main.fragment.home_child.test;

import android.content.Intent;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;

public class TestActvity extends BaseActivity {
    @Override
    public void setRootView() {
        setContentView(R.layout.aa_test_activity);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    @Override
    public void getData() {

    }
}
