/*
 * Binds one AppraiseDetail_StoreModel to each tm_item_appraise_detail_layout row, the same row
 * layout the goods adapter uses. A row holds an optional review time, the store image and name,
 * the trading hours, the character count, the review text and a sync icon. It also holds a
 * three-column grid of review pictures that AppraiseDetail_Store_ChildAdapter fills.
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

class AppraiseDetail_StoreAdapter(context: Context, items:List<AppraiseDetail_StoreModel>):
    SuperAdapter<AppraiseDetail_StoreModel>(context, items, R.layout.tm_item_appraise_detail_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: AppraiseDetail_StoreModel?) {
        // Only "1" shows the time, and null or any other value hides it. The GONE branch stops a
        // row view reused from another item from keeping that item's time.
        if(item?.isShow.equals("1")){
            helper?.setViewVisible(R.id.tm_item_appraise_detail_layout_time,View.VISIBLE)
            helper?.setText(R.id.tm_item_appraise_detail_layout_time,item?.creationTime)

        }else{
            helper?.setViewVisible(R.id.tm_item_appraise_detail_layout_time,View.GONE)

        }
        helper?.setImageByUrl(R.id.tm_item_appraise_detail_layout_image,item?.storePicture)
        helper?.setText(R.id.tm_item_appraise_detail_layout_name,item?.storeName)
        // tradingHour goes into the view the goods adapter fills with spec and count.
        helper?.setText(R.id.tm_item_appraise_detail_layout_changgetime,item?.tradingHour)
        helper?.setText(R.id.tm_item_appraise_detail_layout_text_num,item?.numberCharacters)
        helper?.setText(R.id.tm_item_appraise_detail_layout_cont,item?.evaluationContent)
        // Null or any value other than "1" gets the unselected icon.
        if(item?.isSynchronization.equals("1")){
            helper?.setImageResource(R.id.tm_item_appraise_detail_layout_select,R.mipmap.tm_appraise_detail_layout_selet)
        }else{
            helper?.setImageResource(R.id.tm_item_appraise_detail_layout_select,R.mipmap.tm_appraise_detail_layout_unselet)
        }
        if(CcStringUtil.checkListNotEmpty(item?.evaluationPicture)){
            helper?.setViewVisible(R.id.tm_item_appraise_detail_layout_list,View.VISIBLE)
            val recyclerView=helper?.findViewById<RecyclerView>(R.id.tm_item_appraise_detail_layout_list)
            // Three columns, so seven pictures take three rows: 3, 3 and 1. The manager and child
            // adapter are rebuilt on every bind so that the grid matches this item. The else
            // branch hides a grid left from an earlier item.
            val gridLayoutManager =GridLayoutManager(context, 3)
            recyclerView?.layoutManager = gridLayoutManager
            recyclerView?.adapter=AppraiseDetail_Store_ChildAdapter(context, item?.evaluationPicture!!)
        }else{
            helper?.setViewVisible(R.id.tm_item_appraise_detail_layout_list,View.GONE)

        }

    }
}
