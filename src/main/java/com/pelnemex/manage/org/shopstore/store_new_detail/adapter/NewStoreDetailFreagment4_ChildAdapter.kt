/*
 * Binds one goods card with its picture, name, statistics, score and card text. Tapping the card
 * opens the goods detail page. The heart icon reflects isFavorite, and tapping it flips the flag
 * on the item in place, redraws the list and then sends the new flag with the current user's id
 * and the goodsId.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailFragment4Model

class NewStoreDetailFreagment4_ChildAdapter(context: Context, items: MutableList<NewStoreDetailFragment4Model.GoodsInfoModel>) :
    SuperAdapter<NewStoreDetailFragment4Model.GoodsInfoModel>(
        context,
        items,
        R.layout.tm_item_new_store_detail_fragment4_child_layout
    ) {

    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewStoreDetailFragment4Model.GoodsInfoModel?
    ) {
        //商品图片
        helper?.setImageByUrl(R.id.tm_item_new_store_detail_fragment4_child_layout_iamge, item?.goodsPicture)
        //商品名称
        helper?.setText(R.id.tm_item_new_store_detail_fragment4_child_layout_name, item?.goodsName)
        //商品锁客人数
        helper?.setText(R.id.tm_item_new_store_detail_fragment4_child_layout_text, item?.statistics)
        //商品评分
        helper?.setText(R.id.tm_item_new_store_detail_fragment4_child_layout_text2, item?.scoreNum)
        //商品卡券
        helper?.setText(R.id.tm_item_new_store_detail_fragment4_child_layout_kaquan, item?.cardVolume)
        //跳转到商品详情
        helper?.itemView?.setOnClickListener {
            // The detail page opens only when the goodsId passes the not-empty check; otherwise
            // the tap does nothing.
            if (CcStringUtil.checkNotEmpty(item?.goodsId)){
                CommomUtil.getIns().goToShopDeatilActivity(item?.goodsId)
            }
        }

        // Only the exact string "0" shows tm_dianzan_2. Any other value, including "1" or null,
        // shows tm_dianzan_1.
        if (item?.isFavorite == "0"){
            helper?.setImageResource(R.id.tm_item_new_store_detail_fragment4_child_layout_aixing,R.mipmap.tm_dianzan_2)
        }else{
            helper?.setImageResource(R.id.tm_item_new_store_detail_fragment4_child_layout_aixing,R.mipmap.tm_dianzan_1)
        }

        //点击点赞
        helper?.setOnClickListener(R.id.tm_item_new_store_detail_fragment4_child_layout_aixing){
            // The flag toggles: "0" becomes "1", and any other value (for example "1" or null)
            // becomes "0".
            if (item?.isFavorite == "0"){
                item?.isFavorite = "1"
            }else{
                item?.isFavorite = "0"
            }
            // The list is redrawn so the icon matches the new flag before the request is sent.
            notifyDataSetHasChanged()
            // This sends the already-flipped value. The flag is not restored here if the request
            // fails.
            CommomUtil.getIns().setGoodsFavorite(CommomUtil.getIns().userInfoForPaper?.id,item?.goodsId,item?.isFavorite)



        }

    }
}
