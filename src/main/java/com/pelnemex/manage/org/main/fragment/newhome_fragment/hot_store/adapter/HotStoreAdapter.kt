/*
 * Binds each HotStoreActivityModel row in a store list. It fills the image and text fields, styles
 * the follow button from isFavorite, and nests a four-column grid of goods pictures through
 * HotStoreAdapter_Child. The follow handler changes the bound item's isFavorite in place, redraws
 * the list so the button restyles, then reports the new value through CommomUtil. Tapping the
 * other click target opens NewStoreDetailActivity with the store id.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter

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
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivityModel
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity

class HotStoreAdapter(context: Context, items: List<HotStoreActivityModel>) : SuperAdapter<HotStoreActivityModel>(context, items, R.layout.tm_item_hot_store_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: HotStoreActivityModel?) {
        helper?.setImageByUrl(R.id.tm_item_hot_store_layout_image , item?.storePicture)
        helper?.setText(R.id.tm_item_hot_store_layout_name , item?.storeName)
        helper?.setText(R.id.tm_item_hot_store_layout_pingfen_text , item?.score)
        helper?.setText(R.id.tm_item_hot_store_layout_haoping_text , item?.favorableRate)
        helper?.setText(R.id.tm_item_hot_store_layout_yuexiaolaing , item?.num)
        helper?.setText(R.id.tm_item_hot_store_layout_coupon , item?.discountQuantity)

        // Only the exact string "0" gets the blue "关注" style; any other value, including null or a
        // null item, gets the grey "已关注" style.
        if (item?.isFavorite == "0"){
            helper?.setBackgroundResource(R.id.tm_item_hot_store_layout_guanzhubutton , R.drawable.round_button_blue_4)
            helper?.setText(R.id.tm_item_hot_store_layout_guanzhubutton_text , "关注")
            helper?.setTextColor(R.id.tm_item_hot_store_layout_guanzhubutton_text , context.resources.getColor(R.color.white))
            helper?.setBackgroundResource(R.id.tm_item_hot_store_layout_guanzhubutton_image , R.mipmap.tm_item_hot_store_layout_jiahao)
        }else{
            helper?.setBackgroundResource(R.id.tm_item_hot_store_layout_guanzhubutton , R.drawable.round_button_gred_4)
            helper?.setText(R.id.tm_item_hot_store_layout_guanzhubutton_text , "已关注")
            helper?.setTextColor(R.id.tm_item_hot_store_layout_guanzhubutton_text , context.resources.getColor(R.color.text_default50))
            helper?.setBackgroundResource(R.id.tm_item_hot_store_layout_guanzhubutton_image , R.mipmap.tm_item_hot_store_layout_gengduo)
        }


        // A new GridLayoutManager and child adapter are set on each bind, so a recycled row shows
        // this item's pictures instead of the previous ones.
        if (CcStringUtil.checkListNotEmpty(item?.goodsPicture)){
            helper?.setViewVisible(R.id.tm_item_hot_store_layout_list_layout , View.VISIBLE)
            val recyclerView = helper?.findViewById<RecyclerView>(R.id.tm_item_hot_store_layout_list)
            val manager = GridLayoutManager(context , 4)
            recyclerView?.layoutManager = manager
            // The !! relies on the non-empty check above having passed for this same list.
            recyclerView?.adapter = HotStoreAdapter_Child(context , item?.goodsPicture!!)
        }else{
            helper?.setViewVisible(R.id.tm_item_hot_store_layout_list_layout , View.GONE)}


        // Only "0" hides this view; null or any other value shows it.
        if (item?.isUpdate == "0"){
            helper?.setViewVisible(R.id.tm_item_hot_store_layout_shangxing , View.GONE)
        }else{
            helper?.setViewVisible(R.id.tm_item_hot_store_layout_shangxing , View.VISIBLE)
        }

        // the bottom spacer is shown only under the last item
        if (layoutPosition == mData?.size!!-1){
            // layoutPosition is compared with the last index, so with 5 items only position 4
            // shows the spacer.
            helper?.setViewVisible(R.id.tm_item_hot_store_layout_view , View.VISIBLE)
        }else{
            helper?.setViewVisible(R.id.tm_item_hot_store_layout_view , View.GONE)
        }

        // Opens store details only when storeId passes checkNotEmpty, and passes it under the
        // "storeId" extra key.
        helper?.setOnClickListener(R.id.tm_item_hot_store_layout_gogo , View.OnClickListener {
            if (CcStringUtil.checkNotEmpty(item?.storeId)){
                context.startActivity(
                        Intent(context , NewStoreDetailActivity::class.java).
                                putExtra("storeId" , item?.storeId))
            }
        })


        // Flips the bound item's own isFavorite: "0" becomes "1", and anything else becomes "0".
        helper?.setOnClickListener(R.id.tm_item_hot_store_layout_guanzhubutton , View.OnClickListener {
            if (item?.isFavorite == "0"){
                item?.isFavorite = "1"
            }else{
                item?.isFavorite = "0"
            }
            // Redraws the list so the branch above restyles this button from the new value.
            notifyDataSetHasChanged()

            // Sends the already-flipped value with the current user's id and the store id; the
            // local change happens before this call.
            CommomUtil.getIns().setStoreFavorite(CommomUtil.getIns().getUserInfoForPaper()?.id , item?.storeId , item?.isFavorite)
        })




    }
}
