/*
 * Runs a membership purchase screen with two tabs: a basic plan page and a commerce plan page.
 * Each page is a fragment that receives card and price data fetched from the server. The tab
 * buttons and the pager both go through setBackGround, which records the tab in _SelectType,
 * restyles the buttons and shows the first price. Tapping pay reads the chosen plan and payment
 * type from the active fragment, locks the button, asks the server for an order, then hands it to
 * the Alipay or WeChat SDK. Results return through mHandler for Alipay or a "wxPayResult"
 * broadcast for WeChat, and a success triggers a delayed order check that ends in a result dialog.
 */
package com.pelnemex.manage.org.servicenew

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.commom.getHttpPermissionData
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.service.dialog.RepayDialog
import com.pelnemex.manage.org.service.util.OrderModel
import com.pelnemex.manage.org.service.util.PayResult
import com.pelnemex.manage.org.servicenew.adapter.CardAdapter
import com.pelnemex.manage.org.servicenew.dialog.UseVipDialog
import com.pelnemex.manage.org.servicenew.fragment.NewServiceFragmentCommerce
import com.pelnemex.manage.org.servicenew.fragment.NewServiceFragmentCommon
import com.pelnemex.manage.org.servicenew.model.CardModel
import com.pelnemex.manage.org.servicenew.model.ShopStoreCardModel
import com.pelnemex.manage.org.wxapi.wxPayModel

import kotlinx.android.synthetic.main.tm_new_service_main_layout.*

class NewServiceMainActivity : BaseActivity(),
    View.OnClickListener,
    CardAdapter.CardAdapterListener, RepayDialog.StillPay, UseVipDialog.UseVipDialogListener {

    // Read in initDefaultData and used by getData to fill the head image, name and login code.
    private var _userInfo: UserInfo? = null
    private var _fragment1: NewServiceFragmentCommon? = null
    private var _fragment2: NewServiceFragmentCommerce? = null
    // Current tab: 0 means the basic plan and any other value the commerce plan. It decides which
    // fragment PayData, CardAdapterCallBack and onResume use, and starts at 0 to match the pager's
    // first page.
    private var _SelectType: Int? = 0
    private var mFragments = ArrayList<Fragment>()
    var _CardModel: CardModel? = null
    private var _ShopStoreCardModel: ShopStoreCardModel? = null
    // The what code payV2's worker thread puts on its message; mHandler acts only on this value,
    // so the two must match.
    private val SDK_PAY_FLAG = 1
    // Set from the WeChat trade response or the Alipay result. getHttpPayData refuses to check the
    // order while it is empty, and CheckOrderRunnable reads it through get_orderNumber.
    private var _orderNumber: String? = null
    var _orderTitle: String? = null
    // Copied from the active fragment in PayData, together with _paymentAmount, then sent as
    // request params by wxPay and aliPay, which force-unwrap both.
    var _serviceType: String? = ""
    var _paymentAmount: String? = ""
    var _serviceId: String? = null
    // Compared with "0" by CheckOrderHandler: "0" shows the VIP dialog, and any other value, null
    // included, shows the success dialog.
    var _status: String? = null
    // Created once in initView with this activity as its listener; its callback finishes the
    // activity.
    var _dialog: UseVipDialog? = null
    // Passed back into MessageDialog.getIns each time a result dialog is built, then replaced with
    // what getIns returns.
    internal var messageDialog: MessageDialog? = null
    override fun setRootView() {
        setContentView(R.layout.tm_new_service_main_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _userInfo = commomUtil.userInfoForPaper
    }

    override fun initView() {
        initTitleView()
        titleLayout?.setDefault("服务中心")
        // The order of mFragments fixes the page indices: page 0 is the basic plan and page 1 the
        // commerce plan, matching the 0/1 values used by setBackGround and _SelectType.
        _fragment1 = NewServiceFragmentCommon()
        _fragment2 = NewServiceFragmentCommerce()
        mFragments.add(_fragment1!!)
        mFragments.add(_fragment2!!)
        // With only two pages, a limit of 2 keeps both fragments retained while the other tab is
        // showing.
        tm_new_service_main_layout_viewpage?.offscreenPageLimit = 2
        tm_new_service_main_layout_viewpage?.adapter = MyPagerAdapter(supportFragmentManager)
        tm_new_service_main_layout_viewpage?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A swipe runs the same styling and price update as tapping a tab button, so
            // _SelectType follows the visible page.
            override fun onPageSelected(position: Int) {
                setBackGround(position)
            }
        })
        tm_new_service_main_layout_button1?.setOnClickListener(this)
        tm_new_service_main_layout_button2?.setOnClickListener(this)
        tm_new_service_main_layout_money_allright?.setOnClickListener(this)
        _dialog = UseVipDialog(this)
        _dialog?.setUseVipDialogListener(this)


    }

    // Requests both plans at once; the replies may arrive in either order, and each one goes only
    // to its own fragment.
    override fun getData() {
        getHttpData_NewServiceFragmentCommon()
        getHttpData_NewServiceFragmentCommerce()
        if (CcStringUtil.checkNotEmpty(_userInfo?.headImgUrl)) {
            commomUtil.imageLoaderUtil.display(
                _userInfo?.headImgUrl,
                tm_new_service_main_layout_head_image
            )
        }
        tm_new_service_main_layout_name?.text = _userInfo?.userName
        // Wraps the login code with a login label, e.g. code "abc" shows as "(abc 登录)".
        tm_new_service_main_layout_phone?.text = ("(" + _userInfo?.userCode + " 登录)")
    }

    override fun onClick(v: View?) {
        // Only the basic button also makes the pay layout visible; the commerce button leaves its
        // visibility unchanged.
        if (v == tm_new_service_main_layout_button1) {
            tm_new_service_main_layout_pay_layout?.visibility = View.VISIBLE
            setBackGround(0)
        } else if (v == tm_new_service_main_layout_button2) {
            setBackGround(1)
        } else if (v == tm_new_service_main_layout_money_allright) {
            PayData()
        }
    }

    // Type 0 selects the basic tab and any other value the commerce tab. It swaps the selected and
    // unselected styles of the two buttons, moves the pager without animation, sets the agreement
    // text and records _SelectType. It then shows the first priceList entry of that plan, but only
    // when that price is non-empty, so the amount stays unchanged until the data arrives.
    fun setBackGround(_type: Int) {
        if (_type == 0) {
            tm_new_service_main_layout_button1?.setTextColor(resources.getColor(R.color.text_default114))
            tm_new_service_main_layout_button1?.setBackgroundResource(R.drawable.round_button_service_selectbutton_on)
            tm_new_service_main_layout_button2?.setTextColor(resources.getColor(R.color.text_default50))
            tm_new_service_main_layout_button2?.setBackgroundResource(R.drawable.round_button_service_selectbutton_off)
            tm_new_service_main_layout_viewpage?.setCurrentItem(0, false)
            tm_pay_intro_text.text = "开通会员代表接受《用户协议》"
            tm_new_service_main_layout_money_allright?.setBackgroundResource(R.color.text_default114)
            _SelectType = 0
            if (CcStringUtil.checkNotEmpty(_CardModel?.priceList?.get(0)?.price)) {
                setPayNumData(_CardModel?.priceList?.get(0)?.price!!)
            }
        } else {
            tm_new_service_main_layout_button2?.setTextColor(resources.getColor(R.color.text_default114))
            tm_new_service_main_layout_button2?.setBackgroundResource(R.drawable.round_button_service_selectbutton_on)
            tm_new_service_main_layout_button1?.setTextColor(resources.getColor(R.color.text_default50))
            tm_new_service_main_layout_button1?.setBackgroundResource(R.drawable.round_button_service_selectbutton_off)
            tm_new_service_main_layout_viewpage?.setCurrentItem(1, false)
            tm_pay_intro_text.text = "开通会员代表接受《商户服务协议》"
            _SelectType = 1
            if (CcStringUtil.checkNotEmpty(_ShopStoreCardModel?.priceList?.get(0)?.price)) {
                setPayNumData(_ShopStoreCardModel?.priceList?.get(0)?.price!!)
            }
            // On the commerce tab, the pay button gets the active colour only when the store list
            // is non-empty; otherwise it gets the colour also used while a payment is pending. The
            // click listener stays attached either way, and PayData checks _hasCanPay on its own.
            if (CcStringUtil.checkListNotEmpty(_ShopStoreCardModel?.storeList)) {
                tm_new_service_main_layout_money_allright?.setBackgroundResource(R.color.text_default114)
            } else {
                tm_new_service_main_layout_money_allright?.setBackgroundResource(R.color.text_default124)
            }
        }
    }

    // Serves the fragments in mFragments by position; pages have no titles because getPageTitle
    // returns null.
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // With an empty list the null is force-unwrapped and throws. initView fills the list
            // before it attaches the adapter, so getCount is 2 by then.
            return (if (mFragments.size == 0) null else mFragments[position])!!
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    // Posts userId to the store VIP endpoint and parses the reply as a CardModel. On success it
    // stores the model and passes it to the basic fragment. Errors and empty replies are ignored,
    // which keeps any earlier model.
    fun getHttpData_NewServiceFragmentCommon() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/getstoreVIP")
            .setParams("userId", userId)
            .setMode(HttpUtils.Mode.Object)
            .setClass(CardModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    _CardModel = msg.obj as CardModel
                    _fragment1?.setCardModel(_CardModel!!)
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }

    // Same flow as the basic request, but it parses a ShopStoreCardModel and hands it to the
    // commerce fragment.
    fun getHttpData_NewServiceFragmentCommerce() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/getstorecommerceVIP")
            .setParams("userId", userId)
            .setMode(HttpUtils.Mode.Object)
            .setClass(ShopStoreCardModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    _ShopStoreCardModel = msg.obj as ShopStoreCardModel
                    _fragment2?.setShopStoreCardModel(_ShopStoreCardModel!!)
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })

    }

    // Replaces the commerce model that setBackGround reads for the price and the pay button
    // colour.
    public fun set_ShopStoreCardModel(_model: ShopStoreCardModel?) {
        _ShopStoreCardModel = _model
    }

    public fun get_ShopStoreCardModel(): ShopStoreCardModel? {
        return _ShopStoreCardModel
    }

    // Prefixes the yuan sign, so "99" is shown as "¥99".
    fun setPayNumData(price: String) {
        tm_new_service_main_layout_money?.text = "¥" + price
    }

    // Called by the card adapter when a price entry is picked. It forwards the entry to the
    // current tab's fragment, then shows its price, which must not be null.
    override fun CardAdapterCallBack(item: CardModel.PriceList) {
        if (_SelectType == 0) {
            _fragment1?.setMoneyData(item)
        } else {
            _fragment2?.setMoneyData(item)
        }

        setPayNumData(item.price!!)
    }

    // Reloads only the visible tab's plan data each time the screen resumes, including on return
    // from another screen.
    override fun onResume() {
        super.onResume()
        if (_SelectType == 0) {
            getHttpData_NewServiceFragmentCommon()
        } else {
            getHttpData_NewServiceFragmentCommerce()
        }
    }

    // Builds the order fields from the current tab's fragment and starts payment. _serviceId is
    // "7" for basic and "5" for commerce. The title joins a plan label, the amount and the service
    // type, e.g. amount "99" and type "X" give "基础会员99X".
    fun PayData() {
        if (_SelectType == 0) {
            _serviceId = "7"
            _serviceType = _fragment1?.get_serviceType()
            _paymentAmount = _fragment1?.get_paymentAmount()
            _orderTitle = "基础会员" + _paymentAmount + _serviceType
            val _payType = _fragment1?.get_payType()
            // Pay type 0 selects Alipay and any other non-null value selects WeChat; null asks the
            // user to pick a method first.
            if (_payType != null) {
                // Detaching the listener and greying the button blocks a second order while this
                // request runs; setOnclock restores both once the server replies.
                tm_new_service_main_layout_money_allright?.setOnClickListener(null)
                tm_new_service_main_layout_money_allright?.setBackgroundResource(R.color.text_default124)
                if (_payType == 0) {
                    aliPay()
                } else {
                    wxPay()
                }
            } else {
                showToast("请先选择支付方式")
            }
        } else {
            _serviceId = "5"
            _serviceType = _fragment2?._serviceType
            _paymentAmount = _fragment2?._paymentAmount
            _orderTitle = "商业会员" + _paymentAmount + _serviceType
            // Commerce payment also needs the fragment's _hasCanPay flag; without it the user is
            // asked to verify the shop first.
            if (_fragment2?._hasCanPay!!) {
                val _payType = _fragment2?._payType
                if (_payType != null) {
                    tm_new_service_main_layout_money_allright?.setOnClickListener(null)
                    tm_new_service_main_layout_money_allright?.setBackgroundResource(R.color.text_default124)
                    if(_payType==0){
                        aliPay()
                    }else{
                        wxPay()
                    }
                } else {
                    showToast("请先选择支付方式")
                }
            } else {
               showToast("请先认证商铺")
            }
        }
    }

    // Asks the server to create a WeChat order with the same six parameters aliPay sends, and
    // parses the reply into wxPayModel. The pay button is re-enabled on every outcome. On success
    // the trade number is kept for the later order check and the payment request is sent.
    private fun wxPay() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/appvipwxpay")
            .setParams(
                "userId", userId,
                "orderTitle", _orderTitle!!,
                "serviceType", _serviceType!!,
                "paymentAmount", _paymentAmount!!,
                "number", "1",
                "serviceId", _serviceId!!
            )
            .setMode(HttpUtils.Mode.Object)
            .setClass(wxPayModel::class.java)
            .post(object : HttpHandler() {
                override fun hasError() {
                    setOnclock()
                }

                override fun hasNoData() {
                    setOnclock()
                }

                override fun dealMessage(msg: Message) {
                    setOnclock()
                    var wxPayModel: wxPayModel = msg.obj as wxPayModel
                    _orderNumber = ""
                    _orderNumber = wxPayModel.tradeNo
                    xwpay(wxPayModel)
                }
            })
    }

    // Copies the server-signed fields into a PayReq and sends it through the WeChat API. The
    // outcome is not returned here; this class reacts to it in the "wxPayResult" receiver.
    fun xwpay(_wxPayModel: wxPayModel) {
        var wxapi = WXAPIFactory.createWXAPI(
            this,
            "YOUR_WX_APP_ID",
            false
        )
        wxapi.registerApp("YOUR_WX_APP_ID")
        var req = PayReq()

        req.appId = _wxPayModel.appid
        req.partnerId = _wxPayModel.partnerid           // 商家ID
        req.prepayId = _wxPayModel.prepayid     // 预付款ID
        req.nonceStr = _wxPayModel.noncestr           // 32位内的随机串，防重发
        req.timeStamp = _wxPayModel.timestamp  // 时间戳，防重发
        req.packageValue = "Sign=WXPay"// 商家根据财付通文档填写的数据和签名
        req.sign = _wxPayModel.sign               // 商家根据微信开放平台文档对数据做的签名
        wxapi.sendReq(req)
    }


    // Requests an Alipay order string in Flag mode, so the reply is read as text through
    // msg.obj.toString(), and passes it to payV2. Unlike wxPay, it stores no order number here;
    // that number comes from the Alipay result in mHandler.
    private fun aliPay() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/appvipalipay")
            .setParams(
                "userId", userId,
                "orderTitle", _orderTitle!!,
                "serviceType", _serviceType!!,
                "paymentAmount", _paymentAmount!!,
                "number", "1",
                "serviceId", _serviceId!!
            )
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    setOnclock()
                    val orderInfo = msg.obj.toString()
                    payV2(orderInfo)
                }

                override fun hasNoData() {
                    setOnclock()
                }

                override fun hasError() {
                    setOnclock()
                }


            })
    }

    // Undoes the lock set in PayData: it reattaches this activity as the click listener and
    // restores the active colour.
    fun setOnclock() {
        tm_new_service_main_layout_money_allright?.setOnClickListener(this)
        tm_new_service_main_layout_money_allright?.setBackgroundResource(R.color.text_default114)
    }

    // Bound to the thread that creates the activity. It receives the Alipay result map that
    // payV2's worker thread posts.
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val obj = msg.obj as Map<String, String>
                    val payResult = PayResult(obj)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        val fromJson: OrderModel =
                            Gson().fromJson(resultInfo.toString(), OrderModel::class.java)
                        _orderNumber = ""
                        _orderNumber = fromJson.alipay_trade_app_pay_response?.out_trade_no
                        getHttpPayData()
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        val repayDialog = RepayDialog(this@NewServiceMainActivity, 0)
                        repayDialog.setStillpay(this@NewServiceMainActivity)
                        repayDialog.show()
                    }
                }
            }
        }
    }

    // PayTask.payV2 blocks until the user leaves the Alipay flow. Only its result map crosses back
    // to mHandler, tagged with SDK_PAY_FLAG.
    fun payV2(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    // Needs a non-empty _orderNumber. It refreshes the permission data, then waits 2000 ms before
    // CheckOrderRunnable asks the server about the order.
    fun getHttpPayData() {
        if (CcStringUtil.checkNotEmpty(_orderNumber)) {
            getHttpPermissionData()
            Handler().postDelayed(CheckOrderRunnable(this), 2000)
        } else {
            showToast("订单号为空！")
        }
    }

    // Keeps the activity and posts its order number to the check endpoint, with CheckOrderHandler
    // taking the reply. get_orderNumber is force-unwrapped here, relying on the non-empty check
    // getHttpPayData made two seconds earlier.
    private class CheckOrderRunnable(activity: NewServiceMainActivity) : Runnable {
        var activity: NewServiceMainActivity = activity
        override fun run() {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/checkOrderNumber")
                .setParams("id", activity.get_orderNumber()!!)
                .setMode(HttpUtils.Mode.Flag)
                .post(CheckOrderHandler(this))
        }

        /**
         * A successful check shows the VIP dialog when _status is "0" and a success dialog
         * otherwise. An error shows a failure dialog. Both result dialogs finish the activity when
         * their button is tapped, and an empty reply does nothing.
         */
        private class CheckOrderHandler(owner: CheckOrderRunnable) : HttpHandler() {
            var owner: CheckOrderRunnable = owner
            override fun dealMessage(msg: Message) {
                if (owner.activity._status == "0") {
                    owner.activity._dialog?.show()
                } else {
                    owner.activity.messageDialog =
                        MessageDialog.getIns(owner.activity.baseContext, owner.activity.messageDialog)
                            .setDialogTitle("支付成功！").setDialogMsg("您已成功购买此服务").setSingleBtn("确定", null, object : MessageDialog.OnSingleBtnClick {
                                override fun onClick(v: View?) {
                                    owner.activity.finish()
                                }
                            })
                }
            }

            override fun hasNoData() {

            }

            override fun hasError() {
                owner.activity.messageDialog =
                    MessageDialog.getIns(owner.activity.baseContext, owner.activity.messageDialog)
                        .setDialogTitle("支付失败！").setDialogMsg("您未能支付成功").setSingleBtn("确定", null, object : MessageDialog.OnSingleBtnClick {
                            override fun onClick(v: View?) {
                                owner.activity.finish()
                            }
                        })
            }

        }
    }


    // Called by RepayDialog when the user chooses to retry. It reruns PayData, which rereads the
    // current tab's choices and creates a new order.
    override fun iStillWannaPay(type: Int) {
        PayData()
    }

    public fun set_orderNumber(_number: String?) {
        this._orderNumber = _number
    }

    public fun get_orderNumber(): String? {
        return _orderNumber
    }

    // Handles the "wxPayResult" broadcast. errCode 0, which is also the default when the extra is
    // absent, leads to the order check; any other code shows a RepayDialog of type 1.
    override fun registerReceivers() {
        super.registerReceivers()
        addReceivers("wxPayResult", object : CcBroadcastReceiver() {
            override fun onReceived(context: Context, intent: Intent, msg: Message) {
                if (intent.getIntExtra("errCode", 0) == 0) {
                    getHttpPayData()
                } else {
                    var repayDialog = RepayDialog(context, 1)
                    repayDialog.setStillpay(this@NewServiceMainActivity)
                    repayDialog.show()
                }
            }
        })
    }

    // Callback from the VIP dialog; it closes this screen.
    override fun _UseVipDialogCallbacl() {
        finish()
    }
}
