/*
 * Shows three coupon-related tabs in a ViewPager, each backed by a fragment, with a row of three
 * clickable headers above it. Header clicks and page swipes both write the selected index into
 * _type and call setBackGround, which restyles the headers and moves the pager, so the two inputs
 * stay in step. onResume uses the same index to refresh only the visible fragment. A title-bar
 * icon opens NewCouponAddActivity, and a ShopStoreModel is loaded from Paper storage at startup.
 */
package com.pelnemex.manage.org.shopstore.coupon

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
import com.pelnemex.manage.org.shopstore.coupon.fragment.CoupFragment
import com.pelnemex.manage.org.shopstore.coupon.fragment.ShopPayFragment
import com.pelnemex.manage.org.shopstore.coupon.fragment.StorePayFragment
import com.pelnemex.manage.org.shopstore.couponnew.NewCouponAddActivity
import io.paperdb.Paper
import org.jetbrains.anko.startActivity

class CouponMainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Only 0 and 1 get their own branch in setBackGround and onResume; 2 and any other value fall
     * into the third tab's branch.
     */
    var _type = 0// index of the selected tab

    override fun setRootView() {
        setContentView(R.layout.tm_coupon_main_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // Reads whatever was last written under the "ShopStoreModel" key; the field stays null if
        // nothing was stored.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("折扣管理")
        titleLayout.initRightImageView1(R.mipmap.tm_item_coupon_pay_add, View.OnClickListener {
            startActivity<NewCouponAddActivity>()
        })
        // The fragments are added to mFragments in this order, so pager positions 0, 1 and 2 match
        // the _fragment1, _fragment2 and _fragment3 fields and the _type values.
        _fragment1 = StorePayFragment(this)
        _fragment2 = ShopPayFragment(this)
        _fragment3 = CoupFragment(this)
        mFragments.add(_fragment1 as Fragment)
        mFragments.add(_fragment2 as Fragment)
        mFragments.add(_fragment3 as Fragment)
        // A limit of 3 is at least the page count minus one, so no page is torn down when moving
        // between tabs.
        findViewById<ViewPager>(R.id.tm_coupon_main_layout_viewpager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.tm_coupon_main_layout_viewpager).adapter = MyPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.tm_coupon_main_layout_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // setBackGround calls setCurrentItem, which fires this callback only when the page
                // changes. After a header click to tab 2 from tab 0, this runs once with 2, and
                // its own setCurrentItem(2) is then a no-op, so the loop stops.
                _type = position
                setBackGround()
            }

        })
        findViewById<LinearLayout>(R.id.tm_coupon_main_layout_layout1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_coupon_main_layout_layout2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_coupon_main_layout_layout3).setOnClickListener(this)
    }

    var _fragment1: StorePayFragment? = null
    var _fragment2: ShopPayFragment? = null
    var _fragment3: CoupFragment? = null
    /**
     * The adapter reads this list directly, so its size is the page count and its order is the
     * page order.
     */
    var mFragments = ArrayList<Fragment>()

    var _ShopStoreModel: ShopStoreModel? = null

    /**
     * Highlights the header at _type with text_default114 and shows its underline view. It gives
     * the other two headers text_default34 and hides their views. It then jumps the pager to that
     * page without animation.
     */
    fun setBackGround() {
        when (_type) {
            0 -> {
                findViewById<TextView>(R.id.tm_coupon_main_layout_layout1_text).setTextColor(resources.getColor(R.color.text_default114))
                findViewById<TextView>(R.id.tm_coupon_main_layout_layout2_text).setTextColor(resources.getColor(R.color.text_default34))
                findViewById<TextView>(R.id.tm_coupon_main_layout_layout3_text).setTextColor(resources.getColor(R.color.text_default34))
                findViewById<View>(R.id.tm_coupon_main_layout_layout1_view).visibility = View.VISIBLE
                findViewById<View>(R.id.tm_coupon_main_layout_layout2_view).visibility = View.INVISIBLE
                findViewById<View>(R.id.tm_coupon_main_layout_layout3_view).visibility = View.INVISIBLE
                findViewById<ViewPager>(R.id.tm_coupon_main_layout_viewpager).setCurrentItem(0, false)
            }
            1 -> {
                findViewById<TextView>(R.id.tm_coupon_main_layout_layout1_text).setTextColor(resources.getColor(R.color.text_default34))
                findViewById<TextView>(R.id.tm_coupon_main_layout_layout2_text).setTextColor(resources.getColor(R.color.text_default114))
                findViewById<TextView>(R.id.tm_coupon_main_layout_layout3_text).setTextColor(resources.getColor(R.color.text_default34))
                findViewById<View>(R.id.tm_coupon_main_layout_layout1_view).visibility = View.INVISIBLE
                findViewById<View>(R.id.tm_coupon_main_layout_layout2_view).visibility = View.VISIBLE
                findViewById<View>(R.id.tm_coupon_main_layout_layout3_view).visibility = View.INVISIBLE
                findViewById<ViewPager>(R.id.tm_coupon_main_layout_viewpager).setCurrentItem(1, false)
            }
            else -> {
                findViewById<TextView>(R.id.tm_coupon_main_layout_layout1_text).setTextColor(resources.getColor(R.color.text_default34))
                findViewById<TextView>(R.id.tm_coupon_main_layout_layout2_text).setTextColor(resources.getColor(R.color.text_default34))
                findViewById<TextView>(R.id.tm_coupon_main_layout_layout3_text).setTextColor(resources.getColor(R.color.text_default114))
                findViewById<View>(R.id.tm_coupon_main_layout_layout1_view).visibility = View.INVISIBLE
                findViewById<View>(R.id.tm_coupon_main_layout_layout2_view).visibility = View.INVISIBLE
                findViewById<View>(R.id.tm_coupon_main_layout_layout3_view).visibility = View.VISIBLE
                findViewById<ViewPager>(R.id.tm_coupon_main_layout_viewpager).setCurrentItem(2, false)
            }
        }
    }

    override fun getData() {
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            if (mFragments.size == 0) {
                return null!!
            }
            // The position comes from the pager and stays within getCount, which is the list size.
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity against the three header layouts; a click from any
        // other view changes nothing.
        if (v == findViewById<LinearLayout>(R.id.tm_coupon_main_layout_layout1)) {
            _type = 0
            setBackGround()
        } else if (v == findViewById<LinearLayout>(R.id.tm_coupon_main_layout_layout2)) {
            _type = 1
            setBackGround()
        } else if (v == findViewById<LinearLayout>(R.id.tm_coupon_main_layout_layout3)) {
            _type = 2
            setBackGround()
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return to this screen, such as after
        // NewCouponAddActivity closes. Only the fragment for the current _type is refreshed, so
        // the other tabs keep their data until they are shown on a later resume. The safe calls
        // skip the refresh while the fields are still null.
        if (_type == 0) {
            _fragment1?.refresh()
        } else if (_type == 1) {
            _fragment2?.refresh()
        } else {
            _fragment3?.refresh()
        }
    }

}
