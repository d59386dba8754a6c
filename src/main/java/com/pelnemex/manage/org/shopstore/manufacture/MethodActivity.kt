/*
 * Shows a store's manufacturing methods from the server, lets the user order them with three tabs,
 * filter them by typed text, and delete selected entries. initDefaultData loads the store model
 * from Paper storage. onResume, every tab click and every text edit then call getViewData, which
 * posts the store id, the filter text and the search type, and rebuilds the adapter from the
 * reply. The delete button toggles a mode that marks the adapter deletable. The confirm button
 * sends the selected ids through delData and delPlan, and then the list reloads. A request counter
 * lets only the newest list reply touch the views.
 */
package com.pelnemex.manage.org.shopstore.manufacture

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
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
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.NewTouLiaoMian

import io.paperdb.Paper

import java.util.ArrayList

import org.jetbrains.anko.startActivity

class MethodActivity : BaseActivity(),View.OnClickListener{
    var _list : ArrayList<MethodModel> = ArrayList()
    /**
     * Sent as searchType on every list request. Each tab sets one of three values, and the default
     * matches the first tab, which is shown first.
     */
    var _searchType = "makeNum"
    override fun setRootView() {
        setContentView(R.layout.tm_method_layout)
    }

    override fun getData() {

    }

    override fun initView() {
        // All seven views share this listener. onClick tells them apart by comparing the clicked
        // view with a fresh findViewById lookup.
        findViewById<LinearLayout>(R.id.tm_method_layout_view1)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_method_layout_view2)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_method_layout_view3)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_method_layout_add_button)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_method_layout_back)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_supplier_group_del_button)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_method_layout_queding)!!.setOnClickListener(this)

        val edt_find = findViewById<EditText>(R.id.tm_method_layout_find_text)
        if(edt_find != null){
            edt_find.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    // When CcStringUtil.checkNotEmpty rejects the text, the condition is reset to
                    // an empty string, so the request never carries a null condition.
                    if(CcStringUtil.checkNotEmpty(s.toString())){
                        _condition = s.toString()
                    }else{
                        _condition = ""
                    }
                    // Every edit starts a request. Typing three letters sends three requests, and
                    // _viewDataSeq makes sure only the reply to the third one is rendered.
                    getViewData()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }
    }
    var _condition = ""
    /**
     * Incremented by each getViewData call, and each reply handler keeps its own copy. If calls 4
     * and 5 overlap and reply 4 arrives last, its copy is 4 while the counter is 5, so reply 4 is
     * dropped.
     */
    private var _viewDataSeq = 0

    override fun onClick(v: View?) {
        // The three tab branches differ only in which tab is highlighted and which search type is
        // set. Each one also leaves delete mode and clears every selection.
        if(v == findViewById<LinearLayout>(R.id.tm_method_layout_view1)){
            findViewById<TextView>(R.id.tm_method_layout_view1_text1)!!.setTextColor(resources.getColor(R.color.text_default88))
            findViewById<TextView>(R.id.tm_method_layout_view2_text2)!!.setTextColor(resources.getColor(R.color.text_default89))
            findViewById<TextView>(R.id.tm_method_layout_view3_text3)!!.setTextColor(resources.getColor(R.color.text_default89))
            findViewById<ImageView>(R.id.tm_method_layout_view1_iamge1)!!.setImageResource(R.mipmap.tm_activity_nearby_select)
            findViewById<ImageView>(R.id.tm_method_layout_view2_iamge2)!!.setImageResource(R.mipmap.tm_activity_nearby_unselect)
            findViewById<ImageView>(R.id.tm_method_layout_view3_iamge3)!!.setImageResource(R.mipmap.tm_activity_nearby_unselect)
            // Set before getViewData so the new request already uses the chosen ordering.
            _searchType = "makeNum"

            getViewData()
            // Puts the delete button back to its normal label and hides the confirm button,
            // matching the isDel = false below.
            findViewById<TextView>(R.id.tm_supplier_group_del_button_text)!!.text = "删除"
            findViewById<TextView>(R.id.tm_method_layout_queding)!!.visibility = View.INVISIBLE
            _adapter?.setDel(false)
            isDel = false
            if(CcStringUtil.checkListNotEmpty(_adapter?.getData())){
                // Clearing isSelect here stops a later delData from picking up rows chosen before
                // the tab change.
                for(i in 0 until _adapter?.getData()!!.size){
                    _adapter?.getData()!![i]!!.isSelect = false
                }
            }
        }else if(v == findViewById<LinearLayout>(R.id.tm_method_layout_view2)){
            findViewById<TextView>(R.id.tm_method_layout_view1_text1)!!.setTextColor(resources.getColor(R.color.text_default89))
            findViewById<TextView>(R.id.tm_method_layout_view2_text2)!!.setTextColor(resources.getColor(R.color.text_default88))
            findViewById<TextView>(R.id.tm_method_layout_view3_text3)!!.setTextColor(resources.getColor(R.color.text_default89))
            findViewById<ImageView>(R.id.tm_method_layout_view1_iamge1)!!.setImageResource(R.mipmap.tm_activity_nearby_unselect)
            findViewById<ImageView>(R.id.tm_method_layout_view2_iamge2)!!.setImageResource(R.mipmap.tm_activity_nearby_select)
            findViewById<ImageView>(R.id.tm_method_layout_view3_iamge3)!!.setImageResource(R.mipmap.tm_activity_nearby_unselect)
            _searchType = "modifyTime"

            getViewData()
            findViewById<TextView>(R.id.tm_supplier_group_del_button_text)!!.text = "删除"
            findViewById<TextView>(R.id.tm_method_layout_queding)!!.visibility = View.INVISIBLE
            _adapter?.setDel(false)
            isDel = false
            if(CcStringUtil.checkListNotEmpty(_adapter?.getData())){
                for(i in 0 until _adapter?.getData()!!.size){
                    _adapter?.getData()!![i]!!.isSelect = false
                }
            }
        }else if(v == findViewById<LinearLayout>(R.id.tm_method_layout_view3)){
            findViewById<TextView>(R.id.tm_method_layout_view1_text1)!!.setTextColor(resources.getColor(R.color.text_default89))
            findViewById<TextView>(R.id.tm_method_layout_view2_text2)!!.setTextColor(resources.getColor(R.color.text_default89))
            findViewById<TextView>(R.id.tm_method_layout_view3_text3)!!.setTextColor(resources.getColor(R.color.text_default88))
            findViewById<ImageView>(R.id.tm_method_layout_view1_iamge1)!!.setImageResource(R.mipmap.tm_activity_nearby_unselect)
            findViewById<ImageView>(R.id.tm_method_layout_view2_iamge2)!!.setImageResource(R.mipmap.tm_activity_nearby_unselect)
            findViewById<ImageView>(R.id.tm_method_layout_view3_iamge3)!!.setImageResource(R.mipmap.tm_activity_nearby_select)
            _searchType = "rawMaterialNum"

            getViewData()
            findViewById<TextView>(R.id.tm_supplier_group_del_button_text)!!.text = "删除"
            findViewById<TextView>(R.id.tm_method_layout_queding)!!.visibility = View.INVISIBLE
            _adapter?.setDel(false)
            isDel = false
            if(CcStringUtil.checkListNotEmpty(_adapter?.getData())){
                for(i in 0 until _adapter?.getData()!!.size){
                    _adapter?.getData()!![i]!!.isSelect = false
                }
            }
        }else if(v == findViewById<LinearLayout>(R.id.tm_method_layout_add_button)){
            // The list is not refreshed here. onResume reloads it when the user comes back from
            // the add screen.
            startActivity<NewTouLiaoMian>()
        }else if(v == findViewById<ImageView>(R.id.tm_method_layout_back)){
            finish()
        }else if(v == findViewById<LinearLayout>(R.id.tm_supplier_group_del_button)){
            // toggles between delete mode and normal mode
            if(isDel!!){
                findViewById<TextView>(R.id.tm_supplier_group_del_button_text)!!.text = "删除"
                findViewById<TextView>(R.id.tm_method_layout_queding)!!.visibility = View.INVISIBLE
                _adapter?.setDel(false)
                isDel = false

                if(CcStringUtil.checkListNotEmpty(_adapter?.getData())){
                    for(i in 0 until _adapter?.getData()!!.size){
                        _adapter?.getData()!![i]!!.isSelect = false
                    }
                }
            }else{
                // Entering delete mode swaps the button label, shows the confirm button and tells
                // the adapter to allow selection. Existing isSelect flags are left alone until the
                // user exits.
                findViewById<TextView>(R.id.tm_supplier_group_del_button_text)!!.text = "取消"
                findViewById<TextView>(R.id.tm_method_layout_queding)!!.visibility = View.VISIBLE
                _adapter?.setDel(true)
                isDel = true
            }
        }else if(v == findViewById<TextView>(R.id.tm_method_layout_queding)){
            // Only reachable while the confirm button is visible, that is, in delete mode.
            delData()
        }

    }
    /**
     * Replaced by every non-empty list reply and set to null when the list is empty or the request
     * fails. Selections therefore last only until the next reload.
     */
    var _adapter : MethodAdapter?= null
    var _ShopStoreModel : ShopStoreModel?= null
    override fun initDefaultData(intent: Intent?) {
        // May read null. getViewData and delPlan dereference storeInfo.storeId with !!, so a
        // missing store model or id throws there.
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }
    /**
     * Filled by delData and read by delPlan, so a confirmed delete sends the ids gathered by the
     * most recent delData.
     */
    var _manufactureMethodId : ArrayList<String>? = ArrayList()
    var isDel : Boolean? = false
    /**
     * Collects the ids of all rows whose isSelect is true. For example, with three rows where the
     * second and third are selected, two ids are gathered and the dialog opens. With no selection,
     * only a toast appears. The right button of the dialog leads to delPlan, and the left one does
     * nothing.
     */
    fun delData(){
        _manufactureMethodId?.clear()
        for(i in 0 until (_adapter?.getData()?.size ?: 0)){
            // isSelect is forced with !!, so every row needs a non-null flag.
            if(_adapter?.getData()!![i]!!.isSelect!!){
                _manufactureMethodId?.add(_adapter?.getData()!![i]!!.manufactureMethodId!!.toString())
            }
        }
        if(CcStringUtil.checkListNotEmpty(_manufactureMethodId)){
            // The previous dialog instance is passed back into getIns together with the
            // application context.
            messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("是否删除选中方法？").
                    setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                override fun onClickLeft(v: View?) {

                }

                override fun onClickRight(v: View?) {
                    delPlan()
                }
            })

        }else{
            showToast("请先选择...")
        }
    }
    var messageDialog: MessageDialog? = null

    /**
     * Reloads each time the screen comes to the front, including on first display and after
     * returning from the add screen.
     */
    override fun onResume() {
        super.onResume()
        getViewData()
    }

    /**
     * Posts the collected id list in Flag mode. On success it shows a toast and reloads the list.
     * The no-data and error callbacks do nothing.
     */
    fun delPlan(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"make/deletemanufacturemethod").
                setParams("userId",userId,
                        "storeId",_ShopStoreModel?.storeInfo?.storeId!!,
                        "manufactureMethodId", _manufactureMethodId!!).
                setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                showToast("删除成功...")
                getViewData()
            }

            override fun hasNoData() {

            }

            override fun hasError() {

            }

        })
    }

    /**
     * Each call takes a new sequence number before posting. The reply is parsed as a list of
     * MethodModel, and the list area is rebuilt or switched to the empty view.
     */
    fun getViewData(){
        val seq = ++_viewDataSeq
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"make/getmakelist").
                setParams("userId",userId,
                        "storeId",_ShopStoreModel?.storeInfo?.storeId!!,
                        "condition", _condition, "searchType", _searchType).
                setMode(HttpUtils.Mode.List).setClass(MethodModel::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                // Drops replies from requests that have since been superseded, so a slow older
                // search cannot overwrite newer results.
                if(seq != _viewDataSeq) return
                var list :List<MethodModel>? = getList<MethodModel>(msg) as List<MethodModel>?
                if(CcStringUtil.checkListNotEmpty(list)){
                    findViewById<LinearLayout>(R.id.tm_method_layout_list_nodata)!!.visibility = View.GONE
                    findViewById<RecyclerView>(R.id.tm_method_layout_list)!!.visibility = View.VISIBLE
                    // A new adapter is built for each reply, which replaces the earlier adapter
                    // and its delete flag.
                    _adapter = MethodAdapter(baseContext!!, list!!)
                    commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_method_layout_list)!!, 1)
                    findViewById<RecyclerView>(R.id.tm_method_layout_list)!!.adapter = _adapter
                }else{
                    // An empty list is shown the same way as no data: the placeholder is visible
                    // and the adapter is cleared.
                    findViewById<LinearLayout>(R.id.tm_method_layout_list_nodata)!!.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.tm_method_layout_list)!!.visibility = View.GONE
                    findViewById<RecyclerView>(R.id.tm_method_layout_list)!!.adapter = null
                    _adapter = null
                }
            }

            // Also checks the sequence, so an old empty reply cannot blank out a newer list.
            override fun hasNoData() {
                if(seq != _viewDataSeq) return
                _adapter = null
                findViewById<LinearLayout>(R.id.tm_method_layout_list_nodata)!!.visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.tm_method_layout_list)!!.visibility = View.GONE
                findViewById<RecyclerView>(R.id.tm_method_layout_list)!!.adapter = null
            }

            // A failed request is shown like an empty one, and the same sequence check applies.
            override fun hasError() {
                if(seq != _viewDataSeq) return
                _adapter = null
                findViewById<LinearLayout>(R.id.tm_method_layout_list_nodata)!!.visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.tm_method_layout_list)!!.visibility = View.GONE
                findViewById<RecyclerView>(R.id.tm_method_layout_list)!!.adapter = null
            }

        })
    }
}
