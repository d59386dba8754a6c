/*
 * Loads inspection data for one dispatch order, shows its process steps as a list of rows, and
 * submits each row's status and remark with an overall pass or fail result. initDefaultData reads
 * mfdId, the title and the cached ShopStoreModel. getHttpData then posts, and its reply reaches
 * setViewData, which fills the labels and builds _list_child, _pStatus and _remarks. Adapter
 * callbacks rebuild the status and remark lists, and a batch picked through request code 1 sets
 * manufactureHistoryId. Both must be in place before StatusConfirmClickListener opens the dialog
 * that leads to UpHttpData.
 */
package com.pelnemex.manage.org.shopstore.testing

import android.content.Intent
import android.os.Message
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.testing.adapter.TestingSelectAdapter
import com.pelnemex.manage.org.shopstore.testing.model.TestingSelectChildModel
import com.pelnemex.manage.org.shopstore.testing.model.TestingSelectModel
import com.pelnemex.manage.org.shopstore.testing.model.TestingSelectShopModel
import com.pelnemex.manage.org.shopstore.testing.view.SwitchAtTestingTeView

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_testingselect_layout2.*

class TestingSelectActivity2 : BaseActivity(), TestingSelectAdapter.TestingSelectAdapterListener, SwitchAtTestingTeView.OnSwitchAtTestingTeViewLinstener {

    var _mfdId: String? = null              //派工单ID
    var _title_name: String? = ""           //标题

    // Set from the getHttpData reply. Its goodsId feeds the shop picker and the submission, and
    // its goodsName feeds the dialog text.
    var _TestingSelectModel: TestingSelectModel? = null
    var _adapter: TestingSelectAdapter? = null
    // Holds one row per process entry of the reply. StatusConfirmClickListener compares the size
    // of _pStatus against this list's size.
    var _list_child: ArrayList<TestingSelectChildModel> = arrayListOf()
    var _ShopStoreModel: ShopStoreModel? = null
    // Row status codes, sent as pstatus. Each row starts as "1" and is later replaced by the
    // adapter's isselect values.
    var _pStatus: ArrayList<String> = arrayListOf()
    // Kept index-aligned with _pStatus. It starts as "" for every row and is rebuilt by the adapter
    // callback, with an empty string where a row has no remark.
    var _remarks: ArrayList<String> = arrayListOf()
    // Set only from the batch picked in TestingSelectShopActivity. While it is empty, the confirm
    // button shows a toast instead of the dialog.
    var manufactureHistoryId: String? = null
    var _TestingSelectShopModel: TestingSelectShopModel? = null

    // Handed back to MessageDialog.getIns each time the confirm button builds the dialog.
    internal var messageDialog: MessageDialog? = null

    override fun setRootView() {
        setContentView(R.layout.tm_testingselect_layout2)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault(_title_name)
        tm_testingselect_layout2_select_text3?.setOnClickListener(ShopSelectClickListener(this))
        tm_testing_layout_button.setOnClickListener(StatusConfirmClickListener(this))

        tm_testingselect_layout2_select?.setButtonType(true)
        tm_testingselect_layout2_select?.setSwitchAtTestingTeViewLinstener(this)
    }

    override fun getData() {
        getHttpData()
    }

    override fun initDefaultData(intent: Intent?) {
        _mfdId = intent?.getStringExtra("mfdId")
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
        _title_name = intent?.getStringExtra("_title_name")
    }

    // Needs _mfdId and the cached ShopStoreModel's storeId to be non-null; otherwise !! throws
    // NullPointerException before any request is sent.
    fun getHttpData() {
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/getfixeddetectioninfo")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "mfdId", _mfdId!!)
                .setMode(HttpUtils.Mode.Object)
                .setClass(TestingSelectModel::class.java)
                .post(object : HttpHandler() {
                    // On no data or an error, the screen is left unchanged.
                    override fun hasNoData() = Unit

                    override fun hasError() = Unit

                    override fun dealMessage(msg: Message) {
                        _TestingSelectModel = msg.obj as TestingSelectModel
                        setViewData()
                    }
                })
    }

    fun setViewData() {
        tm_testingselect_layout2_select_text1?.apply { text = _TestingSelectModel?.mfdName.toString() }
        tm_testingselect_layout2_select_text2?.apply { text = _TestingSelectModel?.goodsName.toString() }

        // Each process entry becomes a row in state 1, labelled with its toString text; for
        // example, three entries give three rows.
        if (CcStringUtil.checkListNotEmpty(_TestingSelectModel?.process)) {
            for (i in 0 until _TestingSelectModel?.process!!.size) {
                _list_child.add(TestingSelectChildModel(_TestingSelectModel?.process!![i].toString(), 1))
            }
        }
        // Rows are appended to _list_child without clearing it first, and the status and remark
        // lists are seeded to match. Three rows give _pStatus ["1","1","1"] and _remarks
        // ["","",""].
        if (CcStringUtil.checkListNotEmpty(_list_child)) {
            commomUtil.setRecyclerView(tm_testingselect_layout2_select_list, 1)
            _adapter = TestingSelectAdapter(baseContext, _list_child)
            _adapter?.setTestingSelectAdapterListener(this)
            tm_testingselect_layout2_select_list?.adapter = _adapter

            for (i in 0 until _list_child.size) {
                _pStatus.add("1")
                _remarks.add("")
            }
        }
    }

    override fun _TestingSelectAdapterCallbacl(postion: Int) {
        // Rebuild the status and remark lists, skipping items whose state is 3
        _pStatus.clear()
        _remarks.clear()
        // Reads the adapter's data, not _list_child. For example, row states 1, 3, 2 give _pStatus
        // ["1","2"], one entry fewer than the rows, which fails the confirm check.
        for (i in 0 until _adapter!!.getData().size) {
            if (_adapter!!.getData().get(i).isselect != 3) {
                _pStatus.add(_adapter!!.getData().get(i).isselect!!.toString())
                if (CcStringUtil.checkNotEmpty(_adapter!!.getData().get(i).cont)) {
                    _remarks.add(_adapter!!.getData().get(i).cont!!.toString())
                } else {
                    _remarks.add("")
                }
            }
        }
    }

    override fun SwitchAtTestingTeViewLinstener(view: View, type: Int) {
        when (view) {
            tm_testingselect_layout2_select -> {

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when the picker gives back no Intent, so backing out keeps any batch
        // picked earlier.
        if (data == null) {
            return
        }
        // Request code 1 is the one ShopSelectClickListener uses. The extra is cast without a
        // check, so it must hold a TestingSelectShopModel.
        if (requestCode == 1) {
            _TestingSelectShopModel = data.getSerializableExtra("_TestingSelectShopModel") as TestingSelectShopModel
            manufactureHistoryId = _TestingSelectShopModel?.manufactureHistoryId
            tm_testingselect_layout2_select_text3.apply { text = "批次号：" + _TestingSelectShopModel?.batchNumber }
        }
    }

    // _finalResult comes from StatusConfirmDialogListener as 0 or 1. goodsId and
    // manufactureHistoryId go through !!, so both the info reply and a batch pick must have
    // happened first.
    fun UpHttpData(_finalResult: Int) {
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/fixeddetection")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "mfdId", _mfdId!!,
                        "goodsId", _TestingSelectModel?.goodsId!!,
                        "pstatus", _pStatus,
                        "remarks", _remarks,
                        "manufactureHistoryId", manufactureHistoryId!!,
                        "finalResult", _finalResult)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasNoData() = Unit

                    override fun hasError() = Unit

                    // Closes the activity once the handler delivers the reply. On no data or an
                    // error, the activity stays open with its data intact.
                    override fun dealMessage(msg: Message) {
                        finish()
                    }
                })
    }
}
