/*
 * Shows one store's details and lets the user edit its phone, address and opening hours. On load
 * it posts the user id to a store-info endpoint, caches the returned model with Paper and fills
 * the views from it. A title-bar button switches between view and edit modes, and a time picker
 * reports the chosen hours back through a listener callback. Leaving edit mode posts the edited
 * values together with the loaded store id, and the activity closes when that request's handler
 * delivers its message.
 */
package com.pelnemex.manage.org.shopstore

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.merchant.MyTimeSelectPopWind

import io.paperdb.Paper

class ShopStoreMyShopDetailActivity : BaseActivity(), MyTimeSelectPopWind.MyTimeSelectPopWindListener {


    /**
     * Picker result; the two times are kept for the save request and shown joined by a dash, so
     * "09:00" and "18:00" display as "09:00-18:00".
     */
    override fun _MyTimeSelectPopWindCallbacl(starTime: String, endTime: String) {
        _starTime = starTime
        _endTime = endTime
        findViewById<TextView>(R.id.tm_time).text = "$_starTime-$_endTime"
    }


    override fun setRootView() {
        setContentView(R.layout.tm_shop_store_my_shop_detail_layout)
    }

    var myTimeSelectPopWind: MyTimeSelectPopWind? = null
    override fun initDefaultData(intent: Intent) {
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("店铺详情")
        // Toggles on _isedit: from false it enables the phone and address fields, recolours them
        // and relabels the button; from true it starts the save request, then disables and
        // recolours the fields again.
        titleLayout.initRightButton1("编辑", 0, View.OnClickListener {
            if (_isedit!!) {
                //保存了
                editTheStoreDetail()
                findViewById<TextView>(R.id.tm_time).setTextColor(resources.getColor(R.color.text_default105))
                findViewById<EditText>(R.id.tm_tel).setTextColor(resources.getColor(R.color.text_default105))
                findViewById<EditText>(R.id.tm_address).setTextColor(resources.getColor(R.color.text_default105))

                findViewById<EditText>(R.id.tm_tel).isEnabled = false
                findViewById<EditText>(R.id.tm_address).isEnabled = false
                titleLayout.title_right_button1.text = "编辑"
                _isedit = false
            } else {
                titleLayout.title_right_button1.text = "完成"
                findViewById<TextView>(R.id.tm_time).setTextColor(resources.getColor(R.color.text_default103))
                findViewById<EditText>(R.id.tm_tel).setTextColor(resources.getColor(R.color.text_default103))
                findViewById<EditText>(R.id.tm_address).setTextColor(resources.getColor(R.color.text_default103))

                findViewById<EditText>(R.id.tm_tel).isEnabled = true
                findViewById<EditText>(R.id.tm_address).isEnabled = true
                _isedit = true
            }
        })
        // Focus goes to the container layout rather than one of the edit fields.
        findViewById<LinearLayout>(R.id.tm_get_focus).requestFocus()
        // The picker opens only in edit mode, is rebuilt on each tap and is anchored to the
        // store-type view.
        findViewById<TextView>(R.id.tm_time).setOnClickListener {
            if (_isedit!!) {
                myTimeSelectPopWind = MyTimeSelectPopWind(this)
                myTimeSelectPopWind?.setMyTimeSelectPopWindListener(this)
                myTimeSelectPopWind?.show(findViewById<TextView>(R.id.tm_type))
            }

        }
        // Fields start disabled to match the initial false edit state.
        findViewById<EditText>(R.id.tm_tel).isEnabled = false
        findViewById<EditText>(R.id.tm_address).isEnabled = false

    }

    lateinit var shopStoreModel: ShopStoreModel
    override fun getData() {
        getStoreinfo()
    }

    var _starTime = ""
    var _endTime = ""
    /**
     * Nullable but only ever set to true or false; the listeners unwrap it with !!, so null would
     * throw there.
     */
    var _isedit: Boolean? = false

    fun getStoreinfo() {
        // Object mode parses the response into a ShopStoreModel delivered as msg.obj; the error
        // and no-data callbacks do nothing, so the views stay empty.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/querystoreinfo").setParams(
                        "userId", userId)
                .setMode(HttpUtils.Mode.Object).setClass(ShopStoreModel::class.java).
                        post(object : HttpHandler() {
                            override fun hasError() {

                            }

                            override fun hasNoData() {

                            }

                            override fun dealMessage(msg: Message) {
                                // shopStoreModel is assigned only here. Saving reads it, so saving
                                // before this response arrives does nothing.
                                shopStoreModel = msg.obj as ShopStoreModel
                                // Cached under the key "ShopStoreModel".
                                Paper.book().write("ShopStoreModel",shopStoreModel)

                                setVIewData()
                            }
                        })
    }

    /**
     * The !! on storeInfo and account throw if the response lacks either. The hours text shows
     * businessHouse, but the saved times come from openStoreHours and closeStoreHours, with null
     * becoming "", so saving without picking resends the loaded values.
     */
    fun setVIewData() {
        findViewById<TextView>(R.id.tm_type).text = shopStoreModel?.storeInfo?.businessScopeString
        findViewById<TextView>(R.id.tm_time).text = shopStoreModel?.storeInfo!!.businessHouse
        findViewById<TextView>(R.id.tm_name).text = shopStoreModel?.storeInfo!!.storeName
        findViewById<TextView>(R.id.tm_owner).text = shopStoreModel?.account!!.userName
        findViewById<EditText>(R.id.tm_tel).setText(shopStoreModel?.storeInfo!!.phoneNumber)
        findViewById<EditText>(R.id.tm_address).setText(shopStoreModel?.storeInfo!!.detailAddress)
        _starTime = shopStoreModel?.storeInfo!!.openStoreHours ?: ""
        _endTime = shopStoreModel?.storeInfo!!.closeStoreHours ?: ""
    }

    fun editTheStoreDetail() {
        if (!::shopStoreModel.isInitialized) return
        // Parameters are alternating name/value pairs; phone and address are read from the fields
        // at the moment of saving.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/updstoreinfo").setParams(
                        "userId", userId, "storeId", shopStoreModel!!.storeInfo!!.storeId!!, "phoneNumber",
                        findViewById<EditText>(R.id.tm_tel).text,
                        "detailAddress", findViewById<EditText>(R.id.tm_address).text, "openStoreHours", _starTime,
                        "closeStoreHours", _endTime)
                .setMode(HttpUtils.Mode.Flag).
                        post(object : HttpHandler() {
                            override fun hasError() {

                            }

                            override fun hasNoData() {

                            }

                            // The screen closes only here; the error and no-data callbacks leave
                            // it open in view mode.
                            override fun dealMessage(msg: Message) {
                                finish()
                            }
                        })
    }
}
