/*
 * Payment screen for a store order: it shows the price and store name passed in by the launching
 * Intent and lets the user pick WeChat, Alipay or cash. On confirmation it hands off to the chosen
 * app, or ends the screen for cash. The payType field carries the choice from onClick to
 * setDialog, and RepayDialog calls back through iStillWannaPay to repeat that step. Payment
 * outcomes arrive two ways: a "wxPayResult" broadcast for WeChat, and mHandler messages posted
 * from the Alipay worker thread. Both success paths end in getHttpPayData, which asks the server
 * to verify _orderNumber before showing the success dialog.
 */
package com.pelnemex.manage.org.shopstore

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.commom.getHttpPermissionData
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.service.dialog.RepayDialog
import com.pelnemex.manage.org.service.util.OrderModel
import com.pelnemex.manage.org.service.util.PayResult
import com.pelnemex.manage.org.wxapi.wxPayModel

//支付页面
class ShopStoreUserPayActivity : BaseActivity(), View.OnClickListener, RepayDialog.StillPay {

    override fun setRootView() {
        setContentView(R.layout.tm_shop_store_get_money)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("支付")

        // All four clickable views share this activity as their listener; onClick tells them apart
        // by comparing the clicked view with fresh findViewById lookups.
        findViewById<LinearLayout>(R.id.tm_wechat_pay_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_ali_pay_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_xianjin_pay_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_shop_store_finish).setOnClickListener(this)
        // The price string is shown exactly as the caller sent it, with no formatting.
        findViewById<TextView>(R.id.tm_total_price).setText(price)
        // storeInfoModel is dereferenced with !!, so initDefaultData must have run before this or
        // it throws.
        findViewById<TextView>(R.id.tm_shop_name).setText(storeInfoModel!!.storeName.toString() + "商品订单")
    }


    /**
     * This screen loads no remote data up front; all of its starting input comes from the Intent.
     */
    override fun getData() {
    }


    /**
     * Price text from the Intent extra "price".
     */
    var price: String = ""

    /**
     * Store details from the "storeInfoModel" Serializable extra; only storeName is read in this
     * class.
     */
    internal var storeInfoModel: ShopStoreModel.StoreInfoModel? = null


    override fun initDefaultData(intent: Intent) {
        price = intent.getStringExtra("price")
        // The `as` cast targets a non-null type, so a missing or wrong extra throws here instead
        // of leaving the field null.
        storeInfoModel = intent.getSerializableExtra("storeInfoModel") as ShopStoreModel.StoreInfoModel
    }

    /**
     * 支付方式
     * 1微信 0 支付宝   2现金   3未选择
     */
    var payType = 3

    /**
     * 订单号
     */
    var _orderNumber: String? = null

    override fun registerReceivers() {
        super.registerReceivers()
        addReceivers("wxPayResult", object : CcBroadcastReceiver() {
            override fun onReceived(context: Context, intent: Intent, msg: Message) {
                // A broadcast without errCode defaults to 0 and is therefore treated as a
                // successful payment.
                var errCode = intent.getIntExtra("errCode", 0)
                if (errCode == 0) {//支付成功
                    getHttpPayData()
                } else {
                    // Any nonzero code offers a retry; the dialog is built with type 1, the same
                    // value payType uses for WeChat, and reports back through iStillWannaPay.
                    RepayDialog(context, 1).apply { setStillpay(this@ShopStoreUserPayActivity) }.show()
                }
            }
        })
    }

    /**
     * 获取微信支付参数并调起微信支付
     */
    private fun wxPay() {
        var httpUtils: HttpUtils = HttpUtils()
        // Asks the 8050 service for WeChat pay parameters for the current order; _orderNumber must
        // already be set or the !! throws.
        httpUtils.setUrl(URLUtil.getBaseUrl(8050) + "goods/wxofflinepay").setParams("userId", userId, "orderNumber", _orderNumber!!)
                .setMode(HttpUtils.Mode.Object).setClass(wxPayModel::class.java).post(object : HttpHandler() {
                    // The empty and error callbacks do nothing, so only a parsed wxPayModel moves
                    // the flow forward.
                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }

                    override fun dealMessage(msg: Message) {
                        val data = msg.obj as wxPayModel
                        _orderNumber = ""
                        // The tradeNo returned by the server becomes the order number that
                        // getHttpPayData later verifies.
                        _orderNumber = data.tradeNo
                        xwpay(data)
                    }
                })
    }


    override fun onClick(v: View) {
        // Each option sets payType and swaps the three indicator icons: the chosen one gets
        // tm_service_disable and the other two get tm_service_enable. For example, tapping cash
        // gives payType 2.
        if (v == findViewById<LinearLayout>(R.id.tm_wechat_pay_layout)) {//微信支付
            payType = 1
            findViewById<ImageView>(R.id.tm_choose_ali_pay).setImageResource(R.mipmap.tm_service_enable)
            findViewById<ImageView>(R.id.tm_choose_we_chat_pay).setImageResource(R.mipmap.tm_service_disable)
            findViewById<ImageView>(R.id.tm_choose_xianjin_pay).setImageResource(R.mipmap.tm_service_enable)
        } else if (v == findViewById<LinearLayout>(R.id.tm_ali_pay_layout)) {//支付宝支付
            payType = 0
            findViewById<ImageView>(R.id.tm_choose_ali_pay).setImageResource(R.mipmap.tm_service_disable)
            findViewById<ImageView>(R.id.tm_choose_we_chat_pay).setImageResource(R.mipmap.tm_service_enable)
            findViewById<ImageView>(R.id.tm_choose_xianjin_pay).setImageResource(R.mipmap.tm_service_enable)
        } else if (v == findViewById<LinearLayout>(R.id.tm_xianjin_pay_layout)) {//现金支付
            payType = 2
            findViewById<ImageView>(R.id.tm_choose_ali_pay).setImageResource(R.mipmap.tm_service_enable)
            findViewById<ImageView>(R.id.tm_choose_we_chat_pay).setImageResource(R.mipmap.tm_service_enable)
            findViewById<ImageView>(R.id.tm_choose_xianjin_pay).setImageResource(R.mipmap.tm_service_disable)
        } else if (v == findViewById<TextView>(R.id.tm_shop_store_finish)) {
            // 3 is the initial "nothing chosen" value, so the confirm button only shows a toast
            // until an option has been tapped.
            if (payType == 3) {
                showToast("请选择支付方式")
            } else {

                setDialog(payType)
            }
        }

    }

    /**
     *  获取支付宝订单信息并发起支付
     */
        private fun aliPay() {
        var httpUtils = HttpUtils()
        httpUtils.setUrl(URLUtil.getBaseUrl(8050) + "goods/aliofflinepay").
                setParams("userId", userId, "orderNumber", _orderNumber!!)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }

                    override fun dealMessage(msg: Message) {

                        var order = msg.obj.toString()
                        payV2(order)
                    }
                }
                )


    }

    /**
     * 支付宝支付结果消息标识
     */
    private val SDK_PAY_FLAG = 1
    /**
     * The Handler is created on the activity's thread during construction, so results posted from
     * payV2's worker thread are handled back on that thread, where dialogs can be shown.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {

                @Suppress("UNCHECKED_CAST")
                val payResult = PayResult(msg.obj as Map<String, String>)
                val result = payResult.getResult()
                // Only status "9000" takes the success branch.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    var order = Gson().fromJson(result.toString(), OrderModel::class.java)//解析新的订单号
                    _orderNumber = ""
                    // The result text is parsed as OrderModel JSON, and its out_trade_no replaces
                    // _orderNumber; the number becomes null when alipay_trade_app_pay_response is
                    // missing.
                    _orderNumber = order.alipay_trade_app_pay_response?.out_trade_no
                    getHttpPayData()
                } else {
                    // Any other status offers a retry with type 0, the value payType uses for
                    // Alipay.
                    val repayDialog = RepayDialog(this@ShopStoreUserPayActivity, 0)
                    repayDialog.setStillpay(this@ShopStoreUserPayActivity)
                    repayDialog.show()
                }
            }
        }
    }

    /**
     * 调起支付宝支付
     */

    fun payV2(orderInfo: String) {
        // PayTask.payV2 is a blocking call, so it runs on a new thread, and its result travels
        // back to mHandler as an SDK_PAY_FLAG message.
        val payRunnable =
            Runnable {
                val alipay = PayTask(this@ShopStoreUserPayActivity)
                val result = alipay.payV2(orderInfo, true)
                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
        val payThread = Thread(payRunnable!!)
        payThread.start()
    }

    /**
     * 调起微信支付
     */
    fun xwpay(_wxPayModel: wxPayModel) {
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        // The app is registered under the same id passed to createWXAPI before any request is
        // sent.
        api.registerApp("YOUR_WX_APP_ID")
        var req = PayReq()
        req.appId = _wxPayModel.appid
        req.partnerId = _wxPayModel.partnerid
        req.prepayId = _wxPayModel.prepayid
        req.nonceStr = _wxPayModel.noncestr
        req.timeStamp = _wxPayModel.timestamp
        // Every PayReq field is copied from the server's wxPayModel except packageValue, which is
        // a fixed string.
        req.packageValue = "Sign=WXPay"
        req.sign = _wxPayModel.sign
        api.sendReq(req)
    }

    /**
     *  校验支付结果
     */
    fun getHttpPayData() {
        // When no order number is known, no request is made and the user only gets a toast.
        if (CcStringUtil.checkNotEmpty(_orderNumber)) {
            var data = HttpUtils()
            // Verification goes to the 8010 service, sending the stored order number as "id".
            data.setUrl(URLUtil.getBaseUrl(8010) + "pay/payinfoverify").setParams("userId", userId, "id", _orderNumber!!)
                    .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                        override fun hasError() {
                        }

                        override fun hasNoData() {
                        }

                        override fun dealMessage(msg: Message) {
                            // On success, permission data is refreshed and NewMineFragmentChanged
                            // is broadcast so listeners can update. A single-button dialog is then
                            // shown, and its button closes this screen.
                            getHttpPermissionData()
                            sendBroadcast(Intent("NewMineFragmentChanged"))
                            messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("支付成功！").setDialogMsg("您已成功购买此服务")
                                    .setSingleBtn("确定", null, object : MessageDialog.OnSingleBtnClick {
                                        override fun onClick(view: View?) {
                                            finish()
                                        }
                                    })
                        }
                    })
        } else {
            showToast("订单号为空！")
        }
    }

    /**
     * Maps payType to an action. 1 launches WeChat's LauncherUI in a new task, 0 opens the
     * alipayqr URI, and 2 asks the user to pay the merchant in cash and closes the screen. Any
     * other value, such as 3, does nothing.
     */
    private fun setDialog(num: Int) {
        if (num == 1) {
            val intent = Intent()
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.setComponent(cmp)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setAction(Intent.ACTION_VIEW)
            startActivity(intent)
        } else if (num == 0) {
            val uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else if (num == 2) {
            showToast("请和商家说明使用现金进行支付")
            finish()
        }
    }

    override fun iStillWannaPay(type: Int) {
        // The type RepayDialog passes goes straight to setDialog, so 1 reopens WeChat and 0
        // reopens Alipay.
        setDialog(type)
    }

    /**
     * Kept so that MessageDialog.getIns receives the previous instance the next time a success
     * dialog is built.
     */
    internal var messageDialog: MessageDialog? = null
}
