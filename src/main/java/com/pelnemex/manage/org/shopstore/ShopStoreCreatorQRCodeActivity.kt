/*
 * Collects the shipping choice for a sale, uploads an optional photo to Tencent COS, then posts
 * the order and opens the screen that shows the returned code. initDefaultData reads the intent
 * totals, builds the COS service chain and loads the cached store model, and initView then binds
 * the goods list, totals and click listeners. onClick switches transactionType between
 * face-to-face "1" and logistics "2", and both photo pickers report back through onActivityResult,
 * which stores the chosen local path. When the create button is pressed and the current mode has a
 * photo, the upload runs first: its success callback stores the remote URL and signals MyHandler,
 * which calls saveOrderInfo. Without a photo, saveOrderInfo runs at once.
 */
package com.pelnemex.manage.org.shopstore

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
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
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.shopstore.adapter.MyOutGoodsItemAdapter
import com.pelnemex.manage.org.shopstore.bean.CatograyBean
import com.pelnemex.manage.org.shopstore.bean.GoodsBean
import com.pelnemex.manage.org.shopstore.bean.SoldDetailModel
import com.wildma.pictureselector.ImageUtils
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import io.paperdb.Paper

class ShopStoreCreatorQRCodeActivity : BaseActivity() ,View.OnClickListener{


    private lateinit var cosXmlService : CosXmlService

    private lateinit var serviceConfig : CosXmlServiceConfig

    private lateinit var shopStoreModel:ShopStoreModel

    private lateinit var credentialProvider : ShortTimeCredentialProvider

    private lateinit var transferConfig : TransferConfig

    private lateinit var transferManager : TransferManager

    /**
     * Item count from the intent extra "totalNum"; it is 0 when the extra is absent.
     */
    var totalNum = 0

    /**
     * Price kept as the text of a Double, so an extra of 12.5 becomes "12.5" and a missing extra
     * becomes "0.0"; it is shown and sent as is.
     */
    var totalPrice = "0"

    private val goodsBeanList =  SparseArray<GoodsBean>()

    /**
     * One list shared by the adapter in initView and by the order model in saveOrderInfo.
     */
    var goodsBeanArray = ArrayList<GoodsBean>()

    /**
     * Local path of the batch photo; while it is empty, the create button skips the batch upload.
     */
    var pcPic = ""

    /**
     * Local path of the logistics photo; while it is empty, the create button skips the logistics
     * upload.
     */
    var logicPic = ""

    /**
     * Remote URL set by a batch upload; a logistics upload clears it, and each upload likewise
     * clears the other URL.
     */
    var pcPicUrl = ""

    var logicPicUrl = ""

    /**
     * "1" means face-to-face and "2" means logistics; the mode buttons set it, and it decides
     * which photo the create button uploads.
     */
    private var transactionType = "1"

    companion object {
        /**
         * Shared by all instances; each initDefaultData replaces it, so upload callbacks post to
         * whichever handler was created last.
         */
        lateinit var myHandler : MyHandler
    }


    override fun setRootView() {
        setContentView(R.layout.tm_shopstore_create_qrcode)
    }

    /**
     * Reads shopStoreModel, so initDefaultData must already have assigned it, or the lateinit
     * access throws; a null storeInfo also throws here.
     */
    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("出货")
        findViewById<RecyclerView>(R.id.tm_shop_store_out_list).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.tm_shop_store_out_list).adapter = MyOutGoodsItemAdapter(this,goodsBeanArray)
        // Built once from totalNum as it is now, so the label does not change if the count changes
        // later.
        findViewById<TextView>(R.id.tm_shop_store_out_total_num).text = "总计" + totalNum + "件商品"
        findViewById<TextView>(R.id.tm_shop_store_out_total_price).text = totalPrice
        findViewById<RelativeLayout>(R.id.tm_shopstore_create_qrcode_face2face).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.tm_shopstore_create_qrcode_logic).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.tm_shop_store_add_logic_view).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_shop_store_create_qr_code).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.tm_shop_store_add_pc_view).setOnClickListener(this)

        findViewById<TextView>(R.id.tm_shop_store_title).text = shopStoreModel.storeInfo!!.storeName
    }

    /**
     * Fills the totals, goods list, COS chain, handler and store model that initView, onClick and
     * the upload callbacks all depend on.
     */
    override fun initDefaultData(intent: Intent) {
        totalPrice = intent.getDoubleExtra("totalPrice", 0.0).toString()
        totalNum = intent.getIntExtra("totalNum",0)

        // With an empty SparseArray the range 0..-1 has no steps, so nothing is added; otherwise
        // values are copied in key order.
        val size = goodsBeanList.size()
        for (i in 0..size-1){
            goodsBeanArray.add(goodsBeanList.valueAt(i))
        }

        // The chain must be built in this order: config, then credential provider, then service,
        // then transfer manager, which both upload methods use.
        serviceConfig = CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder()

        val secretId: String = AppConfig.secretId //永久密钥 secretId
        val secretKey: String = AppConfig.secretKey //永久密钥 secretKey
        // 本地计算临时密钥，有安全风险
        credentialProvider = ShortTimeCredentialProvider(secretId, secretKey, 300)

        cosXmlService = CosXmlService(this,serviceConfig,credentialProvider)

        transferConfig = TransferConfig.Builder().build()

        transferManager = TransferManager(cosXmlService,transferConfig)

        // A Handler built with no arguments binds to the looper of the current thread, and
        // saveOrderInfo later runs there after an upload.
        myHandler = MyHandler()

        /**
         * 读取缓存数据
         */
        if (Paper.book().exist("ShopStoreModel")){
            // Uses the model cached under "ShopStoreModel" if one exists; otherwise a fresh
            // instance is created.
            shopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")!!
        }else{
            shopStoreModel = ShopStoreModel()
        }
    }

    override fun getData() {

    }


    override fun onClick(view: View) {
        // Each branch looks its view up again and compares it with the clicked view; the first
        // branch that matches wins.
        when(view){
            findViewById<RelativeLayout>(R.id.tm_shopstore_create_qrcode_face2face) ->{//面对面交易
                //面对面交易选中
                findViewById<ImageView>(R.id.tm_shop_store_dmch_img).setImageResource(R.mipmap.tm_shop_store_face2face_1)
                findViewById<TextView>(R.id.tm_shop_store_dmch).setTextColor(resources.getColor(R.color.code_choose))
                //物流交易未选中
                findViewById<ImageView>(R.id.tm_shop_store_wlch_img).setImageResource(R.mipmap.tm_shop_store_logistics_2)
                findViewById<TextView>(R.id.tm_shop_store_wlch).setTextColor(resources.getColor(R.color.code_un_choose))
                //物流信息和添加按钮隐藏
                findViewById<LinearLayout>(R.id.tm_shop_store_logic_layout).visibility = View.GONE
                //添加批次显示
                findViewById<LinearLayout>(R.id.tm_shop_store_pc_layout).visibility = View.VISIBLE
                transactionType = "1"
            }

            findViewById<RelativeLayout>(R.id.tm_shopstore_create_qrcode_logic) ->{//物流交易
                //面对面交易未选中
                findViewById<ImageView>(R.id.tm_shop_store_dmch_img).setImageResource(R.mipmap.tm_shop_store_face2face_2)
                findViewById<TextView>(R.id.tm_shop_store_dmch).setTextColor(resources.getColor(R.color.code_un_choose))
                //物流交易选中
                findViewById<ImageView>(R.id.tm_shop_store_wlch_img).setImageResource(R.mipmap.tm_shop_store_logistics_1)
                findViewById<TextView>(R.id.tm_shop_store_wlch).setTextColor(resources.getColor(R.color.code_choose))
                //物流信息和添加按钮显示
                findViewById<LinearLayout>(R.id.tm_shop_store_logic_layout).visibility = View.VISIBLE
                //添加批次隐藏
                findViewById<LinearLayout>(R.id.tm_shop_store_pc_layout).visibility = View.GONE
                transactionType = "2"
            }

            findViewById<RelativeLayout>(R.id.tm_shop_store_add_logic_view) ->{//添加物流信息
                // Request code 1020 sends the picked image to the logistics branch of
                // onActivityResult.
                PictureSelector.create(this, 1020).selectPicture(true)
            }

            findViewById<RelativeLayout>(R.id.tm_shop_store_add_pc_view) ->{//添加批次
                // Request code 1021 sends the picked image to the batch branch of
                // onActivityResult.
                PictureSelector.create(this, 1021).selectPicture(true)
            }

            findViewById<TextView>(R.id.tm_shop_store_create_qr_code) ->{//点击生成码
                /**
                 * 上传图片到腾讯云储存
                 */
                if (transactionType == "2" && logicPic != ""){
                    uploadLogistics(logicPic)
                }else if (transactionType == "1" && pcPic != ""){
                    uploadBatch(pcPic)
                }else{
                    saveOrderInfo()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When data is null, such as when the picker returns nothing, the background, placeholders
        // and stored path stay as they were.
        if (requestCode == 1020) {//添加物流信息

            if (data != null) {
                // Assumes the picker result is a PictureBean; any other type makes the cast throw.
                val pictureBean = data.getParcelableExtra<Parcelable>(PictureSelector.PICTURE_RESULT) as PictureBean

                findViewById<RelativeLayout>(R.id.tm_shop_store_add_logic_view).background = BitmapDrawable(ImageUtils.getBitmap(pictureBean.path))
                findViewById<ImageView>(R.id.tm_shop_store_add_logic).visibility = View.GONE
                findViewById<TextView>(R.id.tm_shop_store_add_logic_text).visibility = View.GONE
                // The create branch of onClick reads this path later, so picking again replaces
                // the earlier photo.
                logicPic = pictureBean.path
            }
        }else if (requestCode == 1021){//添加批次

            if (data != null) {
                val pictureBean = data.getParcelableExtra<Parcelable>(PictureSelector.PICTURE_RESULT) as PictureBean

                findViewById<RelativeLayout>(R.id.tm_shop_store_add_pc_view).background = BitmapDrawable(ImageUtils.getBitmap(pictureBean.path))
                findViewById<ImageView>(R.id.tm_shop_store_add_pc).visibility = View.GONE
                findViewById<TextView>(R.id.tm_shop_store_add_pc_text).visibility = View.GONE
                pcPic = pictureBean.path
            }
        }
    }


    /**
     * 上传批次
     */
    private fun uploadBatch(picf : String){
        // userId and the time are joined with no separator, so "u1" and "123" give
        // "batch/u1123.jpg".
        val cosBatchPath = "batch/" + userId + TimeDateUtil.time() + ".jpg"
        val loadDialog = commomUtil.showLoadDialog()
        // Uploads the local file picf under that key. Neither callback touches views directly: the
        // toast goes through runOnUiThread and the save goes through the handler.
        transferManager.upload("YOUR_BUCKET-YOUR_APPID",cosBatchPath,picf,null).setCosXmlResultListener(object : CosXmlResultListener{
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                loadDialog.dismiss()
                // Assumes the result is an upload-task result, because accessUrl only exists on
                // that type.
                val cosXmlResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                val accessUrl = cosXmlResult.accessUrl

                pcPicUrl = accessUrl
                // Clearing the logistics URL means this save carries only the batch picture.
                logicPicUrl = ""

                // 0x001 is the only code MyHandler handles, and it triggers saveOrderInfo.
                val message = Message()
                message.what = 0x001
                myHandler.sendMessage(message)
            }

            // On failure no order is saved and the picked path is kept, so pressing the create
            // button again retries the upload.
            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                loadDialog.dismiss()
                runOnUiThread { showToast("图片上传失败") }
            }

        })
    }

    /**
     * 上传物流
     */
    private fun uploadLogistics(picf : String){
        // Same key scheme as the batch upload, but under "logistics/".
        val cosLogisticsPath = "logistics/" + userId + TimeDateUtil.time() + ".jpg"
        val loadDialog = commomUtil.showLoadDialog()
        transferManager.upload("YOUR_BUCKET-YOUR_APPID",cosLogisticsPath,picf,null).setCosXmlResultListener(object : CosXmlResultListener{
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                loadDialog.dismiss()
                val cosXmlResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                val accessUrl = cosXmlResult.accessUrl

                logicPicUrl = accessUrl
                // Clearing the batch URL means this save carries only the logistics picture.
                pcPicUrl = ""

                val message = Message()
                message.what = 0x001
                myHandler.sendMessage(message)
            }

            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                loadDialog.dismiss()
                runOnUiThread { showToast("图片上传失败") }
            }

        })
    }

    /**
     * 处理消息的Handler
     */
    inner class MyHandler : Handler(){
        /**
         * Messages with any what other than 0x001 are ignored.
         */
        override fun handleMessage(msg: Message) {
            when(msg.what){
                0x001 ->{
                    saveOrderInfo()
                }
            }
        }

        fun MyHandler() {
        }
    }

    /**
     * 保存订单信息
     */
    private fun saveOrderInfo(){
        // Copies the screen's current state into the model, so the values read at this moment are
        // the ones sent.
        val model = SoldDetailModel()
        model.sourceUserId = userId
        model.totalPrice = totalPrice
        model.totalNum = totalNum
        model.goodsBeanArray = goodsBeanArray
        model.pcPicUrl = pcPicUrl
        model.logicPicUrl = logicPicUrl
        // The !! throws if the store model has no storeInfo, which stops the request before it is
        // sent.
        model.storeId = shopStoreModel.storeInfo!!.storeId
        model.storeName = shopStoreModel.storeInfo!!.storeName
        model.transactionType = transactionType
        // Posts to the base URL for 8050; codeContent is the whole model serialised to JSON by
        // Gson.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/saveorderinfo")
                .setParams("userId",userId,"codeContent",Gson().toJson(model),"storeId",shopStoreModel.storeInfo!!.storeId!!)
                .setMode(HttpUtils.Mode.Object).setClass(CatograyBean::class.java).post(object : HttpHandler(){
                    override fun dealMessage(msg: Message) {
                        // Assumes the response was parsed into a CatograyBean, as setClass
                        // requests; its code is passed to the display screen as the "code" extra.
                        val catograyBean = msg.obj as CatograyBean
                        val intent = Intent(this@ShopStoreCreatorQRCodeActivity,ShopStoreShowQRCodeActivity::class.java)
                        intent.putExtra("code",catograyBean.code)
                        startActivity(intent)
                    }

                    // Both hasNoData and hasError are empty, so in these cases the screen stays as
                    // it is and no message is shown.
                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }

                })
    }
}
