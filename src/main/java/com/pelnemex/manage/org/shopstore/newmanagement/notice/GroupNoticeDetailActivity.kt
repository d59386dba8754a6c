/*
 * Shows one group notice that arrives through the intent. initDefaultData reads the serialized
 * model from the "_item" extra, and getData copies its fields into the layout's text views, so the
 * model has to be set before getData runs.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.notice

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.shopstore.newmanagement.notice.adapter.GroupNoticeDetailChildAdapter
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeDetailChildModel
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeModel

/**
 * @title  小组公告详情页
 */
class GroupNoticeDetailActivity : BaseActivity() {
    var _GroupNoticeModel: GroupNoticeModel ?= null
    var _list = ArrayList<GroupNoticeDetailChildModel>()
    var _adapter:GroupNoticeDetailChildAdapter?= null

    override fun setRootView() {
        setContentView(R.layout.tm_group_notice_detail_layout)
    }

    override fun getData() {
        // When the model or a field is null, the safe call plus "" turns it into the text "null"
        // instead of failing.
        findViewById<TextView>(R.id.tm_group_notice_detail_layout_name).setText(_GroupNoticeModel?.promulgator +"")
        // Shows the period as start~end; for example, startTime "A" and endTime "B" give "A~B".
        findViewById<TextView>(R.id.tm_group_notice_detail_layout_time).setText(_GroupNoticeModel?.startTime +"~"+_GroupNoticeModel?.endTime+"")
        findViewById<TextView>(R.id.tm_group_notice_detail_layout_cont).setText(_GroupNoticeModel?.content +"")
        // Only the exact string "1" shows this view. "0", any other value, or a null model hides
        // it.
        if (_GroupNoticeModel?.isCommond == "1"){
            findViewById<TextView>(R.id.tm_group_notice_detail_layout_often).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tm_group_notice_detail_layout_often).visibility = View.GONE
        }
        // Adds the read suffix after the count; for example, readed "5" is shown as "5人已读".
        findViewById<TextView>(R.id.tm_group_notice_detail_layout_person).setText(_GroupNoticeModel?.readed +"人已读")
    }

    override fun initDefaultData(intent: Intent?) {
        // The cast is to a non-null type, so the "_item" extra must be present and must hold a
        // GroupNoticeModel.
        _GroupNoticeModel = intent?.getSerializableExtra("_item") as GroupNoticeModel
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("公告详情")
    }
}
