/*
 * Task list screen built on NowBaseListActivity, which gets its request address, parameters,
 * adapter and header views from these overrides. initOtherView sets up the status bar and a title
 * bar whose back icon closes the screen, and initDefaultData reads the user info through
 * commomUtil. initTop fills the top stub with a three-tab header and keeps each tab's text and
 * underline in two parallel arrays. onClick turns a tapped tab into its index, and setBackgorund
 * recolours all three tabs to match.
 */
package com.pelnemex.manage.org.task

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.zhy.autolayout.utils.AutoUtils

class TaskActivity : NowBaseListActivity<TaskModel>(),View.OnClickListener{

    /**
     * Stays null until initDefaultData runs.
     */
    var _userInfo: UserInfo? = null

    override fun getUrl(): String {
        return AppConfig.BaseUrl+""
    }

    override fun getObjClz(): Class<*> {
        TODO("not implemented")
    }

    override fun initOtherView() {
        StatusBarCompat.compat2(this)
        titleLayout.setDefault(getString(R.string.app_task_title))
        titleLayout.initLeftImageView(R.mipmap.app_back, View.OnClickListener {
            finish()
        })

    }

    override fun getListAdapter(): SuperAdapter<*> {
        // The adapter is also stored in the inherited adapter field, so the base list and this
        // adapter share the mData list.
        adapter = TaskAdapter(baseContext, mData)
        return adapter
    }

    override fun initDefaultData(intent: Intent?) {
        _userInfo = commomUtil.getUserInfoForPaper()
    }

    override fun getShowTitle(): Boolean {
        return true
    }

    override fun getShowErrorMsg(): Boolean {
        return false
    }

    override fun getParam(): Array<Any?> {
        return arrayOf("mobile" )
    }

    internal var head: LinearLayout? = null
    internal var _view_text: Array<TextView>? = null
    internal var _view_line: Array<View>? = null

    override fun initTop() {
        super.initTop()
        // A ViewStub can be inflated only once, so initTop must not run twice on the same stub.
        head = viewStubTop.apply {
            setLayoutResource(R.layout.activity_task)
        }.inflate() as LinearLayout
        // Scales the inflated header's sizes to the screen through the autolayout library.
        AutoUtils.autoSize(head)
        // The order here must match _view_line and the indices that onClick passes, 0 to 2 from
        // left to right.
        _view_text = arrayOf(
            findViewById<View>(R.id.app_task_title_select1_text) as TextView,
            findViewById<View>(R.id.app_task_title_select2_text) as TextView,
            findViewById<View>(R.id.app_task_title_select3_text) as TextView)


        _view_line = arrayOf(
            findViewById<View>(R.id.app_task_title_select1_line),
            findViewById<View>(R.id.app_task_title_select2_line),
            findViewById<View>(R.id.app_task_title_select3_line)
        )

        findViewById<View>(R.id.app_task_title_select1_text).setOnClickListener(this)
        findViewById<View>(R.id.app_task_title_select2_text).setOnClickListener(this)
        findViewById<View>(R.id.app_task_title_select3_text).setOnClickListener(this)

    }


    /**
     * Each tab is matched by reference. A click from any other view changes nothing. For example,
     * tapping the second tab calls setBackgorund(1).
     */
    override fun onClick(v: View?) {
        if (v == findViewById<View>(R.id.app_task_title_select1_text)) {
            setBackgorund(0)
        } else if (v == findViewById<View>(R.id.app_task_title_select2_text)) {
            setBackgorund(1)
        } else if (v == findViewById<View>(R.id.app_task_title_select3_text)) {
            setBackgorund(2)
        }
    }

    // Highlights the selected tab's text and underline, resets the others
    fun  setBackgorund(_type:Int){
        // Both arrays are expected to have the same length. With _type 1, index 1 gets text_t12
        // text and underline, while 0 and 2 get default text and a white line. Any other index
        // leaves all three reset.
        for (i in _view_text!!.indices) {
            if (i == _type) {
                _view_text!![i].setTextColor(resources.getColor(R.color.text_t12))
                _view_line!![i].setBackgroundColor(resources.getColor(R.color.text_t12))
            } else {
                _view_text!![i].setTextColor(resources.getColor(R.color.text_default18))
                _view_line!![i].setBackgroundColor(resources.getColor(R.color.white))
            }
        }

    }

}
