/*
 * Runs a goods management screen with two pages. Two title tabs and a back button control a pager
 * that holds a second and a third fragment. Swiping is turned off, so only the tabs change pages.
 * Store info is read from Paper storage and the goods model from the launching intent. Each
 * fragment reloads its data through refreshSecond, refreshThird or the price dialog callback, all
 * of which call getThisData.
 */
package com.pelnemex.manage.org.shopstore.goods

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.dialog.ChangePriceDialog
import com.pelnemex.manage.org.shopstore.goods.model.GoodsMainModel
import com.pelnemex.manage.org.shopstore.price.PriceManageModel

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_goods_mange_layout.*

class GoodsMangeActivity : BaseActivity(), View.OnClickListener, ChangePriceDialog.ChangePriceDialogListener {

    var _ShopStoreModel: ShopStoreModel? = null//店铺信息
    var _GoodsMainModel: GoodsMainModel? = null
    var _goodsManageSecondFragment: GoodsManageSecondFragment? = null
    var _goodsManageThirdFragment: GoodsManageThirdFragment? = null
    var mFragments = ArrayList<Fragment>()

    // Ignores the edited item and just reloads the third fragment's data.
    override fun _ChangePriceDialogCallbacl(item: PriceManageModel.GoodsList) {
        _goodsManageThirdFragment?.getThisData()
    }

    override fun setRootView() {
        setContentView(R.layout.tm_goods_mange_layout)
    }

    override fun initView() {
        tm_goods_manage_layoput_title_text1.setOnClickListener(this)
        tm_goods_manage_layoput_title_text2.setOnClickListener(this)
        tm_goods_manage_layout_back.setOnClickListener(this)
        // Both fragments are given this activity. They are built once here, so the pager and the
        // refresh methods use the same instances.
        _goodsManageSecondFragment = GoodsManageSecondFragment(this@GoodsMangeActivity)
        _goodsManageThirdFragment = GoodsManageThirdFragment(this@GoodsMangeActivity)
        // The order of adding sets the page index: 0 is the second fragment and 1 is the third.
        // This matches the setCurrentItem calls in onClick.
        mFragments.add(_goodsManageSecondFragment as Fragment)
        mFragments.add(_goodsManageThirdFragment as Fragment)
        // With only two pages, a limit of 2 keeps both fragments loaded while switching between
        // tabs.
        tm_goods_manage_layout_page.offscreenPageLimit = 2
        tm_goods_manage_layout_page.setScanScroll(false)//不让滑动
        tm_goods_manage_layout_page.adapter = MyPagerAdapter(supportFragmentManager)
    }


    // Serves pages straight from mFragments, so the page count and order follow that list.
    inner class MyPagerAdapter : FragmentPagerAdapter {
        override fun getPageTitle(position: Int): CharSequence? {
            // No page titles are given, because the tabs are separate text views in the layout.
            return null
        }

        constructor(fm: FragmentManager) : super(fm) {
        }


        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(arg0: Int): Fragment {
            return (if (mFragments == null || mFragments.size == 0)
                null
            else
                mFragments[arg0])!!
        }

    }


    override fun getData() {

    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        // The extra key "_GoodsMainModel" must match the key the launching screen put on the
        // intent.
        _GoodsMainModel = intent?.getSerializableExtra("_GoodsMainModel") as GoodsMainModel
    }


    override fun onClick(v: View?) {
        // The chosen tab swaps the title background and flips the text colours: the selected tab
        // gets text_default108 and the other gets white. Then the matching page index is shown.
        if (v == tm_goods_manage_layoput_title_text1) {
            tm_goods_manage_layoput_title_layout.setBackgroundResource(R.mipmap.tm_goods_manage_title_bg2)
            tm_goods_manage_layoput_title_text1.setTextColor(resources.getColor(R.color.text_default108))
            tm_goods_manage_layoput_title_text2.setTextColor(resources.getColor(R.color.white))
            tm_goods_manage_layout_page.setCurrentItem(0)
        } else if (v == tm_goods_manage_layoput_title_text2) {
            tm_goods_manage_layoput_title_layout.setBackgroundResource(R.mipmap.tm_goods_manage_title_bg1)
            tm_goods_manage_layoput_title_text1.setTextColor(resources.getColor(R.color.white))
            tm_goods_manage_layoput_title_text2.setTextColor(resources.getColor(R.color.text_default108))
            tm_goods_manage_layout_page.setCurrentItem(1)
        } else if (v == tm_goods_manage_layout_back) {
            finish()
        }
    }


    // Lets other code reload one page. Nothing happens if initView has not yet created that
    // fragment.
    fun refreshThird() {
        _goodsManageThirdFragment?.getThisData()
    }


    fun refreshSecond() {
        _goodsManageSecondFragment?.getThisData()
    }
}
