/*
 * Lets the user attach pictures to a growing list of numbered steps. On first visibility it sets
 * up the RecyclerView and seeds one step with id "1". Picking a picture for a row records that
 * row, opens the picture selector with request code 21, and uploads the returned path through the
 * hosting activity's TransferManager. On success the access URL is stored and message 1 goes to
 * the shared handler, which writes the URL into the recorded row and appends a new empty step.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

class TLMethodFragmentThirdNewZDY : BaseFragment(R.layout.tm_tl_method_fragemnt_third) {
    var _adapter: TLMetHodFragmentThirdNewZDYAdapter? = null
    var licenseImgUrl: String? = null
    var _listData: ArrayList<TLMethodFragmentThirdNewZDYModel>? = ArrayList()
    /**
     * Row whose picture is being picked; set in selectPicture and read later by the handler.
     */
    var firstPosition: Int? = 0

    companion object {
        /**
         * Replaced on every initView call, so messages go to the handler of the most recently
         * initialised fragment.
         */
        lateinit var myHandler: MyHandler
    }


    override fun DetoryViewAndThing() {
    }

    override fun firstInitViews(view: View) {
    }

    override fun onFirstUserVisible() {
        initView()
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    fun initView() {
        // Handler() binds to the looper of the thread running initView, so list changes posted
        // from the upload callback run on that thread.
        myHandler = MyHandler()

        commomUtil.setRecyclerView(getView()!!.findViewById<RecyclerView>(R.id.tm_tl_method_fragemnt_third_list), 1)
        setData()
    }

    fun setData() {
        // The list starts with one empty step whose id is "1".
        _listData?.add(TLMethodFragmentThirdNewZDYModel("", "1"))
        _adapter = TLMetHodFragmentThirdNewZDYAdapter(baseContext, _listData!!)
        getView()!!.findViewById<RecyclerView>(R.id.tm_tl_method_fragemnt_third_list)?.adapter = _adapter
    }

    fun AddData() {
        // The id is computed from the size before the add, so with steps "1" and "2" the new step
        // gets "3".
        _listData?.add(TLMethodFragmentThirdNewZDYModel("", (_listData?.size?.plus(1)).toString()))
        _adapter?.notifyDataSetChanged()
    }

    fun selectPicture(layoutPosition: Int) {
        // The position must be saved now, because the picture result only arrives later in
        // onActivityResult.
        firstPosition = layoutPosition
        PictureSelector
                .create(this, 21)
                .selectPicture(true)
    }

    var cosPath: String = ""

    fun getHeadImg(picPath: String) {
        // The object key combines the current time and the user id under "putin/".
        cosPath = "putin/" + TimeDateUtil.time() + getUserId() + "putin.jpg"
        // 上传借助TransferManager, TransferManager可以进行下载、上传、复制等功能
        var uploadId: String? = null
        var cosxmlUploadTask = (getActivity() as NewTouLiaoMainActivity).transferManager.upload("BUCKET_NAME-APP_ID", cosPath, picPath, uploadId)
        cosxmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            // 执行后得的结果
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult?) {
                // The cast assumes every success result from this upload task is a
                // COSXMLUploadTaskResult.
                val uploadResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                // 得到上传图片后的url地址
                XLogUtil.E("com.pelnemex", uploadResult.accessUrl)
                // The URL is stored before the message is sent, because the handler reads it from
                // this field.
                licenseImgUrl = uploadResult.accessUrl
                val message = Message()
                message.what = 1
                myHandler.sendMessage(message)
            }

            override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                // On failure the list and firstPosition stay unchanged, so the user can pick
                // again.
                showToast("操作失败，请重试...")
            }
        })
    }

    @SuppressLint("HandlerLeak")
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                // Any row that receives a picture also causes a new step to be appended, even when
                // it is not the last row.
                _adapter?.getData()?.get(firstPosition!!)?.stepPictureAddress = licenseImgUrl
                AddData()
            }
        }

        fun MyHandler() {
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent ends handling, so nothing is uploaded.
        if (data == null)
            return

        if (requestCode == 21) {
            val pictureBean = data.getParcelableExtra<Parcelable>(PictureSelector.PICTURE_RESULT) as PictureBean
            getHeadImg(pictureBean.path)
        }
    }

}
