/*
 * Shows a store's goods as a paged list, filtered by sale status and an optional name term. The
 * fragment keeps three pieces of state: selectType and _type for the chosen tab, and _str for the
 * search term. getParam reads all three each time it builds a request. Tab clicks and getHttpDatas
 * change that state and then call getThreadType(0,true). The store id and the tab counts come from
 * the host GoodsManageActivity, so its _ShopStoreModel and storeInfo must be set before any
 * request is built.
 */
package com.pelnemex.manage.org.shopstore.goods

import android.content.Context
import android.view.View
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListFragment
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.goods.model.GoodsFirstModel
import com.pelnemex.manage.org.shopstore.goods.view.AllSelectPopWind

/**
 * cont must be a GoodsManageActivity; every cast below fails otherwise. A page the system makes
 * anew has none passed and takes its host.
 */
class GoodsManageFirstFragment2(cont: Context? = null) : NowBaseListFragment<GoodsFirstModel>(R.layout.tm_goods_manage_first_fragment_layout) , View.OnClickListener {
    var cont: Context? = cont
        get() = field ?: activity

    //0 出售中  1已售尽
    var selectType = 0
    /**
     * The search term, sent as goodsName. It is empty until getHttpDatas(str) sets it, and tab
     * switches leave it unchanged.
     */
    var _str = ""
    /**
     * Sent as getType. onClick sets it to "forSale" or "soldOut" together with selectType (0 or
     * 1), so the two always describe the same tab.
     */
    var _type = "forSale"

    override fun isAutoLoad(): Boolean = true

    override fun getUrl(): String = URLUtil.getBaseUrl(8050) + "goods/getmanagegoodsbytype"

    override fun getListAdapter(): SuperAdapter<*>? = null

    override fun getShowTitle(): Boolean  = false

    override fun getListType(): ListType = ListType.RecylerView

    /**
     * The array alternates keys and values. Because it is rebuilt on each call, a tab change takes
     * effect on the next request. Any null along the store chain throws here.
     */
    override fun getParam(): Array<out Any>? = arrayOf(
            "userId", userId,
            "storeId", (cont as GoodsManageActivity)._ShopStoreModel!!.storeInfo!!.storeId!!,
            "pageNum",page,
        "pageSize",pageSize,
        "getType", _type,
        "goodsName",_str
    )

    /**
     * A count is added to a tab label only when the host's _GoodsMainModel exists and that count
     * is non-empty. Otherwise the label keeps its layout text. The three click listeners are
     * attached in every case.
     */
    override fun initOtherView() {
        //统计
        if((cont as GoodsManageActivity)._GoodsMainModel!=null){
            if( CcStringUtil.checkNotEmpty((cont as GoodsManageActivity)._GoodsMainModel!!.forSale)){
                requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button1).text = "出售中 "+(cont as GoodsManageActivity)._GoodsMainModel!!.forSale
            }
            if( CcStringUtil.checkNotEmpty((cont as GoodsManageActivity)._GoodsMainModel!!.soldOut)){
                requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button2).text = "已售尽 "+(cont as GoodsManageActivity)._GoodsMainModel!!.soldOut
            }
        }

        requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_goods_manage_first_all_select_button).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks are told apart by comparing the clicked view with the view found by id.
        if(v == requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button1)){
            requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button1).setTextColor(activity!!.resources.getColor(
                R.color.white))
            requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button1).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg1)
            requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button2).setTextColor(activity!!.resources.getColor(
                R.color.text_default98))
            requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button2).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg2)

            // The tab just chosen gets white text and titlebg1, and the other tab gets
            // text_default98 and titlebg2. For example, clicking button2 swaps these styles, sets
            // selectType to 1 and _type to "soldOut", then reloads.
            selectType = 0
            _type = "forSale"
            getThreadType(0,true)
        }else if(v == requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button2)){
            requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button2).setTextColor(activity!!.resources.getColor(
                R.color.white))
            requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button2).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg1)
            requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button1).setTextColor(activity!!.resources.getColor(
                R.color.text_default98))
            requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button1).setBackgroundResource(R.mipmap.tm_goods_manage_first_fragment_titlebg2)

            selectType = 1
            _type = "soldOut"
            getThreadType(0,true)
        }else if(v == requireView().findViewById<TextView>(R.id.tm_goods_manage_first_all_select_button)){
            // The popup receives the current mData list, the active tab as selectType and the
            // store id. It is anchored to button2.
            var  _AllSelectPopWind = AllSelectPopWind(activity!!,mData,selectType,(cont as GoodsManageActivity)._ShopStoreModel!!.storeInfo!!.storeId!!)
            _AllSelectPopWind.show(  requireView().findViewById<TextView>(R.id.tm_goods_manage_first_button2))
        }
    }

    fun getHttpDatas(str:String){
        // The term is kept for later requests. The no-argument overload reuses the last term
        // instead of clearing it. A search box the system restores fills in before a page made
        // anew has built its list; then only the term is kept, and the page's first load sends it.
        _str = str
        if (loadFrameLayout != null) getThreadType(0,true)
    }
    /**
     * Leaves _str unchanged, so an earlier search term still filters the results.
     */
    fun getHttpDatas(){
        getThreadType(0,true)
    }



}
