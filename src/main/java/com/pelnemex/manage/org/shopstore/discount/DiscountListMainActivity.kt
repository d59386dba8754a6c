/*
 * Shows discount lists on three pages of a ViewPager: a store page, a goods page and a
 * goods-out-of-time page, selected by tapping three tab layouts. getData builds the three
 * fragments into mFragments, which MyPagerAdapter serves by index. Tab clicks go through onClick
 * to setViewChange, which recolors the tabs and moves the pager. A broadcast named
 * refreshDiscountListMainActivity carries a refreshtype value that refresh uses to reload the
 * store or goods page. A _ShopStoreModel may also be read from the launching intent.
 */
package com.pelnemex.manage.org.shopstore.discount

import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.discount.fragment.GoodsFragment
import com.pelnemex.manage.org.shopstore.discount.fragment.GoodsOutTimeFragment
import com.pelnemex.manage.org.shopstore.discount.fragment.StoreFragment

import kotlinx.android.synthetic.main.tm_discount_list_layout.*
import org.jetbrains.anko.startActivity

class DiscountListMainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Kept apart from mFragments so refresh can call the store and goods pages directly; they stay
     * null until getData runs, so a refresh before then does nothing.
     */
    var _StoreFragment : StoreFragment ? = null
    var _GoodsFragment : GoodsFragment ? = null
    var _GoodsOutTimeFragment : GoodsOutTimeFragment? = null

    var _ShopStoreModel : ShopStoreModel ? = null
    /**
     * Position in this list is the page index: 0 store, 1 goods, 2 out-of-time, matching the
     * indices onClick passes to setViewChange.
     */
    var mFragments = ArrayList<Fragment>()

    override fun setRootView() {
        setContentView(R.layout.tm_discount_list_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("打折优惠")
        // The right title button opens AddNewDiscountActivity with no extras.
        titleLayout.initRightButton1("新增",0, View.OnClickListener {
            startActivity<AddNewDiscountActivity>()
        })
        tm_discount_main_layout1.setOnClickListener(this)
        tm_discount_main_layout2.setOnClickListener(this)
        tm_discount_main_layout3.setOnClickListener(this)
    }

    override fun getData() {
        _StoreFragment = StoreFragment(this)
        _GoodsFragment = GoodsFragment(this)
        _GoodsOutTimeFragment = GoodsOutTimeFragment(this)

        mFragments.add(_StoreFragment as Fragment)
        mFragments.add(_GoodsFragment as Fragment)
        mFragments.add(_GoodsOutTimeFragment as Fragment)

        // With three pages, a limit of 2 keeps every fragment alive whichever page is shown, so
        // switching tabs does not recreate them.
        tm_discount_main_viewpager.offscreenPageLimit = 2
        tm_discount_main_viewpager.setScanScroll(false)
        // The adapter reads mFragments, so the list has to be filled before it is attached here.
        tm_discount_main_viewpager.adapter = MyPagerAdapter(supportFragmentManager)
    }

    override fun onClick(v: View?) {
        if(v == tm_discount_main_layout1){
            setViewChange(0)
        }else if(v == tm_discount_main_layout2){
            setViewChange(1)
        }else if(v == tm_discount_main_layout3){
            setViewChange(2)
        }
    }

    // Highlights the selected tab and switches the pager to it
    fun setViewChange(num : Int) {
        // Any value other than 0 or 1 takes the else branch and highlights the third tab, while
        // currentItem still receives num itself.
        when(num){
            0 -> {
                tm_discount_main_layout1_text.setTextColor(resources.getColor(R.color.text_default103))
                tm_discount_main_layout2_text.setTextColor(resources.getColor(R.color.text_default99))
                tm_discount_main_layout3_text.setTextColor(resources.getColor(R.color.text_default99))

                tm_discount_main_layout1_view.setBackgroundResource(R.color.text_default103)
                tm_discount_main_layout2_view.setBackgroundResource(R.color.white)
                tm_discount_main_layout3_view.setBackgroundResource(R.color.white)
            }
            1 -> {
                tm_discount_main_layout1_text.setTextColor(resources.getColor(R.color.text_default99))
                tm_discount_main_layout2_text.setTextColor(resources.getColor(R.color.text_default103))
                tm_discount_main_layout3_text.setTextColor(resources.getColor(R.color.text_default99))

                tm_discount_main_layout1_view.setBackgroundResource(R.color.white)
                tm_discount_main_layout2_view.setBackgroundResource(R.color.text_default103)
                tm_discount_main_layout3_view.setBackgroundResource(R.color.white)
            }
            else -> {
                tm_discount_main_layout1_text.setTextColor(resources.getColor(R.color.text_default99))
                tm_discount_main_layout2_text.setTextColor(resources.getColor(R.color.text_default99))
                tm_discount_main_layout3_text.setTextColor(resources.getColor(R.color.text_default103))

                tm_discount_main_layout1_view.setBackgroundResource(R.color.white)
                tm_discount_main_layout2_view.setBackgroundResource(R.color.white)
                tm_discount_main_layout3_view.setBackgroundResource(R.color.text_default103)
            }
        }
        tm_discount_main_viewpager.currentItem = num
    }

    override fun initDefaultData(intent: Intent?) {
        // A missing extra yields null, leaving _ShopStoreModel null.
        _ShopStoreModel = intent?.getSerializableExtra("_ShopStoreModel") as ShopStoreModel?
    }

    fun refresh(ref_type : Int){
        // Only 0 and 1 are handled; any other type, such as 2 for the out-of-time page, is
        // ignored.
        when(ref_type){
            0 -> _StoreFragment?.getThreadType(0,true)
            1 -> _GoodsFragment?.getThreadType(0,true)
        }
    }

    override fun registerReceivers() {
        super.registerReceivers()
        addReceivers("refreshDiscountListMainActivity", object: CcBroadcastReceiver() {
            override fun onReceived(context: Context, intent: Intent, msg: Message) {
                // refreshtype arrives as a decimal string such as "1", which is parsed to choose
                // the page in refresh; a non-numeric value makes parseInt throw.
                val refresh_type = intent.getStringExtra("refreshtype")
                refresh(Integer.parseInt(refresh_type))
            }
        })
    }

    inner class MyPagerAdapter(fm : FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(arg0 : Int) : Fragment {
            if(mFragments.size != 0) {
                // Pages come straight from mFragments by position.
                return mFragments.get(arg0)
            }else {
                return null!!
            }
        }

        override fun getCount() : Int {
            // Three once getData has filled the list.
            return mFragments.size
        }

        override fun getPageTitle(position : Int) : CharSequence? {
            // No titles come from the adapter; the tab labels are separate text views in the
            // layout.
            return null
        }

    }

}
