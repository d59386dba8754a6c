/*
 * Shows the current store's supplier groups in a list, filtered by the text typed into the title
 * bar's edit field. From the list the user can open the recent-contact or recent-purchase supplier
 * lists, add a group through a dialog, or go to the group-deletion screen. The store is read from
 * Paper storage in initDefaultData. getThisData posts the user, store and filter text to the
 * server and passes the reply to setListData, which builds a new adapter on each call. The list
 * reloads on each text change, on each resume and after a group is added, and picking a group
 * returns it to the caller.
 */
package com.pelnemex.manage.org.shopstore.supplier

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.supplier.adapter.SupplierGroupAdapter
import com.pelnemex.manage.org.shopstore.supplier.dialog.SupplierAddGroupDialog
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierGroupModel

import io.paperdb.Paper

import java.io.Serializable

import kotlinx.android.synthetic.main.tm_supplier_group_layout.*

import org.jetbrains.anko.startActivity

/**
 * 我的-我的供应商-弹框选择供应商分组
 *
 */
class SupplierGroupActivity : BaseActivity(),SupplierGroupAdapter.SupplierGroupAdapterListener,
    SupplierAddGroupDialog.SupplierAddGroupListener {
    var _ShopStoreModel: ShopStoreModel? = null                                         //店铺
    var _starType: String? = "0"                                                        //0-正常进入 1-单选
    var _SupplierGroupModelList: ArrayList<SupplierGroupModel>? = null                  //合作商分组
    var _str :String = ""                                                               //筛选
    /**
     * Raised once per request; each reply compares the id it captured with this value, so only the
     * latest request updates the list. Example: typing "ab" sends requests 1 and 2; if reply 1
     * arrives after reply 2, then 1 != 2 and reply 1 is ignored.
     */
    private var _requestSeq: Int = 0

    override fun setRootView() {
        setContentView(R.layout.tm_supplier_group_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
        // A missing extra falls back to "0", so the top section is hidden.
        _starType = intent?.getStringExtra("_starType") ?: "0"
    }

    override fun initView() {
        //标题
        initTitleView()
        titleLayout.initCenterEditTextView()
        titleLayout.initLeftImageView(R.mipmap.app_back, View.OnClickListener {
            finish()
        })

        titleLayout.title_center_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit, including deleting characters, triggers a new request with the trimmed
            // text.
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s)) {
                    _str = s!!.toString().trim()
                } else {
                    // With empty input the condition is sent as an empty string.
                    _str = ""
                }
                getThisData()
            }
        })
        // "0" hides the top section, which holds the two fixed entries below; any other mode shows
        // it.
        if (_starType == "0"){
            tm_supplier_group_layout_top.visibility = View.GONE
        } else {
            tm_supplier_group_layout_top.visibility = View.VISIBLE
        }

        tm_supplier_group_layout_group1.setOnClickListener {
            startActivity<SupplierListActivity2>("spbgId" to "-1","title" to "最近联系")
        }

        tm_supplier_group_layout_group2.setOnClickListener {
            startActivity<SupplierListActivity2>("spbgId" to "-2","title" to "最近进货")
        }

        tm_supplier_group_add_button.setOnClickListener {
            // The dialog needs the store id. With this activity as its listener,
            // _SupplierAddGroupCallbacl reloads the list once a group is added.
            var dialog = SupplierAddGroupDialog(this,_ShopStoreModel!!.storeInfo!!.storeId!!)
            dialog.setSupplierAddGroupListener(this)
            dialog.show()
        }

        tm_supplier_group_del_button.setOnClickListener {
            startActivity<SupplierDelGroupActivity>()
        }


    }

    /**
     * 获取数据
     */
    fun getThisData() {
        // The value is incremented before the callbacks capture it, so each request gets its own
        // id.
        val requestId = ++_requestSeq
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/getpartnergroup").setParams(
            arrayOf(
                "userId", userId,
                "storeId", _ShopStoreModel!!.storeInfo!!.storeId!!,
                "condition",_str
            )
        )
            .setMode(HttpUtils.Mode.List)
            .setClass(SupplierGroupModel::class.java)
            .post(object : HttpHandler() {
                override fun hasNoData() {
                    if (requestId != _requestSeq) return
                    // An empty list replaces the previous results, so the screen does not keep
                    // showing groups from an older filter.
                    _SupplierGroupModelList = ArrayList()
                    setListData()
                }

                // Errors are not handled, so the last list shown stays on screen.
                override fun hasError() {
                }

                override fun dealMessage(msg: Message) {
                    if (requestId != _requestSeq) return
                    _SupplierGroupModelList = msg.obj as ArrayList<SupplierGroupModel>
                    setListData()
                }
            })
    }

    /**
     * 设置列表数据
     */
    fun setListData(){
        //设置为线性布局
        commomUtil.setRecyclerView(tm_supplier_group_layout_list,1)
        // _starType is passed so the adapter knows the entry mode. Both callers set
        // _SupplierGroupModelList before calling, which the !! here relies on.
        var _SupplierGroupAdapter = SupplierGroupAdapter(baseContext,_SupplierGroupModelList!!,_starType!!)
        _SupplierGroupAdapter.setSupplierGroupAdapterListener(this)
        tm_supplier_group_layout_list.adapter = _SupplierGroupAdapter
    }

    /**
     * 选择合作商分组 回调
     */
    override fun _SupplierGroupAdapterCallbacl(item: SupplierGroupModel) {
        val intent = Intent()
        // The caller reads the chosen group from the "_SupplierGroupModel" extra, with result code
        // 0.
        intent.putExtra("_SupplierGroupModel", item as Serializable)
        setResult(0, intent)
        finish()
    }

    /**
     * 管理分组回调
     */
    override fun _SupplierAddGroupCallbacl() {
        getThisData()
    }

    override fun getData() {
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume shows deletions made in SupplierDelGroupActivity on return.
        // Because getData is empty, the first load also happens here.
        getThisData()
    }

}
