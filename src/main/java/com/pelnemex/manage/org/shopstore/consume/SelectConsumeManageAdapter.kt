/*
 * Binds each goods row of the consumable list and decides, on a tap, whether a unit conversion may
 * start. A row whose unit matches thisShopUnit only shows a toast. Otherwise a
 * SelectConsumeManageDialog receives the item, thisShopUnit and thisShopId, with this adapter as
 * its listener, and the listener callback finishes the hosting activity.
 */
package com.pelnemex.manage.org.shopstore.consume

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.dialog.SelectConsumeManageDialog

class SelectConsumeManageAdapter(
        context: Context,
        items: List<SelcetConsumeManageModel.GoodsList>,

        var thisShopUnit: String,
        var thisShopId: String

) : SuperAdapter<SelcetConsumeManageModel.GoodsList>(context, items
        , R.layout.tm_item_select_consume_manage), SelectConsumeManageDialog.SelectConsumeManageDialogListener {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SelcetConsumeManageModel.GoodsList) {
        //商品图片
        helper?.setImageByUrl(R.id.tm_item_select_consume_manage_image,item.goodsPicture)

        helper?.setText(R.id.tm_item_select_consume_manage_name,item.goodsName)


        // For example, stock 5, unit "箱" and type "清洁" give "数量：5箱   类别：清洁".
        helper?.setText(R.id.tm_item_select_consume_manage_cont1,
                "数量：" + item.goodsStock + item.goodsUnit + "   类别：" + item.goodsType)




        helper?.itemView?.setOnClickListener {
            //显示转移对话框

            if (thisShopUnit == item.goodsUnit) {
                CommomUtil.getIns().showToast("单位相同不可转换...")
            } else {

                var dialog = SelectConsumeManageDialog(getContext(),
                        item, thisShopUnit, thisShopId)

                dialog.setSelectConsumeManageDialogListener(this@SelectConsumeManageAdapter)
                dialog.show()
            }

        }
    }

    /**
     * Casts the adapter's context to SelectConsumeManageActivity and finishes it, closing the
     * selection screen once the dialog reports back.
     */
    override fun _SelectConsumeManageDialogCallbacl() {
        (getContext() as SelectConsumeManageActivity).finish()
    }
}
