/*
 * Lets the user write and post an evaluation for one or more orders passed in as StoreModel items,
 * either for stores (activity_type "1") or for goods (any other value). initDefaultData reads the
 * intent extras and builds the COS upload client and the handler, and initView then picks the
 * header card, fills the parallel order and id lists and wires up the text counter and the sync
 * toggle. A picture returned for request code 21 goes to getHeadImg, which uploads the file and
 * passes the returned URL to MyHandler, which appends it to the adapter's list. The publish button
 * calls addComment, which posts the text, picture URLs, ids, sync flag and saved location, and
 * closes the screen on success.
 */
package com.pelnemex.manage.org.appraise

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.maps.model.LatLng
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
import com.pelnemex.manage.org.appraise.fragment_store.StoreModel
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.main.util.StatusBarUtils
import com.wildma.pictureselector.PictureBean

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_add_appraise_layout.*

//发布评价
public class AddAppraiseActivity : BaseActivity() {
    // Adapter for the 3-column picture grid; it is built on pictureUrlArrayList, so changes to
    // that list appear once refreshView is called.
    public var _AddAppraisePicAdapter: AddAppraisePicAdapter? = null//发布评价图片
    // _orderId and _storeId are parallel lists: index i holds the paymentId and the storeId or
    // goodsId of the same StoreModel, both appended in initView.
    public var _orderId: ArrayList<String>? = ArrayList()//订单Id
    public var _storeId: ArrayList<String>? = ArrayList()//商店id/商品id
    public var _StoreModel_List: ArrayList<StoreModel>? = ArrayList()//待评价订单
    public var _evaluationContent: String? = null//内容
    // A null value from the intent is not "1", so it takes the goods branch.
    public var activity_type: String? = "1"//activity_type 1：商铺评价     其他：商品评价
    // Flipped by the select button in initView and sent unchanged as the isSynchronization
    // parameter.
    public var _isSynchronization: String? = "0"//0：不同步 1：同步

    // Parameter key ("storeId" or "goodsId") under which _storeId is posted; it stays "" when the
    // incoming list is empty.
    public var isStoreOrShop: String? = "" //评价的是商店还是商品
    // Path appended to the base URL in addComment; it is set together with isStoreOrShop.
    public var isStoreOrShop_Http: String = "" //评价的是商店还是商品 接口
    override fun setRootView() {
        setContentView(R.layout.tm_add_appraise_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("评价")
        StatusBarUtils.with(this).setDrawerLayoutContentId(false, R.id.tm_add_appraise_layout_all).setColor(resources.getColor(R.color.white)).init()
        titleLayout.initRightButton1("发布", 0, View.OnClickListener {
            addComment()
        })

        tm_add_appraise_layout_pics.layoutManager = GridLayoutManager(this@AddAppraiseActivity, 3)

        // The list starts as ["0"]; MyHandler appends uploaded URLs after that entry, and
        // addComment removes a "0" only when it is the last entry.
        pictureUrlArrayList = java.util.ArrayList<String>()
        pictureUrlArrayList?.add("0")

        _AddAppraisePicAdapter = AddAppraisePicAdapter(this@AddAppraiseActivity, pictureUrlArrayList)
        tm_add_appraise_layout_pics.adapter = _AddAppraisePicAdapter


        // Keeps all three header counters in step, though only one header is visible; for example,
        // 12 typed characters show "12/200" in each.
        tm_add_appraise_layout_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    tm_add_appraise_layout_title1_text_num.setText("${s.toString().length}/200")
                    tm_add_appraise_layout_title2_text_num.setText("${s.toString().length}/200")
                    tm_add_appraise_layout_title3_text_num.setText("${s.toString().length}/200")

                } else {
                    tm_add_appraise_layout_title1_text_num.setText("0/200")
                    tm_add_appraise_layout_title2_text_num.setText("0/200")
                    tm_add_appraise_layout_title3_text_num.setText("0/200")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })


        // Chooses both the request (store or goods) and the header card: one model shows its own
        // store or goods card, and several models show title3 with the first model's user avatar
        // and name.
        if (activity_type == "1") {//商店
            if (CcStringUtil.checkListNotEmpty(_StoreModel_List)) {
                isStoreOrShop = "storeId"
                isStoreOrShop_Http = "discover/addStoreEvaluate"
                if (_StoreModel_List?.size == 1) {
                    tm_add_appraise_layout_title1.visibility = View.VISIBLE
                    tm_add_appraise_layout_title2.visibility = View.GONE
                    tm_add_appraise_layout_title3.visibility = View.GONE

                    CommomUtil.getIns().imageLoaderUtil.display(_StoreModel_List?.get(0)?.storePicture, tm_add_appraise_layout_title1_img)//图片
                    tm_add_appraise_layout_title1_name.setText(_StoreModel_List?.get(0)?.storeName)//名称
                    tm_add_appraise_layout_title1_date.setText(_StoreModel_List?.get(0)?.tradingHour)//营业时间
                    // The !! calls throw if the model has a null paymentId or storeId.
                    _orderId?.add(_StoreModel_List?.get(0)?.paymentId!!)
                    _storeId?.add(_StoreModel_List?.get(0)?.storeId!!)
                } else {
                    tm_add_appraise_layout_title1.visibility = View.GONE
                    tm_add_appraise_layout_title2.visibility = View.GONE
                    tm_add_appraise_layout_title3.visibility = View.VISIBLE

                    CommomUtil.getIns().imageLoaderUtil.display(_StoreModel_List?.get(0)?.headImgUrl, tm_add_appraise_layout_title3_img)//图片
                    tm_add_appraise_layout_title3_name.setText(_StoreModel_List?.get(0)?.userName)//名称

                    // Every model is collected in order; for example, 3 models give both lists 3
                    // entries, with index 2 of each coming from the third model.
                    for (i in 0 until _StoreModel_List?.size!!) {
                        _orderId?.add(_StoreModel_List?.get(i)?.paymentId!!)
                        _storeId?.add(_StoreModel_List?.get(i)?.storeId!!)
                    }
                }
            }
        } else {//商品
            if (CcStringUtil.checkListNotEmpty(_StoreModel_List)) {
                isStoreOrShop = "goodsId"
                isStoreOrShop_Http = "discover/addGoodsEvaluate"
                if (_StoreModel_List?.size == 1) {
                    tm_add_appraise_layout_title1.visibility = View.GONE
                    tm_add_appraise_layout_title2.visibility = View.VISIBLE
                    tm_add_appraise_layout_title3.visibility = View.GONE

                    CommomUtil.getIns().imageLoaderUtil.display(_StoreModel_List?.get(0)?.goodsPicture, tm_add_appraise_layout_title2_img)//图片
                    tm_add_appraise_layout_title2_name.setText(_StoreModel_List?.get(0)?.goodsName)//名称
                    tm_add_appraise_layout_title2_type.setText(_StoreModel_List?.get(0)?.goodsSpecifications)//规格
                    tm_add_appraise_layout_title2_date.setText(_StoreModel_List?.get(0)?.number)//数量
                    _orderId?.add(_StoreModel_List?.get(0)?.paymentId!!)
                    // The goods id goes into _storeId, so the same list serves both kinds and is
                    // sent under the key held in isStoreOrShop.
                    _storeId?.add(_StoreModel_List?.get(0)?.goodsId!!)
                } else {
                    tm_add_appraise_layout_title1.visibility = View.GONE
                    tm_add_appraise_layout_title2.visibility = View.GONE
                    tm_add_appraise_layout_title3.visibility = View.VISIBLE

                    // The select-all control is hidden only in the multi-goods case.
                    tm_add_appraise_layout_select_all.visibility = View.GONE

                    CommomUtil.getIns().imageLoaderUtil.display(_StoreModel_List?.get(0)?.headImgUrl, tm_add_appraise_layout_title3_img)//图片
                    tm_add_appraise_layout_title3_name.setText(_StoreModel_List?.get(0)?.userName)//名称

                    for (i in 0 until _StoreModel_List?.size!!) {
                        _orderId?.add(_StoreModel_List?.get(i)?.paymentId!!)
                        _storeId?.add(_StoreModel_List?.get(i)?.goodsId!!)
                    }
                }
            }
        }

        // Toggles between "0" and "1" and swaps the icon to match, so the icon always reflects the
        // value that will be posted.
        tm_add_appraise_layout_select?.setOnClickListener {//同步判断
            if (_isSynchronization.equals("0")) {
                _isSynchronization = "1"
                tm_add_appraise_layout_select?.setImageResource(R.mipmap.tm_appraise_detail_layout_selet)
            } else {
                _isSynchronization = "0"
                tm_add_appraise_layout_select?.setImageResource(R.mipmap.tm_appraise_detail_layout_unselet)
            }
        }
    }

    override fun getData() {

    }

    // initView reads activity_type and _StoreModel_List, so it shows the right header only once
    // these have been filled here.
    override fun initDefaultData(intent: Intent) {
        activity_type = intent.getStringExtra("activity_type")
        // If the extra is missing, this cast of null to a non-null list type throws.
        _StoreModel_List = intent.getSerializableExtra("_StoreModel_ArrayList") as ArrayList<StoreModel>

        serviceConfig = CosXmlServiceConfig.Builder().setRegion(AppConfig.region).setDebuggable(true).builder()
        // The third argument is the lifetime, in seconds, of the temporary credentials derived for
        // each request.
        credentialProvider = ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, 300)
        cosXmlService = CosXmlService(this@AddAppraiseActivity, serviceConfig, credentialProvider)
        transferConfig = TransferConfig.Builder().build()
        // getHeadImg uses transferManager; it is null until this method has run.
        transferManager = TransferManager(cosXmlService, transferConfig)

        // Handler() with no Looper argument binds to the thread that creates it, so messages from
        // upload callbacks are handled on that thread.
        myHandler = MyHandler()
    }

    public var pictureUrlArrayList: ArrayList<String>? = null

    public var myHandler: MyHandler? = null

    // Receives upload results from getHeadImg, so the shared picture list and the adapter are only
    // changed on the handler's thread.
    public inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                (msg.obj as? String)?.let { pictureUrlArrayList?.add(it) }
                _AddAppraisePicAdapter?.refreshView()
            }
        }
    }

    private var cosXmlService: CosXmlService? = null
    private var serviceConfig: CosXmlServiceConfig? = null
    private var transferConfig: TransferConfig? = null
    private var transferManager: TransferManager? = null
    private var credentialProvider: ShortTimeCredentialProvider? = null

    //发布
    fun addComment() {
        // Remembers the stripped "0" so that hasError can put it back.
        var removedPicture: String? = null
        if (pictureUrlArrayList != null) {
            // Only a trailing "0" is removed: for example, ["0"] becomes [] and an empty picture
            // list is sent, while ["0", url] is sent unchanged.
            if (pictureUrlArrayList!!.size > 0 && pictureUrlArrayList!!.last() == "0") {
                removedPicture = pictureUrlArrayList!!.removeAt(pictureUrlArrayList!!.size - 1)
            }
        }

        // Uses the location saved under "startLatLng" when it exists, otherwise it falls back to
        // 0.0, 0.0.
        var latLng: LatLng = if (Paper.book().exist("startLatLng")) {
            Paper.book().read("startLatLng")!!
        } else {
            LatLng(0.0, 0.0)
        }

        _evaluationContent = tm_add_appraise_layout_content?.text?.toString()
        // Null or empty text is posted as "", so the !! below does not throw.
        if (!CcStringUtil.checkNotEmpty(_evaluationContent)) {
            _evaluationContent = ""
        }

        // The id list goes under the dynamic key isStoreOrShop, and the pictures go as the whole
        // list of upload URLs.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + isStoreOrShop_Http).setParams("userId", userId, "orderId",
                _orderId!!, isStoreOrShop!!, _storeId!!,
                "evaluationContent", _evaluationContent!!, "evaluationPicture", pictureUrlArrayList!!, "isSynchronization", _isSynchronization!!, "latitude", latLng.latitude, "longitude", latLng.longitude).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                // Success shows a toast and closes the screen, so the list is not restored here.
                showToast("发布成功")
                finish()
            }

            override fun hasError() {
                // Restores the stripped "0" so the grid and a retry start from the same list as
                // before.
                removedPicture?.let { pictureUrlArrayList?.add(it) }
            }

            override fun hasNoData() {
            }
        })
    }


    //上传方法
    private fun getHeadImg(picPath: String) {

        // Object key built from "ruku/", the value of TimeDateUtil.time(), userId and "ruku.jpg".
        var cosName = "ruku/" + TimeDateUtil.time() + userId + "ruku" + ".jpg"
        val transferTask = transferManager!!.upload("YOUR_BUCKET-YOUR_APPID", cosName, picPath, "");
        transferTask.setCosXmlResultListener(object : CosXmlResultListener {

            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The result is cast to COSXMLUploadTaskResult to read accessUrl, which is the URL
                // stored in the picture list.
                val cOSXMLUploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                // Message what 1 is the only code that MyHandler acts on; the URL travels in obj.
                myHandler!!.obtainMessage(1, cOSXMLUploadTaskResult.accessUrl).sendToTarget()
            }

            override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                // The failure callback may not run on the UI thread, so the toast is posted
                // through runOnUiThread.
                runOnUiThread { showToast("图片上传失败") }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no data, such as a cancelled pick, are ignored.
        if (data == null) {
            return
        }
        when (requestCode) {
            21 -> {
                // Reads the PictureBean under "picture_result" and uploads the file at its path.
                var bean: PictureBean = data.getParcelableExtra("picture_result")
                var picPath: String = bean.getPath()//图片路径
                getHeadImg(picPath)
            }
        }
    }


}
