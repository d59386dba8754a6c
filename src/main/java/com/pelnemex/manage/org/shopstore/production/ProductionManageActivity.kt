/*
 * Runs the production (feeding) management screen: it reads the cached store from Paper, posts the
 * store id to make/getGoodsMakeListSize, and uses the reply to fill or hide a statistics header
 * and to set the raw-material switch. Flipping that switch posts the new state to
 * make/ifOpenRawMaterial; turning it off needs confirmation in a dialog first. The isOpen flag is
 * shared by the load, the toggle and their callbacks. The store must already be loaded by
 * initDefaultData before any request, because every request dereferences it with !!. Six tiles
 * open other screens, and the first tile is gated by a cached permission flag.
 */
package com.pelnemex.manage.org.shopstore.production

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.AndroidBug54971Workaround
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.mine.view.SwitchView
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.ShopStorePowerModel
import com.pelnemex.manage.org.shopstore.makehistory.MakeHistoryActivity
import com.pelnemex.manage.org.shopstore.manufacture.MethodActivity
import com.pelnemex.manage.org.shopstore.newmakeplan.NewMakePlanMainActivity
import com.pelnemex.manage.org.shopstore.production.model.ProductionManageModel
import com.pelnemex.manage.org.shopstore.testing.TestingActivity
import com.pelnemex.manage.org.shopstore.testing.TestingHistoryActivity
import com.pelnemex.manage.org.shopstore.testingfind.TestingFindActivity
import io.paperdb.Paper
import org.jetbrains.anko.startActivity

/**
 * Implements View.OnClickListener for the six tiles and SwitchView.OnButtonLinstener for the
 * raw-material switch, so this activity is the single handler for both.
 */
class ProductionManageActivity : BaseActivity(), View.OnClickListener, SwitchView.OnButtonLinstener  {

    /**
     * Filled from Paper key "ShopStoreModel". If it is still null when a request is built, the !!
     * chain to storeInfo.storeId throws.
     */
    var _ShopStoreModel : ShopStoreModel? = null
    /**
     * Holds the last statistics reply. setTopViewData reads from it, so it must be assigned before
     * that call.
     */
    var _ProductionManageModel : ProductionManageModel? = null
    /**
     * Mirrors the raw-material switch. It is set from the server on load, flipped before each
     * toggle request and flipped back when that request fails or returns no data.
     */
    var isOpen = false

    /**
     * Passed back into MessageDialog.getIns, which lets the dialog builder receive the previous
     * dialog instance on each toggle.
     */
    internal var messageDialog: MessageDialog? = null

    /**
     * Ignores view and type and branches only on isOpen. Turning the switch off goes through a
     * confirm dialog, while turning it on posts at once.
     */
    override fun ButtonLinstener(view: View, type: Int) {
        if (isOpen == true){

            messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                .setDialogTitle("关闭此功能将清空分配记录？")
                .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                    // Cancel does nothing, so isOpen stays true and no request is sent.
                    override fun onClickLeft(v: View?) {

                    }

                    override fun onClickRight(v: View?) {
                        // The flip comes before the request so the status parameter carries the
                        // requested state: true becomes false, which sends "0".
                        isOpen = !isOpen

                        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/ifOpenRawMaterial")
                            .setParams("userId",
                                userId,
                                "storeId",
                                _ShopStoreModel!!.storeInfo!!.storeId!!,
                                "status",
                                if (isOpen) "1" else "0"
                            )
                            .setMode(HttpUtils.Mode.Flag)
                            .post(object : HttpHandler() {
                                override fun hasError() {
                                    // Restores isOpen to its value before the flip, because the
                                    // server did not confirm the change.
                                    isOpen = !isOpen
                                }

                                override fun hasNoData() {
                                    isOpen = !isOpen
                                }

                                override fun dealMessage(msg: Message) {
                                    // The switch is redrawn only on success, from the already
                                    // flipped isOpen.
                                    findViewById<SwitchView>(R.id.tm_product_recorde_switch).setButtonType(
                                        isOpen
                                    )
                                }
                            })

                    }

                })

            return
        }

        // Reached only when isOpen is false, so the flip makes it true and status "1" is sent
        // without confirmation.
        isOpen = !isOpen

        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/ifOpenRawMaterial")
            .setParams("userId",
                userId,
                "storeId",
                _ShopStoreModel!!.storeInfo!!.storeId!!,
                "status",
                if (isOpen) "1" else "0"
            )
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                override fun hasError() {
                    // Restores isOpen after a failed request.
                    isOpen = !isOpen
                }

                override fun hasNoData() {
                    isOpen = !isOpen
                }

                override fun dealMessage(msg: Message) {
                    // Shows the new state on the switch once the server has accepted it.
                    findViewById<SwitchView>(R.id.tm_product_recorde_switch).setButtonType(
                        isOpen
                    )
                }
            })
    }

    override fun setRootView() {
        setContentView(R.layout.tm_production_manage_layout)
        // Passes the root layout to AndroidBug54971Workaround.assistActivity right after
        // setContentView, because that view only exists once the layout is inflated.
        AndroidBug54971Workaround.assistActivity(findViewById(R.id.tm_prpduction_manage_new_main_layout))
    }

    override fun initDefaultData(intent: Intent?) {
        // Paper returns null for a missing key, which leaves _ShopStoreModel null.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("投料管理")
        findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout4).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout5).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout6).setOnClickListener(this)
        // Registers this activity as the switch's listener, so every switch press goes through
        // ButtonLinstener.
        findViewById<SwitchView>(R.id.tm_product_recorde_switch).setButtonLinstener(this)
    }

    override fun getData() {
        getThisData()
    }

    /**
     * Uses Mode.Object together with setClass, so msg.obj arrives as a ProductionManageModel. The
     * empty hasError and hasNoData handlers leave the header and the switch as they were.
     */
    fun getThisData() {

        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/getGoodsMakeListSize")
            .setParams("userId",
                userId,
                "storeId",
                _ShopStoreModel!!.storeInfo!!.storeId!!
                )
            .setMode(HttpUtils.Mode.Object)
            .setClass(ProductionManageModel::class.java)
            .post(object : HttpHandler() {

                override fun hasError() {

                }

                override fun hasNoData() {

                }

                override fun dealMessage(msg: Message) {

                    // Stored on the field because setTopViewData reads the reply from there rather
                    // than taking it as a parameter.
                    _ProductionManageModel = msg.obj as ProductionManageModel

                    /***数据为空不显示统计***/
                    if(CcStringUtil.checkIntNotEmpty(_ProductionManageModel?.goodsMakeNum) && CcStringUtil.checkIntNotEmpty(_ProductionManageModel?.scale1) &&
                        CcStringUtil.checkIntNotEmpty(_ProductionManageModel?.goodsMarkNum) && CcStringUtil.checkIntNotEmpty(_ProductionManageModel?.rawMaterialExpendNum) && CcStringUtil.checkIntNotEmpty(_ProductionManageModel?.scale2)
                        && CcStringUtil.checkIntNotEmpty(_ProductionManageModel?.rawMateriaNum) && CcStringUtil.checkIntNotEmpty(_ProductionManageModel?.rawMateriaWarnNum)){
                        // Hides the header when all seven values are zero and shows it otherwise.
                        // For example, goodsMakeNum=3 with the rest 0 fills and shows it.
                        if (_ProductionManageModel?.goodsMakeNum == 0 && _ProductionManageModel?.scale1 == 0 &&
                            _ProductionManageModel?.goodsMarkNum == 0 && _ProductionManageModel?.rawMaterialExpendNum == 0 && _ProductionManageModel?.scale2 == 0
                            && _ProductionManageModel?.rawMateriaNum == 0 && _ProductionManageModel?.rawMateriaWarnNum == 0){
                            findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout_title).visibility = View.GONE
                        }else{
                            setTopViewData()
                            findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout_title).visibility = View.VISIBLE
                        }
                    }else{
                        // Runs when any of the seven values fails checkIntNotEmpty.
                        findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout_title).visibility = View.GONE
                    }

                    // Only the exact string "1" turns the switch on. Any other value, including
                    // null, gives false.
                    isOpen = _ProductionManageModel!!.ifOpenRawMaterial == "1"
                    findViewById<SwitchView>(R.id.tm_product_recorde_switch).setButtonType(isOpen)
                }
            })
    }

     /**
      * Fills the header from _ProductionManageModel. Its only caller runs it after
      * checkIntNotEmpty has passed for every value it reads with !!.
      */
     fun setTopViewData(){
         findViewById<TextView>(R.id.tm_prpduction_manage_new_main_text1).text = "已生产" + _ProductionManageModel?.goodsMakeNum + "件货品"
         // Assigns scale1 directly as the progress value, with no rescaling.
         findViewById<ProgressBar>(R.id.tm_prpduction_manage_new_main_progreebar).progress = _ProductionManageModel?.scale1!!
         findViewById<TextView>(R.id.tm_prpduction_manage_new_main_text2).text = "今日已标记生产日期/批次：" + _ProductionManageModel?.goodsMarkNum + "件货品"
         findViewById<TextView>(R.id.tm_prpduction_manage_new_main_text4).text = "已消耗" + _ProductionManageModel?.rawMaterialExpendNum + "件原料"
         findViewById<ProgressBar>(R.id.tm_prpduction_manage_new_main_progreebar2).progress = _ProductionManageModel?.scale2!!
         findViewById<TextView>(R.id.tm_prpduction_manage_new_main_text5).text = "剩余" + _ProductionManageModel?.rawMateriaNum + "件原料"
         // A nonzero warning count is shown as a number; zero shows the fixed "none" text instead.
         if(_ProductionManageModel?.rawMateriaWarnNum!=0){
             findViewById<TextView>(R.id.tm_prpduction_manage_new_main_text6).text = "有" + _ProductionManageModel?.rawMateriaWarnNum + "原料处于警戒线"
         }else{
             findViewById<TextView>(R.id.tm_prpduction_manage_new_main_text6).text = "未有原料处于警戒线"
         }
     }

    /**
     * Finds which tile was tapped by comparing v with each tile looked up again through
     * findViewById.
     */
    override fun onClick(v: View) {
        if (v == findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout1)) {

            // Opens MethodActivity only when the cached permission entry at index 8 has flag "1".
            // The read throws if the list is missing or has fewer than nine entries.
            if (Paper.book().read<java.util.ArrayList<ShopStorePowerModel>>("ShopStorePowerModelList")!!.get(8).flag == "1"){
                startActivity<MethodActivity>()
            }else{
                showToast("暂无权限...")
            }


        }else if (v == findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout2)) {
            startActivity<TestingActivity>()

        }else if (v == findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout3)) {
            startActivity<TestingHistoryActivity>()

        }else if (v == findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout4)) {
            startActivity<TestingFindActivity>()

        }else if (v == findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout5)) {
            startActivity<NewMakePlanMainActivity>()

        }else if (v == findViewById<LinearLayout>(R.id.tm_prpduction_manage_new_main_layout6)) {
            startActivity<MakeHistoryActivity>()

        }
    }
}
