/*
 * Lets the user add a partner supplier from a scanned code. initDefaultData reads the stored shop
 * model and the scanned model, and getData fills the form fields and a list of contact rows from
 * that model's admin and creator entries. Picking a head image (request 21) uploads it through the
 * COS transfer manager, and a handler then redisplays it. Picking a group (request 0) stores the
 * returned group model. The submit button filters the rows and posts the form to
 * supplier/addpartner. setViewData needs the adapter from initView and the scanned model from
 * initDefaultData, and headImgUrl, _SupplierGroupModel and _SupplierAddItemModelList are shared
 * between these steps.
 */
package com.pelnemex.manage.org.shopstore.partner

import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View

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
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.partner.model.SacnCodeAddPersonModel
import com.pelnemex.manage.org.shopstore.supplier.SupplierGroupActivity
import com.pelnemex.manage.org.shopstore.supplier.adapter.SupplierAddItemAdapter
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierAddItemModel
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierGroupModel
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import io.paperdb.Paper

import java.util.ArrayList

import kotlinx.android.synthetic.main.tm_supplier_add_layout.*

class ScanCodeAddPersonActivity: BaseActivity(),View.OnClickListener {

    /**
     * 扫码获取供应商信息
     */
    var _SacnCodeAddPersonModel:SacnCodeAddPersonModel? = null

    /**
     * 分组信息
     */
    var _SupplierGroupModel:SupplierGroupModel? = null

    // Read from the Paper book under "ShopStoreModel"; addData sends its storeInfo.storeId and
    // requires every link in that chain to be non-null.
    var _ShopStoreModel: ShopStoreModel? = null

    // Created in initView over _SupplierAddItemModelList; addData reads the edited rows back
    // through its getData.
    var _adapter: SupplierAddItemAdapter? = null

    override fun setRootView() {
        setContentView(R.layout.tm_supplier_add_layout)
    }

    // All assigned in initView; getHeadImg uses transferManager, so an upload started before
    // initView would throw UninitializedPropertyAccessException.
    private lateinit var  cosXmlService:CosXmlService
    private lateinit var  transferConfig: TransferConfig
    private lateinit var  transferManager: TransferManager
    private lateinit var  credentialProvider: ShortTimeCredentialProvider
    private lateinit var  serviceConfig: CosXmlServiceConfig

    /**
     * Belongs to this screen; initView sets it, so an upload result reaches the screen that
     * started the upload.
     */
    lateinit var myHandler:MyHandler;


    /**
     * 图片上传事件
     */
    inner class MyHandler : Handler() {

        /**
         * A what of 1 is sent only after a successful upload, and it reloads the view from
         * headImgUrl. The no-argument Handler binds to the looper of the thread that creates it
         * (here initView), so the display does not run inside the upload callback.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    commomUtil.imageLoaderUtil.display(headImgUrl,tm_supperlier_add_layout_head_image,R.mipmap.tm_supperlier_add_layout_head_image)
                }
            }
        }

        fun MyHandler() {
        }
    }

    override fun initView() {

        // The region comes from AppConfig, and debug logging is switched on for the COS client.
        serviceConfig = CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder()

        // Builds credentials from AppConfig values; the third argument is the lifetime of each
        // signed credential in seconds.
        credentialProvider =  ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, 300)
        cosXmlService =  CosXmlService(this,serviceConfig,credentialProvider)
        transferConfig = TransferConfig.Builder().build()
        transferManager = TransferManager(cosXmlService, transferConfig)

        myHandler = MyHandler()

        // Starts the form with one blank contact row; setViewData later clears and rebuilds this
        // list.
        _SupplierAddItemModelList.clear()
        _SupplierAddItemModelList.add(SupplierAddItemModel("",""))
        commomUtil.setRecyclerView(tm_supperlier_add_layout_list,1)
        _adapter = SupplierAddItemAdapter(this,_SupplierAddItemModelList)
        tm_supperlier_add_layout_list.adapter = _adapter

        /**
         * 添加文本下划线
         */
        var v = tm_supperlier_add_layout_list_add.paint
        // setFlags replaces every paint flag with the underline flag alone, rather than adding it
        // to the existing flags.
        v.setFlags(Paint.UNDERLINE_TEXT_FLAG)


        // Each of these views routes to onClick, which tells them apart by comparing view
        // identity.
        tm_supperlier_add_layout_head_image.setOnClickListener(this)
        tm_supperlier_add_layout_add.setOnClickListener(this)
        tm_supperlier_add_layout_add_other.setOnClickListener(this)
        tm_supperlier_add_layout_close.setOnClickListener(this)
        tm_supperlier_add_layout_group.setOnClickListener(this)

        commomUtil.setRecyclerView(tm_supperlier_add_layout_list,1)

    }

   // Copies the scanned store fields into the form: text1 and text4 both receive storeName, and
   // addData later sends text4 as "email". The row list is rebuilt from admins first, then
   // creators, one row per userName and userPhoneNumber pair. For example, 2 admins and 1 creator
   // give 3 rows. If both lists are empty, no rows remain.
   fun setViewData(){

       commomUtil.imageLoaderUtil.display(_SacnCodeAddPersonModel?.storePicture,tm_supperlier_add_layout_head_image)
       // Seeds headImgUrl so a submit without a new upload still sends the scanned picture; the !!
       // throws if storePicture is null.
       headImgUrl = _SacnCodeAddPersonModel?.storePicture!!


       tm_supperlier_add_layout_text1.setText(_SacnCodeAddPersonModel?.storeName.toString())
       tm_supperlier_add_layout_text2.setText(_SacnCodeAddPersonModel?.phoneNumber.toString())
       tm_supperlier_add_layout_text3.setText(_SacnCodeAddPersonModel?.locationAddress.toString())
       tm_supperlier_add_layout_text4.setText(_SacnCodeAddPersonModel?.storeName.toString())

       _SupplierAddItemModelList.clear()

       if(CcStringUtil.checkListNotEmpty(_SacnCodeAddPersonModel?.adminInfo)){

           for (i in 0 until _SacnCodeAddPersonModel!!.adminInfo!!.size){

               _SupplierAddItemModelList!!.add(SupplierAddItemModel(_SacnCodeAddPersonModel!!.adminInfo!!.get(i).userName,_SacnCodeAddPersonModel!!.adminInfo!!.get(i).userPhoneNumber))
           }
       }

       if(CcStringUtil.checkListNotEmpty(_SacnCodeAddPersonModel?.creatorInfo)){

           for (i in 0 until _SacnCodeAddPersonModel!!.creatorInfo!!.size){

               _SupplierAddItemModelList!!.add(SupplierAddItemModel(_SacnCodeAddPersonModel!!.creatorInfo!!.get(i).userName,_SacnCodeAddPersonModel!!.creatorInfo!!.get(i).userPhoneNumber))
           }
       }

       _adapter?.notifyDataSetHasChanged()

   }


    override fun onClick(view: View?) {

        // Branches by view identity; a view not listed here does nothing.
        if( view == tm_supperlier_add_layout_group ){

            var intent: Intent = Intent(baseContext, SupplierGroupActivity::class.java);
            intent.putExtra("_starType","0")
            // Request code 0 is handled by the group branch of onActivityResult.
            startActivityForResult(intent,0)

        }else if(view == tm_supperlier_add_layout_close ){

            finish()
        }else if(view == tm_supperlier_add_layout_add_other ){
            // Caps rows added through this button at ten: at 9 rows one more is added, and at 10
            // only the toast appears.
            if(_SupplierAddItemModelList.size >= 10){
                showToast("最多只能添加10个合作负责人...")
            }else{
                _SupplierAddItemModelList!!.add(SupplierAddItemModel("",""))
                _adapter?.notifyDataSetHasChanged()
            }
        }else if(view == tm_supperlier_add_layout_add ){

           addData()
        }else if(view == tm_supperlier_add_layout_head_image ){

            editUserHead(tm_supperlier_add_layout_head_image)
        }

    }

    override fun getData() {
        setViewData()
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        // A missing extra yields null, and the cast to the non-null type then throws, so the
        // intent must carry this model.
        _SacnCodeAddPersonModel = intent?.getSerializableExtra("_SacnCodeAddPersonModel" )as SacnCodeAddPersonModel
    }


    var _SupplierAddItemModelList:ArrayList<SupplierAddItemModel> = ArrayList<SupplierAddItemModel>()
    // _bcardList holds the rows read back from the adapter, and _bcardList2 holds only its
    // complete rows; addData refills both on each submit.
    var _bcardList:ArrayList<SupplierAddItemModel> = ArrayList<SupplierAddItemModel>()
    var _bcardList2:ArrayList<SupplierAddItemModel> = ArrayList<SupplierAddItemModel>()
    var _tm_supperlier_add_layout_text1 = ""
    var _tm_supperlier_add_layout_text2 = ""
    var _tm_supperlier_add_layout_text3 = ""
    var _tm_supperlier_add_layout_text4 = ""


    /**
     * 添加按钮
     */
    fun addData(){

        _tm_supperlier_add_layout_text1 = tm_supperlier_add_layout_text1.text.toString()
        _tm_supperlier_add_layout_text2 = tm_supperlier_add_layout_text2.text.toString()
        _tm_supperlier_add_layout_text3 = tm_supperlier_add_layout_text3.text.toString()
        _tm_supperlier_add_layout_text4 = tm_supperlier_add_layout_text4.text.toString()


       // A row is kept only when both remark and phoneNum are non-empty. For example, rows
       // ("A","123"), ("","456") and ("B","") leave only the first.
       _bcardList = (_adapter?.getData()  as ArrayList<SupplierAddItemModel>)

        _bcardList2.clear()
        for (i in 0 until _bcardList.size ){

            if(CcStringUtil.checkNotEmpty(_bcardList.get(i).remark) && CcStringUtil.checkNotEmpty(_bcardList.get(i).phoneNum)){

                _bcardList2.add(_bcardList.get(i))
            }
        }

        // Requires the name, phone and address fields, a non-empty row list and a chosen group;
        // text4, sent as email, is not checked.
        if( !CcStringUtil.checkNotEmpty(_tm_supperlier_add_layout_text1) || !CcStringUtil.checkNotEmpty(_tm_supperlier_add_layout_text2) || !CcStringUtil.checkNotEmpty(_tm_supperlier_add_layout_text3) || !CcStringUtil.checkListNotEmpty(_SupplierAddItemModelList) || _SupplierGroupModel == null){

            showToast("请完善参数...")
        }else{

            // Needs at least one complete row after filtering; otherwise the toast below is shown
            // and nothing is posted.
            if( CcStringUtil.checkListNotEmpty(_bcardList2)){
                // Posts to the base URL for port 8050; "bcardList" carries only the filtered rows,
                // and "img" carries whatever headImgUrl currently holds.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/addpartner")
                        .setParams("userId", userId,
                                "storeId", _ShopStoreModel!!.storeInfo!!.storeId!!,
                                "img", headImgUrl,
                                "name", _tm_supperlier_add_layout_text1,
                                "phoneNum", _tm_supperlier_add_layout_text2,
                                "address", _tm_supperlier_add_layout_text3,
                                "email", _tm_supperlier_add_layout_text4,
                                "spbgId",  _SupplierGroupModel?.spbgId!!,
                                "bcardList",_bcardList2)
                        .setMode(HttpUtils.Mode.Flag)
                        .post(object : HttpHandler() {

                            override fun hasError() {

                            }

                            override fun hasNoData() {

                            }

                            // Only this callback acts: it confirms and closes the screen. The
                            // error and no-data callbacks leave the screen open with no message.
                            override fun dealMessage(msg: Message) {

                                showToast("添加成功！")
                                finish()
                            }
                        })
            }else{
                showToast("请至少填写一个合作负责人...")
            }
        }
    }


    /**
     * 编辑用户头像
     */
    private fun editUserHead(view: View) {

        selectPicture(view)

    }


    /**
     * 选择图片
     */
    private fun selectPicture(view: View) {

        // Must match the 21 branch in onActivityResult, which receives the chosen picture.
        val REQUEST_CODE_CHOOSE = 21
        PictureSelector
                .create(this, REQUEST_CODE_CHOOSE)
                .selectPicture(true)
    }


    var headImgUrl = ""
    /**
     * 上传并获取图片路径
     */
    fun getHeadImg(picPath:String){

        /**
         * 定义文件名
         */
        var _path = "headImage/"+ TimeDateUtil.time()+userId+"head"+".jpg"


        transferManager.upload("examplebucket-1250000000", _path, picPath, null)
                .setCosXmlResultListener(object : CosXmlResultListener {
                    /**
                     * 上传ok
                     */
                    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                        val uploadResult = result as COSXMLUploadTask.COSXMLUploadTaskResult

                        // Replaces the scanned picture URL, so a later submit sends this uploaded
                        // image as "img".
                        headImgUrl = uploadResult.accessUrl

                        Log.e("TEST", "Success")


                        var msg = Message()
                        msg.what = 1
                        // Hands the redisplay to myHandler with what set to 1, the only value its
                        // handleMessage acts on.
                        myHandler.sendMessage(msg)

                    }
                    /**
                     * 上传失败
                     */
                    override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                        // A failure is only logged; headImgUrl keeps its previous value and the
                        // image view does not change.
                        Log.e("TEST", "Failed: " + (clientException?.toString() ?: serviceException?.message))

                    }

                })

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data, such as a cancelled pick, is ignored for both request codes.
        if (data == null) {
            return
        }

        when (requestCode) {
            /**
             * 调取拍照/相册上传的返回结果
             */
            21 -> {
                // The selected picture's local path is uploaded; getHeadImg then updates
                // headImgUrl asynchronously.
                val picture: PictureBean = data.getParcelableExtra<PictureBean>(PictureSelector.PICTURE_RESULT)
                val path = picture.path

                getHeadImg(path)

            }
            /**
             * 分组返回
             */
            0 -> {
                // Storing the group satisfies addData's group check, and its name is shown in
                // text5.
                _SupplierGroupModel = data.getSerializableExtra("_SupplierGroupModel" )as SupplierGroupModel
                tm_supperlier_add_layout_text5.setText(_SupplierGroupModel?.name.toString())
            }
            else -> {
            }
        }
    }




}
