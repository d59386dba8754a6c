/*
 * Shows one partner's details and lets the user edit or delete it. initDefaultData reads the
 * cached store model from Paper and the bcardId extra. getThisData posts userId, storeId and
 * bcardId, stores the parsed SupplierDetailMode in a field, and setViewData writes it into the
 * views. Edit hands that model to SupplierEditChangeActivity and closes this screen. Delete asks
 * for confirmation, then posts the model's bcardId and closes on success. getThisData needs
 * initDefaultData to have run first, and both actions need the detail to have loaded, because each
 * dereferences these fields with !!.
 */
package com.pelnemex.manage.org.shopstore.supplier

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.supplier.adapter.SupplierDetailChildAdapter
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierDetailMode

import io.paperdb.Paper

import org.jetbrains.anko.startActivity

/**
 * 供应商详情页面
 */
class SupplierDetailActivity2: BaseActivity(), View.OnClickListener {
    /**
     * Read from Paper under the key "ShopStoreModel". If nothing is stored it stays null, and both
     * requests then throw on the storeId unwrap.
     */
    var _ShopStoreModel: ShopStoreModel? = null

    var _SupplierDetailMode: SupplierDetailMode? = null
    /**
     * Reused for each delete request. It is cleared first, so it only ever holds the one id being
     * deleted.
     */
    var _bcardIds: ArrayList<String> = ArrayList()
    /**
     * Taken from the intent extra "bcardId". If the extra is absent, getThisData throws before any
     * request is sent.
     */
    var _bcardId: String?=null

    override fun setRootView() {
        setContentView(R.layout.tm_supplier_detail_layout2)
    }

    override fun initView() {
        this.initTitleView()
        this.titleLayout.setDefault("")
        this.titleLayout.initLeftImageView(R.mipmap.app_back2, View.OnClickListener {
            this@SupplierDetailActivity2.finish()
        })

        this.findViewById<LinearLayout>(R.id.tm_supperlier_detail_layout_edit).setOnClickListener(this)

        this.findViewById<LinearLayout>(R.id.tm_supperlier_detail_layout_del).setOnClickListener(this)
    }

    override fun getData() {
        this.getThisData()
    }


    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        _bcardId = intent?.getStringExtra("bcardId")
    }


    fun getThisData() {
        // The response is parsed as a single object into SupplierDetailMode and reaches
        // dealMessage as msg.obj.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/getpartnerinfo").setParams("userId", this.userId, "storeId", this._ShopStoreModel!!.storeInfo!!.storeId!!,
                "bcardId", this._bcardId!!)
                .setMode(HttpUtils.Mode.Object).setClass(SupplierDetailMode::class.java).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _SupplierDetailMode = msg.obj as SupplierDetailMode
                        setViewData()
                    }

                    // Errors and empty responses are ignored. The views then stay blank and
                    // _SupplierDetailMode stays null.
                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }

    fun setViewData() {
        // The image is loaded only for a non-empty img, so the layout's own image stays otherwise.
        if (CcStringUtil.checkNotEmpty(_SupplierDetailMode?.img)) {
            this.commomUtil.imageLoaderUtil.display(_SupplierDetailMode?.img, findViewById<CcCircleImageView>(R.id.tm_supperlier_detail_layout_head_image), R.mipmap.default_head)
        }

        findViewById<TextView>(R.id.tm_supperlier_detail_layout_name).text = _SupplierDetailMode?.name
        findViewById<TextView>(R.id.tm_supperlier_detail_layout_text2).text = _SupplierDetailMode?.phoneNum
        findViewById<TextView>(R.id.tm_supperlier_detail_layout_text3).text = _SupplierDetailMode?.address
        findViewById<TextView>(R.id.tm_supperlier_detail_layout_text4).text = _SupplierDetailMode?.email
        findViewById<TextView>(R.id.tm_supperlier_detail_layout_text5).text = _SupplierDetailMode?.groupName

        this.commomUtil.setRecyclerView(findViewById(R.id.tm_supperlier_detail_layout_list), 1)
        // bcardList is force-unwrapped, so a response without the list throws here.
        findViewById<RecyclerView>(R.id.tm_supperlier_detail_layout_list).adapter = SupplierDetailChildAdapter(baseContext, _SupplierDetailMode?.bcardList!!)
    }

    override fun onClick(v: View?) {
        // Compares the clicked view by identity with each looked-up layout.
        if (v == this.findViewById<LinearLayout>(R.id.tm_supperlier_detail_layout_edit)) {
            // Before getThisData's response arrives, _SupplierDetailMode is null and this throws.
            this.startActivity<SupplierEditChangeActivity>("_SupplierDetailMode" to _SupplierDetailMode!!)
            this.finish()
        }else if (v == this.findViewById<LinearLayout>(R.id.tm_supperlier_detail_layout_del)) {
            // The previous dialog instance is passed to getIns. The right button confirms and
            // calls del; the left button does nothing.
            messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("温馨提示").setDialogMsg("是否删除该合作伙伴？").setDoubleBtn(arrayOf("取消","确认") ,null, object : MessageDialog.OnDoubleBtnClick{
                override fun onClickRight(v: View?) {
                    del()
                }

                override fun onClickLeft(v: View?) {

                }

            })

        }
    }

    internal var messageDialog: MessageDialog? = null

    fun del() {
        _bcardIds.clear()
        // Uses the bcardId of the loaded model, not the _bcardId intent extra.
        _bcardIds.add(_SupplierDetailMode?.bcardId!!)
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/deletepartner").setParams("userId", this.userId, "storeId", this._ShopStoreModel!!.storeInfo!!.storeId!!,
                "bcardIds", _bcardIds)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    // Success shows a toast and closes the screen. A failure is ignored and leaves
                    // the screen open.
                    override fun dealMessage(msg: Message) {
                        showToast("删除供应商成功...")
                        finish()
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }
}
