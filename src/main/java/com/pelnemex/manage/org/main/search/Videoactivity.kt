/*
 * Subclasses BaseActivity, overriding its four hooks for layout, view setup, data loading and
 * reading the launching Intent.
 */
package com.pelnemex.manage.org.main.search

import android.content.Intent

import com.pelnemex.manage.org.base.activity.BaseActivity

class Videoactivity:BaseActivity(){
    override fun setRootView() {
        TODO("not implemented")
    }

    override fun initView() {
        TODO("not implemented")
    }

    override fun getData() {
        TODO("not implemented")
    }

    override fun initDefaultData(intent: Intent?) {
        TODO("not implemented")
    }

}
