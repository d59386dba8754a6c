/*
 * Binds each store goods entry into a row showing its picture, name, score, stock, an optional
 * nested list of label chips and a favorite icon. The label chips are drawn by
 * NewStoreDetailFragment1_ButtomAdapter inside a nested RecyclerView, which is shown only when the
 * item has labels. Tapping the row opens the goods detail screen when goodsIds passes
 * CcStringUtil.checkNotEmpty. Tapping the favorite icon flips the item's favorite flag in memory,
 * rebinds the list and then sends the new flag through CommomUtil.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailModel

class NewStoreDetailFragment1Adapter(context: Context, items: MutableList<NewStoreDetailModel>) : SuperAdapter<NewStoreDetailModel>(
    context, items,
    R.layout.tm_item_store_detail_fragment_1_layout
) {
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewStoreDetailModel?
    ) {
        helper?.setImageByLocal(R.id.tm_item_store_detail_fragment_1_layout_image,item?.goodsPictures)
        helper?.setText(R.id.tm_item_store_detail_fragment_1_layout_name,item?.goodsNames)
        helper?.setText(R.id.tm_item_store_detail_fragment_1_layout_text1,item?.scoreNums)
        // The stock count follows a fixed text prefix. A null stockNums is printed as the text
        // null, because Kotlin string templates write null literally.
        helper?.setText(R.id.tm_item_store_detail_fragment_1_layout_text2,"库存${item?.stockNums}")
        // A new label adapter is created on every bind. When there are no labels, the list is only
        // hidden, so an adapter set by an earlier bind of this recycled row stays attached.
        if(CcStringUtil.checkListNotEmpty(item?.labels)){
            helper?.setViewVisible(R.id.tm_item_store_detail_fragment_1_layout_list,View.VISIBLE)
            var list= helper?.findViewById<RecyclerView>(R.id.tm_item_store_detail_fragment_1_layout_list)
            CommomUtil.getIns().setRecyclerView(list,2)
            list?.adapter=NewStoreDetailFragment1_ButtomAdapter(context , item?.labels!!)
        }else{
            helper?.setViewVisible(R.id.tm_item_store_detail_fragment_1_layout_list,View.GONE)
        }
        helper?.itemView?.setOnClickListener {
            if(CcStringUtil.checkNotEmpty(item?.goodsIds)){
                CommomUtil.getIns().goToShopDeatilActivity(item?.goodsIds)
            }

        }
        // Only the exact string 0 selects tm_dianzan_2. Any other value, including null, shows
        // tm_dianzan_1.
        if(item?.favorite=="0"){
            helper?.setImageResource(R.id.tm_item_store_detail_fragment_1_shoucahng,R.mipmap.tm_dianzan_2)
        }else{
            helper?.setImageResource(R.id.tm_item_store_detail_fragment_1_shoucahng,R.mipmap.tm_dianzan_1)
        }
        helper?.setOnClickListener(R.id.tm_item_store_detail_fragment_1_shoucahng,
            View.OnClickListener {
                // The model is changed before notifyDataSetHasChanged so that the rebind picks the
                // new icon. For example, 0 becomes 1, the icon switches to tm_dianzan_1 and the
                // request carries 1. Any other value, such as 1 or 2, becomes 0.
                if(item?.favorite=="0"){
                    item?.favorite="1"
                }else{
                    item?.favorite="0"
                }
                notifyDataSetHasChanged()
                CommomUtil.getIns().setGoodsFavorite(
                    CommomUtil.getIns().userInfoForPaper?.id,
                    item?.goodsIds, item?.favorite)
            })
    }
}
