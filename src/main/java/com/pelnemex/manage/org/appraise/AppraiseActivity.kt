/*
 * Shows a two-tab screen whose pages, a StoreFragment and a ShopFragment, sit in a ViewPager under
 * a tappable header. Header taps and swipes both write the chosen index into _select_type and then
 * call setBack. setBack restyles the two header labels and indicator bars and moves the pager to
 * that index, so the header and pager are kept in step through that one field. Until setViewPage
 * runs, the fragment fields are null and onResume skips the reload.
 */
package com.pelnemex.manage.org.appraise

import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.fragment_shop.ShopFragment
import com.pelnemex.manage.org.appraise.fragment_store.StoreFragment
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.main.util.StatusBarUtils

class AppraiseActivity : BaseActivity(), View.OnClickListener {
    var  _viewPagerAdapter: MyPagerAdapter? = null//设置ViewPagerAdapter

    var mFragments: ArrayList<Fragment> =  arrayListOf()//存放Fragment的集合

    var _fragment1: StoreFragment?= null
    var _fragment2: ShopFragment?= null
    /**
     * Index of the selected tab: 0 is the store page, and setBack and onResume treat any other
     * value, or null, as the shop page.
     */
    var _select_type: Int? = 0

    override fun setRootView() {
        setContentView(R.layout.tm_appraise_activity_layout)
    }

    override fun initView() {
        StatusBarUtils.with(this)
            .setDrawerLayoutContentId(false, R.id.tm_appraise_activity_layout_all)
            .setColor(resources.getColor(R.color.white))
            .init()

        findViewById<LinearLayout>(R.id.tm_appraise_activity_layout_top_store)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_appraise_activity_layout_top_shop)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_appraise_activity_layout_back)?.setOnClickListener(this)
        // Styles the header for the starting index 0, so the store tab looks selected from the
        // start.
        setBack()
    }

    override fun initDefaultData(intent: Intent?) {
    }

    override fun getData() {
        setViewPage()
    }

    fun setViewPage(){
        // Clearing first means a repeated call replaces the pages instead of appending more, so
        // the list always holds exactly two entries.
        mFragments.clear()

        _fragment1 = StoreFragment()//店铺
        _fragment2 = ShopFragment()//商品

        // List order sets each page's index: store at 0 and shop at 1, which match the values the
        // header taps write into _select_type.
        mFragments.add(_fragment1 as Fragment)
        mFragments.add(_fragment2 as Fragment)

        // With a limit of 1 and only two pages, the page beside the one shown is kept alive, so
        // both fragments stay created while switching.
        findViewById<ViewPager>(R.id.tm_appraise_activity_layout_viewpage)?.offscreenPageLimit = 1

        _viewPagerAdapter = MyPagerAdapter(manager)
        findViewById<ViewPager>(R.id.tm_appraise_activity_layout_viewpage)?.adapter = _viewPagerAdapter

        findViewById<ViewPager>(R.id.tm_appraise_activity_layout_viewpage)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // A swipe records the new index and restyles the header to match the page the user
            // dragged to.
            override fun onPageSelected(position: Int) {
                _select_type = position
                setBack()
            }

        })

    }


    /**
     * Serves pages straight from mFragments by index, so the page count and order follow that
     * list.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            if(mFragments.size == 0){
                return null!!
            }
            return mFragments.get(position)
        }

        override fun getCount(): Int {
            return  mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

    }

    override fun onClick(v: View) {
        // Compares the clicked view with each header view looked up by id; the back arrow closes
        // the screen.
        when(v){
            findViewById<LinearLayout>(R.id.tm_appraise_activity_layout_top_store) -> {
               _select_type = 0
               setBack()
            }
            findViewById<LinearLayout>(R.id.tm_appraise_activity_layout_top_shop) -> {
                _select_type = 1
                setBack()
            }
            findViewById<ImageView>(R.id.tm_appraise_activity_layout_back) -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On returning to the screen, calls getHttpData through the _fragment1 of the current
        // tab's fragment, choosing the shop fragment for any index other than 0.
        if(_select_type == null || _select_type != 0){
            _fragment2?._fragment1?.getHttpData()
        }else{
            _fragment1?._fragment1?.getHttpData()
        }
    }

    fun setBack(){
        // For a non-zero index, the shop label is bold and the store label normal, both at 18sp,
        // the shop indicator takes text_default114 and the store one turns white. Index 0 reverses
        // this, with the shop label at 17sp.
        if(_select_type == null || _select_type != 0){
            findViewById<TextView>(R.id.tm_appraise_activity_layout_top_store_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP,18F)
            findViewById<TextView>(R.id.tm_appraise_activity_layout_top_store_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            findViewById<TextView>(R.id.tm_appraise_activity_layout_top_shop_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP,18F)
            findViewById<TextView>(R.id.tm_appraise_activity_layout_top_shop_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            findViewById<View>(R.id.tm_appraise_activity_layout_top_store_view)?.setBackgroundResource(R.color.white)
            findViewById<View>(R.id.tm_appraise_activity_layout_top_shop_view)?.setBackgroundResource(R.color.text_default114)
        }else{
            findViewById<TextView>(R.id.tm_appraise_activity_layout_top_store_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP,18F)
            findViewById<TextView>(R.id.tm_appraise_activity_layout_top_store_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            findViewById<TextView>(R.id.tm_appraise_activity_layout_top_shop_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP,17F)
            findViewById<TextView>(R.id.tm_appraise_activity_layout_top_shop_text)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            findViewById<View>(R.id.tm_appraise_activity_layout_top_store_view)?.setBackgroundResource(R.color.text_default114)
            findViewById<View>(R.id.tm_appraise_activity_layout_top_shop_view)?.setBackgroundResource(R.color.white)
        }
        // Moving the pager here is what lets a header tap change the page, so _select_type must
        // not be null at this point.
        findViewById<ViewPager>(R.id.tm_appraise_activity_layout_viewpage)?.setCurrentItem(_select_type!!)
    }

}
