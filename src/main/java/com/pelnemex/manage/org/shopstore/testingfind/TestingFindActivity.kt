/*
 * Shows a two-tab screen whose pages are TestingFindFragment1 and TestingFindFragment2, hosted in
 * a ViewPager, and loads the store model from Paper storage. Tapping a header tab and swiping to a
 * page both end in setBackGround. That method recolors the tab labels and underlines and moves the
 * pager, so the header and the page stay in step. Tapping the second tab also refreshes that
 * fragment first. Other code reaches the first page through star.
 */
package com.pelnemex.manage.org.shopstore.testingfind

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.testingfind.fragment.TestingFindFragment1
import com.pelnemex.manage.org.shopstore.testingfind.fragment.TestingFindFragment2

import io.paperdb.Paper

/**
 * 废品查验
 */
class TestingFindActivity : BaseActivity(), View.OnClickListener {
    /**
     * These references are kept next to mFragments so the activity can call fragment-specific
     * methods: star goes to the first page and refresh goes to the second.
     */
    var _fragment1: TestingFindFragment1? = null
    var _fragment2: TestingFindFragment2? = null
    /**
     * The list order sets the page index: position 0 is _fragment1 and position 1 is _fragment2.
     * Both setBackGround and getItem depend on this order.
     */
    var mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Filled from Paper storage under the key ShopStoreModel in initDefaultData.
     */
    var _ShopStoreModel: ShopStoreModel? = null

    override fun setRootView() {
        setContentView(R.layout.tm_testing_history_activity_layout)
    }

    override fun initView() {
        //初始化标题头
        initTitleView()
        titleLayout.setDefault("废品查验")
        // Both tab headers share this activity's onClick, which tells them apart by comparing the
        // clicked view with each header.
        findViewById<LinearLayout>(R.id.tm_testing_history_activity_layout_1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_testing_history_activity_layout_2).setOnClickListener(this)

        //list fragment
        _fragment1 = TestingFindFragment1(this)
        _fragment2 = TestingFindFragment2(this)
        mFragments.add(_fragment1!!)
        mFragments.add(_fragment2!!)
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs, so
        // the fragments held in _fragment1 and _fragment2 stay attached.
        findViewById<ViewPager>(R.id.tm_testing_history_activity_viewpager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.tm_testing_history_activity_viewpager).adapter =
            MyPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.tm_testing_history_activity_viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Swiping runs the same highlight logic as a tab tap, so the header always matches
                // the visible page.
                override fun onPageSelected(position: Int) {
                    setBackGround(position)  //初始化位标红
                }
            })
    }

    override fun getData() {}
    /**
     * Hands out the fragments in mFragments by index. Because getCount is the list size, the pager
     * asks only for positions 0 and 1.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(arg0: Int): Fragment {
            return (if (mFragments.size == 0) null else mFragments[arg0])!!
        }

        /**
         * No page titles are returned, because the header row in the layout serves as the tab
         * strip.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    override fun onClick(v: View?) {
        // The clicked view is matched against each header by equality. Any other view falls
        // through and nothing happens.
        when (v) {
            findViewById<LinearLayout>(R.id.tm_testing_history_activity_layout_1) -> setBackGround(
                0
            )
            // The second tab reloads its fragment before switching to it, so each tap refreshes
            // that page even when it is already showing.
            findViewById<LinearLayout>(R.id.tm_testing_history_activity_layout_2) -> {
                if (_fragment2 != null) {
                    _fragment2!!.refresh()
                }
                setBackGround(1)
            }
        }
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel =
            Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    /**
     * Passes the position string to the first page. It does nothing until initView has created
     * _fragment1.
     */
    fun star(postion: String) {
        if (_fragment1 != null) {
            _fragment1!!.star(postion)
        }

    }

    /**
     * Any value other than 0 selects the second tab. The chosen tab gets text_default114 on its
     * label and underline, while the other tab gets text_default34 text and a white underline. The
     * pager then jumps to that page without animation.
     */
    fun setBackGround(_type: Int) {
        if (_type == 0) {
            findViewById<TextView>(R.id.tm_testing_history_activity_layout_1_text).setTextColor(
                resources.getColor(
                    R.color.text_default114
                )
            )
            findViewById<View>(R.id.tm_testing_history_activity_layout_1_view).setBackgroundColor(
                resources.getColor(
                    R.color.text_default114
                )
            )
            findViewById<TextView>(R.id.tm_testing_history_activity_layout_2_text).setTextColor(
                resources.getColor(
                    R.color.text_default34
                )
            )
            findViewById<View>(R.id.tm_testing_history_activity_layout_2_view).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<ViewPager>(R.id.tm_testing_history_activity_viewpager).setCurrentItem(
                0,
                false
            )

        } else {
            findViewById<TextView>(R.id.tm_testing_history_activity_layout_1_text).setTextColor(
                resources.getColor(
                    R.color.text_default34
                )
            )
            findViewById<View>(R.id.tm_testing_history_activity_layout_1_view).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.tm_testing_history_activity_layout_2_text).setTextColor(
                resources.getColor(
                    R.color.text_default114
                )
            )
            findViewById<View>(R.id.tm_testing_history_activity_layout_2_view).setBackgroundColor(
                resources.getColor(
                    R.color.text_default114
                )
            )
            findViewById<ViewPager>(R.id.tm_testing_history_activity_viewpager).setCurrentItem(
                1,
                false
            )

        }
    }
}
