/*
 * Binds each DingyueModel to a row of store details, adding a nested four-column grid of goods
 * pictures when the item has any. The divider view appears only on the last row. One button opens
 * NewStoreDetailActivity for the store. The other removes the item from mData, refreshes the list
 * and calls setStoreFavorite with the store id and "0".
 */
package com.pelnemex.manage.org.main.dingyue

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter_Child
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity

class DingYueAdapter(context: Context, items: List<DingyueModel>) : SuperAdapter<DingyueModel>(context, items, R.layout.tm_item_dingyue_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: DingyueModel?) {
        helper?.setImageByUrl(R.id.tm_item_dingyue_layout_image, item?.storePicture)
        helper?.setText(R.id.tm_item_dingyue_layout_name, item?.storeName)
        helper?.setText(R.id.tm_item_dingyue_layout_pingfen_text, item?.score)
        helper?.setText(R.id.tm_item_dingyue_layout_haoping_text, item?.favorableRate)
        helper?.setText(R.id.tm_item_dingyue_layout_yuexiaolaing, item?.num)
        helper?.setText(R.id.tm_item_dingyue_layout_coupon, item?.discountQuantity)

        if (CcStringUtil.checkListNotEmpty(item?.goodsPicture)) {
            helper?.setViewVisible(R.id.tm_item_dingyue_layout_list_layout, View.VISIBLE)
            val recyclerView = helper?.findViewById<RecyclerView>(R.id.tm_item_dingyue_layout_list)
            // A new grid manager and HotStoreAdapter_Child are created on every bind; the !! on
            // goodsPicture relies on the non-empty check above.
            val layoutManager = GridLayoutManager(context, 4)
            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter = HotStoreAdapter_Child(context, item?.goodsPicture!!)
        } else {
            helper?.setViewVisible(R.id.tm_item_dingyue_layout_list_layout, View.GONE)
        }
        // With five items, only position 4 shows the divider; after a removal, the full refresh
        // rebinds the rows, so the divider moves to the new last row.
        if (layoutPosition == mData!!.size - 1) {
            helper?.setViewVisible(R.id.tm_item_dingyue_layout_view, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_item_dingyue_layout_view, View.GONE)
        }
        helper?.setOnClickListener(R.id.tm_item_dingyue_layout_gogo, View.OnClickListener {
            // Rows without a store id do nothing when tapped.
            if (CcStringUtil.checkNotEmpty(item?.storeId)) {
                val intent = Intent(context, NewStoreDetailActivity::class.java)
                context.startActivity(intent.putExtra("storeId", item?.storeId))
            }
        })
        helper?.setOnClickListener(R.id.tm_item_dingyue_layout_guanzhubutton, View.OnClickListener {
            // The row is removed locally before the server call, and the removal neither waits for
            // nor depends on that call's result.
            mData?.remove(item)
            notifyDataSetHasChanged()
            CommomUtil.getIns().setStoreFavorite(CommomUtil.getIns().userInfoForPaper?.id, item?.storeId, "0")
        })
    }
}
