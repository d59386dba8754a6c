/*
 * Shows a three-tab screen in which three header rows select among three child fragments held in a
 * ViewPager. A header click and a page swipe both store the chosen index in _select_type and call
 * setBack. setBack restyles the headers, asks the matching child to load data and moves the pager
 * to that page. A click first passes through AspectListener's around advice before the selection
 * code in onClickAroundBody runs. initView needs the fragment's view to exist, so it is run from
 * firstInitViews.
 */
package com.pelnemex.manage.org.appraise.fragment_shop

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.hyb.aspectlibrary.AspectListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.fragment.BaseFragment

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ShopFragment : BaseFragment(R.layout.tm_pingjia_store_fragment_layout), View.OnClickListener {


    var _viewPagerAdapter:MyPagerAdapter?=null
    /**
     * Page order here is the page index (0, 1, 2), and the same values are used for _select_type.
     */
    var mFragments= ArrayList<Fragment>()
    var _fragment1: Shop_FirstFragment?=null
    var _fragment2:Shop_SecondFragment?=null
    var _fragment3:Shop_ThirdFragment?=null
    /**
     * Shared by the click handler and the page listener; setBack treats 0 and 1 as the first two
     * tabs and any other value as the third.
     */
    var _select_type:Int?=0

    override fun firstInitViews(view: View?) {
         initView()
    }



    /**
     * Every view!! here needs the layout already created, otherwise it throws.
     */
    fun initView(){
        view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all1)?.setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all2)?.setOnClickListener(this)
         view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all3)?.setOnClickListener(this)
        // Clearing first means a repeated call swaps in three new pages instead of growing the
        // list to six.
        mFragments.clear()
        _fragment1=Shop_FirstFragment()
        _fragment2=Shop_SecondFragment()
        _fragment3=Shop_ThirdFragment()
        mFragments.add(_fragment1 as Fragment)
        mFragments.add(_fragment2 as Fragment)
        mFragments.add(_fragment3 as Fragment)
        // With a limit of 1 and three pages, all three stay alive while the middle page is shown.
        view!!.findViewById<ViewPager>(R.id.tm_pingjia_store_fragment_layout_viewpage)?.offscreenPageLimit=1
        // childFragmentManager nests the pages inside this fragment's lifecycle.
        _viewPagerAdapter= MyPagerAdapter(childFragmentManager)
        view!!.findViewById<ViewPager>(R.id.tm_pingjia_store_fragment_layout_viewpage)?.adapter=_viewPagerAdapter
        view!!.findViewById<ViewPager>(R.id.tm_pingjia_store_fragment_layout_viewpage)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Setting currentItem in setBack to a different page also fires this callback, so
            // setBack runs twice for that index; the second pass sets the same page, so no further
            // callback follows.
            override fun onPageSelected(position: Int) {
                _select_type=position
                setBack()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }


    /**
     * Builds a join point from the shared static part and wraps this, v and the join point in a
     * closure; the selection code runs only if the advice runs that closure.
     */
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, v)
        // the click body runs through AspectListener's around advice
        AspectListener.aspectOf().onClickListener(ShopFragmentAjcClosure1(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }




    /**
     * All three branches follow one pattern: the selected header gets 16f bold text and a
     * text_default114 bar, and the others get 15f normal text and white bars. For example,
     * _select_type=1 makes text2 bold, colours view2 and calls fragment2.getHttpData.
     */
    fun setBack(){
        var nuTypeface=Typeface.defaultFromStyle(Typeface.NORMAL)
        var boTypeface=Typeface.defaultFromStyle(Typeface.BOLD)
        if(_select_type==0){
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.textSize=16f
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.typeface=boTypeface
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.textSize=15f
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.typeface=nuTypeface
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.textSize=15f
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.typeface=nuTypeface
            view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view1)?.setBackgroundResource(
                R.color.text_default114)
            view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view2)?.setBackgroundResource(
                R.color.white)
            view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view3)?.setBackgroundResource(R.color.white)
            _fragment1?.getHttpData()
            // setSelectView is called only once the first child's view exists.
            if (_fragment1?.view != null) _fragment1?.setSelectView()
        }else if(_select_type==1){
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.textSize=15f
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.typeface=nuTypeface
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.textSize=16f
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.typeface=boTypeface
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.textSize=15f
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.typeface=nuTypeface
            view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view1)?.setBackgroundResource(
                R.color.white)
            view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view2)?.setBackgroundResource(
                R.color.text_default114)
            view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view3)?.setBackgroundResource(R.color.white)
            _fragment2?.getHttpData()
        }else{
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.textSize=15f
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.typeface=nuTypeface
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.textSize=15f
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.typeface=nuTypeface
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.textSize=16f
            view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.typeface=boTypeface
            view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view1)?.setBackgroundResource(
                R.color.white)
            view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view2)?.setBackgroundResource(
                R.color.white)
            view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view3)?.setBackgroundResource(R.color.text_default114)
            _fragment3?.getHttpData()
        }
        // The pager is moved only after the styling and the data request.
        view!!.findViewById<ViewPager>(R.id.tm_pingjia_store_fragment_layout_viewpage)?.currentItem=_select_type!!
    }


    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }


    /**
     * getCount reads mFragments, so the pager has no pages until initView has filled the list;
     * getItem indexes that list directly.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return (if (mFragments.size == 0) {
                null
            } else mFragments[position])!!
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        /**
         * No page titles are given, because the three header rows in the layout act as the tabs.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    override fun DetoryViewAndThing() {
    }

    override fun onFirstUserVisible() {
    }

    companion object {
        /**
         * Created once when the companion initialises and reused for every click's join point.
         */
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("ShopFragment.kt", ShopFragment::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.appraise.fragment_shop.ShopFragment",
                    "android.view.View", "v", "", "void"), 67)
        }

        /** The click handling that AspectListener's advice proceeds to. */
        @JvmStatic
        internal fun onClickAroundBody(fragment: ShopFragment, v: View?, joinPoint: JoinPoint) {
            // Compares the clicked view against each header row; a click on any other view leaves
            // the selection unchanged.
            if(v==fragment.view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all1)){
                fragment._select_type=0
                fragment.setBack()
            }else if(v==fragment.view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all2)){
                fragment._select_type=1
                fragment.setBack()
            }else if(v==fragment.view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all3)){
                fragment._select_type=2
                fragment.setBack()
            }

        }
    }

}
