/*
 * Shows a single coupon activity in a bottom-styled dialog that cannot be cancelled. From its
 * button, it asks the server about the user's real-name status. init runs from onCreate, so the
 * views are filled only when the dialog is created. The button calls judgeIfCertification, which
 * posts the user id and reads the reply as a CertificationInfoModel. A realStatus of "0" opens
 * CertificationDialog. Any other value starts MySingleServiceActivity with type 1.
 */
package com.pelnemex.manage.org.coupon

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.service.MySingleServiceActivity
import com.pelnemex.manage.org.setting.certification.CertificationInfoModel
import com.pelnemex.manage.org.setting.certification.dialog.CertificationDialog

class CouponDialog(context: Context, var _coupon: CouponModel) : Dialog(context, R.style.MyDialogStyleBottom) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so the close icon wired in init
        // is how the user leaves it.
        setCancelable(false)
        init()
    }

    fun init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dilaog_coupon_layout, null))
        findViewById<ImageView>(R.id.tm_dialog_coupon_close).setOnClickListener {
            dismiss()
        }
        // Kotlin's nullable plus turns a null field into the text "null" here rather than
        // throwing.
        findViewById<TextView>(R.id.dialog_coupon_title).setText(_coupon.activityName + "")
        findViewById<TextView>(R.id.tm_dialog_coupon_c1).setText(_coupon.activityC1 + "")
        findViewById<TextView>(R.id.tm_dialog_coupon_c2).setText(_coupon.activityC2 + "")
        // The money view is made visible only when afterMoney is not empty. Otherwise it keeps the
        // visibility set in the layout.
        if (CcStringUtil.checkNotEmpty(_coupon.afterMoney)) {
            findViewById<TextView>(R.id.tm_dialog_coupon_money).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tm_dialog_coupon_money).setText(_coupon.afterMoney + "")
        }
        CommomUtil.getIns().imageLoaderUtil.display(_coupon.activityImg, findViewById<ImageView>(R.id.tm_dialog_coupon_image))

        // A start of "a" and an end of "b" show as "a-b".
        findViewById<TextView>(R.id.tm_dialog_coupon_time).setText(_coupon.starTime + "-" + _coupon.endTime)

        findViewById<TextView>(R.id.tm_dialog_coupon_button).setOnClickListener {
            judgeIfCertification()
        }
    }

    fun judgeIfCertification() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/IndexRealUserInfo")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId())
                .setMode(HttpUtils.Mode.Object)
                .setClass(CertificationInfoModel::class.java)
                .post(object : HttpHandler() {
                    // No-data and error replies are left empty, so a failed check changes nothing
                    // on screen.
                    override fun hasNoData() {

                    }

                    override fun hasError() {

                    }

                    override fun dealMessage(msg: Message) {
                        // The cast depends on Mode.Object together with setClass, which ask for
                        // the reply to be parsed into this model.
                        var info: CertificationInfoModel = msg.obj as CertificationInfoModel
                        if (info.realStatus == "0") {
                            CertificationDialog(context).show()
                        } else {
                            // The activity is started from the dialog's context, and the dialog
                            // itself is not dismissed.
                            val intent = Intent()
                            intent.setClass(context, MySingleServiceActivity::class.java)
                            intent.putExtra("type", 1)
                            context.startActivity(intent)
                        }
                    }
                }.setIsShowHttpError(false))
    }
}
