/*
 * Shows the details of one store discount activity and lets the user publish it, delete it, change
 * its numbers or view its change history. The store comes from Paper storage and the activity id
 * from the launching intent. Both are sent with every request to the port-8050 server, and both
 * are force-unwrapped there, so they must be present before any request runs. A loaded
 * StoreDetailModel drives what every label shows and whether the publish and delete buttons
 * appear. Publish and delete close the screen on success, while the number dialog's callback
 * reloads the details.
 */
package com.pelnemex.manage.org.shopstore.coupon.detail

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
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.coupon.checkhistory.CheckHistoryForShopAndStoreActivity
import com.pelnemex.manage.org.shopstore.coupon.checkhistory.CheckHistoryForShopAndStoreModel
import com.pelnemex.manage.org.shopstore.coupon.detail.dialog.StoreActDetailNumDialog
import com.pelnemex.manage.org.shopstore.coupon.detail.model.StoreDetailModel
import com.pelnemex.manage.org.shopstore.couponnew.adapter.StoreDetailShopListAdapter

import io.paperdb.Paper

/**
 * Implements the number dialog's listener so the dialog can ask this screen to reload after it
 * changes the activity.
 */
class StoreDetailActivity : BaseActivity() ,View.OnClickListener,StoreActDetailNumDialog.StoreActDetailNumDialogListener {

    /**
     * Read from Paper under "ShopStoreModel"; its storeInfo.storeId is force-unwrapped in each
     * request.
     */
    var _ShopStoreModel:ShopStoreModel?=null
    /**
     * Taken from the "_activeId" intent extra and sent as "activeId" in every request.
     */
    var _activeId:String?=null

    override fun setRootView() {
        setContentView(R.layout.tm_store_detail_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        _activeId =  intent?.getStringExtra("_activeId")
    }

    var messageDialog: MessageDialog? = null
    override fun initView() {
        initTitleView()
        titleLayout.setDefault("活动详情")
        // The publish button starts hidden; setViewData shows it only for an activity whose ifOpen
        // is "0", so it cannot be pressed before details arrive.
        titleLayout?.initRightButton1("发布",0,View.OnClickListener { UpAct() })
        titleLayout?.title_right_button1?.visibility = View.GONE
        findViewById<TextView>(R.id.tm_store_detail_layout_lostbutton)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_store_detail_layout_button2)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_store_detail_layout_button4)?.setOnClickListener(this)
    }

    override fun getData() {
        getThisData()
    }

    /**
     * Posts userId, storeId and activeId, and Mode.Object parses the reply into a StoreDetailModel
     * that dealMessage casts and renders. hasError and hasNoData do nothing, so a failed reload
     * leaves the previous contents on screen.
     */
    fun getThisData(){
        HttpUtils().setUrl( URLUtil.getBaseUrl(8050) + "activity/queryActivityInfoByActivityId"
        ).setParams(*arrayOf(
            "userId",userId,
            "storeId",_ShopStoreModel?.storeInfo?.storeId!!,
            "activeId",_activeId!!))
            .setMode(HttpUtils.Mode.Object)
            .setClass(StoreDetailModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    _StoreDetailModel =  msg.obj as StoreDetailModel
                    setViewData()
                }
                override fun hasError() {
                }
                override fun hasNoData() {
                }
            })
    }
    /**
     * Last loaded details; null until the first successful response.
     */
    var _StoreDetailModel:StoreDetailModel?=null
    fun setViewData(){
        // A missing field is rendered through Kotlin's nullable toString, so a null activeName
        // shows the text "null".
        findViewById<TextView>(R.id.tm_store_detail_layout_name).setText(_StoreDetailModel?.activeName.toString())
        // For example, subtract "10" and full "100" show "10元" and "满100元可用".
        findViewById<TextView>(R.id.tm_store_detail_layout_money).setText(_StoreDetailModel?.subtract.toString() + "元")
        findViewById<TextView>(R.id.tm_store_detail_layout_money2).setText("满" + _StoreDetailModel?.full.toString() + "元可用")
        // Only "0" selects the discount wording. Any other value, null included, takes the reduce
        // branch. For example, discounts "200" and discountsFull "8" give "满200元8折".
        if(_StoreDetailModel?.discountsOrReduce == "0") {
            val layout =findViewById<TextView>(R.id.tm_store_detail_layout_type_layout)
            layout.setText("折扣力度")
            val text =findViewById<TextView>(R.id.tm_store_detail_layout_type)
            text.setText("满" + _StoreDetailModel?.discounts.toString() + "元" + _StoreDetailModel?.discountsFull.toString() + "折")
        } else {
            findViewById<TextView>(R.id.tm_store_detail_layout_type_layout).setText("满减力度")
            findViewById<TextView>(R.id.tm_store_detail_layout_type).setText(_StoreDetailModel?.reduce.toString())
        }

        findViewById<TextView>(R.id.tm_store_detail_layout_lost).setText(_StoreDetailModel?.createName.toString())
        findViewById<TextView>(R.id.tm_store_detail_layout_isok).setText(_StoreDetailModel?.storeName.toString())
        findViewById<TextView>(R.id.tm_store_detail_layout_isok2).setText(_StoreDetailModel?.conditionInfo.toString())
        findViewById<TextView>(R.id.tm_store_detail_layout_time).setText(_StoreDetailModel?.validTime.toString())
        findViewById<TextView>(R.id.tm_store_detail_layout_title_type).setText(_StoreDetailModel?.ifOpenCN.toString())
        // restrictsType "1" hides the goods list. Otherwise goodsInfoList and activeId are
        // force-unwrapped for the adapter, so the response must carry both.
        if(_StoreDetailModel?.restrictsType == "1"){
            findViewById<LinearLayout>(R.id.tm_store_detail_layout_list_layout).visibility = View.GONE
        } else{
            findViewById<TextView>(R.id.tm_store_detail_layout_list_title).setText(_StoreDetailModel?.restrictsCN.toString())
            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_store_detail_layout_list),1)
            findViewById<RecyclerView>(R.id.tm_store_detail_layout_list).adapter = StoreDetailShopListAdapter(  baseContext, _StoreDetailModel?.goodsInfoList!!, userId, _ShopStoreModel?.storeInfo?.storeId!!,  _StoreDetailModel?.activeId!!)
        }
        // Publish and delete are shown together only when ifOpen is "0" and hidden for any other
        // value, so their visibility always follows the latest response.
        if(_StoreDetailModel?.ifOpen == "0") {
            titleLayout?.title_right_button1?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tm_store_detail_layout_lostbutton)?.visibility = View.VISIBLE
        }  else {
            titleLayout?.title_right_button1?.visibility = View.GONE
            findViewById<TextView>(R.id.tm_store_detail_layout_lostbutton)?.visibility = View.GONE
        }
    }

    /**
     * Publishes the activity. Mode.Flag sets no result class, and success only shows a toast and
     * finishes. Errors are silent and the screen stays open.
     */
    fun UpAct(){
        HttpUtils().setUrl( URLUtil.getBaseUrl(8050) + "activity/openActivity"
        ).setParams(*arrayOf(
            "userId",userId,
            "storeId",_ShopStoreModel?.storeInfo?.storeId!!,
            "activeId",_activeId!!))
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    showToast("发布成功！")
                    finish()
                }
                override fun hasError() {
                }
                override fun hasNoData() {
                }
            })
    }

    /**
     * Deletes the activity with the same parameters as publishing. It is reached only through the
     * right button of the confirmation dialog in onClick.
     */
    fun delAct(){
        HttpUtils().setUrl( URLUtil.getBaseUrl(8050) + "activity/deleteActivity"
        ).setParams(*arrayOf(
            "userId",userId,
            "storeId",_ShopStoreModel?.storeInfo?.storeId!!,
            "activeId",_activeId!!))
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
        override fun dealMessage(msg: Message) {
            showToast("删除成功！")
            finish()
        }
        override fun hasError() {
        }
        override fun hasNoData() {
        }
    })
    }

    /**
     * Each branch looks up its view again and compares it by reference, so a click from any other
     * view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tm_store_detail_layout_lostbutton)) {
            messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                    .setDialogTitle("确定删除？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                        // Cancelling does nothing; only the right button goes on to delete.
                        override fun onClickLeft(v: View?) {
                        }

                        override fun onClickRight(v: View?) {
                            delAct()
                        }
                    })

        } else if(v == findViewById<LinearLayout>(R.id.tm_store_detail_layout_button2)){
            // storeId is passed without force-unwrapping here, unlike _activeId.
            val dialog = StoreActDetailNumDialog(this, userId, _activeId!!, _ShopStoreModel?.storeInfo?.storeId)
            dialog.setStoreActDetailNumDialogListener(this)
            dialog.show()
        }else if(v == findViewById<LinearLayout>(R.id.tm_store_detail_layout_button4)){
            getCheckHistory()
        }
    }

    /**
     * Called by the number dialog, and reloads the details so the screen shows the changed values.
     */
    override fun _StoreActDetailNumDialogCallbacl() {
        getThisData()
    }
    /**
     * Change history from the last queryModifierInfoList reply, replaced by each new response.
     */
    var _CheckHistoryForShopAndStoreModel:ArrayList<CheckHistoryForShopAndStoreModel>?=null
    fun getCheckHistory(){
        // Mode.List parses the reply into a list of CheckHistoryForShopAndStoreModel. A non-empty
        // result opens the history screen; an empty result or hasNoData shows the same "无操作历史"
        // toast.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/queryModifierInfoList"
        ).setParams(*arrayOf(
            "userId",userId,
            "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
            "activeId", _activeId!!
        ))
                .setMode(HttpUtils.Mode.List)
                .setClass(CheckHistoryForShopAndStoreModel::class.java)
                .post(object : HttpHandler(){
            override fun dealMessage(msg: Message) {
                // Empties the previously held list before the reference is replaced with the new
                // one.
                _CheckHistoryForShopAndStoreModel?.clear()
                _CheckHistoryForShopAndStoreModel = msg.obj as ArrayList<CheckHistoryForShopAndStoreModel>
                if(CcStringUtil.checkListNotEmpty(_CheckHistoryForShopAndStoreModel))
                    setIntent()
                else
                    showToast("无操作历史")
            }

            override fun hasError() {
            }

            override fun hasNoData() {
                showToast("无操作历史")
            }

        }.setIsShowHttpError(false))
    }

    /**
     * The list is passed as a Serializable extra, so its elements must also be serializable when
     * the intent is delivered.
     */
    fun setIntent(){
        var intent = Intent(this,CheckHistoryForShopAndStoreActivity::class.java)
        intent.putExtra("CheckHistoryForShopAndStoreModel",_CheckHistoryForShopAndStoreModel)
        startActivity(intent)
    }
}
