/*
 * Lists goods with their registered unit ratio and, depending on the mode given in _isSelect, adds
 * an edit button or a selection mark. Mode 1 shows the ratio in cont1 with a button that opens
 * StoreUnitChangeLocalDialog for that row's item. Mode 2 shows the ratio in cont1 with a check
 * image driven by selectStatus, and row taps flip that flag and redraw. Any other value shows the
 * ratio in cont2 alone. The dialog's listener is the adapter's context cast to
 * AddConsumeManageActivity, so the adapter is meant to be created from that activity.
 */
package com.pelnemex.manage.org.shopstore.consume

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.dialog.StoreUnitChangeLocalDialog

class AddConsumeManageAdapter(context: Context, items: MutableList<ConsumeManageModel.GoodsList>,_isSelect: Int) : SuperAdapter<ConsumeManageModel.GoodsList>(context, items, R.layout.tm_item_consume_manage) {

    /**
     * Read on every bind and every row tap, so assigning a new mode changes rows once they are
     * redrawn.
     */
    var _isSelect = _isSelect

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ConsumeManageModel.GoodsList) {

        helper?.setImageByUrl(R.id.tm_item_consume_manage_image,item.goodsPicture)
        helper?.setText(R.id.tm_item_consume_manage_name,item.goodsName)

        when(_isSelect){
            1 -> {
                helper?.setViewVisible(R.id.tm_item_consume_manage_cont1,View.VISIBLE)
                helper?.setViewVisible(R.id.tm_item_consume_manage_cont2,View.GONE)
                helper?.setViewVisible(R.id.tm_item_consume_manage_cont3,View.GONE)
                helper?.setViewVisible(R.id.tm_item_consume_manage_button,View.VISIBLE)

                // The four parts are joined with no spaces around the units. For example, out "1"
                // with "box" and in "12" with "piece" reads "1box ⇄ 12piece".
                helper?.setText(R.id.tm_item_consume_manage_cont1,item.registeredRatioOut+item.registeredRationOutUnit+" ⇄ "
                        +item.registeredRatioIn+item.registeredRationInUnit)
            }
            2->{
                helper?.setViewVisible(R.id.tm_item_consume_manage_cont1,View.VISIBLE)
                helper?.setViewVisible(R.id.tm_item_consume_manage_cont2,View.GONE)
                helper?.setViewVisible(R.id.tm_item_consume_manage_cont3,View.VISIBLE)
                helper?.setViewVisible(R.id.tm_item_consume_manage_button,View.GONE)

                helper?.setText(R.id.tm_item_consume_manage_cont1,item.registeredRatioOut+item.registeredRationOutUnit+" ⇄ "
                        +item.registeredRatioIn+item.registeredRationInUnit)

                // selectStatus chooses between the selected and unselected images in cont3.
                if (item.selectStatus!!){
                    helper?.setImageResource(R.id.tm_item_consume_manage_cont3,R.mipmap.tm_item_consume_manage_cont3_in)
                }else{
                    helper?.setImageResource(R.id.tm_item_consume_manage_cont3,R.mipmap.tm_item_consume_manage_cont3_un)
                }
            }
            else->{
                helper?.setViewVisible(R.id.tm_item_consume_manage_cont1,View.GONE)
                helper?.setViewVisible(R.id.tm_item_consume_manage_cont2,View.VISIBLE)
                helper?.setViewVisible(R.id.tm_item_consume_manage_cont3,View.GONE)
                helper?.setViewVisible(R.id.tm_item_consume_manage_button,View.GONE)

                helper?.setText(R.id.tm_item_consume_manage_cont2, item.registeredRatioOut + item.registeredRationOutUnit+" ⇄ "
                        +item.registeredRatioIn+item.registeredRationInUnit)
            }
        }

        helper?.itemView?.setOnClickListener {
            // Row taps only change state in mode 2; in other modes the listener does nothing.
            if (_isSelect==2){
                if (item.selectStatus!!){
                    item.selectStatus = false
                }else{
                    item.selectStatus = true
                }
                // Redrawing all rows lets the branch above show the new image for the toggled
                // item.
                this@AddConsumeManageAdapter.notifyDataSetChanged()
            }
        }
        helper?.setOnClickListener(R.id.tm_item_consume_manage_button,View.OnClickListener {
            // The dialog receives this row's model together with the adapter's context.
            StoreUnitChangeLocalDialog(context,item).apply {
                setStoreUnitChangeLocalDialogListener(context as AddConsumeManageActivity)
            }.show()
        })
    }
}
