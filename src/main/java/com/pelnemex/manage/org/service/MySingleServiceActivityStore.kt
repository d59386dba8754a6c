/*
 * Lets a user buy the store service: pick a plan card (free trial, month, quarter or year), choose
 * WeChat or Alipay, optionally apply a coupon, then pay and have the order verified by the server.
 * getData starts three independent requests for the coupon count, trial eligibility and service
 * info, and each fills in its own views when it returns. Clicks write the shared fields
 * _serviceType, _payAmount, _payNum, _payType and _couponId, which wxPay and aliPay read to create
 * a server order. Both payment paths end by storing _orderNumber and calling getHttpPayData; a
 * failed payment opens RepayDialog, whose callback re-enters setDialog.
 */
package com.pelnemex.manage.org.service

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.commom.getHttpPermissionData
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.coupon.CouponPayDialog
import com.pelnemex.manage.org.main.model.PermissionStringModel
import com.pelnemex.manage.org.service.adapter.MyServiceRightAdapter
import com.pelnemex.manage.org.service.dialog.RepayDialog
import com.pelnemex.manage.org.service.util.OrderModel
import com.pelnemex.manage.org.service.util.PayResult
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationActivity
import com.pelnemex.manage.org.wxapi.wxPayModel

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_service_view_pay_store.*

import org.jetbrains.anko.startActivity

/**
 * 商铺服务
 */
class MySingleServiceActivityStore : BaseActivity(), View.OnClickListener, RepayDialog.StillPay, CouponPayDialog.OnCouponPayListener {

    /**
     * what value that tags the Alipay result posted from the worker thread in payV2; mHandler
     * ignores messages carrying any other value.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * RepayDialog callback; type goes straight to setDialog, so 1 retries WeChat and any other
     * value retries Alipay.
     */
    override fun iStillWannaPay(type: Int) {
        setDialog(type)
    }

    override fun setRootView() {
        setContentView(R.layout.tm_service_view_pay_store)
    }

    /**
     * The avatar is loaded only when the URL is non-empty, so otherwise the layout's default image
     * stays; the coupon dialog is built with getServiceId(2), which is 5, the same service id sent
     * with both payment requests.
     */
    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("商铺服务")

        titleLayout.initRightButton1("记录", 0, View.OnClickListener {
            startActivity(Intent(this, MyServiceHistory::class.java))
        })
        if (CcStringUtil.checkNotEmpty(userInfo?.headImgUrl)) {
            commomUtil.imageLoaderUtil.display(userInfo?.headImgUrl, service_user_avatar, R.mipmap.default_head)
        }
        service_user_nickname.text = userInfo?.userName
        rightAdapter = MyServiceRightAdapter(rightNameList4, rightImgList4, this)
        tm_service_pay_linearLayout_0.setOnClickListener(this)
        tm_service_pay_linearLayout_1.setOnClickListener(this)
        tm_service_pay_linearLayout_2.setOnClickListener(this)
        tm_service_pay_linearLayout_3.setOnClickListener(this)
        tm_service_pay_wechat.setOnClickListener(this)
        tm_service_pay_ali.setOnClickListener(this)
        tm_service_topay.setOnClickListener(this)
        tm_service_user_agreement.setOnClickListener(this)
        tm_service_private.setOnClickListener(this)
        tm_service_shuoming.setOnClickListener(this)
        tm_service_coupon_layout.setOnClickListener(this);
        _dialog = CouponPayDialog(this, getServiceId(2))
        _dialog?.setCouponPayListener(this)
    }

    /**
     * The city comes from the Paper key "inmycitys" and falls back to "暂无"; it must be set before
     * setInformation's response arrives, because that response is the only place _city is shown.
     */
    override fun getData() {
        if (Paper.book().exist("inmycitys")) {
            _city = Paper.book().read("inmycitys")
        } else {
            _city = "暂无"
        }
        // These three requests run without any ordering between them, so any of them may finish
        // first.
        getCouponNum()
        getCardData()
        setInformation()
    }

    /**
     * Posts userId, parses a PermissionStringModel and shows "city | storeService"; errors and
     * empty replies are ignored, which leaves the label unchanged.
     */
    private fun setInformation() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/alluserservice")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(PermissionStringModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        val model = msg.obj as PermissionStringModel
                        tm_service_losttime.text = "$_city | ${model.storeService}"
                    }

                    override fun hasError() {}

                    override fun hasNoData() {}
                })
    }

    override fun initDefaultData(intent: Intent) {
        // userInfo is read later by initView for the avatar and nickname.
        userInfo = commomUtil.getUserInfoForPaper()
    }

    /**
     * Dispatches on the identity of the tapped view. Each plan card sets the three card images so
     * that only the chosen one is on, then sets the amount, resets _payNum to 1 and relabels the
     * pay button.
     */
    override fun onClick(v: View) {
        if (v == tm_service_user_agreement) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("type", 2)
            startActivity(intent)
        } else if (v == tm_service_private) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("type", 3)
            startActivity(intent)
        } else if (v == tm_service_pay_linearLayout_0) {
            // The trial card turns all three images off and sets the amount to 0, but it leaves
            // _serviceType as it was from the last choice.
            tm_service_pay_image1.setImageResource(R.mipmap.tm_service_view_pay_card_select_1_off)
            tm_service_pay_image2.setImageResource(R.mipmap.tm_service_view_pay_card_select_2_off)
            tm_service_pay_image3.setImageResource(R.mipmap.tm_service_view_pay_card_select_3_off)
            _payAmount = _pay_store0
            setPayNum(_payAmount.toString())
            _payNum = 1
            tm_service_topay.text = "免费试用"
        } else if (v == tm_service_pay_linearLayout_1) {
            tm_service_pay_image1.setImageResource(R.mipmap.tm_service_view_pay_card_select_1_on)
            tm_service_pay_image2.setImageResource(R.mipmap.tm_service_view_pay_card_select_2_off)
            tm_service_pay_image3.setImageResource(R.mipmap.tm_service_view_pay_card_select_3_off)
            _serviceType = "month"
            _payAmount = _pay_store1
            setPayNum(_payAmount.toString())
            _payNum = 1
            tm_service_topay.text = "确认支付"
        } else if (v == tm_service_pay_linearLayout_2) {
            tm_service_pay_image1.setImageResource(R.mipmap.tm_service_view_pay_card_select_1_off)
            tm_service_pay_image2.setImageResource(R.mipmap.tm_service_view_pay_card_select_2_on)
            tm_service_pay_image3.setImageResource(R.mipmap.tm_service_view_pay_card_select_3_off)
            _serviceType = "quarter"
            _payAmount = _pay_store2
            setPayNum(_payAmount.toString())
            _payNum = 1
            tm_service_topay.text = "确认支付"
        } else if (v == tm_service_pay_linearLayout_3) {
            tm_service_pay_image1.setImageResource(R.mipmap.tm_service_view_pay_card_select_1_off)
            tm_service_pay_image2.setImageResource(R.mipmap.tm_service_view_pay_card_select_2_off)
            tm_service_pay_image3.setImageResource(R.mipmap.tm_service_view_pay_card_select_3_on)
            _serviceType = "year"
            _payAmount = _pay_store3
            setPayNum(_payAmount.toString())
            _payNum = 1
            tm_service_topay.text = "确认支付"
        } else if (v == tm_service_pay_wechat) {
            // Channel codes are 1 for WeChat and 2 for Alipay; each tap swaps the two channel
            // icons.
            tm_wechat.setImageResource(R.mipmap.tm_service_disable)
            tm_ali.setImageResource(R.mipmap.tm_service_enable)
            _payType = 1
        } else if (v == tm_service_pay_ali) {
            tm_ali.setImageResource(R.mipmap.tm_service_disable)
            tm_wechat.setImageResource(R.mipmap.tm_service_enable)
            _payType = 2
        } else if (v == tm_service_topay) {
            // When the server reported trial eligibility ("1"), the pay button always asks about
            // the free trial, whatever card or channel is selected; only the right button goes on
            // to Free.
            if ("1" == _isTrial) {
                messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                        .setDialogTitle("是否开通免费试用？")
                        .setDoubleBtn(arrayOf("取消", "确定")
                                , null
                                , object : MessageDialog.OnDoubleBtnClick {
                            override fun onClickRight(v: View?) {
                                Free()
                            }

                            override fun onClickLeft(v: View?) {}
                        })
            } else {
                // _payType still has its initial 3 when no channel has been tapped, which leads to
                // the toast.
                if (_payType == 1) {
                    setDialog(1)
                } else if (_payType == 2) {
                    setDialog(2)
                } else {
                    showToast("请选择支付方式！")
                }
            }
        } else if (v == tm_service_shuoming) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("type", 13)
            startActivity(intent)
        } else if (v == tm_service_coupon_layout) {
            // _coupon_num stays null until getCouponNum returns, hence the loading toast; a count
            // of "0" shows the no-coupon toast instead of the dialog.
            if (CcStringUtil.checkNotEmpty(_coupon_num)) {
                if (_coupon_num!!.toInt() > 0) {
                    _dialog?.show()
                } else {
                    showToast("暂无优惠券可用")
                }
            } else {
                showToast("数据正在加载，请稍后...")
            }
        }
    }

    /**
     * 1 goes to WeChat; every other value, including 2 and 0, goes to Alipay.
     */
    private fun setDialog(num: Int) {
        if (num == 1) {
            wxPay()
        } else {
            aliPay()
        }
    }

    /**
     * Raw flag string from getuserstoreep; it stays null until that response arrives, and in that
     * case the pay button takes the paid path.
     */
    var _isTrial: String? = null
    /**
     * With "1" the trial is preselected at amount 0. Any other value hides the trial card, shows
     * the year card, and preselects the month plan at 699 with the first image on.
     */
    fun getCardData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/getuserstoreep")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _isTrial = msg.obj as String
                        if ("1" == _isTrial) {
                            _payAmount = _pay_store0
                            setPayNum(_payAmount.toString())
                            tm_service_topay.text = "免费试用"
                        } else {
                            tm_service_pay_linearLayout_0.visibility = View.GONE
                            tm_service_pay_linearLayout_3.visibility = View.VISIBLE
                            _serviceType = "month"
                            _payAmount = _pay_store1
                            tm_service_pay_image1.setImageResource(R.mipmap.tm_service_view_pay_card_select_1_on)
                            setPayNum(_payAmount.toString())
                        }

                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {
                    }
                })
    }

    /**
     * Coupon count as returned, kept as a string; onClick converts it to an int before opening the
     * coupon dialog.
     */
    var _coupon_num: String? = null
    fun getCouponNum() {
        // Asks for couponType 5; the count is turned into an int, so a non-numeric reply throws in
        // dealMessage.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "app/getuserdiscountcount")
                .setParams("userId", userId, "couponType", 5)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _coupon_num = "${msg.obj}"
                        if (_coupon_num!!.toInt() == 0) {
                            tm_service_coupon_num.text = "无可用优惠券抵扣"
                        } else {
                            tm_service_coupon_num.text = "您有${msg.obj}张优惠券可使用"
                        }
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {
                    }
                })
    }

    /**
     * Activates the trial; on success it opens NewShopCertificationActivity and finishes this
     * screen, so Back does not return here.
     */
    fun Free() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/storeep")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("您已开通试用...")
                        startActivity<NewShopCertificationActivity>()
                        finish()
                    }

                    override fun hasError() {}

                    override fun hasNoData() {}
                })
    }

    /**
     * Set from the WeChat order's tradeNo before WeChat is launched, or from the Alipay sync
     * result; getHttpPayData refuses to verify while it is null or empty.
     */
    var _orderNumber: String? = null
    /**
     * paymentAmount is _payNum × _payAmount, e.g. 1 × 1499 = "1499" for the quarter plan; the
     * coupon goes only as discountUserId, which is "0" when none was picked.
     */
    private fun aliPay() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/appalipay")
                .setParams("userId", userId, "serviceId", 5, "orderTitle", "开通商铺服务",
                        "serviceType", _serviceType, "paymentAmount", (_payNum * _payAmount).toString(), "number"
                        , _payNum, "discountUserId", _couponId
                )
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The server's reply string is handed unchanged to the Alipay SDK as the
                        // order info.
                        payV2(msg.obj.toString())
                    }

                    override fun hasError() {}

                    override fun hasNoData() {}
                })
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map
     * is posted to mHandler, which delivers it on the thread the activity was created on.
     */
    fun payV2(orderInfo: String) {
        val runnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * Same parameters as aliPay, but the reply is parsed as a wxPayModel carrying the fields
     * needed to launch WeChat.
     */
    private fun wxPay() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/appwxpay")
                .setParams("userId", userId, "serviceId", 5, "orderTitle", "开通商铺服务",
                        "serviceType", _serviceType, "paymentAmount", (_payNum * _payAmount).toString(), "number"
                        , _payNum, "discountUserId", _couponId
                )
                .setMode(HttpUtils.Mode.Object)
                .setClass(wxPayModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        val model = msg.obj as wxPayModel
                        _orderNumber = ""
                        _orderNumber = model.tradeNo
                        xwpay(model)
                    }

                    override fun hasError() {}
                    override fun hasNoData() {}
                })
    }

    /**
     * Copies the server-signed fields into a PayReq; the outcome comes back later through the
     * "wxPayResult" broadcast handled in registerReceivers, not from this call.
     */
    fun xwpay(_wxPayModel: wxPayModel) {
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq()
        request.appId = _wxPayModel.appid //微信开放平台审核通过的应用APPID
        request.partnerId = _wxPayModel.partnerid //微信支付分配的商户号
        request.prepayId = _wxPayModel.prepayid //预支付订单号，app服务器调用“统一下单”接口获取
        request.packageValue = "Sign=WXPay"  //根据财付通文档填写的数据和签名
        request.nonceStr = _wxPayModel.noncestr //随机串，防重发
        request.timeStamp = _wxPayModel.timestamp //时间戳，防重发
        request.sign = _wxPayModel.sign //商户根据财付通文档填写的数据和签名
        api.sendReq(request)
    }

    /**
     * Verifies the stored order with the server. On success it refreshes permissions, broadcasts
     * NewMineFragmentChanged and shows a dialog whose button finishes the screen; without an order
     * number nothing is sent.
     */
    fun getHttpPayData() {
        if (CcStringUtil.checkNotEmpty(_orderNumber)) {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/payinfoverify")
                    .setParams("userId", userId, "id", _orderNumber!!)
                    .setMode(HttpUtils.Mode.Flag)
                    .post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            getHttpPermissionData()//刷新权限信息
                            sendBroadcast(Intent("NewMineFragmentChanged"))
                            messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("支付成功！")
                                    .setDialogMsg("您已成功购买此服务")
                                    .setSingleBtn("确定",
                                            null,
                                            object : MessageDialog.OnSingleBtnClick {
                                                override fun onClick(v: View?) {
                                                    finish()
                                                }
                                            })
                        }

                        override fun hasError() {}
                        override fun hasNoData() {}
                    })
        } else {
            showToast("订单号为空！")
        }
    }

    override fun registerReceivers() {
        super.registerReceivers()
        // errCode 0 counts as success and is also the default when the extra is missing; any other
        // code opens RepayDialog with type 1.
        addReceivers("wxPayResult", object : CcBroadcastReceiver() {
            override fun onReceived(context: Context, intent: Intent, msg: Message) {
                if (intent.getIntExtra("errCode", 0) == 0) {
                    getHttpPayData()
                } else {
                    RepayDialog(context, 1).apply {
                        setStillpay(this@MySingleServiceActivityStore)
                        show()
                    }
                }
            }
        })
    }

    // 支付宝
    private val mHandler: Handler = object : Handler() {
        // Status "9000" means success: the sync result is parsed as OrderModel and its
        // out_trade_no becomes the order number. If that field is absent it is null, and
        // getHttpPayData only shows its empty-order toast.
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                val payResult = PayResult(msg.obj as Map<String, String>)
                val resultInfo = payResult.result // 同步返回需要验证的信息
                val resultStatus = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    val orderEntity = Gson().fromJson<OrderModel>("$resultInfo", OrderModel::class.java)
                    _orderNumber = ""
                    _orderNumber =
                            orderEntity.alipay_trade_app_pay_response?.out_trade_no
                    getHttpPayData()
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    RepayDialog(this@MySingleServiceActivityStore, 0).apply {
                        setStillpay(this@MySingleServiceActivityStore)
                        show()
                    }
                }
            }
        }
    }

    /**
     * Shows the price and a struck-through original price: 0 → ¥0, 699 → ¥1000, 1499 → ¥2000, and
     * any other value, e.g. 3000, → ¥6000.
     */
    private fun setPayNum(num: String) {
        tm_service_total_price.text = "$num"
        if ("0" == num) {
            tm_service_discount.text = "¥0"
        } else if ("699" == num) {
            tm_service_discount.text = "¥1000"
        } else if ("1499" == num) {
            tm_service_discount.text = "¥2000"
        } else {
            tm_service_discount.text = "¥6000"
        }
        // 原价加删除线
        tm_service_discount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * The shown total becomes _payAmount − num, e.g. 699 − 50 = 649; num must parse as an int.
     * _payAmount itself is not changed, so the payment requests still send the undiscounted
     * product and identify the coupon by _couponId.
     */
    override fun CouponPayListener(num: String, couponId: String) {
        _dialog?.dismiss()
        _couponId = couponId
        tm_service_coupon_num.setTextColor(resources.getColor(R.color.text_default44))
        tm_service_coupon_num.text = "-$num" + "元"
        tm_service_total_price.text = (_payAmount - num.toInt()).toString()
        XLogUtil.E("com.pelnemex", "${num}优惠券使用！！")
    }


    /**
     * Holds 1 until getCardData's reply or a card tap replaces it with a plan price.
     */
    var _payAmount = 1
    /**
     * Empty until the month, quarter or year card, or getCardData's non-trial branch, sets it.
     */
    var _serviceType = ""
    /**
     * Plan prices for trial, month, quarter and year, in the order of the four cards.
     */
    var _pay_store0 = 0  //支付金额
    var _pay_store1 = 699  //支付金额
    var _pay_store2 = 1499  //支付金额
    var _pay_store3 = 3000  //支付金额
    /**
     * Never set to anything but 1 here; every card tap resets it.
     */
    var _payNum = 1  //支付数量
    lateinit var rightAdapter: MyServiceRightAdapter
    internal var messageDialog: MessageDialog? = null
    var userInfo: UserInfo? = null
    /**
     * 3 means no channel chosen yet; 1 is WeChat and 2 is Alipay.
     */
    var _payType: Int = 3
    var _city: String? = "暂无"
    var _dialog: CouponPayDialog? = null
    /**
     * Stays "0" unless a coupon is picked in CouponPayDialog.
     */
    var _couponId = "0"//优惠券id

    /**
     * Paired by index with rightImgList4; both have twelve entries and are given to
     * MyServiceRightAdapter.
     */
    var rightNameList4 = arrayListOf<String>(
            "精密分析", "掌控商道",
            "价格精管", "便捷收银", "快捷通知"
            , "降低风险", "单位转换", "方便出货"
            , "保护财富", "稳健收益", "高效付款", "轻松提货")

    var rightImgList4 = arrayListOf<Int>(
            R.mipmap.tm_service_right_store_1, R.mipmap.tm_service_right_store_2, R.mipmap.tm_service_right_store_3
            , R.mipmap.tm_service_right_store_4, R.mipmap.tm_service_right_store_5, R.mipmap.tm_service_right_store_6
            , R.mipmap.tm_service_right_store_7, R.mipmap.tm_service_right_store_8, R.mipmap.tm_service_right_store_9
            , R.mipmap.tm_service_right_store_10, R.mipmap.tm_service_right_store_11, R.mipmap.tm_service_right_store_12
    )

    /**
     * 类型与服务id的对应关系
     */
    fun getServiceId(type:Int):Int{
        // Only type 2 is used here, giving 5, the same value these payment requests send as
        // serviceId.
        return when(type){
            1->1
            2->5
            3->2
            4->4
            else->999//默认为999,表示错误
        }
    }

}
