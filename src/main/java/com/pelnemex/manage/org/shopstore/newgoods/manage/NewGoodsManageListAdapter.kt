/*
 * Binds goods rows from NewGoodsManageListModel into a SuperAdapter list and sets each row's
 * select image according to the current mode. The isEdit field holds the mode, which
 * NewGoodsManageListAdapterOnBind1 also reads along with num, storeId and the listener when a
 * select image is tapped. num is not used in binding and is only passed on through the listener
 * callback.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsManageListModel

class NewGoodsManageListAdapter(context: Context,
                                items: MutableList<NewGoodsManageListModel.ThisListModel>
                                ,var isEdit: Int?,var num:Int,var storeId: String, var status: String) : SuperAdapter<NewGoodsManageListModel.ThisListModel>(
        context, items, R.layout.tm_item_new_goods_manage_list_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewGoodsManageListModel.ThisListModel?) {
        helper?.setImageByUrl(R.id.tm_item_new_goods_manage_list_list_image,item?.goodsPicture)
        helper?.setText(R.id.tm_item_new_goods_manage_list_list_name,item?.goodsName)
        // Price and unit are joined as price + "元/" + unit, so 12.5 and 斤 give "12.5元/斤", and a
        // null item gives "null元/null".
        helper?.setText(R.id.tm_item_new_goods_manage_list_list_money,item?.goodsPrice.toString()+"元/"+item?.goodsUnit)
        helper?.setText(R.id.tm_item_new_goods_manage_list_list_type,"规格："+item?.goodsSpecifications)
        helper?.setText(R.id.tm_item_new_goods_manage_list_list_next,"库存"+item?.stockNum.toString())

        // isEdit 0 shows the row's own checked or unchecked image and needs item and its isSelect
        // to be non-null. isEdit 1 shows select1. Any other value, null included, falls through to
        // status, where "4" also gives select1 and every other value gives item_0.
        if(isEdit == 0)
        {
            if(item!!.isSelect!!)
            {
                helper?.setImageResource(R.id.tm_item_new_goods_manage_list_list_selectimage,R.mipmap.tm_item_new_goods_manage_list_list_select3)
            }
            else{
                helper?.setImageResource(R.id.tm_item_new_goods_manage_list_list_selectimage,R.mipmap.tm_item_new_goods_manage_list_list_select2)
            }
        }
        else if(isEdit == 1)
        {
            helper?.setImageResource(R.id.tm_item_new_goods_manage_list_list_selectimage,R.mipmap.tm_item_new_goods_manage_list_list_select1)
        }
        else if (status == "4"){
            helper?.setImageResource(R.id.tm_item_new_goods_manage_list_list_selectimage,R.mipmap.tm_item_new_goods_manage_list_list_select1)
        }else{
            helper?.setImageResource(R.id.tm_item_new_goods_manage_list_list_selectimage,R.mipmap.tm_item_new_goods_manage_list_list_item_0)
        }
        // A new listener is attached on every bind, so it always holds the item currently shown in
        // this row.
        helper?.setOnClickListener(R.id.tm_item_new_goods_manage_list_list_selectimage, NewGoodsManageListAdapterOnBind1(this, item))
    }

    /**
     * Set by setNewGoodsManageListAdapterListener; until then, row taps change isSelect without
     * telling anyone.
     */
    var _NewGoodsManageListAdapterListener: NewGoodsManageListAdapterListener? = null
    public fun setNewGoodsManageListAdapterListener(listener:NewGoodsManageListAdapterListener)
    {
        _NewGoodsManageListAdapterListener = listener
    }
    public interface NewGoodsManageListAdapterListener {
        fun _NewGoodsManageListAdapterListenerCallBack(item: NewGoodsManageListModel.ThisListModel,num:Int)
    }
}
