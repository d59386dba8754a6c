/*
 * Lets the user pick goods for a promotion. It reads the promotion and store ids from the
 * launching intent and loads matching goods from the server, filtered by the search box text.
 * Results appear in a RecyclerView, or a no-data panel when the list is empty. Every edit to the
 * search box sends a new request. The Done button in the title bar is handled by
 * DiscountChangeSelectClickListener, which reads _adapter and fills _goodsId on this activity.
 */
package com.pelnemex.manage.org.shopstore.discount

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.discount.fragment.DiscountChangeSelectModel

class DiscountChangeSelectActivity2 : BaseActivity() {
    var _promoteSalesId: String? = null
    var _storeId: String? = null
    /**
     * Ids of the ticked rows. DiscountChangeSelectClickListener rebuilds this on each Done tap and
     * returns it as the activity result.
     */
    var _goodsId = ArrayList<String>()
    /**
     * Sent as the goodsName filter; it stays an empty string while the search box is blank.
     */
    var _goodsName: String = ""
    /**
     * Replaced as a whole by each server response rather than appended to.
     */
    var _DiscountChangeSelectModel = ArrayList<DiscountChangeSelectModel>()
    /**
     * Stays null until the first non-empty response arrives; the click listener reads its myList
     * to find the ticked rows.
     */
    var _adapter: DiscountChangeSelectAdapter? = null

    override fun setRootView() {
        this.setContentView(R.layout.tm_select_goods_change_layout2)
    }

    override fun initView() {
        this.initTitleView()
        this.titleLayout.setDefault("选择商品")
        // Puts the Done button on the right of the title bar; its clicks go to
        // DiscountChangeSelectClickListener.
        this.titleLayout
                ?.initRightButton1("完成",
                        0,
                        DiscountChangeSelectClickListener(this@DiscountChangeSelectActivity2))

        //搜索框改变
        this.findViewById<EditText>(R.id.tm_select_goods_change_layout_find).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs after every edit, deletions included, and re-queries each time. For example,
            // typing "ab" sends one request for "a", then one for "ab".
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    _goodsName = s.toString()
                } else {
                    _goodsName = ""
                }
                this@DiscountChangeSelectActivity2.getThisData()
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun getData() {
        this.getThisData()
    }

    /**
     * getThisData force-unwraps _storeId and _promoteSalesId, so initDefaultData must have set
     * both from the intent first.
     */
    fun getThisData() {
        // Asks for page 1 with a page size of 999, so the whole list comes back in one response
        // with no paging. Response rows are parsed as a list of DiscountChangeSelectModel.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getupdatepromotesalesgoodslist")
                .setParams("userId", this@DiscountChangeSelectActivity2.userId,
                        "storeId", this@DiscountChangeSelectActivity2._storeId!!,
                        "promoteSalesId", this@DiscountChangeSelectActivity2._promoteSalesId!!,
                        "goodsName", this@DiscountChangeSelectActivity2._goodsName,
                        "pageNum", 1,
                        "pageSize", 999)
                .setClass(DiscountChangeSelectModel::class.java)
                .setMode(HttpUtils.Mode.List)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // This cast is unchecked and relies on Mode.List having produced the
                        // ArrayList.
                        this@DiscountChangeSelectActivity2._DiscountChangeSelectModel = msg.obj as ArrayList<DiscountChangeSelectModel>
                        if (CcStringUtil.checkListNotEmpty(this@DiscountChangeSelectActivity2._DiscountChangeSelectModel)) {
                            this@DiscountChangeSelectActivity2.findViewById<LinearLayout>(R.id.listView_select_nodata).visibility = View.GONE
                            this@DiscountChangeSelectActivity2.findViewById<RecyclerView>(R.id.listView_select).visibility = View.VISIBLE
                            this@DiscountChangeSelectActivity2.commomUtil.setRecyclerView(this@DiscountChangeSelectActivity2.findViewById<RecyclerView>(R.id.listView_select), 1)
                            // A new adapter is built for every non-empty response, so the Done
                            // listener only sees rows from the latest search result.
                            this@DiscountChangeSelectActivity2._adapter = DiscountChangeSelectAdapter(this@DiscountChangeSelectActivity2.baseContext, this@DiscountChangeSelectActivity2._DiscountChangeSelectModel)
                            this@DiscountChangeSelectActivity2.findViewById<RecyclerView>(R.id.listView_select).adapter = _adapter
                        } else {
                            // A null or empty result hides the list and shows the no-data panel
                            // instead.
                            this@DiscountChangeSelectActivity2.findViewById<LinearLayout>(R.id.listView_select_nodata).visibility = View.VISIBLE
                            this@DiscountChangeSelectActivity2.findViewById<RecyclerView>(R.id.listView_select).visibility = View.GONE
                        }
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                })
    }


    /**
     * If the intent is null, both ids stay null.
     */
    override fun initDefaultData(intent: Intent?) {
        this._promoteSalesId = intent?.getStringExtra("_promoteSalesId")
        this._storeId = intent?.getStringExtra("_storeId")
    }
}
