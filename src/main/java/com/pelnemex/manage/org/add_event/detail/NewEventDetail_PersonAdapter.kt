/*
 * Binds a list of Persons into rows, each showing the image loaded from headImgUrl and the
 * userName, with no click handling or state of its own.
 */
package com.pelnemex.manage.org.add_event.detail

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_child.model.Persons

class NewEventDetail_PersonAdapter(context:Context,items:List<Persons>):SuperAdapter<Persons>(context,items,R.layout.item_new_event_person_layout){
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: Persons?) {
        holder?.setImageByUrl(R.id.item_new_event_person_layout_image,item?.headImgUrl)
        holder?.setText(R.id.item_new_event_person_layout_name,item?.userName)
    }
}
