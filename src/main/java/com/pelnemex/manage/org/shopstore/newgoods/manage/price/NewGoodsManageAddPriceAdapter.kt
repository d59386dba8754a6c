/*
 * Binds each goods row of the add-price list with picture, name, price per unit and specification
 * text, then shows one of two buttons chosen by type. Either visible button opens an
 * AddPriceDialog for that row's item and storeId. The dialog's listener is the context cast to
 * NewGoodsManageActivity, so the adapter must be built with that activity as its context.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage.price

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newgoods.manage.NewGoodsManageActivity
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsManageListModel

/**
 * storeId and type are public vars. type is read at each bind and storeId at each click, so
 * changing them affects rows bound or buttons tapped afterwards.
 */
class NewGoodsManageAddPriceAdapter(context: Context, items: MutableList<NewGoodsManageListModel.ThisListModel>,var storeId:String?,var type:String?): SuperAdapter<NewGoodsManageListModel.ThisListModel>(context, items, R.layout.tm_item_new_goods_manage_add_price_layout) {

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewGoodsManageListModel.ThisListModel?) {
        holder?.setImageByUrl(R.id.tm_item_new_goods_manage_add_price_list_image,item?.goodsPicture)
        holder?.setText(R.id.tm_item_new_goods_manage_add_price_list_name,item?.goodsName)
        // Price and unit are joined around 元/, so a price of 12 with unit 斤 shows as 12元/斤.
        holder?.setText(R.id.tm_item_new_goods_manage_add_price_list_money,"${item?.goodsPrice}元/${item?.goodsUnit}")
        holder?.setText(R.id.tm_item_new_goods_manage_add_price_list_type,"规格：${item?.goodsSpecifications}")
        // type "0" shows only the second button, any other type only the first
        if (type == "0"){
            holder?.setViewVisible(R.id.tm_item_new_goods_manage_add_price_list_button1,View.GONE)
            holder?.setViewVisible(R.id.tm_item_new_goods_manage_add_price_list_button2,View.VISIBLE)
        }else{
            holder?.setViewVisible(R.id.tm_item_new_goods_manage_add_price_list_button1,View.VISIBLE)
            holder?.setViewVisible(R.id.tm_item_new_goods_manage_add_price_list_button2,View.GONE)
        }
        // Both buttons build the same dialog. item and storeId are asserted non-null only when a
        // button is tapped, so a null storeId passes binding and throws on the click.
        holder?.setOnClickListener(R.id.tm_item_new_goods_manage_add_price_list_button1){
            val dialog = AddPriceDialog(context,item!!,storeId!!)
            dialog.setAddPriceDialogListener(context as NewGoodsManageActivity)
            dialog.show()
        }
        holder?.setOnClickListener(R.id.tm_item_new_goods_manage_add_price_list_button2){
            val dialog = AddPriceDialog(context,item!!,storeId!!)
            dialog.setAddPriceDialogListener(context as NewGoodsManageActivity)
            dialog.show()
        }
    }
}
