/*
 * Shows a store card in a bottom-styled dialog: the store picture, name, business hours and a QR
 * code image decoded from a file path, plus a close button. The model and path come in through the
 * constructor and are read once, when onCreate calls init. init inflates the layout and sets it as
 * content before any findViewById lookup. The text and image steps use safe calls, so a view
 * missing from the layout is skipped there.
 */
package com.pelnemex.manage.org.shopstore.partner.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.shopstore.partner.model.SacnCodeAddPersonModel

class ScanCodeAddPersonDialog constructor(
        context: Context,
        var _SacnCodeAddPersonModel: SacnCodeAddPersonModel,
        var filePath: String
) : Dialog(context, R.style.MyDialogStyleBottom) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()  //初始化各种属性
    }

    /**
     * 初始化
     */
    fun init() {
        val root = LayoutInflater.from(context)
                .inflate(R.layout.tm_dialog_scan_code_add_person_image_layout, null)
        // Must come before the lookups below, which search this content. A null storeName or
        // businessHours shows as the text null through the string templates.
        setContentView(root)
        CommomUtil.getIns().imageLoaderUtil
                .display(_SacnCodeAddPersonModel?.storePicture,
                        findViewById<View>(R.id.tm_dialog_scan_code_add_person_image_layout_head) as CcCircleImageView?, R.mipmap.default_head)
        (findViewById<View>(R.id.tm_dialog_scan_code_add_person_image_layout_name) as TextView?)?.text = "${_SacnCodeAddPersonModel.storeName}"
        (findViewById<View>(R.id.tm_dialog_scan_code_add_person_image_layout_time) as TextView?)?.text = "营业时间：" + "${_SacnCodeAddPersonModel.businessHours}"

        (findViewById<View>(R.id.tm_dialog_scan_code_add_person_image_layout_qr_code) as ImageView?)?.setImageBitmap(BitmapFactory.decodeFile(filePath))

        (findViewById<View>(R.id.tm_dialog_scan_code_add_person_image_layout_close) as ImageView?)?.let {
            it.setOnClickListener {
                dismiss()
            }
        }
    }

}
