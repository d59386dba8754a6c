/*
 * Binds full-and-reduce coupon models to list rows, showing a 1-based label, the threshold and
 * discount, and the coupon count. Open rows show a progress bar filled to the sale percentage;
 * closed rows hide the bar. Tapping a row's delete view passes the row position to the listener
 * set through setZkCouponAdapterListener; while that listener is null, taps do nothing.
 */
package com.pelnemex.manage.org.shopstore.couponnew.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.couponnew.model.FullAndReduceListModel
import com.pelnemex.manage.org.shopstore.couponnew.util.MySeekBar

class ZkCouponAdapter constructor(context: Context, items: List<FullAndReduceListModel>) :
    SuperAdapter<FullAndReduceListModel>(
        context,
        items,
        R.layout.tm_new_coupon_add_second_fragment_layout_2_for_item
    ) {
    /**
     * Labels are 1-based, so position 0 shows "优惠券1".
     */
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: FullAndReduceListModel?
    ) {
        //显示优惠券
        helper?.setText(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_name, "优惠券"
                + (layoutPosition + 1))
        // For example, fulled 100 and reduce 10 give "满100减10"; a null field is printed as "null".
        helper?.setText(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_text1, '满'.toString() + item?.fulled + '减' + item?.reduce)
        helper?.setText(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_text2, item?.wholeNum.toString() + '张')

        // A null item or a null isOpen throws NullPointerException here.
        val isOpen = item?.isOpen!!
        if (isOpen){
            helper?.setImageResource(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_button,R.mipmap.tm_currency_off)
            // 0 and 8 are View.VISIBLE and View.GONE.
            helper?.setViewVisible(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_progress_layout,0)
            val myProgress:MySeekBar? = helper?.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_progress)
            // saleNumScale must be non-null for open rows, or this throws.
            myProgress?.setProgress(item.saleNumScale!!)
            helper?.setText(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_progress_tex1,item.saleNumScale.toString()+'%')

        }else{
            helper?.setImageResource(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_button,R.mipmap.tm_currency_on)
            helper?.setViewVisible(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_progress_layout,8)
            // Resetting matters because a recycled view may still hold an earlier open row's
            // progress.
            helper?.findViewById<MySeekBar>(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_progress)?.setProgress(0)
        }

        helper?.setOnClickListener(R.id.tm_new_coupon_add_second_fragment_layout_2_for_item_dele,object :
            View.OnClickListener{
            override fun onClick(v: View?) {
                // layoutPosition is captured at bind time, so the position reported is the one
                // from the last bind of this view.
                _ZkCouponAdapterListener?._ZkCouponAdapterCallbacl(layoutPosition)
            }

        })
    }

    /**
     * Ids equal positions, so they change when items are inserted or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    interface ZkCouponAdapterListener{
        fun  _ZkCouponAdapterCallbacl(layoutPosition:Int)
    }

    var _ZkCouponAdapterListener:ZkCouponAdapterListener? = null

    public fun setZkCouponAdapterListener(_ZkCouponAdapterListener:ZkCouponAdapterListener){
        this._ZkCouponAdapterListener = _ZkCouponAdapterListener
    }
}
