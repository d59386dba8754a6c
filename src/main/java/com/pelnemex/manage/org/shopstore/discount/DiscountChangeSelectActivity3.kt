/*
 * Lets the user pick goods for a promotion from one store and returns the picked ids to the
 * caller. getThisData posts the store id, sort order and search text, then rebuilds the list
 * adapter from each reply. The search box, the sort popup callback and getData all lead to that
 * call. Selection is kept on the adapter's items, so the 完成 button reads it back from there and
 * finishes with result code 15 and the ids under "_goodsId".
 */
package com.pelnemex.manage.org.shopstore.discount

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.discount.fragment.DiscountChangeSelectModel

/**
 * 促销商品选择
 *
 */
class DiscountChangeSelectActivity3 : BaseActivity(), DiscountChangeSelectPopAdapter.DiscountChangeSelectPopListener {
    var _storeId: String? = null
    /**
     * Sort key sent as orderBy; it starts as "stockDesc" and is replaced by the orderby of
     * whichever item the sort popup reports.
     */
    var _orderBy: String? = "stockDesc"
    var _adapter: DiscountChangeSelectAdapter? = null
    var _goodsId = ArrayList<String>()
    var _goodsName = ""
    /**
     * Counts issued requests so that only the reply to the latest one is shown.
     */
    private var _requestSeq = 0
    override fun setRootView() {
        setContentView(R.layout.tm_select_goods_change_layout3)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("选择商品")
        titleLayout?.initRightButton1(
            "完成",
            0,
            View.OnClickListener {
                // Cleared first so ids from an earlier press are not returned twice.
                _goodsId.clear()
                // When the adapter has no items, nothing happens on 完成, not even the toast.
                if (CcStringUtil.checkListNotEmpty(_adapter?.myList)) {
                    for (i in 0 until _adapter?.myList!!.size) {
                        if (_adapter?.myList!![i].selectStatus!!) {
                            _goodsId.add(_adapter?.myList!![i].goodsId!!)
                        }
                    }
                    if (CcStringUtil.checkListNotEmpty(_goodsId)) {
                        val intent = Intent()
                        intent.putStringArrayListExtra("_goodsId", _goodsId)
                        // The caller receives result code 15 with the id list; the activity closes
                        // only when at least one item is ticked.
                        setResult(15, intent)
                        finish()
                    } else {
                        showToast("请至少选择一个商品")
                    }
                }
            })
        val mFindContent =
            findViewById<View>(R.id.tm_select_goods_change_layout_find) as EditText
        mFindContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Every edit reloads the list, including clearing the box, which sends an empty
            // condition.
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    _goodsName = s.toString()
                } else {
                    _goodsName = ""
                }
                getThisData()
            }
        })
    }

    override fun getData() {
        getThisData()
    }

    fun getThisData() {
        // Each call takes a new number: typing "a" and then "ab" issues requests 1 and 2.
        val seq = ++_requestSeq
        // All goods come back in one page of up to 999 entries; _storeId must already be set by
        // initDefaultData, or the !! throws.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getaddpromotesalesgoodslist")
            .setParams(
                "userId",
                userId,
                "storeId",
                _storeId!!,
                "orderBy",
                _orderBy!!,
                "condition",
                _goodsName,
                "pageNum",
                1,
                "pageSize",
                999
            )
            .setClass(DiscountChangeSelectModel::class.java)
            .setMode(HttpUtils.Mode.List).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // Continuing the example, if the reply for "a" (seq 1) arrives after request 2
                    // was sent, it is dropped so it cannot overwrite the "ab" results.
                    if (seq != _requestSeq) return
                    _DiscountChangeSelectModel = msg.obj as ArrayList<DiscountChangeSelectModel>
                    if (CcStringUtil.checkListNotEmpty(_DiscountChangeSelectModel)) {
                        (findViewById<View>(R.id.listView_select_nodata) as LinearLayout).visibility =
                            View.GONE
                        (findViewById<View>(R.id.listView_select) as RecyclerView).visibility =
                            View.VISIBLE
                        commomUtil.setRecyclerView(
                            findViewById<View>(R.id.listView_select) as RecyclerView,
                            1
                        )
                        // A new adapter replaces the old one on each reply, so ticks made before a
                        // search or re-sort are lost.
                        _adapter =
                            DiscountChangeSelectAdapter(baseContext, _DiscountChangeSelectModel)
                        (findViewById<View>(R.id.listView_select) as RecyclerView).adapter =
                            _adapter
                    } else {
                        (findViewById<View>(R.id.listView_select_nodata) as LinearLayout).visibility =
                            View.VISIBLE
                        (findViewById<View>(R.id.listView_select) as RecyclerView).visibility =
                            View.GONE
                    }
                }

                override fun hasError() {}
                override fun hasNoData() {}
            })
    }

    override fun initDefaultData(intent: Intent?) {
        _storeId = intent?.getStringExtra("_storeId")
    }

    var _DiscountChangeSelectModel = ArrayList<DiscountChangeSelectModel>()

    /**
     * Called when a sort option is chosen: it stores the option's key, shows its label and then
     * reloads.
     */
    override fun _DiscountChangeSelectPopCallbacl(item: DiscountChangeSelectPopModel) {
        _orderBy = item.orderby
        //设置数据
        (findViewById<View>(R.id.tm_stock_manage_find_name) as TextView).text = item.srname
        getThisData()
    }
}
