/*
 * Shows the fixed detection list for the current store and lets the user batch-delete entries from
 * it. initDefaultData loads the store from Paper storage, and every onResume posts a request for
 * the list. A non-empty result is bound through a new TestingAdapter; otherwise the no-data view
 * is shown instead. The delete toggle flips _isSelect, shows the confirm button and passes the
 * flag to the adapter. Confirming in the two-button dialog collects the selected mfdIds, posts the
 * delete and reloads the list on success.
 */
package com.pelnemex.manage.org.shopstore.testing

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.spotcheck.SpotCheckAddNewActivity
import com.pelnemex.manage.org.shopstore.testing.adapter.TestingAdapter
import com.pelnemex.manage.org.shopstore.testing.model.TestingActivityModel

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_testing_layout.*

import org.jetbrains.anko.startActivity

/**
 * 检测
 *
 */
class TestingActivity : BaseActivity(), View.OnClickListener {


    override fun setRootView() {
        setContentView(R.layout.tm_testing_layout)
    }

    /**
     * Kept so that the previous instance is passed back into MessageDialog.getIns on each confirm
     * click.
     */
    var messageDialog: MessageDialog? = null
    var _ShopStoreModel: ShopStoreModel? = null
    var _TestingActivityModel: TestingActivityModel? = null
    var _adapter: TestingAdapter? = null
    /**
     * Holds the search box text; it becomes "" whenever CcStringUtil.checkNotEmpty rejects the
     * current text.
     */
    var _str: String? = ""
    /**
     * Delete-mode flag, starting false; it is read with !! in setThirdList and onClick, so it must
     * never be set to null.
     */
    var _isSelect: Boolean? = false
    /**
     * Filled by setEmpty and sent whole as the "mfdId" parameter in del.
     */
    var _mfdId: ArrayList<String>? = ArrayList()

    override fun initView() {
        tm_testing_layout_list_del.setOnClickListener(this)
        tm_testing_layout_back.setOnClickListener(this)
        tm_testing_layout_list_add.setOnClickListener(this)
        tm_testing_layout_list_add_other.setOnClickListener(this)
        tm_testing_layout_list_del_text.setOnClickListener(this)
        tm_testing_layout_queding.setOnClickListener(this)
        //----------------------------------- 搜索监听
        tm_testing_layout_find_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                when {
                    //非空
                    CcStringUtil.checkNotEmpty(s) ->  {
                    _str = s!!.toString()
                }
                    else ->  {
                    _str = ""
                }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        commomUtil.setRecyclerView(tm_testing_layout_list, 1)
    }

    override fun initDefaultData(intent: Intent?) {
        // getHttpData and del dereference storeInfo.storeId with !!, so this read must return a
        // model with a store id before onResume runs.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }

    override fun getData() {
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume also refreshes the list after returning from either add screen
        // started in onClick.
        getHttpData()
    }

    /**
     * 获取检测列表
     */
    fun getHttpData(){
        // Posts userId and storeId and parses the reply in Object mode into TestingActivityModel;
        // error, no data and an empty nameList all show the no-data view and detach the adapter.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "make/getfixeddetectionlist")
            .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                "storeId", _ShopStoreModel?.storeInfo!!.storeId!!)
            .setMode(HttpUtils.Mode.Object)
            .setClass(TestingActivityModel::class.java)
            .post(object: HttpHandler(){
                override fun dealMessage(msg: Message) {
                    _TestingActivityModel = (msg.obj) as TestingActivityModel
                    if(CcStringUtil.checkListNotEmpty(_TestingActivityModel?.nameList)){
                        setThirdList()
                    }else{
                        findViewById<LinearLayout>(R.id.tm_testing_layout_list_nodata)?.setVisibility(View.VISIBLE)
                        findViewById<RecyclerView>(R.id.tm_testing_layout_list)?.setVisibility(View.GONE)
                        findViewById<RecyclerView>(R.id.tm_testing_layout_list)?.setAdapter(null)
                    }
                }

                override fun hasError() {
                    findViewById<LinearLayout>(R.id.tm_testing_layout_list_nodata)?.setVisibility(View.VISIBLE)
                    findViewById<RecyclerView>(R.id.tm_testing_layout_list)?.setVisibility(View.GONE)
                    findViewById<RecyclerView>(R.id.tm_testing_layout_list)?.setAdapter(null)
                }
                override fun hasNoData() {
                    findViewById<LinearLayout>(R.id.tm_testing_layout_list_nodata)?.setVisibility(View.VISIBLE)
                    findViewById<RecyclerView>(R.id.tm_testing_layout_list)?.setVisibility(View.GONE)
                    findViewById<RecyclerView>(R.id.tm_testing_layout_list)?.setAdapter(null)
                }
            })

    }
    /**
     * third 数据
     */
    fun setThirdList(){
        findViewById<LinearLayout>(R.id.tm_testing_layout_list_nodata)?.setVisibility(View.GONE)
        findViewById<RecyclerView>(R.id.tm_testing_layout_list)?.setVisibility(View.VISIBLE)
        // A new adapter is built on each load and given the current _isSelect, so delete mode
        // survives a reload.
        _adapter = TestingAdapter(baseContext, _TestingActivityModel?.nameList!!, _isSelect!!)
        findViewById<RecyclerView>(R.id.tm_testing_layout_list)?.setAdapter(_adapter)
    }

    override fun onClick(v: View?) {
        when(v){
            // when(v) compares v against each looked-up view, so the delete container and its
            // label both toggle delete mode.
            findViewById<LinearLayout>(R.id.tm_testing_layout_list_del), findViewById<TextView>(R.id.tm_testing_layout_list_del_text) -> {    //批量删除
                if(_isSelect!!){
                    _isSelect = false
                    findViewById<TextView>(R.id.tm_testing_layout_queding)?.setVisibility(View.INVISIBLE)
                    findViewById<TextView>(R.id.tm_testing_layout_list_del_text)?.setText("删除")
                }else{
                    _isSelect = true
                    findViewById<TextView>(R.id.tm_testing_layout_queding)?.setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tm_testing_layout_list_del_text)?.setText("取消")
                }
                // _adapter is null until the first non-empty load, so before that only the header
                // changes.
                _adapter?.setSelect(_isSelect!!)
            }
            findViewById<LinearLayout>(R.id.tm_testing_layout_list_add) -> { //新增检测矩阵
                startActivity<NewAddTestingActivity>()
            }
            findViewById<TextView>(R.id.tm_testing_layout_queding) -> { //确定删除
                // Only the right button ("确定") proceeds to setEmpty; the left one does nothing.
                messageDialog = MessageDialog.getIns(this, messageDialog)
                    .setDialogTitle("确定删除？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                    override fun onClickRight(v: View?) {
                        setEmpty()
                    }

                    override fun onClickLeft(v: View?) {
                    }
                })
            }

            findViewById<ImageView>(R.id.tm_testing_layout_back) -> {   //返回
                finish()
            }
            findViewById<LinearLayout>(R.id.tm_testing_layout_list_add_other) -> {   //新增其他项目
                startActivity(Intent(baseContext, SpotCheckAddNewActivity::class.java))
            }
        }
    }

    /**
     * 多选完成
     */
    fun setEmpty(){
        // Example: with three items and select true at index 0 and 2, _mfdId becomes [mfdId0,
        // mfdId2]. When the adapter data is empty, _mfdId is not cleared and keeps its earlier
        // ids.
        if(CcStringUtil.checkListNotEmpty(_adapter?.data)){
            _mfdId?.clear()
            // The range 0..size-1 visits every adapter item once; the !! on select means each item
            // needs a non-null flag.
            for (i in 0 .. (_adapter?.data!!.size?.minus(1)!!)){
                when(_adapter?.data!![i]?.select!!){
                    true ->     _mfdId?.add(_adapter?.data!![i].mfdId!!)
                    else ->     ""
                }
            }
        }

        // An empty id list shows a toast asking for at least one selection instead of calling del.
        when(CcStringUtil.checkListNotEmpty(_mfdId)){
            true ->     del()
            else ->     showToast("至少选择一个参数...")
        }
    }

    /**
     * 删除
     */
    fun del(){
        // Flag mode sends the whole id list in one request. On success the list is fetched again,
        // and _isSelect is still true, so the rebuilt adapter stays in delete mode. Error and
        // no-data callbacks leave the screen unchanged.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "make/deletefixeddetectioninfo")
            .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                "storeId", _ShopStoreModel?.storeInfo!!.storeId!!,
                "mfdId", _mfdId!!)
            .setMode(HttpUtils.Mode.Flag)
            .post(object: HttpHandler(){
                override fun dealMessage(msg: Message) {
                    getHttpData()
                }

                override fun hasError() {

                }

                override fun hasNoData() {

                }
            })

    }

}
