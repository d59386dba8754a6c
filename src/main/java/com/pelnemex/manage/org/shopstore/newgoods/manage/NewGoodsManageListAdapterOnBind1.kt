/*
 * Handles taps on a goods row's select image by passing them through AspectListener's click advice
 * to onClick_aroundBody0, using its closure class. What a tap does depends on the adapter's
 * isEdit. A value of 0 toggles the item's selection and reports it, 1 opens the goods details
 * screen, and any other value opens a verification dialog for the item with the adapter's storeId.
 * The join point's static part is built once in the companion.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage

import android.view.View

import com.hyb.aspectlibrary.AspectListener
import com.pelnemex.manage.org.shopstore.details.StoreDetailsActivity
import com.pelnemex.manage.org.shopstore.newgoods.manage.verification.VerificationDialog
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsManageListModel

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.jetbrains.anko.internals.AnkoInternals

// Click handler of a list item's select image
internal class NewGoodsManageListAdapterOnBind1(private val adapter: NewGoodsManageListAdapter, private val item: NewGoodsManageListModel.ThisListModel?) : View.OnClickListener {

    override fun onClick(it: View?) {
        // the click is handed to AspectListener, which then runs onClick_aroundBody0
        val point = Factory.makeJP(tjp0, this, this, it)
        // The array order (this, it, point) is the order that
        // NewGoodsManageListAdapterOnBind1AjcClosure1.run casts back.
        AspectListener.aspectOf().onClickListener(NewGoodsManageListAdapterOnBind1AjcClosure1(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }


    companion object {

        private var tjp0: JoinPoint.StaticPart? = null

        @JvmStatic
        fun onClick_aroundBody0(target: NewGoodsManageListAdapterOnBind1,
                                it: View?, point: JoinPoint) {


            if(target.adapter.isEdit == 0)
            {
                // Both branches flip isSelect before passing the item and the adapter's num to the
                // listener, so the listener sees the new value. notifyDataSetHasChanged then
                // rebinds, so the row shows the matching image.
                if(target.item!!.isSelect!!)
                {
                    target.item?.isSelect = false
                    target.adapter._NewGoodsManageListAdapterListener?._NewGoodsManageListAdapterListenerCallBack(target.item!!,target.adapter.num)
                }
                else{
                    target.item?.isSelect = true
                    target.adapter._NewGoodsManageListAdapterListener?._NewGoodsManageListAdapterListenerCallBack(target.item!!,target.adapter.num)
                }
                target.adapter.notifyDataSetHasChanged()
            } else if(target.adapter.isEdit == 1) {
                // Passes goodsId under "item" and "1" under "ShowRightButton" as extras, and
                // goodsId must be non-null.
                AnkoInternals.internalStartActivity(target.adapter.getContext(), StoreDetailsActivity::class.java,
                        arrayOf("item" to target.item?.goodsId!!, "ShowRightButton" to "1"))
            } else {
                var dialog = VerificationDialog(target.adapter.getContext(), target.item!!,target.adapter.storeId)
                // The adapter's context must be a NewGoodsManageActivity, because it is cast to
                // act as the dialog's listener.
                dialog.setVerificationDialogListener(target.adapter.getContext() as NewGoodsManageActivity)
                dialog.show()
            }

        }

        init {
            // Runs once when the companion is initialized, so tjp0 is ready for every onClick.
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("NewGoodsManageListAdapter.kt", NewGoodsManageListAdapterOnBind1::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.pelnemex.manage.org.shopstore.newgoods.manage.NewGoodsManageListAdapter\$onBind\$1", "android.view.View", "it", "", "void"), 43)
        }
    }
}
