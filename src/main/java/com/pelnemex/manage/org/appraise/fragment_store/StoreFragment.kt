/*
 * Shows three child fragments in a ViewPager under three tappable headers, and keeps the
 * highlighted header in step with the visible page. initView builds the child list and adapter and
 * wires the listeners. Both a header tap (onClick) and a swipe (onPageSelected) write _select_type
 * and then call setBack. setBack restyles the headers, calls getHttpData on the chosen child and
 * moves the pager. A header tap that changes the page runs setBack twice: once from onClick, then
 * again from onPageSelected when setCurrentItem fires it.
 */
package com.pelnemex.manage.org.appraise.fragment_store

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.fragment.BaseFragment

class StoreFragment : BaseFragment(R.layout.tm_pingjia_store_fragment_layout),View.OnClickListener {
    var _viewPagerAdapter: MyPagerAdapter? = null
    /**
     * Holds the same three instances as _fragment1.._fragment3, in page order, and is the list the
     * adapter serves. It must be filled before the adapter is attached.
     */
    var mFragments: ArrayList<Fragment> = ArrayList<Fragment>()
    /**
     * Kept as concrete types, apart from mFragments, so setBack can call child-specific methods
     * such as getHttpData and setSelectView.
     */
    var _fragment1: Store_FirstFragment? = null
    var _fragment2: Store_SecondFragment? = null
    var _fragment3: Store_ThirdFragment? = null

    /**
    0 1 2
     */
    var _select_type:Int? = 0

    /**
     * Of the lifecycle hooks overridden from BaseFragment, only firstInitViews does any work; the
     * others are empty.
     */
    override fun DetoryViewAndThing() {

    }

    override fun firstInitViews(v: View?) {
        initView()
    }

    override fun onFirstUserVisible() {

    }

    override fun onUserVisible() {

    }


    override fun onUserInvisible() {

    }

    /**
     * Requires the fragment's view to exist, because every lookup uses view!!. Clearing mFragments
     * first means a repeated call builds a list of three again rather than six.
     */
    fun initView(){
        view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all1)?.setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all2)?.setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all3)?.setOnClickListener(this)
        mFragments.clear()
        _fragment1 = Store_FirstFragment()
        _fragment2 = Store_SecondFragment()
        _fragment3 = Store_ThirdFragment()
        mFragments.add(_fragment1!!)
        mFragments.add(_fragment2!!)
        mFragments.add(_fragment3!!)

        // With three pages and a limit of 1, the pager keeps the current page and one neighbour on
        // each side. From page 0, page 2 may not be created yet.
        view!!.findViewById<ViewPager>(R.id.tm_pingjia_store_fragment_layout_viewpage)?.offscreenPageLimit = 1
        // Uses childFragmentManager because the pages are nested inside this fragment.
        _viewPagerAdapter = MyPagerAdapter(childFragmentManager)
        view!!.findViewById<ViewPager>(R.id.tm_pingjia_store_fragment_layout_viewpage)?.adapter = _viewPagerAdapter


        // Only onPageSelected acts. It records the new index and restyles through setBack, so a
        // swipe updates the headers the same way a tap does.
        view!!.findViewById<ViewPager>(R.id.tm_pingjia_store_fragment_layout_viewpage)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                _select_type = position
                setBack()
            }

        })
    }

    /**
     * Inner class so it can read the enclosing mFragments live. getCount and getItem always
     * reflect the list's current contents.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Returns the child at the pager's position, for example arg0 = 1 gives _fragment2.
         */
        override fun getItem(arg0: Int): Fragment {
            if (mFragments!!.size == 0) {
                return null!!
            }
            return mFragments!![arg0]
        }

        override fun getCount(): Int {
            return mFragments!!.size
        }

        /**
         * No titles come from the adapter; the header labels are the TextViews that setBack
         * styles.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    /**
     * Matches the clicked view by equality against each header looked up again from the layout. A
     * view that matches none of the three leaves the selection unchanged.
     */
    override fun onClick(v: View?) {
        when(v){
            view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all1)->{
                _select_type = 0
                setBack()
            }
            view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all2)->{
                _select_type = 1
                setBack()
            }
            view!!.findViewById<LinearLayout>(R.id.tm_pingjia_store_fragment_layout_all3)->{
                _select_type = 2
                setBack()
            }
        }
    }
    /**
     * Styles the header for _select_type as 16sp bold with a text_default114 underline view, and
     * the other two as 15sp normal on white. For example, _select_type = 1 bolds text2, colours
     * view2 and calls _fragment2.getHttpData().
     */
    fun setBack(){
        // Branch 2 is the else, so any value other than 0 or 1 styles the third header.
        when(_select_type){
            0->{
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    16f
                )
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.setTypeface(
                    Typeface.defaultFromStyle(Typeface.BOLD))
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f
                )
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.setTypeface(
                    Typeface.defaultFromStyle(Typeface.NORMAL))
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f
                )
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.setTypeface(
                    Typeface.defaultFromStyle(Typeface.NORMAL))
                view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view1)?.setBackgroundResource(R.color.text_default114)
                view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view2)?.setBackgroundResource(R.color.white)
                view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view3)?.setBackgroundResource(R.color.white)
                _fragment1?.getHttpData()
                // Only the first page also gets setSelectView; the other branches call getHttpData
                // alone.
                _fragment1?.setSelectView()
            }
            1->{
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f
                )
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.setTypeface(
                    Typeface.defaultFromStyle(Typeface.NORMAL))
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    16f
                )
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.setTypeface(
                    Typeface.defaultFromStyle(Typeface.BOLD))
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f
                )
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.setTypeface(
                    Typeface.defaultFromStyle(Typeface.NORMAL))
                view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view1)?.setBackgroundResource(R.color.white)
                view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view2)?.setBackgroundResource(R.color.text_default114)
                view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view3)?.setBackgroundResource(R.color.white)
                _fragment2?.getHttpData()
            }
            else->{
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f
                )
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text1)?.setTypeface(
                    Typeface.defaultFromStyle(Typeface.NORMAL))
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f
                )
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text2)?.setTypeface(
                    Typeface.defaultFromStyle(Typeface.NORMAL))
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    16f
                )
                view!!.findViewById<TextView>(R.id.tm_pingjia_store_fragment_layout_text3)?.setTypeface(
                    Typeface.defaultFromStyle(Typeface.BOLD))
                view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view1)?.setBackgroundResource(R.color.white)
                view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view2)?.setBackgroundResource(R.color.white)
                view!!.findViewById<View>(R.id.tm_pingjia_store_fragment_layout_view3)?.setBackgroundResource(R.color.text_default114)
                _fragment3?.getHttpData()
            }
        }
        // Runs last in every branch. When called from onPageSelected, the target is already the
        // current item, so ViewPager does not fire onPageSelected again and the chain stops.
        view!!.findViewById<ViewPager>(R.id.tm_pingjia_store_fragment_layout_viewpage)?.setCurrentItem(_select_type!!)
    }
}
