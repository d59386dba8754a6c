/*
 * Shows the outcome of a real-name verification and lets the user start face verification again.
 * initDefaultData reads a CertificationInfoModel from the launching Intent. initView then picks
 * the success or failure panel from its realStatus, and each panel wires only its own button to
 * onClick. From the success panel, a confirmation dialog must be accepted before
 * FaceVerifyDemoActivity opens; from the failure panel it opens at once and this screen closes.
 */
package com.pelnemex.manage.org.setting.certification

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity

class CertificationResultActivity : BaseActivity(), View.OnClickListener {
    /**
     * Kept so that the next click can hand the current dialog back to MessageDialog.getIns.
     */
    internal var messageDialog: MessageDialog? = null
    var certificationInfoModel:CertificationInfoModel? = null

    override fun onClick(v: View) {
        // The two buttons are told apart by comparing the clicked view with the one found by id.
        // Only the button of the visible panel has this listener.
        if (v==findViewById<TextView>(R.id.tm_cert_result_button)) {
            messageDialog = MessageDialog.getIns(baseContext, messageDialog).
                setDialogTitle("是否申请修改实名认证信息？").setDoubleBtn(arrayOf("取消", "确定"), null,
                object : MessageDialog.OnDoubleBtnClick {
                // Confirming opens face verification but leaves this screen on the back stack,
                // unlike the failure button below.
                override fun onClickRight(view: View) {
                    val intent = Intent(this@CertificationResultActivity, FaceVerifyDemoActivity::class.java)
                    startActivity(intent)
                }
                override fun onClickLeft(view: View) {
                }
            })
        }else if (v==findViewById<TextView>(R.id.tm_cert_result_button_f)) {
            startActivity(Intent(this,FaceVerifyDemoActivity::class.java))
            finish()
        }
    }

    override fun setRootView() {
        setContentView(R.layout.tm_certification_result)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("实名认证")
        // Relies on initDefaultData having already stored the model. Any realStatus other than "1"
        // or "2" touches neither panel, so both keep the visibility set in the layout file.
        if(certificationInfoModel!!.realStatus=="1"){
            //实名认证成功
            resultIsSuccessful()
        }else if(certificationInfoModel!!.realStatus=="2"){
            //实名认证失败
            resultIsFail()
        }
    }

    override fun getData() {
    }

    override fun initDefaultData(intent: Intent) {
        // Throws if the extra is missing or has another type, because the cast is to a non-null
        // CertificationInfoModel.
        certificationInfoModel = intent.getSerializableExtra("certificationInfoModel") as CertificationInfoModel
    }

    private fun resultIsFail(){
        val layoutSuccess = findViewById<LinearLayout>(R.id.tm_cert_success)
        layoutSuccess.visibility=View.GONE
        val layoutFail = findViewById<LinearLayout>(R.id.tm_cert_fail)
        layoutFail.visibility=View.VISIBLE
        findViewById<TextView>(R.id.tm_cert_result_button_f).setOnClickListener(this)
    }

    private fun resultIsSuccessful(){
        val layoutSuccess = findViewById<LinearLayout>(R.id.tm_cert_success)
        layoutSuccess.visibility=View.VISIBLE
        val layoutFail = findViewById<LinearLayout>(R.id.tm_cert_fail)
        layoutFail.visibility=View.GONE
        findViewById<TextView>(R.id.tm_cert_realName).text = certificationInfoModel!!.userRealName
        findViewById<TextView>(R.id.tm_cert_type).text = certificationInfoModel!!.category
        findViewById<TextView>(R.id.tm_cert_number).text = certificationInfoModel!!.userIDNo
        findViewById<TextView>(R.id.tm_cert_time).text = certificationInfoModel!!.modifyDate
        findViewById<TextView>(R.id.tm_cert_result_button).setOnClickListener(this)
    }
}
