/*
 * Binds each recommendation model into a tm_item_tuijian_fragment_layout row: picture, name,
 * counts, discount, an open-status label, a nested list of label chips and a favorite icon. The
 * chips come from handing the item's label list to a TuiJianFragmentAdapter2 on the row's inner
 * RecyclerView. Tapping the row opens the goods detail through CommomUtil. Tapping the favorite
 * icon flips the item's flag in place, redraws the list and then reports the new flag through
 * CommomUtil.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.TuiJianFragmentModel

class TuiJianFragmentAdapter1 : SuperAdapter<TuiJianFragmentModel> {
    constructor(context: Context, items: List<TuiJianFragmentModel>) : super(context, items, R.layout.tm_item_tuijian_fragment_layout)

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TuiJianFragmentModel?) {
        helper?.setImageByUrl(R.id.tm_item_tuijian_fragment_layout_iamge, item?.goodsPicture)
        helper?.setText(R.id.tm_item_tuijian_fragment_layout_name, item?.goodsName)
        helper?.setText(R.id.tm_item_tuijian_fragment_layout_text, item?.statistics)
        // Only the exact string "1" selects the first label; null or any other status value falls
        // through to the second.
        if (item?.status == "1") {
            helper?.setText(R.id.tm_item_tuijian_fragment_layout_type, "正在营业")
        } else {
            helper?.setText(R.id.tm_item_tuijian_fragment_layout_type, "已经打烊")
        }
        helper?.setText(R.id.tm_item_tuijian_fragment_layout_text2, item?.scoreNum)
        helper?.setText(R.id.tm_item_tuijian_fragment_layout_kaquan, item?.discount)
        // Each bind gives the inner list a fresh TuiJianFragmentAdapter2, so a recycled row never
        // keeps the labels of its previous item.
        var view = helper?.findViewById(R.id.tm_item_tuijian_fragment_layout_biaoqian) as RecyclerView?
        if (CcStringUtil.checkListNotEmpty(item?.label)) {
            helper?.setViewVisible(R.id.tm_item_tuijian_fragment_layout_biaoqian, View.VISIBLE)
            view?.adapter = TuiJianFragmentAdapter2(context, item?.label!!)
        } else {
            helper?.setViewVisible(R.id.tm_item_tuijian_fragment_layout_biaoqian, View.GONE)
        }
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Rows whose goodsId is null or empty still take the tap but do nothing with it.
                if (CcStringUtil.checkNotEmpty(item?.goodsId)) {
                    CommomUtil.getIns().goToShopDeatilActivity(item?.goodsId)
                }
            }
        })
        // Only "0" shows tm_dianzan_2; "1", null or any other value shows tm_dianzan_1, which
        // lines up with the toggle below.
        if (item?.favorite == "0") {
            helper?.setImageResource(R.id.tm_item_tuijian_fragment_layout_aixing, R.mipmap.tm_dianzan_2)
        } else {
            helper?.setImageResource(R.id.tm_item_tuijian_fragment_layout_aixing, R.mipmap.tm_dianzan_1)
        }
        helper?.setOnClickListener(R.id.tm_item_tuijian_fragment_layout_aixing, object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Toggle rule: "0" becomes "1", and anything else, null included, becomes "0".
                if (item?.favorite == "0") {
                    item.favorite = "1"
                } else {
                    item?.favorite = "0"
                }
                // The model is changed before the redraw and before the call, so the icon and the
                // reported value both carry the new flag; for example, a tap on "0" redraws as
                // tm_dianzan_1 and sends "1".
                notifyDataSetHasChanged()
                CommomUtil.getIns().setGoodsFavorite(CommomUtil.getIns().getUserInfoForPaper()?.id, item?.goodsId, item?.favorite)
            }
        })
    }
}
