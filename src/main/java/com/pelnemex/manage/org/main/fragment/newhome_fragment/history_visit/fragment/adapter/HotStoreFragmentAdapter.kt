/*
 * Fills each hot-store row from a HotStoreFragmentModel: the store fields, a follow button styled
 * by isFavorite, an optional grid of goods pictures and a tap target that opens
 * NewStoreDetailActivity. A tap on the follow button changes the bound model in place, rebinds the
 * list and then reports the new value through CommomUtil. This means the items list is state
 * shared with whoever owns it.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.adapter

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
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.model.HotStoreFragmentModel
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity

class HotStoreFragmentAdapter(
    context: Context,
    items: List<HotStoreFragmentModel>
) : SuperAdapter<HotStoreFragmentModel>(context, items, R.layout.tm_item_hot_store_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: HotStoreFragmentModel?) {
        helper?.setImageByUrl(R.id.tm_item_hot_store_layout_image, item?.storePicture)

        helper?.setText(R.id.tm_item_hot_store_layout_name, item?.storeName)

        helper?.setText(R.id.tm_item_hot_store_layout_pingfen_text, item?.score)

        helper?.setText(R.id.tm_item_hot_store_layout_haoping_text, item?.favorableRate)

        helper?.setText(R.id.tm_item_hot_store_layout_yuexiaolaing, item?.num)

        helper?.setText(R.id.tm_item_hot_store_layout_coupon, item?.discountQuantity)

        // Only the exact string "0" gets the unfollowed style; "1", any other value, or a null
        // item or field goes to the else branch, since a null receiver's equals("0") is false in
        // Kotlin.
        if (item?.isFavorite.equals("0")) {
            helper?.setBackgroundResource(R.id.tm_item_hot_store_layout_guanzhubutton, R.drawable.round_button_blue_4)
            helper?.setText(R.id.tm_item_hot_store_layout_guanzhubutton_text, "关注")
            helper?.setTextColor(R.id.tm_item_hot_store_layout_guanzhubutton_text, R.color.white)
            helper?.setBackgroundResource(R.id.tm_item_hot_store_layout_guanzhubutton_image, R.mipmap.tm_item_hot_store_layout_jiahao)
        } else {
            helper?.setBackgroundResource(R.id.tm_item_hot_store_layout_guanzhubutton, R.drawable.round_button_gred_4)
            helper?.setText(R.id.tm_item_hot_store_layout_guanzhubutton_text, "已关注")
            helper?.setTextColor(R.id.tm_item_hot_store_layout_guanzhubutton_text, R.color.text_default50)
            helper?.setBackgroundResource(R.id.tm_item_hot_store_layout_guanzhubutton_image, R.mipmap.tm_item_hot_store_layout_gengduo)
        }

        // Toggle the follow state locally, then sync it for the current user
        helper?.setOnClickListener(R.id.tm_item_hot_store_layout_guanzhubutton, object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Any value other than "0", null included, becomes "0", so after a tap the field
                // holds only "0" or "1".
                if (item?.isFavorite.equals("0")) {
                    item?.isFavorite = "1"
                } else {
                    item?.isFavorite = "0"
                }
                // Rebinds every row, not just this position, so the button picks up its new style;
                // this has to come after the flip above.
                notifyDataSetHasChanged()

                // Runs after the flip, so the call gets the new isFavorite value; the user id
                // passed is null when getUserInfoForPaper returns null.
                CommomUtil.getIns().setStoreFavorite(CommomUtil.getIns().getUserInfoForPaper()?.id,
                    item?.storeId, item?.isFavorite)
            }
        })

        // The !! on goodsPicture below depends on this non-empty check; each bind attaches a new
        // GridLayoutManager and child adapter, replacing whatever a recycled row held.
        if (CcStringUtil.checkListNotEmpty(item?.goodsPicture)) {
            helper?.setViewVisible(R.id.tm_item_hot_store_layout_list_layout, View.VISIBLE)

            val list: RecyclerView? = helper?.findViewById(R.id.tm_item_hot_store_layout_list)
            val layoutManager = GridLayoutManager(context, 4)
            list?.layoutManager = layoutManager

            list?.adapter = HotStoreFragmentAdapter_Child(context, item?.goodsPicture!!)
        } else {
            helper?.setViewVisible(R.id.tm_item_hot_store_layout_list_layout, View.GONE)
        }

        // Taps with a null or empty storeId do nothing; otherwise the id is passed to the detail
        // screen under the "storeId" extra.
        helper?.setOnClickListener(R.id.tm_item_hot_store_layout_gogo, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CcStringUtil.checkNotEmpty(item?.storeId)) {
                    context.startActivity(Intent(context, NewStoreDetailActivity::class.java)
                        .putExtra("storeId", item?.storeId))
                }
            }
        })
    }
}
