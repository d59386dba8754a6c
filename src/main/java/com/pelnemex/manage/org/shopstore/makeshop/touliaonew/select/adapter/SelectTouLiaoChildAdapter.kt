/*
 * Shows each batch of a material as a row with its batch number, the amount picked against the
 * amount held, and a picked or unpicked icon, and opens a SelectTouLiaoDialog when a row is
 * tapped. The dialog returns the chosen amount through _SelectTouLiaoDialogCallbacl, which stores
 * it in that row's myNumber, redraws the list and passes the creator's _layoutPosition to the
 * registered SelectTouLiaoChildAdapterListener. lostNum, set by the creator, decides what figure
 * the dialog gets, or whether a toast is shown instead.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.MakeShopLostModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.dialog.SelectTouLiaoDialog

/**
 * The adapter sets itself as the listener of each dialog it opens, so every dialog result comes
 * back to this class.
 */
class SelectTouLiaoChildAdapter(context: Context, items: ArrayList<MakeShopLostModel.BatchInfo>, _layoutPosition:Int,lostNum:Int)
    : SuperAdapter<MakeShopLostModel.BatchInfo>(context, items, R.layout.tm_item_selecttouliaochildadapter_layout), SelectTouLiaoDialog.SelectTouLiaoDialogListener {

    /**
     * Holds only the most recently opened dialog; each tap replaces it.
     */
    var dia:SelectTouLiaoDialog? = null
    /**
     * Rows never display this value; it is handed to each dialog and echoed back in the callback
     * so the listener receives it.
     */
    var _layoutPosition = _layoutPosition
    /**
     * The click handler reads this property when a row is tapped, not when the row is bound, so a
     * value set after binding applies to the next tap.
     */
    var lostNum = lostNum

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MakeShopLostModel.BatchInfo) {

        holder?.setText(R.id.tm_item_selecttouliaochildadapter_layout_name,""+ item.batchNumber)

        // Null, "0" and the text "null" all count as nothing picked, so the row shows number
        // alone, e.g. "5". Otherwise it shows both, e.g. myNumber "2" and number "5" give "2/5",
        // with the other icon.
        if (item.myNumber == "0" || item.myNumber == null || item.myNumber == "null") {
            holder?.setText(R.id.tm_item_selecttouliaochildadapter_layout_num, ""+ item.number)
            holder?.setImageResource(R.id.tm_item_selecttouliaochildadapter_layout_select, R.mipmap.tm_item_new_goods_manage_list_list_select2)
        }else{
            holder?.setText(R.id.tm_item_selecttouliaochildadapter_layout_num, item.myNumber + "/" + item.number)
            holder?.setImageResource(R.id.tm_item_selecttouliaochildadapter_layout_select, R.mipmap.tm_item_new_goods_manage_list_list_select3)

        }

        holder?.itemView?.setOnClickListener {

            //1、判断是否传Null
            if(item.myNumber == null || item.myNumber == "null"){
                // Null and the text "null" become "0" so the "0" checks below treat them as
                // unselected, and toInt never sees either.
                item.myNumber = "0"
            }

            //2、判断总共传递了多少原料量
            if(lostNum > 0){
                XLogUtil.E("com.pelnemex",""+lostNum+ "、" + item.number + "、" +item.myNumber + "、" + _layoutPosition.toString())
                if(item?.myNumber != "0"){
                    // A row that already holds a pick gets its amount added back, so lostNum 3
                    // with myNumber "2" passes 5 to the dialog.
                    dia = SelectTouLiaoDialog(context,item.number?.toInt()!!, lostNum + item?.myNumber?.toInt()!!,_layoutPosition,layoutPosition)
                    dia?.setSelectTouLiaoDialogListener(this)
                    dia?.show()
                }else{
                    dia = SelectTouLiaoDialog(context,item.number?.toInt()!!, lostNum,_layoutPosition,layoutPosition)
                    dia?.setSelectTouLiaoDialogListener(this)
                    dia?.show()
                }
            }else{

                // A negative lostNum passes one less than number, e.g. number "5" gives 4,
                // whatever is already picked.
                if(lostNum < 0){
                    if(item.number != null){
                        dia = SelectTouLiaoDialog(context,item.number?.toInt()!!, item.number?.toInt()!! - 1,_layoutPosition,layoutPosition)
                        dia?.setSelectTouLiaoDialogListener(this)
                        dia?.show()
                    }
                }else{

                    //3、接着判断是哪原料于是否最大数与传递0值
                    if(item.myNumber != "0"){
                        XLogUtil.E("com.pelnemex",""+lostNum+ "、" + item.number + "、" +item.myNumber + "、" + _layoutPosition.toString())
                        if(item.number != null){
                            dia = SelectTouLiaoDialog(context,item.number?.toInt()!!, lostNum + item.myNumber?.toInt()!!,_layoutPosition,layoutPosition)
                            dia?.setSelectTouLiaoDialogListener(this)
                            dia?.show()
                        }
                    }else{
                        CommomUtil.getIns().showToast("该原料已选择最大数量!")
                    }
                }

            }

        }

    }

    /**
     * 接口
     */
    /**************************************************************************/
    var _SelectTouLiaoChildAdapterListener: SelectTouLiaoChildAdapterListener? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setSelectTouLiaoChildAdapterListener(_SelectTouLiaoChildAdapterListener: SelectTouLiaoChildAdapterListener) {
        this._SelectTouLiaoChildAdapterListener = _SelectTouLiaoChildAdapterListener
    }

    interface SelectTouLiaoChildAdapterListener {
        fun _SelectTouLiaoChildAdapterListener(_layoutPosition:Int)
    }

    /**
     * layoutPosition is the row index captured when the dialog was opened, so the amount is
     * written to the tapped row. notifyDataSetChanged then rebinds every row so its text and icon
     * reflect the new myNumber.
     */
    override fun _SelectTouLiaoDialogCallbacl(myNeednum: Int, _layoutPosition: Int, layoutPosition: Int) {

        mData[layoutPosition]?.myNumber = myNeednum.toString()
        notifyDataSetChanged()
        _SelectTouLiaoChildAdapterListener?._SelectTouLiaoChildAdapterListener(_layoutPosition)

    }

}
