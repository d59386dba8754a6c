/*
 * Shows a team's notices in two tabs, picked by an identification value of 0 or 1, with batch
 * deletion and a button that opens the add screen. The team id comes from the launching intent.
 * onResume and every tab switch call getThisHttpData, which posts a list query and passes the
 * reply to setDataView, which builds a fresh adapter or shows the empty view. The delete button
 * toggles a selection mode on the adapter and shows the title's confirm button. Confirming in a
 * dialog runs delNotice, which posts the selected ids and reloads the list when the request
 * succeeds.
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
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.newmanagement.notice.adapter.GroupNoticeAdapter
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeModel

import org.jetbrains.anko.startActivity

//组织公告
class GroupNoticeActivity : BaseActivity(),View.OnClickListener {
    var _list1 = ArrayList<GroupNoticeModel>()
    var _list2 = ArrayList<GroupNoticeModel>()
    /**
     * Replaced by setDataView on each non-empty load, so the ?. calls in onClick do nothing until
     * the first list arrives.
     */
    var _adapter:GroupNoticeAdapter ?= null
    /**
     * True while the adapter is in selection mode; every call to setDataView sets it back to
     * false.
     */
    var _isDealType:Boolean ?= false
    var messageDialog: MessageDialog ?= null
    /**
     * Read from the intent extra and later used with !!, so the network calls and the add button
     * throw if the extra is absent.
     */
    var _teamId:String ?= null
    //组织公告类型
    var _identification:Int ?= 0
    //批量删除
    var _noticeIds:ArrayList<String> ?= ArrayList()
    /**
     * Holds the latest query result; it is replaced by the reply, not appended to.
     */
    var _list:ArrayList<GroupNoticeModel> ?= ArrayList()

    override fun setRootView() {
        setContentView(R.layout.tm_group_notice_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _teamId = intent?.getStringExtra("_teamId")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("组织公告")
        // The title's right button asks for confirmation before deleting; it stays hidden until
        // the delete button turns selection mode on.
        titleLayout.initRightButton1("确定", 0, View.OnClickListener {
            messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                    .setDialogTitle("确定删除？")
                    .setDialogMsg("是否删除选中公告？")
                    .setDoubleBtn(arrayOf("取消","确定"), null, object : MessageDialog.OnDoubleBtnClick {
                        override fun onClickRight(v: View?) {
                            // Only the right-hand dialog button deletes; the left one just closes
                            // the dialog.
                            delNotice()
                        }

                        override fun onClickLeft(v: View?) {

                        }
                    })
        })
        titleLayout.title_right_button1.visibility = View.GONE

        findViewById<LinearLayout>(R.id.tm_group_notice_layout_view1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_group_notice_layout_view2).setOnClickListener(this)

        findViewById<LinearLayout?>(R.id.tm_supplier_group_del_button)?.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.tm_supplier_group_add_button)?.setOnClickListener(this)
    }

    /**
     * Walks the adapter's items in order and collects the noticeId of each selected one. For
     * example, with three items where the second and third are selected, two ids are sent. With
     * none selected, a toast is shown and no request is made.
     */
    fun delNotice() {
        _noticeIds?.clear()
        var size = _adapter?.getData()?.size ?: 0
        var i=0
        while (i<size){
            // getSelect() and getNoticeId() are unwrapped with !!, so any item lacking them throws
            // here.
            var isSelect = _adapter?.getData()!!.get(i).getSelect()!!
            if(isSelect) {
                _noticeIds?.add(_adapter?.getData()!!.get(i).getNoticeId()!!)
            }
            i++
        }
        if(CcStringUtil.checkListNotEmpty(_noticeIds)){
            // Errors and empty replies are ignored, so selection mode stays on and the user can
            // retry.
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"organization/deleteNotice")
                    .setParams(*arrayOf(
                            "userId",CommomUtil.getIns().getUserInfoForPaper().id,
                            "teamId",_teamId!!,
                            "noticeIds",_noticeIds!!
                    )).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler(){
                        override fun hasError() {
                        }

                        override fun hasNoData() {
                        }

                        override fun dealMessage(msg: Message) {
                            // Reloading also leaves selection mode, because setDataView resets it.
                            getThisHttpData()
                        }
                    })
        }else{
            showToast("至少选择一个公告...")
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching here makes notices created in GroupNoticeAddActivity appear on return.
        getThisHttpData()
    }

    fun getThisHttpData() {
        _list?.clear()
        // Page 1 with size 999 fetches the whole list in one request; identification chooses which
        // tab's notices come back.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"organization/querynoticelist")
                .setParams(*arrayOf(
                        "userId",CommomUtil.getIns().getUserInfoForPaper().id,
                        "teamId",_teamId!!,
                        "pageNumber","1",
                        "pageSize","999",
                        "identification",_identification!!
                )).setClass(GroupNoticeModel::class.java).setMode(HttpUtils.Mode.List).post(object : HttpHandler(){
                    override fun hasError() {
                        // _list was cleared before the request, so setDataView takes its empty
                        // branch here and the type value never reaches an adapter.
                        setDataView(2)
                    }

                    override fun hasNoData() {
                        setDataView(2)
                    }

                    override fun dealMessage(msg: Message) {
                        // The reply arrives as msg.obj and is cast without a check to the list
                        // type that setClass asked for.
                        _list = msg.obj as ArrayList<GroupNoticeModel>
                        setDataView(_identification!!)
                    }
                })
    }

    /**
     * Resets the delete button and selection state first, because any rebuilt adapter starts with
     * selection off.
     */
    fun setDataView(type:Int) {
        findViewById<TextView>(R.id.tm_supplier_group_del_button_text).setText("删除")
        titleLayout.title_right_button1.setVisibility(View.GONE)
        _isDealType = false
        if(CcStringUtil.checkListNotEmpty(_list)){
            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_group_notice_layout_list), 1)
            findViewById<LinearLayout>(R.id.tm_group_notice_layout_list_nodata).visibility = View.GONE
            findViewById<RecyclerView>(R.id.tm_group_notice_layout_list).visibility = View.VISIBLE

            // A new adapter is made on every load, so checkmarks from an earlier selection are
            // dropped.
            _adapter = GroupNoticeAdapter(baseContext, _list!!, false,type,_teamId!!)
            findViewById<RecyclerView>(R.id.tm_group_notice_layout_list).setAdapter(_adapter)

        }else{
            findViewById<RecyclerView>(R.id.tm_group_notice_layout_list).setAdapter(null)
            findViewById<LinearLayout>(R.id.tm_group_notice_layout_list_nodata).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.tm_group_notice_layout_list).visibility = View.GONE

        }
    }

    override fun getData() {
    }

    override fun onClick(v: View?) {
        // Compares the clicked view with each looked-up view. The last two branches use nullable
        // lookups, so they match only when those buttons exist in the layout.
        when(v){
            findViewById<LinearLayout>(R.id.tm_group_notice_layout_view1)->{
                findViewById<TextView>(R.id.tm_group_notice_layout_view1_text1).setTextColor(resources.getColor(R.color.text_default88))
                findViewById<TextView>(R.id.tm_group_notice_layout_view2_text2).setTextColor(resources.getColor(R.color.text_default89))
                findViewById<ImageView>(R.id.tm_group_notice_layout_view1_iamge1).setImageResource(R.mipmap.tm_activity_nearby_select)
                findViewById<ImageView>(R.id.tm_group_notice_layout_view2_iamge2).setImageResource(R.mipmap.tm_activity_nearby_unselect)
                // The reload is asynchronous, so the lines after it reset selection on the old
                // adapter right away; setDataView resets it again when the reply arrives.
                _identification = 0
                getThisHttpData()

                findViewById<TextView>(R.id.tm_supplier_group_del_button_text).setText("删除")
                titleLayout.title_right_button1.setVisibility(View.GONE)
                _isDealType = false
                _adapter?.setIsSelect(_isDealType!!)
            }
            findViewById<LinearLayout>(R.id.tm_group_notice_layout_view2)->{
                findViewById<TextView>(R.id.tm_group_notice_layout_view1_text1).setTextColor(resources.getColor(R.color.text_default89))
                findViewById<TextView>(R.id.tm_group_notice_layout_view2_text2).setTextColor(resources.getColor(R.color.text_default88))
                findViewById<ImageView>(R.id.tm_group_notice_layout_view1_iamge1).setImageResource(R.mipmap.tm_activity_nearby_unselect)
                findViewById<ImageView>(R.id.tm_group_notice_layout_view2_iamge2).setImageResource(R.mipmap.tm_activity_nearby_select)
                // Same as the first tab, but queries identification 1.
                _identification = 1
                getThisHttpData()

                findViewById<TextView>(R.id.tm_supplier_group_del_button_text).setText("删除")
                titleLayout.title_right_button1.setVisibility(View.GONE)
                _isDealType = false
                _adapter?.setIsSelect(_isDealType!!)
            }
            //删除
            findViewById<LinearLayout?>(R.id.tm_supplier_group_del_button)->{
                // Each press flips between selection mode, with a cancel label and the confirm
                // button visible, and normal mode.
                if(_isDealType!!){
                    findViewById<TextView>(R.id.tm_supplier_group_del_button_text).setText("删除")
                    titleLayout.title_right_button1.setVisibility(View.GONE)
                    _isDealType = false
                }else{
                    findViewById<TextView>(R.id.tm_supplier_group_del_button_text).setText("取消")
                    titleLayout.title_right_button1.setVisibility(View.VISIBLE)
                    _isDealType = true
                }
                _adapter?.setIsSelect(_isDealType!!)
            }
            //新增
            findViewById<LinearLayout?>(R.id.tm_supplier_group_add_button)->{
                // Passes the team id on so the add screen posts to the same team.
                startActivity<GroupNoticeAddActivity>("_teamId" to _teamId!!)
            }
        }
    }

}
