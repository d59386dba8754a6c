/*
 * Advanced settings screen for a group notice that always answers its caller with result code 11.
 * The first switch sets _isCommon. Leaving through the title back button returns _isCommon, _Copy
 * and _isRefresh "0". Tapping the add row opens the template list with request code 12. When a
 * template comes back, this screen returns the same extras plus the chosen model with _isRefresh
 * "1", and then it finishes too. _teamId is read from the intent and is only passed on to the
 * template list.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.notice

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.mine.view.SwitchView
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeTemplateListModel

/**
 * @title  小组公告高级设置
 */
class GroupNoticeSetActivity : BaseActivity(),View.OnClickListener,SwitchView.OnButtonLinstener {
    var _teamId: String? = null
    /**
     * Both flags are "0"/"1" strings and go into the result extras unchanged.
     */
    var _isCommon = "0"
    var _Copy = "0"

    override fun setRootView() {
        setContentView(R.layout.tm_group_notice_set_layout)
    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent?) {
        _teamId = intent?.getStringExtra("_teamId")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("高级设置")
        titleLayout.initLeftImageView(R.mipmap.app_back, View.OnClickListener {
            var intent = Intent()
            intent.putExtra("_isCommon", _isCommon)
            intent.putExtra("_isRefresh", "0")
            intent.putExtra("_Copy",_Copy)
            // The template path uses the same result code 11, so the caller can only tell the two
            // exits apart by _isRefresh.
            setResult(11, intent)
            finish()
        })
        findViewById<SwitchView>(R.id.tm_group_notice_set_layout_changyong).setButtonType(false)
        findViewById<SwitchView>(R.id.tm_group_notice_set_layout_changyong).setButtonLinstener(this@GroupNoticeSetActivity)
        findViewById<SwitchView>(R.id.tm_group_notice_set_layout_duanxing).setButtonType(false)
        findViewById<SwitchView>(R.id.tm_group_notice_set_layout_duanxing).setButtonLinstener(this@GroupNoticeSetActivity)
        findViewById<LinearLayout>(R.id.tm_group_notice_set_layout_add).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == findViewById<LinearLayout>(R.id.tm_group_notice_set_layout_add)){
            startActivityForResult(Intent(this,GroupNoticeTemplateListActivity::class.java).apply{
                this.putExtra("_teamId",_teamId)
            },12)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no result data, for example when the template list was left without a choice,
        // nothing is returned and this screen stays open with its settings.
        if (data == null) return
        // Only the request code is checked here; the result code 12 sent by the template list is
        // not inspected.
        if (requestCode == 12){
            // The cast requires the extra to be present and to hold a
            // GroupNoticeTemplateListModel.
            var _GroupNoticeTemplateListModel = data?.getSerializableExtra("_GroupNoticeTemplateListModel") as GroupNoticeTemplateListModel
            var intent = Intent()
            intent.putExtra("_isCommon", _isCommon)
            intent.putExtra("_isRefresh", "1")
            intent.putExtra("_Copy",_Copy)
            intent.putExtra("_GroupNoticeTemplateListModel",_GroupNoticeTemplateListModel)
            setResult(11, intent)
            finish()
        }
    }

    override fun ButtonLinstener(view: View, type: Int) {
        // The view is matched by comparing it with the looked-up switches. For the first switch,
        // type 0 sets _isCommon to "1" and any other type sets it back to "0".
        if (view == findViewById<SwitchView>(R.id.tm_group_notice_set_layout_changyong)){
            if (type == 0){
               _isCommon = "1"
            }else{
               _isCommon = "0"
            }
        }else if (view == findViewById<SwitchView>(R.id.tm_group_notice_set_layout_duanxing)){
            if(type == 0){
                showToast("打开")
            }else{
                showToast("关闭")
            }
        }
    }
}
