/*
 * Shows production history on two pager pages, each a fragment, with two tab views that switch
 * pages and a text field whose contents go to the selected tab's fragment. `_type` ties these
 * together: onClick sets it to 0 or 1 along with the pager's current item, and the text watcher
 * reads it to pick whose getHttpDatas to call. initView fills mFragments, which the pager adapter
 * serves by position.
 */
package com.pelnemex.manage.org.shopstore.makehistory

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_make_history_layout.*

class MakeHistoryActivity : BaseActivity(), View.OnClickListener {
    // Position in this list equals both pager position and the matching `_type` value: index 0 is
    // the first fragment, index 1 the second.
    var mFragments = ArrayList<Fragment>()
    // Holds the last non-empty search text; clearing the field does not reset it.
    var _str: String = ""
    var _ShopStoreModel: ShopStoreModel? = null
    // Starts at 0 to match the pager's initial page and changes only when a tab is tapped.
    var _type: Int = 0
    var _MakeHistoryFirstFragment: MakeHistoryFirstFragment? = null
    var _MakeHistorySecondFragment: MakeHistorySecondFragment? = null
    override fun setRootView() {
        setContentView(R.layout.tm_make_history_layout)
    }

    override fun initView() {
        _MakeHistoryFirstFragment = MakeHistoryFirstFragment(this)
        _MakeHistorySecondFragment = MakeHistorySecondFragment(this)
        mFragments.add(_MakeHistoryFirstFragment as Fragment)
        mFragments.add(_MakeHistorySecondFragment as Fragment)
        // With just two pages, this limit keeps both pages retained while the other tab is shown.
        tm_make_history_layout_view_pager.offscreenPageLimit = 2
        tm_make_history_layout_view_pager.setScanScroll(false)
        tm_make_history_layout_view_pager.adapter = MyPagerAdapter(supportFragmentManager)
        tm_make_history_layout_view1.setOnClickListener(this)
        tm_make_history_layout_view2.setOnClickListener(this)
        tm_make_history_layout_back.setOnClickListener(this)
        tm_make_history_layout_text.addTextChangedListener(object : TextWatcher {
            // Runs on every edit, so typing "ab" and then deleting it calls getHttpDatas with "a",
            // "ab", "a" and then "". Only the selected tab's fragment receives these calls; the
            // other fragment is not queried.
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    _str = s.toString()
                    if (_type == 0) {
                        _MakeHistoryFirstFragment?.getHttpDatas(_str)
                    } else {
                        _MakeHistorySecondFragment?.getHttpDatas(_str)
                    }
                } else {
                    // Empty text passes "" rather than `_str`, so the query runs without the stale
                    // term.
                    if (_type == 0) {
                        _MakeHistoryFirstFragment?.getHttpDatas("")
                    } else {
                        _MakeHistorySecondFragment?.getHttpDatas("")
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }


    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }


    override fun getData() {

    }


    // Each tab swaps both labels' colours and icons so exactly one shows as selected; tapping a
    // tab does not repeat the search for the newly shown fragment.
    override fun onClick(v: View?) {
        when (v) {
            tm_make_history_layout_view1 -> {
                tm_make_history_layout_view1_text1.setTextColor(resources.getColor(R.color.text_default114))
                tm_make_history_layout_view1_iamge1.setImageResource(R.mipmap.tm_activity_nearby_select)
                tm_make_history_layout_view2_text2.setTextColor(resources.getColor(R.color.text_default89))
                tm_make_history_layout_view2_iamge2.setImageResource(R.mipmap.tm_activity_nearby_unselect)
                tm_make_history_layout_view_pager.currentItem = 0
                _type = 0
            }
            tm_make_history_layout_view2 -> {
                tm_make_history_layout_view1_text1.setTextColor(resources.getColor(R.color.text_default89))
                tm_make_history_layout_view1_iamge1.setImageResource(R.mipmap.tm_activity_nearby_unselect)
                tm_make_history_layout_view2_text2.setTextColor(resources.getColor(R.color.text_default114))
                tm_make_history_layout_view2_iamge2.setImageResource(R.mipmap.tm_activity_nearby_select)
                tm_make_history_layout_view_pager.currentItem = 1
                _type = 1
            }
            tm_make_history_layout_back -> {
                finish()
            }
        }
    }


    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Hands out the instances stored in mFragments rather than new ones, so they are the same
         * objects the search calls reach.
         */
        override fun getItem(arg0: Int): Fragment {
            return if (mFragments.size != 0) {
                mFragments.get(arg0)
            } else {
                null!!
            }
        }

        /**
         * The count follows mFragments, so the pager asks only for positions 0 and 1.
         */
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }
}
