/*
 * Fills one warning-list row for each NoSet item: goods picture, name with unit in full-width
 * brackets, a select icon, the validity date and the stock reminder. Tapping the select icon flips
 * isSelect on the item itself, asks the adapter to redraw, and then passes the item to the
 * listener. The listener is optional; with none set, taps still toggle the selection.
 */
package com.pelnemex.manage.org.shopstore.warnning.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.warnning.model.NewWarningListModel

class NewWarningListAdapter(context: Context, items: List<NewWarningListModel.NoSet>)
    : SuperAdapter<NewWarningListModel.NoSet>(
        context,
        items,
        R.layout.tm_item_new_warning_list_layout
) {
    /**
     * Receives each item after its selection flips. It is set through
     * setNewWarningListAdapterListener or directly, since the field is public.
     */
    var _NewWarningListAdapterListener: NewWarningListAdapterListener? = null

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int,
                        item: NewWarningListModel.NoSet?) {
        holder?.setImageByUrl(R.id.tm_item_new_warning_list_image, item?.goodsPicture)
        holder?.setText(R.id.tm_item_new_warning_list_name, "${item?.goodsName}（${item?.goodsUnit}）")
        // The icon is set in both branches on every bind, so it follows isSelect: select3 when
        // true, select2 when false.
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
            holder?.setText(R.id.tm_item_new_warning_list_type, "有效期：" + item.warningDate)
        } else {
            holder?.setText(R.id.tm_item_new_warning_list_type, "有效期：无")
        }

        holder?.setOnClickListener(R.id.tm_item_new_warning_list_selectimage, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Flipping the model object keeps the state in the adapter's list, and the
                // listener gets the item already flipped.
                item.isSelect = !item.isSelect!!
                notifyDataSetHasChanged()
                _NewWarningListAdapterListener?._NewWarningListAdapterCallbacl(item)
            }
        })

        //库存提醒
        holder?.setText(R.id.tm_item_new_warning_list_money, "数量提醒：${item.warningStock}")
    }

    //====================================================================================回调(点击事件)
    interface NewWarningListAdapterListener {
        fun _NewWarningListAdapterCallbacl(item: NewWarningListModel.NoSet)
    }

    fun setNewWarningListAdapterListener(_NewWarningListAdapterListener: NewWarningListAdapterListener) {
        this._NewWarningListAdapterListener = _NewWarningListAdapterListener
    }
}
