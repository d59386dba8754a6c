/*
 * Shows the result of a shipment received through the intent, turns the on-screen summary into an
 * image and uploads that image to Tencent Cloud object storage so it can be shared.
 * initDefaultData reads the Manualshipment and builds the upload client. initView then fills the
 * views, draws a QR code of the order number, snapshots the summary layout, saves it as a JPEG and
 * starts the upload. The upload callback sets xlsModel, which the friend and group share buttons
 * need before they do anything. WeChat sharing uses the in-memory bitmap directly and does not
 * wait for the upload.
 */
package com.pelnemex.manage.org.shopstore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.util.QRCodeUtil
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.shopstore.backdata.SingleSelectFriendActivity
import com.pelnemex.manage.org.shopstore.backdata.SingleSelectGroupActivity
import com.pelnemex.manage.org.shopstore.backdata.model.XLSModel
import com.pelnemex.manage.org.shopstore.kucun.WxShareUtils
import com.pelnemex.manage.org.shopstore.outgoods.model.Manualshipment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable

class ShopStoreOutSuccessfulActivity: BaseActivity(),View.OnClickListener {

    /**
     * Absolute path of the saved snapshot; set only when saveImageToGallery compresses
     * successfully, and getHeadImg uploads from it.
     */
    lateinit var myFileName: String
    /**
     * Snapshot of tm_save_view taken in initView; shared to WeChat and recycled in onDestroy.
     */
    lateinit var myBitmap: Bitmap
    lateinit var manualshipment: Manualshipment
    /**
     * Assigned only in the upload success callback; onClick checks isInitialized before sharing to
     * friends or groups.
     */
    lateinit var xlsModel: XLSModel
    private var pictureUrl: String?= null
    //腾讯云相关参数
    private var serviceConfig: CosXmlServiceConfig? = null
    private var cosXmlService: CosXmlService? = null
    private var credentialProvider: ShortTimeCredentialProvider? = null
    private var transferConfig:TransferConfig?= null
    private var transferManager:TransferManager?= null

    @SuppressLint("SdCardPath")
    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("出货信息")

        //加载图片
        commomUtil.imageLoaderUtil.display(manualshipment!!.storePicture,findViewById<CcCircleImageView>(R.id.tm_shop_img))

        //加载店铺基本信息
        findViewById<TextView>(R.id.shop_name).text = manualshipment!!.storeName
        findViewById<TextView>(R.id.shop_person).text = "经办人:"+manualshipment!!.usingName
        findViewById<TextView>(R.id.shop_time).text = "营业时间:"+manualshipment!!.openStoreHours+"-"+manualshipment!!.closeStoreHours

        // The millisecond timestamp gives each run a new QR file; the image is shown only if
        // createQRImage reports success.
        val root = getFileRoot(this@ShopStoreOutSuccessfulActivity)+ File.separator + "qr_" + System.currentTimeMillis() + ".jpg"
        val bo = QRCodeUtil.createQRImage(manualshipment!!.orderNumber, 800, 800,null, root)
        if (bo){
            findViewById<ImageView>(R.id.tm_shop_qrcode).setImageBitmap(BitmapFactory.decodeFile(root))
        }

        //加载商品信息
        findViewById<TextView>(R.id.tm_goods_name).text = manualshipment!!.goodsList[0].goodsName
        // For example, batchNumber "B01" and batchCounts 3 display as "B01等3个批次".
        findViewById<TextView>(R.id.tm_pch).text = manualshipment!!.goodsList[0].batchNumber+"等"+manualshipment!!.batchCounts+"个批次"
        findViewById<TextView>(R.id.tm_num).text = manualshipment!!.goodsList[0].goodsName
        findViewById<TextView>(R.id.tm_style).text = manualshipment!!.paymentTerm
        findViewById<TextView>(R.id.tm_total_price).text = "￥"+manualshipment!!.grossPrice
        findViewById<TextView>(R.id.tm_total_price_big).text = manualshipment!!.chineseNumber
        findViewById<TextView>(R.id.tm_goods_avg_price).text = "￥"+manualshipment!!.averagePrice
        findViewById<TextView>(R.id.tm_time).text = manualshipment!!.createdTime
        // For example, goodsTypeNum 3 and totalNum 10 display as "共3种货品,总计10件".
        findViewById<TextView>(R.id.tm_goods_total_num).text = "共"+manualshipment!!.goodsTypeNum+"种货品,总计"+manualshipment!!.totalNum+"件"

        val layout: LinearLayout = findViewById<LinearLayout>(R.id.tm_save_view)
        // The snapshot must come after every text above is set, or the saved image would show
        // empty fields.
        myBitmap = createBitmap(layout)
        // The file is named after the order number, and the upload starts only on success because
        // myFileName is set only then.
        val saved = saveImageToGallery(this@ShopStoreOutSuccessfulActivity,myBitmap,"${manualshipment!!.orderNumber}.jpg")
        if (saved) {
            getHeadImg(myFileName)
        }


        findViewById<LinearLayout>(R.id.tm_share_friends).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_share_group).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_share_wechat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_share_qq).setOnClickListener(this)
    }


    override fun initDefaultData(intent: Intent) {
        manualshipment = intent.getSerializableExtra("manualshipment") as Manualshipment
        //配置腾讯云存储
        serviceConfig = CosXmlServiceConfig.Builder().setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder()
        // Short-lived credentials built from the configured key pair, valid for 300 seconds.
        credentialProvider = ShortTimeCredentialProvider(AppConfig.secretId,
                AppConfig.secretKey,
                300)

        cosXmlService = CosXmlService(this, serviceConfig, credentialProvider)

        transferConfig = TransferConfig.Builder().build()
        transferManager = TransferManager(cosXmlService, transferConfig)
    }



    override fun onClick(v: View?) {
        if (v != findViewById<TextView>(R.id.tm_back_my_shop)){
            // Friend and group sharing both pass xlsModel, so until the upload has finished they
            // only show a toast.
            if ((v == findViewById<LinearLayout>(R.id.tm_share_friends) || v == findViewById<LinearLayout>(R.id.tm_share_group)) && !::xlsModel.isInitialized) {
                showToast("图片尚未上传完成")
            }else if (v == findViewById<LinearLayout>(R.id.tm_share_friends)) {
                val intent = Intent(this@ShopStoreOutSuccessfulActivity, SingleSelectFriendActivity::class.java)
                intent.putExtra("xlsModel",xlsModel as Serializable)
                intent.putExtra("type", "1")
                startActivity(intent)
            }else if (v == findViewById<LinearLayout>(R.id.tm_share_group)) {
                val intent = Intent(this@ShopStoreOutSuccessfulActivity, SingleSelectGroupActivity::class.java)
                intent.putExtra("xlsModel",xlsModel as Serializable)
                intent.putExtra("type", "1")
                startActivity(intent)
            }else if (v == findViewById<LinearLayout>(R.id.tm_share_wechat)) {
                // Shares the local bitmap, so this works even if the upload failed or is still
                // running.
                WxShareUtils.shareToWXImage(this@ShopStoreOutSuccessfulActivity,"YOUR_WX_APP_ID",myBitmap)
            }else if (v == findViewById<LinearLayout>(R.id.tm_share_qq)) {
                showToast("正在开发中...")
            }
        }
    }

    override fun setRootView() {
        setContentView(R.layout.tm_shopstore_out_goods_share)
    }

    override fun getData() {

    }



    /**
     * 获取文件存储目录
     */
    private fun getFileRoot(context: Context): String {
        // Prefers the app-specific external files directory when external storage is mounted, and
        // falls back to the internal files directory when it is not mounted or getExternalFilesDir
        // returns null.
        val external = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (external) {
            val externalDir = context.getExternalFilesDir(null)
            if (externalDir != null) {
                return externalDir.absolutePath
            }
        }
        return context.filesDir.absolutePath
    }

    /**
     * 保存图片到图库
     * @return 是否保存成功
     */
    @SuppressLint("SdCardPath")
    private fun saveImageToGallery(context: Context,bmp: Bitmap, fileName: String):Boolean {
        // 文件路径
        val storePath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "order"

        val appDir = File(storePath)
        // mkdir creates only the "order" folder itself, so the external storage root must already
        // exist.
        if (!appDir.exists()){
            appDir.mkdir()
        }
        val file = File(appDir, fileName)


        try {
            val fos = FileOutputStream(file)
            // The stream is closed in finally even if compress throws; compress's result at
            // quality 100 decides success.
            val bol = try {
                val ok = bmp.compress(Bitmap.CompressFormat.JPEG,100,fos)
                fos.flush()
                ok
            } finally {
                fos.close()
            }

            val uri = Uri.fromFile(file)
            // Asks the media scanner to index the file whether or not compression succeeded.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (bol) {
                myFileName = file.absolutePath
                return true
            }
        }catch (e: IOException) {
            // An IOException, such as the file failing to open, leads to false and leaves
            // myFileName unset.
            e.printStackTrace()
        }
        return false
    }

    private fun createBitmap(view: View): Bitmap {
        //View是你需要绘制成bitmap的View
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED))
        // Laying out at the origin with the measured size is needed before the drawing cache can
        // render the view.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        view.isDrawingCacheEnabled=true
        view.buildDrawingCache(true)
        return view.drawingCache
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against recycling a bitmap that has already been recycled.
        if (!myBitmap.isRecycled){
            myBitmap.recycle()
        }
    }


    private fun getHeadImg(picPath: String) {
        // The object key goes under "ruku/" and joins TimeDateUtil.time() with userId.
        val cosPath = "ruku/" + TimeDateUtil.time()+userId+"ruku.jpg"
        val uploadTask = transferManager!!.upload("YOUR_BUCKET_NAME", cosPath, picPath, "")
        uploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The result is cast to the upload task result to read the public accessUrl, which
                // is wrapped in an XLSModel for sharing.
                val cOSXMLUploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                pictureUrl = cOSXMLUploadTaskResult.accessUrl
                xlsModel = XLSModel(pictureUrl)

            }

            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?,
                                serviceException: CosXmlServiceException?) {
                // runOnUiThread shows the toast on the main thread, whichever thread delivers the
                // failure callback.
                runOnUiThread { showToast("图片上传失败") }
            }
        })
    }



}
