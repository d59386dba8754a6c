/*
 * Shows a group's picture, name and unit, and lets the user write a request message and send it as
 * an application to join that group. initDefaultData stores the GroupInfo and sourceId from the
 * intent, and getData then reads that GroupInfo, so it needs to run afterwards. The text watcher
 * added in getData keeps isCanClick in step with the input. onClick sends the request through
 * addGroupHttp only while isCanClick is true. A delivered response shows a toast and closes the
 * screen.
 */
package com.pelnemex.manage.org.group

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.group.Model.GroupInfo

//todo 申请加入组织
class ApplyGroupActivity : BaseActivity(), View.OnClickListener {

    /**
     * Sent unchanged as the "sourceId" parameter of the join request.
     */
    var sourceId : String="" //消息来源类型
    /**
     * Read for the header views and for the groupId of the request, where a null model or groupId
     * throws because of the !! operators.
     */
    var _groupInformationModel: GroupInfo? = null
    /**
     * Submission gate: it is true only after the last edit left text that
     * CcStringUtil.checkNotEmpty accepts.
     */
    var isCanClick = false


    override fun setRootView() {
        setContentView(R.layout.tm_apply_group_layout)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        initTitleView()
        titleLayout.setDefault("")
        // The activity itself handles the click, and onClick picks out this button by identity.
        findViewById<View>(R.id.tm_apply_group_layout_addbutton).setOnClickListener(this)

    }

    override fun initDefaultData(intent: Intent?) {
        _groupInformationModel = intent?.getSerializableExtra("GroupInfo") as GroupInfo?
        sourceId = intent?.getStringExtra("sourceId") as String
    }

    override fun getData() {
        (findViewById<View>(R.id.tm_apply_group_layout_cont) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Typing "hello" shows "5/50" with the tm_apply_group_button1 background and allows
            // submission. Clearing the box shows "0/50" and button2 and blocks it again. The 50 is
            // only shown here; this watcher does not cut the text.
            override fun afterTextChanged(s: Editable?) {
                //获得输入框的内容
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    (findViewById<View>(R.id.tm_apply_group_layout_cont_num) as TextView).text = s.toString().length.toString() + "/" + 50
                    (findViewById<View>(R.id.tm_apply_group_layout_addbutton) as TextView).setBackgroundResource(R.mipmap.tm_apply_group_button1)
                    isCanClick = true
                } else {
                    (findViewById<View>(R.id.tm_apply_group_layout_cont_num) as TextView).text = "0/50"
                    (findViewById<View>(R.id.tm_apply_group_layout_addbutton) as TextView).setBackgroundResource(R.mipmap.tm_apply_group_button2)
                    isCanClick = false
                }

            }
        })

        // groupPicture is null when no GroupInfo was passed, and default_head is the resource
        // given to the loader for that display.
        commomUtil.imageLoaderUtil.display(_groupInformationModel?.groupPicture, findViewById<View>(R.id.tm_apply_group_layout_head) as CcCircleImageView, R.mipmap.default_head)//加载图片
        (findViewById<View>(R.id.tm_apply_group_layout_name) as TextView).text = _groupInformationModel?.groupName
        (findViewById<View>(R.id.tm_apply_group_layout_name2) as TextView).text = _groupInformationModel?.groupUnit
    }

    override fun onClick(v: View?) {
        // A click made before any text is accepted does nothing, because isCanClick is still
        // false.
        if (v == findViewById<View>(R.id.tm_apply_group_layout_addbutton) && isCanClick) {
            //todo 申请加入组织
            addGroupHttp()
        }
    }

    private fun addGroupHttp() {
        // Posts userId, groupId, sourceId and the typed text as validationContent in Flag mode,
        // with no response class set.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/applyjoingroup")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id
                        , "groupId", _groupInformationModel!!.groupId!!, "sourceId", sourceId, "validationContent", findViewById<EditText>(R.id.tm_apply_group_layout_cont).text
                ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    // Any delivered message counts as success, and its content is not checked.
                    override fun dealMessage(msg: Message) {
                        showToast("申请成功")
                        finish()
                    }

                    // Errors and empty responses leave the screen open and show nothing.
                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }

}
