/*
 * An Android screen with two pages in a pager: a goods list page and a stocktaking page. initView
 * finds or builds the two fragments, wires the pager adapter, the tab, back and search buttons,
 * and a text watcher on the search field. initDefaultData reads two serializable models from the
 * launching intent. Tab clicks switch the pager page and restyle both tab labels and icons. Search
 * text flows through str into refresh, which asks the first fragment to reload, and the findButton
 * flag remembers whether the search box is open.
 */
package com.pelnemex.manage.org.shopstore.goods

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

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.goods.model.GoodsMainModel

//库存管理
class GoodsManageActivity:BaseActivity(),View.OnClickListener {
    /**
     * Sets the layout that every findViewById lookup in this class resolves against.
     */
    override fun setRootView() {
        setContentView(R.layout.tm_stock_manage_layout_new)

    }

    /**
     * The fragments must be in mFragments before the adapter is set, because the adapter's
     * getCount and getItem read that list.
     */
    override fun initView() {
        // After a turn or a restore the pager shows the pages the system made anew, so those are
        // taken, that search and refresh reach the pages shown.
        //库存列表
        _goodsManageFirstFragment = supportFragmentManager.fragments.filterIsInstance<GoodsManageFirstFragment2>().firstOrNull() ?: GoodsManageFirstFragment2(this)
        //盘点
        _goodsManageSecondFragment = supportFragmentManager.fragments.filterIsInstance<GoodsManageSecondFragment>().firstOrNull() ?: GoodsManageSecondFragment(this)
        // List order fixes page positions: index 0 is the list page and index 1 the stocktaking
        // page, matching currentItem 0 and 1 in onClick.
        mFragments.add(_goodsManageFirstFragment as Fragment)
        mFragments.add(_goodsManageSecondFragment as Fragment)


        // There are only two pages, so a limit of 2 keeps both pages' views alive while the user
        // switches tabs.
        findViewById<CustomViewPager>(R.id.tm_goodsmanege_view_pager).offscreenPageLimit = 2
        findViewById<CustomViewPager>(R.id.tm_goodsmanege_view_pager).setScanScroll(false)
        findViewById<CustomViewPager>(R.id.tm_goodsmanege_view_pager).adapter = MyPagerAdapter(supportFragmentManager)
        findViewById<LinearLayout>(R.id.tm_goods_manage_layout_view1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_goods_manage_layout_view2).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_goods_manage_layout_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_goods_manage_layout_find_button).setOnClickListener(this)

        // Only afterTextChanged acts, so every edit of the field triggers a new load on the first
        // page.
        findViewById<EditText>(R.id.tm_goods_manage_layout_find_text).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Text that fails checkNotEmpty is stored as "", so str never keeps stale text
                // after the field is cleared.
                str = if (CcStringUtil.checkNotEmpty(s.toString())) s.toString() else ""
                refresh()

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    /**
     * The casts are to nullable types, so a missing extra or a null intent leaves the field null.
     * An extra of another type throws ClassCastException here.
     */
    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel =  intent?.getSerializableExtra("_ShopStoreModel") as ShopStoreModel?
        _GoodsMainModel =    intent?.getSerializableExtra("_GoodsMainModel") as GoodsMainModel?

    }

    override fun getData() {

    }
    /**
     * True while the search input row (layout2) is shown in place of the placeholder (layout1).
     * The first-tab branch of onClick reads it to restore that state.
     */
    var findButton = false
    /**
     * Serves pages straight from mFragments by position. FragmentPagerAdapter calls getItem only
     * when the FragmentManager has no fragment stored for that position yet.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {


        override fun getPageTitle(position: Int): CharSequence? {
            // Null means the pages carry no titles.
            return null
        }

        override fun getItem(arg0: Int): Fragment {

            // An empty list makes the !! throw NullPointerException. A position past the end
            // throws from ArrayList.get instead.
            return (if (mFragments != null && mFragments.size != 0) {
                mFragments.get(arg0)
            } else {
                null
            })!!
        }

        override fun getCount(): Int {
            // After initView this is 2.
            return mFragments.size
        }

    }

    /**
     * Both are nullable, so refresh and refreshSecond use safe calls and do nothing before
     * initView has run.
     */
    var _goodsManageFirstFragment: GoodsManageFirstFragment2? = null
    var _goodsManageSecondFragment: GoodsManageSecondFragment? = null
    var _ShopStoreModel: ShopStoreModel? = null
    var _GoodsMainModel : GoodsMainModel?= null

    var mFragments = java.util.ArrayList<Fragment>()

    override fun onClick(v: View?) {
        // Each branch compares v with a view looked up again on every click. A view that matches
        // none of them falls through with no effect.
        when(v){
            findViewById<LinearLayout>(R.id.tm_goods_manage_layout_view1)->{
                findViewById<TextView>(R.id.tm_goods_manage_layout_view1_text1).setTextColor(resources.getColor(R.color.text_default88))
                findViewById<ImageView>(R.id.tm_goods_manage_layout_view1_iamge1).setImageResource(R.mipmap.tm_activity_nearby_select)
                findViewById<TextView>(R.id.tm_goods_manage_layout_view2_text2).setTextColor(resources.getColor(R.color.text_default89))
                findViewById<ImageView>(R.id.tm_goods_manage_layout_view2_iamge2).setImageResource(R.mipmap.tm_activity_nearby_unselect)
                findViewById<CustomViewPager>(R.id.tm_goodsmanege_view_pager).currentItem = 0
                findViewById<ImageView>(R.id.tm_goods_manage_layout_find_button).visibility = View.VISIBLE
                // Returning to the first tab shows whichever search row was open when the user
                // left it.
                if(findButton){
                    findViewById<TextView>(R.id.tm_goods_manage_layout_find_text_layout1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tm_goods_manage_layout_find_text_layout2).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tm_goods_manage_layout_find_text_layout1).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.tm_goods_manage_layout_find_text_layout2).visibility = View.GONE
                }

            }
            findViewById<LinearLayout>(R.id.tm_goods_manage_layout_view2)->{
                findViewById<TextView>(R.id.tm_goods_manage_layout_view1_text1).setTextColor(resources.getColor(R.color.text_default89))
                findViewById<ImageView>(R.id.tm_goods_manage_layout_view1_iamge1).setImageResource(R.mipmap.tm_activity_nearby_unselect)
                findViewById<TextView>(R.id.tm_goods_manage_layout_view2_text2).setTextColor(resources.getColor(R.color.text_default88))
                findViewById<ImageView>(R.id.tm_goods_manage_layout_view2_iamge2).setImageResource(R.mipmap.tm_activity_nearby_select)
                findViewById<CustomViewPager>(R.id.tm_goodsmanege_view_pager).currentItem = 1
                // The second tab always shows the placeholder row and hides the find button with
                // INVISIBLE, which keeps its space. findButton is left unchanged here.
                findViewById<TextView>(R.id.tm_goods_manage_layout_find_text_layout1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.tm_goods_manage_layout_find_text_layout2).visibility = View.GONE
                findViewById<ImageView>(R.id.tm_goods_manage_layout_find_button).visibility = View.INVISIBLE

            }
            findViewById<ImageView>(R.id.tm_goods_manage_layout_back)->{
                finish()
            }

            findViewById<ImageView>(R.id.tm_goods_manage_layout_find_button)->{
                // Toggles between the placeholder row and the input row and flips findButton to
                // match. For example, from false one tap shows layout2 and sets true.
                if(findButton) {
                    findViewById<TextView>(R.id.tm_goods_manage_layout_find_text_layout1).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.tm_goods_manage_layout_find_text_layout2).visibility = View.GONE
                    findButton = false
                }else{
                    findViewById<TextView>(R.id.tm_goods_manage_layout_find_text_layout1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tm_goods_manage_layout_find_text_layout2).visibility = View.VISIBLE
                    findButton = true
                }
            }
        }
    }
    /**
     * Holds the latest search text, or "" when the field fails checkNotEmpty.
     */
    var str: String? = ""
    /**
     * Passes str to getHttpDatas on the list page when it is not empty, and "" otherwise. For
     * example, "abc" gives getHttpDatas("abc").
     */
    fun refresh(){
        if(CcStringUtil.checkNotEmpty(str)) {
            _goodsManageFirstFragment?.getHttpDatas(str!!)
        }else{
            _goodsManageFirstFragment?.getHttpDatas("")
        }
    }
    /**
     * Reloads the stocktaking page through getThisData. Nothing happens if that fragment is null.
     */
    fun refreshSecond(){
        _goodsManageSecondFragment?.getThisData()
    }
}
