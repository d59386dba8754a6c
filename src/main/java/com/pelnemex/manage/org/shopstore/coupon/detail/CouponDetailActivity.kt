/*
 * Shows one coupon's details for the current store and lets the user publish, delete, clear,
 * adjust or inspect it. The store model comes from Paper storage and the ticket id from the
 * launching intent. Every request sends userId and ticketId to an endpoint under
 * URLUtil.getBaseUrl(8050), and most also send storeId. getThisData loads a CouponDetailModel and
 * setViewData renders it, with the type code deciding which status text and actions appear. Count
 * dialogs report back through the listener callback, which reloads the detail, while publish and
 * delete close the screen after success.
 */
package com.pelnemex.manage.org.shopstore.coupon.detail

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.coupon.checkhistory.CheckHistoryForcouponActivity
import com.pelnemex.manage.org.shopstore.coupon.checkhistory.CheckHistoryModel
import com.pelnemex.manage.org.shopstore.coupon.checkhistory.FenFaActivity
import com.pelnemex.manage.org.shopstore.coupon.detail.dialog.CouponDetailNumDialog
import com.pelnemex.manage.org.shopstore.coupon.detail.model.CouponDetailModel

import io.paperdb.Paper

import java.io.Serializable

import org.jetbrains.anko.startActivity

/**
 * Acts as its own click listener for the five action views and as the CouponDetailNumDialog
 * listener, so dialog results arrive in _CouponDetailNumDialogCallbacl.
 */
class CouponDetailActivity:BaseActivity(),View.OnClickListener,CouponDetailNumDialog.CouponDetailNumDialogListener{


     /**
      * Its storeInfo.storeId is force-unwrapped by the detail, publish and clear requests and
      * passed on to both count dialogs.
      */
     var  _ShopStoreModel: ShopStoreModel? = null
     /**
      * Every request and both dialogs unwrap this with !!, so launching without the "_ticketId"
      * extra makes them throw.
      */
     var _ticketId: String? = null
     /**
      * Kept so MessageDialog.getIns receives the previous dialog instance on each later
      * confirmation.
      */
     var  messageDialog:MessageDialog? = null


     override fun setRootView() {
        setContentView(R.layout.tm_coupon_detail_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // Paper returns null when nothing is stored under this key, and the later !! unwraps of
        // storeId then throw NullPointerException.
        var ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
        _ShopStoreModel = ShopStoreModel
         _ticketId=intent?.getStringExtra("_ticketId")
    }

    override fun initView() {
        initTitleView()
        titleLayout?.setDefault("优惠券详情")
        // The publish action is created hidden here and only made visible by setViewData when the
        // coupon type is "0".
        titleLayout?.initRightButton1("发布",0, View.OnClickListener { UpAct() })
        titleLayout?.title_right_button1?.setVisibility(View.GONE)
        // All five views route to onClick, which tells them apart by comparing against fresh
        // findViewById lookups.
        findViewById<LinearLayout>(R.id.tm_coupon_detail_layout_button1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_coupon_detail_layout_button2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_coupon_detail_layout_button3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_coupon_detail_layout_button4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_coupon_detail_layout_lostbutton).setOnClickListener(this)
    }

    override fun getData() {
    getThisData()

    }

    /**
     * Fetches the detail in object mode; on success the parsed model replaces _CouponDetailModel
     * and the screen is redrawn. Empty or failed responses leave the previous model and views
     * unchanged. Runs on first load and again after either count dialog reports back.
     */
    fun getThisData() {
        var utils = HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/getTicketDetail")
            .setParams(
                "userId", userId,
                "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                "ticketId", _ticketId!!
            ).setMode(HttpUtils.Mode.Object).setClass(CouponDetailModel::class.java)
            .post(object :
                HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // The cast relies on object mode delivering the class requested with setClass
                    // in msg.obj.
                    _CouponDetailModel = msg.obj as CouponDetailModel
                    setViewData()
                }

                override fun hasNoData() {
                }

                override fun hasError() {
                }
            })
    }

    /**
     * Null until the first successful getThisData; onClick reads its type to choose between delete
     * and clear.
     */
    var _CouponDetailModel:CouponDetailModel?=null

    fun setViewData(){

        findViewById<TextView>(R.id.tm_coupon_detail_layout_name)
            .setText(_CouponDetailModel?.ticketName.toString())
        // Amounts come from the first ticketList entry only, so a null or empty list throws here.
        // For reduce 10 and fulled 100 the labels read 10元 and 满100元可用.
        findViewById<TextView>(R.id.tm_coupon_detail_layout_money)
            .setText("${_CouponDetailModel?.ticketList!![0].reduce}元")
        findViewById<TextView>(R.id.tm_coupon_detail_layout_money2)
            .setText("满${_CouponDetailModel?.ticketList!![0].fulled}元可用")


        // Type codes map to status labels: 0 unpublished, 1 published, 2 in progress, 3 none
        // remaining, 4 expiring soon, 5 expired. Only 0 and 5 relabel the bottom button as delete;
        // 0 also reveals publish, and 5 hides the two count buttons. Any other value leaves the
        // status text unchanged.
        when(_CouponDetailModel?.type) {
           "0" ->{
               findViewById<TextView>(R.id.tm_coupon_detail_layout_type).setText("未发布")
               titleLayout?.title_right_button1?.setVisibility(View.VISIBLE)
               findViewById<TextView>(R.id.tm_coupon_detail_layout_lostbutton).setText("删除优惠劵")
           }
            "1" ->{
                findViewById<TextView>(R.id.tm_coupon_detail_layout_type).setText("已发布")

            }
            "2" ->{
                findViewById<TextView>(R.id.tm_coupon_detail_layout_type).setText("进行中")
            }
            "3" ->{
                findViewById<TextView>(R.id.tm_coupon_detail_layout_type).setText("无剩余")

            }
            "4" ->{
                findViewById<TextView>(R.id.tm_coupon_detail_layout_type).setText("快到期")

            }
            "5" ->{
                findViewById<TextView>(R.id.tm_coupon_detail_layout_type).setText("已失效")
                findViewById<LinearLayout>(R.id.tm_coupon_detail_layout_button1).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.tm_coupon_detail_layout_button2).setVisibility(View.GONE)
                findViewById<TextView>(R.id.tm_coupon_detail_layout_lostbutton).setText("删除优惠劵")
            }

        }

        // A null model or field renders through the string template as "null张".
        findViewById<TextView>(R.id.tm_coupon_detail_layout_lost)
            .setText("${_CouponDetailModel?.residue}张")
        findViewById<TextView>(R.id.tm_coupon_detail_layout_isok)
            .setText("${_CouponDetailModel?.sendNum}张")
        findViewById<TextView>(R.id.tm_coupon_detail_layout_time)
            .setText("${_CouponDetailModel?.startDay}~${_CouponDetailModel?.endDay}")
    }


    override fun onClick(v: View) {
        if(v==findViewById<LinearLayout>(R.id.tm_coupon_detail_layout_button1))
        {
            // The first count button passes mode "0" and the second passes "1". The activity
            // registers as listener so a confirmed change triggers a reload.
            _dialog= CouponDetailNumDialog(this,userId,_ticketId!!,"0",_ShopStoreModel?.storeInfo?.storeId)
            _dialog?.setCouponDetailNumDialogListener(this)
            _dialog?.show()
        }
        else if(v==findViewById<LinearLayout>(R.id.tm_coupon_detail_layout_button2))
        {

            _dialog= CouponDetailNumDialog(this,userId,_ticketId!!,"1",_ShopStoreModel?.storeInfo?.storeId)
            _dialog?.setCouponDetailNumDialogListener(this)
            _dialog?.show()
        }
        else if(v==findViewById<LinearLayout>(R.id.tm_coupon_detail_layout_button3))
        {
           // Takes ticketId from _ticketId, as supplied by the launching intent, so it does not
           // depend on the detail response.
           startActivity<FenFaActivity>("_ticketId" to _ticketId!!)
        }
        else if(v==findViewById<LinearLayout>(R.id.tm_coupon_detail_layout_button4))
        {
            getCheckHistory()
        }
        else if(v==findViewById<TextView>(R.id.tm_coupon_detail_layout_lostbutton))
        {
            // Types 0 and 5 get a delete confirmation; every other type, including a null model
            // before the detail has loaded, gets the clear-quantity confirmation instead.
            if(_CouponDetailModel?.type=="0"||_CouponDetailModel?.type=="5")
            {
                messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                    .setDialogTitle("确定删除？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null,
                        object : MessageDialog.OnDoubleBtnClick {
                            // The request is only sent after the right-hand 确定 button is tapped;
                            // the left button does nothing.
                            override fun onClickRight(v: View?) {
                               delCoupon()

                            }

                            override fun onClickLeft(v: View?) {
                                //取消按钮
                            }
                        })

            }
            else
            {
                messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                    .setDialogTitle("确定清空数量？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null,
                        object : MessageDialog.OnDoubleBtnClick {
                            override fun onClickRight(v: View?) {
                               clearCoupon()
                            }

                            override fun onClickLeft(v: View?) {
                                //取消按钮
                            }
                        })
            }



        }
    }

    /**
     * Publishes the ticket via openTicket in flag mode; on success it toasts and finishes the
     * activity, while empty or failed responses show nothing here.
     */
    fun UpAct(){
        var utils = HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/openTicket")
            .setParams(
                "userId", userId,
                "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                "ticketId", _ticketId!!
            ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("发布成功！")
                        finish()
                    }

                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }
                })

    }

    /**
     * Deletes by user and ticket id only, without storeId, then finishes the screen on success.
     */
    fun delCoupon(){

            var utils = HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/deleteTicket")
                .setParams(
                    "userId", userId,
                    "ticketId", _ticketId!!
                ).setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("删除成功")
                        finish()
                    }

                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }
                })

    }

    /**
     * On success this only shows a toast and does not call getThisData, so the displayed remaining
     * count stays as it was until the next reload.
     */
    fun clearCoupon(){

        var utils = HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/clearTicketNum")
            .setParams(
             "userId",userId,
             "ticketId",_ticketId!!,
             "storeId",_ShopStoreModel?.storeInfo?.storeId!!
            ).setMode(HttpUtils.Mode.Flag)
            .post(object :HttpHandler(){
                override fun dealMessage(msg: Message) {
                    showToast("清空数量成功")
                }

                override fun hasNoData() {
                }

                override fun hasError() {
                }
            })

    }


    /**
     * Each count-button click replaces this with a new dialog instance.
     */
    var _dialog:CouponDetailNumDialog?=null

    /**
     * Reloads the detail so the counts and status reflect the change made in the dialog.
     */
    override fun _CouponDetailNumDialogCallbacl() {
        getThisData()
    }

   /**
    * Loads add-number and add-time history, and the next screen opens only when at least one list
    * is non-empty. An empty addNumHistory with one addTimeHistory entry still opens it, while two
    * empty lists only show the 暂无操作历史 toast.
    */
   fun getCheckHistory() {


            var  utils= HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/getAddNumAndAddTimeHistory")
            .setParams(
            "userId", userId,
            "ticketId", _ticketId!!
        ).setMode(HttpUtils.Mode.Object).setClass(CheckHistoryModel::class.java)
        .post(object :HttpHandler(){
            override fun dealMessage(msg: Message) {

                _CheckHistoryModel=msg.obj as CheckHistoryModel

                if(CcStringUtil.checkListNotEmpty(_CheckHistoryModel?.addNumHistory)||CcStringUtil.checkListNotEmpty(_CheckHistoryModel?.addTimeHistory))
                {
                    setIntent()
                }
                else
                {
                    showToast("暂无操作历史")

                }


            }

            override fun hasNoData() {
            }

            override fun hasError() {
            }
        })

    }


    /**
     * Set by getCheckHistory on each successful response and read by setIntent.
     */
    var _CheckHistoryModel: CheckHistoryModel?=null

    /**
     * Overloads Activity.setIntent by name only; it builds and starts a new intent rather than
     * replacing this activity's own.
     */
    fun   setIntent(){

        var intent=Intent(this,CheckHistoryForcouponActivity::class.java)
        // The cast throws ClassCastException unless CheckHistoryModel implements Serializable.
        intent.putExtra("_CheckHistoryModel",_CheckHistoryModel as Serializable?)
        startActivity(intent)
    }

}
