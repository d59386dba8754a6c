/*
 * Loads the production steps of one method over HTTP and shows them in a RecyclerView, then lets
 * each step's keywords and picture be filled in. The host must be NewTouLiaoMainActivity: it
 * supplies the store and method ids for the request, the time, temperature and text values written
 * into keywords, and the transferManager used for uploads. Adding a picture is a chain of calls.
 * selectPicture records the row in firstPosition, onActivityResult passes the chosen file to
 * getHeadImg, and a successful COS upload stores the access URL in licenseImgUrl. The upload then
 * posts message 1 to the shared handler, which writes that URL into the recorded row. initView
 * must run first, because it creates that handler.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

class TLMethodFragmentThirdNew : BaseFragment(R.layout.tm_tl_method_fragemnt_third) {
    private var _adapter: TLMethodFragmentThirdNewAdapter? = null
    /**
     * Row index of the step waiting for a picture. It stays null until selectPicture runs, and the
     * handler reads it with !! when an upload succeeds.
     */
    private var firstPosition: Int? = null
    private var _TLMethodFragmentThirdModelNew = ArrayList<TLMethodFragmentThirdModelNew>()
    private var licenseImgUrl: String? = null  //cos存储路径路径
    /**
     * Rebuilt for every upload, so it only ever holds the key of the latest one.
     */
    private var cosPath: String = ""

    /**
     * Fills a keyword's contents from the host activity's current values, based on typeId. Type 2
     * joins time1 and time2 with a space, so "08:00" and "09:30" give "08:00 09:30". Types 3 and 4
     * add a trailing space to their value. Any other type leaves contents unchanged, but the list
     * is still refreshed.
     */
    fun adapterCallBack(firstPosition: Int, i: Int, item: TLMethodFragmentThirdModelNew.StepKeyWordsModel) {
        if (item.typeId == "2") {
            _adapter?.data?.get(firstPosition)?.stepKeyWords?.get(i)?.contents = (activity as NewTouLiaoMainActivity).time1 + " " + (activity as NewTouLiaoMainActivity).time2
        } else if (item.typeId == "3") {
            _adapter?.data?.get(firstPosition)?.stepKeyWords?.get(i)?.contents = (activity as NewTouLiaoMainActivity)._wendu + " "
        } else if (item.typeId == "4") {
            _adapter?.data?.get(firstPosition)?.stepKeyWords?.get(i)?.contents = (activity as NewTouLiaoMainActivity)._stringData + " "
        }
        _adapter?.notifyDataSetChanged()
    }

    /**
     * Held in the companion, so every instance shares one handler. Each initView replaces it, and
     * upload results go to the most recently initialised fragment.
     */
    companion object {
        lateinit var myHandler: MyHandler
    }

    override fun DetoryViewAndThing() {

    }

    override fun firstInitViews(view: View) {
    }

    /**
     * The request waits until the fragment is first shown, not when it is created.
     */
    override fun onFirstUserVisible() {
        initView()
    }

    fun initView() {
        myHandler = MyHandler()
        // view!! requires the fragment's view to exist already, which holds once the fragment is
        // visible.
        commomUtil.setRecyclerView(view!!.findViewById(R.id.tm_tl_method_fragemnt_third_list), 1);
        getHttpData()
    }

    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }

    fun getFirstPosition(): Int? {
        return firstPosition
    }

    fun setFirstPosition(firstPosition: Int?) {
        this.firstPosition = firstPosition
    }

    fun selectPicture(layoutPosition: Int) {
        firstPosition = layoutPosition
        // Request code 21 must match the check in onActivityResult.
        PictureSelector.create(this, 21).selectPicture(true);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns no data, so nothing is uploaded.
        if (data == null) {
            return;
        }
        if (requestCode == 21) {
            val pictureBean = data.getParcelableExtra<PictureBean>(PictureSelector.PICTURE_RESULT)!!
            val picPath = pictureBean.path
            //上传到腾讯COS服务器
            getHeadImg(picPath)
        }
    }

    /**
     * Handler() binds to the looper of the thread that creates it. Sending message 1 through it
     * applies the URL and refreshes the list on that thread.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    _adapter?.data?.get(firstPosition!!)?.stepPictureAddress = licenseImgUrl
                    _adapter?.notifyDataSetChanged()
                }
            }
        }

        fun MyHandler() {
        }
    }

    fun get_TLMethodFragmentThirdModelNew(): java.util.ArrayList<TLMethodFragmentThirdModelNew> {
        return _TLMethodFragmentThirdModelNew
    }

    fun set_TLMethodFragmentThirdModelNew(value: java.util.ArrayList<TLMethodFragmentThirdModelNew>) {
        _TLMethodFragmentThirdModelNew = value
    }

    fun get_adapter(): TLMethodFragmentThirdNewAdapter? {
        return _adapter
    }

    fun set_adapter(value: TLMethodFragmentThirdNewAdapter?) {
        _adapter = value
    }

    fun getHttpData() {
        // List mode parses the response into a list of step models. Both ids are read from the
        // activity with !!, so they must already be set.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/getsteps")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id, "storeId", (activity as NewTouLiaoMainActivity)._ShopStoreModel?.storeInfo?.storeId!!, "manufactureMethodId", (activity as NewTouLiaoMainActivity)._NewTouLiaoModel?.manufactureMethodId!!)
                .setMode(HttpUtils.Mode.List)
                .setClass(TLMethodFragmentThirdModelNew::class.java)
                .post(object : HttpHandler() {
                    override fun hasError() {

                    }

                    override fun dealMessage(msg: Message) {
                        set_TLMethodFragmentThirdModelNew(msg.obj as java.util.ArrayList<TLMethodFragmentThirdModelNew>)
                        // The response may arrive after the view is gone. The list is still
                        // stored, but no adapter is built.
                        val ctx = context ?: return
                        val root = view ?: return
                        set_adapter(TLMethodFragmentThirdNewAdapter(ctx, get_TLMethodFragmentThirdModelNew()))
                        root.findViewById<RecyclerView>(R.id.tm_tl_method_fragemnt_third_list)?.adapter = get_adapter()
                    }

                    override fun hasNoData() {
                    }

                });
    }

    fun getLicenseImgUrl(): String? {
        return licenseImgUrl
    }

    fun setLicenseImgUrl(licenseImgUrl: String?) {
        this.licenseImgUrl = licenseImgUrl
    }

    fun getCosPath(): String {
        return cosPath
    }

    fun setCosPath(cosPath: String) {
        this.cosPath = cosPath
    }

    fun getHeadImg(picPath: String) {
        val fileName = TimeDateUtil.time()
        // The key combines a timestamp, the user id and a fixed prefix and suffix, so each upload
        // gets a new object name.
        cosPath = "putin/" + fileName + getUserId() + "putin.jpg"
        (activity as NewTouLiaoMainActivity).transferManager.upload("examplebucket-1250000000", getCosPath(), picPath, null).setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult?) {
                // The cast exposes accessUrl, which becomes the step's picture address.
                val uploadResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                XLogUtil.E("com.pelnemex", uploadResult.accessUrl)
                setLicenseImgUrl(uploadResult.accessUrl)
                val message = Message()
                message.what = 1
                myHandler.sendMessage(message)
            }

            // A failure only shows a toast; firstPosition and licenseImgUrl keep their earlier
            // values.
            override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                showToast("操作失败，请重试...")
            }

        })

    }

}
