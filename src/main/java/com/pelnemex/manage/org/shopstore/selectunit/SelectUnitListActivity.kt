/*
 * Shows a searchable list of goods stock for the store passed in through the intent, and returns
 * the row the user taps to the caller. getData shows the store name and loads the unfiltered list,
 * and every edit of the search box reloads the list with the typed text. Each load posts to the
 * goods stock endpoint. Its response either builds a new adapter for the list or shows the empty
 * view. A sequence counter drops responses from searches that a newer one has replaced.
 * getHttpDatas force-unwraps the store id, so the store model from the intent must be set before
 * any load.
 */
package com.pelnemex.manage.org.shopstore.selectunit

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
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
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import java.io.Serializable

class SelectUnitListActivity : BaseActivity(), SelectUnitAdapter.OnSelectListener {
    var _ShopStoreModel: ShopStoreModel? = null
    var _PriceManageModel: SelcetUnitModel? = null
    /**
     * Incremented by each getHttpDatas call, and only a response whose captured value still equals
     * it is applied. Example: typing "a" then "ab" sends requests 1 and 2; if request 1 answers
     * last, 1 != 2 and it is ignored.
     */
    private var _requestSeq = 0
    /**
     * Called by the adapter when a row is picked. The row goes back under key "_item" with result
     * code 1, and the cast throws if GoodsList is not Serializable.
     */
    override fun OnSelectCallback(item: SelcetUnitModel.GoodsList) {
        val intent = Intent()
        intent.putExtra("_item", item as Serializable)
        setResult(1, intent)
        finish()
    }

    override fun setRootView() {
        setContentView(R.layout.tm_select_unit_manage_layout)
    }

    /**
     * Returns false for every key, back included, so the key is still reported as not handled
     * after finishing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return false
    }

    override fun initView() {
        initTitleView()
        titleLayout!!.setDefault("价格管理")
        titleLayout!!.initLeftImageView(
            R.mipmap.app_back,
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    finish()
                }
            }
        )
        findViewById<EditText>(R.id.tm_select_unit_manage_find_text)!!.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Each change sends a request. Text that fails CcStringUtil.checkNotEmpty is sent
                // as an empty name, the same query getData uses for the unfiltered list.
                override fun afterTextChanged(s: Editable?) {
                    if (CcStringUtil.checkNotEmpty(s.toString())) {
                        getHttpDatas(s.toString())
                    } else {
                        getHttpDatas("")
                    }
                }
            }
        )
    }

    /**
     * Shows the intent's store name at once; the response handler later overwrites it with the
     * server's storeName.
     */
    override fun getData() {
        findViewById<TextView>(R.id.tm_select_unit_manage_find_name)!!.text =
            _ShopStoreModel?.storeInfo?.storeName
        getHttpDatas("")
    }

    /**
     * Asks for one page of up to 999 rows filtered by goodsName. The !! on storeId throws before
     * any request if the store model or its id is null.
     */
    fun getHttpDatas(_goodsName: String) {
        val requestSeq = ++_requestSeq
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "goods/getgoodsstocklist")
            .setParams(
                "userId",
                userId,
                "storeId",
                _ShopStoreModel?.storeInfo?.storeId!!,
                "goodsName",
                _goodsName,
                "pageNum",
                1,
                "pageSize",
                999,
                "getType",
                "son"
            )
            .setMode(HttpUtils.Mode.Object)
            .setClass(SelcetUnitModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // Stale response from an older search: leave the screen as the newest request
                    // will set it.
                    if (requestSeq != _requestSeq) return
                    // Relies on Object mode with setClass delivering a SelcetUnitModel in msg.obj.
                    _PriceManageModel = msg.obj as SelcetUnitModel
                    findViewById<TextView>(R.id.tm_select_unit_manage_find_name)!!.text =
                        _PriceManageModel?.storeName.toString()
                    // A non-empty list hides the empty view and shows the list; otherwise the
                    // reverse.
                    if (CcStringUtil.checkListNotEmpty(_PriceManageModel?.goodsList)) {
                        findViewById<LinearLayout>(R.id.tm_select_unit_manage_find_list_nodata)!!.visibility =
                            View.GONE
                        findViewById<RecyclerView>(R.id.tm_select_unit_manage_find_list)!!.visibility =
                            View.VISIBLE
                        commomUtil!!.setRecyclerView(
                            findViewById<RecyclerView>(R.id.tm_select_unit_manage_find_list),
                            1
                        )
                        findViewById<RecyclerView>(R.id.tm_select_unit_manage_find_list)
                            .isNestedScrollingEnabled = false
                        // A new adapter is built for every applied response and replaces the
                        // previous one, with this activity as its select listener.
                        val adapter = SelectUnitAdapter(
                            baseContext,
                            _PriceManageModel?.goodsList!!
                        )
                        adapter.setSelectListener(this@SelectUnitListActivity)
                        findViewById<RecyclerView>(R.id.tm_select_unit_manage_find_list).adapter =
                            adapter
                    } else {
                        findViewById<LinearLayout>(R.id.tm_select_unit_manage_find_list_nodata)!!.visibility =
                            View.VISIBLE
                        findViewById<RecyclerView>(R.id.tm_select_unit_manage_find_list)!!.visibility =
                            View.GONE
                    }
                }

                // Errors and empty responses change nothing, so the previous list or empty view
                // stays shown.
                override fun hasError() {}
                override fun hasNoData() {}
            })
    }

    /**
     * Reads the store under "_ShopStoreModel"; the nullable cast gives null when the extra is
     * absent.
     */
    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel =
            intent?.getSerializableExtra("_ShopStoreModel") as ShopStoreModel?
    }
}
