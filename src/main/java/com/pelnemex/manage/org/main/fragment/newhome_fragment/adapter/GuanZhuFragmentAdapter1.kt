/*
 * Binds each followed-store row: the picture, name, score and favorable rate come from a
 * GuanZhuFragmentModel. The store's goods appear in a nested three-column grid driven by
 * GuanZhuFragmentAdapter2. A tap on the go control opens NewStoreDetailActivity for that store.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.GuanZhuFragmentModel
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity

/***
 * 关注适配器
 */

class GuanZhuFragmentAdapter1(context: Context, items: MutableList<GuanZhuFragmentModel>) :
        SuperAdapter<GuanZhuFragmentModel>(context, items, R.layout.tm_item_guanzhu_fragment_layout) {

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GuanZhuFragmentModel?) {
        holder?.setImageByUrl(R.id.tm_item_guanzhu_fragment_layout_image, item?.storePicture)
        holder?.setText(R.id.tm_item_guanzhu_fragment_layout_name, item?.storeName)
        holder?.setText(R.id.tm_item_guanzhu_fragment_layout_num1, item?.storeScore)
        holder?.setText(R.id.tm_item_guanzhu_fragment_layout_num2, item?.favorableRate)
        if (CcStringUtil.checkListNotEmpty(item?.goodsInfo)) {
            val view = holder?.itemView?.findViewById<RecyclerView>(R.id.tm_item_guanzhu_fragment_layout_list)
            // Each bind creates a new three-column GridLayoutManager and a new child adapter over
            // this item's goods list, replacing whatever the nested list held before.
            val manager = GridLayoutManager(context, 3)
            view?.layoutManager = manager
            view?.adapter = GuanZhuFragmentAdapter2(context, item?.goodsInfo!!)
        } else {
            // With no goods, the nested list's adapter is dropped so that a row bound earlier does
            // not keep showing another store's goods.
            holder?.itemView?.findViewById<RecyclerView>(R.id.tm_item_guanzhu_fragment_layout_list)?.adapter = null
        }
        holder?.setOnClickListener(R.id.tm_item_guanzhu_fragment_layout_gogo, View.OnClickListener {
            // The store screen opens only when storeId passes checkNotEmpty; otherwise the tap
            // does nothing. The id is sent under the extra key storeId.
            if (CcStringUtil.checkNotEmpty(item?.storeId)) {
                //跳入店铺
                context.apply {
                    startActivity(Intent(context, NewStoreDetailActivity::class.java).putExtra("storeId", item?.storeId))
                }
            }

        })


    }


}
