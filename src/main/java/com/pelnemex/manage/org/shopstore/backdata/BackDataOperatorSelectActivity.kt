/*
 * Loads the members of the team whose id arrives in the intent, splits them by userLevel into two
 * RecyclerViews, lets the user pick members one by one or with a select-all toggle per list, and
 * returns the picked userIds to the caller. getData calls getHttpData, whose response handler
 * stores the list in groupPersonModellist and calls setMyData to build both adapters. The adapters
 * report item changes through _GroupNoticeSelectPersonAdapterCallbacl, which refreshes the
 * matching select-all icon. The confirm button reads the select flags from both adapters, gathers
 * the userIds in order and finishes with result code 10.
 */
package com.pelnemex.manage.org.shopstore.backdata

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
import com.pelnemex.manage.org.shopstore.backdata.adapter.GroupBackDataOperatorAdapter
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeSelectPersonModel

import java.io.Serializable

/**
 * 选择团队成员
 */
class BackDataOperatorSelectActivity : BaseActivity(), GroupBackDataOperatorAdapter.GroupNoticeSelectPersonAdapterListener, View.OnClickListener {

    /**
     * Filled only when confirm is tapped, and cleared first, so repeated taps never add the same
     * id twice.
     */
    var _readsIds_list: ArrayList<String>? = arrayListOf()

    /**
     * _adapter1 holds members whose userLevel is not "0" and _adapter2 holds those whose level is
     * "0"; _adapter2 stays null while no level-"0" member has been loaded.
     */
    var _adapter1: GroupBackDataOperatorAdapter? = null
    var _adapter2: GroupBackDataOperatorAdapter? = null

    var _teamId: String? = null

    /**
     * setMyData dereferences this with !!, so the response must be stored here before setMyData
     * runs.
     */
    var groupPersonModellist: ArrayList<GroupNoticeSelectPersonModel>? = null

    var _list1: ArrayList<GroupNoticeSelectPersonModel>? = arrayListOf()
    var _list2: ArrayList<GroupNoticeSelectPersonModel>? = arrayListOf()

    /**
     * Toggle state of each select-all button; onClick reads it to choose between selecting and
     * clearing, then flips it.
     */
    var select1: Boolean? = false
    var select2: Boolean? = false

    override fun setRootView() {
        setContentView(R.layout.tm_groupnotice_select_persion_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // getHttpData applies !! to this value, so the caller must supply "_teamId".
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

    fun getHttpData() {
        // List mode with the model class makes dealMessage receive an ArrayList of
        // GroupNoticeSelectPersonModel in msg.obj. The error and no-data handlers are empty, so on
        // those outcomes the lists on screen stay as they were.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "organization/queryteammember")
                .setParams("userId", commomUtil.getUserInfoForPaper().id, "teamId", _teamId!!)
                .setMode(HttpUtils.Mode.List)
                .setClass(GroupNoticeSelectPersonModel::class.java)
                .post(object : HttpHandler() {

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        groupPersonModellist = msg.obj as ArrayList<GroupNoticeSelectPersonModel>
                        setMyData()
                    }
                })
    }


    fun setMyData()
    {
        // Clearing first keeps a repeated load from adding the same members twice.
        _list1?.clear()
        _list2?.clear()

        for (i in 0..groupPersonModellist!!.size-1)
        {
            // Example: levels "0", "1" and "2" send the "0" member to _list2 and the other two to
            // _list1.
            if (groupPersonModellist!![i].userLevel=="0")
            {
                _list2?.add(groupPersonModellist!![i])
            }else
            {
                _list1?.add(groupPersonModellist!![i])
            }
        }


        // List 1 always gets an adapter, even when it is empty.
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_groupnotice_select_persion_layout_list1),1)

        _adapter1 = GroupBackDataOperatorAdapter(baseContext,_list1!!)
        _adapter1?.setGroupNoticeSelectPersonAdapterListener(this)
        findViewById<RecyclerView>(R.id.tm_groupnotice_select_persion_layout_list1)?.adapter = _adapter1


        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_groupnotice_select_persion_layout_list2),1)
        // With no level-"0" members the second list shows nothing. selectAll2 and the confirm step
        // check _adapter2?.data before touching it.
        if (!CcStringUtil.checkListNotEmpty(_list2))
        {
            findViewById<RecyclerView>(R.id.tm_groupnotice_select_persion_layout_list2).adapter=null

        }else
        {
            _adapter2 = GroupBackDataOperatorAdapter(baseContext,_list2!!)
            _adapter2?.setGroupNoticeSelectPersonAdapterListener(this)
            findViewById<RecyclerView>(R.id.tm_groupnotice_select_persion_layout_list2)?.adapter = _adapter2
        }
    }


    /**
     * Scans the adapter that matches the changed item's level. The first unselected item sets the
     * unselected icon and stops the loop; each selected item sets the selected icon. For example,
     * [selected, unselected] ends unselected. In list 1, unselected members with level "2" are
     * skipped, so [selected, unselected level "2"] ends selected. An empty list leaves the icon
     * unchanged.
     */
    override fun _GroupNoticeSelectPersonAdapterCallbacl(userLevel: String) {
        if (userLevel=="0")
        {
            for (i in 0..(_adapter2!!.data.size)-1)
            {
                if (_adapter2!!.data[i].select==false)
                {
                    findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_2_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                    break
                }else
                {
                    findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_2_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
                }
            }

        }else
        {
            for (i in 0..(_adapter1!!.data.size)-1)
            {
                if (_adapter1!!.data[i].select==false )
                {
                    if (_adapter1!!.data[i].userLevel!="2")
                    {
                        findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_1_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                        break
                    }

                }else
                {
                    findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_1_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
                }
            }
        }
    }


    //全选1
    fun selectAll1(type :Int)
    {
        // A type of 0 clears every item's select flag and any other value sets it. If the list is
        // empty or missing, only the icon is updated.
        if (CcStringUtil.checkListNotEmpty(_adapter1?.data))
        {
            for (i in 0..(_adapter1!!.data.size)-1)
            {
                _adapter1!!.data[i].select = type !=0
            }
        }

        if (type==0)
        {
            findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_1_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)

        }else
        {
            findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_1_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)

        }
        // The rows redraw only after this notification, because the loop above changes the data
        // objects directly.
        _adapter1?.notifyDataSetHasChanged()
    }


    //全选2
    fun selectAll2(type :Int)
    {
        if (CcStringUtil.checkListNotEmpty(_adapter2?.data))
        {
            for (i in 0..(_adapter2!!.data.size)-1)
            {
                _adapter2!!.data[i].select = type !=0
            }
        }

        // Same as selectAll1, but the redraw happens before the icon is updated.
        _adapter2?.notifyDataSetHasChanged()

        if (type==0)
        {
            findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_2_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)

        }else
        {
            findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_allbutton_2_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)

        }
    }


    override fun onClick(v: View?) {
        // Each branch compares v with the view found by its id, so a branch runs only for that
        // exact view.
        when(v)
        {
            findViewById<ImageView>(R.id.tm_groupnotice_select_persion_layout_back)->{ finish() }
            findViewById<LinearLayout>(R.id.tm_groupnotice_select_persion_layout_allbutton_1)->{
                if (select1!!)
                {
                    selectAll1(0)
                    select1=false
                }else
                {
                    selectAll1(1)
                    select1=true
                }
            }

            findViewById<LinearLayout>(R.id.tm_groupnotice_select_persion_layout_allbutton_2)->{
                if (select2!!)
                {
                    selectAll2(0)
                    select2 = false
                }else
                {
                    selectAll2(1)
                    select2 = true
                }
            }


            findViewById<TextView>(R.id.tm_groupnotice_select_persion_queding)->{
                _readsIds_list?.clear()
                // When _adapter1 is null the size becomes 0, and the range 0..-1 runs no steps.
                // Each item's select and userId must be non-null because of the !! below.
                for (i in 0..(_adapter1?.data?.size ?: 0)-1)
                {
                    if (_adapter1!!.data[i].select!!)
                    {
                        _readsIds_list?.add(_adapter1!!.data[i].userId!!)
                    }
                }

                if (CcStringUtil.checkListNotEmpty(_adapter2?.data))
                {
                    // Members of list 2 are added after those of list 1, so the result lists
                    // list-1 ids first.
                    for (i in 0.._adapter2!!.data.size-1)
                    {
                        if (_adapter2!!.data[i].select!!)
                        {
                            _readsIds_list?.add(_adapter2!!.data[i].userId!!)
                        }
                    }
                }

                var intent: Intent = Intent()
                // The ArrayList is passed as Serializable. The caller reads it under
                // "_readsIds_list" with result code 10.
                intent.putExtra("_readsIds_list",_readsIds_list as Serializable)
                setResult(10, intent)
                finish()
            }
        }
    }
}
