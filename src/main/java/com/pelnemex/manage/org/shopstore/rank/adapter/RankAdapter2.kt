/*
 * Binds inbound receiving records (ReceivingRecordListVoModel) into the same
 * tm_item_ranking_layout rows as RankAdapter. It uses the same show-flag switch between text1 and
 * its clickable layout, the same personType badge and the same type-based manual or automatic
 * label. Here the row shows the user name, gross price, a supplier label with the supplier store,
 * the date, the goods type count and the receiving picture. Tapping the layout opens
 * RankDetailInActivity with the item's id as a string "id" extra.
 */
package com.pelnemex.manage.org.shopstore.rank.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.rank.RankDetailInActivity
import com.pelnemex.manage.org.shopstore.rank.model.RankingModel
import org.jetbrains.anko.internals.AnkoInternals

class RankAdapter2(context: Context, items: MutableList<RankingModel.ReceivingRecordListVoModel>) :
    SuperAdapter<RankingModel.ReceivingRecordListVoModel>(context,items,R.layout.tm_item_ranking_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int,
                        item: RankingModel.ReceivingRecordListVoModel?
    ) {
        // The !! throws if the item or show is null. When show is true, text1 gets the user name
        // and the clickable layout is hidden. Otherwise the layout is shown and text1 is not
        // updated.
        if (item?.show!!) {
            helper?.setViewVisible(R.id.tm_item_ranking_layout_text1,View.VISIBLE)
            helper?.setViewVisible(R.id.tm_item_ranking_layout_text1_layout,View.GONE)
            helper?.setText(R.id.tm_item_ranking_layout_text1,item?.userName)
        }else {
            helper?.setViewVisible(R.id.tm_item_ranking_layout_text1,View.GONE)
            helper?.setViewVisible(R.id.tm_item_ranking_layout_text1_layout,View.VISIBLE)
        }
        // text2 always receives the user name.
        helper?.setText(R.id.tm_item_ranking_layout_text2,item?.userName)
        // "2" maps to organizer and "1" to administrator. Every other code, including null, falls
        // through to member with the third badge background.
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

        // grossPrice goes into the same text4 slot that RankAdapter fills with totalPrice.
        helper?.setText(R.id.tm_item_ranking_layout_text4,item?.grossPrice)
        helper?.setText(R.id.tm_item_ranking_layout_text5,"供应商：")
        // Exactly "1" means manual. Anything else, null included, is labelled automatic.
        if (item?.type == "1") {
            helper?.setText(R.id.tm_item_ranking_layout_text6,"手动")
        }else {
            helper?.setText(R.id.tm_item_ranking_layout_text6,"自动")
        }
        helper?.setText(R.id.tm_item_ranking_layout_text7,item?.supplierStoreName)
        helper?.setText(R.id.tm_item_ranking_layout_text8,item?.createDate)
        // Because toString is called through a safe call, a null count is displayed as the text
        // "null". A count of 5 shows "5".
        helper?.setText(R.id.tm_item_ranking_layout_text9,item?.goodsTypeNum.toString())
        helper?.setImageByLocal(R.id.tm_item_ranking_layout_image, item?.receivingRecordPicture)
        // Reachable only when show is false, since text1_layout is hidden otherwise. The id is
        // converted to text, so a null id arrives in RankDetailInActivity as "null".
        helper?.setOnClickListener(R.id.tm_item_ranking_layout_text1_layout) {
            AnkoInternals.internalStartActivity(
                context,  RankDetailInActivity::class.java, arrayOf("id" to item?.id.toString())
            )
        }
    }
}
