/*
 * A bottom-styled dialog loads one event reminder by id and fills in its name and text views.
 * Creation inflates the layout, then posts the request. The views are filled only when the
 * response handler gets a result.
 */
package com.pelnemex.manage.org.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.home_fragment.tixing.EventRemindModel

class TiXingDialog : Dialog {

    var id: String

    var _EventRemindModel: EventRemindModel? = null

    constructor(context: Context, id: String) : super(
        context,
        R.style.MyDialogStyleBottom
    ) {
        this.id = id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        var root = LayoutInflater.from(context).inflate(R.layout.tm_dialog_tixing_layout, null)
        setContentView(root)
        // The content view must be set before the request, because setViewData looks up its views
        // there.
        getMyData()
    }

    fun getMyData() {
        // When checkLogin() returns false, no request is sent and the views stay as inflated.
        if(checkLogin()){
            HttpUtils().setUrl(URLUtil.getBaseUrl(8080)+"event/eventRemind")
                .setParams(
                    "userId", CommomUtil.getIns().userInfoForPaper?.id!!,
                    "id", id
                )
                .setMode(HttpUtils.Mode.Object)
                .setClass(EventRemindModel::class.java)
                .post(object : HttpHandler() {
                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // The request is set to object mode with EventRemindModel, and this cast
                        // expects msg.obj to be that type.
                        _EventRemindModel = msg.obj as EventRemindModel
                        setViewData()
                    }
                })
        }
    }

    fun setViewData() {
        // findViewById may return null, so each view is set only if it is found. Calling
        // toString() on a null field shows the text "null".
        findViewById<TextView>(R.id.tm_dialog_tixing_layout_name)?.let {
            it.text = _EventRemindModel?.remindName.toString()
        }
        findViewById<TextView>(R.id.tm_dialog_tixing_layout_text)?.let {
            it.text = _EventRemindModel?.content.toString()
        }
    }
}
