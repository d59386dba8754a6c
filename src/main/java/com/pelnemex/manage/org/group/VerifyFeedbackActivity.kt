/*
 * Shows group verification feedback as two tabs, friend and group, over a ViewPager whose two
 * pages are VerifyFragment instances built with types 2 and 3. initView gives the pager its
 * adapter and a page-change listener, and makes both tab headers click through onClick. A tab
 * click restyles both headers and moves the pager. A swipe reaches only PageChangeListener, which
 * repeats the same restyling, so the styling in onClick and onPageSelected must be changed
 * together.
 */
package com.pelnemex.manage.org.group

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat

        /**
         * Desc: The activity of group Verification Feedback
         */
class VerifyFeedbackActivity : BaseActivity(),View.OnClickListener {
    /**
     * Only the two header layouts registered in initView are handled; any other view matches
     * neither branch and nothing changes. Views are looked up by id on every click rather than
     * kept in fields.
     */
    override fun onClick(v: View) {

        // The selected header gets tm_society_title_bg and #0c6bd2 and the other gets the white
        // image and #7d7d7d.
        if(v == findViewById<RelativeLayout>(R.id.tm_society_friend_layout)) {//friend
            findViewById<ImageView>(R.id.tm_society_img_friend).setImageResource(R.mipmap.tm_society_title_bg)
            findViewById<TextView>(R.id.tm_society_title_friend).setTextColor(Color.parseColor("#0c6bd2"))
            findViewById<ImageView>(R.id.tm_society_img_group).setImageResource(R.mipmap.tm_society_title_bg_white)
            findViewById<TextView>(R.id.tm_society_title_group).setTextColor(Color.parseColor("#7d7d7d"))
            // If the pager is not already on page 0, this also fires onPageSelected, which applies
            // the same styling a second time.
            findViewById<ViewPager>(R.id.tm_fragment_society_viewPager).setCurrentItem(0)
        }


        else if(v == findViewById<RelativeLayout>(R.id.tm_society_group_layout)){//group_layout
            findViewById<ImageView>(R.id.tm_society_img_friend).setImageResource(R.mipmap.tm_society_title_bg_white)
            findViewById<TextView>(R.id.tm_society_title_friend).setTextColor(Color.parseColor("#7d7d7d"))
            findViewById<ImageView>(R.id.tm_society_img_group).setImageResource(R.mipmap.tm_society_title_bg)
            findViewById<TextView>(R.id.tm_society_title_group).setTextColor(Color.parseColor("#0c6bd2"))
            // Moves to the group page, which holds VerifyFragment(3).
            findViewById<ViewPager>(R.id.tm_fragment_society_viewPager).setCurrentItem(1)
        }

    }

    override fun setRootView() {
        setContentView(R.layout.tm_group_verify_feedback)
    }

    /**
     * Every view here is found by id, so the layout from setRootView must already be set.
     */
    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("验证反馈")

        val manager = supportFragmentManager

        // No header styling is applied here, so the headers look as the layout defines them until
        // the first click or page change.
        findViewById<ViewPager>(R.id.tm_fragment_society_viewPager).adapter = (PagerAdapter(manager))

        findViewById<ViewPager>(R.id.tm_fragment_society_viewPager).addOnPageChangeListener(PageChangeListener())

        findViewById<RelativeLayout>(R.id.tm_society_friend_layout).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.tm_society_group_layout).setOnClickListener(this)

    }

    /**
     * Nothing is loaded here; each page fetches its own list.
     */
    override fun getData() {
    }

    override fun initDefaultData(data: Intent?) {
    }

    /**
     * Always two pages. Position 0 builds VerifyFragment(2) and any other position builds
     * VerifyFragment(3), so position 1 loads from group/applyrfmsglist.
     */
    inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            return if(position == 0){
                VerifyFragment(2)
            }else{
                VerifyFragment(3)
            }
        }
    }

    /**
     * Of the three callbacks, only onPageSelected does anything.
     */
    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // Position 0 highlights friend and every other position highlights group.
            // setCurrentItem is not called because the pager has already moved.
            if(position == 0) {//friend
                findViewById<ImageView>(R.id.tm_society_img_friend).setImageResource(R.mipmap.tm_society_title_bg)
                findViewById<TextView>(R.id.tm_society_title_friend).setTextColor(Color.parseColor("#0c6bd2"))
                findViewById<ImageView>(R.id.tm_society_img_group).setImageResource(R.mipmap.tm_society_title_bg_white)
                findViewById<TextView>(R.id.tm_society_title_group).setTextColor(Color.parseColor("#7d7d7d"))
            }else{//group
                findViewById<ImageView>(R.id.tm_society_img_friend).setImageResource(R.mipmap.tm_society_title_bg_white)
                findViewById<TextView>(R.id.tm_society_title_friend).setTextColor(Color.parseColor("#7d7d7d"))
                findViewById<ImageView>(R.id.tm_society_img_group).setImageResource(R.mipmap.tm_society_title_bg)
                findViewById<TextView>(R.id.tm_society_title_group).setTextColor(Color.parseColor("#0c6bd2"))
            }
        }



        override fun onPageScrollStateChanged(state: Int) {

        }
    }
}
