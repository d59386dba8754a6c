/*
 * Binds each goods row of the verification list with picture, name, price per unit, specification
 * and stock count. Tapping anywhere on a row opens a VerificationDialog for that item and storeId.
 * Its listener is the context cast to NewGoodsManageActivity, so the adapter must be created from
 * that activity.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage.verification

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newgoods.manage.NewGoodsManageActivity
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsManageListModel

class NewGoodsManageVerificationAdapter(context: Context, items: MutableList<NewGoodsManageListModel.ThisListModel>,var storeId:String?): SuperAdapter<NewGoodsManageListModel.ThisListModel>(context, items, R.layout.tm_item_new_goods_manage_verification_layout) {


    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewGoodsManageListModel.ThisListModel?
    ) {
        holder?.setImageByUrl(R.id.tm_item_new_goods_manage_verification_list_image,item?.goodsPicture)
        holder?.setText(R.id.tm_item_new_goods_manage_verification_list_name,item?.goodsName)
        holder?.setText(R.id.tm_item_new_goods_manage_verification_list_money,"${item?.goodsPrice}元/${item?.goodsUnit}")
        holder?.setText(R.id.tm_item_new_goods_manage_verification_list_type,"规格：${item?.goodsSpecifications}")
        // The stock count follows its label directly, so a stockNum of 5 shows as 库存5.
        holder?.setText(R.id.tm_item_new_goods_manage_verification_list_next,"库存${item?.stockNum}")
        // The whole row is the click target. item and storeId are asserted non-null only at tap
        // time, and storeId is read at that moment.
        holder?.itemView?.setOnClickListener {
            val dialog = VerificationDialog(context,item!!,storeId!!)
            dialog.setVerificationDialogListener(context as NewGoodsManageActivity)
            dialog.show()
        }
    }
}
