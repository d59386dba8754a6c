/*
 * Builds a tabbed ViewPager home screen whose pages depend on the store sign and account level
 * read from the hosting MainActivity. On first visibility, setThisView checks login and creates
 * the four child fragments. It calls setFragmentNum to pick which pages and tabs to show, then
 * wires swipe and tab-click handling. setFragmentNum fills mFragments and three parallel view
 * lists (_view, _textView, _textLayout) in the same order, so index i names the same page
 * everywhere. Both tab clicks and swipes go through setCurrent and setTitleView, so the
 * highlighted tab follows the shown page.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.fragment.home_fragment.administer.Home_Administer_Fragment
import com.pelnemex.manage.org.main.fragment.home_fragment.enterprise.Home_Enterprise_fragment
import com.pelnemex.manage.org.main.fragment.home_fragment.executive.Home_Executive_Fragment
import com.pelnemex.manage.org.main.fragment.home_fragment.foundation.Home_Foundation_Fragment

import kotlinx.android.synthetic.main.tm_home_fragment_store_layout.*

/*
*主页 总主页
 */
class HomeFragment_Main : BaseFragment(R.layout.tm_home_fragment_store_layout), View.OnClickListener {


    // Page fragments are created only in setThisView when storeSign is "1"; otherwise they stay
    // null and no pages are added.
    var _fragment1: Home_Foundation_Fragment? = null

    //  第二个fragment
    var _fragment2: Home_Administer_Fragment? = null

    //第三个fragment
    var _fragment3: Home_Executive_Fragment? = null

    //第四个fragment
    var _fragment4: Home_Enterprise_fragment? = null

    //适配器
    var _pagerAdapter: MyPagerAdapters? = null

    var isfirst: Boolean? = false
    // Pages in tab order; MyPagerAdapters reads this list directly, so a position in it is a pager
    // position.
    var mFragments: ArrayList<Fragment> = ArrayList<Fragment>()

    // Underline views parallel to mFragments: entry i is the indicator of page i. setFragmentNum
    // clears and refills this list, along with _textView and _textLayout.
    var _view: ArrayList<View>? = ArrayList<View>()
    var _textView: ArrayList<TextView>? = ArrayList<TextView>()
    var _textLayout: ArrayList<LinearLayout>? = ArrayList<LinearLayout>()

    // Index of the selected page, starting at 0. onClick updates it, and setThisView uses it for
    // the initial selection.
    var selectCurrent: Int? = 0


    /*界面首次可见*/
    override fun onFirstUserVisible() {
        setThisView()
    }

    override fun DetoryViewAndThing() {
    }

    fun setThisView() {
        // When checkLoginOnly returns false, nothing here runs: the pager gets no adapter and the
        // tabs get no click listeners.
        if (checkLoginOnly()) {
            view?.findViewById<ImageView>(R.id.tm_home_fragment_main_layout_images)?.setOnClickListener(this)

            //设置权限

            when ((activity as MainActivity)._ShopStoreModel?.storeSign) {
                "1" -> {
                    _fragment1 = Home_Foundation_Fragment()
                    _fragment2 = Home_Administer_Fragment()
                    _fragment3 = Home_Executive_Fragment()
                    _fragment4 = Home_Enterprise_fragment()

                    // Cleared so that a repeated setup does not append the same pages twice.
                    mFragments.clear()

                    // Level "0" gives 2 pages, "1" gives 3 and "2" gives 4. Any other level skips
                    // setFragmentNum, so no adapter is set and the tab lists stay as they were.
                    when ((activity as MainActivity)._ShopStoreModel?.account?.level) {
                        "0" -> {
                            setFragmentNum(1)
                        }
                        "1" -> {
                            setFragmentNum(2)
                        }
                        "2" -> {
                            setFragmentNum(3)
                        }
                    }
                }
            }
            // Swiping to a page updates the tab highlight through setTitleView.
            tm_home_fragment_store_layout_viewpage?.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    setTitleView(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

            tm_home_fragment_store_layout_title_all?.setVisibility(View.VISIBLE)

            tm_home_fragment_store_layout_title1?.setOnClickListener(this)
            tm_home_fragment_store_layout_title2?.setOnClickListener(this)
            tm_home_fragment_store_layout_title3?.setOnClickListener(this)
            tm_home_fragment_store_layout_title4?.setOnClickListener(this)


            // On the first run selectCurrent is 0, so the first tab is highlighted and the pager
            // starts at page 0.
            setCurrent(selectCurrent!!)

            // Evaluated again here; the else text appears only if this second call returns false.
            if (checkLoginOnly()) {
                view?.findViewById<TextView>(R.id.tm_home_fragment_main_layout_center_text)?.text = "商铺中心"
            } else {
                view?.findViewById<TextView>(R.id.tm_home_fragment_main_layout_center_text)?.text = "智袖"
            }
        }
    }

    // Maps num to a tab set: 1 gives tabs 1 and 4, 2 gives tabs 1, 2 and 4, and any other value
    // gives all four. Unused tabs are set GONE, so the visible row matches the lists.
    fun setFragmentNum(num: Int) {
        when (num) {
            1 -> {
                // The `as Fragment` casts throw if the fields are still null, so this must run
                // after setThisView creates the fragments.
                mFragments.add(_fragment1 as Fragment)
                mFragments.add(_fragment4 as Fragment)

                tm_home_fragment_store_layout_title1?.setVisibility(View.VISIBLE)
                tm_home_fragment_store_layout_title2?.setVisibility(View.GONE)
                tm_home_fragment_store_layout_title3?.setVisibility(View.GONE)
                tm_home_fragment_store_layout_title4?.setVisibility(View.VISIBLE)

                //设置文本的集合
                _view?.clear()
                // Same order as mFragments. For example, with num 1, position 1 is _fragment4
                // together with title4_view, title4_text and title4.
                _view?.add(tm_home_fragment_store_layout_title1_view)
                _view?.add(tm_home_fragment_store_layout_title4_view)

                _textView?.clear()
                _textView?.add(tm_home_fragment_store_layout_title1_text)
                _textView?.add(tm_home_fragment_store_layout_title4_text)

                _textLayout?.clear()
                _textLayout?.add(tm_home_fragment_store_layout_title1)
                _textLayout?.add(tm_home_fragment_store_layout_title4)
            }
            2 -> {
                mFragments.add(_fragment1 as Fragment)
                mFragments.add(_fragment2 as Fragment)
                mFragments.add(_fragment4 as Fragment)

                tm_home_fragment_store_layout_title1?.setVisibility(View.VISIBLE)
                tm_home_fragment_store_layout_title2?.setVisibility(View.VISIBLE)
                tm_home_fragment_store_layout_title3?.setVisibility(View.GONE)
                tm_home_fragment_store_layout_title4?.setVisibility(View.VISIBLE)

                //设置文本的集合
                _view?.clear()
                _view?.add(tm_home_fragment_store_layout_title1_view)
                _view?.add(tm_home_fragment_store_layout_title2_view)
                _view?.add(tm_home_fragment_store_layout_title4_view)

                _textView?.clear()
                _textView?.add(tm_home_fragment_store_layout_title1_text)
                _textView?.add(tm_home_fragment_store_layout_title2_text)
                _textView?.add(tm_home_fragment_store_layout_title4_text)

                _textLayout?.clear()
                _textLayout?.add(tm_home_fragment_store_layout_title1)
                _textLayout?.add(tm_home_fragment_store_layout_title2)
                _textLayout?.add(tm_home_fragment_store_layout_title4)
            }
            else -> {
                mFragments.add(_fragment1 as Fragment)
                mFragments.add(_fragment2 as Fragment)
                mFragments.add(_fragment3 as Fragment)
                mFragments.add(_fragment4 as Fragment)

                tm_home_fragment_store_layout_title1?.setVisibility(View.VISIBLE)
                tm_home_fragment_store_layout_title2?.setVisibility(View.VISIBLE)
                tm_home_fragment_store_layout_title3?.setVisibility(View.VISIBLE)
                tm_home_fragment_store_layout_title4?.setVisibility(View.VISIBLE)

                //设置文本的集合
                _view?.clear()
                _view?.add(tm_home_fragment_store_layout_title1_view)
                _view?.add(tm_home_fragment_store_layout_title2_view)
                _view?.add(tm_home_fragment_store_layout_title3_view)
                _view?.add(tm_home_fragment_store_layout_title4_view)

                _textView?.clear()
                _textView?.add(tm_home_fragment_store_layout_title1_text)
                _textView?.add(tm_home_fragment_store_layout_title2_text)
                _textView?.add(tm_home_fragment_store_layout_title3_text)
                _textView?.add(tm_home_fragment_store_layout_title4_text)

                _textLayout?.clear()
                _textLayout?.add(tm_home_fragment_store_layout_title1)
                _textLayout?.add(tm_home_fragment_store_layout_title2)
                _textLayout?.add(tm_home_fragment_store_layout_title3)
                _textLayout?.add(tm_home_fragment_store_layout_title4)
            }
        }
        // Keeps one page on each side of the current page alive.
        tm_home_fragment_store_layout_viewpage?.setOffscreenPageLimit(1)

        // A new adapter on childFragmentManager, since the pages are nested inside this fragment;
        // it is built after mFragments is filled.
        _pagerAdapter = MyPagerAdapters(childFragmentManager)
        tm_home_fragment_store_layout_viewpage?.adapter = _pagerAdapter
    }


    /*
   * 设置view
   */
    fun setTitleView(postion: Int) {


        // Iterates over _view, indexing _textView at the same position; setFragmentNum fills both
        // to equal length. Example with three tabs and position 2: the third underline
        // (title4_view) gets text_default34 and its text becomes 17sp bold, while the other two
        // get white and 15sp normal.
        for (i in 0 until _view!!.size) {
            if (i == postion) {

                _view?.get(i)?.setBackgroundColor(activity!!.resources.getColor(R.color.text_default34))
                _textView?.get(i)?.setTextSize(17f)
                _textView?.get(i)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

            } else {

                _view?.get(i)?.setBackgroundColor(activity!!.resources.getColor(R.color.white))
                _textView?.get(i)?.setTextSize(15f)
                _textView?.get(i)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

            }
        }
    }

    /*viewpager适配器*/

    inner class MyPagerAdapters(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Returns no titles; the tab labels are separate TextViews in the layout.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }


        /**
         * position indexes mFragments directly.
         */
        override fun getItem(position: Int): Fragment {

            if (mFragments.size == 0) {
                return null!!
            } else {
                return mFragments.get(position)
            }

        }

        /**
         * After setFragmentNum this is 2, 3 or 4.
         */
        override fun getCount(): Int {
            return mFragments.size
        }


    }


    override fun firstInitViews(view: View?) {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }


    /*viewpager的跳转方法*/
    fun setCurrent(int: Int) {
        // Highlights the tab first, then moves the pager. If the page changes, onPageSelected
        // calls setTitleView again for the same index.
        setTitleView(int)
        tm_home_fragment_store_layout_viewpage?.setCurrentItem(int)
    }

    override fun onClick(v: View?) {
        if (v == tm_home_fragment_store_layout_title1) {
            // Title1 is first in every layout, so its index is always 0.
            selectCurrent = 0
            setCurrent(selectCurrent!!)
        } else if (v == tm_home_fragment_store_layout_title2) {
            // Title2 is index 1 whenever it is visible, with three or four pages. Title3 is index
            // 2 and appears only in the four-page layout.
            selectCurrent = 1
            setCurrent(selectCurrent!!)
        } else if (v == tm_home_fragment_store_layout_title3) {
            selectCurrent = 2
            setCurrent(selectCurrent!!)
        } else if (v == tm_home_fragment_store_layout_title4) {
            // Title4's position varies: 1 with two pages, 2 with three and 3 with four, so its
            // index is looked up in _textLayout instead of fixed.
            selectCurrent = _textLayout!!.indexOf(tm_home_fragment_store_layout_title4)
            setCurrent(selectCurrent!!)
        } else if (v == view?.findViewById<ImageView>(R.id.tm_home_fragment_main_layout_images) && checkLogin()) {
            //点击左边侧滑
            (activity as MainActivity).openLeft();
        }
    }

}
