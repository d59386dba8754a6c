/*
 * Shows a titled screen with two tabs of verification messages held in a ViewPager, with one
 * VerifyFragment per tab, built with index 0 or 1. The tab headers and the pager stay in step both
 * ways: tapping a header highlights it and moves the pager, and swiping fires onPageSelected,
 * which applies the same highlight.
 */
package com.pelnemex.manage.org.group

import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat

import kotlinx.android.synthetic.main.tm_group_verify_message.*

class VerifyMessageActivity : BaseActivity(), View.OnClickListener {

    // Inflates the layout whose synthetic view references initView and the listeners use, so it
    // has to run before them.
    override fun setRootView() {
        setContentView(R.layout.tm_group_verify_message)
    }

    // Left empty because this screen loads nothing itself and reads nothing from the Intent.
    override fun getData() {
    }

    override fun initDefaultData(intent: Intent?) {
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("验证消息")

        val fragmentManager = supportFragmentManager
        tm_fragment_society_viewPager.adapter = PagerAdapter(fragmentManager)
        tm_fragment_society_viewPager.addOnPageChangeListener(PageChangeListener())
        tm_society_friend_layout.setOnClickListener(this)
        tm_society_group_layout.setOnClickListener(this)
    }

    // Serves a fixed two pages, one for each header.
    inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            // Position 0 builds VerifyFragment(0), and any other position builds
            // VerifyFragment(1). Because getCount returns 2, that other position can only be 1.
            return if (position == 0) VerifyFragment(0) else VerifyFragment(1)
        }
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Restyles the headers after a swipe: position 0 highlights the friend header and dims the
         * group header, and any other position does the reverse. This matches the styling that
         * onClick applies.
         */
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                tm_society_img_friend.setImageResource(R.mipmap.tm_society_title_bg)
                tm_society_title_friend.setTextColor(Color.parseColor("#0c6bd2"))
                tm_society_img_group.setImageResource(R.mipmap.tm_society_title_bg_white)
                tm_society_title_group.setTextColor(Color.parseColor("#7d7d7d"))
            } else {
                tm_society_img_friend.setImageResource(R.mipmap.tm_society_title_bg_white)
                tm_society_title_friend.setTextColor(Color.parseColor("#7d7d7d"))
                tm_society_img_group.setImageResource(R.mipmap.tm_society_title_bg)
                tm_society_title_group.setTextColor(Color.parseColor("#0c6bd2"))
            }
        }
    }


    // Restyles the tapped header and switches the pager. When the page actually changes,
    // setCurrentItem also triggers onPageSelected, which reapplies the same styling. Clicks on any
    // other view do nothing.
    override fun onClick(v: View) {
        if (v == tm_society_friend_layout) {
            tm_society_img_friend.setImageResource(R.mipmap.tm_society_title_bg)
            tm_society_title_friend.setTextColor(Color.parseColor("#0c6bd2"))
            tm_society_img_group.setImageResource(R.mipmap.tm_society_title_bg_white)
            tm_society_title_group.setTextColor(Color.parseColor("#7d7d7d"))
            tm_fragment_society_viewPager.setCurrentItem(0)
        } else if (v == tm_society_group_layout) {
            tm_society_img_friend.setImageResource(R.mipmap.tm_society_title_bg_white)
            tm_society_title_friend.setTextColor(Color.parseColor("#7d7d7d"))
            tm_society_img_group.setImageResource(R.mipmap.tm_society_title_bg)
            tm_society_title_group.setTextColor(Color.parseColor("#0c6bd2"))
            tm_fragment_society_viewPager.setCurrentItem(1)
        }
    }
}
