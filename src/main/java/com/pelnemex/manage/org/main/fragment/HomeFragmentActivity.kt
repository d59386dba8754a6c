/*
 * Hosts a week calendar page and a month calendar page in one pager, and opens on the page picked
 * by the launching intent. initDefaultData stores the selectType extra, and initView reads it to
 * choose between page 0 (week, "周日记") and page 1 (month, "月历"). initView builds both fragments
 * into mFragments, which the inner adapter then serves by position.
 */
package com.pelnemex.manage.org.main.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.NewHomeChildMonthFragment
import com.pelnemex.manage.org.main.fragment.home_child.homechild_week.HomeChildWeekFragment
import com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager

/**
 * Describe  首页主类 控制周日历 view 和月日历view 切换
 *
 */
class HomeFragmentActivity : BaseActivity(), View.OnClickListener {

    /**
     * Backing list for MyPagerAdapter; its order fixes the page indexes, week at 0 and month at 1.
     */
    private val mFragments = ArrayList<Fragment>()
    var _homeChildWeekFragment: HomeChildWeekFragment? = null
    var _homeChildMonthFragment: NewHomeChildMonthFragment? = null

    /**
     * Starts as "0", but initDefaultData replaces it with the intent extra, so a missing extra
     * leaves null and initView takes the month branch.
     */
    var selectType: String? = "0"

    override fun setRootView() {
        setContentView(R.layout.tm_home_fragment)
    }

    override fun initDefaultData(intent: Intent?) {
//        select_type 0：周  1：月
        selectType = intent?.getStringExtra("selectType")
    }

    override fun initView() {

        initTitleView()

        _homeChildWeekFragment = HomeChildWeekFragment()
        _homeChildMonthFragment = NewHomeChildMonthFragment()
        // Both fragments must be in the list before the adapter is attached, since getCount and
        // getItem read it directly.
        mFragments.add(_homeChildWeekFragment as Fragment)
        mFragments.add(_homeChildMonthFragment as Fragment)

        //        创建适配器
        findViewById<CustomViewPager>(R.id.home_fragment_view_pager)?.run {
            // A limit of 2 keeps pages up to two away attached, which covers both pages here, so
            // switching does not rebuild either fragment.
            setOffscreenPageLimit(2)
        }
        findViewById<CustomViewPager>(R.id.home_fragment_view_pager)?.run {
            setScanScroll(false)
        }
        findViewById<CustomViewPager>(R.id.home_fragment_view_pager)?.run {
            adapter = MyPagerAdapter(supportFragmentManager)
        }
        if (selectType == "0") {
            findViewById<CustomViewPager>(R.id.home_fragment_view_pager)?.run {
                setCurrentItem(0)
            }
            titleLayout.setDefault("周日记")
        } else {
            findViewById<CustomViewPager>(R.id.home_fragment_view_pager)?.run {
                setCurrentItem(1)
            }
            titleLayout.setDefault("月历")
        }


    }

    override fun onClick(v: View?) {
    }


    override fun getData() {

    }

    //    适配器
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        //        获取要显示的fragment
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        //        要显示的fragment的条数
        override fun getCount(): Int {
            return mFragments.size
        }

        //        获取指定的页面的标题
        override fun getPageTitle(position: Int): CharSequence? {
            // No page titles are supplied for either page.
            return null
        }

    }
}
