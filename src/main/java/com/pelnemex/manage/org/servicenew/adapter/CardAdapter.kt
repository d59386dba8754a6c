/*
 * Binds a list of price cards, keeping one card's background in the "on" state to mark it as
 * selected. During the first binding pass, _SelectFirst forces position 0 on and marks that item
 * selected. After that, each card's background follows its own isSelect flag. Tapping a card runs
 * setMyData to move the selection and then passes the tapped item to the registered
 * CardAdapterListener, if there is one.
 */
package com.pelnemex.manage.org.servicenew.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.servicenew.model.CardModel

//我的会员卡 item
class CardAdapter(context: Context, items: List<CardModel.PriceList>): SuperAdapter<CardModel.PriceList>(context, items, R.layout.tm_item_card_layout) {
    /**
     * Stays true until position 0 is bound once; clearing it hands control of the highlight over
     * to each item's isSelect flag.
     */
    var _SelectFirst: Boolean? = true
    var _CardAdapterListener: CardAdapterListener? = null

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: CardModel.PriceList?) {
        helper?.setText(R.id.tm_item_card_layout_time, item?.time)
        helper?.setText(R.id.tm_item_card_layout_money, item?.price)
        helper?.setText(R.id.tm_item_card_layout_text, item?.remark)

        if(_SelectFirst!!) {
            if(layoutPosition==0) {
                helper?.setBackgroundResource(R.id.tm_item_card_layout, R.mipmap.tm_item_card_layout_bg_on)
                item?.isSelect = true

                _SelectFirst = false

            } else {
                helper?.setBackgroundResource(R.id.tm_item_card_layout, R.mipmap.tm_item_card_layout_bg_off)
            }

        } else {
            // isSelect starts false on every item; setMyData sets every flag on a click.
            if(item?.isSelect!!) {
                helper?.setBackgroundResource(R.id.tm_item_card_layout, R.mipmap.tm_item_card_layout_bg_on)

            } else {
                helper?.setBackgroundResource(R.id.tm_item_card_layout, R.mipmap.tm_item_card_layout_bg_off)

            }
        }

        // Only the string "1" shows the hot badge; any other value, including null, hides it.
        if(item?.issogood=="1") {
            helper?.setViewVisible(R.id.tm_item_card_layout_bg_hot, View.VISIBLE)

        } else {
            helper?.setViewVisible(R.id.tm_item_card_layout_bg_hot, View.GONE)
        }

        // The listener captures the position from this bind; the notifyDataSetChanged in setMyData
        // rebinds rows, so captured positions are refreshed.
        helper?.itemView?.setOnClickListener {
            setMyData(layoutPosition)

            if (null != _CardAdapterListener) {
                _CardAdapterListener?.CardAdapterCallBack(item!!)
            }
        }
    }

    /**
     * Example: with 3 items, tapping position 1 leaves the flags as false, true, false. An empty
     * list gives the empty range 0..-1, so nothing is refreshed. A null mData makes size!! throw.
     * notifyDataSetChanged is called once per item, not once overall.
     */
    fun setMyData(layoutPosition: Int) {
        val size: Int? = mData?.size
        for (i in 0..size!!.toInt() - 1) {
            mData?.get(i)?.isSelect = i == layoutPosition

            notifyDataSetChanged()
        }
    }

    fun setCardAdapterListener(listener: CardAdapterListener) {
        _CardAdapterListener = listener
    }
    interface CardAdapterListener {
        fun CardAdapterCallBack(item: CardModel.PriceList)
    }
}
