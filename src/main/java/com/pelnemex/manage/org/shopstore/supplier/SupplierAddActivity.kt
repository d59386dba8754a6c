/*
 * Lets the user add a supplier with a name, phone, address, optional email, a group, up to 10
 * contact rows and an optional head image, then posts it to the supplier/addpartner endpoint.
 * initView builds the COS upload client, the handler and a contact list that starts with one blank
 * row, and initDefaultData loads the store model from Paper. Tapping the head image opens the
 * picture picker (request 21). onActivityResult passes the chosen path to getHeadImg, whose upload
 * callback stores headImgUrl and sends message 1 to MyHandler, which shows the image. The group
 * comes back from SupplierGroupActivity (request 0), and addData validates and submits everything,
 * sending headImgUrl as "img".
 */
package com.pelnemex.manage.org.shopstore.supplier

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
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
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierGroupModel
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import io.paperdb.Paper

@Suppress("NAME_SHADOWING", "PrivatePropertyName")
class SupplierAddActivity : BaseActivity(), View.OnClickListener {
    /**
     * The COS objects are created once in initView, and getHeadImg uses transferManager, so an
     * upload started before initView runs would hit an uninitialized lateinit.
     */
    private lateinit var transferConfig: TransferConfig
    private lateinit var serviceConfig: CosXmlServiceConfig
    private lateinit var credentialProvider: ShortTimeCredentialProvider
    private lateinit var cosXmlService: CosXmlService
    private lateinit var transferManager: TransferManager
    /**
     * Read from Paper in initDefaultData; addData needs it, its storeInfo and storeId all
     * non-null, because the !! chain throws at submit time otherwise.
     */
    var _ShopStoreModel: ShopStoreModel? = null //企业

    /**
     * Set only by the request-0 result in onActivityResult; while it is null, addData refuses to
     * submit and shows the incomplete-parameters toast.
     */
    var _SupplierGroupModel: SupplierGroupModel? =
        null //供应商分组

    override fun setRootView() {
        setContentView(R.layout.tm_supplier_add_layout)
    }

    override fun initView() {
        serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(AppConfig.region)
            .setDebuggable(true)
            .builder()
        // Requests are signed with the AppConfig key pair; 300 is the duration handed to the
        // provider.
        credentialProvider = ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, 300)
        cosXmlService = CosXmlService(this, serviceConfig, credentialProvider)
        transferConfig = TransferConfig.Builder().build()
        transferManager = TransferManager(cosXmlService, transferConfig)

        // Handler() binds to the looper of the thread running initView, so messages sent from the
        // upload callback are handled there, where views may be updated.
        myHandler = MyHandler()

        // Clearing first and adding a single empty row means the form always opens with exactly
        // one contact row to fill in.
        _SupplierAddItemModelList.clear()
        _SupplierAddItemModelList.add(SupplierAddItemModel("", ""))
        commomUtil.setRecyclerView(findViewById(R.id.tm_supperlier_add_layout_list), 1);
        _adapter = SupplierAddItemAdapter(this, _SupplierAddItemModelList)
        findViewById<RecyclerView>(R.id.tm_supperlier_add_layout_list).setAdapter(_adapter)
        // Only underlines the label text; the click handling is on the add_other layout.
        findViewById<TextView>(R.id.tm_supperlier_add_layout_list_add).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        findViewById<CcCircleImageView>(R.id.tm_supperlier_add_layout_head_image).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_supperlier_add_layout_add).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_supperlier_add_layout_add_other).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_supperlier_add_layout_close).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_supperlier_add_layout_group).setOnClickListener(this)
    }

    /**
     * Each branch compares identity against a fresh findViewById lookup, so a click from any view
     * not listed falls through and does nothing.
     */
    override fun onClick(v: View?) {
        if (v === findViewById<LinearLayout>(R.id.tm_supperlier_add_layout_group)) {

            val intent = Intent(baseContext, SupplierGroupActivity::class.java)
            // Request code 0 here must match the 0 branch in onActivityResult, which reads the
            // chosen group.
            intent.putExtra("_starType", "0")
            startActivityForResult(intent, 0)

        } else if (v === findViewById<ImageView>(R.id.tm_supperlier_add_layout_close)) {

            finish()

        } else if (v === findViewById<LinearLayout>(R.id.tm_supperlier_add_layout_add_other)) {

            // Caps the contact rows at 10: with 9 rows a tap adds the 10th, and further taps only
            // show the toast.
            if (_SupplierAddItemModelList.size == 10) {
                showToast("最多只能添加10个合作负责人...");
            } else {
                _SupplierAddItemModelList.add(SupplierAddItemModel("", ""));
                // The list object is the same one the adapter already holds; setData and the
                // change notice make the new blank row appear.
                commomUtil.setRecyclerView(
                    findViewById(R.id.tm_supperlier_add_layout_list),
                    1
                );
                _adapter?.setData(_SupplierAddItemModelList)
                _adapter?.notifyDataSetHasChanged()
            }

        } else if (v === findViewById<ImageView>(R.id.tm_supperlier_add_layout_add)) {

            addData();

        } else if (v === findViewById<CcCircleImageView>(R.id.tm_supperlier_add_layout_head_image)) {

            editUserHead(findViewById<CcCircleImageView>(R.id.tm_supperlier_add_layout_head_image))
        }
    }

    override fun getData() {}
    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    var _adapter: SupplierAddItemAdapter? = null
    var _SupplierAddItemModelList = java.util.ArrayList<SupplierAddItemModel>()
    var _bcardList = java.util.ArrayList<SupplierAddItemModel>()
    var _bcardList2 = java.util.ArrayList<SupplierAddItemModel>()
    var _tm_supperlier_add_layout_text1: String = ""

    var _tm_supperlier_add_layout_text2: String = ""
    var _tm_supperlier_add_layout_text3: String = ""
    var _tm_supperlier_add_layout_text4: String = ""


    fun addData() {

        _tm_supperlier_add_layout_text1 =
            findViewById<EditText>(R.id.tm_supperlier_add_layout_text1).text.toString()
        _tm_supperlier_add_layout_text2 =
            findViewById<EditText>(R.id.tm_supperlier_add_layout_text2).text.toString()
        _tm_supperlier_add_layout_text3 =
            findViewById<EditText>(R.id.tm_supperlier_add_layout_text3).text.toString()
        _tm_supperlier_add_layout_text4 =
            findViewById<EditText>(R.id.tm_supperlier_add_layout_text4).text.toString()

        // Rows are read back from the adapter rather than from _SupplierAddItemModelList, so what
        // is submitted is whatever the adapter currently holds.
        _bcardList = _adapter?.data as java.util.ArrayList<SupplierAddItemModel>

        // Cleared on every call so repeated taps don't pile up rows. A row is kept only if both
        // fields are filled: for rows (a,1), ("",2) and (b,""), only (a,1) survives.
        _bcardList2.clear()
        for (i in 0 until _bcardList.size) {
            if (CcStringUtil.checkNotEmpty(_bcardList.get(i).remark) &&
                CcStringUtil.checkNotEmpty(_bcardList.get(i).phoneNum)
            ) {
                _bcardList2.add(_bcardList.get(i))
            }
        }


        // Email (text4) is optional. The per-row contact requirement is enforced by the next check
        // on _bcardList2, not by this list check.
        if (CcStringUtil.checkNotEmpty(_tm_supperlier_add_layout_text1) &&
            CcStringUtil.checkNotEmpty(_tm_supperlier_add_layout_text2) &&
            CcStringUtil.checkNotEmpty(_tm_supperlier_add_layout_text3) &&
            CcStringUtil.checkListNotEmpty(_SupplierAddItemModelList) &&

            _SupplierGroupModel != null
        ) {

            if (CcStringUtil.checkListNotEmpty(_bcardList2)
            ) {

                // Params go as alternating key/value pairs; "img" is an empty string if no head
                // image upload has succeeded yet, and only the filtered rows are sent as
                // bcardList.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/addpartner")
                    .setParams(
                        "userId",
                        userId,
                        "storeId",
                        _ShopStoreModel!!.storeInfo!!.storeId!!,
                        "img",
                        headImgUrl,
                        "name",
                        _tm_supperlier_add_layout_text1,
                        "phoneNum",
                        _tm_supperlier_add_layout_text2,
                        "address",
                        _tm_supperlier_add_layout_text3,
                        "email",
                        _tm_supperlier_add_layout_text4,
                        "spbgId",
                        _SupplierGroupModel?.spbgId!!,
                        "bcardList",
                        _bcardList2
                    ).setMode(HttpUtils.Mode.Flag)
                    .post(object : HttpHandler() {
                        // Only a successful response closes the screen; the other two callbacks
                        // leave the form as it is so the user can retry.
                        override fun dealMessage(msg: Message) {
                            showToast("添加成功！")
                            finish()
                        }

                        // On no data or an error the page stays open; HttpHandler shows the
                        // message.
                        override fun hasNoData() {}

                        override fun hasError() {}
                    })

            } else {
                showToast("请至少填写一个合作负责人...")
            }
        } else {
            showToast("请完善参数...");
        }
    }

    /**
     * Stays empty until a COS upload succeeds; getHeadImg's callback writes it, and both MyHandler
     * and addData read it.
     */
    var headImgUrl: String = "";
    private fun editUserHead(view: View) {
        selectPicture(view)
    }

    private fun selectPicture(view: View?) {
        // Request code 21 must match the avatar branch in onActivityResult; the view argument is
        // not used.
        PictureSelector
            .create(this, 21)
            .selectPicture(true)
    }

    @SuppressLint("HandlerLeak")
    inner class MyHandler : Handler() {
        /**
         * Only what == 1 is handled: it loads headImgUrl into the head image, using the mipmap as
         * the placeholder.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {

                    commomUtil.imageLoaderUtil.display(
                        headImgUrl, findViewById(R.id.tm_supperlier_add_layout_head_image),
                        R.mipmap.tm_supperlier_add_layout_head_image
                    );
                }
            }
        }

        fun MyHandler() {}
    }

    fun getHeadImg(picPath: String) { //将图片发送cos
        var cosPath = ""
        // The key combines the current time with userId, for example "headImage/" + time + userId
        // + "head.jpg", so each upload by the same user gets its own object.
        cosPath = "headImage/" + TimeDateUtil.time() + userId + "head.jpg"
        var resultPath: String? = null
        transferManager.upload(
            "examplebucket-1250000000",
            cosPath,
            picPath,
            resultPath
        )
            .setCosXmlResultListener(object : CosXmlResultListener {
                // The URL is stored here, but the view update goes through myHandler rather than
                // touching the image view in this callback.
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    val result1 = result as COSXMLUploadTask.COSXMLUploadTaskResult;
                    headImgUrl = result1.accessUrl;

                    Log.e("TEST", "Success")
                    //发送消息
                    val message = Message();
                    message.what = 1;
                    myHandler.sendMessage(message);
                }

                override fun onFail(
                    request: CosXmlRequest,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // Failure is only logged; headImgUrl keeps its previous value, so a later
                    // submit sends the earlier URL or an empty string.
                    Log.e("TEST", "Failed: " + (exception?.toString() ?: serviceException?.message))
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent, as when the picker or the group screen returns without a result, leaves
        // all state unchanged for both request codes.
        if (data == null) {
            return
        }

        when (requestCode) {
            21 -> { //头像回调
                // The picked image's local path goes straight to the COS upload; nothing is shown
                // until the upload succeeds.
                val result: PictureBean = data.getParcelableExtra("picture_result")
                getHeadImg(result.getPath())
            }
            0->{
                // Replaces any earlier group choice and shows its name in text5; addData then
                // sends its spbgId.
                _SupplierGroupModel =  data.getSerializableExtra("_SupplierGroupModel") as SupplierGroupModel
                findViewById<TextView>(R.id.tm_supperlier_add_layout_text5).setText(_SupplierGroupModel?.name.toString())
            }
        }
    }

    /**
     * Belongs to this activity; initView sets it, so an upload callback posts to the handler
     * of the activity that started the upload.
     */
    lateinit var myHandler: MyHandler
}
