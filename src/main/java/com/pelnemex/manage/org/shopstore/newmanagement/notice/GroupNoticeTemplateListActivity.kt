/*
 * Lists the team's saved notice templates on top of the shared list base class. That class is
 * given the request URL, the parameters, the model class and a RecyclerView adapter. The adapter
 * calls back with a type: type 0 deletes that item's template on the server, and any other type
 * returns the item to the caller with result code 12 and closes the screen. _teamId comes from the
 * "_teamId" extra, and both the list request and the delete request need it.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.notice

import android.content.Intent
import android.os.Message

import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.newmanagement.notice.adapter.GroupNoticeTemplateListAdapters
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeTemplateListModel

/**
 * @title  小组公告模板列表
 */
class GroupNoticeTemplateListActivity:NowBaseListActivity<GroupNoticeTemplateListModel>(),
    GroupNoticeTemplateListAdapters.GroupNoticeTemplateListAdapterListener {
    var _teamId: String ?= null

    override fun getShowTitle(): Boolean {
        return true
    }

    override fun getUrl(): String? {
        var url = URLUtil.getBaseUrl(8050) + "organization/querynoticetemplate"
        return url
    }

    override fun getParam(): Array<Any>? {
        // Parameters alternate key and value. Because of the !!, a missing "_teamId" extra throws
        // when the parameters are built.
        var param = arrayOf<Any>("userId",userId,
                                                "teamId",_teamId!!)
                return param
    }

    override fun getObjClz(): Class<*>? {
        return GroupNoticeTemplateListModel::class.java
    }

    override fun getListType(): ListType? {
        return ListType.RecylerView
    }

    override fun initOtherView() {
        titleLayout.setDefault("我的模板")
    }

    override fun getListAdapter(): SuperAdapter<*>? {
        var adapter = GroupNoticeTemplateListAdapters(baseContext,mData)
        // Registering this activity as the listener sends the adapter's item actions to
        // _GroupNoticeTemplateListAdapterCallbacl.
        adapter.setGroupNoticeTemplateListAdapterListener(this)
        return adapter
    }

    override fun initDefaultData(intent: Intent?) {
        _teamId = intent?.getStringExtra("_teamId")
    }

    //删除模板
    fun delTemplate(noticeId:String){
        var name : Int = 8050
        // Both requests build their address from getBaseUrl(8050), so they go to the same base.
        var url = URLUtil.getBaseUrl(name) + "organization/deletenoticetemplate"
        // The spread array is sent as three key/value pairs; for example, noticeId "7" goes out as
        // noticeId=7 next to userId and teamId.
        HttpUtils().setUrl(url).setParams(*arrayOf("userId",CommomUtil.getIns().userInfoForPaper.id,
                                                                                           "teamId",_teamId!!,
                                                                                            "noticeId",noticeId))
                        .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler(){
                            override fun dealMessage(msg: Message) {
                                // A handled reply calls the base class's getThreadType(0, false).
                                // The no-data and error overrides add nothing of their own.
                                getThreadType(0, false)
                            }

                            override fun hasNoData() {
                            }

                            override fun hasError() {
                            }

                        })
    }

    override fun _GroupNoticeTemplateListAdapterCallbacl(type: Int, item: GroupNoticeTemplateListModel) {
        if (type == 0){
            // item.id must be non-null here, and the screen stays open while the delete request
            // runs.
            delTemplate(item.id!!)
        }else{
            var intent = Intent()
            // The caller reads the chosen model back under the "_GroupNoticeTemplateListModel"
            // key.
            intent.putExtra("_GroupNoticeTemplateListModel",item)
            setResult(12,intent)
            finish()
        }
    }
}
