/*
 * Collects a complaint text and pictures and posts them to the server. Each picture comes back
 * through onActivityResult and is uploaded to Tencent COS by the transfer manager built in
 * initDefaultData. Its access URL is then appended to pictureArray, the same list the horizontal
 * adapter holds. The upload listener posts message 1 to MyHandler, which refreshes the adapter.
 * The title's right button sends the text and the list in uploadComplain.
 */
package com.pelnemex.manage.org.setting.about

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.wildma.pictureselector.PictureBean
import kotlinx.android.synthetic.main.tm_about_complain.*

class ComplainActivity : BaseActivity(), View.OnClickListener {
    // These objects are built together in initDefaultData, and afterwards only transferManager is
    // used, by getHeadImg.
    private var transferConfig: TransferConfig? = null
    private var credentialProvider: ShortTimeCredentialProvider? = null
    private var cosXmlService: CosXmlService? = null
    private var serviceConfig: CosXmlServiceConfig? = null
    private var transferManager: TransferManager? = null

    override fun setRootView() {
        setContentView(R.layout.tm_about_complain)
    }

    // Starts as ["0"], and the adapter receives this same list, so picture URLs added later are
    // appended after the "0" entry.
    var pictureArray: java.util.ArrayList<String>? = null
    var feedBackAddPicAdapter: ComplanAddPicAdapter? = null

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)


        titleLayout.setDefault("我的投诉")
        titleLayout.initRightButton1("完成", 0, object : View.OnClickListener {
            override fun onClick(v: View?) {
                uploadComplain()
            }
        })

        pictureArray = ArrayList()
        pictureArray!!.add("0")
        tm_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        feedBackAddPicAdapter = ComplanAddPicAdapter(this, pictureArray)
        tm_list.adapter = feedBackAddPicAdapter

        // Handler() with no looper argument binds to the Looper of the thread that creates it, so
        // refreshView runs on the thread that runs initView.
        myHandler = MyHandler()
    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent) {
        serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(AppConfig.region)
            .setDebuggable(true)
            .builder()
        // Short-lived credentials built from the configured key pair, with a duration of 300
        // seconds.
        credentialProvider = ShortTimeCredentialProvider(
            AppConfig.secretId,
            AppConfig.secretKey, 300
        )


        cosXmlService = CosXmlService(this, serviceConfig, credentialProvider)
        transferConfig = TransferConfig.Builder().build()

        // getHeadImg dereferences transferManager with !!, so it relies on this method having run
        // first.
        transferManager = TransferManager(cosXmlService, transferConfig)
    }


    override fun onClick(v: View?) {

    }


    fun uploadComplain() {
        if (pictureArray != null) {
            if (pictureArray!!.size > 0) {
                // The "0" add slot, if any (four pictures leave none), is removed before the list
                // is sent as "picture". An empty list is left unchanged.
                pictureArray!!.remove("0")
            }
        }
        // The dialog is handed to HttpHandler. On success a toast is shown and the screen closes;
        // the no-data and error callbacks do nothing.
        val dialog = CommomUtil.getIns().showLoadDialog()
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8090) + "wallet/addComplaintsInfo")
            .setParams(
                "userId", userId,
                "typeId", "",
                "options", tm_about_content.text.toString(),
                "picture", pictureArray!!
            )
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler(dialog) {
                override fun dealMessage(msg: Message) {
                    showToast("投诉成功")
                    finish()
                }

                override fun hasNoData() {

                }

                override fun hasError() {

                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result without data is dropped before the request code is looked at.
        if(data == null){
            return
        }
        when (requestCode) {
            21 -> {
                // A result with code 21 must carry a PictureBean under "picture_result", and its
                // file path is what gets uploaded.
                var picPath = (data!!.getParcelableExtra<Parcelable>("picture_result") as PictureBean).path
                getHeadImg(picPath)

            }
            else->{}

        }
    }

    private fun getHeadImg(picPath: String) {
        // The object key joins "ruku/", TimeDateUtil.time() and userId, so one user's pictures get
        // different keys only when the time value differs.
        val cosPath = "ruku/" + TimeDateUtil.time() + userId + "ruku.jpg"

        var bucketName = "example-bucket-0000000000"
        val cosxmluplod = transferManager!!.upload(bucketName, cosPath, picPath, "")
        cosxmluplod.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The upload result is cast to COSXMLUploadTaskResult. Its accessUrl is kept in
                // pictureUrl and appended to pictureArray.
                val cosxmlUploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                pictureUrl = cosxmlUploadTaskResult.accessUrl
                pictureArray!!.add(pictureUrl!!)
                // The listener only changes the list and signals; the adapter refresh is left to
                // MyHandler.
                myHandler!!.sendEmptyMessage(1)
            }

            override fun onFail(
                cosXmlRequest: CosXmlRequest?,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {

            }

        })
    }

    //    上传图片的地址
    var pictureUrl: String? = null
    var myHandler: MyHandler? = null

    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only what == 1 triggers a refresh, and other messages pass through unhandled.
            when (msg.what) {
                1 -> {
                    feedBackAddPicAdapter!!.refreshView()
                }
            }
        }
    }
}
