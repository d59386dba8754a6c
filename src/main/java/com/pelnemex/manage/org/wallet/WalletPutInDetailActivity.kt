/*
 * Shows the detail of one wallet history record. initDefaultData takes the record passed in the
 * intent, getData posts its type and id with userId to wallet/recordInfo on port 8090, and the
 * success callback stores the parsed WalletDetailModel and calls setDataView to fill the header
 * and detail texts. onClick reads that stored model: the first button opens
 * WalletGotoHistoryActivity for the order and the second opens the dialer with the store phone.
 */
package com.pelnemex.manage.org.wallet

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.wallet.history.WalletGotoHistoryActivity
import com.pelnemex.manage.org.wallet.history.WalletPutInHistoryDetailModel
import com.pelnemex.manage.org.wallet.model.WalletDetailModel
import org.jetbrains.anko.startActivity

class WalletPutInDetailActivity : BaseActivity(),View.OnClickListener {
     var _type: String? = null

     /**
      * Record handed over by the calling screen; its type and id are the only inputs to the detail
      * request.
      */
     var _WalletPutInHistoryDetailModel: WalletPutInHistoryDetailModel? = null

     var _id: String? = null

    override fun setRootView() {
        setContentView(R.layout.tm_wallet_putin_detail_layout)
    }

    /**
     * The intent must carry a WalletPutInHistoryDetailModel under this exact key, because the
     * value is cast straight to that type.
     */
    override fun initDefaultData(intent: Intent?) {
        _WalletPutInHistoryDetailModel=intent?.getSerializableExtra("_WalletPutInHistoryDetailModel") as WalletPutInHistoryDetailModel
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("详情")

        findViewById<LinearLayout>(R.id.tm_wallet_putin_detail_layout_button1)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_wallet_putin_detail_layout_button2)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_wallet_putin_detail_layout_button3)?.setOnClickListener(this)
    }

    override fun getData() {
        getThisHttpData()
    }

    fun getThisHttpData() {
        // The request is sent only when CcStringUtil accepts both type and id; otherwise no data
        // loads and every view keeps its layout default. The !! below rely on these two checks
        // having passed.
        if (CcStringUtil.checkNotEmpty(_WalletPutInHistoryDetailModel?.type)) {
            if (CcStringUtil.checkNotEmpty(_WalletPutInHistoryDetailModel?.id)) {
                HttpUtils()
                        .setUrl(URLUtil.getBaseUrl(8090) + "wallet/recordInfo")
                        .setParams("userId", userId,"type",_WalletPutInHistoryDetailModel?.type!!,"id",_WalletPutInHistoryDetailModel?.id!!)
                        .setMode(HttpUtils.Mode.Object)
                        .setClass(WalletDetailModel::class.java)
                        .post(object : HttpHandler(){
                            override fun hasNoData() {

                            }

                            override fun dealMessage(msg: Message) {
                                // Stored in the field so that onClick can later read the order
                                // number, title type and store phone from it.
                                _WalletDetailModel=msg.obj as WalletDetailModel
                                setDataView()
                            }

                            override fun hasError() {

                            }
                        })
            }
        }
    }
    /**
     * Stays null until a response has been handled, so onClick and setDataView both reach it
     * through safe calls.
     */
    var _WalletDetailModel: WalletDetailModel? = null

    /**
     * Fills the header according to titleType, then the detail fields.
     * Types "0" and "3" are shown as a purchase with the store contact button.
     */
    fun setDataView() {
        // A titleType outside "0" to "4", or null, matches no branch, so the header image, label
        // and colour keep their layout values and button2 stays as the layout sets it.
        when(_WalletDetailModel?.titleType){
            "1"-> {
                findViewById<ImageView>(R.id.tm_wallet_putin_detail_layout_title_image).setImageResource(R.mipmap.tm_item_wallet_put_in_history_layout_2)
                findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_name).setText("转入")
                findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_name).setTextColor(resources.getColor(R.color.pie_default1))
            }
            "2"-> {
                findViewById<ImageView>(R.id.tm_wallet_putin_detail_layout_title_image).setImageResource(R.mipmap.tm_item_wallet_put_in_history_layout_3)
                findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_name).setText("提现")
                findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_name).setTextColor(resources.getColor(R.color.pie_default5))
            }
            "4"-> {
                findViewById<ImageView>(R.id.tm_wallet_putin_detail_layout_title_image).setImageResource(R.mipmap.tm_item_wallet_put_in_history_layout_4)
                findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_name).setText("收益")
                findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_name).setTextColor(resources.getColor(R.color.pie_default7))
            }
            "0","3"-> {
                findViewById<ImageView>(R.id.tm_wallet_putin_detail_layout_title_image).setImageResource(R.mipmap.tm_item_wallet_put_in_history_layout_1)
                findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_name).setText("消费")
                findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_name).setTextColor(resources.getColor(R.color.text_default145))
                // Only this branch changes button2's visibility; for other types its visibility
                // comes from the layout alone.
                findViewById<LinearLayout>(R.id.tm_wallet_putin_detail_layout_button2).visibility=View.VISIBLE
            }
        }
        // toString on a nullable value gives the text "null" when the model or the field is null,
        // so a missing titleMoney shows as "null" on screen rather than blank.
        findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_money).setText(_WalletDetailModel?.titleMoney.toString())
        findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_time).setText(_WalletDetailModel?.creatDate.toString())
        findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_money2).setText(_WalletDetailModel?.money.toString())
        findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_cont).setText(_WalletDetailModel?.dealExplain.toString())
        findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_type).setText(_WalletDetailModel?.status.toString())
        findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_odernum).setText(_WalletDetailModel?.orderNumber.toString())
        findViewById<TextView>(R.id.tm_wallet_putin_detail_layout_title_shouxu).setText(_WalletDetailModel?.feeMoney.toString())
    }

    override fun onClick(v: View?) {
        // Each branch matches the clicked view against the views looked up by id; all three
        // buttons were given this activity as listener in initView.
        if (v == findViewById<LinearLayout>(R.id.tm_wallet_putin_detail_layout_button1)) {
            if (CcStringUtil.checkNotEmpty(_WalletDetailModel?.orderNumber) && CcStringUtil.checkNotEmpty(_WalletDetailModel?.titleType)) {
                // Passes the order number and title type as string extras, e.g. orderNumber "A1"
                // and titleType "2" give _orderNumber="A1" and _type="2".
                startActivity<WalletGotoHistoryActivity>("_orderNumber" to _WalletDetailModel?.orderNumber!!,
                "_type" to _WalletDetailModel?.titleType!!)
            }else{
                showToast("无订单号")
            }
        }else if (v == findViewById<LinearLayout>(R.id.tm_wallet_putin_detail_layout_button2)) {
            if (CcStringUtil.checkNotEmpty(_WalletDetailModel?.storePhone)) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so the user still confirms the call.
                val intent = Intent(Intent.ACTION_DIAL)
                // The store phone is appended to the tel: scheme as is, e.g. "12345" becomes
                // tel:12345.
                val data = Uri.parse("tel:" + _WalletDetailModel?.storePhone)
                intent.data = data
                startActivity(intent)
            }else{
                showToast("暂无商家联系方式")
            }

        }else if (v == findViewById<LinearLayout>(R.id.tm_wallet_putin_detail_layout_button3)) {

        }
    }
}
