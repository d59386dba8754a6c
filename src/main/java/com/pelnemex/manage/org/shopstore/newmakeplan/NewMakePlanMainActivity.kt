/*
 * Hosts three plan-list pages in a swipeable pager, with a tab strip above it, a search box, an
 * add button, and a delete mode. Every action goes to whichever fragment `_isPageType` names. That
 * index is written by `setBackGround`, which both tab taps and swipes go through. Typed search
 * text is sent to that fragment's `getHttpData`. The delete button toggles that page's own
 * selection mode, and the confirm button, shown only in that mode, opens a dialog whose right
 * button calls `delete()` on that page.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.NewMakePlanFragment1
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.NewMakePlanFragment2
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.NewMakePlanFragment3

import io.paperdb.Paper

import org.jetbrains.anko.startActivity

class NewMakePlanMainActivity : BaseActivity(), View.OnClickListener {
    /**
     * Pager index 0, 1 and 2 map to `_fragment1`, `_fragment2` and `_fragment3`. Both the adapter
     * and the page-type checks rely on this order.
     */
    var mFragments = ArrayList<Fragment>()
    var _fragment1: NewMakePlanFragment1? = null
    var _fragment2: NewMakePlanFragment2? = null
    var _fragment3: NewMakePlanFragment3? = null
    var _ShopStoreModel: ShopStoreModel? = null

    /**
     * Set to the box text, or to "" when the box is blank, on every edit. It stays null until the
     * first edit.
     */
    var _condition: String? = null     //查找的条件

    /**
     * Serves pages straight from `mFragments`, so `getCount` is the list size. The list must be
     * filled before the adapter is attached.
     */
    inner class MyPagerAdapter : FragmentPagerAdapter {
        constructor(fm: FragmentManager) : super(fm) {

        }

        override fun getItem(position: Int): Fragment {
            if (mFragments.size == 0) {
                return null!!
            }
            return mFragments.get(position)
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    var messageDialog: MessageDialog? = null
    /**
     * Mirrors the selection flag of the page most recently toggled in `setViewButton`. The
     * delete-bar label and the confirm button follow it. It is null until the first toggle.
     */
    var _this_isSelect: Boolean? = null
    /**
     * Each page keeps its own selection-mode flag, starting false. Leaving a page in selection
     * mode and switching away keeps its flag as it was.
     */
    var _isSelect0: Boolean? = false
    var _isSelect1: Boolean? = false
    var _isSelect2: Boolean? = false
    /**
     * Index of the page that search, delete mode and confirm act on. It is kept equal to the pager
     * position by `setBackGround`.
     */
    var _isPageType: Int? = 0   //默认是0
    override fun setRootView() {
        setContentView(R.layout.tm_new_make_plan_activity_layout)
        findViewById<TextView>(R.id.tm_new_make_plan_queding).setOnClickListener(this)
    }


    override fun initDefaultData(intent: Intent?) {
        // Loads the cached store model saved under this key. The result is nullable, and nothing
        // in this class reads it again.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        XLogUtil.E("", "123")
    }

    override fun getData() {
    }


    override fun initView() {
        _fragment1 = NewMakePlanFragment1()
        _fragment2 = NewMakePlanFragment2()
        _fragment3 = NewMakePlanFragment3()
        // Fragments are added before the adapter is created on the lines below, because `getItem`
        // and `getCount` read this list.
        mFragments.add(_fragment1!!)
        mFragments.add(_fragment2!!)
        mFragments.add(_fragment3!!)
        // A limit of 3 keeps all three fragments alive. The direct `_fragmentN` references can
        // then receive search, refresh and delete calls even when their page is off screen.
        findViewById<ViewPager>(R.id.tm_new_make_plan_view_pager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.tm_new_make_plan_view_pager).adapter = MyPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.tm_new_make_plan_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Swiping routes through the same method as tapping a tab, so the tab styling and
            // `_isPageType` follow the visible page. The nested call from a tap finds the pager
            // already on that position.
            override fun onPageSelected(position: Int) {
                setBackGround(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        findViewById<LinearLayout>(R.id.tm_method_layout_view1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_method_layout_view2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_method_layout_view3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_new_make_plan_add_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_new_make_plan_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_new_make_plan_del_button).setOnClickListener(this)
        findViewById<EditText>(R.id.tm_new_make_plan_find_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A blank box becomes "", so the `!!` below never meets null. For example, typing
                // "ab" while on page 1 calls `_fragment2.getHttpData("ab")`. A request is made
                // after every keystroke.
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    _condition = s.toString()
                } else {
                    _condition = ""
                }
                if (_isPageType == 0) {
                    _fragment1?.getHttpData(_condition!!)
                } else if (_isPageType == 1) {
                    _fragment2?.getHttpData(_condition!!)
                } else if (_isPageType == 2) {
                    _fragment3?.getHttpData(_condition!!)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }

    /**
     * Highlights the chosen tab's text and icon, resets the other two, and jumps the pager there
     * without animation. It then records the index. Any value other than 0 or 1 selects the third
     * page.
     */
    fun setBackGround(type: Int) {
        if (type == 0) {
            findViewById<TextView>(R.id.tm_new_make_plan_view1_text1).setTextColor(
                    resources.getColor(R.color.text_default114))
            findViewById<ImageView>(R.id.tm_new_make_plan_view1_iamge1).setImageResource(
                    R.mipmap.tm_activity_nearby_select)

            findViewById<TextView>(R.id.tm_new_make_plan_view2_text2).setTextColor(
                    resources.getColor(R.color.text_default34))
            findViewById<ImageView>(R.id.tm_new_make_plan_view2_iamge2).setImageResource(
                    R.mipmap.tm_activity_nearby_unselect)

            findViewById<TextView>(R.id.tm_new_make_plan_view3_text3).setTextColor(
                    resources.getColor(R.color.text_default34))
            findViewById<ImageView>(R.id.tm_new_make_plan_view3_iamge3).setImageResource(
                    R.mipmap.tm_activity_nearby_unselect)
            findViewById<ViewPager>(R.id.tm_new_make_plan_view_pager).setCurrentItem(0, false)
            _isPageType = 0
        } else if (type == 1) {
            findViewById<TextView>(R.id.tm_new_make_plan_view1_text1).setTextColor(
                resources.getColor(R.color.text_default34))
            findViewById<ImageView>(R.id.tm_new_make_plan_view1_iamge1).setImageResource(
                R.mipmap.tm_activity_nearby_unselect)

            findViewById<TextView>(R.id.tm_new_make_plan_view2_text2).setTextColor(
                resources.getColor(R.color.text_default114))
            findViewById<ImageView>(R.id.tm_new_make_plan_view2_iamge2).setImageResource(
                R.mipmap.tm_activity_nearby_select)

            findViewById<TextView>(R.id.tm_new_make_plan_view3_text3).setTextColor(
                resources.getColor(R.color.text_default34))
            findViewById<ImageView>(R.id.tm_new_make_plan_view3_iamge3).setImageResource(
                R.mipmap.tm_activity_nearby_unselect)
            findViewById<ViewPager>(R.id.tm_new_make_plan_view_pager).setCurrentItem(1, false)
            _isPageType = 1
        } else {
            findViewById<TextView>(R.id.tm_new_make_plan_view1_text1).setTextColor(
                resources.getColor(R.color.text_default34))
            findViewById<ImageView>(R.id.tm_new_make_plan_view1_iamge1).setImageResource(
                R.mipmap.tm_activity_nearby_unselect)

            findViewById<TextView>(R.id.tm_new_make_plan_view2_text2).setTextColor(
                resources.getColor(R.color.text_default34))
            findViewById<ImageView>(R.id.tm_new_make_plan_view2_iamge2).setImageResource(
                R.mipmap.tm_activity_nearby_unselect)

            findViewById<TextView>(R.id.tm_new_make_plan_view3_text3).setTextColor(
                resources.getColor(R.color.text_default114))
            findViewById<ImageView>(R.id.tm_new_make_plan_view3_iamge3).setImageResource(
                R.mipmap.tm_activity_nearby_select)
            findViewById<ViewPager>(R.id.tm_new_make_plan_view_pager).setCurrentItem(2, false)
            _isPageType = 2
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by looking each id up again and comparing with the clicked view. The
        // first match wins.
        if (v == findViewById<LinearLayout>(R.id.tm_method_layout_view1)) {    //点击 第一个view
            setBackGround(0)
            _isPageType = 0
        } else if (v == findViewById<LinearLayout>(R.id.tm_method_layout_view2)) {    //点击 第二个view
            setBackGround(1)
            _isPageType = 1
        } else if (v == findViewById<LinearLayout>(R.id.tm_method_layout_view3)) {    //点击 第三个view
            setBackGround(2)
            _isPageType = 2
        }else if(v==findViewById<LinearLayout>(R.id.tm_new_make_plan_add_button)){    //跳转到我要做计划activity
            startActivity<AddNewMakePlanMainActivity>()
        }else if(v==findViewById<ImageView>(R.id.tm_new_make_plan_back)){    //点击返回按钮
            finish()
        }else if(v==findViewById<LinearLayout>(R.id.tm_new_make_plan_del_button)){    //点击 删除 按钮
            setViewButton()
        }else if(v==findViewById<TextView>(R.id.tm_new_make_plan_queding)){   //点击 确定 按钮
            // The right button deletes on the page active when it is pressed, not when the dialog
            // was built. The left button only closes the dialog.
            messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("确定删除？").setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                override fun onClickRight(v: View?) {
                    if(_isPageType==0){  //删除第一个页面
                        _fragment1?.delete()
                    }else if(_isPageType==1){   //删除第二个页面
                        _fragment2?.delete()
                    }else{   //删除第三个页面
                        _fragment3?.delete()
                    }
                }

                override fun onClickLeft(v: View?) {

                }
            })
        }

    }

    /**
     * Reloads all three pages with an empty condition each time the activity resumes, for example
     * on return from the add screen. Any text still in the search box is ignored here until the
     * next edit.
     */
    override fun onResume() {
        super.onResume()
        _fragment1?.getHttpData("")
        if (_fragment2 != null) {
            _fragment2?.getHttpData("")
        }
        _fragment3?.getHttpData("")

    }

    /**
     * Flips only the active page's selection flag and passes it to that fragment's `Myrefresh`.
     * The delete-bar label and the confirm button's visibility then follow that page.
     */
    fun setViewButton() {
        if (_isPageType == 0) {   //第一个页面的编辑
            _isSelect0 = !_isSelect0!!
            _this_isSelect = _isSelect0
            _fragment1?.Myrefresh(_this_isSelect!!)
        } else if (_isPageType == 1) {   //第二个页面的编辑
            _isSelect1 = !_isSelect1!!
            _this_isSelect = _isSelect1
            _fragment2?.Myrefresh(_this_isSelect!!)
        } else {       //第三个页面的编辑
            _isSelect2 = !_isSelect2!!
            _this_isSelect = _isSelect2
            _fragment3?.Myrefresh(_this_isSelect!!)
        }

        // In selection mode the confirm button becomes visible and the label changes. Otherwise
        // the confirm button is hidden but still takes up its space.
        if (_this_isSelect!!) {
            findViewById<TextView>(R.id.tm_new_make_plan_del_button_text).text = "取消"
            findViewById<TextView>(R.id.tm_new_make_plan_queding).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tm_new_make_plan_del_button_text).text = "删除"
            findViewById<TextView>(R.id.tm_new_make_plan_queding).visibility = View.INVISIBLE
        }

    }
}
