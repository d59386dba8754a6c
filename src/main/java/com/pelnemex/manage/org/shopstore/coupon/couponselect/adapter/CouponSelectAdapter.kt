/*
 * Binds each goods row of one group in the coupon selection list and lets the user toggle that
 * row's selection. The constructor's layoutPosition is kept in F_layoutPosition, so each toggle is
 * reported to the CouponSelectAdapterListener with both the group position and the row position.
 * Clicks are only reported after setCouponSelectAdapterListener has been called; until then a tap
 * just flips the item and redraws.
 */
package com.pelnemex.manage.org.shopstore.coupon.couponselect.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.coupon.couponselect.model.CouponSelectModel

class CouponSelectAdapter(context: Context,
                          items: MutableList<CouponSelectModel.GoodsInfo>,
                          layoutPosition: Int
                          ): SuperAdapter<CouponSelectModel.GoodsInfo>(context,items,
                              R.layout.tm_item_coupon_select_layout){

    var _CouponSelectAdapterListener: CouponSelectAdapterListener? = null

    /**
     * The group's position, passed unchanged as the first argument of every callback from this
     * adapter.
     */
    var F_layoutPosition = layoutPosition

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: CouponSelectModel.GoodsInfo?) {
        holder?.setImageByUrl(R.id.tm_item_coupon_selcet_layout_list_image,item?.goodsPicture)
        holder?.setText(R.id.tm_item_coupon_selcet_layout_list_name,item?.goodsName)
        holder?.setText(R.id.tm_item_coupon_selcet_layout_list_type,"规格:"+item?.goodsSpecifications)
        holder?.setText(R.id.tm_item_coupon_selcet_layout_list_money,item?.goodsPrice.toString())

        // The !! means every bound item must have isShow set. true shows the select3 icon and
        // false shows the select2 icon.
        if(item?.isShow!!){
            holder?.setImageResource(R.id.tm_item_coupon_selcet_layout_list_selectimage,R.mipmap.tm_item_new_goods_manage_list_list_select3)
        }else{
            holder?.setImageResource(R.id.tm_item_coupon_selcet_layout_list_selectimage,R.mipmap.tm_item_new_goods_manage_list_list_select2)
        }

        // Toggles the item's selection and reports it with the group position
        holder?.setOnClickListener(R.id.tm_item_coupon_selcet_layout_list_selectimage, object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The flag is flipped on the shared item before the callback, so the listener
                // receives the new state. The list is then redrawn so the icon chosen above
                // matches it.
                item.isShow = !item.isShow!!
                // The row's own layoutPosition is captured from this bind, so it identifies the
                // row within the group given by F_layoutPosition.
                _CouponSelectAdapterListener?._CouponSelectAdapterCallbacl(F_layoutPosition,layoutPosition
                    ,item.isShow!!)
                notifyDataSetHasChanged()
            }
        })

    }


    interface CouponSelectAdapterListener{
        fun _CouponSelectAdapterCallbacl(F_layoutPosition:Int,
                                         layoutPosition:Int,
                                         isShow:Boolean)
    }

    fun setCouponSelectAdapterListener(_CouponSelectAdapterListener: CouponSelectAdapterListener){
        this._CouponSelectAdapterListener = _CouponSelectAdapterListener;
    }
}
