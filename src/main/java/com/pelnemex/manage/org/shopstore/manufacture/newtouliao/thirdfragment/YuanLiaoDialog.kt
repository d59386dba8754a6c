/*
 * Shows a bottom-styled dialog that lists the given NewTouliaoSecondFragmentModel items in a
 * vertical RecyclerView through MethodDetailAdapter. A close icon dismisses it, and all view setup
 * happens once in init, called from onCreate.
 */
package com.pelnemex.manage.org.shopstore.manufacture.newtouliao.thirdfragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.shopstore.manufacture.detail.MethodDetailAdapter
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.secondfragment.NewTouliaoSecondFragmentModel

/**
 * 原料
 *
 */
class YuanLiaoDialog(
    context: Context,
    var items: ArrayList<NewTouliaoSecondFragmentModel>) : Dialog(context, R.style.MyDialogStyleBottom ){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init(){
        // The content view has to be set first, because every findViewById call below searches the
        // inflated layout and would find nothing before it exists.
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_yuanliao_layout, null)) //这行一定要写在前面
        findViewById<ImageView>(R.id.tm_dialog_yuanliao_layout_list_clost)?.setOnClickListener {
            dismiss()
        }
        //列表
        CommomUtil.getIns().setRecyclerView(findViewById<RecyclerView>(R.id.tm_dialog_yuanliao_layout_list),LinearLayoutManager.VERTICAL)
        // The adapter is built from the items given to the constructor, so the list shown is
        // whatever the caller passed in.
        var adapter: MethodDetailAdapter = MethodDetailAdapter(context,items)
        findViewById<RecyclerView>(R.id.tm_dialog_yuanliao_layout_list)?.adapter = adapter
    }

}
