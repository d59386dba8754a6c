/*
 * Lets the user edit a list of consumable goods entries held in `_list`, which arrives through the
 * intent and is sent back with result code 8 when the user leaves by the title back button or the
 * back key. Entries are added through `SelectLocalConsumeManageActivity` (request code 9),
 * replaced by the unit dialog callback, or removed in delete mode. `_isSelect` holds the mode: 0
 * is normal, 1 is edit and 2 is delete. It decides what the title button and the bottom button do,
 * and it is passed to the adapter. Every refresh goes through `getLocalDatas`, which stores the
 * name filter and then calls `setAdapter` to rebuild the list view.
 */
package com.pelnemex.manage.org.shopstore.consume

import android.content.Intent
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
import com.pelnemex.manage.org.base.circle.view.popup.PopBottomMenu
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.details.StoreDetailsModel
import com.pelnemex.manage.org.shopstore.dialog.StoreUnitChangeLocalDialog

import io.paperdb.Paper

class AddConsumeManageActivity : BaseActivity(), View.OnClickListener,
    StoreUnitChangeLocalDialog.StoreUnitChangeLocalDialogListener {
    //店铺信息
    var _ShopStoreModel: ShopStoreModel? = null

    //商品信息
    var _StoreDetailsModel: StoreDetailsModel? = null

    /**
     * Only forwarded to the selection screen as the "thisShopUnit" extra.
     */
    var thisShopUnit: String? = null

    /**
     * 适配器
     */
    var _adapter: AddConsumeManageAdapter? = null
    /**
     * Starts empty and is replaced in `initDefaultData` only when the intent carries a "_list"
     * extra that is not an empty string.
     */
    var _list: ArrayList<ConsumeManageModel.GoodsList>? = ArrayList()

    var _StockManageModel: ConsumeManageModel? = null

    /**
     * 标记
     */
    var _isSelect = 0

    /**
     * Last name filter passed to `getLocalDatas`; `setAdapter` reads it to decide which rows to
     * show.
     */
    private var _filterName = ""

    override fun setRootView() {
        setContentView(R.layout.tm_add_consume_manage_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("消耗库存")
        // Returns the list exactly as it was edited, so the caller gets it back with result code 8
        // rather than the usual OK code.
        titleLayout.initLeftImageView(R.mipmap.app_back, View.OnClickListener {
            val intent = Intent()
            intent.putExtra("_list", _list)
            setResult(8, intent)
            finish()
        })
        titleLayout.initRightButton1("管理", 0, View.OnClickListener {
            // In mode 0 the bottom menu opens and the user picks mode 1 or 2. In mode 1 or 2 the
            // same button returns to mode 0.
            if (_isSelect == 0) {
                showPopupWindow()
            } else if (_isSelect == 1) {
                _isSelect = 0
                setSelectTypeView(0)
            } else {
                _isSelect = 0
                setSelectTypeView(0)
            }
        })
        findViewById<EditText>(R.id.tm_consume_manage_find_text)
            .addTextChangedListener(object : TextWatcher {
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

                // An empty search box clears the filter, so the whole list is shown again.
                override fun afterTextChanged(s: Editable?) {
                    if (CcStringUtil.checkNotEmpty(s.toString())) {
                        getLocalDatas(s.toString())
                    } else {
                        getLocalDatas("")
                    }
                }
            })
        findViewById<TextView>(R.id.tm_consume_manage_add).setOnClickListener(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            intent.putExtra("_list", _list)
            setResult(8, intent)
            finish()
        }
        // Returns false for every key, including back after the result has been set.
        return false
    }

    override fun getData() {
        findViewById<TextView>(R.id.tm_consume_manage_find_name).text = _ShopStoreModel?.storeInfo?.storeName
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        _StoreDetailsModel = intent?.getSerializableExtra("_StoreDetailsModel") as StoreDetailsModel?
        thisShopUnit = intent?.getStringExtra("thisShopUnit")
        if (null != intent?.getSerializableExtra("_list") && "" != intent.getSerializableExtra("_list")) {
            _list =
                intent.getSerializableExtra("_list") as ArrayList<ConsumeManageModel.GoodsList>?
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs after `onActivityResult`, so an entry added by the selector is shown when
        // the screen comes back.
        getLocalDatas("")
    }

    /**
     * 获取本地数据
     */
    fun getLocalDatas(_goodsName: String) {
        _filterName = _goodsName
        // The empty-list check looks at `_list` and not at the filtered rows. A filter that
        // matches nothing therefore shows an empty list rather than the no-data view.
        if (CcStringUtil.checkListNotEmpty(_list)) {
            findViewById<LinearLayout>(R.id.tm_consume_manage_find_list_nodata).visibility =
                View.GONE
            findViewById<RecyclerView>(R.id.tm_consume_manage_find_list).visibility = View.VISIBLE
            commomUtil.setRecyclerView(
                findViewById<RecyclerView>(R.id.tm_consume_manage_find_list),
                1
            )
            findViewById<RecyclerView>(R.id.tm_consume_manage_find_list).isNestedScrollingEnabled =
                false
            setAdapter()
        } else {
            findViewById<LinearLayout>(R.id.tm_consume_manage_find_list_nodata).visibility =
                View.VISIBLE
            findViewById<RecyclerView>(R.id.tm_consume_manage_find_list).visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.tm_consume_manage_add) -> {
                // Modes 0 and 1 both open the selector. Only delete mode turns the button into a
                // delete action.
                if (_isSelect == 0) {
                    val intent = Intent(this@AddConsumeManageActivity, SelectLocalConsumeManageActivity::class.java)
                    intent.putExtra("thisShopUnit", thisShopUnit)
                    startActivityForResult(intent, 9)
                } else if (_isSelect == 1) {
                    val intent = Intent(this@AddConsumeManageActivity, SelectLocalConsumeManageActivity::class.java)
                    intent.putExtra("thisShopUnit", thisShopUnit)
                    startActivityForResult(intent, 9)
                } else {
                    deleteshop()
                }
            }
        }
    }

    /**
     * Removes from _list the adapter rows whose selectStatus is true, then redraws. Rows without
     * that flag are kept. Nothing happens before an adapter exists.
     */
    fun deleteshop() {
        if (_adapter != null) {
            // The loop walks a copy, so removing entries from `_list` cannot shift the indices
            // being visited. `remove` drops the first entry in `_list` that equals the row.
            val rows = ArrayList(_adapter!!.data)
            if (CcStringUtil.checkListNotEmpty(rows)) {
                for (i in rows.indices) {
                    if (rows[i].selectStatus!!) {
                        if (_list != null) {
                            _list!!.remove(rows[i])
                        }
                    }
                }
            }
            // Redraws with an empty filter but keeps `_isSelect`, so the screen stays in delete
            // mode.
            getLocalDatas("")
        }
    }

    fun setSelectTypeView(type: Int) {
        // Types 0 and 1 differ only in the title button text. Type 2 also changes the bottom
        // button's color and label.
        if (type == 0) {
            titleLayout.title_right_button1.text = "管理"
            findViewById<TextView>(R.id.tm_consume_manage_add).setBackgroundColor(
                resources.getColor(
                    R.color.text_default55
                )
            )
            findViewById<TextView>(R.id.tm_consume_manage_add).text = "添加消耗品"
        } else if (type == 1) {
            titleLayout.title_right_button1.text = "完成"
            findViewById<TextView>(R.id.tm_consume_manage_add).setBackgroundColor(
                resources.getColor(
                    R.color.text_default55
                )
            )
            findViewById<TextView>(R.id.tm_consume_manage_add).text = "添加消耗品"
        } else if (type == 2) {
            titleLayout.title_right_button1.text = "完成"
            findViewById<TextView>(R.id.tm_consume_manage_add).setBackgroundColor(
                resources.getColor(
                    R.color.text_default80
                )
            )
            findViewById<TextView>(R.id.tm_consume_manage_add).text = "确定删除"
        }
        // The adapter is rebuilt because it receives `_isSelect` when it is created. Changing the
        // mode alone would not change the rows already shown.
        setAdapter()
    }

    //列表管理操作提示框
    fun showPopupWindow() {
        PopBottomMenu(this)
            .setTitle("", 0, 8)
            .setFirstBtn("修改",
                0
            ) {
                _isSelect = 1
                setSelectTypeView(1)
            }
            .setSecondBtn("删除",
                0
            ) {
                _isSelect = 2
                setSelectTypeView(2)
            }
            .show(findViewById<TextView>(R.id.tm_consume_manage_add))
    }

    //绑定适配器
    fun setAdapter() {
        // A filter builds a new list; for example, "ab" over names "abc", null and "xab" keeps
        // "abc" and "xab". Without a filter the adapter gets `_list` itself.
        val rows = if (CcStringUtil.checkNotEmpty(_filterName)) ArrayList(_list!!.filter { it.goodsName?.contains(_filterName) == true }) else _list!!
        _adapter = AddConsumeManageAdapter(baseContext, rows, _isSelect)
        findViewById<RecyclerView>(R.id.tm_consume_manage_find_list).adapter = _adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result intent leaves the list untouched. The result code is not checked.
        if (data == null) return
        if (requestCode == 9) {
            val item: ConsumeManageModel.GoodsList? =
                data.getSerializableExtra("_item") as ConsumeManageModel.GoodsList?
            if (item != null) {
                // The entry is appended without a duplicate check, so choosing the same goods
                // twice adds two entries.
                _list?.add(item)
            }
            // An empty filter is passed, so the whole list is shown even if the search box still
            // holds text.
            getLocalDatas("")
        }
    }

    /**
     * 弹窗回调：按商品名替换列表中的条目
     */
    override fun _StoreUnitChangeLocalDialogCallbacl(item: ConsumeManageModel.GoodsList) {
        if (CcStringUtil.checkListNotEmpty(_list)) {
            // Every entry with a matching `goodsName` is replaced, not just the first one. When
            // `_list` is empty, nothing is redrawn.
            for (i in 0 until _list!!.size) {
                if (_list!![i].goodsName == item.goodsName) {
                    _list!![i] = item
                }
            }
            getLocalDatas("")
        }
    }
}
