/*
 * Binds ProcedureModel items to rows of a procedure-step list. Each row shows a 1-based step
 * label, the step name, and a "next" view that is shown or hidden by the item's isNext flag. A
 * ProcedureAdapterListener can be stored and read back through accessor methods.
 */
package com.pelnemex.manage.org.shopstore.manufacture.procedure

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

/**
 * 制单   工序列表
 */
class ProcedureAdapter(context: Context,items: MutableList<ProcedureModel>) :
    SuperAdapter<ProcedureModel>(context, items, R.layout.tm_procedure_item_layout)  {

    private var _ProcedureAdapterListener: ProcedureAdapterListener? = null

    override fun onBind(helper: SuperViewHolder?,viewType: Int,layoutPosition: Int,item: ProcedureModel) {
        // The label turns the zero-based position into a 1-based step, so position 0 shows 第1步.
        helper?.setText(R.id.tm_procedure_item_num, "第"+(layoutPosition+1)+"步")
        helper?.setText(R.id.tm_procedure_item_text1, item.stepName.toString())
        // Both branches set visibility explicitly, so a recycled row never keeps the state of the
        // item it showed before. GONE also removes the view's space from the row.
        if(item.isNext){
            helper?.setViewVisible(R.id.tm_procedure_item_next,View.VISIBLE)
        }else{
            helper?.setViewVisible(R.id.tm_procedure_item_next,View.GONE)
        }
    }

    interface ProcedureAdapterListener {
        fun _ProcedureAdapterCallbacl()
    }

    fun getThisData():MutableList<ProcedureModel>{
        return mData
    }

    fun get_ProcedureAdapterListener():ProcedureAdapterListener?{
        return _ProcedureAdapterListener
    }

    /**
     * This setter accepts null and clears the listener. setProcedureAdapterListener assigns the
     * same field but only takes a non-null value.
     */
    fun set_ProcedureAdapterListener(_ProcedureAdapterListener: ProcedureAdapterListener?) {
        this._ProcedureAdapterListener = _ProcedureAdapterListener
    }

    fun setProcedureAdapterListener(_ProcedureAdapterListener: ProcedureAdapterListener) {
        this._ProcedureAdapterListener = _ProcedureAdapterListener
    }

}
