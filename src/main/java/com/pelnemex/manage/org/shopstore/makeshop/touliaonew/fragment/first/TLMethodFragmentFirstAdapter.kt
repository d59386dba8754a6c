/*
 * Binds each TLMethodFragmentFirstModel row into one item layout. Rows alternate their background
 * by position. An icon shows the row's isSelect state, and two text views show the material name
 * and the needed count. Tapping the icon hands control to the hosting activity's selection screen.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.first

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity

class TLMethodFragmentFirstAdapter(context: Context, items: MutableList<TLMethodFragmentFirstModel>) :
        SuperAdapter<TLMethodFragmentFirstModel>(context, items, R.layout.tm_item_tlmethod_fragment_first_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TLMethodFragmentFirstModel?) {
        // Odd positions get white and even ones get text_default151, so position 0 is
        // text_default151, position 1 is white, and so on.
        if(layoutPosition % 2 == 1){
            helper?.setBackgroundColor(R.id.tm_item_tlmethod_fragment_first_layout,context.resources.getColor(R.color.white))
        }else{
            helper?.setBackgroundColor(R.id.tm_item_tlmethod_fragment_first_layout,context.resources.getColor(R.color.text_default151))
        }

        // The icon only reflects isSelect. Nothing here flips the flag; any change of selection
        // goes through the activity's starSelectActivity.
        if(item?.isSelect!!){
            helper?.setImageResource(R.id.tm_item_tlmethod_fragment_first_layout_image,R.mipmap.tm_dialog_all_select_popwind_item_select)
        }else{
            helper?.setImageResource(R.id.tm_item_tlmethod_fragment_first_layout_image,R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }

        helper?.setText(R.id.tm_item_tlmethod_fragment_first_layout_name,item.rawMaterialName)
        helper?.setText(R.id.tm_item_tlmethod_fragment_first_layout_num,item.needNum)

        // The click casts the adapter's context to NewTouLiaoMainActivity, so the adapter must be
        // built with that activity as its context or the tap throws ClassCastException.
        helper?.setOnClickListener(R.id.tm_item_tlmethod_fragment_first_layout_image,object : View.OnClickListener{
            override fun onClick(view: View?) {
                (context as NewTouLiaoMainActivity).starSelectActivity()
            }
        })
    }
}
