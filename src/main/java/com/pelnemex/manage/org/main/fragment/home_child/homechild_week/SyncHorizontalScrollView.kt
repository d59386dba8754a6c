/*
 * Mirrors every scroll of this view onto a partner view that was given through setScrollView.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_week

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

/**
 * Horizontal scroll view that scrolls its partner (setScrollView) along with it.
 */
class SyncHorizontalScrollView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    private var mView: View? = null

    fun setScrollView(view: View) {
        mView = view
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Does nothing until setScrollView is called; l and t pass through unchanged, so both
        // views need matching content widths to stay aligned.
        mView?.scrollTo(l, t)
    }
}
