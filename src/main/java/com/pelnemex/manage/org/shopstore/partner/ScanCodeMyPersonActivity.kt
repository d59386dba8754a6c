/*
 * Shows the signed-in user's partner business card. It reads the saved shop model, posts the user
 * id and store id to the card endpoint, and fills the header image, name, hours, phone, address
 * and staff list from the reply. Once the fields are set, it writes a QR image of the store id and
 * phone to a new file and shows it. A later tap on that image opens a dialog built from the card
 * model and that file path.
 */
package com.pelnemex.manage.org.shopstore.partner

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Message
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.QRCodeUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.partner.adapter.ScanCodeAddPersonAdapter
import com.pelnemex.manage.org.shopstore.partner.dialog.ScanCodeAddPersonDialog
import com.pelnemex.manage.org.shopstore.partner.model.SacnCodeAddPersonModel

import io.paperdb.Paper

import java.io.File

/**
 * @描述：合作伙伴- 我的名片
 */
class ScanCodeMyPersonActivity : BaseActivity() {

    /**
     * Creator entries followed by admin entries, rebuilt from each card response and handed to the
     * list adapter.
     */
    var _AdminInfoModel = ArrayList<SacnCodeAddPersonModel.CreatorInfoModel>()
    var _ShopStoreModel: ShopStoreModel? = null
    var _SacnCodeAddPersonModel: SacnCodeAddPersonModel? = null
    var _dialog: ScanCodeAddPersonDialog? = null
    var filePath: String? = null



    override fun setRootView() {
        this.setContentView(R.layout.tm_scan_code_my_person_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // The value stored under "ShopStoreModel" may be absent, and getData dereferences its
        // storeId with !!.
        this._ShopStoreModel = Paper.book().read("ShopStoreModel") as ShopStoreModel?
    }

    override fun initView() {
        this.initTitleView()
        this.titleLayout?.setDefault("我的名片")

        val imageView = findViewById<ImageView>(R.id.tm_scan_code_my_person_layout_qr_code)
        imageView?.apply {
            setOnClickListener {
                // Both values are set only after the card response arrives and the QR file is
                // written, so a tap before that does nothing.
                val model = _SacnCodeAddPersonModel ?: return@setOnClickListener
                val path = filePath ?: return@setOnClickListener
                _dialog = ScanCodeAddPersonDialog(this@ScanCodeMyPersonActivity, model, path)
                _dialog?.show()
            }
        }
    }

    override fun getData() {

        // The !! throws NullPointerException if the saved shop model or its store info has no
        // storeId.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/myNameCard")
            .setParams("userId", this.userId, "storeId", _ShopStoreModel?.storeInfo?.storeId!!)
            .setMode(HttpUtils.Mode.Object)
            .setClass(SacnCodeAddPersonModel::class.java)
            .post(object : HttpHandler(){
                override fun dealMessage(msg: Message) {

                    // The cast assumes the handler delivers an instance of the class passed to
                    // setClass.
                    _SacnCodeAddPersonModel = msg.obj as SacnCodeAddPersonModel
                    setViewData()
                }

                // Errors leave the card fields and QR path unset, so tapping the image does
                // nothing.
                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }


    fun setViewData(){

        commomUtil.imageLoaderUtil.display(_SacnCodeAddPersonModel?.storePicture,
            findViewById<CcCircleImageView>(R.id.tm_scan_code_my_person_layout_head), R.mipmap.default_head)

        // Calling toString on a null field shows the text "null", and the hours line likewise
        // becomes the prefix plus "null".
        findViewById<TextView>(R.id.tm_scan_code_my_person_layout_name).setText(_SacnCodeAddPersonModel?.storeName.toString())
        findViewById<TextView>(R.id.tm_scan_code_my_person_layout_time).setText("营业时间："+
        _SacnCodeAddPersonModel?.businessHours)
        findViewById<TextView>(R.id.tm_scan_code_my_person_layout_phone).setText(_SacnCodeAddPersonModel?.phoneNumber.toString())
        findViewById<TextView>(R.id.tm_scan_code_my_person_layout_place).setText(_SacnCodeAddPersonModel?.locationAddress.toString())

        // Clearing first keeps a repeated response from duplicating staff rows.
        _AdminInfoModel.clear()

        if (CcStringUtil.checkListNotEmpty(_SacnCodeAddPersonModel?.creatorInfo))
            _AdminInfoModel.addAll(_SacnCodeAddPersonModel?.creatorInfo!!)
        if (CcStringUtil.checkListNotEmpty(_SacnCodeAddPersonModel?.adminInfo))
            _AdminInfoModel.addAll(_SacnCodeAddPersonModel?.adminInfo!!)

        // With no creators and no admins, the list gets no layout manager or adapter here.
        if (CcStringUtil.checkListNotEmpty(_AdminInfoModel)){

            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_scan_code_my_person_layout_list), 1)

            val adapter = ScanCodeAddPersonAdapter(this.baseContext, _AdminInfoModel)

            findViewById<RecyclerView>(R.id.tm_scan_code_my_person_layout_list)?.adapter = adapter
        }

        // QR generation waits for the response because its content includes the returned phone
        // number.
        this.getQrCode()
    }


    fun getQrCode(){

         // Each call builds a fresh name, qr_ plus the current milliseconds, so earlier images
         // stay on disk.
         filePath = getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg"

        // The content is "storeId,phone", so storeId 12 with a null phone encodes "12,null".
        // filePath stays set even when creation returns false.
        if (QRCodeUtil.createQRImage(_ShopStoreModel?.storeInfo?.storeId + "," + _SacnCodeAddPersonModel?.phoneNumber,
                800, 800, null, filePath)) {

            findViewById<ImageView>(R.id.tm_scan_code_my_person_layout_qr_code).setImageBitmap(BitmapFactory.decodeFile(filePath))
        }
    }

    /**
     * Prefers the app's external files directory when storage is mounted and that directory
     * exists, otherwise the internal files directory.
     */
    private fun getFileRoot(context: Context): String {
        val external = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (external) {
            val fileRoot = context.getExternalFilesDir(null)
            if (fileRoot != null) {
                return fileRoot.absolutePath
            }
        }
        return context.filesDir.absolutePath
    }
}
