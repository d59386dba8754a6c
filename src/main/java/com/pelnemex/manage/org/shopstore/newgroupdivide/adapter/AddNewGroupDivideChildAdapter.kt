/*
 * Shows each group member or add entry as an image above its name. A tap on the image starts
 * AddNewGroupDivideSelectActivity for a result, passing along the team id given to the
 * constructor. The entry's name decides the request code and the matching "_nextType" extra, which
 * is 2 or 3. The context passed in must be an Activity, because the click handler casts it in
 * order to start the activity for a result.
 */
package com.pelnemex.manage.org.shopstore.newgroupdivide.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newgroupdivide.AddNewGroupDivideSelectActivity
import com.pelnemex.manage.org.shopstore.newgroupdivide.model.AddNewGroupDivideSelectModel

class AddNewGroupDivideChildAdapter(context: Context, items: MutableList<AddNewGroupDivideSelectModel>,var _teamId:String) :
    SuperAdapter<AddNewGroupDivideSelectModel>(context, items, R.layout.tm_item_add_new_group_divide_child_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: AddNewGroupDivideSelectModel?) {
        // "add" entries show a local drawable, members show their avatar URL
        if (item?.userName == "添加" || item?.userName =="添加成员"){
            // Add entries must be built with the Int constructor of AddNewGroupDivideSelectModel,
            // because only that constructor fills headImgUrl2. A null here makes !! throw.
            helper?.setImageResource(R.id.tm_add_new_group_divide_child_layout_image,item?.headImgUrl2!!)
        }else{
            helper?.setImageByUrl(R.id.tm_add_new_group_divide_child_layout_image,item?.headImgUrl!!)
        }
        helper?.setText(R.id.tm_add_new_group_divide_child_layout_text,item?.userName)
        helper?.setOnClickListener(R.id.tm_add_new_group_divide_child_layout_image,object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Only the exact name "添加" takes code 2. "添加成员" shares the local image above, but
                // it falls to the else branch and opens the selector with code 3, the same as a
                // member tap.
                if (item?.userName =="添加"){
                    var intent = Intent(context, AddNewGroupDivideSelectActivity::class.java)
                    intent.putExtra("_nextType","2")
                    intent.putExtra("_teamId",_teamId)
                    (context as Activity).startActivityForResult(intent,2)
                }else{
                    var intent = Intent(context, AddNewGroupDivideSelectActivity::class.java)
                    intent.putExtra("_nextType","3")
                    intent.putExtra("_teamId",_teamId)
                    (context as Activity).startActivityForResult(intent,3)
                }

            }

        })
    }
}
