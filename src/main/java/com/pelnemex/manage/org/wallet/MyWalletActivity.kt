/*
 * Shows the user's wallet: a greeting, a balance that can be masked, a withdrawal amount and a
 * list of bank cards. Each onResume posts the user id to the wallet endpoint, and the HttpHandler
 * callback stores the WalletModel and refills the texts and the card list. One onClick handler
 * tells the buttons apart by comparing the clicked view with findViewById results. Recharge and
 * withdraw open their screens only when the stored model has cards; otherwise a dialog offers the
 * add-card screen.
 */
package com.pelnemex.manage.org.wallet

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.wallet.adapter.MyWalletAdapter
import com.pelnemex.manage.org.wallet.add.WalletAddCardActivity
import com.pelnemex.manage.org.wallet.history.WalletPutInHistoryDetail
import com.pelnemex.manage.org.wallet.model.WalletModel

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 我的钱包
 * */
class MyWalletActivity : BaseActivity(), View.OnClickListener {
    /**
     * Latest wallet response, null until the first request succeeds, so the card checks in onClick
     * see no list before then.
     */
    var _WalletModel: WalletModel? = null
    /**
     * Read in initDefaultData and used only for the greeting name; the request uses the inherited
     * userId instead.
     */
    var _userInfo: UserInfo? = null
    override fun setRootView() {
        setContentView(R.layout.tm_my_wallet_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _userInfo = commomUtil.userInfoForPaper
    }
    override fun initView() {
        initTitleView()
        titleLayout.setDefault("我的钱包")
        titleLayout.initRightButton1("记录", 0, View.OnClickListener {
            AnkoInternals.internalStartActivity(this@MyWalletActivity, WalletPutInHistoryDetail::class.java, arrayOf())
        })
        // Applies the starting display state, which is the shown state because _money_show starts
        // true.
        setMoneyView()
        findViewById<ImageView>(R.id.tm_my_wallet_layout_eyes).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_my_wallet_layout_button_into_money).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_my_wallet_layout_button_out_money).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_my_wallet_layout_button_add).setOnClickListener(this)
    }

    override fun getData() {
        findViewById<TextView>(R.id.tm_my_wallet_layout_text_hellow).text = _userInfo?.userName+"　你好！"
    }

    override fun onResume() {
        super.onResume()
        // Refetching here rather than once at start means a card added on WalletAddCardActivity
        // appears when this screen returns to the front.
        getWalletCard()
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view by identity against a fresh lookup, and a view
        // matching no branch is ignored.
        if(v == findViewById<ImageView>(R.id.tm_my_wallet_layout_eyes)){
            // Flip the flag, then redraw through setMoneyView so the field and the eye icon stay
            // in step.
            _money_show=!_money_show!!
            setMoneyView()
        }else if (v == findViewById<TextView>(R.id.tm_my_wallet_layout_button_into_money)){
            //充值
            if(CcStringUtil.checkListNotEmpty(_WalletModel?.bankCardList)){
                AnkoInternals.internalStartActivity(this, WalletPutInActivity::class.java, arrayOf())
            }else{
                // The current dialog is passed back to getIns, and the result replaces the field.
                messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                    .setDialogTitle("温馨提示")
                    .setDialogMsg("您未添加银行卡，请先添加")
                    .setDoubleBtn(arrayOf("取消","前往添加"), arrayOf(R.color.text_default50,R.color.text_default114),
                        object : MessageDialog.OnDoubleBtnClick{
                            override fun onClickLeft(v: View?) {}
                            override fun onClickRight(v: View?) {
                                AnkoInternals.internalStartActivity(this@MyWalletActivity, WalletAddCardActivity::class.java, arrayOf())
                            }
                        })
            }
        }else if(v == findViewById<TextView>(R.id.tm_my_wallet_layout_button_out_money)){
            //提现
            if(CcStringUtil.checkListNotEmpty(_WalletModel?.bankCardList)){
                AnkoInternals.internalStartActivity(this, WalletPutOutActivity::class.java, arrayOf())
            }else{
                messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                    .setDialogTitle("温馨提示")
                    .setDialogMsg("您未添加银行卡，请先添加")
                    .setDoubleBtn(arrayOf("取消","前往添加"), arrayOf(R.color.text_default50,R.color.text_default114),
                        object : MessageDialog.OnDoubleBtnClick{
                            override fun onClickLeft(v: View?) {}
                            override fun onClickRight(v: View?) {
                                AnkoInternals.internalStartActivity(this@MyWalletActivity, WalletAddCardActivity::class.java, arrayOf())
                            }
                        })
            }
        }else if(v == findViewById<TextView>(R.id.tm_my_wallet_layout_button_add)) {
            //添加银行卡
            AnkoInternals.internalStartActivity(this, WalletAddCardActivity::class.java, arrayOf())
        }
    }

    var messageDialog: MessageDialog? = null
    /**
     * Nullable, but only ever holds true or false here, which the !! reads rely on.
     */
    var _money_show:Boolean?=true
    /**
     * Switches the balance field between two input types and swaps the eye icon to match, without
     * changing the text itself.
     */
    fun setMoneyView(){
        if(_money_show!!){
            findViewById<TextView>(R.id.tm_my_wallet_layout_text_money).inputType=145
            findViewById<ImageView>(R.id.tm_my_wallet_layout_eyes).setImageResource(R.mipmap.tm_my_wallet_layout_title_eyes_no)
        }else{
            findViewById<TextView>(R.id.tm_my_wallet_layout_text_money).inputType=129
            findViewById<ImageView>(R.id.tm_my_wallet_layout_eyes).setImageResource(R.mipmap.tm_my_wallet_layout_title_eyes_off)
        }
    }
    fun getWalletCard(){
        // Posts userId to wallet/loginWallet on the base URL for 8090, asking for a single
        // WalletModel object.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090)+"wallet/loginWallet")
            .setParams("userId",userId).setMode(HttpUtils.Mode.Object).setClass(WalletModel::class.java)
            .post(object : HttpHandler(){
                override fun dealMessage(msg: Message) {
                    // The cast throws if the message object is not a WalletModel.
                    _WalletModel = msg.obj as WalletModel
                    // Balance and withdrawal amount are shown as the model holds them.
                    findViewById<TextView>(R.id.tm_my_wallet_layout_text_money).text=_WalletModel?.balance
                    findViewById<TextView>(R.id.tm_my_wallet_layout_button_putout_money).text=_WalletModel?.putoutmoney
                    // When the list is empty, the adapter is cleared, so no card set by an earlier
                    // response stays.
                    if(CcStringUtil.checkListNotEmpty(_WalletModel?.bankCardList)){
                       // Layout setup is redone on every response, before a new adapter with the
                       // current list is attached.
                       commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_my_wallet_layout_list),1)
                       findViewById<RecyclerView>(R.id.tm_my_wallet_layout_list).adapter = MyWalletAdapter(baseContext,_WalletModel?.bankCardList!!)
                    }else{
                       findViewById<RecyclerView>(R.id.tm_my_wallet_layout_list).adapter = null
                    }
                }
                // Both are empty, so on no data or an error the screen keeps whatever the last
                // successful response showed.
                override fun hasNoData() {}
                override fun hasError() {}
            })
    }
}
