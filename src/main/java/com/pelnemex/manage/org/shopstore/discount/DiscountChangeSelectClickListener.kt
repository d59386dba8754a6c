/*
 * Handles the Done tap. It collects the goodsId of every adapter row whose selectStatus is true.
 * It then returns them under "_goodsId" with result code 15 and closes the activity. If nothing is
 * ticked, it shows a toast and stays open.
 */
package com.pelnemex.manage.org.shopstore.discount

import android.content.Intent
import android.view.View

import com.pelnemex.manage.org.base.circle.util.CcStringUtil

internal class DiscountChangeSelectClickListener(private val activity: DiscountChangeSelectActivity2) : View.OnClickListener {

    override fun onClick(it: View) {
        // Clearing first stops repeated taps from adding the same ids twice.
        activity._goodsId.clear()
        var mAdapter = this.activity._adapter
        // When the adapter is null or its list is empty, the tap does nothing and no toast is
        // shown.
        if (CcStringUtil.checkListNotEmpty(mAdapter?.myList)) {
            for (any in 0..mAdapter!!.myList!!.size - 1) {
                if (mAdapter.myList!!.get(any).selectStatus!!) {
                    this.activity._goodsId.add(mAdapter.myList!!.get(any).goodsId!!)
                }
            }

            if (CcStringUtil.checkListNotEmpty(this.activity._goodsId)) {
                val intent = Intent()
                intent.putStringArrayListExtra("_goodsId", this.activity._goodsId)
                this.activity.setResult(15, intent)
                this.activity.finish()
            } else {
                this.activity.showToast("请至少选择一个商品")
            }
        }
    }
}
