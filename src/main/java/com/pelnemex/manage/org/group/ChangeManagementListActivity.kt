/*
 * Lists a group's managers and members so that one can be picked as the new administrator, with a
 * search box that filters the list on the server. initDefaultData stores the group id, and getData
 * loads the unfiltered list. Each edit in the box sends a new request with the text as
 * "condition". Every accepted response replaces _ChangeModel, and setViewData rebuilds both
 * RecyclerViews with their counts. _requestSeq keeps a slow, older response from overwriting a
 * newer one.
 */
package com.pelnemex.manage.org.group

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.group.Model.ChangeModel
import com.pelnemex.manage.org.group.adapter.ChangeAdapter1

//todo 转让管理员选择成员
class ChangeManagementListActivity : BaseActivity() {

    /**
     * Holds the latest accepted response. setViewData reads both of its lists with !!, so each
     * must be present.
     */
    var _ChangeModel: ChangeModel? = null
    /**
     * Taken from the "_groupId" extra. Every request and adapter needs it, so a missing extra
     * throws on the first request.
     */
    var _groupId: String? = null

    /**
     * Each request captures the next value. For example, typing "a" and then "ab" sends requests 1
     * and 2, and if request 1 answers last, 1 != 2 and its data is dropped.
     */
    private var _requestSeq = 0


    override fun setRootView() {
        setContentView(R.layout.tm_change_management_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("转让群")
        //获得输入光标，监听内容是否改变
        (findViewById<View>(R.id.tm_change_edit) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit sends a request. When checkNotEmpty rejects the text, the condition sent
            // is "", which is the same request getData makes for the full list.
            override fun afterTextChanged(s: Editable?) {
                //获得输入框的内容
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    getHttpDatas(s.toString())
                } else {
                    getHttpDatas("")
                }
            }
        })
    }

    override fun getData() {
        getHttpDatas("")
    }

    override fun initDefaultData(intent: Intent?) {
        _groupId = intent?.getStringExtra("_groupId")
    }

     /**
      * todo 转让群列表
     */
    fun getHttpDatas(s :String) {
        // Each response replaces _ChangeModel and rebuilds both lists. No request is cancelled, but
        // only the response to the most recent request redraws the lists.
        val seq = ++_requestSeq
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/groupingmembers")
                .setParams("userId", userId,"groupId",_groupId!!,"condition",s
                ).setClass(ChangeModel::class.java).setMode(HttpUtils.Mode.Object).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        if (seq != _requestSeq) return
                        _ChangeModel = msg.obj as ChangeModel
                        setViewData()
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }

/**
 * todo 显示默认数据
 * */
    fun setViewData(){
        // Runs on every accepted response, so both lists are set up again each time before new
        // adapters are attached.
        commomUtil.setRecyclerView(findViewById<View>(R.id.tm_change_management_list1) as RecyclerView, 1)
        commomUtil.setRecyclerView(findViewById<View>(R.id.tm_change_management_list2) as RecyclerView, 1)

        (findViewById<View>(R.id.tm_change_management_list1_num) as TextView).text =_ChangeModel?.managersInfo?.size.toString()+"人"
        (findViewById<View>(R.id.tm_change_management_list2_num) as TextView).text =_ChangeModel?.membersInfo?.size.toString()+"人"

        // New adapters are built on each response instead of updating the old ones. Both adapters
        // share the same group id.
        val tm_change_management_list1_adapter = ChangeAdapter1(baseContext, _ChangeModel?.managersInfo!!,_groupId!!)
        val tm_change_management_list2_adapter = ChangeAdapter1(baseContext, _ChangeModel?.membersInfo!!,_groupId!!)
        (findViewById<View>(R.id.tm_change_management_list1) as RecyclerView).adapter = tm_change_management_list1_adapter
        (findViewById<View>(R.id.tm_change_management_list2) as RecyclerView).adapter = tm_change_management_list2_adapter
    }
}
