/*
 * Binds second-level category rows, each showing a type name and a goods count, and lets a tap
 * expand or collapse the row's nested list. The item's selected flag is the shared state: the
 * click listener flips it and updates the icon and list visibility. The bind path reads the same
 * flag so rebound or recycled rows show the matching state. When a row is expanded, getGroupData
 * builds a child adapter over item.list and registers allwin as that adapter's listener.
 */
package com.pelnemex.manage.org.shopstore.goods.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.goods.model.GoodsAllModel
import com.pelnemex.manage.org.shopstore.goods.model.GoodsSecondModel
import com.pelnemex.manage.org.shopstore.goods.view.AllSelectPopWind2

/**
 * 二级商品分类
 */
class GoodsSecondSelectAdapter(
    context: Context,
    var allwin: AllSelectPopWind2,
    items: MutableList<GoodsAllModel>, var storeId: String
)
    : SuperAdapter<GoodsAllModel>(context, items, R.layout.tm_goods_manage_second_item) {

    /**
     * Runs on every bind, including for recycled views, so it must set both the icon and the list
     * visibility from item.selected rather than rely on the view's earlier state.
     */
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: GoodsAllModel?
    ) {
        helper?.setText(R.id.tm_goods_manage_second_item_text1, item?.type)
        helper?.setText(R.id.tm_goods_manage_second_item_text2, item?.num.toString() + "件商品")

        helper?.itemView?.setOnClickListener {
            // A null item or a null selected flag throws here; a tap on an expanded row collapses
            // it, and the else branch expands it.
            if (item?.selected!!) {
                helper?.setImageResource(
                    R.id.tm_goods_manage_second_item_image,
                    R.mipmap.tm_goods_manage_second_select_in
                )
                helper?.setViewVisible(R.id.tm_goods_manage_second_item_list, View.GONE)

                item?.selected = false
            } else {
                helper?.setImageResource(
                    R.id.tm_goods_manage_second_item_image,
                    R.mipmap.tm_goods_manage_second_select_un
                )
                item?.selected = true
                helper?.setViewVisible(R.id.tm_goods_manage_second_item_list, View.VISIBLE)

                // Each expansion builds a fresh child adapter from item.list, which must be
                // non-null.
                getGroupData(
                    item?.list!!,
                    helper?.itemView!!.findViewById(R.id.tm_goods_manage_second_item_list)
                )
            }
        }

        // Mirrors the click outcome, so a rebound row shows the same icon and list visibility that
        // the last tap left.
        if (item?.selected!!) {
            helper?.setImageResource(
                R.id.tm_goods_manage_second_item_image,
                R.mipmap.tm_goods_manage_second_select_un
            )
            helper?.setViewVisible(R.id.tm_goods_manage_second_item_list, View.VISIBLE)

            getGroupData(
                item?.list!!,
                helper?.itemView!!.findViewById(R.id.tm_goods_manage_second_item_list)
            )
        } else {
            helper?.setImageResource(
                R.id.tm_goods_manage_second_item_image,
                R.mipmap.tm_goods_manage_second_select_in
            )
            helper?.setViewVisible(R.id.tm_goods_manage_second_item_list, View.GONE)
        }
    }

    /**
     * 数据,父控件
     */
    fun getGroupData(list: ArrayList<GoodsSecondModel>, view: RecyclerView) {
        CommomUtil.getIns().setRecyclerView(view, 1)
        val goodsSecondChildAdapter: GoodsSecondChildAdapter =
            GoodsSecondChildAdapter(context, list)
        // Child-adapter callbacks go straight to allwin, so the popup gets them without passing
        // through this adapter.
        goodsSecondChildAdapter.setGoodsSecondChildAdapterListener(allwin)
        view?.setAdapter(goodsSecondChildAdapter)
    }

}
