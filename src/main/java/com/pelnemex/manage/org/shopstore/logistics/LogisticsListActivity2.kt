/*
 * Shows the shipment tracking list for one store and filters it again as the user types. The store
 * comes from the launching Intent or, if there is none, from Paper storage. getViewData posts the
 * user id, store id and current search text to the tracking endpoint. It then switches the screen
 * between the list and the empty-state layout. getData and every edit in the search field start a
 * fresh request for the whole list.
 */
package com.pelnemex.manage.org.shopstore.logistics

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel

import io.paperdb.Paper

/**
 * 物流跟踪
 */
class LogisticsListActivity2 : BaseActivity() {

    /**
     * Must be non-null before getViewData runs, because its store id is read with !!; a null model
     * or store id throws a NullPointerException.
     */
    var _ShopStoreModel: ShopStoreModel? = null

    /**
     * Holds the search text, which is sent as the storeName parameter; it is reset to an empty
     * string when the field is cleared.
     */
    var eventName = ""

    override fun setRootView() {
        setContentView(R.layout.tm_logistics_list_title)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("出货跟踪")

        val editText = findViewById<EditText>(R.id.tm_logistics_list_text)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Both branches reload the list; the split makes a cleared or null field send an
                // empty string instead of dereferencing a null Editable.
                if (CcStringUtil.checkNotEmpty(editable)) {
                    eventName = editable!!.toString()
                    getViewData()
                } else {
                    eventName = ""
                    getViewData()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


    }

    override fun getData() {
        getViewData()
    }

    fun getViewData() {
        // Requests page 1 with a page size of 999, so the list comes back in one call, parsed in
        // List mode into LogisticsListModel objects.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getgoodstracking")
                .setParams(
                        "userId", userId,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "pageNum", 1,
                        "pageSize", 999,
                        "storeName", eventName
                ).setMode(HttpUtils.Mode.List).setClass(LogisticsListModel::class.java).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The parsed list arrives in msg.obj, and this cast to
                        // ArrayList<LogisticsListModel> is unchecked.
                        val data: ArrayList<LogisticsListModel> = msg.obj as ArrayList<LogisticsListModel>
                        if (CcStringUtil.checkListNotEmpty(data)) {
                            findViewById<LinearLayout>(R.id.tm_logistics_list_nodata).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.tm_logistics_list).visibility = View.VISIBLE
                            // Each response sets a new layout manager and adapter, so every search
                            // replaces the whole list instead of updating it.
                            findViewById<RecyclerView>(R.id.tm_logistics_list).layoutManager = LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false)
                            findViewById<RecyclerView>(R.id.tm_logistics_list).adapter = LogisticsListAdapter(baseContext, data)
                        } else {
                            findViewById<LinearLayout>(R.id.tm_logistics_list_nodata).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.tm_logistics_list).visibility = View.GONE
                        }
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                })
    }

    /**
     * A model passed with the Intent takes priority; otherwise the model stored under the
     * ShopStoreModel key is read from Paper.
     */
    override fun initDefaultData(intent: Intent?) {
        if (intent?.getSerializableExtra("_ShopStoreModel") == null) {
            _ShopStoreModel = Paper.book().read("ShopStoreModel")
        } else {
            _ShopStoreModel = intent?.getSerializableExtra("_ShopStoreModel") as ShopStoreModel?
        }
    }

}
