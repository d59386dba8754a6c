/*
 * Shows one join request for a group, received through the launching Intent, and lets the user
 * accept or refuse it. initDefaultData reads the serialized VerifyDetailModel. initView then fills
 * the avatar, names, request text and source from it, and sets which buttons respond. Both buttons
 * post the same respondapply request, differing only in the choose value, and close the screen
 * when the handler delivers a message. Because verifyDetailModel is lateinit, initDefaultData must
 * run before initView or onClick reads it.
 */
package com.pelnemex.manage.org.group

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.group.Model.VerifyDetailModel

class GroupVerifyMessageDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned only in initDefaultData; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var verifyDetailModel: VerifyDetailModel

    override fun onClick(v: View) {
        // Matches the clicked view by comparing it with the button looked up by id, since both
        // buttons share this listener.
        if (v == findViewById<TextView>(R.id.tm_apply_group_layout_addbutton)) {
            // Accept request: choose is "1"; userId is the current user, memberId the applicant,
            // and groupMsgId names the message being answered.
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/respondapply")
                    .setParams(arrayOf(
                            "userId", CommomUtil.getIns().getUserInfoForPaper().id,
                            "groupMsgId", verifyDetailModel.groupMsgId,
                            "choose", "1",
                            "groupId", verifyDetailModel.groupId,
                            "memberId", verifyDetailModel.userId))
                    .setMode(HttpUtils.Mode.Flag)
                    .post(object : HttpHandler() {
                        // Success shows a toast and closes the screen. hasError and hasNoData are
                        // empty, so on those outcomes the screen stays open with no feedback.
                        override fun dealMessage(msg: Message) {
                            showToast("发送成功")
                            this@GroupVerifyMessageDetailActivity.finish()

                        }

                        override fun hasError() {}

                        override fun hasNoData() {}
                    })

        } else if (v == findViewById<TextView>(R.id.tm_apply_group_layout_refuse_button)) {

            // Same request as accepting, except choose is "0", which this branch uses for refusal.
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/respondapply")
                    .setParams(arrayOf(
                            "userId", CommomUtil.getIns().getUserInfoForPaper().id,
                            "groupMsgId", verifyDetailModel.groupMsgId,
                            "choose", "0",
                            "groupId", verifyDetailModel.groupId,
                            "memberId", verifyDetailModel.userId))
                    .setMode(HttpUtils.Mode.Flag)
                    .post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            showToast("拒绝成功")
                            this@GroupVerifyMessageDetailActivity.finish()
                        }

                        override fun hasError() {}

                        override fun hasNoData() {}
                    })

        }
    }

    override fun setRootView() {
        setContentView(R.layout.tm_group_verify_message_detail)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("验证消息")
        // The avatar image is loaded by URL from the model into the circular header view.
        commomUtil.imageLoaderUtil.display(verifyDetailModel.headImgUrl, findViewById<CcCircleImageView>(R.id.tm_apply_group_layout_head))
        var view = findViewById<TextView>(R.id.tm_apply_group_layout_name)
        view.text = verifyDetailModel.userName
        view = findViewById(R.id.tm_apply_group_layout_name2)
        view.text = verifyDetailModel.userCode
        view = findViewById(R.id.tm_apply_group_layout_cont)
        view.text = verifyDetailModel.validationContent
        view = findViewById(R.id.tm_verify_name)
        view.text = verifyDetailModel.validationSource

        // Page "0" leaves both buttons clickable. Page "1" clears both listeners, hides the refuse
        // button and turns the add button into a status label. Any other value sets no listener,
        // so neither button responds.
        if (verifyDetailModel.page == "0") {
            findViewById<TextView>(R.id.tm_apply_group_layout_addbutton).setOnClickListener(this)
            //添加 canel
            findViewById<TextView>(R.id.tm_apply_group_layout_refuse_button).setOnClickListener(this)
        } else if (verifyDetailModel.page == "1") {
            //隐藏掉  已同意，已拒绝

            findViewById<TextView>(R.id.tm_apply_group_layout_refuse_button).setOnClickListener(null)
            findViewById<TextView>(R.id.tm_apply_group_layout_addbutton).setOnClickListener(null)
            findViewById<TextView>(R.id.tm_apply_group_layout_addbutton).setBackgroundResource(R.mipmap.tm_apply_group_button4)
            findViewById<TextView>(R.id.tm_apply_group_layout_refuse_button).setVisibility(View.GONE)

            // processState "1" labels the button agreed and "2" refused; any other value keeps the
            // layout's own text.
            if (verifyDetailModel.processState == "1") {
                findViewById<TextView>(R.id.tm_apply_group_layout_addbutton).setText("已同意")
            } else if (verifyDetailModel.processState == "2") {
                findViewById<TextView>(R.id.tm_apply_group_layout_addbutton).setText("已拒绝")
            }


        }
    }

    override fun initDefaultData(intent: Intent) {
        // The cast fails with an exception if the extra is missing or is not a VerifyDetailModel.
        verifyDetailModel = intent.getSerializableExtra("verifyDetailModel") as VerifyDetailModel
    }

    /**
     * Left empty; everything shown comes from the Intent, so nothing is fetched when the screen
     * opens.
     */
    override fun getData() {

    }
}
