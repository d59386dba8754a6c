/*
 * Binds each MyServiceModel into a tm_item_myservice row that the SuperAdapter base inflates,
 * calling onBind once per row. Each row shows the name and description text and uses _image as the
 * row background. The isopen flag chooses between two states, each with its own time text, button
 * label and button background.
 */
package com.pelnemex.manage.org.service.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.service.MyServiceModel

class MyMineServiceAdapter(context: Context, items: MutableList<MyServiceModel>) :
    SuperAdapter<MyServiceModel>(context, items, R.layout.tm_item_myservice) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MyServiceModel?) {
        helper?.setText(R.id.tm_myservice_name, item?._name)
        helper?.setText(R.id.tm_myservice_cont, item?._cont)
        // The item and its isopen flag must both be non-null here, or the !! throws a
        // NullPointerException before anything else is bound.
        if(item?.isopen!!){
            helper?.setText(R.id.tm_myservice_time, item?.ipenString)
            helper?.setText(R.id.tm_myservice_button, "\u60a8\u5df2\u5f00\u901a")
            helper?.setBackgroundResource(R.id.tm_myservice_button, R.mipmap.tm_myservice_button_bg2)
        }else{
            // The time view is set to an empty string, not left alone, so every bind writes all
            // three state views whichever branch runs.
            helper?.setText(R.id.tm_myservice_time, "")
            helper?.setText(R.id.tm_myservice_button, "\u7acb\u5373\u5f00\u901a")
            helper?.setBackgroundResource(R.id.tm_myservice_button, R.mipmap.tm_myservice_button_bg)
        }
        // _image must be a non-null drawable resource id, because it replaces the whole row's
        // background.
        helper?.setBackgroundResource(R.id.tm_item_myservice_bg, item?._image!!)
        helper?.itemView!!.setOnClickListener ({

        })

    }
}
