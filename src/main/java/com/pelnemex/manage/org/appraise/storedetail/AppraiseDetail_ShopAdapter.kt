/*
 * Binds one AppraiseDetail_GoodsModel to each tm_item_appraise_detail_layout row. A row holds an
 * optional review time, the goods image, name, spec and count, the character count, the review
 * text and a sync icon. It also holds a three-column grid of review pictures that
 * AppraiseDetail_Shop_ChildAdapter fills.
 */
package com.pelnemex.manage.org.appraise.storedetail

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class AppraiseDetail_ShopAdapter(context: Context, items: List<AppraiseDetail_GoodsModel>):
    SuperAdapter<AppraiseDetail_GoodsModel>(context, items, R.layout.tm_item_appraise_detail_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: AppraiseDetail_GoodsModel?) {
        // Only the exact string "1" shows the time, and null or any other value hides it. Setting
        // GONE here stops a row view bound earlier to another item from keeping that item's time.
        if(item?.isShow.equals("1")){
            helper?.setViewVisible(R.id.tm_item_appraise_detail_layout_time,View.VISIBLE)
            helper?.setText(R.id.tm_item_appraise_detail_layout_time,item?.creationTime)

        }else{
            helper?.setViewVisible(R.id.tm_item_appraise_detail_layout_time,View.GONE)

        }
        helper?.setImageByUrl(R.id.tm_item_appraise_detail_layout_image,item?.goodsPicture)
        helper?.setText(R.id.tm_item_appraise_detail_layout_name,item?.goodsName)
        // A null spec or count is shown as empty text.
        helper?.setText(R.id.tm_item_appraise_detail_layout_changgetime,"${item?.goodsSpecifications ?: ""}   ${item?.number ?: ""}")
        helper?.setText(R.id.tm_item_appraise_detail_layout_text_num,item?.numberCharacters)
        helper?.setText(R.id.tm_item_appraise_detail_layout_cont,item?.evaluationContent)
        // A null flag or any value other than "1" gets the unselected icon.
        if(item?.isSynchronization.equals("1")){
            helper?.setImageResource(R.id.tm_item_appraise_detail_layout_select,R.mipmap.tm_appraise_detail_layout_selet)
        }else{
            helper?.setImageResource(R.id.tm_item_appraise_detail_layout_select,R.mipmap.tm_appraise_detail_layout_unselet)
        }
        if(CcStringUtil.checkListNotEmpty(item?.evaluationPicture)){
            helper?.setViewVisible(R.id.tm_item_appraise_detail_layout_list,View.VISIBLE)
            val recyclerView=helper?.findViewById<RecyclerView>(R.id.tm_item_appraise_detail_layout_list)
            // Three columns means five pictures fill one row plus two cells of a second. A new
            // manager and child adapter are made on every bind, so the grid shows this item's
            // pictures. The else branch hides any grid left from an earlier item.
            val gridLayoutManager =GridLayoutManager(context, 3)
            recyclerView?.layoutManager = gridLayoutManager
            recyclerView?.adapter=AppraiseDetail_Shop_ChildAdapter(context, item?.evaluationPicture!!)
        }else{
            helper?.setViewVisible(R.id.tm_item_appraise_detail_layout_list,View.GONE)

        }
    }
}
