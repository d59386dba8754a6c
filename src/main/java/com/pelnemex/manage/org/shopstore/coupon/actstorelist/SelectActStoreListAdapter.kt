/*
 * Binds each store row with its picture, name, address, optional province and city, and a tick
 * icon that flips the row's select flag. Row 0 is labelled as the user's own store and set to
 * selected every time it is bound. After each change the adapter asks the hosting activity to
 * recount the selection and update the title button.
 */
package com.pelnemex.manage.org.shopstore.coupon.actstorelist

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class SelectActStoreListAdapter(context: Context, items: List<SelectActStoreListModel>) : SuperAdapter<SelectActStoreListModel>(context, items, R.layout.tm_item_select_act_store_list_layout) {

    var flag: String? = ""

    override fun onBind(vh: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SelectActStoreListModel?) {
        vh?.setImageByUrl(R.id.tm_item_select_act_store_list_layout_image, item?.storePicture)
        vh?.setText(R.id.tm_item_select_act_store_list_layout_name, item?.storeName)
        vh?.setText(R.id.tm_item_select_act_store_list_layout_place, item?.locationAddress)

        // Any bind of position 0 sets its select back to true, so a rebind re-selects the own
        // store even after its icon was tapped off.
        if (layoutPosition == 0) {
            vh?.setViewVisible(R.id.tm_item_select_act_store_list_layout_title_myself, View.VISIBLE)
            item?.select = true
            (context as SelectActStoreListActivity).setTitleButtonText()
        } else {
            vh?.setViewVisible(R.id.tm_item_select_act_store_list_layout_title_myself, View.GONE)
        }

        // Province and city views are hidden when empty, so a recycled row does not keep the
        // previous store's text.
        if (CcStringUtil.checkNotEmpty(item?.province)) {
            vh?.setViewVisible(R.id.tm_item_select_act_store_list_layout_title_place1_layout, View.VISIBLE)
            vh?.setText(R.id.tm_item_select_act_store_list_layout_title_place1, item?.province)
        } else {
            vh?.setViewVisible(R.id.tm_item_select_act_store_list_layout_title_place1_layout, View.GONE)
        }

        if (CcStringUtil.checkNotEmpty(item?.city)) {
            vh?.setViewVisible(R.id.tm_item_select_act_store_list_layout_title_place2, View.VISIBLE)
            vh?.setText(R.id.tm_item_select_act_store_list_layout_title_place2, item?.city)
        } else {
            vh?.setViewVisible(R.id.tm_item_select_act_store_list_layout_title_place2, View.GONE)
        }

        // Flips the flag, refreshes the title count, then rebinds all rows so every tick icon
        // matches its model.
        vh?.setOnClickListener(R.id.tm_item_select_act_store_list_layout_select_image,View.OnClickListener {
            if (item != null) {
                item.select = !item.select!!
            }
            (context as SelectActStoreListActivity).setTitleButtonText()
            notifyDataSetHasChanged()
        })

        // Runs on each bind, so the icon follows the current flag; select must be non-null here.
        if (item?.select!!) {
            vh?.setImageResource(R.id.tm_item_select_act_store_list_layout_select_image,R.mipmap.tm_item_new_goods_manage_list_list_select3)
        } else {
            vh?.setImageResource(R.id.tm_item_select_act_store_list_layout_select_image,R.mipmap.tm_item_new_goods_manage_list_list_select2)
        }
    }

}
