/*
 * Binds outbound shipment records (StoreShipmentListVoModel) into rows of tm_item_ranking_layout.
 * The item's show flag decides whether a row displays text1 with the operator name or the
 * clickable text1_layout instead. Each row also shows a role badge chosen from personType, the
 * total price, a manual or automatic label chosen from type, the receiving store, the date, the
 * goods type count and a picture. Tapping text1_layout opens RankDetailOutActivity with the item's
 * id as a string "id" extra.
 */
package com.pelnemex.manage.org.shopstore.rank.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.rank.RankDetailOutActivity
import com.pelnemex.manage.org.shopstore.rank.model.RankingModel
import org.jetbrains.anko.internals.AnkoInternals

/**
 * The list is handed to SuperAdapter together with the shared row layout that RankAdapter2 also
 * uses.
 */
class RankAdapter(context: Context, items: MutableList<RankingModel.StoreShipmentListVoModel>) :
    SuperAdapter<RankingModel.StoreShipmentListVoModel>(context,items,R.layout.tm_item_ranking_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int,item: RankingModel.StoreShipmentListVoModel?) {
        // The !! makes binding throw if the item or its show flag is null. When show is true,
        // text1 is shown and filled while its clickable layout is hidden. When show is false, it
        // is the other way round and text1 keeps whatever text it had.
        if (item?.show!!) {
            helper?.setViewVisible(R.id.tm_item_ranking_layout_text1,View.VISIBLE)
            helper?.setViewVisible(R.id.tm_item_ranking_layout_text1_layout,View.GONE)
            helper?.setText(R.id.tm_item_ranking_layout_text1,item?.sourceOperatorName)
        }else {
            helper?.setViewVisible(R.id.tm_item_ranking_layout_text1,View.GONE)
            helper?.setViewVisible(R.id.tm_item_ranking_layout_text1_layout,View.VISIBLE)
        }
        // text2 always gets the operator name, whichever branch ran above.
        helper?.setText(R.id.tm_item_ranking_layout_text2,item?.sourceOperatorName)

        // personType is a string code: "2" shows organizer, "1" shows administrator, and any other
        // value, null included, shows member.
        when(item?.personType){
            "2" -> {
                helper?.setBackgroundResource(R.id.tm_item_ranking_layout_text3,R.drawable.round_button_group_person1)
                helper?.setText(R.id.tm_item_ranking_layout_text3,"组织者")
            }
            "1" -> {
                helper?.setBackgroundResource(R.id.tm_item_ranking_layout_text3,R.drawable.round_button_group_person2)
                helper?.setText(R.id.tm_item_ranking_layout_text3,"管理员")
            }
            else -> {
                helper?.setBackgroundResource(R.id.tm_item_ranking_layout_text3,R.drawable.round_button_group_person3)
                helper?.setText(R.id.tm_item_ranking_layout_text3,"成员")
            }
        }

        helper?.setText(R.id.tm_item_ranking_layout_text4,item?.totalPrice)
        helper?.setText(R.id.tm_item_ranking_layout_text5,"收货方：")
        // Only the exact string "1" shows manual. Any other type, null included, shows automatic.
        if (item?.type == "1") {
            helper?.setText(R.id.tm_item_ranking_layout_text6,"手动")
        }else {
            helper?.setText(R.id.tm_item_ranking_layout_text6,"自动")
        }
        helper?.setText(R.id.tm_item_ranking_layout_text7,item?.targetStoreName)
        helper?.setText(R.id.tm_item_ranking_layout_text8,item?.createDate)
        // goodsTypeNum is passed as is, unlike RankAdapter2, which converts it with toString.
        helper?.setText(R.id.tm_item_ranking_layout_text9,item?.goodsTypeNum)


        helper?.setImageByLocal(R.id.tm_item_ranking_layout_image, item?.shipmentRecordPicture)
        // This listener fires only when text1_layout is visible, that is, when show is false. An
        // id of 42 is sent as "42", and a null id is sent as the text "null".
        helper?.setOnClickListener(R.id.tm_item_ranking_layout_text1_layout) {
            AnkoInternals.internalStartActivity(context,  RankDetailOutActivity::class.java, arrayOf("id" to item?.id.toString()))
        }
    }
}
