/*
 * Binds each row of the followed-store history list, showing only the store picture and store name
 * from a GuanZhuHistoryModel. Unlike the other followed-store adapters, it sets no click handling
 * and no nested goods list.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.GuanZhuHistoryModel

/***
 * 历史关注适配器
 */

class GuanZhuFragmentAdapter3(context: Context, items: MutableList<GuanZhuHistoryModel>) :
        SuperAdapter<GuanZhuHistoryModel>(context, items, R.layout.tm_item_guanzhu_layout3) {
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GuanZhuHistoryModel?) {
        holder?.setImageByUrl(R.id.tm_item_guanzhu_layout3_image, item?.storePicture)
        holder?.setText(R.id.tm_item_guanzhu_layout3_text, item?.storeName)
    }
}
