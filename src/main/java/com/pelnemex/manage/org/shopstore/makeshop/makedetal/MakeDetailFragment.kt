/*
 * A fragment shell that gives BaseFragment its layout and leaves every visibility, setup and
 * teardown hook empty.
 */
package com.pelnemex.manage.org.shopstore.makeshop.makedetal

import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.fragment.BaseFragment

class MakeDetailFragment : BaseFragment(R.layout.tm_home_fragment) {
    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun onFirstUserVisible() {
    }

    override fun DetoryViewAndThing() {
    }

    override fun firstInitViews(view: View?) {
    }
}
