/*
 * Shows a team's members split into administrators and employees under pinned section headers, and
 * opens a permission-setting screen for either group. The team id comes from the launching
 * Intent's "_teamId" extra and must be set before onResume, because the request and both click
 * paths unwrap it with !!. Each resume posts the member query again. Its handler stores the
 * response and rebuilds the grouped list and its adapter.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.list.CcHeaderRecycler.PinnedHeaderItemDecoration
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

import org.jetbrains.anko.startActivity

class JurisdictionActivity : BaseActivity(), View.OnClickListener {
    override fun setRootView() {
        setContentView(R.layout.tm_jurisdiction_layout)
    }

    override fun initDefaultData(_Intent: Intent?) {
        _teamId = _Intent?.getStringExtra("_teamId")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("软件权限")

        findViewById<LinearLayout>(R.id.tm_jurisdiction_layout_layout1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_jurisdiction_layout_layout2).setOnClickListener(this)
    }

    override fun getData() {

    }

    override fun onResume() {
        super.onResume()
        getHttpData()
    }

    //获取接口数据
    fun getHttpData() {
        // Posts userId and teamId as flat key/value pairs to the member query on the 8050 base
        // URL, in list mode with JurisdictionModel as the class, so the success handler receives
        // the parsed rows in msg.obj.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "organization/queryteammember")
            .setParams(
                *arrayOf(
                    "userId", commomUtil.userInfoForPaper.id
                    , "teamId", _teamId!!
                )
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(JurisdictionModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // Replaces the raw list with the response before regrouping, so setSelectData
                    // always works on the latest result.
                    this@JurisdictionActivity._list = msg.obj as ArrayList<JurisdictionModel>
                    setSelectData()
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }

    /**
     * _list holds the raw response and _list_all the flattened display list with header rows.
     * _list_child1 collects administrators and _list_child2 collects employees.
     */
    var _list: ArrayList<JurisdictionModel>? = ArrayList()

    var _list_all: ArrayList<JurisdictionModel>? = ArrayList()
    var _list_child1: ArrayList<JurisdictionModel>? = ArrayList()
    var _list_child2: ArrayList<JurisdictionModel>? = ArrayList()

    var _teamId: String? = null

    /**
     * Only a userLevel of exactly "0" counts as an employee; any other value, null included, goes
     * to the administrator group. For levels "1", "0" and "2", the result is header "管理员2人", two
     * admins, header "员工1人", then one employee.
     */
    fun setSelectData() {
        // Clearing is required because every resume calls this again; without it the rows would
        // repeat in each group.
        _list_all?.clear()
        _list_child1?.clear()
        _list_child2?.clear()

        _list!!.forEachIndexed { index, item ->
            if ("0".equals(item.userLevel)) {
                _list_child2?.add(item)
            } else {
                _list_child1?.add(item)
            }
        }

        // The administrator header is always added, even with zero admins. The employee header and
        // rows appear only when that group is non-empty.
        _list_all?.add(JurisdictionModel("管理员" + _list_child1?.size + "人", true))
        _list_all?.addAll(_list_child1!!)
        if (CcStringUtil.checkListNotEmpty(_list_child2)) {
            _list_all?.add(JurisdictionModel("员工" + _list_child2?.size + "人", true))
            _list_all?.addAll(_list_child2!!)
        }

        commomUtil.setRecyclerView(
            findViewById(R.id.tm_jurisdiction_layout_list) as RecyclerView,
            1
        )
        // A new adapter is built over _list_all on each refresh, so rows render in the
        // header-then-members order assembled above.
        _adapter = JurisdictionAdapter(baseContext, _list_all, _teamId!!)
        findViewById<RecyclerView>(R.id.tm_jurisdiction_layout_list).adapter = _adapter

        //增加吸顶标题
        findViewById<RecyclerView>(R.id.tm_jurisdiction_layout_list)
            .addItemDecoration(PinnedHeaderItemDecoration())
    }

    var _adapter: JurisdictionAdapter? = null

    /**
     * Matches the clicked view against each layout. layout1 opens the set screen with selectType
     * "1" and layout2 with "0", both passing the same team id.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<LinearLayout>(R.id.tm_jurisdiction_layout_layout1) -> {
                startActivity<JurisdictionSetActivity>(
                    "selectType" to "1"
                    , "_teamId" to _teamId!!
                )
            }
            findViewById<LinearLayout>(R.id.tm_jurisdiction_layout_layout2) -> {
                startActivity<JurisdictionSetActivity>(
                    "selectType" to "0"
                    , "_teamId" to _teamId!!
                )
            }
        }
    }
}
