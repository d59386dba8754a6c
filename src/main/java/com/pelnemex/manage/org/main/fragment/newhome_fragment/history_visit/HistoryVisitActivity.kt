/*
 * Shows three pages in a ViewPager under a row of three title labels, each with an underline view,
 * plus a search button. Tapping a label or swiping the pager stores the page index in _selectType
 * and calls setBack to recolor the labels. Searching copies the edit text into the first two
 * fragments and reloads only the visible one. initView builds mFragments and the _fragment
 * references, and the adapter later replaces them with whatever instances the FragmentManager
 * actually attaches. initView looks up layout views, so it depends on setRootView having inflated
 * the layout first.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.main.fragment.newhome_fragment.fragment.HuoDongFragment
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.HotShopFragment
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.HotStoreFragment
import com.pelnemex.manage.org.main.util.StatusBarUtils
import kotlinx.android.synthetic.main.tm_history_visit_layout.*

/*
* 历史到访
* */
class HistoryVisitActivity : BaseActivity(), View.OnClickListener {

    override fun setRootView() {
        setContentView(R.layout.tm_history_visit_layout)
    }

    override fun initView() {
        // Sets the status bar to white, passing the root layout id to StatusBarUtils.
        StatusBarUtils.with(this).setDrawerLayoutContentId(false, R.id.tm_history_visit_layout_all).setColor(resources.getColor(R.color.white)).init();

        tm_history_visit_layout_back?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        tm_history_visit_layout_title1?.setOnClickListener(this)
        tm_history_visit_layout_title2?.setOnClickListener(this)
        tm_history_visit_layout_title3?.setOnClickListener(this)

        tm_history_visit_layout_search?.setOnClickListener(this)

        // Clearing first keeps a repeated initView from doubling the pages. The order of the adds
        // fixes the page indexes: 0 is HotStoreFragment, 1 is HotShopFragment and 2 is
        // HuoDongFragment, matching title1 to title3 and _selectType.
        mFragments.clear()
        _fragment1 = HotStoreFragment()
        _fragment2 = HotShopFragment()
        _fragment3 = HuoDongFragment()
        mFragments.add(_fragment1 as Fragment)
        mFragments.add(_fragment2 as Fragment)
        mFragments.add(_fragment3 as Fragment)
        // A limit of 2 keeps both neighbours of the current page alive, so with three pages all of
        // them stay created while the user switches tabs.
        tm_history_visit_layout_view_page?.setOffscreenPageLimit(2);
        _viewPagerAdapter = MyPagerAdapter(manager)
        tm_history_visit_layout_view_page?.adapter = _viewPagerAdapter
        // Keeps _str in step with the title bar's edit field, storing "" whenever
        // CcStringUtil.checkNotEmpty rejects the text. The search click overwrites _str from
        // tm_history_visit_layout_edit.
        titleLayout?.title_center_edit?.addTextChangedListener(object :TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s)){
                    _str = s?.toString()
                }else _str = ""
            }
        })

        tm_history_visit_layout_view_page?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swiping updates _selectType just as a tap does, so the highlighted tab and the
            // search target follow the visible page.
            override fun onPageSelected(position: Int) {
                _selectType = position
                setBack()
            }
        })
    }

    /*
    * ViewPager 适配器
    * */
    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        /**
         * Serves pages straight from mFragments by position, so the pager's pages are whatever the
         * list holds at the time it asks.
         */
        override fun getItem(arg0: Int): Fragment {
            return if(mFragments.size == 0) null!! else mFragments[arg0]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        // After recreation the manager hands back the restored fragment, so the references
        // follow the instance that is actually attached.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val f = super.instantiateItem(container, position)
            when (position) {
                // A safe cast with the elvis fallback keeps the old reference if the returned
                // object is not of the expected type.
                0 -> _fragment1 = f as? HotStoreFragment ?: _fragment1
                1 -> _fragment2 = f as? HotShopFragment ?: _fragment2
                2 -> _fragment3 = f as? HuoDongFragment ?: _fragment3
            }
            // Writing the attached instance back means mFragments and getItem agree with the
            // _fragment fields. The bounds check avoids indexing past the list.
            if (f is Fragment && position < mFragments.size) mFragments[position] = f
            return f
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Null for every page, because the tab labels are separate views in the layout.
            return null
        }
    }

    override fun initDefaultData(intent: Intent?) {

    }

    override fun getData() {

    }

    // Page index 0 to 2, shared by setBack, the search branch and the pager listener.
    var _selectType : Int? = 0

    // Matches the clicked view by comparing it against each of the four views in turn.
    override fun onClick(v: View?) {
        if (v == tm_history_visit_layout_title1){
            _selectType = 0
            tm_history_visit_layout_view_page?.setCurrentItem(0)
            setBack()
        }else if (v == tm_history_visit_layout_title2){
            _selectType = 1
            tm_history_visit_layout_view_page?.setCurrentItem(1)
            setBack()
        }else if (v == tm_history_visit_layout_title3){
            _selectType = 2
            tm_history_visit_layout_view_page?.setCurrentItem(2)
            setBack()
        }else if (v == tm_history_visit_layout_search){
            // For example, an empty field yields "", which is still pushed to the fragments and
            // triggers a reload of the current page.
            _str = tm_history_visit_layout_edit?.text?.toString()
            if (!CcStringUtil.checkNotEmpty(_str)) _str = ""
            // Both of the first two pages receive the term, but only the visible one is reloaded.
            // On page 2 nothing is requested, and HuoDongFragment never receives the term.
            _fragment1?._search = _str
            _fragment2?._search = _str
            if (_selectType == 0){
                _fragment1?.getHttpData()
            }else if (_selectType == 1){
                _fragment2?.getHttpData()
            }
        }
    }

    var mFragments : ArrayList<Fragment> = ArrayList()
    var _viewPagerAdapter : MyPagerAdapter? = null

    // Null until initView runs. After that they point at the instances the adapter reports as
    // attached.
    var _fragment1 : HotStoreFragment? = null
    var _fragment2 : HotShopFragment? = null
    var _fragment3 : HuoDongFragment? = null

    // The selected label gets text_default114 for its text and underline. The other two get black
    // text and a white underline. Any value other than 0 or 1, including null, highlights the
    // third tab.
    fun setBack(){
        if (_selectType == 0){
            tm_history_visit_layout_title1?.setTextColor(resources.getColor(R.color.text_default114))
            tm_history_visit_layout_title2?.setTextColor(resources.getColor(R.color.invite_edit_content_black))
            tm_history_visit_layout_title3?.setTextColor(resources.getColor(R.color.invite_edit_content_black))
            tm_history_visit_layout_title1_view?.setBackgroundResource(R.color.text_default114)
            tm_history_visit_layout_title2_view?.setBackgroundResource(R.color.white)
            tm_history_visit_layout_title3_view?.setBackgroundResource(R.color.white)
        }else if (_selectType == 1){
            tm_history_visit_layout_title1?.setTextColor(resources.getColor(R.color.invite_edit_content_black))
            tm_history_visit_layout_title2?.setTextColor(resources.getColor(R.color.text_default114))
            tm_history_visit_layout_title3?.setTextColor(resources.getColor(R.color.invite_edit_content_black))
            tm_history_visit_layout_title1_view?.setBackgroundResource(R.color.white)
            tm_history_visit_layout_title2_view?.setBackgroundResource(R.color.text_default114)
            tm_history_visit_layout_title3_view?.setBackgroundResource(R.color.white)
        }else {
            tm_history_visit_layout_title1?.setTextColor(resources.getColor(R.color.invite_edit_content_black))
            tm_history_visit_layout_title2?.setTextColor(resources.getColor(R.color.invite_edit_content_black))
            tm_history_visit_layout_title3?.setTextColor(resources.getColor(R.color.text_default114))
            tm_history_visit_layout_title1_view?.setBackgroundResource(R.color.white)
            tm_history_visit_layout_title2_view?.setBackgroundResource(R.color.white)
            tm_history_visit_layout_title3_view?.setBackgroundResource(R.color.text_default114)
        }
    }

    // The latest search term, starting as "".
    var _str : String? = ""
}
