/*
 * Wallet top-up screen where the user types an amount, picks WeChat Pay, Alipay or a bank card,
 * and starts a recharge. The "完成" title button reads the amount and, based on pay_num, posts a
 * recharge request whose response is handed to xwpay (WeChat) or aliPay (Alipay). Payment results
 * come back through the PayListener callbacks. payBack stores the order number and calls
 * getHttpPayData, which asks the server to verify the order and closes the screen on success.
 * Choosing bank card opens a SelectYHCardWind popup, whose adapter callback either updates the
 * shown card or opens the add-card screen.
 */
package com.pelnemex.manage.org.wallet

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.pay.PayListener
import com.pelnemex.manage.org.base.pay.aliPay
import com.pelnemex.manage.org.base.pay.setPayListener
import com.pelnemex.manage.org.base.pay.vxPayBroadcastReceiver
import com.pelnemex.manage.org.base.pay.xwpay
import com.pelnemex.manage.org.wallet.adapter.SelectYHCardAdapter
import com.pelnemex.manage.org.wallet.add.WalletAddCardActivity
import com.pelnemex.manage.org.wallet.model.WalletModel
import com.pelnemex.manage.org.wallet.window.SelectYHCardWind
import com.pelnemex.manage.org.wxapi.wxPayModel

import org.jetbrains.anko.startActivity

class WalletPutInActivity :BaseActivity(), View.OnClickListener
    ,SelectYHCardAdapter.SelectYHCardAdapterLinster,PayListener{

    // The finish button starts a network request only for values 0 and 1; any other value,
    // including 2, only shows a toast.
    var pay_num =0//0微信支付，1支付宝支付，2银行卡支付
    // A new popup is built on every bank-card tap, and the card callback dismisses whichever one
    // is current.
    var _popwind: SelectYHCardWind? = null
    // This is set from the amount field just before wxPay or aliPayStar runs; both read it with
    // !!, so they must not be called before it is set.
    var _accountMoney: String?= null
    // Filled from the WeChat tradeNo and overwritten by payBack, and getHttpPayData will not
    // verify while it is null or empty.
    var _orderNumber: String?= null


    override fun setRootView() {
        setContentView(R.layout.tm_my_wallet_put_in_layout)
    }

    override fun getData() {

    }

    override fun initView() {

        initTitleView()
        titleLayout.setDefault("转入")
        // The amount is sent as the raw field text; the only check is that it is not empty.
        titleLayout?.initRightButton1("完成", 0,object :View.OnClickListener{
            override fun onClick(v: View) {
                if(CcStringUtil.checkNotEmpty( findViewById<EditText>(R.id.tm_my_wallet_put_in_layout_money).text.toString())){
                    _accountMoney =
                        findViewById<EditText>(R.id.tm_my_wallet_put_in_layout_money).text.toString()
                    when(pay_num){
                        0->{
                            wxPay()
                        }
                        1->{
                            aliPayStar()
                        }
                        else->{
                            showToast("银行卡支付")
                        }

                    }
                }else{
                    showToast("请先输入金额")
                }
            }
        })
        // Both calls run before any payment can start, so that result callbacks and the WeChat
        // broadcast reach this activity.
        setPayListener(this)
        vxPayBroadcastReceiver()
        //选择支付方式
        findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_vx).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_zfb).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_yhk).setOnClickListener(this)
        //交易账号
        findViewById<TextView>(R.id.tm_my_wallet_put_in_layout_layout_num).text="交易账号:${commomUtil.getUserInfoForPaper().userCode}"
    }
     // The clicked view is compared with each option's layout: the chosen one gets bg1 and the
     // others bg2. Only the WeChat and Alipay tick images are switched, with tm_right_1 marking
     // the chosen one.
     override fun onClick(v:View?){
        if(v==findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_vx)){
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_vx).setBackgroundResource(R.drawable.round_button_putin_select_bg1)
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_zfb).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_yhk).setBackgroundResource(R.drawable.round_button_putin_select_bg2)

            findViewById<ImageView>(R.id.tm_my_wallet_put_in_layout_layout_vx_select).setImageResource(R.mipmap.tm_right_1)
            findViewById<ImageView>(R.id.tm_my_wallet_put_in_layout_layout_zfb_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
            pay_num = 0
        }else if(v==findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_zfb)){
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_vx).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_zfb).setBackgroundResource(R.drawable.round_button_putin_select_bg1)
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_yhk).setBackgroundResource(R.drawable.round_button_putin_select_bg2)

            findViewById<ImageView>(R.id.tm_my_wallet_put_in_layout_layout_vx_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
            findViewById<ImageView>(R.id.tm_my_wallet_put_in_layout_layout_zfb_select).setImageResource(R.mipmap.tm_right_1)
            pay_num = 1
        }else if(v==findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_yhk)){
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_vx).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_zfb).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_in_layout_layout_yhk).setBackgroundResource(R.drawable.round_button_putin_select_bg1)

            findViewById<ImageView>(R.id.tm_my_wallet_put_in_layout_layout_vx_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
            findViewById<ImageView>(R.id.tm_my_wallet_put_in_layout_layout_zfb_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
            pay_num = 2
            // The popup is anchored to the amount field.
            _popwind = SelectYHCardWind(this@WalletPutInActivity)
            _popwind?.setSelectYHCardAdapterLinster(this)
            _popwind?.show(findViewById<EditText>(R.id.tm_my_wallet_put_in_layout_money))

        }
    }

    //------------------------------------ 银行卡 start  -------------------------------------------
    override fun SelectYHCardAdapterLinsterBack(item: WalletModel.BankCardListModel) {
        // A card whose bankId is "0" opens WalletAddCardActivity instead of being selected; any
        // other card shows its icon and stored bank name.
        if(item.bankId== "0"){
            startActivity<WalletAddCardActivity>()
        }else{
            commomUtil.imageLoaderUtil.display(
                item.imgIcon,
                findViewById<ImageView>(R.id.tm_my_wallet_put_in_layout_layout_yhk_icon)
            )
            findViewById<TextView>(R.id.tm_my_wallet_put_in_layout_layout_yhk_text).text = "${item.bankNameStorage}"


        }


        // The popup is dismissed in both branches, so choosing "add card" also closes it.
        _popwind?.dismiss()
    }
    //------------------------------------ 银行卡 end  ---------------------------------------------

    //------------------------------------ 支付 start  ---------------------------------------------
    fun wxPay() {

        // The request goes to the base URL for port argument 8090, and Mode.Object parses the
        // reply into a wxPayModel.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "wallet/WXRecharge")
            .setParams("userId", userId,"accountMoney", _accountMoney!!)
            .setMode(HttpUtils.Mode.Object).setClass(wxPayModel::class.java).post(object :HttpHandler(){
                override fun dealMessage(msg:Message){
                    val model:wxPayModel = msg.obj as wxPayModel
                    // The field is cleared and then set to tradeNo; if tradeNo is null, the !! on
                    // the next line throws before xwpay is called.
                    _orderNumber=""
                    _orderNumber=model.tradeNo
                    xwpay(model,_orderNumber!!)
                }
                // Failed or empty responses are ignored, so the user sees no message and the
                // screen stays open.
                override fun hasError(){

                }
                override fun hasNoData(){

                }})
    }
    fun aliPayStar() {
        // Mode.Flag hands back a plain value, and its string form is passed to aliPay as the order
        // string; no order number is stored here.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "wallet/AliRecharge")
            .setParams("userId", userId,"accountMoney", _accountMoney!!)
            .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    aliPay(msg.obj.toString())
                }

                override fun hasError() {

                }

                override fun hasNoData() {

                }
            })
    }
    //支付验证
    fun getHttpPayData() {
        // On the Alipay path, _orderNumber stays null until payBack supplies it, so calling this
        // earlier only shows the empty-order toast.
        if(CcStringUtil.checkNotEmpty(_orderNumber)){
            // Verification uses the port 8090 argument's sibling 8010 and sends the order number
            // under the key "id".
            HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/payinfoverify")
                .setParams("userId", userId,"id", _orderNumber!!)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    // Any successful reply counts as a paid order, and finish() returns the user
                    // to the previous screen.
                    override fun dealMessage(msg: Message) {
                        showToast("支付成功！！！！")
                        finish()
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
        }else{
            showToast("订单号为空！")
        }
    }
    // The parameter has the same name as the field, so this. is needed to store it; WeChat (type
    // 0) and Alipay take the same verification path.
    override fun payBack(type: Int, resultStatus: String, _orderNumber: String) {
        this._orderNumber=_orderNumber;
        if (type == 0) {
            getHttpPayData()
        } else {
            getHttpPayData()
        }
    }

    // Type 0 means WeChat and any other type means Alipay; msg is not shown to the user.
    override fun payEorrBack(type: Int, msg: String) {
        if (type == 0) {
            showToast("微信支付失败")
        } else {
            showToast("支付宝支付失败")
        }
    }
    //------------------------------------ 支付 end  -----------------------------------------------



    override fun onDestroy() {
        super.onDestroy()
        // This unregisters the receiver held by CommomUtil.
        unregisterReceiver(CommomUtil.getIns().getRegisterReceiver())
    }
    // The launching intent is not read.
    override fun initDefaultData(intent: Intent?){}


}
