/*
 * Binds NoSet items into the same row layout as NewWarningListAdapter: picture, name with unit,
 * select icon and validity date. Its stock line always reads 数量提醒：无, whatever warningStock holds.
 * A tap on the select icon flips isSelect on the item, redraws all rows and then calls the
 * listener. Its listener type is separate, so a screen can tell the two lists apart.
 */
package com.pelnemex.manage.org.shopstore.warnning.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.warnning.model.NewWarningListModel

class NewWarningListAdapter2(context: Context, items: List<NewWarningListModel.NoSet>)
    : SuperAdapter<NewWarningListModel.NoSet>(
        context,
        items,
        R.layout.tm_item_new_warning_list_layout
) {
    /**
     * Optional; when it is null, taps still toggle and redraw.
     */
    var _NewWarningListAdapterListener2: NewWarningListAdapterListener2? = null

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int,
                        item: NewWarningListModel.NoSet?) {
        holder?.setImageByUrl(R.id.tm_item_new_warning_list_image, item?.goodsPicture)
        holder?.setText(R.id.tm_item_new_warning_list_name, "${item?.goodsName}（${item?.goodsUnit}）")
        // isSelect is read with !!, so every item needs a non-null value before it is bound.
        if (item?.isSelect!!) {
            holder?.setImageResource(
                    R.id.tm_item_new_warning_list_selectimage,
                    R.mipmap.tm_item_new_goods_manage_list_list_select3
            )
        } else {
            holder?.setImageResource(
                    R.id.tm_item_new_warning_list_selectimage,
                    R.mipmap.tm_item_new_goods_manage_list_list_select2
            )
        }

        //有效期提醒
        if (CcStringUtil.checkNotEmpty(item.warningDate)) {
            holder?.setText(R.id.tm_item_new_warning_list_type, "有效期：${item.warningDate}")
        } else {
            holder?.setText(R.id.tm_item_new_warning_list_type, "有效期：无")
        }

        //数量提醒
        holder?.setText(R.id.tm_item_new_warning_list_money, "数量提醒：无")

        holder?.setOnClickListener(R.id.tm_item_new_warning_list_selectimage, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The item is changed in place, so the listener receives it with the new selection
                // state.
                item.isSelect = !item.isSelect!!
                notifyDataSetHasChanged()
                _NewWarningListAdapterListener2?._NewWarningListAdapterCallbacl2(item)
            }
        })
    }

    //====================================================================================回调(点击事件)
    interface NewWarningListAdapterListener2 {
        fun _NewWarningListAdapterCallbacl2(item: NewWarningListModel.NoSet)
    }

    /**
     * Keeps a single listener; a later call replaces it.
     */
    fun setNewWarningListAdapterListener2(_NewWarningListAdapterListener2: NewWarningListAdapterListener2) {
        this._NewWarningListAdapterListener2 = _NewWarningListAdapterListener2
    }
}
