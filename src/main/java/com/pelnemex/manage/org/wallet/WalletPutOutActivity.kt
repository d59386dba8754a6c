/*
 * Handles moving wallet money out: the user types an amount, picks one of three payout rows and
 * taps the title bar's right button to start the matching path. pay_num holds the current choice:
 * 0 sends a WeChat authorization request, 1 posts to wallet/aliwithdraw, and 2 posts to
 * wallet/bankWithdrawDeposit with a bank id. The amount watcher forces choice 2 for amounts of
 * 5000 or more and hides the other two rows; below that it restores the last choice tapped, kept
 * in pay_num_copy. The bank id comes from the SelectYHCardWind popup through
 * SelectYHCardAdapterLinsterBack. Each server reply opens WalletResultActivity with the parsed
 * WalletResultModel.
 */
package com.pelnemex.manage.org.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mm.sdk.modelmsg.SendAuth
import com.tencent.mm.sdk.openapi.WXAPIFactory
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.wallet.adapter.SelectYHCardAdapter
import com.pelnemex.manage.org.wallet.add.WalletAddCardActivity
import com.pelnemex.manage.org.wallet.model.WalletModel
import com.pelnemex.manage.org.wallet.result.WalletResultActivity
import com.pelnemex.manage.org.wallet.result.WalletResultModel
import com.pelnemex.manage.org.wallet.window.SelectYHCardWind
import org.jetbrains.anko.startActivity

/**
 * Serves as the click listener for the three payout rows and as the card-selection listener for
 * the bank card popup.
 */
class WalletPutOutActivity              : BaseActivity(),View.OnClickListener,SelectYHCardAdapter.SelectYHCardAdapterLinster{
    /**
     * Raw text of the amount field, set by the watcher; it is null before the first edit and ""
     * after the field is cleared, and the done button refuses both.
     */
    var _accountMoney:String?= null //  转出金额
    /**
     * 0 selects the vx row, 1 the zfb row, and any other value the bank card path in the done
     * button's when.
     */
    var pay_num:Int  = 0                                // 支付方式  判断方式
    /**
     * Last of 0 or 1 chosen by tapping a row; it starts at 0, so the vx path is the default, and
     * the watcher copies it back into pay_num when the amount drops below 5000.
     */
    var pay_num_copy:Int?  = 0
    /**
     * A new popup is built on each tap of the bank row and dismissed once a card item is chosen.
     */
    var _popwind: SelectYHCardWind?= null
    /**
     * Sent as bankId on the bank path; while it is null or empty the done button shows a toast
     * instead of posting.
     */
    var _bankId:String? = null

    /**
     * Holds the most recent parsed reply, passed to WalletResultActivity under the extra key
     * "_WalletResultModel".
     */
    var _WalletResultModel: WalletResultModel?= null

    override fun setRootView() = setContentView(R.layout.tm_my_wallet_put_out_layout)

    /**
     * Wires the title, done button, row clicks, account label and amount watcher; the bank row
     * starts hidden, so only two rows show until the amount reaches 5000.
     */
    override fun initView() {
        initTitleView()
        titleLayout.setDefault(  "转出" )
        // The done button needs a non-empty amount, then dispatches on pay_num and hides itself
        // while a request runs; the hasError, hasNoData and dealMessage handlers of both HTTP
        // paths show it again.
        titleLayout?.initRightButton1("完成",0, View.OnClickListener {
            if(CcStringUtil.checkNotEmpty(_accountMoney)){
                when(pay_num){
                    0-> {
                        starWXOut()
                        titleLayout.title_right_button1.visibility = View.GONE
                        showToast("操作中，请稍等")
                    }
                    1-> {
                        starAliOut()
                        titleLayout.title_right_button1.visibility = View.GONE
                        showToast("操作中，请稍等")
                    }
                    else   -> {
                        // Example: with "6000" typed, pay_num is forced to 2, so if no card has
                        // been picked, _bankId is still null and only the card toast appears.
                        if(CcStringUtil.checkNotEmpty(_bankId)){
                            starYHOut()
                            titleLayout.title_right_button1.visibility = View.GONE
                            showToast("操作中，请稍等")
                        }else{
                            showToast("请先选择银行卡")
                        }
                    }
                }
            }else{
                showToast("请先输入金额")
            }
        })
        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_vx).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_zfb).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk).setOnClickListener(this)

        // The label shows the user code taken from commomUtil.userInfoForPaper.
        findViewById<TextView>(R.id.tm_my_wallet_put_out_layout_num).text = "交易账号:${commomUtil.userInfoForPaper.userCode}"

        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk).visibility = View.GONE
        findViewById<EditText>(R.id.tm_my_wallet_put_out_layout_money).addTextChangedListener(object : android.text.TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            /**
             * 改变后的监听：金额达到 5000 时只允许银行卡转出
             */
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text is stored as-is; the numeric check below parses it
                // separately.
                if(CcStringUtil.checkNotEmpty(s)){
                    _accountMoney  = s!!.toString()
                    // toFloatOrNull turns unparsable text such as "." into 0, so it counts as
                    // below the limit; "5000" gives 5000f and shows the bank row only, while
                    // "4999.99" keeps the two other rows.
                    if((_accountMoney!!.toFloatOrNull() ?: 0f)>= 5000){
                        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_vx).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_zfb).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_vx).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_zfb).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk).setBackgroundResource(R.drawable.round_button_putin_select_bg1)
                        findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_vx_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
                        findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_zfb_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)

                        // Only pay_num is forced to 2, and pay_num_copy is kept so the earlier
                        // choice can come back.
                        pay_num = 2
                    }else{
                        // Example: tap zfb (copy becomes 1), type 6000 (pay_num becomes 2), delete
                        // a zero to get 600, and pay_num returns to 1 with the zfb highlight
                        // redrawn below.
                        pay_num = pay_num_copy!!
                        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_vx).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_zfb).visibility = View.VISIBLE


                        // The highlight has to be redrawn here because the 5000-or-more branch
                        // cleared both check images.
                        if(pay_num == 1){
                            findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_vx).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                            findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_zfb).setBackgroundResource(R.drawable.round_button_putin_select_bg1)
                            findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                            findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_vx_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
                            findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_zfb_select).setImageResource(R.mipmap.tm_right_1)
                        }else if(pay_num == 0){
                            findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_vx).setBackgroundResource(R.drawable.round_button_putin_select_bg1)
                            findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_zfb).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                            findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                            findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_vx_select).setImageResource(R.mipmap.tm_right_1)
                            findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_zfb_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
                        }
                    }
                }else{
                    // Clearing the field only resets the amount; pay_num and the row visibility
                    // stay as they were.
                    _accountMoney= ""
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent?) {

    }

    /**
     * Adds a handler for the "wxLogin" broadcast through BaseActivity's addReceivers; the handler
     * reads the wxOpenId string extra from the incoming intent.
     */
    override  fun registerReceivers() {
        super.registerReceivers()
        addReceivers("wxLogin", object : CcBroadcastReceiver() {
            override fun onReceived(context: Context, intent: Intent, msg: Message) {
                intent.getStringExtra("wxOpenId")
            }
        })
    }

    /**
     * Each branch of the when compares v with the view looked up by id, so only a click on that
     * row instance matches.
     */
    @SuppressLint("WrongViewCast")
    override fun onClick(v: View?) {
        when(v){
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_vx)-> {
                findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_vx).setBackgroundResource(R.drawable.round_button_putin_select_bg1)
                findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_zfb).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_vx_select).setImageResource(R.mipmap.tm_right_1)
                findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_zfb_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
                // Both fields are set so that the watcher can restore this choice after a large
                // amount is reduced.
                pay_num = 0
                pay_num_copy = 0
            }
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_zfb) ->{
                findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_vx).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_zfb).setBackgroundResource(R.drawable.round_button_putin_select_bg1)
                findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_vx_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
                findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_zfb_select).setImageResource(R.mipmap.tm_right_1)
                pay_num = 1
                pay_num_copy = 1
            }
            findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk) ->{
                findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_vx).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_zfb).setBackgroundResource(R.drawable.round_button_putin_select_bg2)
                findViewById<LinearLayout>(R.id.tm_my_wallet_put_out_layout_layout_yhk).setBackgroundResource(R.drawable.round_button_putin_select_bg1)
                findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_vx_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
                findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_zfb_select).setImageResource(R.mipmap.tm_scan_code_my_person_head_bg)
                // pay_num_copy is left as it was, so dropping the amount below 5000 later returns
                // to the last tapped vx or zfb choice.
                pay_num = 2

                // The popup is anchored to the amount field and reports the chosen card back to
                // this activity.
                _popwind = SelectYHCardWind( this@WalletPutOutActivity)
                _popwind?.setSelectYHCardAdapterLinster(this@WalletPutOutActivity)
                _popwind?. show(findViewById<EditText>(R.id.tm_my_wallet_put_out_layout_money) )
            }
        }
    }

    /**
     * Stores the WeChat API object in commomUtil.wxapi, registers the app id, and sends a SendAuth
     * request with scope snsapi_userinfo; no server call is made here.
     */
    internal fun starWXOut(){
        commomUtil.wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        commomUtil.wxapi.registerApp("YOUR_WX_APP_ID")
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        commomUtil.wxapi.sendReq(req)
    }

    /**
     * Posts userId and paymentAmount to the base URL for port 8090 plus the path; Object mode with
     * setClass makes the reply arrive as a WalletResultModel in msg.obj. The !! relies on the done
     * button having checked the amount.
     */
    internal fun starAliOut(){
        HttpUtils()
                                    .setUrl(URLUtil.getBaseUrl(8090)+"wallet/aliwithdraw")
                                    .setParams("userId"       ,userId,
                                               "paymentAmount"  ,_accountMoney!!)
                                    .setMode(HttpUtils.Mode.Object)
                                    .setClass(WalletResultModel::class.java)
                                    .post(object : HttpHandler() {
                                        // Showing the button again lets the user retry after a
                                        // failed request.
                                        override fun hasError() {

                                            titleLayout.title_right_button1.visibility = View.VISIBLE
                                        }

                                        override fun hasNoData() {

                                            titleLayout.title_right_button1.visibility = View.VISIBLE
                                        }

                                        // msg.obj is cast to the class passed to setClass, and the
                                        // result screen opens before the button is shown again.
                                        override fun dealMessage(msg: Message) {
                                            _WalletResultModel =msg.obj as WalletResultModel
                                            startActivity<WalletResultActivity>("_WalletResultModel" to _WalletResultModel!!)

                                            titleLayout.title_right_button1.visibility = View.VISIBLE
                                        }
                                    })
    }

    /**
     * Same flow as starAliOut, but the amount goes under the key "money" and the chosen card under
     * "bankId"; the done button checks both values before this runs.
     */
    internal fun starYHOut(){
        HttpUtils()
                                    .setUrl(URLUtil.getBaseUrl(8090)+"wallet/bankWithdrawDeposit")
                                    .setParams("userId"      ,userId,
                                               "money"       ,_accountMoney!!,
                                               "bankId"      ,_bankId!!)
                                    .setMode(HttpUtils.Mode.Object)
                                    .setClass(WalletResultModel::class.java)
                                    .post(object : HttpHandler() {
                                        // Showing the button again lets the user retry after a
                                        // failed request.
                                        override fun hasError() {

                                            titleLayout.title_right_button1.visibility = View.VISIBLE
                                        }

                                        override fun hasNoData() {

                                            titleLayout.title_right_button1.visibility = View.VISIBLE
                                        }

                                        override fun dealMessage(msg: Message) {

                                            // The cast depends on the WalletResultModel class
                                            // passed to setClass above.
                                            _WalletResultModel =msg.obj as WalletResultModel
                                            startActivity<WalletResultActivity>("_WalletResultModel" to _WalletResultModel!!)
                                            titleLayout.title_right_button1.visibility = View.VISIBLE
                                        }
                                    })
    }

    /**
     * An item whose bankId is "0" opens the add-card screen and leaves _bankId empty, so done
     * keeps asking for a card; any other item fills the bank row and stores its id. The popup is
     * dismissed in both cases.
     */
    override fun SelectYHCardAdapterLinsterBack(item: WalletModel.BankCardListModel) {
        _bankId = ""
        if(item.bankId == "0"){
            startActivity<WalletAddCardActivity>()
            _bankId  = ""
        }else{
            // The card's icon is loaded through the shared imageLoaderUtil into the bank row's
            // image view.
            commomUtil.imageLoaderUtil.display(item.imgIcon,findViewById<ImageView>(R.id.tm_my_wallet_put_out_layout_layout_yhk_icon))

            findViewById<TextView>(R.id.tm_my_wallet_put_out_layout_layout_yhk_text).text = "${item.bankNameStorage}"
            _bankId  = item.bankId
        }

        _popwind?.dismiss()
    }
}
