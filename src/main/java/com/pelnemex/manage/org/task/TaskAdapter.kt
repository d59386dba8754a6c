/*
 * Adapter that binds TaskModel items to rows inflated from tm_pay_dialog_layout. TaskActivity
 * creates it over its mData list and returns it as the list adapter.
 */
package com.pelnemex.manage.org.task

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class TaskAdapter(context: Context, items: List<TaskModel>) :
    SuperAdapter<TaskModel>(context, items, R.layout.tm_pay_dialog_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TaskModel) {

    }
}
