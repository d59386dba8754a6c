/*
 * Screen for a group verification message. getData requests group/applymsginfo for the current
 * user and stores the parsed PersonInformationModel. Nothing shown here puts that model on screen.
 */
package com.pelnemex.manage.org.group

import android.content.Intent
import android.os.Message

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.group.Model.PersonInformationModel

//todo 群验证消息
public class GroupVerificationMsgActivity : BaseActivity() {
    /**
     * Set only by the response handler, and nothing in this class reads it afterwards.
     */
    var _PersonInformationModel: PersonInformationModel? = null


    override fun setRootView() {
        setContentView(R.layout.tm_verification_group_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("验证消息")
    }

    /**
     * The intent is ignored, so the request below does not depend on how the screen was opened.
     */
    override fun initDefaultData(intent: Intent?) {

    }

    override fun getData() {
        getHttpData()
    }


    fun getHttpData() {
        // groupMsgId is always sent as the literal "1".
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/applymsginfo")
                .setParams("userId", commomUtil.userInfoForPaper.id
                        , "groupMsgId", "1"
                ).setClass(PersonInformationModel::class.java).setMode(HttpUtils.Mode.Object).post(object : HttpHandler() {
                    // The cast relies on Object mode with setClass having parsed the response into
                    // PersonInformationModel.
                    override fun dealMessage(msg: Message) {
                        _PersonInformationModel = msg.obj as PersonInformationModel
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                })
    }
}
