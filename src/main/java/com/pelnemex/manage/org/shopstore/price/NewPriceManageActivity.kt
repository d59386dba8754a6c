/*
 * Hosts a two-page pricing screen: a pager with two list fragments, tab labels showing the
 * not-priced and priced counts, and a search box. initView builds both fragments and the pager.
 * getData then posts the count request, which reads the store that initDefaultData takes from the
 * intent. Tab taps switch the page and record it in _type. Search edits and the price-change
 * dialog callback both reload only the page _type points at, passing the text kept in _str; the
 * callback also refreshes the counts.
 */
package com.pelnemex.manage.org.shopstore.price

import android.content.Intent
import android.os.Message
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
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.dialog.ChangePriceDialog

class NewPriceManageActivity : BaseActivity(), View.OnClickListener, ChangePriceDialog.ChangePriceDialogListener {
    /**
     * Store passed in the launching intent; this activity and the first fragment both read its
     * storeInfo.storeId for their requests.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    var _NewPriceManageFirstFragment: NewPriceManageFirstFragment? = null
    var _NewPriceManageSecondFragment: NewPriceManageSecondFragment? = null
    /**
     * Pager pages in order: index 0 is the first fragment and index 1 the second, and
     * MyPagerAdapter serves items straight from this list.
     */
    var mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Index of the shown page, set only by the tab clicks; 0 routes searches and reloads to the
     * first fragment, and any other value routes them to the second.
     */
    var _type: Int? = 0

    /**
     * Current search text, reused by the price-change callback to reload the visible page
     * with the same filter.
     */
    var _str = ""

    override fun setRootView() {
        setContentView(R.layout.tm_new_price_manage_layout);
    }

    override fun initView() {
        // Both fragments get this activity as their context, and the first fragment casts it back
        // to NewPriceManageActivity to read the store.
        _NewPriceManageFirstFragment = NewPriceManageFirstFragment(this@NewPriceManageActivity)
        _NewPriceManageSecondFragment = NewPriceManageSecondFragment(this@NewPriceManageActivity)

        //初始化
        mFragments.add(_NewPriceManageFirstFragment as Fragment)
        mFragments.add(_NewPriceManageSecondFragment as Fragment)

        findViewById<CustomViewPager>(R.id.tm_new_price_manage_layout_view_pager).setOffscreenPageLimit(2)
        findViewById<CustomViewPager>(R.id.tm_new_price_manage_layout_view_pager).setScanScroll(false)

        // The adapter is set only after both fragments are in mFragments, because getCount reads
        // the list size.
        val adapter = MyPagerAdapter(supportFragmentManager)
        findViewById<CustomViewPager>(R.id.tm_new_price_manage_layout_view_pager).setAdapter(adapter)

        findViewById<LinearLayout>(R.id.tm_new_price_manage_layout_view1).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.tm_new_price_manage_layout_view2).setOnClickListener(this)

        findViewById<ImageView>(R.id.tm_new_price_manage_layout_button).setOnClickListener(this)

        findViewById<ImageView>(R.id.tm_new_price_manage_layout_back).setOnClickListener(this)

        findViewById<EditText>(R.id.tm_new_price_manage_layout_text).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit reloads the current page, including clearing the box; clearing also
                // empties _str, so a later dialog callback reloads without a filter.
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    _str = s.toString()
                    if (_type == 0) {
                        if (_NewPriceManageFirstFragment != null) {
                            _NewPriceManageFirstFragment!!.getHttpDatas(_str)
                        }
                    } else {
                        if (_NewPriceManageSecondFragment != null) {
                            _NewPriceManageSecondFragment!!.getHttpDatas(_str)
                        }
                    }
                } else {
                    _str = ""
                    if (_type == 0) {
                        if (_NewPriceManageFirstFragment != null) {
                            _NewPriceManageFirstFragment!!.getHttpDatas("")
                        }
                    } else {
                        if (_NewPriceManageSecondFragment != null) {
                            _NewPriceManageSecondFragment!!.getHttpDatas("")
                        }
                    }
                }
            }
        })
    }

    override fun getData() {
        getGoodsNum()
    }

    override fun initDefaultData(intent: Intent?) {
        // The safe call and the nullable cast leave _ShopStoreModel null when the intent or the
        // extra is missing.
        _ShopStoreModel = intent?.getSerializableExtra("_ShopStoreModel") as ShopStoreModel?
    }

    /**
     * Inner so it can read the activity's mFragments; FragmentPagerAdapter asks getItem for each
     * position from 0 to getCount minus one.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(arg0: Int): Fragment {
            return (if (mFragments == null || mFragments.size == 0) null else mFragments[arg0])!!
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null!!
        }
    }

    /**
     * 查询待定价商品数量和已定价商品数量
     */
    fun getGoodsNum() {
        // Posts userId and the store id as alternating key and value arguments, then maps the
        // reply to NewPriceManageGoodsNumModel; the handler writes noPricing into the first tab
        // label and priced into the second, and a null field shows as the text null.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getmanagepricenum")
            .setParams(
                *arrayOf(
                    "userId", userId,
                    "storeId", _ShopStoreModel?.storeInfo?.storeId!!
                )
            )
            .setMode(HttpUtils.Mode.Object)
            .setClass(NewPriceManageGoodsNumModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    val model = msg.obj as NewPriceManageGoodsNumModel
                    findViewById<TextView>(R.id.tm_new_price_manage_layout_view1_text1).text =
                        "待定价 " + model?.noPricing
                    findViewById<TextView>(R.id.tm_new_price_manage_layout_view2_text2).text =
                        "已定价 " + model?.priced
                }

                // Failed and empty replies leave both tab labels as they were.
                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }

    override fun onClick(v: View?) {
        // Each branch looks the view up again and compares it with v, so a click matches the same
        // view that initView registered.
        when (v) {
            findViewById<LinearLayout>(R.id.tm_new_price_manage_layout_view1) -> {
                // The selected tab gets text_default88 and the select icon, the other tab gets
                // text_default89 and the unselect icon; setCurrentItem and _type change together
                // so later reloads reach the visible page.
                findViewById<TextView>(R.id.tm_new_price_manage_layout_view1_text1).setTextColor(resources.getColor(R.color.text_default88))
                findViewById<ImageView>(R.id.tm_new_price_manage_layout_view1_iamge1).setImageResource(R.mipmap.tm_activity_nearby_select)

                findViewById<TextView>(R.id.tm_new_price_manage_layout_view2_text2).setTextColor(resources.getColor(R.color.text_default89))
                findViewById<ImageView>(R.id.tm_new_price_manage_layout_view2_iamge2).setImageResource(R.mipmap.tm_activity_nearby_unselect)

                findViewById<CustomViewPager>(R.id.tm_new_price_manage_layout_view_pager).setCurrentItem(0)

                _type = 0
            }

            findViewById<LinearLayout>(R.id.tm_new_price_manage_layout_view2) -> {
                findViewById<TextView>(R.id.tm_new_price_manage_layout_view1_text1).setTextColor(resources.getColor(R.color.text_default89))
                findViewById<ImageView>(R.id.tm_new_price_manage_layout_view1_iamge1).setImageResource(R.mipmap.tm_activity_nearby_unselect)

                findViewById<TextView>(R.id.tm_new_price_manage_layout_view2_text2).setTextColor(resources.getColor(R.color.text_default88))
                findViewById<ImageView>(R.id.tm_new_price_manage_layout_view2_iamge2).setImageResource(R.mipmap.tm_activity_nearby_select)

                findViewById<CustomViewPager>(R.id.tm_new_price_manage_layout_view_pager).setCurrentItem(1)

                _type = 1
            }

            findViewById<ImageView>(R.id.tm_new_price_manage_layout_button) -> {
                // Hides the layout1 label and shows the layout2 row; no code here switches them
                // back.
                findViewById<TextView>(R.id.tm_new_price_manage_layout_text_layout1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.tm_new_price_manage_layout_text_layout2).visibility = View.VISIBLE
            }

            findViewById<ImageView>(R.id.tm_new_price_manage_layout_back) -> {
                finish()
            }
        }
    }

    /**
     * Runs after a price change in the dialog: it refreshes both counts, then reloads the visible
     * page with the current search text.
     */
    override fun _ChangePriceDialogCallbacl(item: PriceManageModel.GoodsList) {
        getGoodsNum()

        if (_type == 0) {
            if (_NewPriceManageFirstFragment != null) {
                _NewPriceManageFirstFragment!!.getHttpDatas(_str)
            }
        } else {
            if (_NewPriceManageSecondFragment != null) {
                _NewPriceManageSecondFragment!!.getHttpDatas(_str)
            }
        }
    }
}
