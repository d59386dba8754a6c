/*
 * Binds inspection process rows, each with a normal/abnormal switch, and keeps each row's isselect
 * and cont in step with the user's choices. A switch or edit tap reaches
 * SwitchAtTestingTeViewLinstener_Adapter with a type and the row position. Type 1 opens a
 * TestingSelectDialog for that position, and the dialog answers through
 * _TestingSelectDialogCallbacl. Any other type calls that same method directly with empty text.
 * The callback changes mData, rebinds the list and notifies any registered
 * TestingSelectAdapterListener.
 */
package com.pelnemex.manage.org.shopstore.testing.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.testing.dialog.TestingSelectDialog
import com.pelnemex.manage.org.shopstore.testing.model.TestingSelectChildModel
import com.pelnemex.manage.org.shopstore.testing.view.SwitchAtTestingTeView2

class TestingSelectAdapter(context: Context,items: List<TestingSelectChildModel>):SuperAdapter<TestingSelectChildModel>(context, items, R.layout.tm_item_testing_select_layout),
                                                                                        TestingSelectDialog.TestingSelectDialogListener,
                                                                                        SwitchAtTestingTeView2.OnSwitchAtTestingTeViewLinstener_Adapter{
    /**
     * 有弹框
     */
    var _test_dialog: TestingSelectDialog? =null

    /**
     * Optional host listener, set through setTestingSelectAdapterListener and checked for null
     * before use.
     */
    var _TestingSelectAdapterListener:TestingSelectAdapterListener?=null


    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TestingSelectChildModel?) {
        //填值
        helper?.setText(R.id.tm_item_testing_layout_name,item?.process)

        val items = helper?.itemView?.findViewById<SwitchAtTestingTeView2>(R.id.tm_item_testingselect_layout2_select)
        // Stores the row position in the switch so its callback can report which row changed.
        items?.setButtonPosition(layoutPosition)
        items?.setSwitchAtTestingTeViewLinstener_Adapter(this)

        //加载状态
        if (item?.isselect==1){
            //正常
            items?.setButtonType(true)
            // GONE frees the text block's space, while INVISIBLE keeps the edit button's slot, so
            // the row layout stays aligned.
            helper?.setViewVisible(R.id.tm_testingselect_layout2_text_layout,View.GONE)
            helper?.setViewVisible(R.id.tm_testingselect_layout2_edit,View.INVISIBLE)
        }else{
            //异常
            items?.setButtonType(false)
            helper?.setViewVisible(R.id.tm_testingselect_layout2_text_layout,View.VISIBLE)
            helper?.setViewVisible(R.id.tm_testingselect_layout2_edit,View.VISIBLE)
            // The saved remark from the dialog is shown only in the abnormal state.
            helper?.setText(R.id.tm_testingselect_layout2_text,item?.cont)
        }

        helper?.setOnClickListener(R.id.tm_testingselect_layout2_edit,View.OnClickListener {
            // Opens the same dialog as an abnormal pick, bound to this row's position.
            SwitchAtTestingTeViewLinstener_Adapter(1, layoutPosition)
        })

    }

    fun setTestingSelectAdapterListener(_TestingSelectAdapterListener: TestingSelectAdapterListener){
        this._TestingSelectAdapterListener=_TestingSelectAdapterListener
    }

    override fun SwitchAtTestingTeViewLinstener_Adapter(type: Int, postion: Int) {
        /**
         * 类型 0为正常 1为异常（有弹框）
         * view的posion
         */
        if (type==1){
            // The position is passed to the dialog so its callback can name the row that opened
            // it.
            _test_dialog=TestingSelectDialog(context,postion)
            // With cancel turned off, the dialog can't be dismissed by back or an outside tap.
            _test_dialog?.setCancelable(false)
            _test_dialog?.setTestingSelectDialogListener(this)
            _test_dialog?.show()
        }else{
            // A normal pick skips the dialog and gives empty text, which the callback ignores for
            // this type.
            this._TestingSelectDialogCallbacl(type,postion,"")
        }
    }

    /**
     * Example: the user picks abnormal on row 2 and enters text; the call (1, 2, text) sets
     * mData[2].isselect = 0 and cont = text, and the rebind then shows the remark and edit button.
     * Any type other than 1 sets isselect = 1 and leaves cont unchanged. With an empty list, the
     * range 0..-1 has no values.
     */
    override fun _TestingSelectDialogCallbacl(type: Int, postion: Int, cont: String) {
        for (i in 0..mData.size-1){
            if (i == postion){
                if (type==1){
                    mData[i].isselect=0
                    mData[i].cont=cont
                }else{
                    mData[i].isselect=1
                }
                // Rebinding makes each row's switch and visibility follow the new isselect.
                this.notifyDataSetHasChanged()
            }
            if (_TestingSelectAdapterListener!=null){
                _TestingSelectAdapterListener?._TestingSelectAdapterCallbacl(postion)
            }
        }
    }

    /**
     * Lets the host learn the position of a row whose state was just handled.
     */
    interface TestingSelectAdapterListener{
        fun _TestingSelectAdapterCallbacl(postion: Int)
    }


}
