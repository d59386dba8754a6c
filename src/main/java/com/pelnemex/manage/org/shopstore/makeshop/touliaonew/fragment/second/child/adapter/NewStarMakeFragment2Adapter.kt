/*
 * Binds each charge entry of a StarMakeModel into a striped list row that shows its name, batch
 * number and needed quantity. Tapping the batch number opens SelectMaterialActivity for a result
 * with request code 200 and passes _goodsId along. The result goes to the hosting
 * NewTouLiaoMainActivity, not to this adapter.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.adapter

import android.content.Context
import android.content.Intent

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.starmake.model.StarMakeModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.SelectMaterialActivity

class NewStarMakeFragment2Adapter(context: Context, items: List<StarMakeModel.ChargeList>, var num:Int,var _goodsId:String) :
    SuperAdapter<StarMakeModel.ChargeList>(context, items, R.layout.tm_star_make_item_layout) {
    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: StarMakeModel.ChargeList
    ) {
        holder?.setText(R.id.tm_star_make_item_text1,item.name)
        holder?.setText(R.id.tm_star_make_item_text3,item.batchNumber)
        // needNum must be non-null here, or the !! throws; it is shown as an integer after the ×,
        // e.g. "×3".
        holder?.setText(R.id.tm_star_make_item_text2,"×"+item.needNum!!.toInt())
        // alternate row background
        if (layoutPosition%2 == 1){
            // Odd positions are white and even ones use text_default151, so row 0 is tinted and
            // row 1 is white.
            holder?.setBackgroundColor(R.id.tm_star_make_item_layout,context.resources.getColor(R.color.white))
        }else{
            holder?.setBackgroundColor(R.id.tm_star_make_item_layout,context.resources.getColor(R.color.text_default151))
        }
        holder?.setOnClickListener(R.id.tm_star_make_item_text3,{
            // The adapter's context must be a NewTouLiaoMainActivity, because the cast below
            // throws otherwise; that activity receives the result under request code 200.
            val intent = Intent(context,SelectMaterialActivity::class.java)
            // The goods id travels under the "_shopId" key, which is the key the started activity
            // is given.
            intent.putExtra("_shopId",_goodsId)
            (context as NewTouLiaoMainActivity).startActivityForResult(intent,200)
        })
    }
}
