/*
 * Edits an existing supplier: a supplier detail object passed in the launching intent fills the
 * form fields, the head image and a list of contact rows, and the save action posts the edited
 * values to the server. initDefaultData loads the store model from Paper storage and the detail
 * from the intent. initView then builds the COS upload client and the handler before setMyViewData
 * fills the views. The group picker (request 0) and the picture picker (request 21) report back
 * through onActivityResult. A picked picture is uploaded by getHeadImg; its success callback
 * stores the returned URL in headImgUrl and sends message 1 to myHandler so the head image
 * redraws. addData reads headImgUrl and _groupId when it runs, so these shared fields carry the
 * latest picks into the request.
 */
package com.pelnemex.manage.org.shopstore.supplier

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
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
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.supplier.adapter.SupplierAddItemAdapter
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierAddItemModel
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierDetailMode
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierGroupModel
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import io.paperdb.Paper

class SupplierEditChangeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Supplier being edited, taken from the intent; its fields seed the form and supply the img,
     * groupId and bcardId values sent on save.
     */
    var _SupplierDetailMode: SupplierDetailMode? = null
    var _ShopStoreModel: ShopStoreModel? = null
    var _adapter: SupplierAddItemAdapter? = null
    var _groupId: String? = null
    var _bcardId: String? = null
    /**
     * Rows behind the contact list adapter; they start as one row per bcard in the detail, or a
     * single blank row, and the add-other click grows them to at most 10.
     */
    var _SupplierAddItemModelList: ArrayList<SupplierAddItemModel> = ArrayList()
    /**
     * At save time this holds the adapter's data, including rows that are still half filled.
     */
    var _bcardList: ArrayList<SupplierAddItemModel> = ArrayList()
    /**
     * Only rows whose remark and phoneNum are both non-empty; this filtered list is what gets
     * posted as bcardList.
     */
    var _bcardList2: ArrayList<SupplierAddItemModel> = ArrayList()
    var _tm_supperlier_add_layout_text1: String = ""
    var _tm_supperlier_add_layout_text2: String = ""
    var _tm_supperlier_add_layout_text3: String = ""
    var _tm_supperlier_add_layout_text4: String = ""
    /**
     * Starts as the detail's img and is replaced by the upload's access URL after a successful
     * upload, so a failed or skipped upload keeps the old image.
     */
    var headImgUrl: String = ""
    var _SupplierGroupModel: SupplierGroupModel? = null

    //腾讯云cos
    /**
     * COS 服务对象，在 initView 中初始化
     */
    private lateinit var cosXmlService: CosXmlService
    /**
     * 上传管理对象，在 initView 中初始化
     */
    private lateinit var transferManager: TransferManager
    /**
     * COS 服务配置，在 initView 中初始化
     */
    private lateinit var serviceConfig: CosXmlServiceConfig
    /**
     * 上传配置，在 initView 中初始化
     */
    private lateinit var transferConfig: TransferConfig
    /**
     * Built in initView from the configured id and key pair; the upload client signs its requests
     * with it.
     */
    private lateinit var credentialProvider: ShortTimeCredentialProvider

    /**
     * 设置布局文件
     */
    override fun setRootView() {
        setContentView(R.layout.tm_supplier_add_layout)
    }

    override fun initDefaultDatas(intent: Intent?) {
        super.initDefaultDatas(intent)
    }

    /**
     * 获取传过来的数据，并初始化这些数据
     */
    override fun initDefaultData(intent: Intent?) {
        // Reads the model stored under the key "ShopStoreModel"; addData later needs its
        // storeInfo.storeId to be non-null.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        // The cast expects the extra to be present and to be a SupplierDetailMode.
        _SupplierDetailMode = intent?.getSerializableExtra("_SupplierDetailMode") as SupplierDetailMode
    }

    /**
     * 腾讯云加载
     */
    override fun initView() {
        // 创建 CosXmlServiceConfig 对象
        serviceConfig = CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder()

        val secretId= AppConfig.secretId
        val secretKey= AppConfig.secretKey

        // 短期密钥，有效期 300 秒
        credentialProvider = ShortTimeCredentialProvider(secretId,secretKey,300)

        // The upload client gets the region config and the credentials together, so both must be
        // ready by this point.
        cosXmlService = CosXmlService(this, serviceConfig, credentialProvider)

        // init transfer manager
        transferConfig = TransferConfig.Builder().build()
        // The transfer manager takes the simple-service type, so the full service is passed
        // through that cast.
        transferManager = TransferManager(cosXmlService as CosXmlSimpleService, transferConfig)
        // Created before any upload can start, because the upload success callback sends its
        // message to this handler.
        myHandler=MyHandler()
        //为控件加载数据
        setMyViewData()

    }

    /**
     * 为控件加载数据
     */
    fun setMyViewData() {
        this.findViewById<CcCircleImageView>(R.id.tm_supperlier_add_layout_head_image).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.tm_supperlier_add_layout_add).setOnClickListener(this)
        this.findViewById<LinearLayout>(R.id.tm_supperlier_add_layout_add_other).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.tm_supperlier_add_layout_close).setOnClickListener(this)
        this.findViewById<LinearLayout>(R.id.tm_supperlier_add_layout_group).setOnClickListener(this)
        //加载图像
        this.commomUtil.imageLoaderUtil.display(_SupplierDetailMode?.img, this.findViewById<CcCircleImageView>(R.id.tm_supperlier_add_layout_head_image));
        //加载文本信息
        this.findViewById<EditText>(R.id.tm_supperlier_add_layout_text1).setText(_SupplierDetailMode?.name.toString())
        this.findViewById<EditText>(R.id.tm_supperlier_add_layout_text2).setText(_SupplierDetailMode?.phoneNum.toString())
        this.findViewById<EditText>(R.id.tm_supperlier_add_layout_text3).setText(_SupplierDetailMode?.address.toString())
        this.findViewById<EditText>(R.id.tm_supperlier_add_layout_text4).setText(_SupplierDetailMode?.email.toString())
        this.findViewById<TextView>(R.id.tm_supperlier_add_layout_text5).setText(_SupplierDetailMode?.groupName.toString())
        // The `!!` throws if the detail has no img, so a supplier without an image cannot open
        // this screen.
        headImgUrl=_SupplierDetailMode?.img!!
        // The group and card ids are kept in fields so that picking a new group can overwrite
        // _groupId and addData can send both ids.
        _groupId=_SupplierDetailMode?.groupId
        _bcardId=_SupplierDetailMode?.bcardId
        //集合管理
        this.commomUtil.setRecyclerView(this.findViewById<RecyclerView>(R.id.tm_supperlier_add_layout_list), 1);
        _SupplierAddItemModelList.clear()
        // Each bcard becomes one editable row holding its remark and phoneNum; with no bcards, the
        // list gets one blank row so there is a place to type.
        if(CcStringUtil.checkListNotEmpty(_SupplierDetailMode?.bcardList)){
            for(i in 0 until _SupplierDetailMode?.bcardList!!.size){
                _SupplierAddItemModelList.add(SupplierAddItemModel(_SupplierDetailMode?.bcardList!![i].remark,_SupplierDetailMode?.bcardList!![i].phoneNum))
            }
        }
        else{
            _SupplierAddItemModelList.clear()
            _SupplierAddItemModelList.add(SupplierAddItemModel("",""))
        }
        _adapter = SupplierAddItemAdapter(this, _SupplierAddItemModelList) ;
        this.findViewById<RecyclerView>(R.id.tm_supperlier_add_layout_list).adapter=_adapter
    }

    /**
     * 点击事件监听
     */
    override fun onClick(v: View?) {
        // The clicked view is matched by comparing it with each view looked up by id.
        if (v == this.findViewById<LinearLayout>(R.id.tm_supperlier_add_layout_group)) {
            val intent = Intent(baseContext, SupplierGroupActivity::class.java)
            intent.putExtra("_starType", "0")
            // The picker's reply returns with request code 0 and is handled in onActivityResult.
            startActivityForResult(intent, 0)
        } else if (v == this.findViewById<ImageView>(R.id.tm_supperlier_add_layout_close)) {
            finish()
        } else if (v == this.findViewById<LinearLayout>(R.id.tm_supperlier_add_layout_add_other)) {
            var limitNum = 0
            limitNum = _SupplierAddItemModelList.size
            // With 10 rows the toast shows and nothing is added; with 9 rows a tenth blank row is
            // appended.
            if (limitNum == 10) {
                showToast("最多只能添加10个合作负责人...");
            } else {
                _SupplierAddItemModelList.add(SupplierAddItemModel("", ""))
                this.commomUtil.setRecyclerView(this.findViewById<RecyclerView>(R.id.tm_supperlier_add_layout_list), 1)
                // The adapter is given the same list again and then told to redraw, so the new
                // blank row appears.
                _adapter?.setData(_SupplierAddItemModelList)
                _adapter?.notifyDataSetHasChanged()
            }
        } else if (v == this.findViewById<ImageView>(R.id.tm_supperlier_add_layout_add)) {
            addData()
        } else if (v == this.findViewById<CcCircleImageView>(R.id.tm_supperlier_add_layout_head_image)) {
            editUserHead(this.findViewById<CcCircleImageView>(R.id.tm_supperlier_add_layout_head_image))
        }
    }

    /**
     * 实现获取网络数据
     */
    override fun getData() {

    }

    /**
     * 数据保存
     */
    fun addData() {
        _tm_supperlier_add_layout_text1 = this.findViewById<EditText>(R.id.tm_supperlier_add_layout_text1).text.toString()
        _tm_supperlier_add_layout_text2 = this.findViewById<EditText>(R.id.tm_supperlier_add_layout_text2).text.toString()
        _tm_supperlier_add_layout_text3 = this.findViewById<EditText>(R.id.tm_supperlier_add_layout_text3).text.toString()
        _tm_supperlier_add_layout_text4 = this.findViewById<EditText>(R.id.tm_supperlier_add_layout_text4).text.toString()
        // The adapter's data is cast to ArrayList, so the adapter must hold its rows in that type.
        this._bcardList = _adapter?.data as ArrayList<SupplierAddItemModel>
        this._bcardList2.clear()
        // For example, the rows ("A","123"), ("","456") and ("B","") leave only ("A","123") in
        // _bcardList2.
        for(i in 0 until this._bcardList.size){
            if(CcStringUtil.checkNotEmpty(this._bcardList[i].remark) && CcStringUtil.checkNotEmpty(this._bcardList[i].phoneNum)){
                this._bcardList2.add(_bcardList[i])
            }

        }
        // Name, phone and address must be non-empty; email may be blank.
        if(CcStringUtil.checkNotEmpty(_tm_supperlier_add_layout_text1) && CcStringUtil.checkNotEmpty(_tm_supperlier_add_layout_text2) && CcStringUtil.checkNotEmpty(_tm_supperlier_add_layout_text3) && CcStringUtil.checkListNotEmpty(_SupplierAddItemModelList)){
            // At least one complete contact row is needed. Blank or half-filled rows are dropped
            // without a message, as long as one complete row remains.
            if(CcStringUtil.checkListNotEmpty(this._bcardList2)) {
                // The base URL for port 8050 is combined with the update path; the `!!` fields
                // must be set by this point or the call throws before any request is sent.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/updatepartnerinfo")
                        .setParams(
                                "userId", userId,
                                "storeId", _ShopStoreModel!!.storeInfo!!.storeId!!,
                                "bcardId", _bcardId!!,
                                "img", headImgUrl,
                                "name", _tm_supperlier_add_layout_text1,
                                "phoneNum", _tm_supperlier_add_layout_text2,
                                "address", _tm_supperlier_add_layout_text3,
                                "email", _tm_supperlier_add_layout_text4,
                                "spbgId", _groupId!!,
                                "bcardList", this._bcardList2
                        )
                        .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                            // Only this success callback gives feedback: it shows a toast and
                            // closes the screen. The error and no-data callbacks below do nothing,
                            // so the form stays open with no message.
                            override fun dealMessage(msg: Message) {
                                showToast("修改成功！")
                                finish()
                            }

                            override fun hasError() {

                            }

                            override fun hasNoData() {

                            }

                        })
            }else{
                showToast("请至少填写一个合作负责人...");
            }
        }else{
            showToast("请完善参数...");
        }
    }
    /**
     * 修改头像
     */
    private fun editUserHead(view: View) {
        selectPicture(view)
    }

    /**
     * 选择图片
     */
    private fun selectPicture(view: View) {
        // Request code 21 is matched in onActivityResult; the true argument asks the picker to
        // crop the image.
        PictureSelector.create(this, 21)
                .selectPicture(true) //是否裁剪
    }

    //头像上传成功后刷新头像
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // Runs on the handler's thread and shows the new headImgUrl, with the mipmap
                    // image passed as the fallback.
                    commomUtil.imageLoaderUtil.display(headImgUrl, findViewById<CcCircleImageView>(R.id.tm_supperlier_add_layout_head_image), intArrayOf(R.mipmap.tm_supperlier_add_layout_head_image))
                }
            }
        }

        /**
         * This is a plain method named MyHandler, not a constructor; nothing in this class calls
         * it.
         */
        fun MyHandler() {}
    }

    lateinit var myHandler: MyHandler

    fun getHeadImg(picPath:String) {
        // The key goes under headImage/ and combines the current time with userId, so each upload
        // gets a new object key.
        val filename = "headImage/" + TimeDateUtil.time() + userId + "head.jpg" //腾讯云图片保存路径
        val srcPath = null
        // 上传对象
        val cosxmlUploadTask = transferManager.upload("examplebucket-1250000000", filename, picPath, srcPath)
        cosxmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val cOSXMLUploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                // headImgUrl is updated before message 1 is sent, so the handler draws the new
                // URL.
                headImgUrl=cOSXMLUploadTaskResult.accessUrl
                Log.e("TEST", "Success")
                val message = Message()
                message.what = 1
                // The view is not touched here; message 1 asks myHandler to redraw the head image.
                myHandler.sendMessage(message)

            }

            override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                // A failure is only logged, so headImgUrl and the shown image keep their previous
                // values.
                Log.e("TEST", "Failed: " + (exception?.toString() ?: serviceException?.message))
            }
        })
    }

    /**
     * 获取选择结果
     *
     * @param requestCode 0:选择分组
     * 21:选择图片
     * @param resultCode  Activity.RESULT_OK
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker that returns no data leaves the group and the image unchanged.
        if (data == null) {
            return
        }
        when (requestCode) {
            0 -> {
                _SupplierGroupModel=data.getSerializableExtra("_SupplierGroupModel") as SupplierGroupModel
                // The new group's spbgId becomes the spbgId sent on the next save, and its name
                // replaces the shown group text.
                _groupId=_SupplierGroupModel?.spbgId
                this.findViewById<TextView>(R.id.tm_supperlier_add_layout_text5).setText(_SupplierGroupModel?.name.toString())
            }
            21 -> {
                // The picked picture's local path is handed to getHeadImg for upload; the shown
                // image changes only after the upload succeeds.
                val pictureBean = data!!.getParcelableExtra<PictureBean>(PictureSelector.PICTURE_RESULT)
                var picPath=pictureBean.path
                getHeadImg(picPath)
            }
        }
    }
}
