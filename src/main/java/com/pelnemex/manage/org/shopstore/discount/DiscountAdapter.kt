/*
 * Binds each DiscountModel row to two EditTexts, writing edits back into the row's allprice and
 * cutprice, and on request gathers every row into two parallel string lists for a listener. The
 * watchers and getListData share mData: the watchers change the items in place, and getListData
 * later reads them. So getListData should run once editing is done, and setDiscountAdapterListener
 * must be called first for the lists to reach anyone.
 */
package com.pelnemex.manage.org.shopstore.discount

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class DiscountAdapter :SuperAdapter<DiscountModel>{

    var fullValue = ArrayList<String>()
    var disValue = ArrayList<String>()

    constructor(context: Context, items: MutableList<DiscountModel>):super(context,items,R.layout.tm_item_discount_layout){
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: DiscountModel?) {

        val text1 = helper?.itemView?.findViewById<EditText?>(R.id.tm_item_discount_layout_text1)
        val text2 = helper?.itemView?.findViewById<EditText?>(R.id.tm_item_discount_layout_text2)
        (text1?.getTag(R.id.tm_item_discount_layout_text1) as? TextWatcher)?.let { text1?.removeTextChangedListener(it) }
        (text2?.getTag(R.id.tm_item_discount_layout_text2) as? TextWatcher)?.let { text2?.removeTextChangedListener(it) }
        val watcher1 = object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A cleared field is stored as "0" rather than an empty string.
                if(CcStringUtil.checkNotEmpty(s.toString()))
                    item?.allprice = s.toString()
                else
                    item?.allprice = "0"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        text1?.addTextChangedListener(watcher1)
        // The watcher is kept in the view's tag so the next bind of this view can find and remove
        // it.
        text1?.setTag(R.id.tm_item_discount_layout_text1, watcher1)

        helper?.setText(R.id.tm_item_discount_layout_text1,item?.allprice)
        helper?.setText(R.id.tm_item_discount_layout_text2,item?.cutprice)

        val watcher2 = object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(CcStringUtil.checkNotEmpty(s.toString()))
                    item?.cutprice = s.toString()
                else
                    item?.cutprice = "0"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        text2?.addTextChangedListener(watcher2)
        text2?.setTag(R.id.tm_item_discount_layout_text2, watcher2)
    }

    /**
     * Both lists are cleared first so repeated calls don't pile up entries; index i of fullValue
     * pairs with index i of disValue, and with no rows the listener still gets two empty lists.
     */
    fun getListData(){
        fullValue.clear()
        disValue.clear()

        if(CcStringUtil.checkListNotEmpty(mData)){
            for(i : Int in 0 .. mData.size -1){
                fullValue.add(mData[i].allprice!!)
                disValue.add(mData[i].cutprice!!)
            }
        }

        // The lists passed are the adapter's own fields, so the next call clears what the listener
        // was given.
        _DiscountAdapterListener?._DiscountAdapterCallbacl(fullValue,disValue)
    }

    var _DiscountAdapterListener : DiscountAdapterListener? = null

    fun setDiscountAdapterListener(listener: DiscountAdapterListener){
        _DiscountAdapterListener = listener
    }

    interface DiscountAdapterListener {
        fun _DiscountAdapterCallbacl(fullValue : ArrayList<String>,disValue : ArrayList<String>)
    }
}
