/*
 * Binds StoreModel items to the third-fragment row layout. It shows the creation time only when
 * isShow is "1" and fills in the picture, name, amount, trading hours and goods name. Unlike
 * Store_SecondFragmentAdapter, it sets no icons and no click listeners.
 */
package com.pelnemex.manage.org.appraise.fragment_store.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.fragment_store.StoreModel
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class Store_ThirdFragmentAdapter : SuperAdapter<StoreModel>{

    constructor(context: Context,items:List<StoreModel>):super(context,items,R.layout.tm_item_store_third_fragment_layout)

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: StoreModel?) {

        // Both branches set the time view's visibility, so each bind fully decides it. Any isShow
        // other than "1", null included, hides it.
        if (item?.isShow.equals("1")){
            holder?.setViewVisible(R.id.tm_item_store_third_fragment_layout_time,View.VISIBLE)
            holder?.setText(R.id.tm_item_store_third_fragment_layout_time,item?.creationTime)
        }else {
            holder?.setViewVisible(R.id.tm_item_store_third_fragment_layout_time,View.GONE)
        }

        holder?.setImageByUrl(R.id.tm_item_store_third_fragment_layout_head_image,item?.storePicture)
        holder?.setText(R.id.tm_item_store_third_fragment_layout_name,item?.storeName)
        holder?.setText(R.id.tm_item_store_third_fragment_layout_money,item?.discountAmount)
        holder?.setText(R.id.tm_item_store_third_fragment_layout_changge_time,item?.tradingHour)
        holder?.setText(R.id.tm_item_store_third_fragment_layout_text,item?.goodsName)

    }


}
