/*
 * Shows the members of one team in two lists and returns the ones the user picks to the calling
 * screen. The team id comes in through the intent, and getData posts it along with the current
 * user id. The reply is split by userLevel: level "0" goes to the second list, and every other
 * level goes to the first, each with its own adapter. Each list has a "select all" button, and
 * item callbacks keep select1 and select2 and their icons in step with it. The confirm button
 * collects the selected user ids and finishes with result code 10, or shows a toast if no one was
 * picked.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.notice

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.newmanagement.notice.adapter.GroupNoticeSelectPersonAdapter
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeSelectPersonModel
import java.io.Serializable

class GroupNoticeSelectPersonActivity : BaseActivity(), GroupNoticeSelectPersonAdapter.GroupNoticeSelectPersonAdapterListener,View.OnClickListener {

    var _adapter1: GroupNoticeSelectPersonAdapter? = null
    var _adapter2: GroupNoticeSelectPersonAdapter? = null
    var groupPersonModellist: ArrayList<GroupNoticeSelectPersonModel>? = null
    var _teamId:String? = null
    /**
     * Filled again on each confirm tap and sent back as the result extra of the same name.
     */
    var _readsIds_list: ArrayList<String>? = ArrayList()

    override fun setRootView() {
        setContentView(R.layout.tm_groupnotice_select_persion_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // Stays null if the caller sent no "_teamId" extra, and getHttpData then throws when it
        // asserts the value.
        _teamId = intent?.getStringExtra("_teamId")
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.tm_groupnotice_select_persion_layout_allbutton_1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_groupnotice_select_persion_layout_allbutton_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_groupnotice_select_persion_queding).setOnClickListener(this)
    }

    override fun getData() {
        getHttpData()
    }

    fun getHttpData(){
        // Posts userId and teamId and asks for the reply as a list of
        // GroupNoticeSelectPersonModel, so msg.obj below is that list.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "organization/queryteammember")
            .setParams(
                "userId",commomUtil.userInfoForPaper.id,
                "teamId",_teamId!!
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(GroupNoticeSelectPersonModel::class.java)
            .post(object : HttpHandler(){
                override fun dealMessage(msg: Message) {
                    // Only a successful reply reaches setMyData. hasError and hasNoData leave both
                    // lists and adapters as they were, so the screen stays empty on the first
                    // load.
                    groupPersonModellist = msg.obj as ArrayList<GroupNoticeSelectPersonModel>
                    setMyData()
                }
                override fun hasError() {

                }
                override fun hasNoData() {

                }
            })
    }

    fun setMyData(){
        // The lists are cleared first so that a repeated load does not add the members twice.
        _list1?.clear()
        _list2?.clear()
        val size = groupPersonModellist!!.size
        for (pos in 0..size-1){
            // Example: levels ["0","1","2","0"] give list 1 two members (levels 1 and 2) and list
            // 2 two members.
            if (groupPersonModellist!!.get(pos).userLevel.equals("0")){// 普通
                _list2?.add(groupPersonModellist!![pos])
            }else{
                _list1?.add(groupPersonModellist!![pos])
            }
        }

        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_groupnotice_select_persion_layout_list1),1)
        // List 1 gets an adapter even when it is empty, so _adapter1 is non-null after any
        // successful load.
        _adapter1 = GroupNoticeSelectPersonAdapter(baseContext,_list1!!)
        _adapter1?.setGroupNoticeSelectPersonAdapterListener(this)
        findViewById<RecyclerView>(R.id.tm_groupnotice_select_persion_layout_list1)?.adapter = _adapter1

        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_groupnotice_select_persion_layout_list2),1)
        if (CcStringUtil.checkListNotEmpty(_list2)){
            _adapter2 = GroupNoticeSelectPersonAdapter(baseContext,_list2!!)
            _adapter2?.setGroupNoticeSelectPersonAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_groupnotice_select_persion_layout_list2)?.adapter = _adapter2
        }else{
            findViewById<RecyclerView>(R.id.tm_groupnotice_select_persion_layout_list2).adapter = null
        }
    }

    /**
     * Runs after an item changes. It works out whether its list is now fully selected and sets
     * that list's icon and flag to match.
     */
    override fun _GroupNoticeSelectPersonAdapterCallbacl(userLevel: String) {
        if(userLevel.equals("0")){ // 普通人员
            // The loop returns at the first unselected item, leaving the icon unselected and
            // select2 false. If every item is selected, the icon ends up selected and select2
            // true. An empty list runs no iterations and changes nothing.
            for (i in 0.._adapter2!!.data.size-1){
                if(_adapter2!!.data[i].select == false){
                    findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_2_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                    select2 = false
                    return
                }else{
                    findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_2_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
                    select2 = true
                }
            }
        }else {
            for (i in 0.._adapter1!!.data.size-1){
                if(_adapter1!!.data[i].select == false){
                    // Unselected level "2" members are skipped, so list 1 counts as fully selected
                    // once every other member is. For example, [level 1 selected, level 2
                    // unselected] gives select1 true.
                    if (_adapter1!!.data[i].userLevel != "2"){
                        findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_1_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                        select1 = false
                        return
                    }
                }else{
                    findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_1_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
                    select1 = true
                }
            }
        }
    }


    /**
     * select1 and select2 follow their "select all" icon: set by a tap on that button and by
     * per-item changes in their list, so the next tap selects all unless all are selected.
     */
    var select1:Boolean? =false
    /**
     * A type of 0 clears every item in list 1, and any other value selects every item. This
     * includes level "2" members, who are filtered out again on confirm.
     */
    fun selectAll1(type: Int){
        if (CcStringUtil.checkListNotEmpty(_adapter1?.data)){
            for (pos in 0.._adapter1!!.data.size-1){
                if (type == 0){
                    _adapter1!!.data[pos].select = false
                }else{
                    _adapter1!!.data[pos].select = true
                }
            }
        }

        if (type == 0) {
            findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_1_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        } else {
            findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_1_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
        }

        // The icon is set before the adapter is notified. selectAll2 does the same two steps in
        // the opposite order, and nothing depends on that order.
        _adapter1?.notifyDataSetHasChanged()
    }

    var select2:Boolean? =false
    /**
     * The list 2 counterpart of selectAll1: a type of 0 clears every item, and any other value
     * selects all of them.
     */
    fun selectAll2(type: Int){
        if (CcStringUtil.checkListNotEmpty(_adapter2?.data)){
            for (pos in 0.._adapter2!!.data.size-1){
                if (type == 0){
                    _adapter2!!.data[pos].select = false
                }else{
                    _adapter2!!.data[pos].select = true
                }
            }
        }
        _adapter2?.notifyDataSetHasChanged()

        if (type == 0) {
            findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_2_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        } else {
            findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_2_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
        }
    }

    var _list1 :ArrayList<GroupNoticeSelectPersonModel>? = ArrayList<GroupNoticeSelectPersonModel>()
    var _list2 : ArrayList<GroupNoticeSelectPersonModel>? = ArrayList<GroupNoticeSelectPersonModel>()

    override fun onClick(v: View?) {
        // Each branch compares the tapped view with a fresh findViewById lookup of the same id.
        if (v == findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_back)){
            finish()
        }else if (v == findViewById<LinearLayout>(R.id.tm_groupnotice_select_persion_layout_allbutton_1)){
            // Turns the state over: if everything was selected, the tap clears all; otherwise it
            // selects all. The flag is then set to match what the tap did.
            if (select1!!){
                selectAll1(0)
                select1 = false
            }else{
                selectAll1(1)
                select1 = true
            }
        }else if (v == findViewById<LinearLayout>(R.id.tm_groupnotice_select_persion_layout_allbutton_2)){
            if (select2!!){
                selectAll2(0)
                select2 = false
            }else{
                selectAll2(1)
                select2 = true
            }
        }else if (v == findViewById<TextView>(R.id.tm_groupnotice_select_persion_queding)){
            _readsIds_list?.clear()
            // _adapter1 is set only in setMyData; before the member list loads, list 1 adds nothing.
            for (pos in 0..(_adapter1?.data?.size ?: 0)-1){
                // Level "2" members of list 1 are never returned, even when selected. Their select
                // and userId values are asserted non-null.
                if (_adapter1!!.data[pos].userLevel!="2"){//除去组长
                    if (_adapter1!!.data[pos].select!!){
                        _readsIds_list?.add(_adapter1!!.data[pos].userId!!)
                    }
                }
            }
            // Every selected member of list 2 is returned, and there is no level filter here.
            if (CcStringUtil.checkListNotEmpty(_adapter2?.data)){
                for (pos in 0.._adapter2!!.data.size-1){
                    if (_adapter2!!.data[pos].select!!){
                        _readsIds_list?.add(_adapter2!!.data[pos].userId!!)
                    }
                }
            }
            if (CcStringUtil.checkListNotEmpty(_readsIds_list)){
                val intent = Intent()
                // The ids are sent as a Serializable ArrayList, so the caller reads them back
                // under the "_readsIds_list" key.
                intent.putExtra("_readsIds_list",_readsIds_list as Serializable)
                setResult(10,intent)
                finish()
            }else{
                // With nothing selected, the screen stays open and no result is set.
                showToast("至少选择一个成员...")
            }
        }
    }
}
