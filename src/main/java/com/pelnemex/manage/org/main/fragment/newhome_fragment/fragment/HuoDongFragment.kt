/*
 * Fragment that says no user posts exist near the current city. firstInitViews() takes the city
 * from MainActivity's aMapLocation. It uses an empty string when there is no location or the host
 * is not a MainActivity.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.fragment

import android.text.Html
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.main.MainActivity

/**
 * Function:活动首页面Fragment
 */
class HuoDongFragment :
    BaseFragment(R.layout.tm_huodong_fragment_layout) {

    var city: String? = null

    override fun onFirstUserVisible() {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }
    override fun firstInitViews(view: View?) {
        city = if ((activity as? MainActivity)?.aMapLocation != null) {
            (activity as? MainActivity)?.aMapLocation!!.city
        } else {
            ""
        }
        // The city sits inside a font tag, so Html.fromHtml shows it in colour, and the br tag
        // breaks the line.
        val firstHtml = "您附近<font color = '#257af1'>${city}</font><br>没有用户发布的动态"
        this.view!!.findViewById<TitleTextView>(R.id.tm_huodong_fragment_layout_text).text = Html.fromHtml(firstHtml)
    }

    override fun DetoryViewAndThing() {

    }
}
