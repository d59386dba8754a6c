/*
 * Shows the permission settings of one team for one of two levels, lets the user tick permissions
 * in an edit mode, and sends the ticked set back to the server. The intent supplies the team id
 * and the starting level, and the two tab buttons switch the level between "1" and "0". Each fetch
 * for a level rebuilds the adapter from the server's list. The adapter then reports tick changes
 * through its listener callback. The title's right button first enters edit mode, and a second tap
 * submits the ticked permission ids and then refetches.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

class JurisdictionSetActivity :BaseActivity(), View.OnClickListener ,JurisdictionSetAdapter.JurisdictionSetAdapterLinster{

    /**
     * Only ever assigned here; the rows on screen live in _JurisdictionSetModel and the adapter's
     * data.
     */
    var _list: ArrayList<JurisdictionSetModel>? = arrayListOf()
    var _adapter: JurisdictionSetAdapter? = null
    var _teamId: String? = null
    /**
     * True while edit mode is on; passed to every new adapter so a refetch keeps the rows
     * editable.
     */
    var _isSelect: Boolean? = false
    var _isSelectAll: Boolean? = false
    /**
     * Level sent with every request: "1" selects the first tab, and any other value, including
     * null, highlights the second.
     */
    var isManageOrPersonnel: String? = "1"
    var _jurisdiction: ArrayList<String>? = arrayListOf()
    var _JurisdictionSetModel: ArrayList<JurisdictionSetModel>? = arrayListOf()
    override fun setRootView() {
        setContentView(R.layout.tm_jurisdiction_set_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        isManageOrPersonnel = intent?.getStringExtra("selectType")
        _teamId = intent?.getStringExtra("_teamId")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("软件权限")
        titleLayout.initRightButton1("编辑", 0) {
            // While editing, this tap submits the changes; edit mode is only left after the update
            // succeeds.
            if (_isSelect!!) {
                setChangData()
            } else {
                titleLayout.title_right_button1.text = "完成"
                findViewById<LinearLayout>(R.id.tm_jurisdiction_set_layout_setall).visibility = View.VISIBLE
                _isSelect = true
                _adapter?.setIsSelect(_isSelect!!)
                // Syncs the select-all icon with the current flags as soon as the row becomes
                // visible.
                _JurisdictionSetAdapterLinsterCallBack()
            }
        }
        findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_jurisdiction_set_layout_setall).setOnClickListener(this)
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_jurisdiction_set_layout_list), 1)
        setManageOrPersonnel()
    }

    override fun getData() {
        getHttpData()
    }

    override fun onClick(v: View?) {
        when {
            v == findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button1) -> {
                // The level is switched before the request so its params use the new value, and
                // the old one is kept so a failed fetch can put it back.
                val shown = isManageOrPersonnel
                isManageOrPersonnel = "1"
                getHttpData(shown)
            }
            v == findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button2) -> {
                val shown = isManageOrPersonnel
                isManageOrPersonnel = "0"
                getHttpData(shown)
            }
            v == findViewById<LinearLayout>(R.id.tm_jurisdiction_set_layout_setall) -> {
                if (_isSelectAll!!) {
                    setUnAll()
                } else {
                    setAll()
                }
            }
        }
    }

    /**
     * The request reads isManageOrPersonnel, not shown, and the default makes shown equal the
     * current level, so a failed plain refresh changes nothing.
     */
    fun getHttpData(shown: String? = isManageOrPersonnel) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/getTeamJudLevelInfo")
                .setParams(*arrayOf("userId", commomUtil.getUserInfoForPaper().getId(), "teamId", _teamId!!, "level", isManageOrPersonnel!!))
                .setMode(HttpUtils.Mode.List)
                .setClass(JurisdictionSetModel::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                // Tab highlighting follows only a completed fetch, so the tabs never point at a
                // level whose list is not shown.
                setManageOrPersonnel()
                _JurisdictionSetModel = getList<JurisdictionSetModel>(msg) as ArrayList<JurisdictionSetModel>
                setMyAdapter()
            }

            override fun hasError() {
                // The list on screen still belongs to the level shown before the tap.
                isManageOrPersonnel = shown
            }

            // An empty answer still clears the list, so rows of the previous level don't stay
            // visible.
            override fun hasNoData() {
                setManageOrPersonnel()
                _JurisdictionSetModel = arrayListOf()
                setMyAdapter()
            }
        })
    }

    fun setChangData() {
        // Rebuilt from scratch on every submit. For rows with ids A, B, C and flags "1", "0", "1"
        // it becomes [A, C] and is sent as the string "[A, C]".
        _jurisdiction?.clear()
        for (i in 0 until (_adapter?.data?.size ?: 0)) {
            if (_adapter?.data!![i].flag == "1") {
                _jurisdiction?.add(_adapter?.data!![i].jurisdictionId!!)
            }
        }
        if (CcStringUtil.checkListNotEmpty(_jurisdiction)) {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/updateTeamJudLevelInfo")
                    .setParams(*arrayOf("userId", commomUtil.getUserInfoForPaper().getId(), "teamId", _teamId!!, "level", isManageOrPersonnel!!, "jurisdiction", _jurisdiction.toString()))
                    .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    titleLayout.title_right_button1.text = "编辑"
                    findViewById<LinearLayout>(R.id.tm_jurisdiction_set_layout_setall).visibility = View.GONE
                    _isSelect = false
                    _adapter?.setIsSelect(_isSelect!!)
                    showToast("变更权限成功...")
                    getHttpData()
                }

                // On failure or empty reply the screen stays in edit mode with the user's ticks
                // kept.
                override fun hasError() {

                }

                override fun hasNoData() {
                }
            })
        }else{
            // Nothing is sent when no row is ticked, so the server is never asked to store an
            // empty set.
            showToast("至少选择一个选项...")
        }
    }

    fun setMyAdapter() {
        // A new adapter is built each time rather than the old one refreshed, so the listener must
        // be registered again.
        _adapter = JurisdictionSetAdapter(baseContext, _JurisdictionSetModel!!, _isSelect!!)
        if(_adapter !=null) {
            _adapter?.setJurisdictionSetAdapterLinster(this)
        }
        val _recyclerView = findViewById<RecyclerView>(R.id.tm_jurisdiction_set_layout_list)
        _recyclerView.adapter = _adapter
    }

    fun setManageOrPersonnel() {
        if (isManageOrPersonnel == "1") {
            findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button1).setBackgroundResource(R.mipmap.tm_jurisdiction_set_select_bg1)
            findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button2).setBackgroundResource(R.mipmap.tm_jurisdiction_set_select_bg4)
            findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button1).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button2).setTextColor(resources.getColor(R.color.text_default132))
        } else {
            findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button1).setBackgroundResource(R.mipmap.tm_jurisdiction_set_select_bg2)
            findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button2).setBackgroundResource(R.mipmap.tm_jurisdiction_set_select_bg3)
            findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button1).setTextColor(resources.getColor(R.color.text_default132))
            findViewById<TextView>(R.id.tm_jurisdiction_set_layout_button2).setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Sets every row's flag directly in the adapter's data and redraws. _isSelectAll is updated
     * last, so the next tap on the select-all row undoes this.
     */
    fun setAll() {
        for (i in 0 until (_adapter?.data?.size ?: 0)) {
            _adapter?.data!![i].flag = "1"
        }
        findViewById<ImageView>(R.id.tm_jurisdiction_set_layout_setall_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
        _adapter?.notifyDataSetHasChanged()
        _isSelectAll = true
    }

    fun setUnAll() {
        for (i in 0 until (_adapter?.data?.size ?: 0)) {
            _adapter?.data!![i].flag = "0"
        }
        findViewById<ImageView>(R.id.tm_jurisdiction_set_layout_setall_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        _adapter?.notifyDataSetHasChanged()
        _isSelectAll = false
    }
    /**
     * Called by the adapter when a row's tick changes, and once when edit mode starts.
     */
    override fun _JurisdictionSetAdapterLinsterCallBack() {
        _isSelectAll = isSelect()
        if(_isSelectAll!!){
            findViewById<ImageView>(R.id.tm_jurisdiction_set_layout_setall_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select)
        }else{
            findViewById<ImageView>(R.id.tm_jurisdiction_set_layout_setall_image).setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }
    }

    /**
     * True unless some row's flag is exactly "0"; an empty list, or flags other than "0", count as
     * all selected. Flags "1", "0", "1" give false.
     */
    fun isSelect():Boolean? {
        var isSelect: Boolean? = true
        for (i in 0 until (_adapter?.data?.size ?: 0)) {
            if(_adapter?.data!![i].flag=="0"){
                isSelect = false
                break
            }
        }
        return isSelect
    }


}
