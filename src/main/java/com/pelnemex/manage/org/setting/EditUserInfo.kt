/*
 * Sets up the title bar, titled 修改信息, and the status bar in initView; the other BaseActivity
 * overrides and the onClick handler take no action.
 */
package com.pelnemex.manage.org.setting

import android.content.Intent
import android.view.View
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat

class EditUserInfo : BaseActivity() ,View.OnClickListener{

    override fun setRootView() {
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)

        titleLayout.setDefault("修改信息")
    }

    override fun getData() {

    }

    override fun onClick(v: View?) {
        when(v){

        }
    }

    override fun initDefaultData(intent: Intent?) {
    }
}
