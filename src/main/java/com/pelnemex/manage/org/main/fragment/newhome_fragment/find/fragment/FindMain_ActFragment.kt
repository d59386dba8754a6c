/*
 * Fragment tied to the tm_find_main_act_layout layout; every lifecycle and view hook inherited
 * from BaseFragment is overridden with an empty body.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.find.fragment

import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.fragment.BaseFragment

class FindMain_ActFragment: BaseFragment(R.layout.tm_find_main_act_layout){


    override fun onFirstUserVisible() {
    }
    override fun onUserVisible() {
    }
    override fun onUserInvisible() {
    }
    override fun firstInitViews(view: View?) {
    }
    override fun DetoryViewAndThing()
    {

    }
}
