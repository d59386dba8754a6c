/*
 * Binds each raw material row to an item view that shows its quantity, name with unit, unit and
 * spec labels and picture. The minus and plus buttons change that row's num in place. After each
 * change the whole list is redrawn, so the shown number follows the model. The fragment later
 * reads these same nums back through the adapter's data.
 */
package com.pelnemex.manage.org.shopstore.manufacture.newtouliao.secondfragment

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class NewTouliaoSecondFragmentAdapter(context: Context, items: List<NewTouliaoSecondFragmentModel>) : SuperAdapter<NewTouliaoSecondFragmentModel>(context, items, R.layout.tm_new_touliao_second_fragment_item_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewTouliaoSecondFragmentModel) {

        // Only the first row shows the top spacer; the else branch hides it again when a view is
        // reused for another row.
        if (layoutPosition == 0) {
            helper?.setViewVisible(R.id.tm_new_touliao_second_fragment_item_layout_space, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_new_touliao_second_fragment_item_layout_space, View.GONE)
        }

        helper?.setText(R.id.tm_new_touliao_second_fragment_item_layout_num, item.num.toString())
        helper?.setText(R.id.tm_new_touliao_second_fragment_item_layout_text1, item.goodsName.toString() + "(" + item.goodsUnit + ")")
        helper?.setText(R.id.tm_new_touliao_second_fragment_item_layout_text2, "单位：" + item.goodsUnit)
        helper?.setText(R.id.tm_new_touliao_second_fragment_item_layout_text3, "规格：" + item.goodsSpecifications)

        helper?.setImageByUrl(R.id.tm_new_touliao_second_fragment_item_layout_iamge, item.goodsPicture)

        helper?.setOnClickListener(R.id.tm_new_touliao_second_fragment_item_layout_del,object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Keeps num from going below 0: a count of 1 becomes 0, and 0 stays 0.
                if(item.num!! >= 1){
                    item.num = item.num!! - 1
                }else{
                    item.num = 0
                }
                notifyDataSetHasChanged()
            }

        })

        helper?.setOnClickListener(R.id.tm_new_touliao_second_fragment_item_layout_plus ,object : View.OnClickListener {
            override fun onClick(v: View?) {
                // No upper bound is applied to the count.
                item.num =  item.num!! + 1
                notifyDataSetHasChanged()
            }

        })

    }

}
